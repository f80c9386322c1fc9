package com.lanvonex.core.component.hub.tracking;

import com.lanvonex.core.util.Tracking;

/**
 * Interface for on tracking adapter items for collection
 */
public interface CollectionTrackingProvider {
    /**
     * Create tracking object for adapter position
     */
    Tracking.TrackingObject getTrackingObject(int position);
}
