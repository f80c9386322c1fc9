/*
 * Interface used only as a namespace for PlayerControlsListener, the callback contract a player's
 * controls use to report taps, recording, timeshift, playback state and refreshes to their host.
 */
package com.lanvonex.core.views;

public interface PlayerControls {

    interface PlayerControlsListener {
        void onPlayerTick();

        void onRecordingDone();

        void onRecordingStarted();

        void onPtvrClicked();

        void onAdviceClicked();

        void onRewindClicked();

        void onPlayerMenu();

        void onExitFullscreen();

        void onPlayerToggled(boolean isVisible);

        void onGuideClicked();

        void onWatchClicked();

        void setPlayerIdle(int percentage);

        void onFastForwardClicked();

        void onPlayableChanged();

        // Implemented by BasePlayerView2, called by WatchViewPresenter.
        void onTimeshiftHdToSdSwitch();

        void onTimeshiftRegistrationError();

        void onTimeshiftRegistrationFailed();

        void refreshControls();

        /**
         * Playback lifecycle callbacks, one for each state change: started, resumed, paused,
         * stopped, failed or interrupted.
         */
        void onPlaybackStarted();

        void onPlaybackResumed();

        void onPlaybackPaused();

        void onPlaybackStopped();

        void onPlaybackFailed();

        void onPlaybackInterrupted();
    }
}
