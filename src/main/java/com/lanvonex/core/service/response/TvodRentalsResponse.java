/*
 * Holds a list of TVOD film rentals from the JSON key "video_rentals" and passes it through a
 * Parcel after the ZapiResponse fields. The list is final and is set once, by either the default
 * constructor or the Parcel constructor.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.TvodFilmRental;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TvodRentalsResponse extends ZapiResponse implements Serializable {

    /**
     * Fixed so that Java serialization of this class stays compatible for as long as the value is
     * left unchanged.
     */
    private static final long serialVersionUID = -9064429909626913676L;

    public static final Parcelable.Creator<TvodRentalsResponse> CREATOR = new Parcelable.Creator<TvodRentalsResponse>() {
        @Override
        public TvodRentalsResponse createFromParcel(Parcel source) {
            return new TvodRentalsResponse(source);
        }

        @Override
        public TvodRentalsResponse[] newArray(int size) {
            return new TvodRentalsResponse[size];
        }
    };

    @SerializedName("video_rentals")
    private final List<TvodFilmRental> rentals;

    public List<TvodFilmRental> getRentals() {
        return rentals;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(rentals);
    }

    public TvodRentalsResponse() {
        // Starts empty so that a response built with the default constructor returns a list, not
        // null.
        rentals = new ArrayList<>();
    }

    protected TvodRentalsResponse(Parcel in) {
        super(in);
        // Reads the list from the position writeToParcel used; a list written as null comes back
        // as null, not as an empty list.
        this.rentals = in.createTypedArrayList(TvodFilmRental.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
