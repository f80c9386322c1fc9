/*
 * A Dagger factory that builds a new ColorFormatter on each get call. It pulls the context and
 * string provider from their providers at that moment, not when the factory is constructed.
 */
package com.lanvonex.core.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ColorFormatterFactory implements Factory<ColorFormatter> {
  private final Provider<Context> contextProvider;
  private final Provider<StringProvider> stringProvider;

  public ColorFormatterFactory(
      final Provider<Context> contextProvider,
      final Provider<StringProvider> stringProvider) {
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public ColorFormatter get() {
    return new ColorFormatter(
        contextProvider.get(), stringProvider.get());
  }

  public static Factory<ColorFormatter> create(
      final Provider<Context> contextProvider,
      final Provider<StringProvider> stringProvider) {
    return new ColorFormatterFactory(contextProvider, stringProvider);
  }
}
