/*
 * Declares the view contract for the mobile media controller: playback and key-event callbacks,
 * error display, system-UI layout, keep-screen-on flags and control-bar visibility.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.KeyEvent;

public interface MediaControllerContract {

    interface MediaControllerView2 extends com.lanvonex.core.views.PlayerControlsContract.View2 {
        void onPlaybackChanged();

        boolean onKeyEvent(KeyEvent event);

        void showError();

        void setStableLayout();

        void enableKeepScreenOn();

        void disableKeepScreenOn();

        void enterImmersiveMode();

        void showControls();

        void hideControls();

    }
}
