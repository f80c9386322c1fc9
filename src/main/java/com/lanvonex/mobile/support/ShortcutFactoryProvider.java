/*
 * Dagger factory that creates a new ShortcutFactory on every get. It takes a fresh value from each
 * of its five providers and passes them in the constructor's order: context, app preferences,
 * session, string helper, deep link handler. The static of method only wraps the constructor.
 */
package com.lanvonex.mobile.support;

import android.content.Context;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.deeplink.DeepLinkHandler;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.StringProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShortcutFactoryProvider implements Factory<ShortcutFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<AppPreferences> appStateProvider;
  private final Provider<SessionPrefs> sessionManagerProvider;
  private final Provider<StringProvider> textHelperProvider;
  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  public ShortcutFactoryProvider(Provider<Context> contextProvider,
                                 Provider<AppPreferences> appStateProvider,
                                 Provider<SessionPrefs> sessionManagerProvider,
                                 Provider<StringProvider> textHelperProvider,
                                 Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    // The asserts take effect only when Java assertions are enabled. Without them, a null provider
    // is stored and fails later, when get calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert textHelperProvider != null;
    this.textHelperProvider = textHelperProvider;
    assert deepLinkHandlerProvider != null;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  @Override
  public ShortcutFactory get() {
    // Each get builds a separate instance, so callers never share one ShortcutFactory through this
    // factory.
    return new ShortcutFactory(
        contextProvider.get(),
        appStateProvider.get(),
        sessionManagerProvider.get(),
        textHelperProvider.get(),
        deepLinkHandlerProvider.get());
  }

  public static Factory<ShortcutFactory> of(Provider<Context> contextProvider, Provider<AppPreferences> appStateProvider, Provider<SessionPrefs> sessionManagerProvider, Provider<StringProvider> textHelperProvider, Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    return new ShortcutFactoryProvider(contextProvider, appStateProvider, sessionManagerProvider, textHelperProvider, deepLinkHandlerProvider);
  }
}
