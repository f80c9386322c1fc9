/*
 * Carries the content id, teasable type, page size and optional title of a vertical hub item, and
 * writes them to a Parcel so the item can be rebuilt later.
 */
package com.lanvonex.core.component.hub.verticalview

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.component.hub.HubItem
import com.lanvonex.core.model.TeasableType

data class VerticalViewState @JvmOverloads constructor(
    val contentId: String,
    private val teasableType: TeasableType = TeasableType.NULL,
    val perPage: Int = 10,
    val title: String? = null
) : Parcelable, HubItem {

    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering either side
     * breaks restoring; a null contentId comes back as an empty string.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readSerializable() as TeasableType,
        source.readInt(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(contentId)
        writeSerializable(teasableType)
        writeInt(perPage)
        writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<VerticalViewState> =
            object : Parcelable.Creator<VerticalViewState> {
                override fun createFromParcel(source: Parcel): VerticalViewState =
                    VerticalViewState(source)

                override fun newArray(size: Int): Array<VerticalViewState?> = arrayOfNulls(size)
            }
    }
}
