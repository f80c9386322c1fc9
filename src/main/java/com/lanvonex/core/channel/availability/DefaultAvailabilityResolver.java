/*
 * Resolver that ignores the channel data it is given, even null, and answers unavailable for every
 * channel.
 */
package com.lanvonex.core.channel.availability;

import com.lanvonex.core.channel.ChannelData;

public final class DefaultAvailabilityResolver implements AvailabilityResolver {
    @Override
    public Availability2 resolve(ChannelData channelData) {
        return Availability2.Companion.unavailable();
    }
}
