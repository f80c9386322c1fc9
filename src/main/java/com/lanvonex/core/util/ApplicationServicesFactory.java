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

/**
 * Dagger factory that builds a new AnalyticsTracker on every get(); nothing is cached, so each
 * caller receives its own instance.
 */
public final class ApplicationServicesFactory implements Factory<AnalyticsTracker> {
  private final Provider<Context> context;
  private final Provider<SessionPrefs> preferenceStore;
  private final Provider<AppPreferences> sessionManager;
  private final Provider<AppConfig> appConfig;
  private final Provider<StringProvider> resourceProvider;
  private final Provider<PushNotificationManager> dataProvider;
  private final Provider<DeviceIdentifier> deviceIdentifier;
  private final Provider<SchedulerProvider> apiClient;
  private final Provider<ObserveOnScheduler> apiConfig;
  private final Provider<NetmetrixTracker> tracker;
  private final Provider<ChannelRepository> repository;
  private final Provider<RecordingDataSource> recordingManager;
  private final Provider<AnalyticsTrackerProvider> serviceHandle;
  private final Provider<FirebaseAnalytics> analytics;

  /**
   * Each provider is kept as given and is only resolved in newInstance(), so no dependency is
   * created when the factory is built.
   */
  public ApplicationServicesFactory(
      Provider<Context> context,
      Provider<SessionPrefs> preferenceStore,
      Provider<AppPreferences> sessionManager,
      Provider<AppConfig> appConfig,
      Provider<StringProvider> resourceProvider,
      Provider<PushNotificationManager> dataProvider,
      Provider<DeviceIdentifier> deviceIdentifier,
      Provider<SchedulerProvider> apiClient,
      Provider<ObserveOnScheduler> apiConfig,
      Provider<NetmetrixTracker> tracker,
      Provider<ChannelRepository> repository,
      Provider<RecordingDataSource> recordingManager,
      Provider<AnalyticsTrackerProvider> serviceHandle,
      Provider<FirebaseAnalytics> analytics) {
    // Null checks run only when assertions are enabled; otherwise a null provider fails later, at
    // the first get().
    assert context != null;
    this.context = context;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert appConfig != null;
    this.appConfig = appConfig;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert deviceIdentifier != null;
    this.deviceIdentifier = deviceIdentifier;
    assert apiClient != null;
    this.apiClient = apiClient;
    assert apiConfig != null;
    this.apiConfig = apiConfig;
    assert tracker != null;
    this.tracker = tracker;
    assert repository != null;
    this.repository = repository;
    assert recordingManager != null;
    this.recordingManager = recordingManager;
    assert serviceHandle != null;
    this.serviceHandle = serviceHandle;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public AnalyticsTracker get() {
    return newInstance();
  }

  /**
   * Arguments are passed in the exact order of the AnalyticsTracker constructor; several share no
   * type, but swapping two of the same type would compile and miswire silently.
   */
  public AnalyticsTracker newInstance() {
    return
        new AnalyticsTracker(
            context.get(),
            preferenceStore.get(),
            sessionManager.get(),
            appConfig.get(),
            resourceProvider.get(),
            dataProvider.get(),
            deviceIdentifier.get(),
            apiClient.get(),
            apiConfig.get(),
            tracker.get(),
            repository.get(),
            recordingManager.get(),
            serviceHandle.get(),
            analytics.get());
  }

  /**
   * Static entry point used by generated component code; it returns a fresh factory, not a shared
   * one.
   */
  public static Factory<AnalyticsTracker> create(
      Provider<Context> context,
      Provider<SessionPrefs> preferenceStore,
      Provider<AppPreferences> sessionManager,
      Provider<AppConfig> appConfig,
      Provider<StringProvider> resourceProvider,
      Provider<PushNotificationManager> dataProvider,
      Provider<DeviceIdentifier> deviceIdentifier,
      Provider<SchedulerProvider> apiClient,
      Provider<ObserveOnScheduler> apiConfig,
      Provider<NetmetrixTracker> tracker,
      Provider<ChannelRepository> repository,
      Provider<RecordingDataSource> recordingManager,
      Provider<AnalyticsTrackerProvider>serviceHandle,
      Provider<FirebaseAnalytics>analytics) {
    return
        new ApplicationServicesFactory(
                context,
                preferenceStore,
                sessionManager,
                appConfig,
                resourceProvider,
                dataProvider,
                deviceIdentifier,
                apiClient,
                apiConfig,
                tracker,
                repository,
                recordingManager,
                serviceHandle,
                analytics);  }
}
