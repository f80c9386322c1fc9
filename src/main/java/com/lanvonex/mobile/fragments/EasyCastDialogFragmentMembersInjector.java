package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.recycler.adapter.DeviceRouteAdapter;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolderFactory;

import javax.inject.Provider;

/**
 * Injects EasyCastDialogFragment fields directly, one value per provider and no base-class
 * members.
 */
public final class EasyCastDialogFragmentMembersInjector
    implements MembersInjector<EasyCastDialogFragment> {
  private final Provider<CastDeviceViewHolderFactory> easyCastList;

  private final Provider<DeviceRouteAdapter> easyCastManager;

  private final Provider<CastManager> castDeviceManager;

  private final Provider<CastSessionState> castSessionManager;

  private final Provider<AppPreferences> appConfig;

  private final Provider<AppConfig> appContext;

  private final Provider<StringProvider> castStore;

  public EasyCastDialogFragmentMembersInjector(
      Provider<CastDeviceViewHolderFactory> easyCastList,
      Provider<DeviceRouteAdapter> easyCastManager,
      Provider<CastManager> castDeviceManager,
      Provider<CastSessionState> castSessionManager,
      Provider<AppPreferences> appConfig,
      Provider<AppConfig> appContext,
      Provider<StringProvider> castStore) {
    // Assertions only run when enabled; otherwise null providers are stored unchecked.
    assert easyCastList != null;
    this.easyCastList = easyCastList;
    assert easyCastManager != null;
    this.easyCastManager = easyCastManager;
    assert castDeviceManager != null;
    this.castDeviceManager = castDeviceManager;
    assert castSessionManager != null;
    this.castSessionManager = castSessionManager;
    assert appConfig != null;
    this.appConfig = appConfig;
    assert appContext != null;
    this.appContext = appContext;
    assert castStore != null;
    this.castStore = castStore;
  }

  public static MembersInjector<EasyCastDialogFragment> create(
      Provider<CastDeviceViewHolderFactory> easyCastList,
      Provider<DeviceRouteAdapter> easyCastManager,
      Provider<CastManager> castDeviceManager,
      Provider<CastSessionState> castSessionManager,
      Provider<AppPreferences> appConfig,
      Provider<AppConfig> appContext,
      Provider<StringProvider> castStore) {
    return new EasyCastDialogFragmentMembersInjector(
        easyCastList,
        easyCastManager,
        castDeviceManager,
        castSessionManager,
        appConfig,
        appContext,
        castStore);
  }

  @Override
  public void injectMembers(EasyCastDialogFragment instance) {
    // A null fragment fails at once instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceListPresenter = easyCastList.get();
    instance.deviceAdapter = easyCastManager.get();
    instance.castManager = castDeviceManager.get();
    instance.castSession = castSessionManager.get();
    instance.appConfig = appConfig.get();
    instance.featureToggles = appContext.get();
    instance.stringProvider = castStore.get();
  }
}
