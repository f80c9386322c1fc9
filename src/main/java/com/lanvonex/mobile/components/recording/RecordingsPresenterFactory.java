/*
 * Builds RecordingProgramPresenter instances for dependency injection. The factory holds one
 * members injector and twenty-three providers. get hands off to providePresenter, which calls each
 * provider once in a fixed order, passes the values by position to the presenter's constructor,
 * then runs member injection on the new object before returning it. Nothing is cached, so every
 * get returns a fresh presenter. Whether its dependencies are shared between presenters depends on
 * each provider. create is a static alternative to the constructor with the same parameter order.
 */
package com.lanvonex.mobile.components.recording;

import android.support.v4.app.FragmentManager;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The produced type is RecordingProgramPresenter, not RecordingsPresenter, so this factory can
 * only satisfy a binding for RecordingProgramPresenter.
 */
public final class RecordingsPresenterFactory implements Factory<RecordingProgramPresenter> {
  /**
   * Applied after construction to fill any injected fields or methods that the presenter's
   * constructor does not take.
   */
  private final MembersInjector<RecordingProgramPresenter> presenterInjector;

  /**
   * Each provider field from here down feeds one positional constructor argument of
   * RecordingProgramPresenter, in the order the fields are declared.
   */
  private final Provider<RecordingDataSource> recordingDataSourceProvider;

  private final Provider<SeriesRecordingUseCase> seriesRecordingUseCaseProvider;

  private final Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

  private final Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;

  private final Provider<PlaylistDurationUseCase> playlistDurationUseCaseProvider;

  /**
   * The FragmentManager is fetched when get runs, not when the factory is built, so each presenter
   * gets whatever the provider yields at that moment.
   */
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ProgramHelper> programHelperProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<AccountProvider> accountProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<ColorFormatter> colorFormatterProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * This is the nested Factory type of ProgramBottomSheetDialogFragment, which is a different type
   * from the dagger.internal.Factory this class implements.
   */
  private final Provider<ProgramBottomSheetDialogFragment.Factory> bottomSheetFactoryProvider;

  /**
   * This is the nested starter type of ZapiService, not the service itself.
   */
  private final Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider;

  private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private final Provider<RecordingBottomSheetBuilder> recordingBottomSheetBuilderProvider;

  /**
   * The two scheduler providers have different types, so their values cannot be swapped by
   * accident at the call sites below.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  private final Provider<WatchManager> watchManagerProvider;

  private final Provider<ZapiExceptionMapper> zapiExceptionMapperProvider;

  /**
   * The constructor only stores the references and calls no provider's get, so building the
   * factory creates no dependencies.
   */
  public RecordingsPresenterFactory(
      MembersInjector<RecordingProgramPresenter> presenterInjector,
      Provider<RecordingDataSource> recordingDataSourceProvider,
      Provider<SeriesRecordingUseCase> seriesRecordingUseCaseProvider,
      Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider,
      Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider,
      Provider<PlaylistDurationUseCase> playlistDurationUseCaseProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Toaster> toasterProvider,
      Provider<AccountProvider> accountProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ProgramBottomSheetDialogFragment.Factory> bottomSheetFactoryProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider,
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<RecordingBottomSheetBuilder> recordingBottomSheetBuilderProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<ZapiExceptionMapper> zapiExceptionMapperProvider) {
    // Like the other asserts here, this check applies only with assertions enabled. In a normal
    // run a null reference is stored and fails with a NullPointerException at the first get or
    // injection.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert recordingDataSourceProvider != null;
    this.recordingDataSourceProvider = recordingDataSourceProvider;
    assert seriesRecordingUseCaseProvider != null;
    this.seriesRecordingUseCaseProvider = seriesRecordingUseCaseProvider;
    assert stopSeriesRecordingUseCaseProvider != null;
    this.stopSeriesRecordingUseCaseProvider = stopSeriesRecordingUseCaseProvider;
    assert recordingInfoUseCaseProvider != null;
    this.recordingInfoUseCaseProvider = recordingInfoUseCaseProvider;
    assert playlistDurationUseCaseProvider != null;
    this.playlistDurationUseCaseProvider = playlistDurationUseCaseProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert colorFormatterProvider != null;
    this.colorFormatterProvider = colorFormatterProvider;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert bottomSheetFactoryProvider != null;
    this.bottomSheetFactoryProvider = bottomSheetFactoryProvider;
    assert zapiServiceStarterProvider != null;
    this.zapiServiceStarterProvider = zapiServiceStarterProvider;
    assert localRecordingRepositoryProvider != null;
    this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    assert recordingBottomSheetBuilderProvider != null;
    this.recordingBottomSheetBuilderProvider = recordingBottomSheetBuilderProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert zapiExceptionMapperProvider != null;
    this.zapiExceptionMapperProvider = zapiExceptionMapperProvider;
  }

