/*
 * Builds a new CastManager on every get() call, asking each of its eleven providers again, and
 * passes the results to the constructor in its parameter order. The static create method is an
 * equivalent shortcut for the constructor.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.components.easycast.EasyCastPlayer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CastManagerFactory implements Factory<CastManager> {
  private final Provider<AppPreferences> castPreferencesProvider;
  private final Provider<Context> contextProvider;
  private final Provider<StringProvider> stringHelperProvider;
  private final Provider<SessionService> retrofitProvider;
  private final Provider<DelayedRunner> timerProvider;
  private final Provider<EasyCastPlayer> easyCastProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<AndroidVersion> androidVersionProvider;
  private final Provider<AppConfig> settingsProvider;
  private final Provider<CastRouteSelector> routeFilterProvider;
  private final Provider<MediaRouterProvider> mediaRouterProviderProvider;

  public CastManagerFactory(
      Provider<AppPreferences> castPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<StringProvider> stringHelperProvider,
      Provider<SessionService> retrofitProvider,
      Provider<DelayedRunner> timerProvider,
      Provider<EasyCastPlayer> easyCastProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<AppConfig> settingsProvider,
      Provider<CastRouteSelector> routeFilterProvider,
      Provider<MediaRouterProvider> mediaRouterProviderProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider surfaces later,
    // when get() calls it.
    assert castPreferencesProvider != null;
    this.castPreferencesProvider = castPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stringHelperProvider != null;
    this.stringHelperProvider = stringHelperProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
    assert easyCastProvider != null;
    this.easyCastProvider = easyCastProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert routeFilterProvider != null;
    this.routeFilterProvider = routeFilterProvider;
    assert mediaRouterProviderProvider != null;
    this.mediaRouterProviderProvider = mediaRouterProviderProvider;
  }

  @Override
  public CastManager get() {
    // get() delegates to createCastManager, so both calls produce the same kind of new instance.
    return createCastManager();
  }

  public CastManager createCastManager() {
    // timerProvider is called twice, once for the polling timer and once for the timeout timer.
    // Whether these are separate runners depends on how the provider is bound.
    return new CastManager(
        castPreferencesProvider.get(),
        contextProvider.get(),
        stringHelperProvider.get(),
        retrofitProvider.get(),
        timerProvider.get(),
        timerProvider.get(),
        easyCastProvider.get(),
        sessionPrefsProvider.get(),
        androidVersionProvider.get(),
        settingsProvider.get(),
        routeFilterProvider.get(),
        mediaRouterProviderProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same eleven providers.
   */
  public static Factory<CastManager> create(
      Provider<AppPreferences> castPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<StringProvider> stringHelperProvider,
      Provider<SessionService> retrofitProvider,
      Provider<DelayedRunner> timerProvider,
      Provider<EasyCastPlayer> easyCastProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<AppConfig> settingsProvider,
      Provider<CastRouteSelector> routeFilterProvider,
      Provider<MediaRouterProvider> mediaRouterProviderProvider) {
    return new CastManagerFactory(
        castPreferencesProvider,
        contextProvider,
        stringHelperProvider,
        retrofitProvider,
        timerProvider,
        easyCastProvider,
        sessionPrefsProvider,
        androidVersionProvider,
        settingsProvider,
        routeFilterProvider,
        mediaRouterProviderProvider);
  }
}
