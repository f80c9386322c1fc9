/*
 * Extends the common zapi response with the wish list films and carries both through a Parcel,
 * with the parent's fields first.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.service.response.ZapiResponse;

import java.util.List;

/**
 * The TVOD wish list as zapi/vod/watch_list (and its add and remove calls) return it.
 */
public class WatchListResponse extends ZapiResponse {

    public static final Parcelable.Creator<WatchListResponse> CREATOR = new Parcelable.Creator<WatchListResponse>() {
        @Override
        public WatchListResponse createFromParcel(Parcel source) {
            return new WatchListResponse(source);
        }

        @Override
        public WatchListResponse[] newArray(int size) {
            return new WatchListResponse[size];
        }
    };

    @SerializedName("films")
    private List<TvodFilm> tvodWishlistFilms;

    public List<TvodFilm> getTvodWishlistFilms() {
        return tvodWishlistFilms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, matching super(in) in the Parcel constructor, so both sides
        // read in the same order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(tvodWishlistFilms);
    }

    public WatchListResponse() {
    }

    protected WatchListResponse(Parcel in) {
        super(in);
        // Builds a new list of films with TvodFilm.CREATOR; a list written as null comes back as
        // null.
        this.tvodWishlistFilms = in.createTypedArrayList(TvodFilm.CREATOR);
    }
}
