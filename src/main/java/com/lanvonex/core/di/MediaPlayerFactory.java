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

/**
 * Builds a new MediaPlayerPresenter on every get() by resolving all fourteen inputs and passing
 * them to the module.
 */
public final class MediaPlayerFactory implements Factory<MediaPlayerPresenter> {
  private final MediaPlayerModule module;

  private final Provider<PlayerControlsState> playerView;

  private final Provider<BroadcastHelper> sessionProvider;

  private final Provider<ProgramHelper> preferences;

  private final Provider<Clock> streamProvider;

  private final Provider<TimerFactory> timeUtils;

  private final Provider<MediaTrackSelectionContract> bottomSheetProvider;

  private final Provider<PlayerPresenter> playerStateProvider;

  private final Provider<StreamInfoViewStateFactory> playerControlsProvider;

  private final Provider<ColorFormatter> channelProvider;

  private final Provider<CastSessionState> castProvider;

  private final Provider<EpgRepository2> programRepository;

  private final Provider<SchedulerProvider> recordingProvider;

  private final Provider<ObserveOnScheduler> watchlistProvider;

  private final Provider<SessionPrefs> settingsProvider;

  /**
   * Every argument must be non-null. This is checked only by assert, which stays inactive unless
   * assertions are enabled, so a null is otherwise stored silently and only fails later when get()
   * runs.
   */
  public MediaPlayerFactory(
      MediaPlayerModule module,
      Provider<PlayerControlsState> playerView,
      Provider<BroadcastHelper> sessionProvider,
      Provider<ProgramHelper> preferences,
      Provider<Clock> streamProvider,
      Provider<TimerFactory> timeUtils,
      Provider<MediaTrackSelectionContract> bottomSheetProvider,
      Provider<PlayerPresenter> playerStateProvider,
      Provider<StreamInfoViewStateFactory> playerControlsProvider,
      Provider<ColorFormatter> channelProvider,
      Provider<CastSessionState> castProvider,
      Provider<EpgRepository2> programRepository,
      Provider<SchedulerProvider> recordingProvider,
      Provider<ObserveOnScheduler> watchlistProvider,
      Provider<SessionPrefs> settingsProvider) {
    assert module != null;
    this.module = module;
    assert playerView != null;
    this.playerView = playerView;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert preferences != null;
    this.preferences = preferences;
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert timeUtils != null;
    this.timeUtils = timeUtils;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert playerStateProvider != null;
    this.playerStateProvider = playerStateProvider;
    assert playerControlsProvider != null;
    this.playerControlsProvider = playerControlsProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert castProvider != null;
    this.castProvider = castProvider;
    assert programRepository != null;
    this.programRepository = programRepository;
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert watchlistProvider != null;
    this.watchlistProvider = watchlistProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The argument order must match createMediaPlayer exactly. Several parameters have misleading
   * names, so matching by name would not catch a swap.
   */
  @Override
  public MediaPlayerPresenter get() {
    // Each provider is resolved with get() except bottomSheetProvider, which is passed through
    // unresolved because the module expects a Provider. Resolving it here would not compile
    // against that signature.
    return Preconditions.checkNotNull(
        module.createMediaPlayer(
            playerView.get(),
            sessionProvider.get(),
            preferences.get(),
            streamProvider.get(),
            timeUtils.get(),
            bottomSheetProvider,
            playerStateProvider.get(),
            playerControlsProvider.get(),
            channelProvider.get(),
            castProvider.get(),
            programRepository.get(),
            recordingProvider.get(),
            watchlistProvider.get(),
            settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that mirrors the constructor; the parameter order is the same.
   */
  public static Factory<MediaPlayerPresenter> create(
      MediaPlayerModule module,
      Provider<PlayerControlsState> playerView,
      Provider<BroadcastHelper> sessionProvider,
      Provider<ProgramHelper> preferences,
      Provider<Clock> streamProvider,
      Provider<TimerFactory> timeUtils,
      Provider<MediaTrackSelectionContract> bottomSheetProvider,
      Provider<PlayerPresenter> playerStateProvider,
      Provider<StreamInfoViewStateFactory> playerControlsProvider,
      Provider<ColorFormatter> channelProvider,
      Provider<CastSessionState> castProvider,
      Provider<EpgRepository2> programRepository,
      Provider<SchedulerProvider> recordingProvider,
      Provider<ObserveOnScheduler> watchlistProvider,
      Provider<SessionPrefs> settingsProvider) {
    return new MediaPlayerFactory(
        module,
        playerView,
        sessionProvider,
        preferences,
        streamProvider,
        timeUtils,
        bottomSheetProvider,
        playerStateProvider,
        playerControlsProvider,
        channelProvider,
        castProvider,
        programRepository,
        recordingProvider,
        watchlistProvider,
        settingsProvider);
  }
}
