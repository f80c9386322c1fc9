/*
 * Builds HubPage values in two ways. A full page response has its elements turned into items by
 * the view-state factory. A sub-navigation tab yields no items and one vertical view instead. Each
 * path leaves null in the slot the other path fills.
 */
package com.lanvonex.core.component.hub;

import com.lanvonex.core.component.hub.verticalview.VerticalViewState;
import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.service.response.PageResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HubPageFactory {

    private final HubViewStateFactory viewStateFactory;

    public HubPageFactory(HubViewStateFactory hubViewStateFactory) {
        this.viewStateFactory = hubViewStateFactory;
    }

    /**
     * The third slot, which the sub-navigation path fills with a vertical view, is null here. The
     * sub-navigation id and both display flags are copied straight from the response.
     */
    public final HubPage createPage(PageResponse pageResponse) {
        String publicId = pageResponse.getPublicId();
        List<HubItem> items = viewStateFactory.createItems(pageResponse);
        return new HubPage(
                publicId,
                items,
                null,
                pageResponse.getSubNavigationPublicId(),
                pageResponse.getDisplayEmptyRecordings(),
                pageResponse.isNumberOfRecordingsEnabled()
        );
    }

    /**
     * The tab's content id becomes the page id, and the item list is empty. The sub-navigation id
     * is null, and the last flag is fixed to false, whatever the tab holds.
     */
    public final HubPage createSubNavigationPage(HubItemSubNavigationTab hubItemSubNavigationTab, boolean displayEmptyState) {
        String publicId = hubItemSubNavigationTab.getContentId();
        List<HubItem> items = CollectionsKt.emptyList();
        VerticalViewState verticalViewState = viewStateFactory.createViewState(hubItemSubNavigationTab);
        return new HubPage(
                publicId,
                items,
                verticalViewState,
                null,
                displayEmptyState,
                false
        );
    }
}
