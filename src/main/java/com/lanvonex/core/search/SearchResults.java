/*
 * Collects one search's results into seven per-category lists: channels, recordings, replays,
 * upcoming programs, AVOD, TVOD program and VOD results. The lists are gathered through the
 * mutable Builder and frozen into an immutable SearchResults by build(). build() and the private
 * constructor work together so that no list is ever null. The emptiness flag is computed once when
 * the object is constructed. Companion.getEmpty() hands out one shared instance whose lists are
 * all empty.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.avod.AvodSearchResult;
import com.lanvonex.core.search2.ChannelSearchResult;
import com.lanvonex.core.search.factory.ShowSearchResult;
import com.lanvonex.core.search.model.TvodSearchResult;
import com.lanvonex.core.search.source.vod.VodSearchResult;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchResults {

    private final List<ChannelSearchResult> channelResults;
    private final List<ShowSearchResult> recordings;
    private final List<ShowSearchResult> replays;
    private final List<ShowSearchResult> upcomingPrograms;
    private final List<AvodSearchResult> avodResults;
    private final List<TvodSearchResult> programResults;
    private final List<VodSearchResult> vodResults;

    /**
     * Fixed in the constructor from the list sizes, so isEmpty() is a plain field read and never
     * rescans the lists.
     */
    private final boolean empty;

    public static final Companion Companion = new Companion();

    /**
     * Shared empty instance: every list is empty, so its empty flag is true; Companion.getEmpty()
     * returns this same object on each call.
     */
    private static final SearchResults EMPTY = new SearchResults(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    /**
     * Mutable accumulator; every field starts null and means "not set", which build() turns into
     * an empty list. The lists are stored as passed, and a builder can call build() again, giving
     * a new SearchResults over the same list references.
     */
    public static final class Builder {

        private List<ChannelSearchResult> channelResults;
        private List<ShowSearchResult> recordings;
        private List<ShowSearchResult> replays;
        private List<ShowSearchResult> upcomingPrograms;
        private List<AvodSearchResult> avodResults;
        private List<TvodSearchResult> programResults;
        private List<VodSearchResult> vodResults;

        public final void setChannelResults(List<ChannelSearchResult> list) {
            this.channelResults = list;
        }

        public final void setRecordings(List<ShowSearchResult> list) {
            this.recordings = list;
        }

        public final void setReplays(List<ShowSearchResult> list) {
            this.replays = list;
        }

        public final void setUpcomingPrograms(List<ShowSearchResult> list) {
            this.upcomingPrograms = list;
        }

        public final void setAvodResults(List<AvodSearchResult> list) {
            this.avodResults = list;
        }

        public final void setProgramResults(List<TvodSearchResult> list) {
            this.programResults = list;
        }

        public final void setVodResults(List<VodSearchResult> list) {
            this.vodResults = list;
        }

        /**
         * Appends rather than replaces: if replays already holds [A], passing [P] gives [A, P]
         * through a new concatenated list; if replays is still null, the argument list itself is
         * stored.
         */
        public final void setPastShowResults(List<ShowSearchResult> list) {
            this.replays = this.replays != null ? CollectionsKt.plus(this.replays, list) : list;
        }

        /**
         * Live shows are available now like replays, so they join the replays, ahead of them.
         */
        public final void setLiveShowResults(List<ShowSearchResult> list) {
            // Example: replays [A], then this with [L] gives [L, A], then setPastShowResults([P])
            // gives [L, A, P]. A later setReplays call would discard all of that, so it must come
            // before these two.
            this.replays = this.replays != null ? CollectionsKt.plus(list, this.replays) : list;
        }

        /**
         * Same effect as setUpcomingPrograms: it replaces the list, and whichever of the two is
         * called last wins.
         */
        public final void setUpcomingShowResults(List<ShowSearchResult> list) {
            this.upcomingPrograms = list;
        }

        /**
         * Same effect as setRecordings: it replaces the list, and the last call wins.
         */
        public final void setRecordingResults(List<ShowSearchResult> list) {
            this.recordings = list;
        }

        /**
         * Any category never set, and so still null, becomes an empty list here. The constructor
         * can then call isEmpty() on every list without a null check.
         */
        public final SearchResults build() {
            return new SearchResults(this.channelResults != null ? this.channelResults : CollectionsKt.emptyList(), this.recordings != null ? this.recordings : CollectionsKt.emptyList(), this.replays != null ? this.replays : CollectionsKt.emptyList(), this.upcomingPrograms != null ? this.upcomingPrograms : CollectionsKt.emptyList(), this.avodResults != null ? this.avodResults : CollectionsKt.emptyList(), this.programResults != null ? this.programResults : CollectionsKt.emptyList(), this.vodResults != null ? this.vodResults : CollectionsKt.emptyList());
        }
    }

    private SearchResults(List<ChannelSearchResult> channelResults, List<ShowSearchResult> recordings, List<ShowSearchResult> replays, List<ShowSearchResult> upcomingPrograms, List<AvodSearchResult> avodResults, List<TvodSearchResult> programResults, List<VodSearchResult> vodResults) {
        this.channelResults = channelResults;
        this.recordings = recordings;
        this.replays = replays;
        this.upcomingPrograms = upcomingPrograms;
        this.avodResults = avodResults;
        this.programResults = programResults;
        this.vodResults = vodResults;
        // True only when the channel, recording, replay, upcoming, AVOD and program lists are all
        // empty. With one channel and nothing else, for example, it is false.
        this.empty = this.channelResults.isEmpty() && this.recordings.isEmpty() && this.replays.isEmpty() && this.upcomingPrograms.isEmpty() && this.avodResults.isEmpty() && this.programResults.isEmpty();
    }


    public final List<ChannelSearchResult> getChannelResults() {
        return this.channelResults;
    }

    public final List<ShowSearchResult> getRecordings() {
        return this.recordings;
    }

    public final List<ShowSearchResult> getReplays() {
        return this.replays;
    }

    public final List<ShowSearchResult> getUpcomingPrograms() {
        return this.upcomingPrograms;
    }

    public final List<AvodSearchResult> getAvodResults() {
        return this.avodResults;
    }

    public final List<TvodSearchResult> getProgramResults() {
        return this.programResults;
    }

    public final boolean isEmpty() {
        return this.empty;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the single shared EMPTY instance rather than building a new one.
         */
        public final SearchResults getEmpty() {
            return SearchResults.EMPTY;
        }

    }
}
