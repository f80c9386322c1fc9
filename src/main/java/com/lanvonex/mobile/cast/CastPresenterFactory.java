/*
 * Builds CastHelper instances for the dependency graph. Each get call asks all ten providers for a
 * value and passes them to the CastHelper constructor in a fixed order. It then runs the members
 * injector on the new object before returning it. Nothing is cached here, so whether two calls
 * share the helper or its dependencies depends on how the providers are scoped.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.factory.PlayableConverter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CastPresenterFactory implements Factory<CastHelper> {
  /**
   * Fills CastHelper's field-injected members after construction and is applied to every instance
   * that get creates.
   */
  private final MembersInjector<CastHelper> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<GsonProvider> gsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DelayedRunner> delayedRunnerProvider;

  private final Provider<PlayableConverter> playableConverterProvider;

  private final Provider<ChannelData.Factory> channelDataFactoryProvider;

  private final Provider<CastContextHolder> castContextHolderProvider;

  public CastPresenterFactory(
      MembersInjector<CastHelper> membersInjector,
      Provider<Context> contextProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<GsonProvider> gsonProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Clock> clockProvider,
      Provider<DelayedRunner> delayedRunnerProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<ChannelData.Factory> channelDataFactoryProvider,
      Provider<CastContextHolder> castContextHolderProvider) {
    // Every assert here runs only with Java assertions enabled; otherwise a null provider is
    // stored and surfaces as a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert delayedRunnerProvider != null;
    this.delayedRunnerProvider = delayedRunnerProvider;
    assert playableConverterProvider != null;
    this.playableConverterProvider = playableConverterProvider;
    assert channelDataFactoryProvider != null;
    this.channelDataFactoryProvider = channelDataFactoryProvider;
    assert castContextHolderProvider != null;
    this.castContextHolderProvider = castContextHolderProvider;
  }

  @Override
  public CastHelper get() {
    // Providers are called in argument order, from context first to cast context holder last, so
    // any side effects of resolving them happen in that order. MembersInjectors.injectMembers
    // returns the instance it injected, and that instance is what callers receive.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CastHelper(
            contextProvider.get(),
            sessionPrefsProvider.get(),
            gsonProvider.get(),
            appConfigProvider.get(),
            appPreferencesProvider.get(),
            clockProvider.get(),
            delayedRunnerProvider.get(),
            playableConverterProvider.get(),
            channelDataFactoryProvider.get(),
            castContextHolderProvider.get()));
  }

  /**
   * Static entry point for wiring. It only forwards to the constructor, so its arguments keep the
   * same order, and because every parameter has a different type, a swapped pair is rejected at
   * compile time.
   */
  public static Factory<CastHelper> create(
      MembersInjector<CastHelper> membersInjector,
      Provider<Context> contextProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<GsonProvider> gsonProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Clock> clockProvider,
      Provider<DelayedRunner> delayedRunnerProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<ChannelData.Factory> channelDataFactoryProvider,
      Provider<CastContextHolder> castContextHolderProvider) {
    return new CastPresenterFactory(
        membersInjector,
        contextProvider,
        sessionPrefsProvider,
        gsonProvider,
        appConfigProvider,
        appPreferencesProvider,
        clockProvider,
        delayedRunnerProvider,
        playableConverterProvider,
        channelDataFactoryProvider,
        castContextHolderProvider);
  }
}
