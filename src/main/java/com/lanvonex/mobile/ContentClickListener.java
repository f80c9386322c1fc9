/*
 * Callback contract for opening content: a URI, an AvodVideo, a ProgramInfo, a TvodFilm, or a
 * channel by cid at a programDate. Every call carries a tracking object, and the three model
 * variants also receive a list of views.
 */
package com.lanvonex.mobile;

import android.net.Uri;
import android.view.View;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.util.Tracking;

import java.util.List;

public interface ContentClickListener {
    void openUri(Uri uri, Tracking.TrackingObject trackingObject);
    void openAvodVideo(AvodVideo avodVideo, List<View> views, Tracking.TrackingObject trackingObject);
    void openProgramInfo(ProgramInfo entry, List<View> views, Tracking.TrackingObject trackingObject);
    void openTvodFilm(TvodFilm entry, List<View> views, Tracking.TrackingObject trackingObject);
    void openChannel(String cid, long programDate, Tracking.TrackingObject trackingObject);
}
