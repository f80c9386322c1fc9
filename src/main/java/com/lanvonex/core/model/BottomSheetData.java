/*
 * Holds the title, episode title, channel logo and teaser id that subclasses pass in for a bottom
 * sheet, exposing them through final getters that subclasses cannot override.
 */
package com.lanvonex.core.model;


public abstract class BottomSheetData {
    private final String title;
    private final String episodeTitle;
    private final String channelLogo;
    private final String teaserId;

    public BottomSheetData(String title, String episodeTitle, String channelLogo, String teaserId) {
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.channelLogo = channelLogo;
        this.teaserId = teaserId;
    }

    // falls back to an empty teaserId when its bit in the mask is set
    BottomSheetData(String title, String episodeTitle, String channelLogo, String teaserId, int mask) {
        // Only the value 8 of the mask is tested: mask 12 gives 12 & 8 = 8 and an empty teaserId,
        // while mask 4 gives 0 and keeps the passed id.
        this(title, episodeTitle, channelLogo, (mask & 8) != 0 ? "" : teaserId);
    }

    public final String getTitle() {
        return title;
    }

    public final String getEpisodeTitle() {
        return episodeTitle;
    }

    public final String getChannelLogo() {
        return channelLogo;
    }

    public final String getTeaserId() {
        return teaserId;
    }
}
