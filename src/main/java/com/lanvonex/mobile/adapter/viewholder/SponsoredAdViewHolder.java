/*
 * Shows a Google publisher ad inside a carousel tile. bindAd can first resize the tile container
 * to full width and content height. loadAd then swaps any ad view in the container for a new
 * PublisherAdView, sizes it from the container's layout params and hands it to an AdManager from
 * the injected provider to load. A failed load is reported through SponsoredAdListener, and
 * onAttached destroys the ad view currently in the container.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bbv.player.R;
import com.facebook.common.internal.Preconditions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.SponsoredTileContentType;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.ui.holder.BaseViewHolder;
import com.lanvonex.core.util.DimensionConverter;
import com.lanvonex.core.util.Logger;

import javax.inject.Inject;
import javax.inject.Provider;

public class SponsoredAdViewHolder extends BaseViewHolder {

    private static final String logTag = "SponsoredAdViewHolder";

    @BindView(R.id.hightlights_carrousel_item_container)
    ViewGroup adContainer;

    @Inject
    Provider<AdManager> adRequestProvider;
    @Inject
    DimensionConverter appState;
    @Inject
    Context context;

    /**
     * Checked non-null in the constructor; its single callback is invoked only when an ad fails to
     * load.
     */
    private final SponsoredAdListener adListener;

    public interface SponsoredAdListener {
        void onAdFailed();
    }

    SponsoredAdViewHolder(final ViewGroup container, final SponsoredAdListener adListener, final MobileComponent mobileComponent) {
        super(R.layout.view_carrousel_sponsored_tile_ad, container, mobileComponent);
        this.adListener = Preconditions.checkNotNull(adListener);
    }

    @Override
    protected void bindModel(final MobileComponent component) {
        component.inject(this);
    }

    /**
     * When wrapContent is true the container gets new layout params before loadAd reads them, so
     * the ad size is derived from MATCH_PARENT and WRAP_CONTENT rather than the layout's values.
     */
    public void bindAd(final boolean wrapContent, final AdResponse sponsoredAdResponse) {
        if (wrapContent) {
            final ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            adContainer.setLayoutParams(layoutParams);
        }
        loadAd(adContainer, sponsoredAdResponse);
    }

    private void loadAd(final ViewGroup adView, final AdResponse response) {
        // With no container or no ad response, nothing is changed and no request is made.
        if (adView == null || response == null) {
            return;
        }

        // Only a PublisherAdView in the first slot triggers cleanup: it is destroyed and all
        // children are removed, so each load leaves exactly one ad view in that case.
        if (adView.getChildCount() > 0 && adView.getChildAt(0) instanceof PublisherAdView) {
            ((PublisherAdView) adView.getChildAt(0)).destroy();
            adView.removeAllViews();
        }

        final PublisherAdView adPane = new PublisherAdView(context);
        adView.addView(adPane);

        // The cast needs the container's params to be RecyclerView.LayoutParams, as bindAd sets
        // them; other param types throw ClassCastException here.
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) adView.getLayoutParams();
        // Both dimensions go through toDp before they become the AdSize, so the ad request uses
        // converted values, not raw layout values.
        final int width = appState.toDp(layoutParams.width);
        final int height = appState.toDp(layoutParams.height);

        // Success is only logged; a failure is logged with its error code and also forwarded to
        // the holder's listener.
        adPane.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(final int errorCode) {
                Logger.debug(logTag, "Sponsored Tile Ad Failed to load with code: " + errorCode);
                adListener.onAdFailed();
            }

            @Override
            public void onAdLoaded() {
                Logger.debug(logTag, "Sponsored Tile Ad loaded");
            }
        });

        // The provider is asked for an AdManager on every load, and the new ad view and size are
        // applied to it before load starts the request.
        adRequestProvider
                .get()
                .withAdView(adPane)
                .withAdSize(new AdSize(width, height))
                .load(SponsoredTileContentType.INSTANCE, response);


    }

    @Override
    public void onAttached() {
        super.onAttached();
        // The ad view is destroyed but stays in the container; the next loadAd finds it at index
        // 0, destroys it again and removes it.
        if (adContainer != null && adContainer.getChildCount() > 0 &&
            adContainer.getChildAt(0) != null &&
            adContainer.getChildAt(0) instanceof PublisherAdView) {
            ((PublisherAdView) adContainer.getChildAt(0)).destroy();
        }
    }
}
