/*
 * Shows a branding ad next to the video player and removes it once the conditions for showing it
 * no longer hold. Public entry points and cast route events pass partial changes to
 * updateLayoutState, which merges them into an immutable LayoutState, and loadAd runs only when
 * that merged state really changes. loadAd either fetches an ad on the io scheduler or just
 * removes the current one. A fetched response first removes any current ad, then restores the root
 * constraints captured in attachView, waits one layout pass, and builds a new ad sized to the
 * root. Lifecycle callbacks pause, resume and destroy the ad view, and keep the presenter
 * registered for route events between onStart and onStop.
 */
package com.lanvonex.core.player.ads;

import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.media.MediaRouter;
import android.view.ViewTreeObserver;

import com.bbv.player.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.component.ads.recordings.AdsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.BrandingDayAdStyle;
import com.lanvonex.core.provider.ContentType;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.DimensionConverter;
import com.lanvonex.mobile.cast.CastManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerAdPresenter extends LifecyclePresenter<PlayerAdPresenter.PresenterView> implements CastManager.RouteListener {
    private final String tag = PlayerAdPresenter.class.getSimpleName();
    private final CastManager easycastManager;
    private final Resources resources;
    private final WatchManager watchManager;
    private final AdsRepository adsRepository;
    private final SessionPrefs sessionPrefs;
    private final DimensionConverter pixelConverter;
    private final Provider<AdManager> adViewBuilderProvider;
    private final SchedulerProvider subscribeOnScheduler;
    private final ObserveOnScheduler observeOnScheduler;
    /**
     * The subscription for the latest branding-ad request. loadAd disposes it before replacing it,
     * and onDestroy2 disposes it.
     */
    private Disposable disposable;
    /**
     * The ad currently built, or null. showAd sets it and removeAdView clears it.
     */
    private PublisherAdView adView;
    private final com.google.android.gms.ads.AdListener addAdListener;
    /**
     * Starts with all five flags false, so loadAd shows nothing until an ad orientation flag and
     * playing are both true.
     */
    private PlayerAdPresenter.LayoutState layoutState;
    /**
     * A snapshot of the root layout's constraints. waitForLayout applies it to undo the
     * constraints that onAdLoaded places on the pager.
     */
    private ConstraintSet constraintSet;
    public static final PlayerAdPresenter.Companion companion = new PlayerAdPresenter.Companion();

    @Override
    public void attachView(PresenterView view) {
        super.attachView(view);
        // The snapshot is taken on attach, before any ad has changed the pager's constraints, so
        // later restores return to the plain player layout.
        constraintSet.clone(view.getVideoPlayerRootLayout());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the removal in onStop, so route events only arrive while the
        // presenter is started.
        this.easycastManager.addRouteListener((CastManager.RouteListener)this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PublisherAdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        PublisherAdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.resume();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        this.easycastManager.removeRouteListener((CastManager.RouteListener)this);
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            // Disposing stops a late response from reaching showAd after the presenter is
            // destroyed.
            currentDisposable.dispose();
        }

        PublisherAdView currentAdView = this.adView;
        if (currentAdView != null) {
            currentAdView.destroy();
        }

    }

    public final void showBranding() {
        // The orientation flags come from boolean resources, which Android can resolve differently
        // per configuration. If both values match the current state, nothing is refetched.
        boolean changed = this.updateLayoutState(this.resources.getBoolean(R.bool.branding_day_landscape), this.resources.getBoolean(R.bool.branding_day_portrait), (Boolean)null, (Boolean)null, (Boolean)null);
        if(!changed) {
            return;
        }

        this.loadAd();
    }

    public final void refreshAd() {
        // Marks playback as stopped. Loading then fails the playing check and removes any ad
        // shown.
        boolean changed = this.updateLayoutState((Boolean)null, (Boolean)null, (Boolean)null, false, (Boolean)null);
        if(!changed) {
            return;
        }

        this.loadAd();
    }

    public final void forceShowAd() {
        // Marks playback as running, which is one of the conditions loadAd needs before it fetches
        // an ad.
        boolean changed = this.updateLayoutState((Boolean)null, (Boolean)null, (Boolean)null, true, (Boolean)null);
        if(!changed) {
            return;
        }

        this.loadAd();
    }

    public final void reloadAd() {
        // Sets playing to false, with the same effect as refreshAd.
        boolean changed = this.updateLayoutState((Boolean)null, (Boolean)null, (Boolean)null, false, (Boolean)null);
        if(!changed) {
            return;
        }

        this.loadAd();
    }

    public final void setFullscreen(boolean fullscreen) {
        // Entering fullscreen fails the fullscreen check in loadAd, so the ad is removed. Leaving
        // fullscreen may load a new one.
        boolean changed = this.updateLayoutState((Boolean)null, (Boolean)null, Boolean.valueOf(fullscreen), (Boolean)null, (Boolean)null);
        if(!changed) {
            return;
        }

        this.loadAd();
    }

    @Override
    public void onRoutesAdded(List<MediaRouter.RouteInfo> routes) {
        // XOR with true negates the value, so casting is true whenever the selected route is not
        // the default route. Only route additions update this flag, because onRoutesRemoved is
        // empty.
        boolean changed = this.updateLayoutState((Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, Boolean.valueOf(this.easycastManager.isSelectedRouteDefault() ^ true));
        if(!changed) {
            return;
        }

        this.loadAd();
    }

    @Override
    public void onRoutesRemoved(List<MediaRouter.RouteInfo> routes) {
    }

    /**
     * Each null argument keeps the current value of its flag. For example, from the all-false
     * start, setFullscreen(true) builds a state that differs only in fullscreen, so it is stored
     * and true is returned. A second identical call compares equal and returns false.
     */
    private final boolean updateLayoutState(Boolean landscape, Boolean portrait, Boolean fullscreen, Boolean playing, Boolean casting) {
        PlayerAdPresenter.LayoutState layoutState = this.layoutState;
        boolean landscapeAd;
        if (landscape != null) {
            landscapeAd = landscape.booleanValue();
        } else {
            landscapeAd = layoutState.getLandscapeAd();
        }

        layoutState = this.layoutState;
        boolean portraitAd;
        if (portrait != null) {
            portraitAd = portrait.booleanValue();
        } else {
            portraitAd = layoutState.getPortraitAd();
        }

        layoutState = this.layoutState;
        boolean isFullscreen;
        if (fullscreen != null) {
            isFullscreen = fullscreen.booleanValue();
        } else {
            isFullscreen = layoutState.getFullscreen();
        }

        layoutState = this.layoutState;
        boolean isPlaying;
        if (playing != null) {
            isPlaying = playing.booleanValue();
        } else {
            isPlaying = layoutState.getPlaying();
        }

        layoutState = this.layoutState;
        boolean isCasting;
        if (casting != null) {
            isCasting = casting.booleanValue();
        } else {
            isCasting = layoutState.getCasting();
        }

        PlayerAdPresenter.LayoutState newLayoutState = new PlayerAdPresenter.LayoutState(landscapeAd, portraitAd, isFullscreen, isPlaying, isCasting);
        if(Intrinsics.areEqual(newLayoutState, this.layoutState)) {
            return false;
        }

        this.layoutState = newLayoutState;
        return true;
    }

    private final void loadAd() {
        // Ads must be allowed by the session prefs, there must be no casting or fullscreen, at
        // least one orientation flag must be set, playback must be running, and the playable must
        // not be live. If any of these fails, the current ad is removed and the follow-up action
        // does nothing.
        if(this.sessionPrefs.isAdsAllowed() && !this.layoutState.getCasting() && !this.layoutState.getFullscreen() && (this.layoutState.getLandscapeAd() || this.layoutState.getPortraitAd()) && this.layoutState.getPlaying() && this.isWatchAllowed()) {
            // Disposing the previous request ensures an older response cannot arrive after a newer
            // one and replace its ad.
            Disposable previousDisposable = this.disposable;
            if (previousDisposable != null) {
                previousDisposable.dispose();
            }

            // The fetch runs on the io scheduler and results come back on the main scheduler, so
            // view and layout work happens on the main thread. Errors go to the consumer that
            // drops them, which leaves the current ad untouched.
            this.disposable = this.adsRepository.getBrandingAd().subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler()).subscribe((Consumer)(new Consumer() {
                public final void handleResponse(final AdResponse adResponse) {
                    // Routing the response through removeAdView means the old ad is destroyed and
                    // the constraints restored, and showAd runs only after the next layout pass.
                    forwardAction(PlayerAdPresenter.this, (Function0)(new Function0() {
                        @Override
                        public Object invoke() {
                            this.forward();
                            return Unit.INSTANCE;
                        }

                        public final void forward() {
                            PlayerAdPresenter.this.showAd(adResponse);
                        }
                    }));
                }

                @Override
                public void accept(Object response) {
                    this.handleResponse((AdResponse)response);
                }
            }), (Consumer) NoOpErrorConsumer.INSTANCE);
        } else {
            this.removeAdView((Function0)NoOpAction.INSTANCE);
        }

    }

    public static final void forwardAction(PlayerAdPresenter presenter, Function0 action) {
        presenter.removeAdView(action);
    }

    public static final void forwardAdResponse(PlayerAdPresenter presenter, AdResponse adResponse) {
        presenter.showAd(adResponse);
    }

    private final void showAd(AdResponse response) {
        // The ad is built only when there is an attached view with a root layout that says it can
        // show an ad.
        PlayerAdPresenter.PresenterView presenterView = this.getView2();
        if (presenterView != null) {
            ConstraintLayout rootView;
            if ((rootView = presenterView.getVideoPlayerRootLayout()) != null) {
                if (!presenterView.canShowAd()) {
                    return;
                }

                String orientation;
                Map<String, String> targetMap = new HashMap<>();
                // Landscape wins when both orientation flags are set. If neither is set, no ad is
                // built.
                if (this.layoutState.getLandscapeAd()) {
                    orientation = "landscape";
                } else {
                    if (!this.layoutState.getPortraitAd()) {
                        return;
                    }

                    orientation = "portrait";
                }

                targetMap.put("orientation", orientation);
                // Sizes are the root's measured pixels converted to dp, taken after the restoring
                // layout pass.
                targetMap.put("native_height", String.valueOf(this.pixelConverter.toDp(rootView.getMeasuredHeight())));
                targetMap.put("native_width", String.valueOf(this.pixelConverter.toDp(rootView.getMeasuredWidth())));
                // A builder is asked from the provider for each ad. The built view replaces adView
                // and gets the shared listener, so onAdLoaded and onAdFailedToLoad act on it.
                this.adView = this.adViewBuilderProvider.get().setAdListener(this.addAdListener).setOptions(false, false).setTargeting(targetMap).build((ContentType)BrandingDayAdStyle.INSTANCE, response);
            }
        }

    }

    private final boolean isWatchAllowed() {
        // Watching counts as allowed when there is no playable or when the playable is not live.
        return this.watchManager.getPlayable() == null || !this.watchManager.getPlayable().isLive();
    }

    private final void removeAdView(final Function0<Unit> action) {
        PublisherAdView adView = this.adView;
        if(this.adView == null) {
            // With no ad present nothing needs restoring, so the action runs at once.
            action.invoke();
        } else if(adView != null) {
            // The destroyed view is still handed to the presenter view through showAdView, and the
            // action is deferred until the layout has been restored.
            adView.destroy();
            PlayerAdPresenter.PresenterView presenterView = this.getView2();
            if(presenterView != null) {
                presenterView.showAdView(adView);
            }

            this.waitForLayout(action);
        }

        // adView is cleared right away, before any deferred action runs, so a following showAd
        // starts from null.
        this.adView = (PublisherAdView)null;
    }

    private final void waitForLayout(final Function0<Unit> action) {
        PlayerAdPresenter.PresenterView presenterView = this.getView2();
        ConstraintLayout videoPlayerRootLayout;
        if (presenterView != null) {
            videoPlayerRootLayout = presenterView.getVideoPlayerRootLayout();
        } else {
            videoPlayerRootLayout = null;
        }

        final ConstraintLayout rootLayout;
        if ((rootLayout = videoPlayerRootLayout) == null) {
            // Without a root layout there is no layout pass to wait for, so the action runs at
            // once.
            action.invoke();
        } else {
            // Restoring the snapshot starts a new layout. The listener removes itself on the first
            // global layout, so the action runs only once per call.
            this.constraintSet.applyTo(rootLayout);
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver observer = rootLayout.getViewTreeObserver();
                    observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                    action.invoke();
                }
            }));
        }
    }

    public PlayerAdPresenter(Resources resources, AdsRepository adsRepository, WatchManager watchManager, SessionPrefs sessionPrefs, Provider<AdManager> adViewBuilderProvider, SchedulerProvider subscribeOnScheduler, ObserveOnScheduler observeOnScheduler, DimensionConverter pixelConverter, CastManager easycastManager) {
        super();
        this.resources = resources;
        this.adsRepository = adsRepository;
        this.watchManager = watchManager;
        this.sessionPrefs = sessionPrefs;
        this.adViewBuilderProvider = adViewBuilderProvider;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
        this.pixelConverter = pixelConverter;
        this.easycastManager = easycastManager;
        this.layoutState = new PlayerAdPresenter.LayoutState(false, false, false, false, false);
        this.constraintSet = new ConstraintSet();
        // One listener is shared by every ad view this presenter builds.
        this.addAdListener = (com.google.android.gms.ads.AdListener)(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

                PlayerAdPresenter.PresenterView presenter = PlayerAdPresenter.this.getView2();
                if (presenter != null) {
                    ConstraintLayout rootView;
                    if ((rootView = presenter.getVideoPlayerRootLayout()) != null) {
                        // The ad gets the root's current measured width and height.
                        presenter.setAdSize(PlayerAdPresenter.getAdView(PlayerAdPresenter.this), rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
                        ConstraintSet adConstraints = new ConstraintSet();
                        // The pager's height is 80% of the root height and its width is derived
                        // from the 16:9 ratio. For example, a root 1080 px high gives a pager 864
                        // px high and 1536 px wide.
                        adConstraints.constrainHeight(R.id.fragment_vp_viewpager, (int)((float)rootView.getMeasuredHeight() * 0.8f));
                        adConstraints.constrainWidth(R.id.fragment_vp_viewpager, 0);
                        adConstraints.setDimensionRatio(R.id.fragment_vp_viewpager, "16:9");
                        // pin the pager's top and right side to the parent
                        adConstraints.connect(R.id.fragment_vp_viewpager, 3, 0, 3);
                        adConstraints.connect(R.id.fragment_vp_viewpager, 2, 0, 2);
                        adConstraints.applyTo(rootView);

                    }
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load removes the ad view and restores the saved constraints, with
                // nothing to do afterwards.
                PlayerAdPresenter.this.removeAdView((Function0) NoOpAction.INSTANCE);
            }
        });
    }

    /**
     * A static accessor that lets the anonymous listener read the presenter's current adView.
     */
    public static final PublisherAdView getAdView(PlayerAdPresenter presenter) {
        return presenter.adView;
    }

    /**
     * Implemented by the player screen. It supplies the root layout the presenter measures and
     * constrains, and receives the ad views.
     */
    public interface PresenterView {
        ConstraintLayout getVideoPlayerRootLayout();
        boolean canShowAd();
        void setAdSize(PublisherAdView adView, int width, int height);
        void showAdView(PublisherAdView adView);
    }

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * An immutable snapshot of the five inputs that decide whether an ad is shown.
     * updateLayoutState relies on equals to detect real changes.
     */
    public static final class LayoutState {
        private final boolean landscapeAd;
        private final boolean portraitAd;
        private final boolean isFullscreen;
        private final boolean isPlaying;
        private final boolean isCasting;

        public final boolean getLandscapeAd() {
            return this.landscapeAd;
        }

        public final boolean getPortraitAd() {
            return this.portraitAd;
        }

        public final boolean getFullscreen() {
            return this.isFullscreen;
        }

        public final boolean getPlaying() {
            return this.isPlaying;
        }

        public final boolean getCasting() {
            return this.isCasting;
        }

        public LayoutState(boolean landscapeAd, boolean portraitAd, boolean isFullscreen, boolean isPlaying, boolean isCasting) {
            super();
            this.landscapeAd = landscapeAd;
            this.portraitAd = portraitAd;
            this.isFullscreen = isFullscreen;
            this.isPlaying = isPlaying;
            this.isCasting = isCasting;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal to itself without comparing fields.
            if (this != other) {
                if (other instanceof PlayerAdPresenter.LayoutState) {
                    PlayerAdPresenter.LayoutState otherState = (PlayerAdPresenter.LayoutState)other;
                    if (this.landscapeAd == otherState.landscapeAd && this.portraitAd == otherState.portraitAd && this.isFullscreen == otherState.isFullscreen && this.isPlaying == otherState.isPlaying && this.isCasting == otherState.isCasting) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Each flag counts as 0 or 1 and is folded in with factor 31. For example, all five
            // true gives ((((1·31+1)·31+1)·31+1)·31+1) = 954305.
            int landscapeHash = this.landscapeAd ? 1 : 0;
            int result = ((landscapeHash * 31 + (this.portraitAd ? 1 : 0)) * 31 + (this.isFullscreen ? 1 : 0)) * 31 + (this.isPlaying ? 1 : 0);
            return result * 31 + (this.isCasting ? 1 : 0);
        }

        @Override
        public String toString() {
            return "LayoutState(landscapeAd=" + this.landscapeAd + ", portraitAd=" + this.portraitAd + ", isFullscreen=" + this.isFullscreen + ", isPlaying=" + this.isPlaying + ", isCasting=" + this.isCasting + ")";
        }
    }
}
