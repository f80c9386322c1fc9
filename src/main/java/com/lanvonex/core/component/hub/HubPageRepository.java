/*
 * Turns page ids and sub-navigation tabs into single HubPage results. Remote pages are fetched
 * through the data source and mapped by the page factory. Tabs are built locally with no request.
 * The initial page id is only stored and handed back to callers.
 */
package com.lanvonex.core.component.hub;

import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.service.response.PageResponse;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class HubPageRepository {

    private final String initialPageId;

    private final PageZapiDataSource pageZapiDataSource;

    private final HubPageFactory hubPageFactory;

    public HubPageRepository(String initialPageId, PageZapiDataSource pageZapiDataSource, HubPageFactory hubPageFactory) {
        this.initialPageId = initialPageId;
        this.pageZapiDataSource = pageZapiDataSource;
        this.hubPageFactory = hubPageFactory;
    }

    public final String getInitialPageId() {
        return initialPageId;
    }

    /**
     * fetchPage reads the session when loadPage is called, while page building runs later, on
     * success. A fetch failure passes through as the Maybe's error. An exception thrown while
     * building the page, such as an unset page style, also ends the Maybe with an error.
     */
    public final Maybe<HubPage> loadPage(String pageId) {
        Maybe<HubPage> toHubPage = pageZapiDataSource.fetchPage(pageId).flatMapMaybe(new Function<PageResponse, Maybe<HubPage>>() {
            @Override
            public final Maybe<HubPage> apply(PageResponse pageResponse) {
                return Maybe.just(hubPageFactory.createPage(pageResponse));
            }
        });
        return toHubPage;
    }

    /**
     * The page is built eagerly at call time and wrapped in Maybe.just, so the result always emits
     * one value. Any exception from the factory is thrown from this method itself, not through the
     * Maybe.
     */
    public final Maybe<HubPage> loadSubNavigationTab(HubItemSubNavigationTab hubItemSubNavigationTab, boolean displayEmptyState) {
        return Maybe.just(
                hubPageFactory.createSubNavigationPage(
                        hubItemSubNavigationTab,
                        displayEmptyState
                )
        );
    }
}
