/*
 * Contract for sources that start and stop watching orientation and report lock and unlock events
 * to one listener.
 */
package com.lanvonex.mobile.sensor;

public interface OrientationController {

    public interface Listener {
        void onSensorLocked();

        void onSensorUnlocked();
    }

    void setListener(Listener listener);

    void start();

    void stop();
}
