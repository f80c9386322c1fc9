/*
 * A read-only view of the available audio and subtitle tracks and of which ids are currently
 * selected; ChromecastResponse implements it.
 */
package com.lanvonex.mobile.models;

import com.lanvonex.mobile.models.settopbox.MediaTrackItem;

import java.util.List;

public interface MediaTracksResponse {
    List<MediaTrackItem> getAudioTracks();

    String getSelectedAudioTrackId();

    String getSelectedSubtitleTrackId();

    List<MediaTrackItem> getSubtitleTracks();
}
