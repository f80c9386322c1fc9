/*
 * Builds PowerGuidePresenter instances for Dagger. createGuideManager resolves nineteen providers,
 * passes their values to the presenter constructor in one call, and then runs the stored
 * MembersInjector over the new object so injected fields or methods are filled after construction.
 * get delegates to createGuideManager, and create is a static shortcut to the constructor, so
 * every path goes through the same construction sequence. The factory keeps only the providers and
 * holds no presenter itself.
 */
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
 * Implements Dagger's Factory, which extends Provider, so a component can use it wherever a
 * Provider of PowerGuidePresenter is expected.
 */
public final class GuideManagerFactory implements Factory<PowerGuidePresenter> {
  /**
   * Applied only after the constructor returns, so it always works on a fully constructed
   * presenter.
   */
  private final MembersInjector<PowerGuidePresenter> membersInjector;
  /**
   * Yields the SessionPrefs passed as the presenter's first constructor argument.
   */
  private final Provider<SessionPrefs> sessionProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Yields the SessionService passed as the third argument.
   */
  private final Provider<SessionService> retrofitProvider;

  private final Provider<ChannelLoader> channelLoaderProvider;

  private final Provider<DimensionConverter> dimensionConverterProvider;

  private final Provider<ProgramHelper> programHelperProvider;

  /**
   * Yields the nested ZapiService.ZapiServiceStarter type, passed seventh.
   */
  private final Provider<ZapiService.ZapiServiceStarter> zapiProvider;

  private final Provider<GsonProvider> gsonProviderProvider;

  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

  private final Provider<UriBuilderProvider> uriBuilderProviderProvider;

  private final Provider<RecordingListLoader> recordingListLoaderProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<ColorFormatter> colorFormatterProvider;

  /**
   * Yields the ExpiryTimer given as the fourteenth constructor argument; whether each presenter
   * gets its own timer depends on how this provider is bound.
   */
  private final Provider<ExpiryTimer> timerProvider;

  /**
   * Yields the RecordingBottomSheetBuilder passed fifteenth.
   */
  private final Provider<RecordingBottomSheetBuilder> recordingProvider;

  private final Provider<DateFormatProvider> dateFormatProviderProvider;

  private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  /**
   * This and the next provider supply the SchedulerProvider and ObserveOnScheduler, passed as the
   * last two arguments.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  /**
   * Field names do not match the types they carry. For example, dimensionConverterProvider supplies a
   * DimensionConverter. Ordering follows the PowerGuidePresenter constructor parameters, not the
   * names.
   */
  public GuideManagerFactory(
      MembersInjector<PowerGuidePresenter> membersInjector,
      Provider<SessionPrefs> sessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<SessionService> retrofitProvider,
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<DimensionConverter> dimensionConverterProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<GsonProvider> gsonProviderProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider,
      Provider<RecordingListLoader> recordingListLoaderProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<ExpiryTimer> timerProvider,
      Provider<RecordingBottomSheetBuilder> recordingProvider,
      Provider<DateFormatProvider> dateFormatProviderProvider,
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    // Each assert runs only when JVM assertions are enabled; with them off a null provider is
    // stored silently and fails later, when createGuideManager calls get() on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert channelLoaderProvider != null;
    this.channelLoaderProvider = channelLoaderProvider;
    assert dimensionConverterProvider != null;
    this.dimensionConverterProvider = dimensionConverterProvider;
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
    assert zapiProvider != null;
    this.zapiProvider = zapiProvider;
    assert gsonProviderProvider != null;
    this.gsonProviderProvider = gsonProviderProvider;
    assert channelCursorMapperProvider != null;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
    assert uriBuilderProviderProvider != null;
    this.uriBuilderProviderProvider = uriBuilderProviderProvider;
    assert recordingListLoaderProvider != null;
    this.recordingListLoaderProvider = recordingListLoaderProvider;
    assert deepLinkHandlerProvider != null;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    assert colorFormatterProvider != null;
    this.colorFormatterProvider = colorFormatterProvider;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert dateFormatProviderProvider != null;
    this.dateFormatProviderProvider = dateFormatProviderProvider;
    assert localRecordingRepositoryProvider != null;
    this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  /**
   * No caching here: each call builds and injects a brand-new presenter.
   */
  @Override
  public PowerGuidePresenter get() {
    return createGuideManager();
  }

  public PowerGuidePresenter createGuideManager() {
    // Java evaluates arguments left to right, so the providers are called in exactly this order;
    // if one throws, later providers are not called and no presenter is created.
    PowerGuidePresenter _result =
      new PowerGuidePresenter(
          this.sessionProvider.get(),
          this.resourcesProvider.get(),
          this.retrofitProvider.get(),
          this.channelLoaderProvider.get(),
          this.dimensionConverterProvider.get(),
          this.programHelperProvider.get(),
          this.zapiProvider.get(),
          this.gsonProviderProvider.get(),
          this.channelCursorMapperProvider.get(),
          this.uriBuilderProviderProvider.get(),
          this.recordingListLoaderProvider.get(),
          this.deepLinkHandlerProvider.get(),
          this.colorFormatterProvider.get(),
          this.timerProvider.get(),
          this.recordingProvider.get(),
          this.dateFormatProviderProvider.get(),
          this.localRecordingRepositoryProvider.get(),
          this.schedulerProviderProvider.get(),
          this.observeOnSchedulerProvider.get());
    // MembersInjectors.injectMembers runs the members injector on the instance and returns that
    // same instance, so the caller receives the presenter only after member injection has
    // finished.
    return MembersInjectors.injectMembers(membersInjector, _result);
  }

  /**
   * Takes the same twenty parameters in the same order as the constructor; every provider has a
   * distinct type argument, so swapping two of them is a compile error rather than a silent
   * mix-up.
   */
  public static Factory<PowerGuidePresenter> create(
      MembersInjector<PowerGuidePresenter> membersInjector,
      Provider<SessionPrefs> sessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<SessionService> retrofitProvider,
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<DimensionConverter> dimensionConverterProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiProvider,
      Provider<GsonProvider> gsonProviderProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<UriBuilderProvider> uriBuilderProviderProvider,
      Provider<RecordingListLoader> recordingListLoaderProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<ExpiryTimer> timerProvider,
      Provider<RecordingBottomSheetBuilder> recordingProvider,
      Provider<DateFormatProvider> dateFormatProviderProvider,
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    return new GuideManagerFactory(membersInjector, sessionProvider, resourcesProvider, retrofitProvider, channelLoaderProvider, dimensionConverterProvider, programHelperProvider, zapiProvider, gsonProviderProvider, channelCursorMapperProvider, uriBuilderProviderProvider, recordingListLoaderProvider, deepLinkHandlerProvider, colorFormatterProvider, timerProvider, recordingProvider, dateFormatProviderProvider, localRecordingRepositoryProvider, schedulerProviderProvider, observeOnSchedulerProvider);
  }
}
