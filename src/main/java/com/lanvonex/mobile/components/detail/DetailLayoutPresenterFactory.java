/*
 * Dagger factory that builds a new DetailLayoutPresenter on every get(), resolving each dependency
 * from its provider at that moment. The AdManager provider is the exception: it is passed through
 * unresolved, so the presenter can obtain a fresh ad builder for each ad response. After
 * construction the members injector runs on the instance, which is then returned.
 */
package com.lanvonex.mobile.components.detail;

import android.content.res.Resources;

import com.lanvonex.core.component.ads.recordings.AdsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.cast.CastManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DetailLayoutPresenterFactory implements Factory<DetailLayoutPresenter> {
    private final MembersInjector<DetailLayoutPresenter> membersInjector;
    /**
     * Handed to the presenter as a Provider rather than resolved here.
     */
    private final Provider<AdManager> publisherAdViewBuilderProvider;
    private final Provider<AdsRepository> adsRepositoryProvider;
    private final Provider<CastManager> easycastManagerProvider;
    private final Provider<NowProgramLoader> nowProgramLoaderProvider;
    private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<SessionPrefs> sessionPrefsProvider;
    private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;
    private final Provider<WatchManager> watchManagerProvider;

    /**
     * Delegates to createDetailLayoutPresenter, so every call yields a separate presenter and
     * fresh get() calls on each provider.
     */
    @Override
    public DetailLayoutPresenter get() {
        return createDetailLayoutPresenter();
    }

    public DetailLayoutPresenterFactory(MembersInjector<DetailLayoutPresenter> membersInjector, Provider<Resources> resourcesProvider, Provider<WatchManager> watchManagerProvider, Provider<NowProgramLoader> nowProgramLoaderProvider, Provider<SessionPrefs> sessionPrefsProvider, Provider<AdManager> publisherAdViewBuilderProvider, Provider<AdsRepository> adsRepositoryProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<CastManager> easycastManagerProvider) {
        // Java asserts run only when assertions are enabled on the JVM; otherwise a null provider
        // is stored without a check and fails later with a NullPointerException when it is used.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert watchManagerProvider != null;
        this.watchManagerProvider = watchManagerProvider;
        assert nowProgramLoaderProvider != null;
        this.nowProgramLoaderProvider = nowProgramLoaderProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert publisherAdViewBuilderProvider != null;
        this.publisherAdViewBuilderProvider = publisherAdViewBuilderProvider;
        assert adsRepositoryProvider != null;
        this.adsRepositoryProvider = adsRepositoryProvider;
        assert subscribeOnSchedulerProvider != null;
        this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
        assert observeOnSchedulerProvider != null;
        this.observeOnSchedulerProvider = observeOnSchedulerProvider;
        assert easycastManagerProvider != null;
        this.easycastManagerProvider = easycastManagerProvider;
    }

    public DetailLayoutPresenter createDetailLayoutPresenter() {
        // Argument order must match the presenter constructor: resources, watch manager, program
        // loader, session prefs, the ad builder provider, ads repository, then the two schedulers
        // and the cast manager. injectMembers returns the same instance after injection.
        return MembersInjectors.injectMembers(this.membersInjector, new DetailLayoutPresenter(this.resourcesProvider.get(), this.watchManagerProvider.get(), this.nowProgramLoaderProvider.get(), this.sessionPrefsProvider.get(), this.publisherAdViewBuilderProvider, this.adsRepositoryProvider.get(), this.subscribeOnSchedulerProvider.get(), this.observeOnSchedulerProvider.get(), this.easycastManagerProvider.get()));
    }

    public static Factory<DetailLayoutPresenter> create(MembersInjector<DetailLayoutPresenter> membersInjector, Provider<Resources> resourcesProvider, Provider<WatchManager> watchManagerProvider, Provider<NowProgramLoader> nowProgramLoaderProvider, Provider<SessionPrefs> sessionPrefsProvider, Provider<AdManager> publisherAdViewBuilderProvider, Provider<AdsRepository> adsRepositoryProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<CastManager> easycastManagerProvider) {
        // Only wraps the providers in a new factory; nothing is resolved until get() is called.
        return new DetailLayoutPresenterFactory(membersInjector, resourcesProvider, watchManagerProvider, nowProgramLoaderProvider, sessionPrefsProvider, publisherAdViewBuilderProvider, adsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider, easycastManagerProvider);
    }
}
