/*
 * Maps server page data to hub view states. Each element of a page response becomes one carousel
 * item chosen by its page style. A sub-navigation tab becomes a vertical view keyed by its content
 * id and teasable type. The class keeps no state, so one instance can serve any number of pages.
 */
package com.lanvonex.core.component.hub;

import com.lanvonex.core.component.hub.carousel.CarouselViewState;
import com.lanvonex.core.component.hub.verticalview.VerticalViewState;
import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.model.PageElement;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.service.response.PageResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class HubViewStateFactory {

    public final List<HubItem> createItems(PageResponse pageResponse) {
        return toHubItems(pageResponse);
    }

    public final VerticalViewState createViewState(HubItemSubNavigationTab hubItemSubNavigationTab) {
        String contentId = hubItemSubNavigationTab.getContentId();
        TeasableType teasableType = hubItemSubNavigationTab.getTeasableType();
        return createVerticalViewState(
                contentId,
                teasableType
        );
    }

    private final List<HubItem> toHubItems(PageResponse response) {
        Iterable<PageElement> elements = response.getElements();
        // The list is pre-sized to the element count when the elements form a collection, and to
        // 10 otherwise. Items keep element order one-to-one, so three elements give three items.
        Collection<HubItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
        for (PageElement pageElement : elements) {
            HubItem createItem = createItem(pageElement);
            items.add(createItem);
        }
        return (List) items;
    }

    private final HubItem createItem(PageElement pageElement) {
        HubItem carouselViewState;
        // CAROUSEL and MARQUEE build the same CarouselViewState, so a marquee element is rendered
        // as a carousel. A NULL style and any other style throw. No item is returned for that
        // page, and the exception propagates out of createItems.
        switch (pageElement.getPageContent().getPageStyle()) {
            case CAROUSEL:
                carouselViewState = createCarouselItem(pageElement);
                break;
            case MARQUEE:
                carouselViewState = createCarouselItem(pageElement);
                break;
            case NULL:
                throw new IllegalStateException("PageStyle not set from ZAPI");
            default:
                throw new NoWhenBranchMatchedException();
        }
        return carouselViewState;
    }

    /**
     * The carousel takes the element's content id and teasable type, plus the per-page count from
     * the element's page content.
     */
    private final CarouselViewState createCarouselItem(PageElement pageElement) {
        String elementContentId = pageElement.getElementContentId();
        TeasableType teasableType = pageElement.getTeasableType();
        return new CarouselViewState(
                elementContentId,
                teasableType,
                pageElement.getPageContent().getPerPage()
        );
    }

    private VerticalViewState createVerticalViewState(String publicId, TeasableType teasableType) {
        return new VerticalViewState(
                publicId, teasableType
        );
    }
}
