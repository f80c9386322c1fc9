/*
 * Satisfies OrientationController without a sensor: it stores the listener but never calls it, and
 * start and stop do nothing.
 */
package com.lanvonex.mobile.sensor;

public final class NoOpOrientationController implements OrientationController {
    private Listener listener;

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
