/*
 * Holds one recording as received from JSON through Gson's field annotations, and exposes it
 * through the ProgramBaseInfo contract with Android Parcel support. Start, end and playback
 * position arrive as strings, and the date-valued getters run them through DateFormatter.
 * Progress, duration and resume offset are all derived from those parsed dates. Every field is
 * final, whether it is set by the public constructor, by Gson or by the Parcel constructor, and
 * that constructor must read fields in exactly the order writeToParcel writes them. equals and
 * hashCode cover all sixteen fields.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.DateFormatter;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class RecordingInfo implements ProgramBaseInfo {

    /**
     * Android rebuilds instances from a parcel through this public static CREATOR, which hands the
     * parcel to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<RecordingInfo> CREATOR = new Parcelable.Creator<RecordingInfo>() {
        @Override
        public RecordingInfo createFromParcel(Parcel in) {
            return new RecordingInfo(in);
        }

        @Override
        public RecordingInfo[] newArray(int size) {
            return new RecordingInfo[size];
        }
    };
    @SerializedName("id")
    private final long id;
    @SerializedName("cid")
    private final String cid;
    @SerializedName("start")
    private final String start;
    @SerializedName("end")
    private final String end;
    @SerializedName("program_id")
    private final long programId;
    @SerializedName("title")
    private final String title;
    @SerializedName("episode_title")
    private final String episodeTitle;
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("image_url_640x360")
    private final String imageUrlLarge;
    @SerializedName("position")
    private final String position;
    @SerializedName("partial")
    private final boolean partial;
    @SerializedName("level")
    private final String level;
    @SerializedName("image_token")
    private final String imageToken;
    @SerializedName("tv_series_id")
    private final int tvSeriesId;
    @SerializedName("series_recording_eligible")
    private final boolean isSeriesRecordingEligible;
    /**
     * expiration has no SerializedName annotation, so Gson matches it to a JSON key equal to the
     * field name unless the Gson instance sets a different naming policy.
     */
    private final String expiration;

    /**
     * Stores every argument as given with no checks, so null strings are kept and only matter when
     * a getter such as a date getter uses them.
     */
    public RecordingInfo(long id, String cid, String start, String end, long programId, String title,
                         String episodeTitle, String imageUrl, String imageUrlLarge,
                         String position, boolean partial, String level, String imageToken, int tvSeriesId,
                         boolean isSeriesRecordingEligible, String expiration) {
        this.id = id;
        this.cid = cid;
        this.start = start;
        this.end = end;
        this.programId = programId;
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.imageUrl = imageUrl;
        this.imageUrlLarge = imageUrlLarge;
        this.position = position;
        this.partial = partial;
        this.level = level;
        this.imageToken = imageToken;
        this.tvSeriesId = tvSeriesId;
        this.isSeriesRecordingEligible = isSeriesRecordingEligible;
        this.expiration = expiration;
    }

    @Override
    public String getDetailImageUrl(String url, String imageSize) {
        // falls back to the plain image url when no base url or token is available
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imageToken)) {
            return imageUrl;
        } else {
            // Example: url "B", token "T" and imageSize "640x360" give "B/T/format_640x360.jpg";
            // the caller supplies the base and size, while the token comes from this recording.
            return url + "/" + imageToken + "/format_" + imageSize + ".jpg";
        }
    }

    @Override
    public String getLogo() {
        // A recording carries no logo of its own, so callers of the shared contract always get
        // null here.
        return null;
    }

    @Override
    public int getSeriesId() {
        return tvSeriesId;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return this.isSeriesRecordingEligible;
    }

    @Override
    public boolean hideUnlessRecording() {
        return false;
    }

    @Override
    public long getProgramId() {
        return programId;
    }

    /**
     * Raw start string as received; getStartDateTime gives the parsed form.
     */
    @Deprecated
    public String getStart() {
        return start;
    }

    public long getId() {
        return id;
    }

    @Deprecated
    public String getEnd() {
        return end;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The subtitle is the episode title, so getSubtitle and getEpisodeTitle return the same value.
     */
    @Override
    public String getSubtitle() {
        return episodeTitle;
    }

    @Override
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    /**
     * Parses the stored string on every call and caches nothing, so repeated calls repeat the
     * parse; getEndDateTime and getPositionDateTime work the same way.
     */
    @Override
    public DateTime getStartDateTime() {
        return DateFormatter.Companion.formatDate(start);
    }

    @Override
    public DateTime getEndDateTime() {
        return DateFormatter.Companion.formatDate(end);
    }

    @Deprecated
    public String getPosition() {
        return position;
    }

    public DateTime getPositionDateTime() {
        return DateFormatter.Companion.formatDate(position);
    }

    public String getLevel() {
        return level;
    }

    public boolean isPartial() {
        return partial;
    }

    public int getTvSeriesId() {
        return tvSeriesId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public String getImageToken() {
        return imageToken;
    }

    /**
     * Fraction of the recording already played, computed as (position - start) / (end - start) in
     * milliseconds. Example: start 20:00, end 21:00, position 20:15 gives 900000 / 3600000 = 0.25.
     * Returns 0 when the start lies in the future or no position date is available. The result is
     * not clamped, so a position after the end yields more than 1.
     */
    @Override
    public float getProgress() {
        DateTime start = getStartDateTime();
        DateTime position = getPositionDateTime();
        if (start.isAfterNow() || position == null) {
            return 0;
        }
        DateTime end = getEndDateTime();
        // The cast to float makes this a floating-point division; dividing two longs would
        // truncate every position before the end to 0.
        return (position.getMillis() - start.getMillis()) /
                (float) (end.getMillis() - start.getMillis());
    }

    @Override
    public Duration getDuration() {
        // Joda Duration from start to end; a 20:00 to 21:30 recording gives 5400000 ms.
        return new Duration(getStartDateTime(), getEndDateTime());
    }

    /**
     * Offset from the start at which playback resumes. Example: start 20:00, end 21:00, position
     * 20:40 gives 2400000 ms. A missing position yields 0.
     */
    public long getRecordingPositionInMillis() {
        DateTime positionDateTime = getPositionDateTime();
        if (positionDateTime == null) {
            return 0;
        }
        // !isBefore covers both equal and later, so a position exactly at the end also returns 0,
        // the same as having no position.
        if (!positionDateTime.isBefore(getEndDateTime())) {
            return 0;
        }
        return new Duration(getStartDateTime(), positionDateTime).getMillis();
    }

    public String getExpiration() {
        return expiration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel layout, and the Parcel constructor reads in the same
     * sequence, so adding, removing or reordering a field must change both. Booleans go out as one
     * byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.cid);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeLong(this.programId);
        dest.writeString(this.title);
        dest.writeString(this.episodeTitle);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageUrlLarge);
        dest.writeString(this.position);
        dest.writeByte(this.partial ? (byte) 1 : (byte) 0);
        dest.writeString(this.level);
        dest.writeString(this.imageToken);
        dest.writeInt(this.tvSeriesId);
        dest.writeByte(this.isSeriesRecordingEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.expiration);
    }

    protected RecordingInfo(Parcel in) {
        this.id = in.readLong();
        this.cid = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.programId = in.readLong();
        this.title = in.readString();
        this.episodeTitle = in.readString();
        this.imageUrl = in.readString();
        this.imageUrlLarge = in.readString();
        this.position = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written for the flag.
        this.partial = in.readByte() != 0;
        this.level = in.readString();
        this.imageToken = in.readString();
        this.tvSeriesId = in.readInt();
        this.isSeriesRecordingEligible = in.readByte() != 0;
        this.expiration = in.readString();
    }

    /**
     * Compares all sixteen fields, primitives with == and strings through Objects.equals so that
     * null matches null. The exact-class check means a subclass instance never equals a
     * RecordingInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordingInfo that = (RecordingInfo) o;
        return id == that.id &&
                programId == that.programId &&
                partial == that.partial &&
                tvSeriesId == that.tvSeriesId &&
                isSeriesRecordingEligible == that.isSeriesRecordingEligible &&
                Objects.equals(cid, that.cid) &&
                Objects.equals(start, that.start) &&
                Objects.equals(end, that.end) &&
                Objects.equals(title, that.title) &&
                Objects.equals(episodeTitle, that.episodeTitle) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(imageUrlLarge, that.imageUrlLarge) &&
                Objects.equals(position, that.position) &&
                Objects.equals(level, that.level) &&
                Objects.equals(imageToken, that.imageToken) &&
                Objects.equals(expiration, that.expiration);
    }

    /**
     * Hashes the same sixteen fields that equals compares, which keeps equal objects on equal hash
     * codes; both lists must change together when a field is added.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, cid, start, end, programId, title, episodeTitle, imageUrl, imageUrlLarge,
                position, partial, level, imageToken, tvSeriesId, isSeriesRecordingEligible, expiration);
    }
}
