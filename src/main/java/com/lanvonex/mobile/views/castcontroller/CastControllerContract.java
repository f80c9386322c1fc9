/*
 * Defines the two sides of the cast controller: a presenter that listens for media player events,
 * and a view it drives to toggle the PIN alert, controls and PIN dialog.
 */
package com.lanvonex.mobile.views.castcontroller;

import com.lanvonex.core.component.pin.PinState;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerListener;

public interface CastControllerContract {
    public interface CastPresenter extends MediaPlayerListener {
    }

    public interface CastView {
        void showPinAlert();

        void hidePinAlert();

        void showControls();

        void hideControls();

        void showPinDialog();

        void updatePinInputState(PinState pinState);

        void reset();
    }
}
