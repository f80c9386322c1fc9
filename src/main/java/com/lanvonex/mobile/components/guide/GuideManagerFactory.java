package com.lanvonex.mobile.components.guide;

import android.content.res.Resources;

import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.deeplink.DeepLinkHandler;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.DimensionConverter;
import com.lanvonex.core.util.ProgramHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a PowerGuidePresenter by constructor injection, then applies any field or method
 * injection through membersInjector. Each field holds a Provider rather than an instance, so every
 * call to get() pulls fresh values from the providers.
 */
public final class GuideManagerFactory implements Factory<PowerGuidePresenter> {
  /**
   * Applied after construction, so injected members are only set once the constructor has
   * returned.
   */
  private final MembersInjector<PowerGuidePresenter> membersInjector;
  private final Provider<SessionPrefs> sessionProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SessionService> retrofitProvider;

  private final Provider<ChannelLoader> configProvider;

  private final Provider<DimensionConverter> storeProvider;

  private final Provider<ProgramHelper> utilsProvider;

  private final Provider<ZapiService.ZapiServiceStarter> zapiProvider;

  private final Provider<GsonProvider> serviceProvider;

  private final Provider<ChannelCursorMapper> epgProvider;

  private final Provider<UriBuilderProvider> channelProvider;

  private final Provider<RecordingListLoader> settingsProvider;

  private final Provider<DeepLinkHandler> featureProvider;

  private final Provider<ColorFormatter> programProvider;

  private final Provider<ExpiryTimer> timerProvider;

  private final Provider<RecordingBottomSheetBuilder> recordingProvider;

  private final Provider<DateFormatProvider> watchProvider;

  private final Provider<LocalRecordingRepository> componentProvider;

  private final Provider<SchedulerProvider> networkProvider;

  private final Provider<ObserveOnScheduler> networkInfoProvider;

  /**
   * Field names do not match the types they carry. For example, storeProvider supplies a
   * DimensionConverter. Ordering follows the PowerGuidePresenter constructor parameters, not the
   * names.
   */
  public GuideManagerFactory(
      MembersInjector<PowerGuidePresenter> membersInjector,
      Provider<SessionPrefs> sessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<SessionService> retrofitProvider,
      Provider<ChannelLoader> configProvider,
      Provider<DimensionConverter> storeProvider,
      Provider<ProgramHelper> utilsProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<GsonProvider> serviceProvider,
      Provider<ChannelCursorMapper> epgProvider,
      Provider<UriBuilderProvider> channelProvider,
      Provider<RecordingListLoader> settingsProvider,
      Provider<DeepLinkHandler> featureProvider,
      Provider<ColorFormatter> programProvider,
      Provider<ExpiryTimer> timerProvider,
      Provider<RecordingBottomSheetBuilder> recordingProvider,
      Provider<DateFormatProvider> watchProvider,
      Provider<LocalRecordingRepository> componentProvider,
      Provider<SchedulerProvider> networkProvider,
      Provider<ObserveOnScheduler> networkInfoProvider) {
    // These asserts only run when assertions are enabled. Without them, a null provider is stored
    // silently and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert zapiProvider != null;
    this.zapiProvider = zapiProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert epgProvider != null;
    this.epgProvider = epgProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert featureProvider != null;
    this.featureProvider = featureProvider;
    assert programProvider != null;
    this.programProvider = programProvider;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert watchProvider != null;
    this.watchProvider = watchProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert networkInfoProvider != null;
    this.networkInfoProvider = networkInfoProvider;
  }

  /**
   * Never caches the presenter. Each call builds a new one unless the binding is scoped elsewhere.
   */
  @Override
  public PowerGuidePresenter get() {
    return createGuideManager();
  }

  /**
   * Every provider is asked for a value on each call, in the order of the constructor parameters.
   * The constructor therefore sees whatever scope each provider applies.
   */
  public PowerGuidePresenter createGuideManager() {
    // Argument order must stay in step with the PowerGuidePresenter constructor. Several
    // parameters have distinct types, so a swap usually fails to compile. Any two parameters that
    // shared a type could be swapped silently.
    PowerGuidePresenter _result =
      new PowerGuidePresenter(
          this.sessionProvider.get(),
          this.resourcesProvider.get(),
          this.retrofitProvider.get(),
          this.configProvider.get(),
          this.storeProvider.get(),
          this.utilsProvider.get(),
          this.zapiProvider.get(),
          this.serviceProvider.get(),
          this.epgProvider.get(),
          this.channelProvider.get(),
          this.settingsProvider.get(),
          this.featureProvider.get(),
          this.programProvider.get(),
          this.timerProvider.get(),
          this.recordingProvider.get(),
          this.watchProvider.get(),
          this.componentProvider.get(),
          this.networkProvider.get(),
          this.networkInfoProvider.get());
    // Member injection runs after construction. Anything the presenter's constructor reads from
    // injected fields is still unset at that point.
    return MembersInjectors.injectMembers(membersInjector, _result);
  }

  /**
   * Static entry point that just wraps the constructor. Parameter order must match the constructor
   * exactly.
   */
  public static Factory<PowerGuidePresenter> create(
      MembersInjector<PowerGuidePresenter> membersInjector,
      Provider<SessionPrefs> sessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<SessionService> retrofitProvider,
      Provider<ChannelLoader> configProvider,
      Provider<DimensionConverter> storeProvider,
      Provider<ProgramHelper> utilsProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<GsonProvider> serviceProvider,
      Provider<ChannelCursorMapper> epgProvider,
      Provider<UriBuilderProvider> channelProvider,
      Provider<RecordingListLoader> settingsProvider,
      Provider<DeepLinkHandler> featureProvider,
      Provider<ColorFormatter> programProvider,
      Provider<ExpiryTimer> timerProvider,
      Provider<RecordingBottomSheetBuilder> recordingProvider,
      Provider<DateFormatProvider> watchProvider,
      Provider<LocalRecordingRepository> componentProvider,
      Provider<SchedulerProvider> networkProvider,
      Provider<ObserveOnScheduler> networkInfoProvider) {
    return new GuideManagerFactory(membersInjector, sessionProvider, resourcesProvider, retrofitProvider, configProvider, storeProvider, utilsProvider, zapiProvider, serviceProvider, epgProvider, channelProvider, settingsProvider, featureProvider, programProvider, timerProvider, recordingProvider, watchProvider, componentProvider, networkProvider, networkInfoProvider);
  }
}
