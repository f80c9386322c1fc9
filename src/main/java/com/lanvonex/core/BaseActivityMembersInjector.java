/*
 * Dagger members injector that sets the five @Inject fields of a BaseActivity from their
 * providers. injectMembers fills all of them at once, while the static inject* helpers each set
 * one field from a provider passed in, independent of any injector instance.
 */
package com.lanvonex.core;

import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private Provider<AnalyticsTracker> timeHelperProvider;
  private Provider<BroadcastHelper> broadcastRegistryProvider;
  private Provider<DialogHelper> dataStoreProvider;
  private Provider<WatchManager> apiServiceProvider;
  private Provider<ApiCache> trackerProvider;

  /**
   * Leaves every provider field null.
   */
  public BaseActivityMembersInjector() {}

  public BaseActivityMembersInjector(
      Provider<AnalyticsTracker> timeHelperProvider,
      Provider<BroadcastHelper> broadcastRegistryProvider,
      Provider<DialogHelper> dataStoreProvider,
      Provider<WatchManager> apiServiceProvider,
      Provider<ApiCache> trackerProvider) {
    this.timeHelperProvider = timeHelperProvider;
    this.broadcastRegistryProvider = broadcastRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AnalyticsTracker> timeHelperProvider,
      Provider<BroadcastHelper> broadcastRegistryProvider,
      Provider<DialogHelper> dataStoreProvider,
      Provider<WatchManager> apiServiceProvider,
      Provider<ApiCache> trackerProvider) {
    return new BaseActivityMembersInjector(
        timeHelperProvider,
        broadcastRegistryProvider,
        dataStoreProvider,
        apiServiceProvider,
        trackerProvider);
  }

  /**
   * Throws on a null instance. Every provider must already be set through the constructor, or
   * get() fails with a null dereference.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether two activities share an instance depends on the
    // provider's scoping, not on this class.
    instance.timeHelper = timeHelperProvider.get();
    instance.broadcastRegistry = broadcastRegistryProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Static and stateless: each helper reads from the provider it is given, so it works on an
   * injector built with the no-argument constructor too.
   */
  public static void injectTimeHelper(
      BaseActivity instance, Provider<AnalyticsTracker> timeHelperProvider) {
    instance.timeHelper = timeHelperProvider.get();
  }

  public static void injectBroadcastRegistry(
      BaseActivity instance, Provider<BroadcastHelper> broadcastRegistryProvider) {
    instance.broadcastRegistry = broadcastRegistryProvider.get();
  }

  public static void injectDataStore(
      BaseActivity instance, Provider<DialogHelper> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectApiService(
      BaseActivity instance, Provider<WatchManager> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectTracker(
      BaseActivity instance, Provider<ApiCache> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }
}
