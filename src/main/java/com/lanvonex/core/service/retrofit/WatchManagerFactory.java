/*
 * Builds WatchManager instances for Dagger from nine providers, one per constructor argument. Each
 * get() call goes to newInstance(), which asks every provider for a value at that moment and
 * passes the values to the WatchManager constructor in a fixed order, so each call yields a new
 * WatchManager. The static create method is another route to the same constructor.
 */
package com.lanvonex.core.service.retrofit;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so dependencies are resolved on each get() and not when the
 * factory is built.
 */
public final class WatchManagerFactory implements Factory<WatchManager> {
    private final Provider<SessionService> zapiClientProvider;
    private final Provider<Timeshift> timeshiftProvider;
    private final Provider<ChannelData.Factory> playerConfigFactoryProvider;
    private final Provider<AnalyticsTracker> trackingProvider;
    private final Provider<ZapiResponseTransformer> zapiResponseTransformerProvider;
    private final Provider<ZapiExceptionMapper> errorMapperProvider;
    private final Provider<SchedulerProvider> networkSchedulerProvider;
    private final Provider<ObserveOnScheduler> mainSchedulerProvider;
    private final Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider;

    @Override
    public WatchManager get() {
        // No caching: repeated calls give distinct managers, each with freshly provided
        // dependencies.
        return newInstance();
    }

    public WatchManagerFactory(Provider<SessionService> zapiClientProvider, Provider<Timeshift> timeshiftProvider, Provider<ChannelData.Factory> playerConfigFactoryProvider, Provider<AnalyticsTracker> trackingProvider, Provider<ZapiResponseTransformer> zapiResponseTransformerProvider, Provider<ZapiExceptionMapper> errorMapperProvider, Provider<SchedulerProvider> networkSchedulerProvider, Provider<ObserveOnScheduler> mainSchedulerProvider, Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and surfaces as a NullPointerException in newInstance().
        assert zapiClientProvider != null;
        this.zapiClientProvider = zapiClientProvider;
        assert timeshiftProvider != null;
        this.timeshiftProvider = timeshiftProvider;
        assert playerConfigFactoryProvider != null;
        this.playerConfigFactoryProvider = playerConfigFactoryProvider;
        assert trackingProvider != null;
        this.trackingProvider = trackingProvider;
        assert zapiResponseTransformerProvider != null;
        this.zapiResponseTransformerProvider = zapiResponseTransformerProvider;
        assert errorMapperProvider != null;
        this.errorMapperProvider = errorMapperProvider;
        assert networkSchedulerProvider != null;
        this.networkSchedulerProvider = networkSchedulerProvider;
        assert mainSchedulerProvider != null;
        this.mainSchedulerProvider = mainSchedulerProvider;
        assert detailsFragmentFactoryProvider != null;
        this.detailsFragmentFactoryProvider = detailsFragmentFactoryProvider;
    }

    public WatchManager newInstance() {
        // Argument order follows the WatchManager constructor; when that constructor changes, this
        // call and the provider fields must change with it.
        return new WatchManager(zapiClientProvider.get(), timeshiftProvider.get(), playerConfigFactoryProvider.get(), trackingProvider.get(), zapiResponseTransformerProvider.get(), errorMapperProvider.get(), networkSchedulerProvider.get(), mainSchedulerProvider.get(), detailsFragmentFactoryProvider.get());
    }

    public static Factory<WatchManager> create(Provider<SessionService> zapiClientProvider, Provider<Timeshift> timeshiftProvider, Provider<ChannelData.Factory> playerConfigFactoryProvider, Provider<AnalyticsTracker> trackingProvider, Provider<ZapiResponseTransformer> zapiResponseTransformerProvider, Provider<ZapiExceptionMapper> errorMapperProvider, Provider<SchedulerProvider> networkSchedulerProvider, Provider<ObserveOnScheduler> mainSchedulerProvider, Provider<DetailsFragmentFactory> detailsFragmentFactoryProvider) {
        // Same as calling the constructor, but returns the Factory interface type.
        return new WatchManagerFactory(zapiClientProvider, timeshiftProvider, playerConfigFactoryProvider, trackingProvider, zapiResponseTransformerProvider, errorMapperProvider, networkSchedulerProvider, mainSchedulerProvider, detailsFragmentFactoryProvider);
    }
}
