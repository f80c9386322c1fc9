package com.lanvonex.mobile.views.zapping.items

import com.lanvonex.core.channel.ChannelData

/**
 * Wrapper around all other [ZappingDataSource] implementations which ensures
 * that [firstItem] is always returned as the media item at index 0.
 *
 * To preserve index to channel list mapping, this wrapper behaves as if
 * this 'virtual channel' was included in the given channel list.
 */
internal class FallbackSource(val zappingList: ZappingDataSource, private val firstItem: ZappingStreamItem) :
        ZappingDataSource {

    override fun getSize(): Int = zappingList.size + 1

    override fun getItem(index: Int): ZappingStreamItem? = if (index == 0) firstItem
    else zappingList.getItem(index - 1)

    override fun containsItem(item: ZappingStreamItem): Boolean = when {
        firstItem.programBaseInfo == item.programBaseInfo -> true
        else -> zappingList.containsItem(item)
    }

    /**
     * Index 0 is the virtual first item, so the wrapped list is asked for index -1.
     */
    override fun getChannelData(index: Int): ChannelData? = zappingList.getChannelData(index - 1)

    /**
     * A channel the wrapped list does not know (-1) becomes 0, the index of firstItem.
     */
    override fun indexOfChannel(channel: ChannelData?): Int = zappingList.indexOfChannel(channel) + 1

    /**
     * A miss in the wrapped list (-1) also comes out as 0.
     */
    override fun indexOfItem(item: ZappingStreamItem): Int = when {
        item.programBaseInfo == firstItem.programBaseInfo -> 0
        else -> zappingList.indexOfItem(item) + 1
    }

    /**
     * As in indexOfItem, a cid missing from the wrapped list ends up as 0.
     */
    override fun indexOfCid(cid: String?): Int = when {
        cid == null -> -1
        firstItem.programBaseInfo.cid == cid -> 0
        else -> zappingList.indexOfCid(cid) + 1
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other != null && other is FallbackSource && zappingList == other.zappingList && firstItem == other.firstItem)
    }

    override fun hashCode(): Int {
        var result = zappingList.hashCode()
        // Combines both hashes with the usual multiplier 31, matching equals, which compares both
        // fields.
        result = 31 * result + firstItem.hashCode()
        return result
    }
}
