/*
 * A single callback for opening a program's details, carrying the program id, cid, teaser id and
 * tracking object.
 */
package com.lanvonex.core.component.program;

import com.lanvonex.core.util.Tracking;

/**
 * Implemented by the host that opens a program's details when a series page asks for them.
 */
public interface ProgramDetailsListener {
    void onShowProgramDetails(long programId, String cid, String teaserId, Tracking.TrackingObject trackingObject);
}
