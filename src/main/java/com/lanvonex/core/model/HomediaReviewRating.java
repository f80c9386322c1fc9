/*
 * Parcelable, Gson-mapped wrapper around one public final stars string. writeToParcel and the
 * protected Parcel constructor move just that string, so a parcel round trip keeps it, null
 * included. CREATOR hands unparcelling to that constructor.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Review rating of a film as served; stars is a number in text form, e.g. "3.5", or empty.
 */
public class HomediaReviewRating implements Parcelable {
    @SerializedName("stars")
    public final String stars;

    public HomediaReviewRating(String stars) {
        this.stars = stars;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor in the same order,
        // or the values read back shift.
        dest.writeString(this.stars);
    }

    protected HomediaReviewRating(Parcel in) {
        this.stars = in.readString();
    }

    public static final Creator<HomediaReviewRating> CREATOR = new Creator<HomediaReviewRating>() {
        @Override
        public HomediaReviewRating createFromParcel(Parcel source) {
            return new HomediaReviewRating(source);
        }

        @Override
        public HomediaReviewRating[] newArray(int size) {
            return new HomediaReviewRating[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
