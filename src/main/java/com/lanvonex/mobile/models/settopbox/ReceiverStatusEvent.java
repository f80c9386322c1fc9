/*
 * Immutable snapshot of a receiver status message, each field bound to a JSON key by
 * SerializedName. The full constructor uses Kotlin checks to reject null for the mode, both
 * states, updatedAt, the stream URL, cid and both track lists. recordingId, the two selected track
 * ids and publicId may be null. The no-argument constructor supplies placeholder values that pass
 * those checks, so when Gson builds through it, keys absent from the JSON keep those values.
 */
package com.lanvonex.mobile.models.settopbox;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverStatusEvent {
    /**
     * Boxed Long so a missing recording can be null, unlike programId, duration and position,
     * which are primitives and fall back to 0.
     */
    @SerializedName("recording_id")
    private final Long recordingId;
    /**
     * The selected subtitle id comes from "subtitle_id", while the list of available subtitles
     * comes from "subtitles".
     */
    @SerializedName("subtitle_id")
    private final String subtitleTrackId;
    @SerializedName("audio_track_id")
    private final String audioTrackId;
    @SerializedName("public_id")
    private final String publicId;
    @SerializedName("mode")
    private final ReceiverMode mode;
    @SerializedName("duration")
    private final long duration;
    @SerializedName("volume")
    private final int volume;
    @SerializedName("receiver_state")
    private final ReceiverState receiverState;
    @SerializedName("position")
    private final long position;
    @SerializedName("program_id")
    private final long programId;
    @SerializedName("updated_at")
    private final String updatedAt;
    @SerializedName("success")
    private final boolean success;
    @SerializedName("stb_volume")
    private final int stbVolume;
    @SerializedName("player_state")
    private final PlayerState playerState;
    @SerializedName("stream_url")
    private final String streamUrl;
    @SerializedName("audio_tracks")
    private final List<MediaTrackItem> audioTracks;
    @SerializedName("subtitles")
    private final List<MediaTrackItem> subtitleTracks;
    @SerializedName("cid")
    private final String cid;

    /**
     * All non-null checks run before any field is assigned, so a null argument throws before the
     * object is filled in.
     */
    public ReceiverStatusEvent(Long recordingId, String subtitleTrackId, String audioTrackId,
            String publicId, ReceiverMode mode, long duration, int volume,
            ReceiverState receiverState, long position, long programId, String updatedAt,
            boolean success, int stbVolume, PlayerState playerState, String streamUrl,
            List<MediaTrackItem> audioTracks, List<MediaTrackItem> subtitleTracks, String cid) {
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        Intrinsics.checkParameterIsNotNull(receiverState, "receiverState");
        Intrinsics.checkParameterIsNotNull(updatedAt, "updatedAt");
        Intrinsics.checkParameterIsNotNull(playerState, "playerState");
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        Intrinsics.checkParameterIsNotNull(audioTracks, "audioTracks");
        Intrinsics.checkParameterIsNotNull(subtitleTracks, "subtitleTracks");
        Intrinsics.checkParameterIsNotNull(cid, "cid");


        this.recordingId = recordingId;
        this.subtitleTrackId = subtitleTrackId;
        this.audioTrackId = audioTrackId;
        this.publicId = publicId;
        this.mode = mode;
        this.duration = duration;
        this.volume = volume;
        this.receiverState = receiverState;
        this.position = position;
        this.programId = programId;
        this.updatedAt = updatedAt;
        this.success = success;
        this.stbVolume = stbVolume;
        this.playerState = playerState;
        this.streamUrl = streamUrl;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.cid = cid;
    }

    /**
     * Defaults are mode UNKNOWN, receiver ACTIVE, player ENDED, empty strings and lists, zero
     * numbers, success false and null ids. These values satisfy each non-null check in the full
     * constructor.
     */
    public ReceiverStatusEvent() {
        this(null, null, null, null, ReceiverMode.UNKNOWN, 0, 0, ReceiverState.ACTIVE, 0, 0, "",
                false, 0, PlayerState.ENDED, "", CollectionsKt.<MediaTrackItem>emptyList(),
                CollectionsKt.<MediaTrackItem>emptyList(), "");
    }

    public final Long getRecordingId() {
        return this.recordingId;
    }

    public final String getSubtitleTrackId() {
        return this.subtitleTrackId;
    }

    public final String getAudioTrackId() {
        return this.audioTrackId;
    }

    public final String getPublicId() {
        return this.publicId;
    }

    public final ReceiverMode getMode() {
        return this.mode;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final int getVolume() {
        return this.volume;
    }

    public final ReceiverState getReceiverState() {
        return this.receiverState;
    }

    public final long getPosition() {
        return this.position;
    }

    public final long getProgramId() {
        return this.programId;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final int getStbVolume() {
        return this.stbVolume;
    }

    public final PlayerState getPlayerState() {
        return this.playerState;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    /**
     * Returns the stored list itself, so callers share it with this event.
     */
    public final List<MediaTrackItem> getAudioTracks() {
        return this.audioTracks;
    }

    public final List<MediaTrackItem> getSubtitleTracks() {
        return this.subtitleTracks;
    }

    public final String getCid() {
        return this.cid;
    }
}
