/*
 * Holds a list of AVOD videos from the JSON key "avod_videos" and carries it through a Parcel
 * after the ZapiResponse fields. It can be built only from an existing list or from a Parcel;
 * there is no no-argument constructor.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.AvodVideo;

import java.io.Serializable;
import java.util.List;

public class SearchAvodResponse extends ZapiResponse implements Serializable {

    public static final String SEARCH_AVOD = "avod";

    @SerializedName("avod_videos")
    private List<AvodVideo> avodVideos;

    /**
     * Keeps the given list as passed; null is accepted and stays null.
     */
    public SearchAvodResponse(List<AvodVideo> avodVideos) {
        this.avodVideos = avodVideos;
    }

    public List<AvodVideo> getAvodVideos() {
        return avodVideos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(avodVideos);
    }

    protected SearchAvodResponse(Parcel in) {
        super(in);
        // Reads the list from the position writeToParcel used, rebuilding each element with
        // AvodVideo.CREATOR.
        this.avodVideos = in.createTypedArrayList(AvodVideo.CREATOR);
    }

    public static final Parcelable.Creator<SearchAvodResponse> CREATOR = new Parcelable.Creator<SearchAvodResponse>() {
        @Override
        public SearchAvodResponse createFromParcel(Parcel source) {
            return new SearchAvodResponse(source);
        }

        @Override
        public SearchAvodResponse[] newArray(int size) {
            return new SearchAvodResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
