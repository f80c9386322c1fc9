/*
 * Fills seven fields of a BasePlayerView2 from providers. injectMembers sets all of them in one
 * pass, while the static helpers each set one field from one provider. Each provider is paired
 * with its target field by type rather than by name; for example, sessionProvider yields the
 * EpgRepository2 stored in epgRepository.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProgramHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerFragmentMembersInjector implements MembersInjector<BasePlayerView2> {
  private Provider<EpgRepository2> sessionProvider;

  private Provider<PlaybackControls> trackingProvider;

  private Provider<ProgramHelper> deviceInfoProvider;

  private Provider<DelayedRunner> timeshiftTimerProvider;

  private Provider<SchedulerProvider> networkMonitorProvider;

  private Provider<ObserveOnScheduler> streamSettingsProvider;

  private Provider<WatchViewPresenter> presenterProvider;

  /**
   * Providers are stored without null checks, so a null one fails only when injectMembers or a
   * helper later calls get() on it.
   */
  public PlayerFragmentMembersInjector(
      Provider<EpgRepository2> sessionProvider,
      Provider<PlaybackControls> trackingProvider,
      Provider<ProgramHelper> deviceInfoProvider,
      Provider<DelayedRunner> timeshiftTimerProvider,
      Provider<SchedulerProvider> networkMonitorProvider,
      Provider<ObserveOnScheduler> streamSettingsProvider,
      Provider<WatchViewPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.trackingProvider = trackingProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.timeshiftTimerProvider = timeshiftTimerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.streamSettingsProvider = streamSettingsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BasePlayerView2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.epgRepository = sessionProvider.get();
    instance.lanvonexPlayerControl = trackingProvider.get();
    instance.programInfoHelper = deviceInfoProvider.get();
    instance.continuousRecallTimer = timeshiftTimerProvider.get();
    instance.subscribeOnScheduler = networkMonitorProvider.get();
    instance.observeOnScheduler = streamSettingsProvider.get();
    instance.playerViewPresenter = presenterProvider.get();
  }

  /**
   * The static helpers cover the repository, player control, program helper and recall timer. In
   * this class, the two schedulers and the presenter are set only through injectMembers.
   */
  public static void injectSession(
      BasePlayerView2 instance, Provider<EpgRepository2> sessionProvider) {
    instance.epgRepository = sessionProvider.get();
  }

  public static void injectTracking(
      BasePlayerView2 instance, Provider<PlaybackControls> trackingProvider) {
    instance.lanvonexPlayerControl = trackingProvider.get();
  }

  public static void injectDeviceInfo(
      BasePlayerView2 instance, Provider<ProgramHelper> deviceInfoProvider) {
    instance.programInfoHelper = deviceInfoProvider.get();
  }

  public static void injectTimeshiftTimer(
      BasePlayerView2 instance, Provider<DelayedRunner> timeshiftTimerProvider) {
    instance.continuousRecallTimer = timeshiftTimerProvider.get();
  }
}
