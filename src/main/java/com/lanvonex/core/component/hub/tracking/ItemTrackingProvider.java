package com.lanvonex.core.component.hub.tracking;

import com.lanvonex.core.tracking.RowLayout;
import com.lanvonex.core.util.Tracking;

/**
 * Interface for on tracking adapter items
 */
public interface ItemTrackingProvider {
    /**
     * Create tracking object for adapter position, collection id and row layout
     */
    Tracking.TrackingObject createTrackingObject(int adapterPosition, String collectionId, RowLayout row);
}
