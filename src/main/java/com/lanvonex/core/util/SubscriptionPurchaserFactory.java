/*
 * Dependency-injection factory for SubscriptionPurchaser that holds one provider per constructor
 * argument. get and newInstance build a new purchaser on each call. They pull the session service,
 * the preferences, the analytics tracker and both scheduler sources from their providers at that
 * moment. create is the static entry that wires the five providers into a factory.
 */
package com.lanvonex.core.util;

public final class SubscriptionPurchaserFactory implements dagger.internal.Factory<SubscriptionPurchaser> {
    private final javax.inject.Provider<com.lanvonex.core.service.retrofit.SessionService> serviceProvider;
    private final javax.inject.Provider<com.lanvonex.core.AppPreferences> sessionStoreProvider;
    private final javax.inject.Provider<AnalyticsTracker> trackerProvider;
    private final javax.inject.Provider<com.lanvonex.core.scheduler.SchedulerProvider> ioSchedulerProvider;
    private final javax.inject.Provider<com.lanvonex.core.scheduler.ObserveOnScheduler> mainSchedulerProvider;

    public SubscriptionPurchaserFactory(javax.inject.Provider<com.lanvonex.core.service.retrofit.SessionService> serviceProvider, javax.inject.Provider<com.lanvonex.core.AppPreferences> sessionStoreProvider, javax.inject.Provider<AnalyticsTracker> trackerProvider, javax.inject.Provider<com.lanvonex.core.scheduler.SchedulerProvider> ioSchedulerProvider, javax.inject.Provider<com.lanvonex.core.scheduler.ObserveOnScheduler> mainSchedulerProvider) {

        // These asserts only run when assertions are enabled. Otherwise a null provider is stored
        // and fails later inside newInstance.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert ioSchedulerProvider != null;
        this.ioSchedulerProvider = ioSchedulerProvider;
        assert mainSchedulerProvider != null;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public SubscriptionPurchaser get() {
        return newInstance();
    }

    public SubscriptionPurchaser newInstance() {
        // The arguments follow the SubscriptionPurchaser constructor order: service, preferences,
        // tracker, I/O scheduler source, main scheduler source. Every provider is asked again on
        // each call, so whether purchasers share these objects depends on the providers' scoping.
        return new SubscriptionPurchaser(serviceProvider.get(), sessionStoreProvider.get(), trackerProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    /**
     * Returns a new factory on each call, unlike DelayedRunnerFactory, which hands out one shared
     * instance.
     */
    public static dagger.internal.Factory<SubscriptionPurchaser> create(javax.inject.Provider<com.lanvonex.core.service.retrofit.SessionService> serviceProvider, javax.inject.Provider<com.lanvonex.core.AppPreferences> sessionStoreProvider, javax.inject.Provider<AnalyticsTracker> trackerProvider, javax.inject.Provider<com.lanvonex.core.scheduler.SchedulerProvider> ioSchedulerProvider, javax.inject.Provider<com.lanvonex.core.scheduler.ObserveOnScheduler> mainSchedulerProvider) {

        return new SubscriptionPurchaserFactory(serviceProvider, sessionStoreProvider, trackerProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
