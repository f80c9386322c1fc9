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
    }
}
