package com.lanvonex.core.component.pin;

/**
 * Callbacks through which the presenter hands over a submitted pin and reports a reset once a
 * timed block ends.
 */
public interface PinListener {

    void onPinSubmitted(String pin, boolean keepPin);

    void onFlowReset(boolean keepPin);

}
