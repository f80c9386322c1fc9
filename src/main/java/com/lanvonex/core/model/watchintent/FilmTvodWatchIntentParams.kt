/*
 * Bundles a TVOD film rental with its provider string, an optional tracking object and a start
 * position, so they can be written to a Parcel and rebuilt from it. writeToParcel and the Parcel
 * constructor must use the same field order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.util.Tracking

data class FilmTvodWatchIntentParams(
        val tvodProvider: String,
        val tvodFilmRental: TvodFilmRental,
        val trackingObject: Tracking.TrackingObject?,
        val startPositionAfterPadding: Long
) : WatchIntentParams() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tvodProvider)
        parcel.writeParcelable(tvodFilmRental, flags)
        // A null tracking object can be written here and comes back as null when read.
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FilmTvodWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel) = FilmTvodWatchIntentParams(parcel)

        override fun newArray(size: Int): Array<FilmTvodWatchIntentParams?> = arrayOfNulls(size)
    }

    /**
     * The provider and rental are read with !!, so a parcel holding null for either throws instead
     * of building the object.
     */
    constructor(parcel: Parcel) : this(
            tvodProvider = parcel.readString()!!,
            tvodFilmRental = parcel.readParcelable(TvodFilmRental::class.java.classLoader)!!,
            trackingObject = parcel.readParcelable(Tracking.TrackingObject::class.java.classLoader),
            startPositionAfterPadding = parcel.readLong())
}
