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

        /**
         * Receives the idle amount as a percentage.
         */
        void setPlayerIdle(int percentage);

        void onFastForwardClicked();

        // Called by WatchViewPresenter.
        void onTimeshiftUnavailable();

        void onTimeshiftQualityReduced();

        void showLoading();

        void onPlayableChanged();

        void onPlayerReady();

        void onPlayerBuffering();

        void onAdEnd();

        void onAdStart();

        void onPlaybackComplete();

        // Implemented by BasePlayerView2.
        void onTimeshiftHdToSdSwitch();

        void onTimeshiftRegistrationError();

        void onTimeshiftRegistrationFailed();

        void refreshControls();

        void onPlaybackStarted();

        void onPlaybackResumed();

        void onPlaybackPaused();

        void onPlaybackStopped();

        void onPlaybackFailed();

        void onPlaybackInterrupted();
    }
}
