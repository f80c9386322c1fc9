/*
 * Holds the recommended programs listed under the JSON key "recommendations" and round-trips them
 * through a Parcel. The ZapiResponse fields are written first and the typed list after them.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramInfo;

import java.io.Serializable;
import java.util.List;

public class RecommendationsResponse extends ZapiResponse implements Serializable {

    @SerializedName(value = "recommendations")
    private List<ProgramInfo> recommendations;

    public List<ProgramInfo> getRecommendations() {
        return recommendations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(recommendations);
    }

    protected RecommendationsResponse(Parcel in) {
        super(in);
        // Must read exactly what writeToParcel wrote, in the same position after super(in); a null
        // list stays null.
        this.recommendations = in.createTypedArrayList(ProgramInfo.CREATOR);
    }

    public static final Parcelable.Creator<RecommendationsResponse> CREATOR = new Parcelable.Creator<RecommendationsResponse>() {
        @Override
        public RecommendationsResponse createFromParcel(Parcel source) {
            return new RecommendationsResponse(source);
        }

        @Override
        public RecommendationsResponse[] newArray(int size) {
            return new RecommendationsResponse[size];
        }
    };

    public RecommendationsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
