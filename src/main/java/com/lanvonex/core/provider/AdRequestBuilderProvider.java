/*
 * Hands out a fresh PublisherAdRequest.Builder on each call, so callers never share builder state.
 */
package com.lanvonex.core.provider;

public final class AdRequestBuilderProvider {

    public final com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder createBuilder() {
        return new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder();
    }
}
