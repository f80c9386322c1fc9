/*
 * Base class for API replies: a success flag read from JSON, plus an error and raw JSON text that
 * callers set afterwards through the setters. WatchResponse extends it. writeToParcel and the
 * Parcel constructor must stay in step, and subclasses rely on this because they call super first
 * and then append their own fields.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ZapiResponse implements Parcelable {

    public ZapiResponse() { }

    public ZapiResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public ZapiErrorResponse getError() {
        return error;
    }

    public String getJson() {
        return json;
    }

    public void setError(ZapiErrorResponse error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.error, flags);
        dest.writeString(this.json);
    }

    @SerializedName("success")
    private boolean success;

    /**
     * Has no SerializedName key; setError assigns it.
     */
    private ZapiErrorResponse error;

    private String json;

    protected ZapiResponse(Parcel in) {
        this.success = in.readByte() != 0;
        this.error = in.readParcelable(ZapiErrorResponse.class.getClassLoader());
        this.json = in.readString();
    }

    public static final Parcelable.Creator<ZapiResponse> CREATOR = new Parcelable.Creator<ZapiResponse>() {
        @Override
        public ZapiResponse createFromParcel(Parcel source) {
            return new ZapiResponse(source);
        }

        @Override
        public ZapiResponse[] newArray(int size) {
            return new ZapiResponse[size];
        }
    };

}
