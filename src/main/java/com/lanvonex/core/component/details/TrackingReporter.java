/*
 * Reports one tracking event for a program with its duration, key, title and TrackingObject.
 */
package com.lanvonex.core.component.details;

import com.lanvonex.core.util.Tracking;

public interface TrackingReporter {

    void track(long duration, String programKey, String title, Tracking.TrackingObject trackingObject);

}
