/*
 * Holds a snapshot of what a cast session is playing: channel, program, recording, stream and
 * up-next details, plus URLs, playback position, mode and a build timestamp. Callers fill a
 * CastMetaDataBuilder through its with methods in any order and call build, which stamps the
 * current time and passes everything to the package-private constructor. toJson hands the finished
 * object to a GsonParser and reparses the resulting string as an org.json JSONObject. The nested
 * data classes are value holders with final fields and no setters, and the builder takes each one
 * as a whole object.
 */
package com.lanvonex.mobile.models;

import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.service.GsonParser;
import com.lanvonex.mobile.models.settopbox.StreamMode;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is final and set only by the constructor; a field the builder never set stays null,
 * and currentTime stays 0.
 */
public class CastMetaData implements Serializable {
    private final NextData nextMetadata;
    private final ChannelData channel;
    private final StreamData stream;
    private final RecordingData recording;
    private final ProgramData program;
    private final String thumbnail;
    private final StreamInfo streamInfo;
    /**
     * Filled from the builder's licenseUrl, so withLicenseUrl is how a caller sets what
     * getMediaLaUrl returns.
     */
    private final String mediaLaUrl;
    /**
     * url, timestamp, mode, currentTime and streamType have no getters here; toJson is the only
     * member that passes them on.
     */
    private final String url;
    /**
     * Wall-clock epoch milliseconds read when build ran, not when the builder was created or
     * filled.
     */
    private final long timestamp;
    private final StreamMode mode;
    private final long currentTime;
    private final StreamType streamType;

    /**
     * Package-private, so outside this package the builder is the only way to create an instance;
     * arguments are stored as given, with no null checks or copies.
     */
    CastMetaData(NextData nextMetadata, ChannelData channel, StreamData stream, RecordingData recording,
            ProgramData program, String thumbnail, StreamInfo streamInfo, String mediaLaUrl, String url, long timestamp,
            StreamMode mode, long currentTime, StreamType streamType) {
        this.nextMetadata = nextMetadata;
        this.channel = channel;
        this.stream = stream;
        this.recording = recording;
        this.program = program;
        this.thumbnail = thumbnail;
        this.streamInfo = streamInfo;
        this.mediaLaUrl = mediaLaUrl;
        this.url = url;
        this.timestamp = timestamp;
        this.mode = mode;
        this.currentTime = currentTime;
        this.streamType = streamType;
    }

    public NextData getNextMetadata() {
        return nextMetadata;
    }

    public ChannelData getChannel() {
        return channel;
    }

    public StreamData getStream() {
        return stream;
    }

    public RecordingData getRecording() {
        return recording;
    }

