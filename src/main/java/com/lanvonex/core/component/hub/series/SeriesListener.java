/*
 * A single callback for opening a series page, carrying the series id, cid, a recordings-only flag
 * and a tracking object.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.util.Tracking;

/**
 * Implemented by the host that opens a series page when a hub asks for one.
 */
public interface SeriesListener {
    void openSeriesDetails(int seriesId, String cid, boolean recordingsOnly, Tracking.TrackingObject trackingObject);
}