  /**
   * Each call runs the full construction and injection in providePresenter, so callers that need a
   * single shared presenter must scope or cache it themselves.
   */
  @Override
  public RecordingProgramPresenter get() {
    return providePresenter();
  }

  /**
   * All twenty-four parameters have distinct types, so passing them out of order fails to compile
   * instead of silently miswiring the presenter.
   */
  public static Factory<RecordingProgramPresenter> create(
      MembersInjector<RecordingProgramPresenter> presenterInjector,
      Provider<RecordingDataSource> recordingDataSourceProvider,
      Provider<SeriesRecordingUseCase> seriesRecordingUseCaseProvider,
      Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider,
      Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider,
      Provider<PlaylistDurationUseCase> playlistDurationUseCaseProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Toaster> toasterProvider,
      Provider<AccountProvider> accountProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ProgramBottomSheetDialogFragment.Factory> bottomSheetFactoryProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider,
      Provider<LocalRecordingRepository> localRecordingRepositoryProvider,
      Provider<RecordingBottomSheetBuilder> recordingBottomSheetBuilderProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<ZapiExceptionMapper> zapiExceptionMapperProvider) {
    // The arguments are forwarded unchanged, so create and the constructor behave the same,
    // including the assert checks.
    return new RecordingsPresenterFactory(
        presenterInjector,
        recordingDataSourceProvider,
        seriesRecordingUseCaseProvider,
        stopSeriesRecordingUseCaseProvider,
        recordingInfoUseCaseProvider,
        playlistDurationUseCaseProvider,
        fragmentManagerProvider,
        stringProvider,
        programHelperProvider,
        analyticsTrackerProvider,
        toasterProvider,
        accountProvider,
        sessionPrefsProvider,
        colorFormatterProvider,
        channelRepositoryProvider,
        dialogHelperProvider,
        bottomSheetFactoryProvider,
        zapiServiceStarterProvider,
        localRecordingRepositoryProvider,
        recordingBottomSheetBuilderProvider,
        schedulerProvider,
        observeOnSchedulerProvider,
        watchManagerProvider,
        zapiExceptionMapperProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in exactly the listed
   * order. This matters only if one provider's get has side effects that another depends on.
   */
  public RecordingProgramPresenter providePresenter() {
    // The argument order must match RecordingProgramPresenter's constructor exactly. Inserting a
    // dependency there means inserting a field, a constructor parameter, a create parameter and an
    // argument here at the same position.
    RecordingProgramPresenter result =
        new RecordingProgramPresenter(
            recordingDataSourceProvider.get(),
            seriesRecordingUseCaseProvider.get(),
            stopSeriesRecordingUseCaseProvider.get(),
            recordingInfoUseCaseProvider.get(),
            playlistDurationUseCaseProvider.get(),
            fragmentManagerProvider.get(),
            stringProvider.get(),
            programHelperProvider.get(),
            analyticsTrackerProvider.get(),
            toasterProvider.get(),
            accountProvider.get(),
            sessionPrefsProvider.get(),
            colorFormatterProvider.get(),
            channelRepositoryProvider.get(),
            dialogHelperProvider.get(),
            bottomSheetFactoryProvider.get(),
            zapiServiceStarterProvider.get(),
            localRecordingRepositoryProvider.get(),
            recordingBottomSheetBuilderProvider.get(),
            schedulerProvider.get(),
            observeOnSchedulerProvider.get(),
            watchManagerProvider.get(),
            zapiExceptionMapperProvider.get());
    // The members injector runs on the already constructed presenter and the same instance is
    // returned. Injected fields are therefore not yet set while the presenter's constructor runs.
    return MembersInjectors.injectMembers(presenterInjector, result);
  }
}
