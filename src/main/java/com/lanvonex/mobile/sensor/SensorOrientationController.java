/*
 * Turns OrientationSensor events into delayed callbacks: landscape leads to onSensorLocked and
 * portrait to onSensorUnlocked, each 1000 ms later. This happens only when the sensor does not
 * report auto-rotate as off, and reverse orientations are ignored. start and stop forward to the
 * sensor, which calls back here because the constructor registers this object as its listener.
 */
package com.lanvonex.mobile.sensor;

import android.content.Context;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class SensorOrientationController implements OrientationController, OrientationSensor.Listener {
    public static final Companion Companion;
    private final Handler handler;
    private Listener listener;
    private final OrientationSensor sensor;

    public SensorOrientationController(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.sensor = new OrientationSensor(context);
        // The Handler binds to the constructing thread's Looper, so this must be built on a thread
        // that has one, and the delayed callbacks run there.
        this.handler = new Handler();
        this.sensor.setListener(this);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return this.listener;
    }

    @Override
    public void start() {
        this.sensor.start();
    }

    @Override
    public void stop() {
        this.sensor.stop();
    }

    @Override
    public void onPortrait() {
        if (!this.sensor.isAutoRotateOff()) {
            // The listener is read when the runnable runs, not when it is posted, so one replaced
            // or cleared during the 1000 ms delay changes who gets the callback.
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    OrientationController.Listener listener = getListener();
                    if (listener != null) {
                        listener.onSensorUnlocked();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onReversePortrait() {
    }

    @Override
    public void onReverseLandscape() {
    }

    @Override
    public void onLandscape() {
        if (!this.sensor.isAutoRotateOff()) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    OrientationController.Listener listener = getListener();
                    if (listener != null) {
                        listener.onSensorLocked();
                    }
                }
            }, 1000);
        }
    }

    static {
        Companion = new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
