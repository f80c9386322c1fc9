package com.lanvonex.core.search.source.vod;

/**
 * Placeholder type of SearchResults' VOD list; no search source fills that list, so it only ever
 * holds no entries.
 */
public final class VodSearchResult {
}
