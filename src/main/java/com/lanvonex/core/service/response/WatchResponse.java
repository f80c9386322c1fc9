/*
 * Holds the reply to a watch request, read by Gson through the SerializedName keys, on top of the
 * success flag, error and JSON text kept by ZapiResponse. Both numeric fields default to -1, so a
 * key missing from the JSON stays recognisable, and getUsageLeft turns that into null. The object
 * moves between Android components as a Parcel. writeToParcel writes the parent's fields first and
 * then its own, and the Parcel constructor reads them back in exactly that order, so the two must
 * always change together.
 */
package com.lanvonex.core.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.model.StreamInfo;

import java.io.Serializable;

import org.joda.time.Duration;

public class WatchResponse extends ZapiResponse implements Serializable {

    @SerializedName("stream")
    private StreamInfo streamInfo;

    /**
     * Seconds of restricted use; the -1 default means the JSON carried no value.
     */
    @SerializedName("restricted_usage_expiration")
    private long usageLeftInSeconds = -1;

    /**
     * Stays at -1 unless the JSON carries the key, and its getter returns the raw number
     * unchanged.
     */
    @SerializedName("youth_protection_pin_required_at")
    private long pinRequiredAtTimestampInSeconds = -1;

    @SerializedName("register_timeshift_allowed")
    private boolean registerTimeshiftAllowed;

    @SerializedName("drm_limit_applied")
    private boolean drmLimitApplied;

    public WatchResponse() {
    }


    public boolean isRegisterTimeshiftAllowed() {
        return registerTimeshiftAllowed;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * Any negative value gives null, otherwise seconds become milliseconds: 90 becomes new
     * Duration(90000), which is ninety seconds.
     */
    public Duration getUsageLeft() {
        return usageLeftInSeconds < 0 ? null : new Duration(usageLeftInSeconds * 1000);
    }

    public long getPinRequiredAtTimestampInSeconds() {
        return pinRequiredAtTimestampInSeconds;
    }

    public boolean isDrmLimitApplied() {
        return drmLimitApplied;
    }

    @Override
    public String toString() {
        return "WatchResponse{" +
                "streamInfo=" + streamInfo +
                ", usageLeftInSeconds=" + usageLeftInSeconds +
                ", pinRequiredAtTimestampInSeconds=" + pinRequiredAtTimestampInSeconds +
                ", registerTimeshiftAllowed=" + registerTimeshiftAllowed +
                ", isDrmLimitApplied=" + drmLimitApplied +
                '}';
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so each read must match the
     * write order in writeToParcel.
     */
    public static final Parcelable.Creator<WatchResponse> CREATOR = new Parcelable.Creator<WatchResponse>() {
        public WatchResponse createFromParcel(Parcel in) {
            return new WatchResponse(in);
        }

        public WatchResponse[] newArray(int size) {
            return new WatchResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The parent's fields must go first, because the Parcel constructor calls super(in) before
        // it reads anything of its own.
        super.writeToParcel(out, flags);
        out.writeParcelable(this.streamInfo, flags);
        out.writeLong(this.usageLeftInSeconds);
        out.writeLong(this.pinRequiredAtTimestampInSeconds);
        // Each boolean is stored as an int, 1 or 0, and read back as true only when it equals 1.
        out.writeInt(this.drmLimitApplied ? 1 : 0);
        out.writeInt(this.registerTimeshiftAllowed ? 1 : 0);
    }

    /**
     * for Parcelable
     *
     * @param in the Parcel containing the stream, the {@link WatchResponse} will be constructed from
     */
    protected WatchResponse(final Parcel in) {
        super(in);
        this.streamInfo = (StreamInfo) in.readParcelable(StreamInfo.class.getClassLoader());
        this.usageLeftInSeconds = in.readLong();
        this.pinRequiredAtTimestampInSeconds = in.readLong();
        // The drm flag is read before the timeshift flag, mirroring the write order; swapping
        // either side would exchange the two values.
        this.drmLimitApplied = in.readInt() == 1;
        this.registerTimeshiftAllowed = in.readInt() == 1;
    }
}
