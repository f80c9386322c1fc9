/*
 * Dagger factory that builds a new DimensionConverter on each get(), taking the Context from the
 * injected provider at that call.
 */
package com.lanvonex.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DimensionConverterFactory
  implements Factory<DimensionConverter>
{
  private final Provider<Context> contextProvider;
  
  public DimensionConverterFactory(Provider<Context> contextProvider)
  {
    // Asserts run only when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException in get().
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }
  
  @Override
  public DimensionConverter get()
  {
    return new DimensionConverter(this.contextProvider.get());
  }
  
  public static Factory<DimensionConverter> create(Provider<Context> contextProvider)
  {
    return new DimensionConverterFactory(contextProvider);
  }
}
