/*
 * Shows a two-page channel list, all channels at position 0 and favorites at position 1, under
 * sliding tabs with a banner ad area below, and keeps the shown page in step with the
 * show-only-favorites flag in channelPreferences. The flag is written from the fragment arguments
 * in onCreate and again from onPageSelected, and it is read back by the subscription started in
 * onResume, which moves the pager through showPage. Ads run as a request and reply:
 * updateAdVisibility decides, requestBannerAd sets adRequestInProgress and asks adService for a
 * banner, and the broadcast receiver clears the flag and then shows or hides the result. Rx
 * subscriptions live from onResume to onPause, and the page listener lives from onStart to onStop.
 */
package com.lanvonex.mobile.components.channel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bbv.player.R;
import com.facebook.common.internal.Preconditions;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.MobileBannerAdStyle;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelDetailFragment;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.joda.time.Instant;

public class ChannelsFragment extends BaseDrawerFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = "ChannelsFragment";

    @BindView(R.id.tabs_with_ads_viewpager)
    SwipeFixableViewPager viewPager;
    @BindView(R.id.tabs_with_ads_tablayout)
    SlidingTabLayout pagerTabs;
    @BindView(R.id.tabs_ad_layout)
    FrameLayout adFrameLayout;

    com.lanvonex.core.AppPreferences channelPreferences;
    SessionPrefs appConfig;
    DateFormatProvider channelRepository;
    EpgRepository2 powerGuideRepository;
    StringProvider stringProvider;

    ZapiService.ZapiServiceStarter adService;
    NetworkMonitor networkStatus;
    com.lanvonex.core.scheduler.SchedulerProvider ioScheduler;
    com.lanvonex.core.scheduler.ObserveOnScheduler mainScheduler;
    javax.inject.Provider<AdManager> adTrackerProvider;

    /**
     * Only one ad view sits in adFrameLayout at a time, because the receiver removes and destroys
     * the previous one before it adds a new one.
     */
    private com.google.android.gms.ads.doubleclick.PublisherAdView adView;
    /**
     * Set when a banner is requested and cleared only when an AD_BANNER broadcast arrives, so any
     * further requests in between are logged and dropped.
     */
    private boolean adRequestInProgress = false;
    private BaseChannelListFragment.Callbacks listCallback;

    /**
     * Channel id taken from the arguments, or null when none was given; it is handed to the pager
     * adapter, which passes it to both page fragments.
     */
    private String cid;
    private ChannelsPagerAdapter pagerAdapter;
    private Disposable stateDisposable;
    private Disposable guideDisposable;

    public static ChannelsFragment newInstance() {
        return new ChannelsFragment();
    }

    /**
     * Stores the flag that onCreate copies into channelPreferences, so a value of true makes
     * onStart open the favorites page.
     */
    public static ChannelsFragment newInstanceWithFavorites(boolean showFavorites) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("show_favorites", showFavorites);
        final ChannelsFragment fragment = new ChannelsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChannelsFragment newInstanceWithChannelId(String channelId) {
        final Bundle bundle = new Bundle();
        // The channel id is passed through Preconditions.checkNotNull before it is stored under the key that onCreate
        // reads back.
        bundle.putString("details_bundle_args_cid", Preconditions.checkNotNull(channelId));
        final ChannelsFragment fragment = new ChannelsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hiding the tabs marks the host callback busy and showing them clears that state; this needs
     * both onAttach (for listCallback) and a bound view (for pagerTabs) to have happened first.
     */
    public void setTabsVisible(boolean visible) {
        pagerTabs.setVisibility(visible ? View.VISIBLE : View.GONE);
        listCallback.setBusy(!visible);
    }

    public void setSwipeable(boolean swipeable) {
        viewPager.setSwipeable(swipeable);
    }

    @Override
    public boolean shouldShowDrawer() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.channels;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.CHANNELS;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs_with_ads;
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.channelListScreen;
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.debug(TAG, "onReceive: " + intent.getAction());
                // Only the banner event registered in createIntentFilter is handled; any other
                // action is just logged.
                if ("com.lanvonex.player.service.event.AD_BANNER".equals(intent.getAction())) {
                    // Cleared before the result is examined, so a reply without an ad still lets
                    // the next updateAdVisibility request again.
                    adRequestInProgress = false;
                    if (intent.hasExtra("com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.debug(TAG, "EVENT_AD_BANNER: Success");
                        AdResponse adResponse =
                                (AdResponse) intent
                                        .getSerializableExtra(
                                                "com.lanvonex.player.service.extra.AD_INFO");
                        // The old banner is detached and destroyed first, so repeated successful
                        // replies replace the ad view rather than stack new ones.
                        if (adView != null) {
                            adFrameLayout.removeView(adView);
                            adView.destroy();
                        }

                        Activity activity = getActivity();
                        // No view is built when the activity is missing or finishing; the old
                        // banner has already been removed at this point, so the frame is left
                        // empty.
                        if (activity != null && !activity.isFinishing()) {
                            adView = new com.google.android.gms.ads.doubleclick.PublisherAdView(activity);
                            adFrameLayout.addView(adView);
                            adFrameLayout.setVisibility(View.VISIBLE);
                            // The AdManager is fetched from its provider on each banner rather
                            // than kept in a field, and it is attached to the new view before the
                            // response is shown.
                            adTrackerProvider.get().attachTo(adView).configure(true, true).show(MobileBannerAdStyle.INSTANCE, adResponse);
                        }
                    } else {
                        // An AD_BANNER event without the AD_INFO extra counts as no ad and
                        // collapses the area.
                        hideAdLayout();
                    }
                }
            }
        };
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvonex.player.service.event.AD_BANNER");
        return intentFilter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement BaseChannelListFragment.Callbacks, otherwise this cast
        // throws ClassCastException.
        listCallback = (BaseChannelListFragment.Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments from newInstanceWithChannelId have no show_favorites key, so the flag is
            // reset to false and the all-channels page opens; with no arguments at all, as from
            // newInstance, the stored flag is left unchanged.
            cid = bundle.getString("details_bundle_args_cid", null);
            channelPreferences.setShowOnlyFavorites(bundle.getBoolean("show_favorites", false));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is rebuilt for each new view and captures cid as it stood after onCreate.
        pagerAdapter = new ChannelsPagerAdapter(stringProvider, getChildFragmentManager(), cid, channelRepository);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setSwipeable(true);
        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        pagerTabs.setTabResources(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        pagerTabs.setViewPager(viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewPager.addOnPageChangeListener(this);
        // Restores the page from the stored flag each time the fragment starts.
        showPage(channelPreferences.isShowOnlyFavorites());
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeToSelection();
        subscribeToPowerGuide();
        // The area is hidden first, and only the receiver makes it visible again, so no old banner
        // stays on screen while a new request is pending or when ads are not allowed.
        hideAdLayout();
        updateAdVisibility();
    }

    @SuppressWarnings({"NullAway", "ConstantConditions"})
    @Override
    public void onPause() {
        super.onPause();
        // Both subscriptions end here, so nothing moves the pager or starts loads while the
        // fragment is paused; onResume starts them again.
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        if (guideDisposable != null) {
            guideDisposable.dispose();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // page 1 is the favorites tab
    @SuppressWarnings("NullAway")
    @Override
    public void onPageSelected(int i) {
        channelPreferences.setShowOnlyFavorites(i == 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // don't handle page scroll
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // don't handle page state changes
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the landscape check in canShowAds, so the ad decision is made again.
        updateAdVisibility();
    }

    /**
     * Either starts a banner request or hides the area; it never shows the area itself, because
     * only the receiver does that.
     */
    public void updateAdVisibility() {
        if (canShowAds()) {
            requestAdIfEnabled();
        } else {
            hideAdLayout();
        }
    }

    private void requestAdIfEnabled() {
        if (appConfig.areAdsEnabled()) {
            requestBannerAd();
        } else {
            hideAdLayout();
        }
    }

    private void hideAdLayout() {
        if (adFrameLayout != null) {
            adFrameLayout.setVisibility(View.GONE);
        }
    }

    private void requestBannerAd() {
        // Allows one request at a time; because only the receiver resets the flag, later requests
        // are skipped until an AD_BANNER broadcast arrives.
        if (!adRequestInProgress) {
            adRequestInProgress = true;
            adService.startAdBanner();
        } else {
            Logger.debug(TAG, "Banner Ad requested but one currently in progress");
        }
    }

    private boolean canShowAds() {
        // Returns false while the list can navigate back or the fragment is not added, and
        // otherwise blocks ads only in landscape on a non-tablet layout. For example, a phone in
        // landscape gives isLandscape true and isTablet false, so the result is false, while a
        // tablet in landscape gives true.
        if (listCallback != null && listCallback.canNavigateBack()) {
            return false;
        } else if (!isAdded()) {
            return false;
        } else {
            boolean isLandscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            boolean isTablet = getResources().getBoolean(R.bool.tablet_ui);
            return !isLandscape || isTablet;
        }
    }

    public void refreshChannels() {
        // Acts on whichever page the pager currently shows; it needs pagerAdapter, so
        // onViewCreated must already have run.
        getCurrentFragment().resetSelection(true);
    }

    public void filterChannels(String filter) {
        if (pagerAdapter == null) {
            return;
        }
        // The search always goes to the all-channels page at position 0, which the adapter creates
        // and caches on first use, so later queries reach that same instance.
        final ChannelDetailFragment channelDetailFragment = (ChannelDetailFragment) pagerAdapter.getItem(0);
        if (channelDetailFragment == null) {
            return;
        }

        channelDetailFragment.setSearchQuery(filter);
    }

    private void showPage(boolean showFavorites) {
        if (showFavorites) {
            viewPager.setCurrentItem(1);
        } else {
            selectAllChannelsTab();
        }
    }

    private int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    private BaseChannelListFragment getCurrentFragment() {
        return (BaseChannelListFragment) pagerAdapter.getItem(getCurrentPosition());
    }

    public void selectAllChannelsTab() {
        viewPager.setCurrentItem(0);
    }

    /**
     * The flag is inverted before it reaches startPowerGuideWithEpgUpdate, so a call with true, as
     * from subscribeToPowerGuide, passes false. When offline, only a long toast is shown and
     * neither service call is made.
     */
    public void loadChannelsIfOnline(boolean doChannelLogoUpdate) {
        if (networkStatus.isConnected()) {
            adService.startPowerGuide();
            adService.startPowerGuideWithEpgUpdate(!doChannelLogoUpdate);
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void subscribeToSelection() {
        // Any earlier subscription is disposed first, so repeated onResume calls keep a single
        // observer.
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }

        // Results are delivered on the main scheduler because showPage touches the view pager; an
        // error is swallowed and ends the subscription until the next onResume.
        stateDisposable = channelPreferences.observeShowOnlyFavorites()
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean favorites) {
                        showPage(favorites);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // no-op
                    }
                });
    }

    private void subscribeToPowerGuide() {
        if (guideDisposable != null) {
            guideDisposable.dispose();
        }

        // Reads the guide as of the moment of subscription; an empty guide triggers
        // loadChannelsIfOnline(true), and any error is silently dropped.
        guideDisposable = powerGuideRepository.getPowerGuide(Instant.now())
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer<PowerGuide>() {
                    @Override
                    public void accept(PowerGuide powerGuide) {
                        if (powerGuide.getGuide().isEmpty()) {
                            loadChannelsIfOnline(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // no-op
                    }
                });
    }

    public interface Listener {
        void onEvent();
    }
}
