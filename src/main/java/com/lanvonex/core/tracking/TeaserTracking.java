/*
 * Builds tracking identifiers for hubs, rows, grids and teasers as underscore-joined strings
 * wrapped in Tracking.TrackingObject. Each id segment goes through normalizeId, which turns
 * underscores into hyphens so the separators stay unambiguous. buildCollectionId joins raw parts
 * without normalizing them.
 */
package com.lanvonex.core.tracking;

import com.lanvonex.core.util.Tracking;

public final class TeaserTracking {

    public static /* synthetic */ Tracking.TrackingObject createHubRowTracking$default(TeaserTracking teaserTracking, String str, String str2, RowLayout rowLayout, Integer num, Integer num2, int i, Object obj) {
        // Bit 16 marks the fifth argument, position, as defaulted, so it becomes null and no
        // teaser suffix is added.
        if ((i & 16) != 0) {
            num2 = null;
        }
        return teaserTracking.createHubRowTracking(str, str2, rowLayout, num, num2);
    }

    /**
     * A null id yields the text "null"; for example, "my_row" becomes "my-row".
     */
    private final String normalizeId(String id) {
        if (id != null) {
            String replaced = kotlin.text.StringsKt.replace(id, '_', '-', false);
            if (replaced != null) {
                return replaced;
            }
        }
        return "null";
    }

    public final String buildCollectionId(String cid, int position, String viewMode) {
        // Example: ("abc", 3, "grid") gives "abc/3-grid".
        return cid + '/' + position + '-' + viewMode;
    }

    public final Tracking.TrackingObject createCarouselTracking(String hubId, String rowCollectionId) {
        // Same shape as createHubRowTracking with CAROUSEL, row index 0 and no position.
        return new Tracking.TrackingObject("hub_" + normalizeId(hubId) + "_0_carousel_" + normalizeId(rowCollectionId));
    }

    public final Tracking.TrackingObject createGridTeaserTracking(String collectionId, int position) {
        return new Tracking.TrackingObject("grid_" + normalizeId(collectionId) + "_teaser_" + position);
    }

    public final Tracking.TrackingObject createHubRowTracking(String hubId, String rowCollectionId, RowLayout rowLayout, Integer rowIndex) {
        return createHubRowTracking$default(this, hubId, rowCollectionId, rowLayout, rowIndex, null, 16, null);
    }

    public final Tracking.TrackingObject createHubRowTracking(String hubId, String rowCollectionId, RowLayout rowLayout, Integer rowIndex, Integer position) {
        String str = position != null ? "_teaser_" + position : "";
        String layoutName;
        switch (rowLayout) {
            // Grid ids leave out the row index, so ("home", "my_row", GRID, 2, 5) gives
            // "hub_home_grid_my-row_teaser_5". Other layouts treat a null index as 0, so CAROUSEL
            // with index 2 gives "hub_home_2_carousel_my-row_teaser_5".
            case GRID:
                layoutName = rowLayout.getValue();
                break;
            default:
                layoutName = (rowIndex != null ? rowIndex.intValue() : 0) + "_" + rowLayout.getValue();
                break;
        }
        return new Tracking.TrackingObject("hub_" + normalizeId(hubId) + '_' + layoutName + '_' + normalizeId(rowCollectionId) + str);
    }

    public final Tracking.TrackingObject createSectionTracking(boolean isGrid, String sectionId) {
        // Example: (true, "x_y") gives "grid_x-y".
        return new Tracking.TrackingObject((isGrid ? "grid" : "hub") + '_' + normalizeId(sectionId));
    }
}
