/*
 * Adapts a rented film to the ProgramBaseInfo interface using only a title and a duration. Every
 * other accessor returns a fixed null, zero or false, so code that reads it as a program sees no
 * start or end time, no series, no logo or cid, zero progress and no recording-based hiding.
 * Parceling stores the title and the duration as milliseconds.
 */
package com.lanvonex.core.model;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TvodFilmRentalInfo implements ProgramBaseInfo {
    private final String title;
    private final Duration duration;

    public TvodFilmRentalInfo(String title, Duration duration) {
        this.title = title;
        this.duration = duration;
    }

    /**
     * A rental has no schedule here, so both start and end are null; callers that compute times
     * must handle null.
     */
    @Override
    public DateTime getStartDateTime() {
        return null;
    }

    @Override
    public DateTime getEndDateTime() {
        return null;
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
        return null;
    }

    @Override
    public Duration getDuration() {
        return duration;
    }

    /**
     * Zero is returned for both the series id and the program id.
     */
    @Override
    public int getSeriesId() {
        return 0;
    }

    @Override
    public long getProgramId() {
        return 0;
    }

    @Override
    public float getProgress() {
        return 0F;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getDetailImageUrl(String containerBaseUrl, String plusRes) {
        return null;
    }

    @Override
    public boolean isSeriesRecordingEligible() {
        return false;
    }

    @Override
    public String getCid() {
        return null;
    }

    @Override
    public boolean hideUnlessRecording() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // Duration is flattened to milliseconds; the Parcel constructor rebuilds it with new
        // Duration(millis), so 90 minutes travels as 5400000.
        dest.writeLong(this.duration.getMillis());
    }

    protected TvodFilmRentalInfo(Parcel in) {
        this.title = in.readString();
        this.duration = new Duration(in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TvodFilmRentalInfo> CREATOR = new Creator<TvodFilmRentalInfo>() {
        @Override
        public TvodFilmRentalInfo createFromParcel(Parcel source) {
            return new TvodFilmRentalInfo(source);
        }

        @Override
        public TvodFilmRentalInfo[] newArray(int size) {
            return new TvodFilmRentalInfo[size];
        }
    };
}
