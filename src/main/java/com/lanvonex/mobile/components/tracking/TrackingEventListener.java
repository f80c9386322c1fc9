/*
 * Callback for a named tracking event together with its tracking object.
 */
package com.lanvonex.mobile.components.tracking;

import com.lanvonex.core.util.Tracking;

public interface TrackingEventListener {
    void onTrackingEvent(String event, Tracking.TrackingObject trackingObject);
}
