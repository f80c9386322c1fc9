/*
 * Holds what is needed to play a trailer for a TVOD film: the provider name, the film, optional
 * tracking data and a start position. It round-trips through a Parcel. Unlike the other two params
 * types here, it carries no playWhenReady flag.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.util.Tracking

data class TrailerTvodWatchIntentParams(
    val tvodProvider: String,
    val tvodFilm: TvodFilm,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long
) : WatchIntentParams() {

    /**
     * Fields are read in the order writeToParcel writes them. A missing provider string or film
     * makes the !! throw, and only the tracking object may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(TvodFilm::class.java.classLoader)!!,
        parcel.readParcelable(Tracking.TrackingObject::class.java.classLoader),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tvodProvider)
        parcel.writeParcelable(tvodFilm, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrailerTvodWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): TrailerTvodWatchIntentParams {
            return TrailerTvodWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<TrailerTvodWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
