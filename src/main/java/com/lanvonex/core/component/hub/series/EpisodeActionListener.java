/*
 * Callback for an action on one episode row, with tracking data.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.util.Tracking;

public interface EpisodeActionListener {
    void onEpisodeAction(int position, String title, boolean watchingChannel, Tracking.TrackingObject trackingObject);
}
