/*
 * Immutable bundle of what a teaser needs: the hub item view state, a live thumbnail, an optional
 * lower-card background, the actions view state and a flag for hiding unless recording. Besides
 * equals and hashCode over those five fields, it precomputes a separate hash from the item's id,
 * title and subtitle that ignores everything else. Two states can therefore share getHash without
 * being equal, for example when only the thumbnail differs.
 */
package com.lanvonex.core.component.hub.teaser2;

import com.lanvonex.core.component.hub.hubitemviewstate.HubItem;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.model.LiveThumbnail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable view state to render teaser view.
 */
public final class TeaserViewState<T extends HubItem> {

    private final HubItemViewState<T> hubItemViewState;
    private final LiveThumbnail liveThumbnail;
    /**
     * Boxed, so it may be null; equals and hashCode both handle null.
     */
    private final Integer lowerCardBackground;

    private final ActionsViewState actionsViewState;

    private final boolean hideUnlessRecording;

    /**
     * Declared long but filled from a String's int hash, so only int values occur.
     */
    private final long hash;

    public TeaserViewState(HubItemViewState<T> hubItemViewState,
                           LiveThumbnail liveThumbnail,
                           Integer lowerCardBackground,
                           ActionsViewState actionsViewState,
                           boolean hideUnlessRecording) {
        this.hubItemViewState = hubItemViewState;
        this.liveThumbnail = liveThumbnail;
        this.lowerCardBackground = lowerCardBackground;
        this.actionsViewState = actionsViewState;
        this.hideUnlessRecording = hideUnlessRecording;

        HubItemViewState item = this.hubItemViewState;
        // Concatenates id, title and subtitle into one string and hashes it, so a null title or
        // subtitle becomes the text "null". Different splits of the same text give the same hash.
        // hubItemViewState must be non-null, or this line throws.
        this.hash = (item.getId() + item.getTitle() + item.getSubTitle()).hashCode();
    }

    public HubItemViewState<T> getHubItemViewState() {
        return hubItemViewState;
    }

    public LiveThumbnail getLiveThumbnail() {
        return liveThumbnail;
    }

    public Integer getLowerCardBackground() {
        return lowerCardBackground;
    }

    public ActionsViewState getActionsViewState() {
        return actionsViewState;
    }

    public boolean getHideUnlessRecording() {
        return hideUnlessRecording;
    }

    public long getHash() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TeaserViewState) {
            final TeaserViewState otherTyped = (TeaserViewState) other;
            // Compares the five fields; the precomputed hash is not compared, since it derives
            // from hubItemViewState.
            return (Intrinsics.areEqual(hubItemViewState, otherTyped.hubItemViewState))
                    && (Intrinsics.areEqual(liveThumbnail, otherTyped.liveThumbnail))
                    && (Intrinsics.areEqual(lowerCardBackground, otherTyped.lowerCardBackground))
                    && (Intrinsics.areEqual(actionsViewState, otherTyped.actionsViewState))
                    && (hideUnlessRecording == otherTyped.hideUnlessRecording);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the five fields; it is independent of getHash.
        int result = hubItemViewState != null ? hubItemViewState.hashCode() : 0;
        result = 31 * result + (liveThumbnail != null ? liveThumbnail.hashCode() : 0);
        result = 31 * result + (lowerCardBackground != null ? lowerCardBackground.hashCode() : 0);
        result = 31 * result + (actionsViewState != null ? actionsViewState.hashCode() : 0);
        result = 31 * result + (hideUnlessRecording ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TeaserViewState(hubItemViewState=" + hubItemViewState +
                ", liveThumbnail=" + liveThumbnail + ", " +
                "lowerCardBackground=" + lowerCardBackground + ", actionsViewState=" + actionsViewState +
                ", hideUnlessRecording=" + hideUnlessRecording + ")";
    }
}
