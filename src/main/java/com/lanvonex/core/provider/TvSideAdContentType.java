/*
 * Single shared content type that reuses the TV_SIDE_AD ad style's serialized value, so the two
 * always match.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.model.AdStyle;

public final class TvSideAdContentType extends ContentType {
    public static final TvSideAdContentType INSTANCE = new TvSideAdContentType();
    private TvSideAdContentType() {
        super(AdStyle.TV_SIDE_AD.serialized);
    }
}
