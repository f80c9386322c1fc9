/*
 * Pairs a tracking event name with its URL. Gson reads it from JSON through the serialized names,
 * and it travels between Android components as a Parcel.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackingUrlInfo implements Parcelable {
    @SerializedName("event")
    private final String event;
    @SerializedName("url")
    private final String url;

    public String getEvent() {
        return event;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, event then url, must match the Parcel constructor's read order, or the
        // two strings swap.
        dest.writeString(this.event);
        dest.writeString(this.url);
    }

    protected TrackingUrlInfo(Parcel in) {
        this.event = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the entry point Android uses to rebuild instances from a parcel.
     */
    public static final Creator<TrackingUrlInfo> CREATOR = new Creator<TrackingUrlInfo>() {
        @Override
        public TrackingUrlInfo createFromParcel(Parcel source) {
            return new TrackingUrlInfo(source);
        }

        @Override
        public TrackingUrlInfo[] newArray(int size) {
            return new TrackingUrlInfo[size];
        }
    };
}
