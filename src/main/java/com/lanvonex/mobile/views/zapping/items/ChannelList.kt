/*
 * Exposes the available subset of a raw channel list as a zapping source, where each index maps to
 * a ChannelStreamItem built from that channel's cid and the power guide's current entry for it.
 * All lookups read a cached filtered list that is rebuilt when the network monitor's
 * isWifiOrBetter flag changes, so indexes can shift between calls.
 */
package com.lanvonex.mobile.views.zapping.items

import com.lanvonex.core.channel.ChannelData
import com.lanvonex.core.provider.NetworkMonitor
import com.lanvonex.mobile.views.zapping.PowerGuideProvider

internal class ChannelList(
    private val rawChannels: List<ChannelData>,
    private val connectivityProvider: NetworkMonitor,
    private val powerGuideSupplier: PowerGuideProvider
) : ZappingDataSource {

    /**
     * Starts false, so if isWifiOrBetter is already true at the first read, the list filtered in
     * init is rebuilt once.
     */
    private var connectivityState: Boolean = false
    private var filteredChannels: List<ChannelData> = emptyList()

    init {
        this.filteredChannels = rawChannels.filter(ChannelData::isAvailable2)
    }

    /**
     * Every read goes through getFilteredChannels(), so size and indexes follow the current
     * isWifiOrBetter state.
     */
    override fun getSize(): Int = getFilteredChannels().size

    override fun getItem(index: Int): ZappingStreamItem? {
        // With no power guide yet, every index gives null, even indexes that getSize counts.
        val powerGuide = powerGuideSupplier.powerGuide ?: return null
        val channels = getFilteredChannels()
        // Out-of-range indexes such as -1 or size give null instead of throwing.
        return if (index in 0 until channels.size) {
            val cid = channels[index].cid
            ChannelStreamItem(cid, powerGuide.getNow(cid))
        } else {
            null
        }
    }

    override fun containsItem(item: ZappingStreamItem): Boolean = when (item) {
        is ChannelStreamItem -> {
            getFilteredChannels().any { it.cid == item.cid }
        }
        else -> false
    }

    override fun getChannelData(index: Int): ChannelData? = getFilteredChannels().getOrNull(index)

    /**
     * A null channel, or one whose cid is not in the filtered list, gives -1; channels match by
     * cid only.
     */
    override fun indexOfChannel(channel: ChannelData?): Int = if (channel == null) -1 else {
        getFilteredChannels().indexOfFirst { it.cid == channel.cid }
    }

    override fun indexOfItem(item: ZappingStreamItem): Int =
        if (item is ChannelStreamItem) {
            getFilteredChannels().indexOfFirst { it.cid == item.cid }
        } else {
            -1
        }

    override fun indexOfCid(cid: String?): Int =
        if (cid == null) -1 else getFilteredChannels().indexOfFirst { it.cid == cid }

    private fun getFilteredChannels(): List<ChannelData> {
        // The availability filter is rerun only when isWifiOrBetter differs from the last value seen, so
        // the list is recomputed once after each switch.
        if (connectivityProvider.isWifiOrBetter != connectivityState) {
            connectivityState = connectivityProvider.isWifiOrBetter
            filteredChannels = rawChannels.filter(ChannelData::isAvailable2)
        }
        return filteredChannels
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash use only rawChannels, so two lists over the same channels are equal
        // whatever their cached connectivity state or guide supplier.
        return this === other || (other != null && other is ChannelList && rawChannels == other.rawChannels)
    }

    override fun hashCode() = rawChannels.hashCode()
}
