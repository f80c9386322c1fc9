/*
 * Common base for watch requests. Subclasses turn themselves into a playable stream through
 * execute, while the base holds the casting flag and two tracking objects, all fixed at
 * construction.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;

/**
 * Abstract watching event.
 */
public abstract class WatchIntent {

    private final Tracking.TrackingObject trackingAction;
    private final Tracking.TrackingObject trackingObject;
    private final boolean isCasting;

    /**
     * Executes watch request and returns playable data.
     */
    public abstract Single<BaseStream> execute();

    /**
     * TvodWatchIntent returns null here, so callers must check the result.
     */
    public abstract WatchIntent copyWithPin(final String pin);

    public abstract boolean isContentZappable();

    public abstract boolean isPreview();

    public abstract String getChannelId();

    /**
     * Argument order is casting flag, then action, then object; subclasses pass these by position.
     */
    public WatchIntent(boolean isCasting, Tracking.TrackingObject trackingAction, Tracking.TrackingObject trackingObject) {
        this.isCasting = isCasting;
        this.trackingAction = trackingAction;
        this.trackingObject = trackingObject;
    }

    public final boolean isCasting() {
        return isCasting;
    }

    public final Tracking.TrackingObject getTrackingAction() {
        return trackingAction;
    }

    public final Tracking.TrackingObject getTrackingObject() {
        return trackingObject;
    }

}
