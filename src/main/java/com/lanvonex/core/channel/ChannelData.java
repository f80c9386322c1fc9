/*
 * Wraps one Channel with the connectivity monitor and a logo base URL, so callers can ask which
 * stream quality to show right now. From that quality it derives the title, the HD and DRM flags,
 * and the logo and thumbnail URLs. Most of those answers come from getBestQuality, which rescans
 * the channel's quality list and queries the monitor on every call. Results can therefore change
 * as connectivity changes while this object stays the same. Factory supplies the shared monitor
 * and the session's logo base URL, and the dimension constants are the sizes a logo URL can ask
 * for.
 */
package com.lanvonex.core.channel;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelLogoDimension;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.Quality;
import com.lanvonex.core.provider.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ChannelData {

    public static final Companion companion = new Companion();
    public static final ChannelLogoDimension DIMEN_42_24 = new ChannelLogoDimension(42, 24);
    public static final ChannelLogoDimension DIMEN_84_48 = new ChannelLogoDimension(84, 48);
    public static final ChannelLogoDimension DIMEN_70_40 = new ChannelLogoDimension(70, 40);
    public static final ChannelLogoDimension DIMEN_105_60 = new ChannelLogoDimension(105, 60);
    public static final ChannelLogoDimension DIMEN_140_80 = new ChannelLogoDimension(140, 80);
    public static final ChannelLogoDimension DIMEN_210_120 = new ChannelLogoDimension(210, 120);
    public static final ChannelLogoDimension DIMEN_240_135 = new ChannelLogoDimension(240, 135);
    public static final ChannelLogoDimension DIMEN_480_270 = new ChannelLogoDimension(480, 270);
    public static final ChannelLogoDimension DIMEN_640_360 = new ChannelLogoDimension(640, 360);
    /**
     * Kept in declaration order rather than sorted by size, so 84x48 comes before 70x40.
     */
    public static final ImmutableList<ChannelLogoDimension> ALL_DIMENSIONS = ImmutableList.of(
            DIMEN_42_24,
            DIMEN_84_48,
            DIMEN_70_40,
            DIMEN_105_60,
            DIMEN_140_80,
            DIMEN_210_120,
            DIMEN_240_135,
            DIMEN_480_270,
            DIMEN_640_360
    );

    private final Channel channel;
    private final NetworkMonitor connectivityProvider;
    private final long channelId;
    private final String cid;
    private final boolean recordingAvailable;
    private final String logoBaseUrl;
    private int favoriteOrder;

    public ChannelData(Channel channel, NetworkMonitor connectivityProvider, String logoBaseUrl) {
        this.channel = channel;
        this.connectivityProvider = connectivityProvider;
        this.logoBaseUrl = logoBaseUrl;

        // These values are read from the channel once, here in the constructor, and the getters
        // below return the stored values rather than asking the channel again.
        channelId = this.channel.getId();
        cid = this.channel.getCid();
        recordingAvailable = this.channel.isRecordingAvailable();
        // A stored value of -1 marks a channel that is not a favorite, as isFavorite checks.
        favoriteOrder = this.channel.getFavoriteOrder();
    }

    public Channel getChannel() {
        return channel;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getCid() {
        return cid;
    }

    public boolean isRecordingAvailable() {
        return recordingAvailable;
    }

    public int getFavoriteOrder() {
        return favoriteOrder;
    }

    public String getTitle() {
        // Prefers the title of the best quality under the real connection state. It falls back to
        // the channel's own title when no quality is available or the chosen quality has no title.
        Quality quality = getBestQuality(false);
        String title = quality != null ? quality.getTitle() : null;

        if (title != null) {
            return title;
        } else {
            return channel.getTitle();
        }
    }

    public Uri getLogoUri(LogoBackColor backColor, ChannelLogoDimension dimension, boolean ignoreConnectionCheck) {
        String logoUrlStr = getLogoUrl(backColor, dimension, ignoreConnectionCheck);
        return logoUrlStr != null ? Uri.parse(logoUrlStr) : null;
    }

    public String getLogoUrl(LogoBackColor backColor, ChannelLogoDimension dimension, boolean ignoreConnectionCheck) {
        // Returns null when there is no base URL or no logo token. If no quality is available it
        // falls back to the channel's first quality, so a logo can still be built for a channel
        // that cannot play right now. Example: base "B", token "T", color "C" and dimension string
        // "D" give "B/T/C/D.png".
        if (logoBaseUrl == null) {
            return null;
        }

        Quality quality = getBestQuality(ignoreConnectionCheck);

        if (quality == null) {
            quality = channel.getFirstQuality();
        }

        String logoUrl = null;

        String logoToken = quality != null ? quality.getLogoToken() : null;
        if (logoToken != null) {
            logoUrl = logoBaseUrl + "/"
                    + logoToken + "/"
                    + backColor.getColor() + "/"
                    + dimension.getDimenString()
                    + ".png";
        }

        return logoUrl;
    }

    public String getLogoToken(boolean ignoreConnectionCheck) {
        // Unlike getLogoUrl, there is no first-quality fallback here, so this returns null
        // whenever no quality is available.
        Quality quality = getBestQuality(ignoreConnectionCheck);
        return quality != null ? quality.getLogoToken() : null;
    }

    public boolean isAvailable2() {
        // True when any quality is available for the current Wi-Fi state; it has no override like
        // the ignoreConnectionCheck flag that getBestQuality accepts.
        for (Quality quality : channel.getQualityList()) {
            if (quality.isAvailable(connectivityProvider.isWifiOrBetter())) {
                return true;
            }
        }
        return false;
    }

    public boolean isAvailableOnCurrentConnection() {
        // Delegates to the channel's own check instead of scanning qualities against the monitor
        // as isAvailable2 does.
        return channel.isAvailableWithRightConnectivity();
    }

    public boolean hasPvrOnlyQuality() {
        for (Quality quality : channel.getQualityList()) {
            if (Availability.PVR_ONLY == quality.getAvailability()) {
                return true;
            }
        }
        return false;
    }

    public boolean isUnavailable() {
        // A channel that has a PVR-only quality never counts as unavailable, even when it cannot
        // be streamed on the current connection.
        return !channel.isAvailableWithRightConnectivity() && !hasPvrOnlyQuality();
    }

    public boolean isFavorite() {
        return favoriteOrder != -1;
    }

    public boolean isHd2() {
        Quality quality = getBestQuality(false);
        return quality != null ? quality.isHd() : false;
    }

    /**
     * Picks the first HD quality among the available ones, otherwise the first available quality.
     */
    private Quality getBestQuality(boolean ignoreConnectionCheck) {
        // When ignoreConnectionCheck is set, isAvailable receives true whatever the monitor
        // reports. Example: with [SD available, HD available] it returns HD; with [SD available,
        // HD unavailable] it returns SD; with nothing available it returns null, and every caller
        // in this class checks for that null.
        List<Quality> availableQualities = new ArrayList<>();
        for (Quality quality : channel.getQualityList()) {
            if (quality.isAvailable(ignoreConnectionCheck || connectivityProvider.isWifiOrBetter())) {
                availableQualities.add(quality);
            }
        }
        for (Quality quality : availableQualities) {
            if (quality.isHd()) {
                return quality;
            }
        }
        return CollectionsKt.firstOrNull(availableQualities);
    }

    public boolean isDrmProtected() {
        Quality quality = getBestQuality(false);
        // With no available quality this returns true, so the channel is reported as DRM
        // protected.
        return quality != null ? quality.isDrmRequired() : true;
    }

    public String getThumbnailUrl(String resolution) {
        // Only the cid and the given resolution go into this URL. Example: cid "x" and resolution
        // "r" end the path with "/x/r.jpg".
        return companion.buildThumbnailUrl(resolution, getCid());
    }

    @Override
    public String toString() {
        return "ChannelData(" +
                "channel=" + channel +
                ", connectivityProvider=" + connectivityProvider +
                ", logoBaseUrl='" + logoBaseUrl + '\'' +
                ", id=" + channelId +
                ", cid='" + cid + '\'' +
                ", isRecording=" + recordingAvailable +
                ", favoriteOrder=" + favoriteOrder +
                ')';
    }

    /**
     * Each ChannelData it creates shares the same monitor and gets the logo base URL that session
     * prefs hold at creation time.
     */
    public static final class Factory {

        private final NetworkMonitor connectivityProvider;
        private final SessionPrefs sessionPrefs;

        public Factory(NetworkMonitor connectivityProvider, SessionPrefs sessionPrefs) {
            this.connectivityProvider = connectivityProvider;
            this.sessionPrefs = sessionPrefs;
        }

        public ChannelData create(Channel channel) {
            return new ChannelData(channel, connectivityProvider, sessionPrefs.getLogoBaseUrl());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChannelData))
            return false;
        final ChannelData other = (ChannelData) o;
        // Only the channel, the monitor and the base URL are compared; the stored id, cid,
        // recording flag and favorite order come from the channel and are not compared on their
        // own.
        return Objects.equals(channel, other.channel) &&
        Objects.equals(connectivityProvider, other.connectivityProvider) &&
        Objects.equals(logoBaseUrl, other.logoBaseUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with a null field counting as 0: for hashes a, b
        // and c the result is (a*31 + b)*31 + c.
        int result = (channel != null ? channel.hashCode() : 0) * 31;
        result = (result + (connectivityProvider != null ? connectivityProvider.hashCode() : 0)) * 31;
        return result + (logoBaseUrl != null ? logoBaseUrl.hashCode() : 0);
    }

    public static final class Companion {

        private Companion() {
        }

        public String buildThumbnailUrl(String resolution, String cid) {
            return "https://thumb.images.example/" + cid + "/" + resolution + ".jpg";
        }
    }
}
