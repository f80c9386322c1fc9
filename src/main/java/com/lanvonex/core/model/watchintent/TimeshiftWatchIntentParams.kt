/*
 * Packs the parameters for timeshifted playback of the channel identified by cid into a Parcel,
 * and rebuilds them from one. writeToParcel and the Parcel constructor must agree on field order:
 * string, tracking object, long position, int registration time, then the byte flag.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.util.Tracking

data class TimeshiftWatchIntentParams(
    val cid: String,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val playWhenReady: Boolean = true
) : WatchIntentParams() {

    /**
     * A null cid string makes the !! throw. playWhenReady is rebuilt from the byte, so any nonzero
     * byte reads as true, though only 1 or 0 is written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Tracking.TrackingObject::class.java.classLoader),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionInMs)
        parcel.writeInt(timeshiftRegisteredAtTimeInSecs)
        parcel.writeByte(if (playWhenReady) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeshiftWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): TimeshiftWatchIntentParams {
            return TimeshiftWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<TimeshiftWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
