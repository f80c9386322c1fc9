/*
 * Carries one flag of a recording answer, read by Gson from series_recorded_asynchronously, and
 * passes it between Android components in a Parcel as a single byte.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The series part of a recording answer: whether the server records the series' other episodes
 * later, on its own, rather than with this answer.
 */
public class SeriesInfo implements Parcelable {

    public static final Parcelable.Creator<SeriesInfo> CREATOR = new Parcelable.Creator<SeriesInfo>() {
        @Override
        public SeriesInfo createFromParcel(Parcel in) {
            // Reads back the byte that writeToParcel wrote; any non-zero value counts as true.
            return new SeriesInfo(in.readByte() != 0);
        }

        @Override
        public SeriesInfo[] newArray(int size) {
            return new SeriesInfo[size];
        }
    };

    @SerializedName("series_recorded_asynchronously")
    public final boolean seriesRecordedAsynchronously;

    public SeriesInfo(boolean seriesRecordedAsynchronously) {
        this.seriesRecordedAsynchronously = seriesRecordedAsynchronously;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes into the Parcel as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (seriesRecordedAsynchronously ? 1 : 0));
    }
}
