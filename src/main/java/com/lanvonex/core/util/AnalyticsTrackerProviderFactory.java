/*
 * Dagger factory that creates a new AnalyticsTrackerProvider on every get(), reading the context
 * from its provider at that moment.
 */
package com.lanvonex.core.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsTrackerProviderFactory
  implements Factory<AnalyticsTrackerProvider>
{
  private final Provider<Context> contextProvider;
  
  public AnalyticsTrackerProviderFactory(Provider<Context> contextProvider)
  {
    // This check runs only when assertions are enabled; otherwise a null provider shows up as an
    // exception on the first get().
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }
  
  public static Factory<AnalyticsTrackerProvider> create(Provider<Context> contextProvider)
  {
    return new AnalyticsTrackerProviderFactory(contextProvider);
  }
  
  public AnalyticsTrackerProvider get()
  {
    return new AnalyticsTrackerProvider(this.contextProvider.get());
  }
}
