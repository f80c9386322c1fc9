/*
 * Connects the player control view to a WatchManager, a Player2, a DelayedRunner and a
 * PlaybackNavigator. Playback requests from the view's start methods and from stored watch intent
 * params become navigator calls, each skipped while no navigator is set. The DelayedRunner drives
 * a timeshift check: each firing cancels the timer, then either reschedules it for 1000 ms and
 * resets timeshift while timeshift is available, or notifies the view and zaps to the live channel
 * of the playable it clears. attachView and detachView register and unregister the presenter with
 * the watch manager and the current player. setPlayerControl moves the view callback from the old
 * player to the new one.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.PlaybackCallback;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.presenter.ViewHolder;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams;
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Tracking;

/**
 * Presenter for the player control view. Handles the timeshift edge timer and switching to live,
 * and forwards watch intents to the navigator.
 */
public final class WatchViewPresenter extends ViewHolder<PlayerControls.PlayerControlsListener> implements PlayerListener, PlaybackCallback, WatchManager.WatchListener, DelayedRunner.Callback {
    /**
     * Null until setPlayerControl or replacePlayerControl runs; every method that calls into it
     * null-checks first.
     */
    private Player2 playerControl;
    /**
     * Set through setNavigator; every play request and resetPlayback is skipped while it is null.
     */
    private PlaybackNavigator navigator;

    private final WatchManager watchManager;
    /**
     * Shared by the timeshift check, applyTimeshiftSettings and the two cancel methods; this
     * presenter is passed as the callback, so a firing lands in onDelayElapsed.
     */
    private final DelayedRunner timeshiftEdgeTimer;

    public WatchViewPresenter(final WatchManager watchManager, final DelayedRunner timeshiftEdgeTimer) {
        this.watchManager = watchManager;
        this.timeshiftEdgeTimer = timeshiftEdgeTimer;
    }

