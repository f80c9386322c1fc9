/*
 * Pairs a Channel with its timeshift settings and makes the pair Parcelable. The settings come
 * from the JSON key timeshift_settings and default to a new Settings instance. The channel goes
 * into the parcel as a nested Parcelable and the settings follow as a Gson JSON string, so reading
 * must keep that same order.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.component.timeshift.TimeshiftSettings as Settings
import com.lanvonex.core.service.GsonProvider as GsonHelper

data class ShiftedChannel(
    val channel: Channel,
    @SerializedName(value = "timeshift_settings")
    var settings: Settings = Settings()
) : Parcelable {

    // Settings are carried through the parcel as JSON
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Channel::class.java.classLoader)!!,
        GsonHelper.getGson().fromJson(parcel.readString(), Settings::class.java)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(channel, flags)
        // Serializes with the explicit Settings type, which is the same type the parcel
        // constructor decodes into.
        parcel.writeString(GsonHelper.getGson().toJson(settings, Settings::class.java))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftedChannel> {
        override fun createFromParcel(parcel: Parcel): ShiftedChannel {
            return ShiftedChannel(parcel)
        }

        override fun newArray(size: Int): Array<ShiftedChannel?> {
            return arrayOfNulls(size)
        }
    }
}
