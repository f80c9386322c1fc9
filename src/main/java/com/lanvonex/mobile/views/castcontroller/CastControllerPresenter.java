/*
 * Reacts to player PIN events and playback changes by driving an attached CastView. A blocked PIN
 * state swaps the controls for the PIN alert and opens the PIN dialog, and a playback change
 * resets the view. The view is optional: until attachView is called, every method does nothing,
 * and each step re-reads the field before calling it.
 */
package com.lanvonex.mobile.views.castcontroller;

import com.lanvonex.core.component.pin.PinBlockedState;
import com.lanvonex.core.component.pin.PinState;

public final class CastControllerPresenter implements
        CastControllerContract.CastPresenter {
    private CastControllerContract.CastView view;

    public void attachView(CastControllerContract.CastView view) {
        this.view = view;
    }

    public void showPlayerControls() {
        CastControllerContract.CastView currentView = this.view;
        if (currentView != null) {
            currentView.hidePinAlert();
        }

        currentView = this.view;
        if (currentView != null) {
            currentView.showControls();
        }

    }

    public final void showPinDialog() {
        CastControllerContract.CastView currentView = this.view;
        if (currentView != null) {
            currentView.showPinDialog();
        }

    }

    public void hidePlayerControls() {
        CastControllerContract.CastView currentView = this.view;
        if (currentView != null) {
            currentView.hideControls();
        }

        currentView = this.view;
        if (currentView != null) {
            currentView.showPinAlert();
        }

    }

    @Override
    public void onPlayerEvent(PinState pinInputState) {
        // For a blocked state the order is: hide the controls, show the PIN alert, then open the
        // dialog. Every state, blocked or not, is still passed to the view below.
        if (pinInputState instanceof PinBlockedState) {
            this.hidePlayerControls();
            this.showPinDialog();
        }

        CastControllerContract.CastView currentView = this.view;
        if (currentView != null) {
            currentView.updatePinInputState(pinInputState);
        }

    }

    @Override
    public void onPlaybackChanged() {
        CastControllerContract.CastView currentView = this.view;
        if (currentView != null) {
            currentView.reset();
        }

    }
}
