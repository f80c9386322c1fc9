/*
 * Singleton Guava function giving a channel's cid, used as the key function when indexing
 * channels; null input yields a null key.
 */
package com.lanvonex.core.loader;

import com.google.common.base.Function;
import com.lanvonex.core.channel.ChannelData;

final class ChannelIdFunction implements Function<ChannelData, String> {

    public static final ChannelIdFunction INSTANCE = new ChannelIdFunction();

    private ChannelIdFunction() {
    }

    @Override
    public String apply(ChannelData channelData) {
        return channelData != null ? channelData.getCid() : null;
    }

}
