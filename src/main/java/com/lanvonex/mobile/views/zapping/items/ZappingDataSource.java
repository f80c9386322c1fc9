package com.lanvonex.mobile.views.zapping.items;

import com.lanvonex.core.channel.ChannelData;

/**
 * Index-based view of the zapping streams that the pager walks with wrap-around, so valid indices
 * run from 0 to getSize() minus 1.
 */
public interface ZappingDataSource {
  /**
   *  Return the number of available zapping stream items.
   */
  int getSize();

  /**
   *  Check whether the given item is part of the datasource.
   *
   *  @param item item to check.
   *  @return whether the item is part of the datasource.
   */
  boolean containsItem(ZappingStreamItem item);

  /**
   *  Return the channel data at the given index.
   *
   *  @param index target index.
   *  @return channel data at the given position, or null.
   */
  ChannelData getChannelData(int index);

  /**
   *  Return the position of a given channel, or -1 if a channel does not exist in the provider.
   *
   *  @param channel channel to search for.
   *  @return position of channel or -1 if not existing.
   */
  int indexOfChannel(ChannelData channel);

  /**
   *  Return the position of a given item, or -1 if an item does not exist in the provider.
   *
   *  @param item item to search for.
   *  @return position of the item or -1 if not existing.
   */
  int indexOfItem(ZappingStreamItem item);

  /**
   *  Return the position of a given cid, or -1 if a channel does not exist in the provider.
   *
   *  @return position of channel matching the given cid or -1 if not existing.
   */
  int indexOfCid(String cid);

  /**
   *  Get the item at index, or null if there is none.
   *
   *  @param index index to retrieve
   *  @return item present in the datasource at index
   */
  ZappingStreamItem getItem(int index);
}
