/*
 * Dagger factory that builds a RecordingRepository from seven providers. The constructor and the
 * static create method only store the providers. Each get call then asks every provider for its
 * current instance and constructs a new repository. Whether the dependencies are shared therefore
 * depends on how the providers are scoped, not on this class.
 */
package com.lanvonex.core.component.recording;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingRepositoryFactory implements Factory<RecordingRepository> {
    private final Provider<SessionService> sessionServiceProvider;

    private final Provider<ZapiService2> zapiServiceProvider;

    private final Provider<AppPreferences> appPrefsProvider;

    private final Provider<RecordingDataSource> recordingDataSourceProvider;

    private final Provider<ZapiExceptionMapper> zapiExceptionMapperProvider;

    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Has no caching, so two calls return two distinct repositories.
     */
    @Override
    public RecordingRepository get() {
        return createRecordingRepository();
    }

    public RecordingRepositoryFactory(Provider<SessionService> sessionServiceProvider,
                                      Provider<ZapiService2> zapiServiceProvider,
                                      Provider<AppPreferences> appPrefsProvider,
                                      Provider<RecordingDataSource> recordingDataSourceProvider,
                                      Provider<ZapiExceptionMapper> zapiExceptionMapperProvider,
                                      Provider<SessionPrefs> sessionPrefsProvider,
                                      Provider<AnalyticsTracker> analyticsTrackerProvider
    ) {
        // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails later, with a NullPointerException at the first get.
        assert sessionServiceProvider != null;
        this.sessionServiceProvider = sessionServiceProvider;
        assert zapiServiceProvider != null;
        this.zapiServiceProvider = zapiServiceProvider;
        assert appPrefsProvider != null;
        this.appPrefsProvider = appPrefsProvider;
        assert recordingDataSourceProvider != null;
        this.recordingDataSourceProvider = recordingDataSourceProvider;
        assert zapiExceptionMapperProvider != null;
        this.zapiExceptionMapperProvider = zapiExceptionMapperProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * The argument order matches the RecordingRepository constructor parameters one to one. Each
     * provider's get is called once per repository built.
     */
    public RecordingRepository createRecordingRepository() {
        return new RecordingRepository(
                this.sessionServiceProvider.get(),
                this.zapiServiceProvider.get(),
                this.appPrefsProvider.get(),
                this.recordingDataSourceProvider.get(),
                this.zapiExceptionMapperProvider.get(),
                this.sessionPrefsProvider.get(),
                this.analyticsTrackerProvider.get()
        );
    }

    /**
     * Returns the instance typed as the Factory interface, so callers depend only on get.
     */
    public static Factory<RecordingRepository> create(Provider<SessionService> sessionServiceProvider,
                                                      Provider<ZapiService2> zapiServiceProvider,
                                                      Provider<AppPreferences> appPreferencesProvider,
                                                      Provider<RecordingDataSource> recordingDataSourceProvider,
                                                      Provider<ZapiExceptionMapper> zapiExceptionMapperProvider,
                                                      Provider<SessionPrefs> sessionPrefsProvider,
                                                      Provider<AnalyticsTracker> analyticsTrackerProvider
    ) {
        return new RecordingRepositoryFactory(
                sessionServiceProvider,
                zapiServiceProvider,
                appPreferencesProvider,
                recordingDataSourceProvider,
                zapiExceptionMapperProvider,
                sessionPrefsProvider,
                analyticsTrackerProvider
        );
    }
}
