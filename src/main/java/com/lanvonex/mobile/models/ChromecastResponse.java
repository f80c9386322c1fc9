/*
 * Models a message from a cast receiver, with Gson field names given by SerializedName. It exposes
 * the receiver's audio and subtitle tracks through MediaTracksResponse. The type string can be
 * compared with the public constants, and isAutoplayForbidden combines type and errorType to
 * detect one specific error. Volume data arrives under the data key and is the only field that can
 * be replaced after construction.
 */
package com.lanvonex.mobile.models;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.mobile.models.settopbox.MediaTrackItem;

import java.util.Collections;
import java.util.List;

public class ChromecastResponse implements MediaTracksResponse {
    public static final String ADS_ENDED = "ads_stream_restore";
    public static final String ADS_STARTED = "ads_load";
    public static final String ADS_UPDATED = "ads_info_update";
    public static final String AUDIO_TRACKS = "get_audio_track_infos";
    public static final String ERROR_SCREEN = "error_occurred";
    private static final String KEY_ERROR_AUTOPLAY_FORBIDDEN = "autoplay_forbidden";
    public static final String SUBTITLE_TRACKS = "get_subtitle_track_infos";
    public static final String SYSTEM_VOLUME_CHANGED = "system_volume_changed";
    /**
     * Unlike the other fields, this one is not final, so setVolumeInfo can replace it; the
     * constructor never sets it, so it starts as null.
     */
    @SerializedName("data")
    private ChromecastVolumeInfo volumeInfo;
    @SerializedName("type")
    private final String type;
    @SerializedName("errorType")
    private final String errorType;
    @SerializedName("subtitles")
    private final List<MediaTrackItem> subtitleTracks;
    @SerializedName("audio_tracks")
    private final List<MediaTrackItem> audioTracks;
    @SerializedName("audio_track_id")
    private final String selectedAudioTrackId;
    @SerializedName("subtitle_id")
    private final String selectedSubtitleTrackId;
    @SerializedName("cuePoints")
    private final List<Float> adCuePoints;

    public ChromecastResponse(String type, String errorType, List<MediaTrackItem> subtitleTracks,
            List<MediaTrackItem> audioTracks, String selectedAudioTrackId, String selectedSubtitleTrackId,
            List<Float> adCuePoints) {
        // Null track or cue-point lists become immutable empty lists, so for objects built here
        // the list getters return an empty list, not null. A non-null list is stored as given, so
        // later changes by its owner show through.
        List<MediaTrackItem> subtitles = subtitleTracks == null ? Collections.<MediaTrackItem>emptyList() : subtitleTracks;
        List<MediaTrackItem> audios = audioTracks == null ? Collections.<MediaTrackItem>emptyList() : audioTracks;
        List<Float> cuePoints = adCuePoints == null ? Collections.<Float>emptyList() : adCuePoints;
        this.type = type;
        this.errorType = errorType;
        this.subtitleTracks = subtitles;
        this.audioTracks = audios;
        this.selectedAudioTrackId = selectedAudioTrackId;
        this.selectedSubtitleTrackId = selectedSubtitleTrackId;
        this.adCuePoints = cuePoints;
    }

    /**
     * Both checks must pass: the type must equal ERROR_SCREEN and errorType the autoplay key. For
     * example, type ads_load with the autoplay errorType gives false. Calling equals on the
     * constant means a null type or errorType gives false, not an exception.
     */
    public boolean isAutoplayForbidden() {
        if (!ERROR_SCREEN.equals(getType())) {
            return false;
        }
        return KEY_ERROR_AUTOPLAY_FORBIDDEN.equals(getErrorType());
    }

    public String getType() {
        return type;
    }

    @Override
    public List<MediaTrackItem> getSubtitleTracks() {
        return subtitleTracks;
    }

    @Override
    public List<MediaTrackItem> getAudioTracks() {
        return audioTracks;
    }

    @Override
    public String getSelectedAudioTrackId() {
        return selectedAudioTrackId;
    }

    @Override
    public String getSelectedSubtitleTrackId() {
        return selectedSubtitleTrackId;
    }

    public String getErrorType() {
        return errorType;
    }

    public ChromecastVolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(ChromecastVolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    public List<Float> getAdCuePoints() {
        return adCuePoints;
    }
}
