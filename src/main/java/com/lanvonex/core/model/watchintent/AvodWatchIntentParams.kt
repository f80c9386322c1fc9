/*
 * Carries what is needed to start an AvodVideo (the video, an optional tracking object, a start
 * position and a play flag) and writes it to a Parcel. The Parcel constructor reads the fields
 * back in the same order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.util.Tracking

data class AvodWatchIntentParams(
        val avodVideo: AvodVideo,
        val trackingObject: Tracking.TrackingObject?,
        val startPositionAfterPadding: Long,
        val playWhenReady: Boolean
) : WatchIntentParams() {

    /**
     * Fields are written as video, tracking object, position, flag. Changing this order without
     * changing the Parcel constructor makes reads mismatch.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(avodVideo, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        // The Boolean is written as a single byte: 1 for true, 0 for false.
        parcel.writeByte(if (playWhenReady) 1.toByte() else 0.toByte())
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<AvodWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel) = AvodWatchIntentParams(parcel)

        override fun newArray(size: Int): Array<AvodWatchIntentParams?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(
            avodVideo = parcel.readParcelable<AvodVideo>(AvodVideo::class.java.classLoader)!!,
            trackingObject = parcel.readParcelable(Tracking.TrackingObject::class.java.classLoader),
            startPositionAfterPadding = parcel.readLong(),
            playWhenReady = parcel.readByte() != 0.toByte())
}
