/*
 * Defines the callbacks a detail fragment makes to its host activity: content ready, start
 * watching and AVOD watch. Tracking and close are inherited.
 */
package com.lanvonex.mobile.components.detail;

import com.lanvonex.core.CloseListener;
import com.lanvonex.core.component.details.TrackingReporter;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.watchintent.WatchIntentParams;

public interface DetailsActivityView extends TrackingReporter, CloseListener {

    void onContentReady();

    void startWatch(WatchIntentParams watchIntentParams);

    void onAvodWatch(AvodVideo avodVideo);
}
