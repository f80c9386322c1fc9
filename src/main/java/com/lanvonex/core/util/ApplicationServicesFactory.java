/*
 * Builds AnalyticsTracker objects for dependency injection from fourteen injected providers, one
 * for each constructor argument of AnalyticsTracker. The providers are stored once, at
 * construction. The tracker itself is built lazily: each call to get() delegates to newInstance(),
 * which asks every provider for its value at that moment and passes the values to the
 * AnalyticsTracker constructor. Nothing is cached here, so each get() yields a new tracker.
 * Whether the dependencies inside it are shared between trackers depends only on what each
 * provider returns.
 */
package com.lanvonex.core.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.provider.PushNotificationManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.tracking.NetmetrixTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationServicesFactory implements Factory<AnalyticsTracker> {
  /**
   * Each field holds a provider rather than a value, so no dependency is resolved until
   * newInstance() runs. That keeps constructing this factory cheap and independent of the
   * dependencies' own setup.
   */
  private final Provider<Context> context;
  private final Provider<SessionPrefs> preferenceStore;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<AppConfig> appConfig;
  private final Provider<StringProvider> resourceProvider;
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;
  private final Provider<DeviceIdentifier> deviceIdentifier;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
  private final Provider<NetmetrixTracker> tracker;
  private final Provider<ChannelRepository> repository;
  private final Provider<RecordingDataSource> recordingManager;
  private final Provider<AnalyticsTrackerProvider> analyticsTrackerProviderProvider;
  private final Provider<FirebaseAnalytics> analytics;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null is
   * stored silently and only fails later, when newInstance() calls get() on it.
   */
  public ApplicationServicesFactory(
      Provider<Context> context,
      Provider<SessionPrefs> preferenceStore,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConfig> appConfig,
      Provider<StringProvider> resourceProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<DeviceIdentifier> deviceIdentifier,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<NetmetrixTracker> tracker,
      Provider<ChannelRepository> repository,
      Provider<RecordingDataSource> recordingManager,
      Provider<AnalyticsTrackerProvider> analyticsTrackerProviderProvider,
      Provider<FirebaseAnalytics> analytics) {
    assert context != null;
    this.context = context;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert appConfig != null;
    this.appConfig = appConfig;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert pushNotificationManagerProvider != null;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    assert deviceIdentifier != null;
    this.deviceIdentifier = deviceIdentifier;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert tracker != null;
    this.tracker = tracker;
    assert repository != null;
    this.repository = repository;
    assert recordingManager != null;
    this.recordingManager = recordingManager;
    assert analyticsTrackerProviderProvider != null;
    this.analyticsTrackerProviderProvider = analyticsTrackerProviderProvider;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public AnalyticsTracker get() {
    // Returns a fresh tracker on every call because newInstance() holds no cached result; any
    // single-instance behaviour has to come from whoever wraps this factory.
    return newInstance();
  }

  /**
   * Arguments are positional, so their order must match the AnalyticsTracker constructor exactly.
   * Swapping two providers of the same type would compile and silently pass the wrong value. Each
   * provider's get() is called once per tracker, in the listed order.
   */
  public AnalyticsTracker newInstance() {
    return
        new AnalyticsTracker(
            context.get(),
            preferenceStore.get(),
            appPreferencesProvider.get(),
            appConfig.get(),
            resourceProvider.get(),
            pushNotificationManagerProvider.get(),
            deviceIdentifier.get(),
            schedulerProviderProvider.get(),
            observeOnSchedulerProvider.get(),
            tracker.get(),
            repository.get(),
            recordingManager.get(),
            analyticsTrackerProviderProvider.get(),
            analytics.get());
  }

  /**
   * Static entry point that only wraps the same fourteen providers in a new factory, keeping the
   * parameter order of the constructor; no provider is queried here.
   */
  public static Factory<AnalyticsTracker> create(
      Provider<Context> context,
      Provider<SessionPrefs> preferenceStore,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppConfig> appConfig,
      Provider<StringProvider> resourceProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<DeviceIdentifier> deviceIdentifier,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<NetmetrixTracker> tracker,
      Provider<ChannelRepository> repository,
      Provider<RecordingDataSource> recordingManager,
      Provider<AnalyticsTrackerProvider>analyticsTrackerProviderProvider,
      Provider<FirebaseAnalytics>analytics) {
    return
        new ApplicationServicesFactory(
                context,
                preferenceStore,
                appPreferencesProvider,
                appConfig,
                resourceProvider,
                pushNotificationManagerProvider,
                deviceIdentifier,
                schedulerProviderProvider,
                observeOnSchedulerProvider,
                tracker,
                repository,
                recordingManager,
                analyticsTrackerProviderProvider,
                analytics);  }
}
