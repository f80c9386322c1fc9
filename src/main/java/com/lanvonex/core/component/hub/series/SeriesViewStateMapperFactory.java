/*
 * Dagger factory that builds a new SeriesViewStateMapper on every get(). It takes each of the six
 * dependencies from its provider, calls the constructor, then runs the members injector on the new
 * instance before returning it. The providers are stored at construction but not resolved until
 * then, so each mapper gets whatever they supply at that moment. create() is a static shortcut for
 * the constructor.
 */
package com.lanvonex.core.component.hub.series;

import android.content.res.Resources;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SeriesViewStateMapperFactory implements Factory<SeriesViewStateMapper> {
  /**
   * Applied after construction, so any injected members are set only once the constructor has
   * finished.
   */
  private final MembersInjector<SeriesViewStateMapper> seriesViewStateMapperMembersInjector;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<NetworkMonitor> connectivityProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ProgramHelper> programInfoHelperProvider;

  private final Provider<AndroidVersion> androidOsProvider;

  private final Provider<Resources> resourcesProvider;

  public SeriesViewStateMapperFactory(
      MembersInjector<SeriesViewStateMapper> seriesViewStateMapperMembersInjector,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProgramHelper> programInfoHelperProvider,
      Provider<AndroidVersion> androidOsProvider,
      Provider<Resources> resourcesProvider) {
    // These asserts run only when assertions are enabled; without that, a null provider is stored
    // and fails with a NullPointerException at the first get().
    assert seriesViewStateMapperMembersInjector != null;
    this.seriesViewStateMapperMembersInjector = seriesViewStateMapperMembersInjector;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert programInfoHelperProvider != null;
    this.programInfoHelperProvider = programInfoHelperProvider;
    assert androidOsProvider != null;
    this.androidOsProvider = androidOsProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SeriesViewStateMapper get() {
    return newInstance();
  }

  public SeriesViewStateMapper newInstance() {
    // Providers are resolved in the constructor's parameter order, and because all six types
    // differ, a swap fails to compile. MembersInjectors.injectMembers runs the injector on the
    // built mapper and returns that same instance.
    return MembersInjectors.injectMembers(
        seriesViewStateMapperMembersInjector,
        new SeriesViewStateMapper(
            sessionPrefsProvider.get(),
            connectivityProvider.get(),
            stringProvider.get(),
            programInfoHelperProvider.get(),
            androidOsProvider.get(),
            resourcesProvider.get()));
  }

  /**
   * Static entry point that only forwards to the constructor, so the same assert checks apply.
   */
  public static Factory<SeriesViewStateMapper> create(
      MembersInjector<SeriesViewStateMapper> seriesViewStateMapperMembersInjector,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<NetworkMonitor> connectivityProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProgramHelper> programInfoHelperProvider,
      Provider<AndroidVersion> androidOsProvider,
      Provider<Resources> resourcesProvider) {
    return new SeriesViewStateMapperFactory(
        seriesViewStateMapperMembersInjector, sessionPrefsProvider, connectivityProvider, stringProvider, programInfoHelperProvider, androidOsProvider, resourcesProvider);
  }
}
