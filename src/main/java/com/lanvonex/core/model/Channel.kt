/*
 * Holds a channel's parsed fields plus a separately added list of stream qualities, and carries
 * both across Android parcels. Connectivity availability and the first quality are read from that
 * list, which grows through addQuality.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Channel(
    // exposed to Java as getId()
    @get:JvmName("getId")
    val _id: Long,
    val title: String,
    val cid: String,
    @SerializedName("recording")
    val isRecordingAvailable: Boolean,
    val groupName: String,
    val groupPosition: Int,
    val favoriteOrder: Int = 0,
    @SerializedName("selective_recall_seconds")
    val selectiveRecallSeconds: Int? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so the data class equals, hashCode, toString and copy
     * ignore it, and a copy starts with an empty list.
     */
    private var qualities: List<Quality> = emptyList()

    val qualityList: List<Quality>
        get() = qualities

    fun isAvailableWithRightConnectivity(): Boolean {
        return qualities.any {
            it.availability == Availability.AVAILABLE ||
                it.availability == Availability.NEEDS_INTERNAL_NETWORK ||
                it.availability == Availability.NEEDS_WIFI
        }
    }

    fun getFirstQuality(): Quality {
        // Throws NoSuchElementException when no quality has been added.
        return qualities.first()
    }

    fun addQuality(quality: Quality) {
        // Swaps in a new list instead of mutating, so lists already handed out through qualityList
        // stay unchanged.
        qualities = qualities.toMutableList().apply { add(quality) }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        qualities = parcel.createTypedArrayList(Quality.CREATOR)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(title)
        parcel.writeString(cid)
        parcel.writeByte(if (isRecordingAvailable) 1 else 0)
        parcel.writeString(groupName)
        parcel.writeInt(groupPosition)
        parcel.writeInt(favoriteOrder)
        parcel.writeValue(selectiveRecallSeconds)
        parcel.writeTypedList(qualities)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
