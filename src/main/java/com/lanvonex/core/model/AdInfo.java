/*
 * Carries two ad-request URLs, read by Gson from the vast_url and cast_vast_url keys, and passes
 * them between Android components as a Parcelable by writing and reading the two strings in the
 * same order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdInfo implements Parcelable {

    @SerializedName("vast_url")
    private String vastUrl;

    @SerializedName("cast_vast_url")
    private String castVastUrl;

    public AdInfo() {
        // Empty constructor for GSON.
    }

    public String getVastUrl() {
        return vastUrl;
    }

    public String getCastVastUrl() {
        return castVastUrl;
    }

    // CHECKSTYLE.OFF
    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // vastUrl is written first and must be read first in the Parcel constructor; either string
        // may be null.
        dest.writeString(this.vastUrl);
        dest.writeString(this.castVastUrl);
    }

    protected AdInfo(Parcel in) {
        this.vastUrl = in.readString();
        this.castVastUrl = in.readString();
    }

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
    // CHECKSTYLE.ON
}
