/*
 * Source kinds that SearchManager2.search checks against its SearchConfig, one for each result
 * list.
 */
package com.lanvonex.core.search;

public enum SearchType {
    CHANNELS,
    AVOD,
    TVOD,
    PAST,
    LIVE,
    UPCOMING,
    RECORDINGS;

}
