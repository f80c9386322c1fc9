/*
 * Holds a film category's id and display name, filled from JSON by Gson and passed between Android
 * components as a Parcel whose two strings are written and read in the same order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TvodCategory implements Parcelable {
    @SerializedName("id")
    public final String id;
    @SerializedName("name")
    public final String name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first and name second; the Parcel constructor reads them back in that
        // order.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected TvodCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<TvodCategory> CREATOR = new Creator<TvodCategory>() {
        @Override
        public TvodCategory createFromParcel(Parcel source) {
            return new TvodCategory(source);
        }

        @Override
        public TvodCategory[] newArray(int size) {
            return new TvodCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
