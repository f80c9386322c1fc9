/*
 * Callbacks through which a hub asks its host to navigate; each passes the ids it needs plus a
 * tracking object.
 */
package com.lanvonex.core.component.navigation;

import com.lanvonex.core.util.Tracking;

/**
 * Implemented by the host that opens the screens a hub navigates to: a program's details and the
 * record, unrecord and series-record actions.
 */
public interface NavigationListener {
    void openProgramDetails(long programId, String cid, String teaserId, Tracking.TrackingObject trackingObject);

    void showRecordingAction(long programId, Tracking.TrackingObject trackingObject);

    void showUnrecordAction(String cid, Tracking.TrackingObject trackingObject);

    /**
     * Unlike the other methods, this one takes a long contentId and a String programId.
     */
    void showSeriesAction(long contentId, String programId, Tracking.TrackingObject trackingObject);
}
