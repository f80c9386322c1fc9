/*
 * Holds the display values for one hub tile (texts, logo and image URIs, an id, a live interval
 * and a non-live progress) together with the typed HubItem behind it. The type parameter lets
 * callers get back the specific item subclass, such as ProgramHubItem or SeriesHubItem, without
 * casting. Instances are immutable, and equality and hashing cover all nine fields. The
 * defaults-mask constructor lets callers leave the id out, in which case it becomes an empty
 * string.
 */
package com.lanvonex.core.component.hub.hubitemviewstate;

import com.lanvonex.core.views.live.LiveProgramStatus;

import kotlin.jvm.internal.Intrinsics;

public final class HubItemViewState<T extends HubItem> {
    private final String title;
    private final String subTitle;
    private final String channelLogoUri;
    private final String bottomSheetChannelLogoUri;
    private final String imageUri;
    private final String id;
    private final LiveProgramStatus liveInterval;
    private final Float nonLiveProgress;
    private final T hubItem;

    public HubItemViewState(String title, String subTitle, String channelLogoUri, String bottomSheetChannelLogoUri, String imageUri,
                            String id, LiveProgramStatus liveInterval, Float nonLiveProgress, T type) {
        this.title = title;
        this.subTitle = subTitle;
        this.channelLogoUri = channelLogoUri;
        this.bottomSheetChannelLogoUri = bottomSheetChannelLogoUri;
        this.imageUri = imageUri;
        this.id = id;
        this.liveInterval = liveInterval;
        this.nonLiveProgress = nonLiveProgress;
        this.hubItem = type;
    }

    /**
     * Mask bit 0x20 matches the sixth parameter, id, and replaces it with "". The other arguments
     * are always used as given. Because T is erased, the cast to T performs no runtime check, and
     * the given item is stored as-is.
     */
    @SuppressWarnings("unchecked")
    public /* synthetic */ HubItemViewState(String title, String subTitle, String channelLogoUri, String bottomSheetChannelLogoUri, String imageUri,
                                            String id, LiveProgramStatus liveInterval, Float nonLiveProgress, HubItem type, int defaultsMask) {
        this(title, subTitle, channelLogoUri, bottomSheetChannelLogoUri, imageUri, (defaultsMask & 0x20) != 0 ? "" : id, liveInterval, nonLiveProgress, (T) type);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getChannelLogoUri() {
        return this.channelLogoUri;
    }

    public final String getBottomSheetChannelLogoUri() {
        return this.bottomSheetChannelLogoUri;
    }

    public final String getImageUri() {
        return this.imageUri;
    }

    public final String getId() {
        return this.id;
    }

    public final LiveProgramStatus getLiveInterval() {
        return this.liveInterval;
    }

    public final Float getNonLiveProgress() {
        return this.nonLiveProgress;
    }

    public final T getHubItem() {
        return this.hubItem;
    }

    @Override
    public boolean equals(Object body) {
        if (this != body) {
            // The instanceof check uses the raw type, so the type argument is not compared. Items
            // of different subclasses still differ through hubItem's own equals.
            if (body instanceof HubItemViewState) {
                HubItemViewState viewState = (HubItemViewState)body;
                // Every field, including the nested liveInterval and hubItem, is compared with the
                // null-aware Intrinsics.areEqual, so equality depends on those classes' own
                // equals.
                return Intrinsics.areEqual(this.title, viewState.title) && Intrinsics.areEqual(this.subTitle, viewState.subTitle) && Intrinsics.areEqual(this.channelLogoUri, viewState.channelLogoUri) && Intrinsics.areEqual(this.bottomSheetChannelLogoUri, viewState.bottomSheetChannelLogoUri) && Intrinsics.areEqual(this.imageUri, viewState.imageUri) && Intrinsics.areEqual(this.id, viewState.id) && Intrinsics.areEqual(this.liveInterval, viewState.liveInterval) && Intrinsics.areEqual(this.nonLiveProgress, viewState.nonLiveProgress) && Intrinsics.areEqual(this.hubItem, viewState.hubItem);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each field's hash (0 for null) is added and the sum multiplied by 31 before the next
        // field. The last field, hubItem, is added without a final multiply.
        int result = (this.title != null ? this.title.hashCode() : 0) * 31;
        result = (result + (this.subTitle != null ? this.subTitle.hashCode() : 0)) * 31;
        result = (result + (this.channelLogoUri != null ? this.channelLogoUri.hashCode() : 0)) * 31;
        result = (result + (this.bottomSheetChannelLogoUri != null ? this.bottomSheetChannelLogoUri.hashCode() : 0)) * 31;
        result = (result + (this.imageUri != null ? this.imageUri.hashCode() : 0)) * 31;
        result = (result + (this.id != null ? this.id.hashCode() : 0)) * 31;
        result = (result + (this.liveInterval != null ? this.liveInterval.hashCode() : 0)) * 31;
        result = (result + (this.nonLiveProgress != null ? this.nonLiveProgress.hashCode() : 0)) * 31;
        return result + (this.hubItem != null ? this.hubItem.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HubItemViewState(title=" + this.title + ", subTitle=" + this.subTitle + ", channelLogoUri=" + this.channelLogoUri + ", bottomSheetChannelLogoUri=" + this.bottomSheetChannelLogoUri + ", imageUri=" + this.imageUri + ", id=" + this.id + ", liveInterval=" + this.liveInterval + ", nonLiveProgress=" + this.nonLiveProgress + ", hubItem=" + this.hubItem + ")";
    }
}
