/*
 * Pairs one recording with its series, parsed from the JSON keys "recording" and "series", on top
 * of the PlaylistDurationResponse fields. Both objects travel through a Parcel as nested
 * Parcelables, written and read in the order recording, then series.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SeriesInfo;

@SuppressWarnings("unused")
public class RecordingResponse extends PlaylistDurationResponse implements Parcelable {

    @SerializedName("recording")
    private RecordingInfo recording;

    @SerializedName("series")
    private SeriesInfo series;

    public RecordingInfo getRecording() {
        return recording;
    }

    public SeriesInfo getSeries() {
        return series;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the data, so either field may be null and
        // is read back as null.
        dest.writeParcelable(this.recording, flags);
        dest.writeParcelable(this.series, flags);
    }

    public RecordingResponse() {
    }

    protected RecordingResponse(Parcel in) {
        super(in);
        // Each read uses its model's class loader so the named class can be found; swapping these
        // two reads would mismatch the stream.
        this.recording = in.readParcelable(RecordingInfo.class.getClassLoader());
        this.series = in.readParcelable(SeriesInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordingResponse> CREATOR = new Creator<RecordingResponse>() {
        @Override
        public RecordingResponse createFromParcel(Parcel source) {
            return new RecordingResponse(source);
        }

        @Override
        public RecordingResponse[] newArray(int size) {
            return new RecordingResponse[size];
        }
    };
}
