/*
 * Holds the token of one film trailer, read by Gson from the token key, and sends it through a
 * Parcel as a single string.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Trailer of a film as served; the token is what a trailer watch request sends.
 */
public class TvodTrailer implements Parcelable {
    @SerializedName("token")
    public final String token;

    public TvodTrailer(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
    }

    /**
     * Reads the one string that writeToParcel wrote; a token written as null comes back as null.
     */
    protected TvodTrailer(Parcel in) {
        this.token = in.readString();
    }

    public static final Creator<TvodTrailer> CREATOR = new Creator<TvodTrailer>() {
        @Override
        public TvodTrailer createFromParcel(Parcel source) {
            return new TvodTrailer(source);
        }

        @Override
        public TvodTrailer[] newArray(int size) {
            return new TvodTrailer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
