/*
 * Callback for a tracking event that carries a duration and a tracking object.
 */
package com.lanvonex.mobile.components.tracking;

import com.lanvonex.core.util.Tracking;

public interface LongTrackingListener {
    void onLongTrackingEvent(long duration, Tracking.TrackingObject trackingObject);
}
