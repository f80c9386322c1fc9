/*
 * Singleton AdStyleType whose value is the serialized form of AdStyle.BRANDING_DAY; the private
 * constructor keeps INSTANCE the only instance.
 */
package com.lanvonex.core.provider;

import com.lanvonex.core.model.AdStyle;

public final class BrandingDayAdStyle extends AdStyleType {

    public static final BrandingDayAdStyle INSTANCE = new BrandingDayAdStyle();

    private BrandingDayAdStyle() {
        super(AdStyle.BRANDING_DAY.serialized);
    }
}
