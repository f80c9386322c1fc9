/*
 * Keeps the details area beside the player in step with playback: it shows a mini-detail fragment
 * for the current stream and a banner ad, or hides them. Each event handler first merges its one
 * change into an immutable LayoutState through applyLayoutState. Only when that state really
 * changed does the handler call updateLayout, which loads program info and shows the fragment,
 * and/or requestAd, which fetches and builds an ad view. Loads run as RxJava subscriptions
 * delivered on the main scheduler, and each new request disposes the previous one of its kind. The
 * view comes from getView() and may be null, in which case view updates are skipped.
 */
package com.lanvonex.mobile.components.detail;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.media.MediaRouter;

import com.bbv.player.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.component.ads.recordings.AdsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.ContentType;
import com.lanvonex.core.provider.TvSideAdContentType;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.cast.CastManager;

import java.util.List;

import javax.inject.Provider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DetailLayoutPresenter extends LifecyclePresenter<DetailLayoutPresenter.DetailView> implements WatchManager.WatchListener, CastManager.RouteListener {
    private final Resources resources;
    private final WatchManager watchManager;
    private final NowProgramLoader miniDetailRepository;
    private final SessionPrefs sessionPrefs;
    private final Provider<AdManager> publisherAdViewBuilder;
    private final AdsRepository adsRepository;
    private final SchedulerProvider subscribeOnScheduler;
    private final ObserveOnScheduler observeOnScheduler;
    private final CastManager easycastManager;
    /**
     * Last applied state; it is replaced, never mutated, and compared by value to decide whether
     * anything needs redoing.
     */
    private LayoutState layoutState;
    /**
     * Built on each ad response but attached to the layout only in onAdLoaded; null when no ad is
     * held.
     */
    private PublisherAdView adView;
    /**
     * Disposed before each new program-info load so an older, slower result cannot overwrite a
     * newer fragment.
     */
    private Disposable miniDetailDisposable;
    /**
     * Disposed before each new ad request and whenever ads become disallowed.
     */
    private Disposable adRequestDisposable;

    public DetailLayoutPresenter(Resources resources, WatchManager watchManager, NowProgramLoader miniDetailRepository, SessionPrefs sessionPrefs, Provider<AdManager> publisherAdViewBuilder, AdsRepository adsRepository, SchedulerProvider subscribeOnScheduler, ObserveOnScheduler observeOnScheduler, CastManager easycastManager) {
        this.resources = resources;
        this.watchManager = watchManager;
        this.miniDetailRepository = miniDetailRepository;
        this.sessionPrefs = sessionPrefs;
        this.publisherAdViewBuilder = publisherAdViewBuilder;
        this.adsRepository = adsRepository;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
        this.easycastManager = easycastManager;
        // Starts with every flag false and no playable, so the first event that finds a playable
        // counts as a change.
        this.layoutState = new LayoutState(false, false, false, false, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are registered only between onStart and onStop; changes while stopped are
        // picked up because every applyLayoutState call re-reads the playable.
        this.watchManager.addListener(this);
        this.easycastManager.addRouteListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PublisherAdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PublisherAdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.watchManager.removeListener(this);
        this.easycastManager.removeRouteListener(this);
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        PublisherAdView adView = this.adView;
        // Only the ad view is released here; the listeners were already removed in onStop.
        if (adView != null) {
            adView.destroy();
        }
    }

    public final void onFullscreenEntered() {
        // Passes true as the adPlaying argument; on a change requestAd sees adPlaying and removes
        // any ad view, while the layout itself is not redone.
        if (applyLayoutState(null, null, Boolean.valueOf(true), null)) {
            requestAd();
        }
    }

    public final void onFullscreenExited() {
        // Clears adPlaying; on a change the layout is rebuilt and a fresh ad is requested.
        if (applyLayoutState(null, null, Boolean.valueOf(false), null)) {
            updateLayout();
            requestAd();
        }
    }

    @Override
    public void onPlayableChanged() {
        // All arguments are null, so only the playable is re-read from WatchManager; the state
        // changes only when the new stream is not equal to the stored one.
        if (applyLayoutState(null, null, null, null)) {
            updateLayout();
            requestAd();
        }
    }

    public final void updateMiniDetailsVisibility() {
        // A false resource value makes updateLayout hide the container and requestAd remove the
        // ad.
        if (applyLayoutState(Boolean.valueOf(this.resources.getBoolean(R.bool.showMiniDetails)), null, null, null)) {
            updateLayout();
            requestAd();
        }
    }

    public final void setFullscreen(boolean isFullscreen) {
        // requestAd does not read the fullscreen flag, so only the layout is redone here.
        if (applyLayoutState(null, Boolean.valueOf(isFullscreen), null, null)) {
            updateLayout();
        }
    }

    @Override
    public void onRoutesAdded(List<MediaRouter.RouteInfo> list) {
        // Casting is true when the selected route is not the default one (^ true negates); while
        // casting, applyLayoutState takes the preview playable instead of the playable.
        if (applyLayoutState(null, null, null, Boolean.valueOf(this.easycastManager.isSelectedRouteDefault() ^ true))) {
            updateLayout();
            requestAd();
        }
    }

    /**
     * Route removal is ignored; the casting flag is refreshed only when routes are added.
     */
    @Override
    public void onRoutesRemoved(List<MediaRouter.RouteInfo> list) {
    }

    @Override
    public void onPreviewChanged(boolean isPreview) {
    }

    /**
     * Ad views are attached only after they load; until then the ad area stays hidden as
     * removeAdView left it.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            PublisherAdView adView = DetailLayoutPresenter.this.adView;
            if (adView != null) {
                DetailView detailView = DetailLayoutPresenter.this.getView();
                if (detailView != null) {
                    // VISIBLE (0) is set before the attach check, so it is applied on every load
                    // even when the view is already attached.
                    detailView.setAdVisibility(0);
                    // The ad view may already be attached to the layout
                    if (adView.getParent() != null) {
                        return;
                    }
                    detailView.addAdView(adView);
                }
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failed load destroys and detaches the ad view and hides the ad area.
            removeAdView();
        }
    };

    public final AdListener getAdListener() {
        return adListener;
    }

    /**
     * A null argument keeps the stored value and a non-null one replaces it; the playable is
     * always re-read, from the preview playable when casting and the normal playable otherwise.
     * Returns true and stores the new state only when it differs by value: e.g. state (true,
     * false, false, false, P) given adPlaying=true becomes (true, false, true, false, P) and
     * returns true, and repeating the call returns false.
     */
    private final boolean applyLayoutState(Boolean layoutAllowsMiniDetails, Boolean fullscreen, Boolean adPlaying, Boolean casting) {
        boolean z;
        boolean z2 = layoutAllowsMiniDetails != null ? layoutAllowsMiniDetails.booleanValue() : this.layoutState.getLayoutAllowsMiniDetails();
        boolean z3 = fullscreen != null ? fullscreen.booleanValue() : this.layoutState.getFullscreen();
        if (casting != null) {
            z = casting.booleanValue();
        } else {
            z = this.layoutState.getCasting();
        }
        boolean z4 = adPlaying != null ? adPlaying.booleanValue() : this.layoutState.getAdPlaying();
        BaseStream previewPlayable;
        if (z) {
            previewPlayable = this.watchManager.getPreviewPlayable();
        } else if (!z) {
            previewPlayable = this.watchManager.getPlayable();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        LayoutState layoutState = new LayoutState(z2, z3, z4, z, previewPlayable);
        // Null-safe value comparison through LayoutState.equals, which compares the playable with
        // equals.
        if (Intrinsics.areEqual(layoutState, this.layoutState)) {
            return false;
        }
        this.layoutState = layoutState;
        return true;
    }

    /**
     * True only when a view exists, there is no playable and the view reports it can show an ad;
     * then updateLayout leaves the current content and container untouched.
     */
    private final boolean shouldShowEmptyState() {
        DetailView detailView = getView();
        if (detailView != null) {
            if (this.layoutState.getPlayable() == null && detailView.canShowAd()) {
                return true;
            }
            return false;
        }
        return false;
    }

    private final void updateLayout() {
        if (!shouldShowEmptyState()) {
            // Mini details need all three: the layout permits them, no fullscreen, and a playable;
            // otherwise content is hidden and the container set to GONE (8).
            if (this.layoutState.getLayoutAllowsMiniDetails() && !this.layoutState.getFullscreen() && this.layoutState.getPlayable() != null) {
                BaseStream playable = this.layoutState.getPlayable();
                if (playable != null) {
                    loadMiniDetail(playable);
                    return;
                }
                return;
            }
            DetailView detailView = getView();
            if (detailView != null) {
                detailView.hideContent();
            }
            detailView = getView();
            if (detailView != null) {
                detailView.setContainerVisibility(8);
            }
        }
    }

    private final void loadMiniDetail(final BaseStream baseStream) {
        // A missing or empty media id cannot be looked up, so any pending load is cancelled and
        // the fragment is shown at once with the invalid program info.
        String mediaId = baseStream.getMediaId();
        if (mediaId == null || mediaId.length() == 0) {
            if (this.miniDetailDisposable != null) {
                this.miniDetailDisposable.dispose();
            }
            ProgramInfo programInfo = PowerGuide.INVALID_PROGRAM_INFO;
            showFragment(baseStream, programInfo);
            return;
        }
        Disposable disposable = this.miniDetailDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        mediaId = baseStream.getMediaId();
        // Program info is fetched by media id and delivered on the main scheduler; a failed lookup
        // falls back to the invalid program info so the fragment is still shown.
        this.miniDetailDisposable = mediaId != null ? this.miniDetailRepository.getNow(mediaId).observeOn(this.observeOnScheduler.getMainScheduler()).subscribe(new Consumer<ProgramInfo>() {
            @Override
            public void accept(ProgramInfo programInfo) {
                showFragment(baseStream, programInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                ProgramInfo programInfo = PowerGuide.INVALID_PROGRAM_INFO;
                showFragment(baseStream, programInfo);
            }
        }) : null;
    }

    private final void showFragment(BaseStream baseStream, ProgramInfo programInfo) {
        // The stream chooses the fragment; a null result means nothing to show, so content is
        // hidden and the container collapsed.
        Fragment createFragment = baseStream.createFragment(0, programInfo);
        if (createFragment != null) {
            DetailView detailView = getView();
            if (detailView != null) {
                detailView.showFragment(createFragment);
            }
            detailView = getView();
            if (detailView != null) {
                detailView.setContainerVisibility(0);
            }
        } else {
            DetailView detailView2 = getView();
            if (detailView2 != null) {
                detailView2.hideContent();
            }
            detailView2 = getView();
            if (detailView2 != null) {
                detailView2.setContainerVisibility(8);
            }
        }
    }

    private final void requestAd() {
        // An ad is requested only when no ad is playing, there is a playable, mini details are
        // allowed and the session allows ads; failing any of these cancels a pending request and
        // removes the current ad view.
        if (this.layoutState.getAdPlaying() || this.layoutState.getPlayable() == null || !this.layoutState.getLayoutAllowsMiniDetails() || !this.sessionPrefs.isAdsAllowed()) {
            if (this.adRequestDisposable != null) {
                this.adRequestDisposable.dispose();
            }
            removeAdView();
            return;
        }
        Disposable disposable = this.adRequestDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        AdsRepository adsRepository = this.adsRepository;
        BaseStream playable = this.layoutState.getPlayable();
        // Fetched on the IO scheduler and handled on the main scheduler; errors go to
        // NoOpErrorConsumer, so a failed request leaves any current ad view in place.
        this.adRequestDisposable = adsRepository.getChannelAd(playable != null ? playable.getMediaId() : null)
                .subscribeOn(this.subscribeOnScheduler.getIoScheduler())
                .observeOn(this.observeOnScheduler.getMainScheduler())
                .subscribe(new Consumer<AdResponse>() {
                    @Override
                    public void accept(AdResponse adResponse) {
                        // The old ad view is destroyed first; the new one is built with this
                        // presenter's listener and stored, but joins the layout only through
                        // onAdLoaded.
                        DetailLayoutPresenter.this.removeAdView();
                        DetailLayoutPresenter detailLayoutPresenter = DetailLayoutPresenter.this;
                        detailLayoutPresenter.adView = detailLayoutPresenter.publisherAdViewBuilder.get().setAdListener(detailLayoutPresenter.getAdListener()).setOptions(false, false).build((ContentType) TvSideAdContentType.INSTANCE, adResponse);
                    }
                }, NoOpErrorConsumer.instance);
    }

    private final void removeAdView() {
        // With no ad view this only clears the field and hides the ad area with GONE (8).
        PublisherAdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
            DetailView detailView = getView();
            if (detailView != null) {
                detailView.removeAdView(adView);
            }
        }
        this.adView = null;
        DetailView detailView2 = getView();
        if (detailView2 != null) {
            detailView2.setAdVisibility(8);
        }
    }

    /**
     * Visibility arguments are Android View constants, 0 for VISIBLE and 8 for GONE as used here.
     */
    public interface DetailView {
        void addAdView(PublisherAdView adView);

        boolean canShowAd();

        void hideContent();

        void removeAdView(PublisherAdView adView);

        void setAdVisibility(int visibility);

        void setContainerVisibility(int visibility);

        void showFragment(Fragment fragment);
    }

    /**
     * Equal snapshots mean there is nothing to redo, since equals and hashCode cover all five
     * fields.
     */
    public static final class LayoutState {
        private final boolean adPlaying;
        private final boolean casting;
        private final boolean fullscreen;
        private final boolean layoutAllowsMiniDetails;
        private final BaseStream playable;

        public LayoutState(boolean layoutAllowsMiniDetails, boolean fullscreen, boolean adPlaying, boolean casting, BaseStream baseStream) {
            this.layoutAllowsMiniDetails = layoutAllowsMiniDetails;
            this.fullscreen = fullscreen;
            this.adPlaying = adPlaying;
            this.casting = casting;
            this.playable = baseStream;
        }

        public final boolean getLayoutAllowsMiniDetails() {
            return this.layoutAllowsMiniDetails;
        }

        public final boolean getFullscreen() {
            return this.fullscreen;
        }

        public final boolean getAdPlaying() {
            return this.adPlaying;
        }

        public final boolean getCasting() {
            return this.casting;
        }

        public final BaseStream getPlayable() {
            return this.playable;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LayoutState) {
                    LayoutState layoutState = (LayoutState) obj;
                    if (this.layoutAllowsMiniDetails == layoutState.layoutAllowsMiniDetails) {
                        if (this.fullscreen == layoutState.fullscreen) {
                            if (this.adPlaying == layoutState.adPlaying) {
                                if ((this.casting == layoutState.casting) && Intrinsics.areEqual(this.playable, layoutState.playable)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier hash over the fields in order: e.g. (true, false, false, true, null)
            // gives 31, 961, 29791, then (29791 + 1) * 31 = 923552, plus 0 for the null playable.
            int result = (this.layoutAllowsMiniDetails ? 1 : 0) * 31;
            result = (result + (this.fullscreen ? 1 : 0)) * 31;
            result = (result + (this.adPlaying ? 1 : 0)) * 31;
            result = (result + (this.casting ? 1 : 0)) * 31;
            BaseStream baseStream = this.playable;
            return result + (baseStream != null ? baseStream.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "LayoutState(layoutAllowsMiniDetails=" + this.layoutAllowsMiniDetails + ", isFullscreen=" + this.fullscreen + ", adPlaying=" + this.adPlaying + ", isCasting=" + this.casting + ", playable=" + this.playable + ")";
        }
    }
}
