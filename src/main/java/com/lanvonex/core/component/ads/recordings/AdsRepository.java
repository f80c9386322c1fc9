/*
 * Passes ad requests straight through to AdsDataSource, returning its Single unchanged with no
 * caching, scheduling or error handling added.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.service.response.AdResponse;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class AdsRepository {

    private final AdsDataSource adsDataSource;

    public AdsRepository(AdsDataSource adsDataSource) {
        Intrinsics.checkParameterIsNotNull(adsDataSource, "adsDataSource");
        this.adsDataSource = adsDataSource;
    }

    /**
     * The channel id is forwarded without any check, so null reaches the service as is.
     */
    public final Single<AdResponse> getChannelAd(String cid) {
        return adsDataSource.loadChannelAd(cid);
    }

    public final Single<AdResponse> getBrandingAd() {
        return adsDataSource.loadBrandingAd();
    }
}
