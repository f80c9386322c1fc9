/*
 * Loads a hub page through a use case and pushes it to an attached view, caching the last page so
 * a reattached view gets it again without a reload. Selecting a tab picks a load request from the
 * tab's teasable type. Each request runs on the IO scheduler and delivers on the main scheduler,
 * and one disposable holds the current load. The result callback updates a loading flag, shows the
 * page and title, then caches the page, and onViewResumed replays that flag. attachView comes
 * before other view work, and detachView drops the view and cancels the pending load.
 */
package com.lanvonex.core.component.hub.navigation;

import com.lanvonex.core.component.hub.HubPage;
import com.lanvonex.core.component.hub.batchremoval.BatchRecordingRemovalModeData;
import com.lanvonex.core.component.hub.hubpage.LoadHubUseCase;
import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ObservableExtensionsKt;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubNavigationPresenter {
    /**
     * True while the last loaded page had a vertical view state; refreshRecordingState uses it to
     * show or hide loading again.
     */
    private boolean isSubscribed;
    private final LoadHubUseCase loadHubUseCase;
    private final SchedulerProvider subscribeOnScheduler;
    private final ObserveOnScheduler observeOnScheduler;
    /**
     * Last tab passed to selectSubNavigationTab; startBatchRemoval needs it and logs an error
     * while it is null.
     */
    private HubItemSubNavigationTab selectedSubNavigationTab;
    /**
     * Current load, replaced on each subscribeToHub and disposed before a tab load starts and on
     * detach.
     */
    private Disposable subscription;
    /**
     * Null until attachView and again after detachView, so every view call checks it first.
     */
    private SubNavigationContract.View view;
    /**
     * Last page delivered by a load or set through setHubPage; attachView shows it instead of
     * loading, and tab loads compare content ids against it.
     */
    private HubPage hubPage;

    public final SubNavigationContract.View getView() {
        return this.view;
    }

    public final void setHubPage(HubPage hubPage) {
        this.hubPage = hubPage;
    }

    /**
     * All three dependencies are checked for null; view and page start empty, so the first
     * attachView triggers a load.
     */
    public SubNavigationPresenter(LoadHubUseCase loadHubUseCase, SchedulerProvider subscribeOnScheduler, ObserveOnScheduler observeOnScheduler) {
        Intrinsics.checkParameterIsNotNull(loadHubUseCase, "loadHubUseCase");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        Intrinsics.checkParameterIsNotNull(observeOnScheduler, "observeOnScheduler");
        this.loadHubUseCase = loadHubUseCase;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    /**
     * With a cached page the view is filled at once; otherwise the default page is requested and
     * reaches the view through the subscription callback.
     */
    public void attachView(SubNavigationContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        HubPage hubPage = this.hubPage;
        if (hubPage != null) {
            view.showHubPage(hubPage);
        } else {
            this.loadHubPage();
        }
    }

    private void loadHubPage() {
        this.subscribeToHub(this.loadHubUseCase.execute(LoadHubUseCase.Params.DefaultParams.INSTANCE));
    }

    /**
     * Only editorial pages and teaser collections start a load; any other teasable type leaves the
     * current page as it is.
     */
    private void dispatchTab(HubItemSubNavigationTab tab) {
        TeasableType teasableType = tab.getTeasableType();
        switch (teasableType) {
            case EDITORIAL_PAGE:
                this.loadEditorialPage(tab.getContentId());
                break;
            case EDITORIAL_TEASER_COLLECTION:
                this.loadTeaserCollection(tab, true);
                break;
            default:
                break;
        }
    }

    /**
     * Skips the request when the cached page already has this content id, for example when a tab
     * for the shown page is selected again; with no cached page it always loads.
     */
    private void loadEditorialPage(String contentId) {
        Object currentContentId;
        if (this.hubPage != null) {
            HubPage currentPage = this.hubPage;
            if (currentPage != null) {
                String pageContentId = currentPage.getContentId();
                currentContentId = pageContentId;
            } else {
                currentContentId = null;
            }

            if (Intrinsics.areEqual(contentId, currentContentId)) {
                return;
            }
        }

        // Disposing first keeps an older, slower response from replacing the page requested now.
        Disposable currentSubscription = this.subscription;
        if (currentSubscription != null) {
            currentSubscription.dispose();
        }

        this.subscribeToHub(this.loadHubUseCase.execute(new LoadHubUseCase.Params.PageParams(contentId)));
    }

    /**
     * The tab is remembered for startBatchRemoval before dispatching, even when the dispatch loads
     * nothing.
     */
    public void selectSubNavigationTab(HubItemSubNavigationTab subNavigationTab) {
        Intrinsics.checkParameterIsNotNull(subNavigationTab, "subNavigationTab");
        this.selectedSubNavigationTab = subNavigationTab;
        this.dispatchTab(subNavigationTab);
    }

    /**
     * The shortcut for an unchanged content id applies only when forceReload is false; dispatchTab
     * passes true, so a teaser collection is always reloaded.
     */
    private void loadTeaserCollection(HubItemSubNavigationTab tab, boolean forceReload) {
        boolean displayEmptyState;
        if (Intrinsics.areEqual(tab.getContentId(), this.hubPage != null ? this.hubPage.getContentId() : null)
                && !forceReload) {
        } else {
            Disposable currentSubscription = this.subscription;
            if (currentSubscription != null) {
                currentSubscription.dispose();
            }

            // The empty-state setting carries over from the current page into the new request, and
            // is false when no page is loaded yet.
            if (this.hubPage != null) {
                displayEmptyState = this.hubPage.getDisplayEmptyState();
            } else {
                displayEmptyState = false;
            }

            this.subscribeToHub(this.loadHubUseCase.execute(new LoadHubUseCase.Params.SubNavigationParams(tab, displayEmptyState)));
        }
    }

    /**
     * Runs the load on the IO scheduler, delivers the page on the main scheduler and stores the
     * disposable so later loads or detachView can cancel it.
     */
    private void subscribeToHub(Maybe<HubPage> hubPageObservable) {
        Maybe<HubPage> subscribedHubPageObservable = hubPageObservable.subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler());
        Intrinsics.checkExpressionValueIsNotNull(subscribedHubPageObservable, "this.subscribeOn(subscri\u2026droidMainThreadScheduler)");
        subscription = ObservableExtensionsKt.subscribeMaybe(subscribedHubPageObservable, new Function1<HubPage, Unit>() {
            @Override
            public Unit invoke(HubPage hubPage) {
                this.handleHubPage(hubPage);
                return Unit.INSTANCE;
            }

            // Order matters: the loading flag and indicator update first, then the page and title
            // show, and only then is the page cached for attachView and the content-id checks.
            private void handleHubPage(HubPage hubPage) {
                SubNavigationPresenter presenter = SubNavigationPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(hubPage, "hubPage");
                applySubscriptionState(presenter, hubPage);
                SubNavigationContract.View currentView = SubNavigationPresenter.this.getView();
                if ( currentView != null) {
                    currentView.showHubPage(hubPage);
                }

                applyTitle(presenter, hubPage);
                SubNavigationPresenter.this.setHubPage(hubPage);
            }
        });
    }

    /**
     * Uses the page's sub-navigation public id as the title; when it is null the view's title is
     * left unchanged.
     */
    private void showTitle(HubPage hubPage) {
        String publicId = hubPage.getSubNavigationPublicId();
        if (publicId != null) {
            String title = publicId;
            SubNavigationContract.View currentView = this.view;
            if (currentView != null) {
                currentView.showTitle(title);
            }
        }

    }

    /**
     * A page with a vertical view state shows loading and sets isSubscribed; a page without one
     * hides loading and clears it.
     */
    private void updateSubscriptionState(HubPage hubPage) {
        if (hubPage.getVerticalViewState() == null) {
            SubNavigationContract.View currentView = this.view;
            if (currentView != null) {
                currentView.hideLoading();
            }

            this.isSubscribed = false;
        } else {
            SubNavigationContract.View currentView = this.view;
            if (currentView != null) {
                currentView.showLoading();
            }

            this.isSubscribed = true;
        }

    }

    /**
     * Needs a selected tab and an attached view; the mode data carries the tab's title, and the
     * view then shows the batch-removal tab and hides loading.
     */
    public void startBatchRemoval() {
        HubItemSubNavigationTab subNavigationTab = this.selectedSubNavigationTab;
        if (subNavigationTab != null) {
            SubNavigationContract.View currentView = this.view;
            if (currentView != null) {
                currentView.showBatchRecordingRemovalMode(new BatchRecordingRemovalModeData(null, subNavigationTab.getTitle(), null, null, 13));
            }

            currentView = this.view;
            if (currentView != null) {
                currentView.showBatchRemovalTab();
            }

            currentView = this.view;
            Unit hidden;
            if (currentView != null) {
                currentView.hideLoading();
                hidden = Unit.INSTANCE;
            } else {
                hidden = null;
            }

            // Returning here skips the error log; with no tab, or with a tab but no view, control
            // falls through and the error is logged.
            if (hidden != null) {
                return;
            }
        }

        Logger.error(NavigationLogTag.getTag(), "current Navigation tab is null");
        Unit result = Unit.INSTANCE;
    }

    /**
     * Signals loaded content only when the cached page has a vertical view state, then restores
     * the loading indicator from isSubscribed and asks the view to hide content.
     */
    public void onViewResumed() {
        HubPage currentPage = this.hubPage;
        if ((currentPage != null ? currentPage.getVerticalViewState() : null) != null) {
            SubNavigationContract.View currentView = this.view;
            if (currentView != null) {
                currentView.showContentLoaded();
            }
        }

        this.refreshRecordingState();
        SubNavigationContract.View currentView = this.view;
        if (currentView != null) {
            currentView.hideContent();
        }

    }

    private void refreshRecordingState() {
        if (this.isSubscribed) {
            SubNavigationContract.View currentView = this.view;
            if (currentView != null) {
                currentView.showLoading();
            }
        } else {
            SubNavigationContract.View currentView = this.view;
            if (currentView != null) {
                currentView.hideLoading();
            }
        }

    }

    /**
     * The view is cleared first, then the pending load is disposed so its callback does not run
     * for a detached view.
     */
    public void detachView() {
        this.view = (SubNavigationContract.View)null;
        Disposable currentSubscription = this.subscription;
        if (currentSubscription != null) {
            currentSubscription.dispose();
        }
    }

    /**
     * Called from the subscribeToHub callback; these static helpers forward to the private state
     * and title methods.
     */
    public static final void applySubscriptionState(SubNavigationPresenter $receiver, HubPage hubPage) {
        $receiver.updateSubscriptionState(hubPage);
    }

    public static final void applyTitle(SubNavigationPresenter $receiver, HubPage hubPage) {
        $receiver.showTitle(hubPage);
    }
}
