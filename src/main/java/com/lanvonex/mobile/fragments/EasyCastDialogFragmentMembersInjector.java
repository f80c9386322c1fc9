/*
 * Fills the dependency fields of an EasyCastDialogFragment from seven providers, one per field. It
 * has no superclass stage: injectMembers resolves each provider with get() and assigns the result
 * directly, in constructor order. An instance keeps only the providers, so one injector from
 * create can serve any number of dialogs.
 */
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

public final class EasyCastDialogFragmentMembersInjector
    implements MembersInjector<EasyCastDialogFragment> {
  private final Provider<CastDeviceViewHolderFactory> easyCastList;

  private final Provider<DeviceRouteAdapter> deviceRouteAdapterProvider;

  private final Provider<CastManager> castDeviceManager;

  private final Provider<CastSessionState> castSessionManager;

  /**
   * appConfig supplies AppPreferences and appContext supplies AppConfig. The fragment fields that
   * receive them are appConfig and featureToggles.
   */
  private final Provider<AppPreferences> appConfig;

  private final Provider<AppConfig> appContext;

  private final Provider<StringProvider> stringProviderProvider;

  public EasyCastDialogFragmentMembersInjector(
      Provider<CastDeviceViewHolderFactory> easyCastList,
      Provider<DeviceRouteAdapter> deviceRouteAdapterProvider,
      Provider<CastManager> castDeviceManager,
      Provider<CastSessionState> castSessionManager,
      Provider<AppPreferences> appConfig,
      Provider<AppConfig> appContext,
      Provider<StringProvider> stringProviderProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null provider
    // fails later, when injectMembers calls get() on it.
    assert easyCastList != null;
    this.easyCastList = easyCastList;
    assert deviceRouteAdapterProvider != null;
    this.deviceRouteAdapterProvider = deviceRouteAdapterProvider;
    assert castDeviceManager != null;
    this.castDeviceManager = castDeviceManager;
    assert castSessionManager != null;
    this.castSessionManager = castSessionManager;
    assert appConfig != null;
    this.appConfig = appConfig;
    assert appContext != null;
    this.appContext = appContext;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static MembersInjector<EasyCastDialogFragment> create(
      Provider<CastDeviceViewHolderFactory> easyCastList,
      Provider<DeviceRouteAdapter> deviceRouteAdapterProvider,
      Provider<CastManager> castDeviceManager,
      Provider<CastSessionState> castSessionManager,
      Provider<AppPreferences> appConfig,
      Provider<AppConfig> appContext,
      Provider<StringProvider> stringProviderProvider) {
    return new EasyCastDialogFragmentMembersInjector(
        easyCastList,
        deviceRouteAdapterProvider,
        castDeviceManager,
        castSessionManager,
        appConfig,
        appContext,
        stringProviderProvider);
  }

  @Override
  public void injectMembers(EasyCastDialogFragment instance) {
    // A null dialog is rejected before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether dialogs share these objects depends on how each
    // provider is scoped.
    instance.deviceListPresenter = easyCastList.get();
    instance.deviceAdapter = deviceRouteAdapterProvider.get();
    instance.castManager = castDeviceManager.get();
    instance.castSession = castSessionManager.get();
    instance.appConfig = appConfig.get();
    instance.featureToggles = appContext.get();
    instance.stringProvider = stringProviderProvider.get();
  }
}
