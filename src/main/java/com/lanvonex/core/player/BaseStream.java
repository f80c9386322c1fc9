/*
 * Holds the fixed description of one playable stream and leaves program lookup, fragment creation,
 * validity, restart and progress reporting to subclasses. The concrete helpers all read from
 * streamInfo and streamType: getMimeType maps the type to a container MIME string, selectWatchUrl
 * orders the watch URL list by bitrate and takes its head, getPrePaddingMillis reads the padding,
 * and sendStopRequest sends the stop URL through zapiClient. Every field except paused is final.
 * The mask constructor and the static $default bridge fill Kotlin default arguments from bit masks
 * before delegating to the full constructor or the abstract method.
 */
package com.lanvonex.core.player;

import android.support.v4.app.Fragment;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.WatchUrl;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BaseStream {
    /**
     * Single source for padding, stop URL and watch URL list; every concrete helper below reads it
     * rather than keeping copies.
     */
    @NotNull
    private final StreamInfo streamInfo;
    @NotNull
    private final StreamType streamType;
    /**
     * Stored and exposed only; getMimeType and the other helpers here use streamType, never this
     * one.
     */
    @NotNull
    private final StreamType castStreamType;
    @NotNull
    private final SessionService zapiClient;
    private final boolean startAtBeginning;
    private final boolean live;
    @Nullable
    private final Long startTime;
    private final boolean recording;
    @Nullable
    private final Tracking.TrackingObject trackingObject;
    @Nullable
    private final org.joda.time.Duration duration;
    /**
     * Set to -1 when the mask constructor gets bit 0x400.
     */
    private final long offset;
    @Nullable
    private final String programId;
    /**
     * The only mutable field: it starts from the constructor argument and changes only through
     * setPaused.
     */
    private boolean paused;
    private final boolean castable;
    private final boolean seekable;

    @NotNull
    public final StreamInfo getStreamInfo() {
        return this.streamInfo;
    }

    @NotNull
    public final StreamType getStreamType() {
        return this.streamType;
    }

    @NotNull
    public final StreamType getCastStreamType() {
        return this.castStreamType;
    }

    @NotNull
    protected final SessionService getZapiClient() {
        return this.zapiClient;
    }

    public final boolean isStartAtBeginning() {
        return this.startAtBeginning;
    }

    public final boolean isLive() {
        return this.live;
    }

    @Nullable
    public final Long getStartTime() {
        return this.startTime;
    }

    public final boolean isRecording() {
        return this.recording;
    }

    @NotNull
    public abstract String getMediaId();

    @Nullable
    public final Tracking.TrackingObject getTrackingObject() {
        return this.trackingObject;
    }

    @Nullable
    public final org.joda.time.Duration getDuration() {
        return this.duration;
    }

    public final long getOffset() {
        return this.offset;
    }

    @NotNull
    public abstract Fragment createFragment(int streamId, @NotNull ProgramInfo programInfo);

    @Nullable
    public final String getProgramId() {
        return this.programId;
    }

    @NotNull
    public abstract ProgramBaseInfo findProgram(@NotNull PowerGuide pg, @NotNull String programId);

    public final void setPaused(boolean value) {
        this.paused = value;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final boolean isCastable() {
        return this.castable;
    }

    public final boolean isSeekable() {
        return this.seekable;
    }

    public abstract boolean isValid();

    public abstract boolean isRestartable();

    @NotNull
    public abstract String getChannelId();

    @NotNull
    public abstract WatchIntentParams getWatchIntentParams();

    /**
     * Reads the pre part of the stream's padding info in milliseconds; for example a pre padding
     * of 2 minutes returns 120000.
     */
    public final long getPrePaddingMillis() {
        PaddingInfo paddingInfo = this.streamInfo.getPaddingInfo();
        org.joda.time.Duration pre = paddingInfo.getPre();
        return pre.getMillis();
    }

    @NotNull
    public abstract io.reactivex.Single<ProgramBaseInfo> loadProgram(@NotNull EpgRepository2 epgRepository2, @NotNull String programId);

    // Kotlin default-argument bridge for updateZapiProgress
    public static void updateZapiProgress$default(BaseStream stream, boolean isReminderUpdate, long position, int mask, Object handler) {
        // A non-null last argument marks a super call, which this bridge rejects before touching
        // the stream.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateZapiProgress");
        }
        // Bit 1 replaces isReminderUpdate with false and bit 2 replaces position with -1; for
        // example mask 3 calls updateZapiProgress(false, -1), while mask 2 keeps the given flag
        // and passes -1.
        stream.updateZapiProgress((mask & 1) != 0 ? false : isReminderUpdate, (mask & 2) != 0 ? -1 : position);
    }

    /**
     * Called directly or through the $default bridge above, where -1 is the default position.
     */
    public abstract void updateZapiProgress(boolean isReminderUpdate, long position);

    /**
     * Does nothing when the stream info has no stop URL; otherwise passes that URL to
     * resendVerification with a null second argument.
     */
    public final void sendStopRequest() {
        String stopUrl = this.streamInfo.getStopUrl();
        if (stopUrl != null) {
            this.zapiClient.resendVerification(stopUrl, null);
        }
    }

    public abstract void setStreamUrl(@NotNull String streamUrl);

    @NotNull
    public abstract BaseStream copy(boolean startAtBeginning);

    public abstract boolean isSameStream(@NotNull BaseStream stream);

    /**
     * LOW sorts ascending by WatchUrl's natural order and any other bitrate descending, then the
     * head is returned; with URLs ordered a < b < c, LOW gives a and the rest give c. The sort
     * reorders the list object that getWatchUrlList returns, the elements must be Comparable, and
     * an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    @NotNull
    public final WatchUrl selectWatchUrl(@NotNull Bitrate bitrate) {
        List urls = this.streamInfo.getWatchUrlList();
        if (bitrate == Bitrate.LOW) {
            CollectionsKt.sort(urls);
        } else {
            Collections.sort(urls, Collections.reverseOrder());
        }

        Object firstUrl = urls.get(0);
        return (WatchUrl) firstUrl;
    }

    /**
     * The DRM flavour does not change the result: both Smooth variants share one type, all three
     * DASH variants share application/dash+xml, and every type not listed, such as UNKNOWN, gets
     * video/mp4.
     */
    public final String getMimeType() {
        StreamType streamType = this.streamType;
        String mimeType;
        switch (streamType) {
            case SMOOTH:
            case SMOOTH_PLAYREADY:
                mimeType = "application/vnd.ms-sstr+xml";
                break;
            case HLS:
                mimeType = "application/vnd.apple.mpegurl";
                break;
            case DASH:
            case DASH_PLAYREADY:
            case DASH_WIDEVINE:
                mimeType = "application/dash+xml";
                break;
            default:
                mimeType = "video/mp4";
                break;
        }
        return mimeType;
    }

    /**
     * Copies each argument into its field unchanged; paused here is only the starting value.
     */
    public BaseStream(@NotNull StreamInfo streamInfo, @NotNull StreamType streamType, @NotNull StreamType castStreamType, @NotNull SessionService zapiClient, boolean startAtBeginning, boolean isLive, @Nullable Long startTime, boolean isRecording, @Nullable Tracking.TrackingObject trackingObject, @Nullable org.joda.time.Duration duration, long offset, @Nullable String programId, boolean paused, boolean castable, boolean seekable) {
        super();
        this.streamInfo = streamInfo;
        this.streamType = streamType;
        this.castStreamType = castStreamType;
        this.zapiClient = zapiClient;
        this.startAtBeginning = startAtBeginning;
        this.live = isLive;
        this.startTime = startTime;
        this.recording = isRecording;
        this.trackingObject = trackingObject;
        this.duration = duration;
        this.offset = offset;
        this.programId = programId;
        this.paused = paused;
        this.castable = castable;
        this.seekable = seekable;
    }

    // Kotlin default-argument constructor; each mask bit marks a parameter that takes its default
    public BaseStream(StreamInfo streamInfo, StreamType streamType, StreamType castStreamType, SessionService zapiClient, boolean startAtBeginning, boolean isLive, Long startTime, boolean isRecording, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, long offset, String programId, boolean paused, boolean castable, boolean seekable, int mask) {
        // Defaults are startAtBeginning true, isLive, isRecording and seekable false, offset -1,
        // and null for startTime, trackingObject, duration and programId; for example mask 0x410
        // sets startAtBeginning to true and offset to -1 and keeps every other argument.
        this(streamInfo, streamType, castStreamType, zapiClient,
                (mask & 0x10) != 0 ? true : startAtBeginning,
                (mask & 0x20) != 0 ? false : isLive,
                (mask & 0x40) != 0 ? (Long) null : startTime,
                (mask & 0x80) != 0 ? false : isRecording,
                (mask & 0x100) != 0 ? (Tracking.TrackingObject) null : trackingObject,
                (mask & 0x200) != 0 ? (org.joda.time.Duration) null : duration,
                (mask & 0x400) != 0 ? -1 : offset,
                (mask & 0x800) != 0 ? (String) null : programId,
                paused, castable,
                (mask & 0x4000) != 0 ? false : seekable);
    }
}
