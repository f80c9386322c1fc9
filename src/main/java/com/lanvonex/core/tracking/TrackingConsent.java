package com.lanvonex.core.tracking;

/**
 * Provides the current status of the user's tracking consent decision.
 */
public abstract class TrackingConsent {

    /**
     * Returns true if the user has enabled tracking.
     */
    public abstract boolean isEnabled();

    /**
     * Returns the user's tracking id.
     */
    public abstract String getTrackingId();
}
