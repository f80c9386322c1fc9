/*
 * Maps a sub navigation response to its tab list. One shared stateless instance serves as the data
 * source's map step.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.model.SubNavigationResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class TabsExtractor<T extends Object, R extends Object> implements Function<SubNavigationResponse, List<? extends HubItemSubNavigationTab>> {

    public static final TabsExtractor INSTANCE = new TabsExtractor();

    @Override
    public List<HubItemSubNavigationTab> apply(SubNavigationResponse subNavigationResponse) {
        return extractTabs(subNavigationResponse);
    }

    public final List<HubItemSubNavigationTab> extractTabs(SubNavigationResponse it) {
        // Returns the response's own list, and a null response throws NullPointerException.
        return it.getSubNavigationTabs();
    }
}
