/*
 * Callback for a named tracking event stamped with a time in milliseconds.
 */
package com.lanvonex.mobile.components.tracking;

import com.lanvonex.core.util.Tracking;

public interface TimedTrackingListener {
    void onTimedTrackingEvent(long timeMs, String event, Tracking.TrackingObject trackingObject);
}
