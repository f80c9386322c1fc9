/*
 * Describes a failed API call. Gson fills the HTTP status, an internal code, the error message and
 * several counters and PIN lock values, or the app builds one directly through the constructors.
 * Every numeric field starts at -1, so -1 reads as not sent. isTimeoutError decides from the
 * stored throwable when there is one, and from the internal code otherwise. equals and hashCode
 * look only at status, code, message and throwable. Parcelling writes ten values in a fixed order
 * that the Parcel constructor mirrors.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ZapiErrorResponse implements Parcelable {

    /**
     * Leaves httpStatus at -1 and wraps the text in a ZapiErrorMessage.
     */
    public ZapiErrorResponse(final int internalCode, final String error) {
        this.errorMessage = new ZapiErrorMessage(error);
        this.internalCode = internalCode;
    }

    public ZapiErrorResponse(final int internalCode, final String errorMessage, final int httpStatus) {
        this.errorMessage = new ZapiErrorMessage(errorMessage);
        this.internalCode = internalCode;
        this.httpStatus = httpStatus;
    }

    /**
     * Leaves errorMessage null and httpStatus at -1, so toString prints errorMessage: null.
     */
    public ZapiErrorResponse(final int internalCode) {
        this.internalCode = internalCode;
    }

    @SerializedName("http_status")
    private int httpStatus = -1;

    @SerializedName("internal_code")
    private int internalCode = -1;

    @SerializedName("errors")
    private ZapiErrorMessage errorMessage;

    @SerializedName("num_to_record")
    private int numToRecord = -1;

    @SerializedName("num_to_remove")
    private int numberOfRecordingsToRemove = -1;

    @SerializedName("attempts_left")
    private int pinAttemptsLeft = -1;

    @SerializedName("youth_protection_pin_required_until")
    private long pinRequiredUntilTimestampSeconds = -1;

    @SerializedName("locked_until")
    private long pinLockedUntilTimestampSeconds = -1;

    @SerializedName("total_locked_seconds")
    private long pinLockedTotalSeconds = -1;

    /**
     * No constructor here assigns it; only the Parcel constructor restores it, and otherwise it
     * stays null.
     */
    private Throwable throwable = null;

    public int getHttpStatus() {
        return httpStatus;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public ZapiErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public int getNumToRecord() {
        return numToRecord;
    }

    public int getNumberOfRecordingsToRemove() {
        return numberOfRecordingsToRemove;
    }

    public int getPinAttemptsLeft() {
        return pinAttemptsLeft;
    }

    public long getPinRequiredUntilTimestampSeconds() {
        return pinRequiredUntilTimestampSeconds;
    }

    public long getPinLockedUntilTimestampSeconds() {
        return pinLockedUntilTimestampSeconds;
    }

    public long getPinLockedTotalSeconds() {
        return pinLockedTotalSeconds;
    }

    public boolean isTimeoutError() {

        // With a throwable present only its cause is checked, and the internal code is ignored: a
        // cause that is an IOException, which includes SocketTimeoutException, makes this true.
        if (throwable != null) {
            return throwable.getCause() instanceof IOException
                    || throwable.getCause() instanceof SocketTimeoutException;
        }

        // Without a throwable, internal code 9000 or 9001 counts as a timeout; the default -1 does
        // not.
        return internalCode == 9000 || internalCode == 9001;
    }

    @Override
    public String toString() {
        return "httpStatus: " + httpStatus + ", internalCode: " + internalCode + ", errorMessage: "
                + (errorMessage == null ? "null" : errorMessage.toString()) + ", throwable: " + (throwable == null ? "null" : throwable.toString());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ZapiErrorResponse that = (ZapiErrorResponse) o;

        if (httpStatus != that.httpStatus) {
            return false;
        }
        if (internalCode != that.internalCode) {
            return false;
        }
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) {
            return false;
        }
        // Throwables compare with their own equals, which for exceptions that don't override it
        // means the same instance.
        return throwable != null ? throwable.equals(that.throwable) : that.throwable == null;

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the same four fields equals checks, with 0 for a null
        // message or throwable; status 404, code 7 and both null give 12531, then 388461, then
        // 12042291.
        int result = httpStatus;
        result = 31 * result + internalCode;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (throwable != null ? throwable.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order must match the Parcel constructor read for read; numberOfRecordingsToRemove
        // comes last, after the throwable and pinLockedTotalSeconds.
        dest.writeInt(this.httpStatus);
        dest.writeInt(this.internalCode);
        dest.writeParcelable(this.errorMessage, flags);
        dest.writeInt(this.numToRecord);
        dest.writeInt(this.pinAttemptsLeft);
        dest.writeLong(this.pinRequiredUntilTimestampSeconds);
        dest.writeLong(this.pinLockedUntilTimestampSeconds);
        // Throwable is Serializable, so it travels through Java serialization, and null is
        // accepted.
        dest.writeSerializable(this.throwable);
        dest.writeLong(this.pinLockedTotalSeconds);
        dest.writeInt(this.numberOfRecordingsToRemove);
    }

    protected ZapiErrorResponse(final Parcel in) {
        this.httpStatus = in.readInt();
        this.internalCode = in.readInt();
        this.errorMessage = in.readParcelable(ZapiErrorMessage.class.getClassLoader());
        this.numToRecord = in.readInt();
        this.pinAttemptsLeft = in.readInt();
        this.pinRequiredUntilTimestampSeconds = in.readLong();
        this.pinLockedUntilTimestampSeconds = in.readLong();
        this.throwable = (Throwable) in.readSerializable();
        this.pinLockedTotalSeconds = in.readLong();
        this.numberOfRecordingsToRemove = in.readInt();
    }

    public static final Creator<ZapiErrorResponse> CREATOR = new Creator<ZapiErrorResponse>() {
        public ZapiErrorResponse createFromParcel(final Parcel source) {
            return new ZapiErrorResponse(source);
        }

        public ZapiErrorResponse[] newArray(final int size) {
            return new ZapiErrorResponse[size];
        }
    };
}
