/*
 * Presents the channel zapping list as a ZappingDataSource in which one channel is replaced by a
 * recalled stream item. Every query except getItem goes straight to the wrapped ChannelList, so
 * size, positions and channel data stay those of the channel list. Only getItem swaps in the
 * recalled item, matching it by cid.
 */
package com.lanvonex.mobile.views.zapping.items;

import com.lanvonex.core.channel.ChannelData;

import kotlin.jvm.internal.Intrinsics;

/**
 *  DataSource that delegates to the channel zapping list and returns the recalled stream item
 *  in place of the channel item with the same cid.
 */
public final class RecallAwareDataSource implements ZappingDataSource {

  private final ChannelList channelZappingList;
  /**
   * Returned by getItem in place of the channel item whose cid equals this item's program cid.
   */
  private final ZappingStreamItem recalledChannelItem;

  public final ChannelList getChannelZappingList() {
    return channelZappingList;
  }

  public RecallAwareDataSource(ChannelList channelZappingList, ZappingStreamItem recalledChannelItem) {
    Intrinsics.checkParameterIsNotNull(channelZappingList, "channelZappingList");
    Intrinsics.checkParameterIsNotNull(recalledChannelItem, "recalledChannelItem");
    this.channelZappingList = channelZappingList;
    this.recalledChannelItem = recalledChannelItem;
  }

  @Override
  public int getSize() {
    return channelZappingList.getSize();
  }

  @Override
  public boolean containsItem(ZappingStreamItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    return channelZappingList.containsItem(item);
  }

  @Override
  public ChannelData getChannelData(int index) {
    return channelZappingList.getChannelData(index);
  }

  @Override
  public int indexOfChannel(ChannelData channel) {
    return channelZappingList.indexOfChannel(channel);
  }

  @Override
  public int indexOfItem(ZappingStreamItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    return channelZappingList.indexOfItem(item);
  }

  @Override
  public int indexOfCid(String cid) {
    return channelZappingList.indexOfCid(cid);
  }

  @Override
  public ZappingStreamItem getItem(int index) {
    // The cast assumes each item of the channel list is a ChannelStreamItem; any other item type
    // throws ClassCastException here.
    ChannelStreamItem channelItem = (ChannelStreamItem) channelZappingList.getItem(index);
    if (channelItem != null) {
      // For example, if the item at index 4 has the recalled item's program cid, index 4 returns
      // the recalled item and every other index returns its channel item.
      return Intrinsics.areEqual((Object) channelItem.getCid(), (Object) recalledChannelItem.getProgramBaseInfo().getCid())
          ? recalledChannelItem : channelItem;
    }
    return null;
  }
}
