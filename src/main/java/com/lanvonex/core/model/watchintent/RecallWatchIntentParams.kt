/*
 * Carries a ProgramInfo, an optional tracking object, a start position and a play-when-ready flag
 * through a Parcel. It follows the same layout as the AVOD params, with ProgramInfo in place of
 * the video, so writeToParcel and the constructor must keep matching order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.Tracking

data class RecallWatchIntentParams(
        val programInfo: ProgramInfo,
        val trackingObject: Tracking.TrackingObject?,
        val startPositionAfterPadding: Long,
        val playWhenReady: Boolean
) : WatchIntentParams() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(programInfo, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        // The flag is written as one byte. When it is read back, any nonzero byte counts as true,
        // so 1 gives true and 0 gives false.
        parcel.writeByte(if (playWhenReady) 1.toByte() else 0.toByte())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RecallWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel) = RecallWatchIntentParams(parcel)

        override fun newArray(size: Int): Array<RecallWatchIntentParams?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(
            programInfo = parcel.readParcelable<ProgramInfo>(ProgramInfo::class.java.classLoader)!!,
            trackingObject = parcel.readParcelable(Tracking.TrackingObject::class.java.classLoader),
            startPositionAfterPadding = parcel.readLong(),
            playWhenReady = parcel.readByte() != 0.toByte())
}
