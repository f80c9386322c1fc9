/*
 * Describes one rentable film version as Gson reads it from the rental keys, and carries all six
 * fields through a Parcel. Instances come only from Gson or from a Parcel, because the class has
 * no public constructor.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.Duration;

/**
 * One rentable version of a film (its quality and price). The token and availability token name
 * it in the rental call zapi/vod/rentals/{video_token}/{availability_token}.
 */
public class TvodVideo implements Parcelable {
    @SerializedName("token")
    public final String token;
    @SerializedName("availability_token")
    public final String availabilityToken;
    @SerializedName("quality")
    public final String quality;
    /**
     * The amount is in the unit named by currency.
     */
    @SerializedName("price")
    public final float price;
    @SerializedName("currency")
    public final String currency;
    /**
     * Stored as whole seconds; getRentalPeriod turns the value into a Duration.
     */
    @SerializedName("rental_period_in_seconds")
    public final int rentalPeriodInSec;

    /**
     * For example, 172800 seconds gives a Duration of 48 hours, and 0 gives a zero Duration.
     */
    public Duration getRentalPeriod() {
        return Duration.standardSeconds(rentalPeriodInSec);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes follow the read order of the Parcel constructor; changing one side without
        // the other shifts every later field.
        dest.writeString(this.token);
        dest.writeString(this.availabilityToken);
        dest.writeString(this.quality);
        dest.writeFloat(this.price);
        dest.writeString(this.currency);
        dest.writeInt(this.rentalPeriodInSec);
    }

    protected TvodVideo(Parcel in) {
        this.token = in.readString();
        this.availabilityToken = in.readString();
        this.quality = in.readString();
        this.price = in.readFloat();
        this.currency = in.readString();
        this.rentalPeriodInSec = in.readInt();
    }

    public static final Creator<TvodVideo> CREATOR = new Creator<TvodVideo>() {
        @Override
        public TvodVideo createFromParcel(Parcel source) {
            return new TvodVideo(source);
        }

        @Override
        public TvodVideo[] newArray(int size) {
            return new TvodVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
