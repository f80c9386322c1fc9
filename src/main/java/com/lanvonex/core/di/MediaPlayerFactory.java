/*
 * Builds a MediaPlayerPresenter for Dagger from a MediaPlayerModule and fourteen providers. On
 * each get() it resolves thirteen of the providers and passes the results, together with the one
 * unresolved provider, to MediaPlayerModule.createMediaPlayer. That module method constructs a new
 * presenter every time, so each get() yields a fresh instance built from whatever the providers
 * return at that moment. The static create method takes the same arguments in the same order and
 * only forwards them to the constructor.
 */
package com.lanvonex.core.di;

import com.lanvonex.core.component.player.PlayerPresenter;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionContract;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerPresenter;
import com.lanvonex.mobile.components.mediaplayer.PlayerControlsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MediaPlayerFactory implements Factory<MediaPlayerPresenter> {
  private final MediaPlayerModule module;

  private final Provider<PlayerControlsState> playerView;

  private final Provider<BroadcastHelper> broadcastHelperProvider;

  private final Provider<ProgramHelper> programHelperProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<TimerFactory> timeUtils;

  /**
   * This stays a Provider all the way through: MediaPlayerModule hands it to the
   * MediaPlayerPresenter constructor, so the presenter decides when and how often it is resolved.
   */
  private final Provider<MediaTrackSelectionContract> mediaTrackSelectionContractProvider;

  private final Provider<PlayerPresenter> playerStateProvider;

  private final Provider<StreamInfoViewStateFactory> streamInfoViewStateFactoryProvider;

  private final Provider<ColorFormatter> colorFormatterProvider;

  /**
   * Supplies CastSessionState, the same type MobileComponent exposes through getCastSessionState.
   */
  private final Provider<CastSessionState> castProvider;

  /**
   * Supplies EpgRepository2, the type that ProgramRepositoryFactory produces through AppModule.
   */
  private final Provider<EpgRepository2> programRepository;

  /**
   * SchedulerProvider and ObserveOnScheduler are distinct types, so swapping them in the module
   * call would not compile.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  /**
   * Despite its name this yields SessionPrefs, and the module reads only getLogoBaseUrl from it
   * when building the presenter.
   */
  private final Provider<SessionPrefs> settingsProvider;

  /**
   * Stores each provider without resolving it, so building the factory creates no dependencies;
   * resolution waits until get().
   */
  public MediaPlayerFactory(
      MediaPlayerModule module,
      Provider<PlayerControlsState> playerView,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<Clock> clockProvider,
      Provider<TimerFactory> timeUtils,
      Provider<MediaTrackSelectionContract> mediaTrackSelectionContractProvider,
      Provider<PlayerPresenter> playerStateProvider,
      Provider<StreamInfoViewStateFactory> streamInfoViewStateFactoryProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<CastSessionState> castProvider,
      Provider<EpgRepository2> programRepository,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<SessionPrefs> settingsProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert playerView != null;
    this.playerView = playerView;
    assert broadcastHelperProvider != null;
    this.broadcastHelperProvider = broadcastHelperProvider;
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert timeUtils != null;
    this.timeUtils = timeUtils;
    assert mediaTrackSelectionContractProvider != null;
    this.mediaTrackSelectionContractProvider = mediaTrackSelectionContractProvider;
    assert playerStateProvider != null;
    this.playerStateProvider = playerStateProvider;
    assert streamInfoViewStateFactoryProvider != null;
    this.streamInfoViewStateFactoryProvider = streamInfoViewStateFactoryProvider;
    assert colorFormatterProvider != null;
    this.colorFormatterProvider = colorFormatterProvider;
    assert castProvider != null;
    this.castProvider = castProvider;
    assert programRepository != null;
    this.programRepository = programRepository;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Java evaluates arguments left to right, so on every call the providers are resolved in
   * declaration order from playerView to settingsProvider, and none of the results are cached
   * here. createMediaPlayer returns a newly constructed presenter, so the null check does not fire
   * with it.
   */
  @Override
  public MediaPlayerPresenter get() {
    // Each provider is resolved with get() except mediaTrackSelectionContractProvider, which is passed through
    // unresolved because the module expects a Provider. Resolving it here would not compile
    // against that signature.
    return Preconditions.checkNotNull(
        module.createMediaPlayer(
            playerView.get(),
            broadcastHelperProvider.get(),
            programHelperProvider.get(),
            clockProvider.get(),
            timeUtils.get(),
            mediaTrackSelectionContractProvider,
            playerStateProvider.get(),
            streamInfoViewStateFactoryProvider.get(),
            colorFormatterProvider.get(),
            castProvider.get(),
            programRepository.get(),
            schedulerProviderProvider.get(),
            observeOnSchedulerProvider.get(),
            settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; it adds no checks or caching of its own.
   */
  public static Factory<MediaPlayerPresenter> create(
      MediaPlayerModule module,
      Provider<PlayerControlsState> playerView,
      Provider<BroadcastHelper> broadcastHelperProvider,
      Provider<ProgramHelper> programHelperProvider,
      Provider<Clock> clockProvider,
      Provider<TimerFactory> timeUtils,
      Provider<MediaTrackSelectionContract> mediaTrackSelectionContractProvider,
      Provider<PlayerPresenter> playerStateProvider,
      Provider<StreamInfoViewStateFactory> streamInfoViewStateFactoryProvider,
      Provider<ColorFormatter> colorFormatterProvider,
      Provider<CastSessionState> castProvider,
      Provider<EpgRepository2> programRepository,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<SessionPrefs> settingsProvider) {
    return new MediaPlayerFactory(
        module,
        playerView,
        broadcastHelperProvider,
        programHelperProvider,
        clockProvider,
        timeUtils,
        mediaTrackSelectionContractProvider,
        playerStateProvider,
        streamInfoViewStateFactoryProvider,
        colorFormatterProvider,
        castProvider,
        programRepository,
        schedulerProviderProvider,
        observeOnSchedulerProvider,
        settingsProvider);
  }
}
