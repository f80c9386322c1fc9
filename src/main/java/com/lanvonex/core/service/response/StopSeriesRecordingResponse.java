/*
 * Reports the result of stopping a series recording, on top of the PlaylistDurationResponse
 * fields. It holds how many recordings were deleted, from the JSON key "num_deleted", and an async
 * flag. Both values go through a Parcel after the parent's fields, with the count first.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StopSeriesRecordingResponse extends PlaylistDurationResponse implements Parcelable {

    @SerializedName(value = "num_deleted")
    private int recordingsRemoved;
    private boolean async;

    public int getRecordingsRemoved() {
        return recordingsRemoved;
    }

    public boolean isAsync() {
        return async;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.recordingsRemoved);
        // The flag is written as a single byte: 1 for true and 0 for false.
        dest.writeByte(this.async ? (byte) 1 : (byte) 0);
    }

    public StopSeriesRecordingResponse() {
    }

    protected StopSeriesRecordingResponse(Parcel in) {
        super(in);
        this.recordingsRemoved = in.readInt();
        // Any nonzero byte reads as true, so a written 1 restores true and a written 0 restores
        // false.
        this.async = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StopSeriesRecordingResponse> CREATOR = new Parcelable.Creator<StopSeriesRecordingResponse>() {
        @Override
        public StopSeriesRecordingResponse createFromParcel(Parcel source) {
            return new StopSeriesRecordingResponse(source);
        }

        @Override
        public StopSeriesRecordingResponse[] newArray(int size) {
            return new StopSeriesRecordingResponse[size];
        }
    };
}
