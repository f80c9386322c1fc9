/*
 * Plays previews on top of StreamPlayer and is driven by attachPlayer and detachPlayer.
 * attachPlayer stores the view and hands it the controller listener. It also updates the preferred
 * bitrate and, when WatchManager holds a preview stream, posts a StartPlaybackTask so playback
 * begins after attach returns. Playback starts at lastPosition, which detachPlayer saves and stop
 * resets to -1. stop also clears the preview in WatchManager and hides the view. Each view call is
 * guarded by a local copy of playerView, so nothing reaches a view while detached.
 */
package com.lanvonex.mobile.components.previewplayer;

import android.content.Context;
import android.os.Handler;

import com.lanvonex.context.ContextHolder;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.MediaSourceFactory;
import com.lanvonex.core.player.PlaybackCallback;
import com.lanvonex.core.player.PlayerFactory;
import com.lanvonex.core.player.StreamPlayer;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;

public final class PreviewPresenter extends StreamPlayer implements PreviewPresenterView {

    private PreviewPlayerListener playerView;
    /**
     * This is the start position for the next preview, or -1 for none; detachPlayer sets it from
     * getDuration(), and the constructor and stop reset it.
     */
    private long lastPosition;
    private final WatchManager watchManager;

    public PreviewPresenter(final Context context, final SettingsPrefs settingsPrefs,
                            final SessionPrefs sessionPrefs, final StringProvider stringProvider,
                            final AppPreferences appPrefs,
                            final AnalyticsTracker trackingHelper,
                            final NetworkMonitor connectivityProvider,
                            final WatchManager watchManager,
                            final PlayerFactory exoPlayerFactory,
                            final MediaSourceFactory mediaSourceFactory,
                            final ImaAdsLoaderFactory imaAdsLoaderFactory,
                            final ContextHolder pingTimeCalculator,
                            final UriBuilderProvider uriProvider) {
        super(context, sessionPrefs, stringProvider, appPrefs, trackingHelper, settingsPrefs,
                connectivityProvider, exoPlayerFactory, mediaSourceFactory, imaAdsLoaderFactory,
                pingTimeCalculator, uriProvider);
        this.watchManager = watchManager;
        lastPosition = -1;
    }

    @Override
    public void startPlayback(final BaseStream playable, boolean isAudio) {
        // A local copy keeps the null check and the calls on one reference even if detachPlayer
        // clears the field.
        final PreviewPlayerListener playerView = this.playerView;
        if (playerView != null) {
            // Playback begins at lastPosition and passes -1 through when nothing was saved. With
            // no view attached nothing starts, which also covers a StartPlaybackTask that runs
            // after detachPlayer.
            startPlaybackAt(playable, true, isAudio, this.lastPosition, null);
            playerView.showPreview();
            playerView.stopPlayback();
        }
    }

    @Override
    public void stop() {
        // The player is stopped before the stored preview and the position are cleared, and only
        // then is an attached view hidden.
        stopPlayback();
        watchManager.clearPreview();
        lastPosition = -1;

        final PreviewPlayerListener playerView = this.playerView;
        if (playerView != null) {
            playerView.hidePreview();
        }
    }

    @Override
    public void attachPlayer(final PreviewPlayerListener playerView,
                             final PreviewVideoControllerListener videoPlayerControllerListener) {

        this.playerView = playerView;
        // This runs before any null check, so playerView must not be null.
        playerView.setVideoControllerListener(videoPlayerControllerListener);

        updatePreferredBitrate();

        final BaseStream video = watchManager.getPreviewPlayable();
        if (video != null) {
            // Posting defers the start until after attachPlayer returns. new Handler() binds to
            // the calling thread's Looper, so attachPlayer must run on a thread that has one, such
            // as the main thread.
            new Handler().post(new StartPlaybackTask(video, this));
        }
    }

    @Override
    public void detachPlayer() {
        // The next startPlayback resumes from this saved value.
        lastPosition = getDuration();
        stopPlayback();
        final PreviewPlayerListener playerView = this.playerView;
        if (playerView != null) {
            playerView.setVideoControllerListener(null);
        }
        // The field is cleared last, so later callbacks and pending StartPlaybackTasks find no
        // view and do nothing.
        this.playerView = null;
    }

    @Override
    public void onTracksReady() {
        final PreviewPlayerListener playerView = this.playerView;
        if (playerView != null) {
            playerView.releasePlayer();
        }
    }

    @Override
    public void notifyListenersReady() {
        super.setTrack(1, null);
        final PreviewPlayerListener playerView = this.playerView;
        if (playerView != null) {
            // The presenter itself is handed over as the Player2 that the controller drives.
            playerView.setPlayerControl(this);
        }
    }

    @Override
    protected void notifyLoadFailed() {
        // A load failure is reported to the callback as onReadyChanged(true) and is not sent to
        // the view.
        final PlaybackCallback playbackCallback = getPlaybackCallback();
        if (playbackCallback != null) {
            playbackCallback.onReadyChanged(true);
        }
    }

    @Override
    public boolean isLive() {
        // Liveness comes from the preview stream held by WatchManager, not from the player, and is
        // false when none is stored.
        final BaseStream video = watchManager.getPreviewPlayable();
        return video != null && video.isLive();
    }

    @Override
    public int getTrackCount(int trackType) {
        // This counts the entries in the base class's getTracks list for the given type.
        return getTracks(trackType).size();
    }

    @Override
    public boolean isPlaying() {
        // This reports false whatever state the underlying player is in.
        return false;
    }
}
