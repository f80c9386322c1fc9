/*
 * Wraps the ProgramInfo objects found under the JSON key "programs" and carries them across a
 * Parcel after the ZapiResponse fields. The Parcel constructor reads the list right after
 * super(in), which matches the order in which writeToParcel writes it.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.ProgramInfo;

import java.util.List;

public class PowerDetailsResponse extends ZapiResponse {

    /**
     * Has no initial value, so it stays null until Gson or the Parcel constructor fills it.
     */
    @SerializedName(value = "programs")
    private List<ProgramInfo> programInfoList;

    public List<ProgramInfo> getProgramInfoList() {
        return programInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(programInfoList);
    }

    public PowerDetailsResponse() {
    }

    protected PowerDetailsResponse(Parcel in) {
        super(in);
        // ProgramInfo.CREATOR rebuilds each element; a list written as null is read back as null.
        this.programInfoList = in.createTypedArrayList(ProgramInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PowerDetailsResponse> CREATOR =
            new Parcelable.Creator<PowerDetailsResponse>() {
                @Override
                public PowerDetailsResponse createFromParcel(Parcel source) {
                    return new PowerDetailsResponse(source);
                }

                @Override
                public PowerDetailsResponse[] newArray(int size) {
                    return new PowerDetailsResponse[size];
                }
            };
}
