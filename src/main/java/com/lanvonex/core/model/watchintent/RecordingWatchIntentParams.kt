/*
 * Holds what is needed to start playing a recording: the recording, optional tracking data, a
 * start position and whether playback begins at once. Instances travel through a Parcel. CREATOR
 * calls the Parcel constructor, which reads the fields in the same order writeToParcel writes
 * them.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.Tracking

data class RecordingWatchIntentParams(
    val recordingInfo: RecordingInfo,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean
) : WatchIntentParams() {

    /**
     * Reads must match the write order in writeToParcel exactly. A null RecordingInfo in the
     * parcel makes the !! throw, while a null tracking object is accepted as is.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RecordingInfo::class.java.classLoader)!!,
        parcel.readParcelable(Tracking.TrackingObject::class.java.classLoader),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(recordingInfo, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        parcel.writeByte(if (playWhenReady) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordingWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): RecordingWatchIntentParams {
            return RecordingWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<RecordingWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
