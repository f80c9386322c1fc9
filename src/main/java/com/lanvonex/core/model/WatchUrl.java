/*
 * Holds one stream source read by Gson from url, license_url and maxrate, copies it through a
 * Parcel, and compares sources only by maxrate.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One source of a stream ("watch_urls" of a watch answer): its address, the licence server for
 * its DRM and its maximum bitrate. The natural order is by bitrate, lowest first.
 */
public class WatchUrl implements Parcelable, Comparable<WatchUrl> {

    @SerializedName("url")
    private String url;

    @SerializedName("license_url")
    private String licenseUrl;

    /**
     * Has no getter; within this class maxrate is used only for comparing and for the Parcel.
     */
    @SerializedName("maxrate")
    private int maxrate;

    public WatchUrl(String url, String licenseUrl, int maxrate) {
        this.url = url;
        this.licenseUrl = licenseUrl;
        this.maxrate = maxrate;
    }

    public String getUrl() {
        return url;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    @Override
    public int compareTo(WatchUrl other) {
        // Integer.compare avoids the overflow that a subtraction could cause. For example, maxrate
        // 800 against 3000 gives a negative result, so the 800 source sorts first. Equal rates
        // compare as 0 even when the urls differ.
        return Integer.compare(maxrate, other.maxrate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.licenseUrl);
        dest.writeInt(this.maxrate);
    }

    protected WatchUrl(Parcel in) {
        this.url = in.readString();
        this.licenseUrl = in.readString();
        this.maxrate = in.readInt();
    }

    public static final Creator<WatchUrl> CREATOR = new Creator<WatchUrl>() {
        @Override
        public WatchUrl createFromParcel(Parcel source) {
            return new WatchUrl(source);
        }

        @Override
        public WatchUrl[] newArray(int size) {
            return new WatchUrl[size];
        }
    };
}
