/*
 * Dagger Factory that constructs a PipController from seven providers: Android version, playback
 * controls, app preferences, strings, icons, intents and the PackageManager. Each get() call
 * builds a new controller, and since PipController keeps the attached activity, video size and
 * pipEnabled flag per instance, two controllers obtained separately share none of that state, so
 * an attach on one has no effect on the other. create() simply forwards to the constructor.
 */
package com.lanvonex.core.provider;

import android.content.pm.PackageManager;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.player.PlaybackControls;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PipControllerFactory implements Factory<PipController> {
  private final Provider<AndroidVersion> androidOsProvider;
  private final Provider<PlaybackControls> playerControlProvider;
  private final Provider<AppPreferences> appPrefsProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<IconProvider> iconProviderProvider;
  private final Provider<IntentProvider> intentProviderProvider;
  private final Provider<PackageManager> packageManagerProvider;

  public PipControllerFactory(Provider<AndroidVersion> androidOsProvider, Provider<PlaybackControls> playerControlProvider, Provider<AppPreferences> appPrefsProvider, Provider<StringProvider> stringProviderProvider, Provider<IconProvider> iconProviderProvider, Provider<IntentProvider> intentProviderProvider, Provider<PackageManager> packageManagerProvider) {  
    // Each assert guards one provider against null, but only when the JVM runs with assertions
    // enabled; otherwise a null provider surfaces as a NullPointerException in get().
    assert androidOsProvider != null;
    this.androidOsProvider = androidOsProvider;
    assert playerControlProvider != null;
    this.playerControlProvider = playerControlProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert iconProviderProvider != null;
    this.iconProviderProvider = iconProviderProvider;
    assert intentProviderProvider != null;
    this.intentProviderProvider = intentProviderProvider;
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public PipController get() {
    // Providers are read in constructor parameter order, and whether helpers are shared follows
    // each provider's own scoping.
    return new PipController(androidOsProvider.get(), playerControlProvider.get(), appPrefsProvider.get(), stringProviderProvider.get(), iconProviderProvider.get(), intentProviderProvider.get(), packageManagerProvider.get());  }

  public static Factory<PipController> create(Provider<AndroidVersion> androidOsProvider, Provider<PlaybackControls> playerControlProvider, Provider<AppPreferences> appPrefsProvider, Provider<StringProvider> stringProviderProvider, Provider<IconProvider> iconProviderProvider, Provider<IntentProvider> intentProviderProvider, Provider<PackageManager> packageManagerProvider) {  
    return new PipControllerFactory(androidOsProvider, playerControlProvider, appPrefsProvider, stringProviderProvider, iconProviderProvider, intentProviderProvider, packageManagerProvider);
  }
}
