/*
 * Presents exactly one stream item as a zapping source of size one, matching other items by
 * programBaseInfo or cid and holding no channel data.
 */
package com.lanvonex.mobile.views.zapping.items

import com.lanvonex.core.channel.ChannelData

internal class SingleStreamSource(private val item: ZappingStreamItem) : ZappingDataSource {
    override fun getSize(): Int = 1

    override fun getChannelData(index: Int): ChannelData? = null

    /**
     * Returns 0 for any channel, even null, while indexOfCid checks the cid.
     */
    override fun indexOfChannel(channel: ChannelData?): Int = 0

    override fun indexOfCid(cid: String?): Int = if (cid == null || item.programBaseInfo.cid != cid) {
        -1
    } else {
        0
    }

    /**
     * The index is ignored, so -1 or 5 also return the single item.
     */
    override fun getItem(index: Int): ZappingStreamItem? = item

    override fun containsItem(item: ZappingStreamItem) =
        this.item.programBaseInfo == item.programBaseInfo

    override fun indexOfItem(item: ZappingStreamItem): Int {
        return if (this.item.programBaseInfo == item.programBaseInfo) {
            0
        } else {
            -1
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other != null && other is SingleStreamSource && item == other.item)
    }

    override fun hashCode() = item.hashCode()
}
