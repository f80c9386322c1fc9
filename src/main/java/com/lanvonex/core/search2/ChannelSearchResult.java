/*
 * Immutable value object for one channel search hit: its title, optional logo URI, an availability
 * flag and the underlying ChannelData. The constructor rejects a null title or ChannelData.
 * equals, hashCode and toString cover all four fields.
 */
package com.lanvonex.core.search2;

import android.net.Uri;

import com.lanvonex.core.channel.ChannelData;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSearchResult {
    private final String title;
    private final Uri logoUri;
    private final boolean available;
    private final ChannelData channelData;

    public ChannelSearchResult(String title, Uri logoUri, boolean available,
                               ChannelData channelData) {
        // Only title and channelData are checked; logoUri may be null.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(channelData, "channelData");
        this.title = title;
        this.logoUri = logoUri;
        this.available = available;
        this.channelData = channelData;
    }

    public final String getTitle() {
        return title;
    }

    public final Uri getLogoUri() {
        return logoUri;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final ChannelData getChannelData() {
        return channelData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelSearchResult)) {
            return false;
        }

        ChannelSearchResult that = (ChannelSearchResult)other;

        // The boolean is compared directly, and the object fields through null-tolerant areEqual.
        return Intrinsics.areEqual(title, that.title)
                && Intrinsics.areEqual(logoUri, that.logoUri)
                && available == that.available
                && Intrinsics.areEqual(channelData, that.channelData);
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;

        result = 31 * result + (logoUri != null ? logoUri.hashCode() : 0);
        // The flag adds 1 when true and 0 when false. Two results that differ only in availability
        // therefore hash differently, so the hash matches the equals check.
        result = 31 * result + (available ? 1 : 0);
        result = 31 * result + (channelData != null ? channelData.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "ChannelSearchResult(title=" + title + ", logoUri=" + logoUri + ", isAvailable="
                + available + ", channelData=" + channelData + ")";
    }
}
