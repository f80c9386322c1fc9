/*
 * Minimal reply that Gson fills with only the success key, with no error or JSON fields. It
 * parcels as a single byte. The no-argument constructor is protected, so code outside the package
 * and its subclasses gets instances from Gson or CREATOR.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ZapiSuccessResponse implements Parcelable {

    @SerializedName("success")
    private boolean success;

    protected ZapiSuccessResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    /**
     * for Parcelable
     *
     * @param in the Parcel containing the stream, the {@link ZapiSuccessResponse} will be constructed from
     */
    protected ZapiSuccessResponse(final Parcel in) {
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ZapiSuccessResponse> CREATOR = new Parcelable.Creator<ZapiSuccessResponse>() {
        public ZapiSuccessResponse createFromParcel(Parcel in) {
            return new ZapiSuccessResponse(in);
        }

        public ZapiSuccessResponse[] newArray(int size) {
            return new ZapiSuccessResponse[size];
        }
    };
}
