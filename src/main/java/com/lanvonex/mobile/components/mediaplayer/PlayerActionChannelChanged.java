/*
 * Player action that carries the ChannelData of a channel change.
 */
package com.lanvonex.mobile.components.mediaplayer;

import com.lanvonex.core.channel.ChannelData;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerActionChannelChanged extends PlayerAction {

    private final ChannelData channelData;

    public PlayerActionChannelChanged(ChannelData channelData) {
        super();
        // The Kotlin intrinsic throws on null, so getChannelData never returns null.
        Intrinsics.checkParameterIsNotNull(channelData, "channelData");
        this.channelData = channelData;
    }

    public final ChannelData getChannelData() {
        return channelData;
    }

}
