/*
 * Wraps the cid string and an optional tracking object. It writes them to a Parcel in that order,
 * and the Parcel constructor that CREATOR calls reads them back in the same order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.util.Tracking

data class LiveWatchIntentParams(
        val cid: String,
        val trackingObject: Tracking.TrackingObject?
) : WatchIntentParams() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeParcelable(trackingObject, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LiveWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel) = LiveWatchIntentParams(parcel)

        override fun newArray(size: Int): Array<LiveWatchIntentParams?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(
            cid = parcel.readString()!!,
            trackingObject = parcel.readParcelable(Tracking.TrackingObject::class.java.classLoader))
}
