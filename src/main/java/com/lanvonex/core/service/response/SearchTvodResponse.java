/*
 * Holds the TVOD films from the JSON key "films" and carries them through a Parcel after the
 * ZapiResponse fields. The list is final and is set once, by either the list constructor or the
 * Parcel constructor.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.TvodFilm;

import java.io.Serializable;
import java.util.List;

public class SearchTvodResponse extends ZapiResponse implements Serializable {

    public static final String SEARCH_TVOD = "tvod";

    @SerializedName("films")
    private final List<TvodFilm> films;

    public SearchTvodResponse(List<TvodFilm> films) {
        this.films = films;
    }

    public List<TvodFilm> getFilms() {
        return films;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(films);
    }

    protected SearchTvodResponse(Parcel in) {
        super(in);
        // Rebuilds each film with TvodFilm.CREATOR from the position writeToParcel used; a null
        // list stays null.
        this.films = in.createTypedArrayList(TvodFilm.CREATOR);
    }

    public static final Parcelable.Creator<SearchTvodResponse> CREATOR = new Parcelable.Creator<SearchTvodResponse>() {
        @Override
        public SearchTvodResponse createFromParcel(Parcel source) {
            return new SearchTvodResponse(source);
        }

        @Override
        public SearchTvodResponse[] newArray(int size) {
            return new SearchTvodResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
