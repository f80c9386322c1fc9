/*
 * Collects settings through chained setters, then load() turns an ad response plus those settings
 * into an ad request and starts it in the view. Targeting is added in a fixed order: the
 * response's keys, then the caller's, then ad_style, then orientation for tablets in landscape.
 * The view's listener wraps the caller's listener and applies the visibility options before
 * passing each event on.
 */
package com.lanvonex.core.provider;

import android.content.res.Resources;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DimensionConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one display ad: callers set the listener, options and view, then load an ad response
 * (ad unit, sizes, targeting from zapi/v2/ad/display) of a content type into the view. A fresh
 * instance is taken from its provider for every ad.
 */
public class AdManager {
    private final AdRequestBuilderProvider requestBuilderProvider;
    /**
     * Accumulates across setTargeting calls and is never cleared, so a reused instance keeps its
     * earlier keys.
     */
    private final Map<String, String> targeting = new HashMap<>();
    private PublisherAdView adView;
    private AdListener adListener;
    /**
     * When set, overrides the ad sizes given in the response.
     */
    private AdSize adSize;
    private boolean hideOnFailure;
    private boolean showOnLoad;
    private boolean tabletLandscape;

    public AdManager(PublisherAdView adView, Resources resources, DimensionConverter dimensionConverter,
            AnalyticsTracker analyticsTracker, AdRequestBuilderProvider requestBuilderProvider) {
        this.adView = adView;
        this.requestBuilderProvider = requestBuilderProvider;
    }

    /**
     * The listener is read when load runs; setting it afterwards does not affect an ad that is
     * already loading.
     */
    public AdManager setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    /**
     * With hideOnFailure the view is hidden when no ad loads; with showOnLoad it is made visible
     * once one does. Callers that pass false handle this in their own listener.
     */
    public AdManager setOptions(boolean hideOnFailure, boolean showOnLoad) {
        this.hideOnFailure = hideOnFailure;
        this.showOnLoad = showOnLoad;
        return this;
    }

    /**
     * configure, createRequest and createAdLoader are all aliases of setOptions; none of them
     * builds a request or a loader.
     */
    public AdManager configure(boolean hideOnFailure, boolean showOnLoad) {
        return setOptions(hideOnFailure, showOnLoad);
    }

    public AdManager createRequest(boolean hideOnFailure, boolean showOnLoad) {
        return setOptions(hideOnFailure, showOnLoad);
    }

    public AdManager createAdLoader(boolean hideOnFailure, boolean showOnLoad) {
        return setOptions(hideOnFailure, showOnLoad);
    }

    public AdManager setAdView(PublisherAdView adView) {
        this.adView = adView;
        return this;
    }

    /**
     * attachTo and withAdView are aliases of setAdView; the view is used only when load runs.
     */
    public AdManager attachTo(PublisherAdView adView) {
        return setAdView(adView);
    }

    public AdManager withAdView(PublisherAdView adView) {
        return setAdView(adView);
    }

    public AdManager withAdSize(AdSize adSize) {
        this.adSize = adSize;
        return this;
    }

    /**
     * When true, load adds orientation set to landscape to the targeting.
     */
    public AdManager setTabletLandscape(boolean tabletLandscape) {
        this.tabletLandscape = tabletLandscape;
        return this;
    }

    public AdManager setTargeting(Map<String, String> targeting) {
        // Adds to the kept map; a key given again overwrites its earlier value.
        this.targeting.putAll(targeting);
        return this;
    }

    /**
     * Loads the ad into the view and returns the view.
     */
    public PublisherAdView load(ContentType contentType, AdResponse response) {
        // The view and the options are copied to locals before the listener is built, so later
        // setter calls do not change an ad that is already loading.
        final PublisherAdView view = adView;
        PublisherAdRequest.Builder builder = requestBuilderProvider.createBuilder();
        if (response.getTargetInfo() != null) {
            // Response targeting goes in first, so when the caller's map uses the same key, the
            // caller's value is added to the builder last.
            for (Map.Entry<String, String> entry : response.getTargetInfo().getCustomTargetingParameters().entrySet()) {
                builder.addCustomTargeting(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : targeting.entrySet()) {
            builder.addCustomTargeting(entry.getKey(), entry.getValue());
        }
        // Always added, with the content type's serialized value; for an AdStyleType this is the
        // string it was constructed with.
        builder.addCustomTargeting("ad_style", contentType.getSerialized());
        if (tabletLandscape) {
            builder.addCustomTargeting("orientation", "landscape");
        }
        view.setAdUnitId(response.getAdUnitId());
        // A size set through withAdSize wins; otherwise the response's sizes apply.
        if (adSize != null) {
            view.setAdSizes(adSize);
        } else {
            view.setAdSizes(response.getAdSizes());
        }
        final AdListener listener = adListener;
        final boolean hide = hideOnFailure;
        final boolean show = showOnLoad;
        // The wrapper changes visibility before forwarding, so the caller's listener already sees
        // the view shown or gone.
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (hide) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        // Loading starts only after the wrapper listener is set, so the wrapper receives the load
        // and failure events.
        view.loadAd(builder.build());
        return view;
    }

    /**
     * build and show are aliases of load and do nothing more.
     */
    public PublisherAdView build(ContentType contentType, AdResponse response) {
        return load(contentType, response);
    }

    public PublisherAdView show(ContentType contentType, AdResponse response) {
        return load(contentType, response);
    }
}
