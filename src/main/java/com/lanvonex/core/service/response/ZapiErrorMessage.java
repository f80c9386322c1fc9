/*
 * Wraps the single error text found under the JSON key login, and serves as the errors object of
 * ZapiErrorResponse. toString returns that text as it is. equals and hashCode treat null as a
 * value of its own, so two messages that are both null are equal and hash to 0. It parcels as one
 * string.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ZapiErrorMessage implements Parcelable {

    public ZapiErrorMessage(final String error) {
        this.login = error;
    }

    @SerializedName("login")
    public final String login;

    @Override
    public String toString() {
        return login;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ZapiErrorMessage that = (ZapiErrorMessage) o;

        // A null text equals only another null text; otherwise String.equals decides.
        return login != null ? login.equals(that.login) : that.login == null;

    }

    @Override
    public int hashCode() {
        return login != null ? login.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.login);
    }

    /**
     * for Parcelable
     *
     * @param in the Parcel containing the stream, the {@link ZapiErrorMessage} will be constructed from
     */
    protected ZapiErrorMessage(final Parcel in) {
        // Reads the one string written by writeToParcel; a null written there comes back as null.
        this.login = in.readString();
    }

    public static final Parcelable.Creator<ZapiErrorMessage> CREATOR = new Parcelable.Creator<ZapiErrorMessage>() {
        public ZapiErrorMessage createFromParcel(Parcel source) {
            return new ZapiErrorMessage(source);
        }

        public ZapiErrorMessage[] newArray(int size) {
            return new ZapiErrorMessage[size];
        }
    };
}
