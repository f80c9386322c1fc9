package com.lanvonex.core.views.live;

/**
 * Implemented by views that show the image LiveThumbnailPresenter picks: the live thumbnail while a
 * program runs, the fallback image otherwise.
 */
public interface ThumbnailView {
    void setImageURI(String url);
}
