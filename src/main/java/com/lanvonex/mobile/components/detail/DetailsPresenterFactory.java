/*
 * Builds a DetailPresenter on every request. It pulls one instance from each of nineteen
 * providers, passes them to the DetailPresenter constructor in a fixed order, and then runs the
 * members injector to fill any injected fields or methods on the new object. Nothing is cached, so
 * each get produces a fresh presenter and a fresh round of provider calls. The provider field
 * names do not follow the types they carry; pair them by type and position.
 */
package com.lanvonex.mobile.components.detail;

import android.content.Context;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.details.DetailPagerAdapter;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.PreviewTransitionNamer;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.support.ImageControllerFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DetailsPresenterFactory implements dagger.internal.Factory<DetailPresenter> {
  /**
   * Applied only after construction, so anything it injects is not yet set while the
   * DetailPresenter constructor runs.
   */
  private final MembersInjector<DetailPresenter> membersInjector;

  /**
   * Supplies RecordingProgramPresenter, which is the first constructor argument.
   */
  private final javax.inject.Provider<RecordingProgramPresenter> recordingProvider;

  private final javax.inject.Provider<RecordingListLoader> sessionProvider;

  private final javax.inject.Provider<SessionPrefs> configProvider;

  /**
   * Supplies the Context that the presenter receives as its fourth constructor argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ProgramHelper> deviceInfoProvider;

  private final javax.inject.Provider<StringProvider> accountProvider;

  private final javax.inject.Provider<AnalyticsTracker> timeUtilProvider;

  private final javax.inject.Provider<DialogHelper> channelProvider;

  private final javax.inject.Provider<PreviewTransitionNamer> preferencesProvider;

  private final javax.inject.Provider<ChannelLoader> appStateProvider;

  /**
   * Supplies the DetailPagerAdapter, which has the same type DetailView.setContentProvider
   * accepts.
   */
  private final javax.inject.Provider<DetailPagerAdapter> streamProvider;

  private final javax.inject.Provider<ChannelData.Factory> playerProvider;

  private final javax.inject.Provider<WatchIntentParamsValidator> watchIntentValidatorProvider;

  private final javax.inject.Provider<ImageControllerFactory> navigatorProvider;

  /**
   * The same EpgRepository2 and SchedulerProvider types also feed NowProgramLoader.
   */
  private final javax.inject.Provider<EpgRepository2> epgRepositoryProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<ObserveOnScheduler> ioSchedulerProvider;

  private final javax.inject.Provider<WatchIntentParamsFactory> watchIntentFactoryProvider;

  private final javax.inject.Provider<DateFormatter> analyticsProvider;

  /**
   * Takes the members injector first and then the nineteen providers, in the same order
   * createPresenter passes their values to DetailPresenter.
   */
  public DetailsPresenterFactory(
      MembersInjector<DetailPresenter> membersInjector,
      javax.inject.Provider<RecordingProgramPresenter> recordingProvider,
      javax.inject.Provider<RecordingListLoader> sessionProvider,
      javax.inject.Provider<SessionPrefs> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProgramHelper> deviceInfoProvider,
      javax.inject.Provider<StringProvider> accountProvider,
      javax.inject.Provider<AnalyticsTracker> timeUtilProvider,
      javax.inject.Provider<DialogHelper> channelProvider,
      javax.inject.Provider<PreviewTransitionNamer> preferencesProvider,
      javax.inject.Provider<ChannelLoader> appStateProvider,
      javax.inject.Provider<DetailPagerAdapter> streamProvider,
      javax.inject.Provider<ChannelData.Factory> playerProvider,
      javax.inject.Provider<WatchIntentParamsValidator> watchIntentValidatorProvider,
      javax.inject.Provider<ImageControllerFactory> navigatorProvider,
      javax.inject.Provider<EpgRepository2> epgRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ObserveOnScheduler> ioSchedulerProvider,
      javax.inject.Provider<WatchIntentParamsFactory> watchIntentFactoryProvider,
      javax.inject.Provider<DateFormatter> analyticsProvider) {
    // Null checks run only with assertions enabled. Without them, a null provider fails at the
    // first createPresenter call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert timeUtilProvider != null;
    this.timeUtilProvider = timeUtilProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert playerProvider != null;
    this.playerProvider = playerProvider;
    assert watchIntentValidatorProvider != null;
    this.watchIntentValidatorProvider = watchIntentValidatorProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert watchIntentFactoryProvider != null;
    this.watchIntentFactoryProvider = watchIntentFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Delegates directly with no caching. Two calls, for example two fragment injections, give two
   * separate presenters.
   */
  @Override
  public DetailPresenter get() {
    return createPresenter();
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in the listed order. If
   * one throws, no presenter is built and the values already fetched are discarded. All nineteen
   * types are distinct, so swapping two arguments fails to compile unless one type is assignable
   * to the other. MembersInjectors.injectMembers returns the same instance after filling its
   * fields.
   */
  public DetailPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new DetailPresenter(
        recordingProvider.get(), 
        sessionProvider.get(), 
        configProvider.get(), 
        contextProvider.get(), 
        deviceInfoProvider.get(), 
        accountProvider.get(), 
        timeUtilProvider.get(), 
        channelProvider.get(), 
        preferencesProvider.get(), 
        appStateProvider.get(), 
        streamProvider.get(), 
        playerProvider.get(), 
        watchIntentValidatorProvider.get(), 
        navigatorProvider.get(), 
        epgRepositoryProvider.get(), 
        schedulerProvider.get(), 
        ioSchedulerProvider.get(), 
        watchIntentFactoryProvider.get(), 
        analyticsProvider.get()));
  }

  /**
   * Static entry point with the same twenty arguments, in the same order, as the constructor.
   */
  public static dagger.internal.Factory<DetailPresenter> create(
      MembersInjector<DetailPresenter> membersInjector,
      javax.inject.Provider<RecordingProgramPresenter> recordingProvider,
      javax.inject.Provider<RecordingListLoader> sessionProvider,
      javax.inject.Provider<SessionPrefs> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProgramHelper> deviceInfoProvider,
      javax.inject.Provider<StringProvider> accountProvider,
      javax.inject.Provider<AnalyticsTracker> timeUtilProvider,
      javax.inject.Provider<DialogHelper> channelProvider,
      javax.inject.Provider<PreviewTransitionNamer> preferencesProvider,
      javax.inject.Provider<ChannelLoader> appStateProvider,
      javax.inject.Provider<DetailPagerAdapter> streamProvider,
      javax.inject.Provider<ChannelData.Factory> playerProvider,
      javax.inject.Provider<WatchIntentParamsValidator> watchIntentValidatorProvider,
      javax.inject.Provider<ImageControllerFactory> navigatorProvider,
      javax.inject.Provider<EpgRepository2> epgRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ObserveOnScheduler> ioSchedulerProvider,
      javax.inject.Provider<WatchIntentParamsFactory> watchIntentFactoryProvider,
      javax.inject.Provider<DateFormatter> analyticsProvider) {
    return new DetailsPresenterFactory(membersInjector, recordingProvider, sessionProvider, configProvider, contextProvider, deviceInfoProvider, accountProvider, timeUtilProvider, channelProvider, preferencesProvider, appStateProvider, streamProvider, playerProvider, watchIntentValidatorProvider, navigatorProvider, epgRepositoryProvider, schedulerProvider, ioSchedulerProvider, watchIntentFactoryProvider, analyticsProvider);
  }
}
