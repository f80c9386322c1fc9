/*
 * Builds ad requests on ZapiService2: loadChannelAd asks getAdForChannel for the TV_SIDE_AD style
 * of one channel, and loadBrandingAd asks for the BRANDING_DAY style with no channel. Each method
 * returns the service's Single as it is.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class AdsDataSource {

    private final ZapiService2 zapiInterface;

    public AdsDataSource(ZapiService2 zapiInterface) {
        // Fails at construction if the service is null, so later calls can use the field without a
        // check.
        Intrinsics.checkParameterIsNotNull(zapiInterface, "zapiInterface");
        this.zapiInterface = zapiInterface;
    }

    public final Single<AdResponse> loadChannelAd(String cid) {
        Single<AdResponse> adRequest = this.zapiInterface.getAdForChannel(AdStyle.TV_SIDE_AD.serialized, cid);
        // Throws if the service returned null; the string only labels that error.
        Intrinsics.checkExpressionValueIsNotNull(adRequest, "zapiInterface.getDisplay\u2026_SIDE_AD.serialized, cid)");
        return adRequest;
    }

    public final Single<AdResponse> loadBrandingAd() {
        // Passes null for the channel id, unlike loadChannelAd.
        Single<AdResponse> adRequest = this.zapiInterface.getAdForChannel(AdStyle.BRANDING_DAY.serialized, null);
        Intrinsics.checkExpressionValueIsNotNull(adRequest, "zapiInterface.getDisplay\u2026ING_DAY.serialized, null)");
        return adRequest;
    }
}
