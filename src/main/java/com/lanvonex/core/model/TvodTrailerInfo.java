/*
 * Lets a film trailer stand wherever a ProgramBaseInfo is expected, with only its title set. Only
 * the title goes through a Parcel, so a rebuilt instance returns the same value from every getter.
 */
package com.lanvonex.core.model;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * ProgramBaseInfo adapter for a film trailer. Only the title carries data; every other member
 * returns null, 0, or false.
 */
public class TvodTrailerInfo implements ProgramBaseInfo {
    private final String title;

    public TvodTrailerInfo(String title) {
        this.title = title;
    }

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
        // Returns null rather than a zero duration; code that takes this through ProgramBaseInfo
        // has to allow for null here, as it must for the start and end times.
        return null;
    }

    @Override
    public int getSeriesId() {
        return 0;
    }

    /**
     * Returns 0 for both the series id and the program id, because no program stands behind a
     * trailer.
     */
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

    /**
     * Ignores both arguments, because a trailer has no detail image.
     */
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

    /**
     * The title is the only state, so it is the only thing written; the protected constructor
     * reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    protected TvodTrailerInfo(Parcel in) {
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TvodTrailerInfo> CREATOR = new Creator<TvodTrailerInfo>() {
        @Override
        public TvodTrailerInfo createFromParcel(Parcel source) {
            return new TvodTrailerInfo(source);
        }

        @Override
        public TvodTrailerInfo[] newArray(int size) {
            return new TvodTrailerInfo[size];
        }
    };
}