    public ProgramData getProgram() {
        return program;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public String getMediaLaUrl() {
        return mediaLaUrl;
    }

    /**
     * Returns null rather than throwing when the converter's output cannot be parsed as a JSON
     * object, so callers need a null check. A null converter throws a NullPointerException at the
     * first line. The class literal is passed explicitly rather than the runtime class.
     */
    public JSONObject toJson(GsonParser converter) {
        String json = converter.toJson(this, CastMetaData.class);
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Each with call overwrites the previous value and returns the same builder for chaining. A
     * builder can be built more than once, giving objects that share every value except possibly
     * the timestamp.
     */
    public static class CastMetaDataBuilder {
        private ChannelData channel;
        private long currentTime;
        /**
         * Passed to the constructor in the mediaLaUrl position, so it is stored under that name in
         * the built object.
         */
        private String licenseUrl;
        private StreamMode mode;
        private NextData nextMetadata;
        private ProgramData program;
        private RecordingData recording;
        private StreamData stream;
        private StreamInfo streamInfo;
        private StreamType streamType;
        private String thumbnail;
        private String url;

        public CastMetaDataBuilder withMode(StreamMode mode) {
            this.mode = mode;
            return this;
        }

        public CastMetaDataBuilder withNext(NextData nextMetadata) {
            this.nextMetadata = nextMetadata;
            return this;
        }

        public CastMetaDataBuilder withChannel(ChannelData channel) {
            this.channel = channel;
            return this;
        }

        public CastMetaDataBuilder withStream(StreamData stream) {
            this.stream = stream;
            return this;
        }

        public CastMetaDataBuilder withRecording(RecordingData recording) {
            this.recording = recording;
            return this;
        }

        public CastMetaDataBuilder withProgram(ProgramData program) {
            this.program = program;
            return this;
        }

        public CastMetaDataBuilder withThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public CastMetaDataBuilder withStreamInfo(StreamInfo streamInfo) {
            this.streamInfo = streamInfo;
            return this;
        }

        public CastMetaDataBuilder withLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
            return this;
        }

        public CastMetaDataBuilder withUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Stored as currentTime in the built object; nothing here converts its unit, and it is 0
         * if never set.
         */
        public CastMetaDataBuilder withPosition(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public CastMetaDataBuilder withStreamType(StreamType streamType) {
            this.streamType = streamType;
            return this;
        }

        public CastMetaData build() {
            // Calendar.getInstance uses the default time zone, but getTimeInMillis is epoch-based,
            // so the zone does not change the stored value; for example, two builds one second
            // apart differ by about 1000.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            return new CastMetaData(nextMetadata, channel, stream, recording, program, thumbnail, streamInfo,
                    licenseUrl, url, timeInMillis, mode, currentTime, streamType);
        }
    }

    /**
     * Program details; id, start and end are boxed Longs, so each may be null.
     */
    public static class ProgramData implements Serializable {
        private final Long id;
        private final Long start;
        private final Long end;
        private final String title;
        private final String subtitle;

        public ProgramData(Long id, Long start, Long end, String title, String subtitle) {
            this.id = id;
            this.start = start;
            this.end = end;
            this.title = title;
            this.subtitle = subtitle;
        }

        public Long getId() {
            return id;
        }

        public Long getStart() {
            return start;
        }

        public Long getEnd() {
            return end;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    /**
     * Recording id and time span, stored as boxed Longs that may be null.
     */
    public static class RecordingData implements Serializable {
        private final Long id;
        private final Long start;
        private final Long end;

        public RecordingData(Long id, Long start, Long end) {
            this.id = id;
            this.start = start;
            this.end = end;
        }

        public Long getId() {
            return id;
        }

        public Long getStart() {
            return start;
        }

        public Long getEnd() {
            return end;
        }
    }

    /**
     * Only mode, start, end and the two paddings have getters; the snake_case fields such as
     * paused_at, offset and vast_url are read by no member here, so they leave the object only
     * through toJson's converter.
     */
    public static class StreamData implements Serializable {
        private final String mode;
        private final Long start;
        private final Long end;
        /**
         * The paddings are primitive doubles, so unlike start and end they can never be null.
         */
        private final double startPadding;
        private final double endPadding;
        private final Long paused_at;
        private final Long allowed_offset;
        private final boolean forward_seeking;
        private final Long offset;
        private final String brand_title;
        private final String brand_logo_token;
        private final String vast_url;

        public StreamData(String mode, Long start, Long end, double startPadding, double endPadding, Long paused_at,
                Long allowed_offset, boolean forward_seeking, Long offset, String brand_title, String brand_logo_token,
                String vast_url) {
            this.mode = mode;
            this.start = start;
            this.end = end;
            this.startPadding = startPadding;
            this.endPadding = endPadding;
            this.paused_at = paused_at;
            this.allowed_offset = allowed_offset;
            this.forward_seeking = forward_seeking;
            this.offset = offset;
            this.brand_title = brand_title;
            this.brand_logo_token = brand_logo_token;
            this.vast_url = vast_url;
        }

        public String getMode() {
            return mode;
        }

        public Long getStart() {
            return start;
        }

        public Long getEnd() {
            return end;
        }

        public double getStartPadding() {
            return startPadding;
        }

        public double getEndPadding() {
            return endPadding;
        }
    }

    /**
     * id and title have getters; logo_token has none and is read by no member here.
     */
    public static class ChannelData implements Serializable {
        private final String id;
        private final String title;
        private final String logo_token;

        public ChannelData(String id, String title, String logo_token) {
            this.id = id;
            this.title = title;
            this.logo_token = logo_token;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * type is a boxed Integer, so it may be null, and no code in this class interprets its values.
     */
    public static class NextData implements Serializable {
        private final Integer type;
        private final String title;
        private final String subtitle;

        public NextData(Integer type, String title, String subtitle) {
            this.type = type;
            this.title = title;
            this.subtitle = subtitle;
        }

        public Integer getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
