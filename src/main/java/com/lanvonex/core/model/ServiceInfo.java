/*
 * Holds the type string of one service, filled by Gson from the type key, and copies it across a
 * Parcel as one string.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A service of the catalog or of the account ("services" in both answers); its type names what
 * the account has subscribed to.
 */
public class ServiceInfo implements Parcelable {

    /**
     * Has no setter, and within this class only the Parcel constructor assigns it; otherwise it
     * holds what Gson wrote, or null.
     */
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected ServiceInfo(Parcel in) {
        this.type = in.readString();
    }

    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel source) {
            return new ServiceInfo(source);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };
}
