/*
 * Holds a series teaser that Gson decodes from snake_case JSON keys such as tv_series_id and
 * image_token, and lets Android pass it between components as a Parcelable. The parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesTeasable(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("tv_series_id")
    val seriesId: Int,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("recordings_only")
    val recordingsOnly: Boolean,
    @SerializedName("series_recording_eligible")
    val seriesRecordingEligible: Boolean
) : Parcelable {
    /**
     * Throws a NullPointerException if cid or title was read back as null, while imageToken may
     * stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeInt(seriesId)
        parcel.writeString(imageToken)
        parcel.writeString(title)
        // Each Boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (recordingsOnly) 1 else 0)
        parcel.writeByte(if (seriesRecordingEligible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeriesTeasable> {
        override fun createFromParcel(parcel: Parcel): SeriesTeasable {
            return SeriesTeasable(parcel)
        }

        override fun newArray(size: Int): Array<SeriesTeasable?> {
            return arrayOfNulls(size)
        }
    }
}