    /**
     * Stops the timeshift edge timer and resets playback on the navigator.
     */
    public final void clearTimers() {
        // Cancelling first means no pending check can fire into a playback that has just been
        // reset.
        timeshiftEdgeTimer.cancel();
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            navigator.resetPlayback();
        }
    }

    /**
     * Called when the timeshift edge timer fires.
     */
    @Override public void onDelayElapsed() {
        refreshPlayback();
    }

    /**
     * The timer is stopped before either branch; only the available branch schedules it again, so
     * after a zap no further checks run until something else schedules it.
     */
    private void refreshPlayback() {
        timeshiftEdgeTimer.cancel();
        if (!watchManager.isTimeshiftAvailable()) {
            showZapping();
        } else {
            startTimeshiftCheck();
        }
    }

    /**
     * If we have no timeshift for the current stream, then we can't go back in the player and need to zap.
     */
    private void showZapping() {
        final PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onTimeshiftRegistrationFailed();
        }
        // The playable is read before clearing, so the zap goes to the channel that was playing
        // when it has a non-null media id.
        BaseStream playable = watchManager.getPlayable();
        watchManager.clearPlayable();
        // If the playable or its media id is null, no live channel is started, but the view has
        // already been notified and the playable is already cleared.
        if (playable != null) {
            String cid = playable.getMediaId();
            if (cid != null) {
                PlaybackNavigator navigator = this.navigator;
                if (navigator != null) {
                    // Mask 24 forces skipConfirmation and fromWatchIntent to false; playWhenReady
                    // is passed as false and the zap screen is the tracking source.
                    PlaybackNavigator.DefaultImpls.playLive$default(navigator, cid, Tracking.Screen.zapScreen, false, false, false, 24, null);
                }
            }
        }
    }

    /**
     * Schedules the next timeshift edge check and resets timeshift on the watch manager.
     */
    private void startTimeshiftCheck() {
        // The view gets a tick only when needsSeekToLive reports true; the schedule below repeats
        // this check every 1000 ms for as long as timeshift stays available.
        if (needsSeekToLive()) {
            final PlayerControls.PlayerControlsListener view = getView();
            if (view != null) {
                view.onPlayerTick();
            }
        }

        timeshiftEdgeTimer.schedule(1000L, this);
        // resetTimeshift runs after rescheduling on every check, whether or not the view was
        // ticked.
        watchManager.resetTimeshift();
    }

    /**
     * Returns false when the player is seekable, without calling seekTimeshift. Otherwise it calls
     * seekTimeshift with the player's duration, or 0 when no player is set, and returns false only
     * if that call returns true. Example: with a null player, if seekTimeshift(0) returns false,
     * the result is true.
     */
    private boolean needsSeekToLive() {
        boolean needsSeek = true;
        final Player2 playerControl = this.playerControl;
        if (playerControl != null && playerControl.isSeekable()) {
            needsSeek = false;
        } else if (watchManager.seekTimeshift(Long.valueOf(playerControl != null ? playerControl.getDuration() : 0L))) {
            needsSeek = false;
        }
        return needsSeek;
    }

    /**
     * Restarts the timeshift edge timer with the given settings, releases the player and tells the view
     * when an HD channel is limited to SD quality.
     */
    public final void applyTimeshiftSettings(TimeshiftSettings settings) {
        // The first check after new settings waits the full window from getTimeWindowSizeInMs;
        // later checks use the 1000 ms interval set in startTimeshiftCheck.
        timeshiftEdgeTimer.schedule(settings.getTimeWindowSizeInMs(), this);
        if (playerControl != null) {
            if (playerControl != null) {
                playerControl.release();
            }
        }
        WatchManager manager = watchManager;
        // Config is looked up for the current playable; a null result ends the method after the
        // timer and release steps, so no quality notice is sent.
        ChannelData channelData = manager.getPlayerConfig(manager.getPlayable());
        if (channelData == null) {
            return;
        }
        // The HD-to-SD notice needs both conditions: timeshift quality is SD and the channel
        // reports isHd2.
        if (QualityLevel.SD == watchManager.getTimeshiftQuality() && channelData.isHd2()) {
            final PlayerControls.PlayerControlsListener view = getView();

            if (view != null) {
                view.onTimeshiftHdToSdSwitch();
            }
        }
    }

    /**
     * Forwarded as refreshControls on the view, while hideLoading below forwards as onPlayerMenu.
     */
    public final void showLoading() {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.refreshControls();
        }
    }

    /**
     * Unlike clearTimers, this leaves the navigator's playback untouched.
     */
    public final void cancelTimeshiftTimer() {
        timeshiftEdgeTimer.cancel();
    }

    @Override
    public void attachView(PlayerControls.PlayerControlsListener view) {
        super.attachView(view);
        // The watch manager listener and the player callback are registered after
        // super.attachView, and detachView undoes both.
        watchManager.addListener(this);
        Player2 playerControl = this.playerControl;
        if (playerControl != null) {
            playerControl.attachView(this);
        }
    }

    @Override public void detachView() {
        super.detachView();
        watchManager.removeListener(this);
        Player2 playerControl = this.playerControl;
        if (playerControl != null) {
            // The player stays set and keeps this presenter as a listener; only its view callback
            // is cleared.
            playerControl.attachView((PlaybackCallback) null);
        }
    }

    public final void hideLoading() {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlayerMenu();
        }
    }

    /**
     * Forwarded only while a view is attached; with no view the event is dropped.
     */
    @Override public void onPlayableChanged() {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlayableChanged();
        }
    }

    @Override public void onPreviewChanged(boolean isAvailable) {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlayerToggled(isAvailable);
        }
    }

    /**
     * The old player loses this presenter as a listener, setPlayerControl then moves the view
     * callback, and the new player gains this presenter as a listener. The argument must be
     * non-null because addListener is called on it.
     */
    public final void replacePlayerControl(Player2 playerControl) {
        Player2 oldPlayerControl = this.playerControl;
        if (oldPlayerControl != null) {
            oldPlayerControl.removeListener(this);
        }
        setPlayerControl(playerControl);
        playerControl.addListener(this);
    }

    // Player listeners
    @Override public void onReady() {
        // Player events map to view methods with different names: ready becomes onPlaybackStarted,
        // paused onPlaybackInterrupted, buffering onPlaybackResumed, finished onPlaybackPaused and
        // stopped onPlaybackStopped.
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlaybackStarted();
        }

    }

    @Override public void onPaused() {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlaybackInterrupted();
        }
    }

    @Override public void onPlaybackStateChanged(int playbackState) {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            // The raw playback state integer is passed through unchanged.
            view.setPlayerIdle(playbackState);
        }
    }

    @Override
    public void onBuffering() {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlaybackResumed();
        }
    }

    @Override
    public void onFinished() {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlaybackPaused();
        }
    }

    @Override
    public void onStopped() {
        PlayerControls.PlayerControlsListener view = getView();
        if (view != null) {
            view.onPlaybackStopped();
        }
    }

    @Override public void onPreparing() {
        // Preparing and failure go to the shared PlayerListener.Defaults handlers, not to the
        // view.
        PlayerListener.Defaults.onAttach(this);
    }

    @Override public void onFailed() {
        PlayerListener.Defaults.onDetach(this);
    }
    // Player listeners

    public final boolean isLiveStreamPlaying() {
        // True only when the watch manager's playable is a RecallStream and the player exists and
        // is seekable; a missing player counts as not seekable.
        final Player2 playerControl = this.playerControl;
        final boolean isSeekable = playerControl != null ? playerControl.isSeekable() : false;
        return (watchManager.getPlayable() instanceof RecallStream) && isSeekable;

    }

    public final void startChannel(String cid, Tracking.TrackingObject analyticsPlayerScreen, boolean playWhenReady) {
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            // Mask 24 defaults skipConfirmation and fromWatchIntent to false, matching the
            // literals passed.
            PlaybackNavigator.DefaultImpls.playLive$default(navigator, cid, analyticsPlayerScreen, playWhenReady, false, false, 24, null);
        }
    }

    public final void startChannelWatch(String cid, Tracking.TrackingObject analyticsPlayerScreen, long startPosition, int timeShiftRegisterTime, boolean playWhenReady) {
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            // Mask 32 covers fromWatchIntent only; startPosition, the registration time and
            // playWhenReady reach the navigator as given.
            PlaybackNavigator.DefaultImpls.playTimeshift$default(navigator, cid, analyticsPlayerScreen, startPosition, timeShiftRegisterTime, playWhenReady, false, 32, null);
        }
    }

    public final void startProgram(ProgramInfo programBaseInfo, Tracking.TrackingObject analyticsPlayerScreen, long startPosition, boolean playWhenReady, boolean isPreview) {
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            // Mask 96 = 32 + 64 forces skipConfirmation and fromWatchIntent to false, while
            // isPreview is passed through.
            PlaybackNavigator.DefaultImpls.playProgram$default(navigator, programBaseInfo, analyticsPlayerScreen, startPosition, playWhenReady, isPreview, false, false, 96, null);
        }
    }

    public final void startRecording(RecordingInfo recordingInfo, Tracking.TrackingObject screen, long startPosition, boolean playWhenReady) {
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            // Mask 16 forces fromWatchIntent to false for these direct start requests, unlike
            // onReadyChanged, which always passes true.
            PlaybackNavigator.DefaultImpls.playRecording$default(navigator, recordingInfo, screen, startPosition, playWhenReady, false, 16, null);
        }
    }

    public final void startAvodVideo(AvodVideo avodVideo, Tracking.TrackingObject screen, long startPosition, boolean playWhenReady) {
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            PlaybackNavigator.DefaultImpls.playAvod$default(navigator, avodVideo, screen, startPosition, playWhenReady, false, 16, null);
        }
    }

    public final void startTvodRental(String tvodProvider, TvodFilmRental tvodFilmRental, Tracking.TrackingObject screen, long startPosition) {
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            // The film and trailer starters take no playWhenReady; only the provider, item, screen
            // and position are forwarded.
            PlaybackNavigator.DefaultImpls.playFilmTvod$default(navigator, tvodProvider, tvodFilmRental, screen, startPosition, false, 16, null);
        }
    }

    public final void startTvodFilm(String tvodProvider, TvodFilm tvodFilm, Tracking.TrackingObject screen, long startPosition) {
        PlaybackNavigator navigator = this.navigator;
        if (navigator != null) {
            PlaybackNavigator.DefaultImpls.playTrailerTvod$default(navigator, tvodProvider, tvodFilm, screen, startPosition, false, 16, null);
        }
    }

    @Override
    public void onReadyChanged(boolean isPreview) {
        // isPreview picks the preview playable over the main one; the chosen playable must be
        // non-null, since getWatchIntentParams is called on it unchecked.
        BaseStream selectedWatchedPlayable = selectWatchSource(isPreview);
        WatchIntentParams watchParams = selectedWatchedPlayable.getWatchIntentParams();
        // Each branch casts to one params type, substitutes watchAfterDrmErrorScreen when the
        // params carry no tracking object, and calls the navigator with fromWatchIntent true.
        // Params of any other type cause no call.
        if (watchParams instanceof LiveWatchIntentParams) {
            PlaybackNavigator navigator = this.navigator;
            if (navigator != null) {
                LiveWatchIntentParams params = (LiveWatchIntentParams)watchParams;
                String cid = params.getCid();
                Tracking.TrackingObject trackingObject = params.getTrackingObject();
                if (trackingObject == null) {
                    trackingObject = Tracking.Screen.watchAfterDrmErrorScreen;
                }
                // No playWhenReady is read from live params, so isPreview is passed in that
                // position along with the stored skipConfirmation.
                navigator.playLive(cid, trackingObject, isPreview, watchParams.getSkipConfirmation(), true);
            }
        } else if (watchParams instanceof RecordingWatchIntentParams) {
            PlaybackNavigator navigator = this.navigator;
            if (navigator != null) {
                RecordingWatchIntentParams params = (RecordingWatchIntentParams)watchParams;
                RecordingInfo recordingInfo = params.getRecordingInfo();
                Tracking.TrackingObject trackingObject = params.getTrackingObject();
                if (trackingObject == null) {
                    trackingObject = Tracking.Screen.watchAfterDrmErrorScreen;
                }
                // The recording, film, Avod, recall and trailer branches take their start position
                // from getStartPositionAfterPadding.
                navigator.playRecording(recordingInfo, trackingObject, params.getStartPositionAfterPadding(), params.getPlayWhenReady(), true);
            }
        } else if (watchParams instanceof FilmTvodWatchIntentParams) {
            PlaybackNavigator navigator = this.navigator;
            if (navigator != null) {
                FilmTvodWatchIntentParams params = (FilmTvodWatchIntentParams)watchParams;
                String tvodProvider = params.getTvodProvider();
                TvodFilmRental tvodFilmRental = params.getTvodFilmRental();
                Tracking.TrackingObject trackingObject = params.getTrackingObject();
                if (trackingObject == null) {
                    trackingObject = Tracking.Screen.watchAfterDrmErrorScreen;
                }
                navigator.playFilmTvod(tvodProvider, tvodFilmRental, trackingObject, params.getStartPositionAfterPadding(), true);
            }
        } else if (watchParams instanceof AvodWatchIntentParams) {
            PlaybackNavigator navigator = this.navigator;
            if (navigator != null) {
                AvodWatchIntentParams params = (AvodWatchIntentParams)watchParams;
                AvodVideo avodVideo = params.getAvodVideo();
                Tracking.TrackingObject trackingObject = params.getTrackingObject();
                if (trackingObject == null) {
                    trackingObject = Tracking.Screen.watchAfterDrmErrorScreen;
                }
                navigator.playAvod(avodVideo, trackingObject, params.getStartPositionAfterPadding(), params.getPlayWhenReady(), true);
            }
        } else if (watchParams instanceof RecallWatchIntentParams) {
            PlaybackNavigator navigator = this.navigator;
            if (navigator != null) {
                RecallWatchIntentParams params = (RecallWatchIntentParams)watchParams;
                ProgramInfo programInfo = params.getProgramInfo();
                Tracking.TrackingObject trackingObject = params.getTrackingObject();
                if (trackingObject == null) {
                    trackingObject = Tracking.Screen.watchAfterDrmErrorScreen;
                }
                // Recall is the only branch that forwards both the params' playWhenReady and this
                // method's isPreview, plus the stored skipConfirmation.
                navigator.playProgram(programInfo, trackingObject, params.getStartPositionAfterPadding(), params.getPlayWhenReady(), isPreview, watchParams.getSkipConfirmation(), true);
            }
        } else if (watchParams instanceof TrailerTvodWatchIntentParams) {
            PlaybackNavigator navigator = this.navigator;
            if (navigator != null) {
                TrailerTvodWatchIntentParams params = (TrailerTvodWatchIntentParams)watchParams;
                String tvodProvider = params.getTvodProvider();
                TvodFilm tvodFilm = params.getTvodFilm();
                Tracking.TrackingObject trackingObject = params.getTrackingObject();
                if (trackingObject == null) {
                    trackingObject = Tracking.Screen.watchAfterDrmErrorScreen;
                }
                navigator.playTrailerTvod(tvodProvider, tvodFilm, trackingObject, params.getStartPositionAfterPadding(), true);
            }
        } else if (watchParams instanceof TimeshiftWatchIntentParams) {
            PlaybackNavigator navigator = this.navigator;
            if (navigator != null) {
                TimeshiftWatchIntentParams params = (TimeshiftWatchIntentParams)watchParams;
                String cid = params.getCid();
                Tracking.TrackingObject trackingObject = params.getTrackingObject();
                if (trackingObject == null) {
                    trackingObject = Tracking.Screen.watchAfterDrmErrorScreen;
                }
                // Timeshift uses its own millisecond start position and the registration time in
                // seconds in place of the padded position.
                navigator.playTimeshift(cid, trackingObject, params.getStartPositionInMs(), params.getTimeshiftRegisteredAtTimeInSecs(), params.getPlayWhenReady(), true);
            }
        }
    }

    public final WatchManager getWatchManager() {
        return this.watchManager;
    }

    public final Player2 getPlayerControl() {
        return this.playerControl;
    }

    /**
     * The old player's view callback is cleared before the swap, so it no longer calls back into
     * this presenter; listener registration is left to replacePlayerControl.
     */
    public final void setPlayerControl(Player2 playerControl) {
        Player2 oldPlayerControl = this.playerControl;
        if (oldPlayerControl != null) {
            oldPlayerControl.attachView((PlaybackCallback) null);
        }

        this.playerControl = playerControl;
        Player2 newPlayerControl = this.playerControl;
        if (newPlayerControl != null) {
            newPlayerControl.attachView(this);
        }

    }

    public final PlaybackNavigator getNavigator() {
        return this.navigator;
    }

    /**
     * While this is null, every start request and resetPlayback is a no-op.
     */
    public final void setNavigator(PlaybackNavigator navigator) {
        this.navigator = navigator;
    }

    private BaseStream selectWatchSource(boolean isPreview) {
        return isPreview ? watchManager.getPreviewPlayable() : watchManager.getPlayable();
    }
}
