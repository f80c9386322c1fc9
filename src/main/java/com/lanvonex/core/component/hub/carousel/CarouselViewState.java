/*
 * Describes a carousel entry in the hub as a content id, a teasable type and a page size, exposed
 * through the HubItem interface. Instances are immutable value objects whose equality and hash
 * cover all three fields. The teasable type has no getter, so it only affects equality, hashing
 * and the text form.
 */
package com.lanvonex.core.component.hub.carousel;

import com.lanvonex.core.component.hub.HubItem;
import com.lanvonex.core.model.TeasableType;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselViewState implements HubItem {
    private final String contentId;
    private final TeasableType teasableType;
    private final int perPage;

    public CarouselViewState(String cid, TeasableType teasableType, int count) {
        this.contentId = cid;
        this.teasableType = teasableType;
        this.perPage = count;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final int getPerPage() {
        return this.perPage;
    }

    @Override
    public boolean equals(Object body) {
        if (this != body) {
            if (body instanceof CarouselViewState) {
                CarouselViewState viewState = (CarouselViewState)body;
                // perPage is a primitive and is compared with ==, while the two reference fields
                // go through the null-aware Intrinsics.areEqual.
                return Intrinsics.areEqual(this.contentId, viewState.contentId) && Intrinsics.areEqual(this.teasableType, viewState.teasableType) && this.perPage == viewState.perPage;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash to 0. With contentId and teasableType both null and perPage 10, the
        // result is (0 * 31 + 0) * 31 + 10 = 10.
        return ((this.contentId != null ? this.contentId.hashCode() : 0) * 31 + (this.teasableType != null ? this.teasableType.hashCode() : 0)) * 31 + this.perPage;
    }

    @Override
    public String toString() {
        return "CarouselViewState(contentId=" + this.contentId + ", teasableType=" + this.teasableType + ", perPage=" + this.perPage + ")";
    }
}
