/*
 * Adapts a video that has only a title, subtitle, logo, image token and duration to the
 * ProgramBaseInfo contract. Every schedule, series, recording and progress query answers null,
 * zero or false. The image token is used only to build detail image URLs. All five fields cross a
 * Parcel in a fixed order that the protected constructor reads back.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class AvodVideoInfo implements ProgramBaseInfo {
    private final String title;
    private final String subtitle;
    private final String logo;
    private final String imageToken;
    private final Duration duration;

    public AvodVideoInfo(String title, String subtitle, String logo, String imageToken, Duration duration) {
        this.title = title;
        this.subtitle = subtitle;
        this.logo = logo;
        this.imageToken = imageToken;
        this.duration = duration;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getEpisodeTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public DateTime getStartDateTime() {
        return null; //no start
    }

    @Override
    public DateTime getEndDateTime() {
        return null;
    }

    @Override
    public boolean hideUnlessRecording() {
        return false;
    }

    @Override
    public String getCid() {
        return null;
    }

    @Override
    public int getSeriesId() {
        return 0;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return false;
    }

    @Override
    public long getProgramId() {
        return 0; //no program
    }

    /**
     * Joins the CDN base, image token and size into a path: for cdnUrl "c", token "t" and size
     * "big" the result is "c/t/format_big.jpg". A null or empty base or size gives null instead of
     * a partial URL.
     */
    @Override
    public String getDetailImageUrl(String cdnUrl, String detailImageSize) {
        if (TextUtils.isEmpty(cdnUrl) || TextUtils.isEmpty(detailImageSize)) {
            return null;
        }
        return cdnUrl + "/" + imageToken + "/format_" + detailImageSize + ".jpg";
    }

    @Override
    public Duration getDuration() {
        return duration;
    }

    @Override
    public float getProgress() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.logo);
        dest.writeString(this.imageToken);
        // Duration is flattened to milliseconds, and the Parcel constructor rebuilds it with new
        // Duration(millis).
        dest.writeLong(this.duration.getMillis());
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel holds values by
     * position. Reordering either side would shift strings into the wrong fields.
     */
    protected AvodVideoInfo(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.logo = in.readString();
        this.imageToken = in.readString();
        this.duration = new Duration(in.readLong());
    }

    public static final Creator<AvodVideoInfo> CREATOR = new Creator<AvodVideoInfo>() {
        @Override
        public AvodVideoInfo createFromParcel(Parcel source) {
            return new AvodVideoInfo(source);
        }

        @Override
        public AvodVideoInfo[] newArray(int size) {
            return new AvodVideoInfo[size];
        }
    };
}
