/*
 * Contract for deciding whether a given channel can be offered, with the answer returned as an
 * Availability2.
 */
package com.lanvonex.core.channel.availability;

import com.lanvonex.core.channel.ChannelData;

public interface AvailabilityResolver {

    public abstract Availability2 resolve(final ChannelData channelData);

}
