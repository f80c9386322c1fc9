/*
 * Holds an age rating for a film: the minimum age, an adult flag and a description. It is filled
 * by Gson from JSON or by the constructor, and passed between Android components as a Parcel.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TvodRating implements Parcelable {
    @SerializedName("age_limit")
    public final int ageLimit;
    @SerializedName("adult")
    public final boolean adult;
    @SerializedName("description")
    public final String description;

    public TvodRating(int ageLimit, boolean adult, String description) {
        this.ageLimit = ageLimit;
        this.adult = adult;
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ageLimit);
        // The adult flag travels as one byte, 1 or 0, and the Parcel constructor treats any
        // nonzero byte as true; the order ageLimit, adult, description must match the reads.
        dest.writeByte((byte) (this.adult ? 1 : 0));
        dest.writeString(this.description);
    }

    protected TvodRating(Parcel in) {
        this.ageLimit = in.readInt();
        this.adult = in.readByte() != 0;
        this.description = in.readString();
    }

    public static final Creator<TvodRating> CREATOR = new Creator<TvodRating>() {
        @Override
        public TvodRating createFromParcel(Parcel source) {
            return new TvodRating(source);
        }

        @Override
        public TvodRating[] newArray(int size) {
            return new TvodRating[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
