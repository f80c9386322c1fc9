/*
 * Immutable state for one episode row in the series list. It wraps a program hub item with its
 * episode label, watch, live and thumbnail details, and derives an item id once at construction.
 * The adapter uses that id for stable ids and row matching, and uses equals to decide whether a
 * row must be rebound.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.model.LiveThumbnail;
import com.lanvonex.core.views.live.LiveProgramStatus;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewState {

    private final HubItemViewState<ProgramHubItem> hubItemViewState;
    private final long itemId;
    private final String episodeNumberText;
    private final boolean continueWatching;
    private final int availableEpisodes;
    private final LiveProgramStatus liveInterval;
    private final LiveThumbnail liveThumbnail;
    private final boolean isAfterNow;

    /**
     * Reads hubItemViewState.getHubItem() to derive the id, so a null hubItemViewState fails here
     * with a NullPointerException; the other arguments are stored without checks.
     */
    public EpisodeViewState(HubItemViewState<ProgramHubItem> hubItemViewState,
                            String episodeNumberText,
                            int availableEpisodes,
                            boolean continueWatching,
                            LiveProgramStatus liveInterval,
                            LiveThumbnail liveThumbnail,
                            boolean isAfterNow) {
        this.hubItemViewState = hubItemViewState;
        this.episodeNumberText = episodeNumberText;
        this.availableEpisodes = availableEpisodes;
        this.continueWatching = continueWatching;
        this.liveInterval = liveInterval;
        this.liveThumbnail = liveThumbnail;
        this.isAfterNow = isAfterNow;

        // Stable id built from the channel id and the program id
        ProgramHubItem hi = hubItemViewState.getHubItem();
        // The id is the String hashCode of the channel id followed by the program id, widened to
        // long; for cid "ch" and program id 42 the key string is "ch42". Equal pairs give the same
        // id in every instance, which keeps RecyclerView row identity across list updates.
        this.itemId = (hi.getCid() + String.valueOf(hi.getProgramId())).hashCode();
    }

    public HubItemViewState<ProgramHubItem> getHubItemViewState() {
        return hubItemViewState;
    }

    public String getEpisodeNumberText() {
        return episodeNumberText;
    }

    public boolean isContinueWatching() {
        return continueWatching;
    }

    public LiveThumbnail getLiveThumbnail() {
        return liveThumbnail;
    }

    public boolean isAfterNow() {
        return isAfterNow;
    }

    public long getItemId() {
        return itemId;
    }

    /**
     * Compares every field except itemId, including availableEpisodes and liveInterval. A change
     * in any of them makes the adapter's areContentsTheSame return false, and the row is rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EpisodeViewState)) {
            return false;
        }
        EpisodeViewState that = (EpisodeViewState) o;
        return Intrinsics.areEqual(hubItemViewState, that.hubItemViewState)
               && Intrinsics.areEqual(episodeNumberText, that.episodeNumberText)
               && availableEpisodes == that.availableEpisodes
               && continueWatching == that.continueWatching
               && Intrinsics.areEqual(liveInterval, that.liveInterval)
               && Intrinsics.areEqual(liveThumbnail, that.liveThumbnail)
               && isAfterNow == that.isAfterNow;
    }

    /**
     * Folds in the same fields as equals, in the same order, with multiplier 31 and null
     * references counted as 0, so equal objects hash equally; itemId is left out here as in
     * equals.
     */
    @Override
    public int hashCode() {
        int result = hubItemViewState != null ? hubItemViewState.hashCode() : 0;
        result = 31 * result + (episodeNumberText != null ? episodeNumberText.hashCode() : 0);
        result = 31 * result + availableEpisodes;
        result = 31 * result + (continueWatching ? 1 : 0);
        result = 31 * result + (liveInterval != null ? liveInterval.hashCode() : 0);
        result = 31 * result + (liveThumbnail != null ? liveThumbnail.hashCode() : 0);
        result = 31 * result + (isAfterNow ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EpisodeViewState(hubItemViewState=" + hubItemViewState +
               ", episodeNumberText=" + episodeNumberText +
               ", availableEpisodes=" + availableEpisodes +
               ", continueWatching=" + continueWatching +
               ", liveInterval=" + liveInterval +
               ", liveThumbnail=" + liveThumbnail +
               ", isAfterNow=" + isAfterNow +
               ")";
    }
}
