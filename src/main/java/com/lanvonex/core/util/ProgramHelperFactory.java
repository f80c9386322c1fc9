/*
 * Dagger factory that builds a new ProgramHelper on every get(), taking SessionPrefs and
 * StringProvider from their providers at that call rather than at construction. get() keeps
 * nothing between calls, so each caller receives a separate helper. create() wraps the two
 * providers in a new factory.
 */
package com.lanvonex.core.util;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramHelperFactory
  implements Factory<ProgramHelper>
{
  private final Provider<SessionPrefs> sessionManagerProvider;
  private final Provider<StringProvider> resourceProvider;
  
  public ProgramHelperFactory(Provider<SessionPrefs> sessionManagerProvider, Provider<StringProvider> resourceProvider)
  {
    // Asserts run only when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException in get().
    assert (sessionManagerProvider != null);
    this.sessionManagerProvider = sessionManagerProvider;
    assert (resourceProvider != null);
    this.resourceProvider = resourceProvider;
  }
  
  @Override
  public ProgramHelper get()
  {
    return new ProgramHelper(this.sessionManagerProvider.get(), this.resourceProvider.get());
  }
  
  public static Factory<ProgramHelper> create(Provider<SessionPrefs> sessionManagerProvider, Provider<StringProvider> resourceProvider)
  {
    return new ProgramHelperFactory(sessionManagerProvider, resourceProvider);
  }
}
