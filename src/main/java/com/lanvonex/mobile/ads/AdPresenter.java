/*
 * Loads an interstitial ad when the session is signed in and hands it to the attached view. Each
 * fetch disposes the previous subscription before starting a new one; the request runs on the IO
 * scheduler and its result arrives on the main one. detach clears the view and disposes the
 * pending request. setView must be called before loadIfSignedIn, or the response is dropped.
 */
package com.lanvonex.mobile.ads;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.ObservableExtensionsKt;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdPresenter {
    private final ObserveOnScheduler observeOnScheduler;
    private final SchedulerProvider subscribeOnScheduler;
    private final SessionPrefs sessionPrefs;
    private final ZapiService2 zapiInterface;
    private AdContract.View2 view;
    private Disposable subscription;

    public AdPresenter(SessionPrefs sessionPrefs, ZapiService2 zapiInterface, SchedulerProvider subscribeOnScheduler, ObserveOnScheduler observeOnScheduler) {
        this.sessionPrefs = sessionPrefs;
        this.zapiInterface = zapiInterface;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    public final void setView(AdContract.View2 view) {
        this.view = view;
    }

    public final void detach() {
        this.view = (AdContract.View2) null;

        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final void loadIfSignedIn() {
        // No request is made without a session or when the session is not logged in.
        if (sessionPrefs.getSession() != null && sessionPrefs.getSession().isLoggedin()) {
            fetchInterstitialAd();
        }
    }

    private void fetchInterstitialAd() {
        Disposable disposable = subscription;
        // Disposing first keeps at most one request in flight, so overlapping calls cannot deliver
        // two ads.
        if (disposable != null) {
            disposable.dispose();
        }

        Single<AdResponse> single = zapiInterface
                .getAdForChannel(AdStyle.INTERSTITIAL.serialized, null)
                .subscribeOn(subscribeOnScheduler.getIoScheduler())
                .observeOn(observeOnScheduler.getMainScheduler());

        // subscribeSingle takes a Kotlin Function1, so the handler class adapts the response
        // callback to that shape.
        subscription = ObservableExtensionsKt.subscribeSingle(single, (Function1) new AdResponseHandler());
    }

    private final class AdResponseHandler extends Lambda implements Function1 {
        AdResponseHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            handle((AdResponse) o);
            return Unit.INSTANCE;
        }

        public final void handle(AdResponse adResponse) {
            // Reads view when the result arrives, so a view cleared by detach drops the result.
            AdContract.View2 adView = view;
            if (adView != null) {
                adView.onAdLoaded(adResponse);
            }
        }
    }
}
