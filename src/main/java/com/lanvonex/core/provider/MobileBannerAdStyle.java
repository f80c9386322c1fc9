/*
 * Singleton AdStyleType carrying the serialized value of AdStyle.MOBILE_BANNER; the private
 * constructor keeps INSTANCE unique.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.model.AdStyle;

public final class MobileBannerAdStyle extends AdStyleType {

    public static final MobileBannerAdStyle INSTANCE = new MobileBannerAdStyle();

    private MobileBannerAdStyle() {
        super(AdStyle.MOBILE_BANNER.serialized);
    }
}
