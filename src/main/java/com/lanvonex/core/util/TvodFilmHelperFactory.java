/*
 * Dependency-injection factory that builds a new TvodFilmHelper on each get(). It supplies the
 * StringProvider from its stored provider at that time; it also reaches the helper's
 * package-private constructor, being in the same package.
 */
package com.lanvonex.core.util;

import com.lanvonex.core.provider.StringProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TvodFilmHelperFactory implements Factory<TvodFilmHelper> {
  private final Provider<StringProvider> provider;

  public TvodFilmHelperFactory(Provider<StringProvider> provider) {  
    // Null is only rejected here when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TvodFilmHelper get() {  
    return newInstance();  }

  public TvodFilmHelper newInstance() {
    return new TvodFilmHelper(provider.get());  }

  public static Factory<TvodFilmHelper> create(Provider<StringProvider> provider) {    return new TvodFilmHelperFactory(provider);
  }
}
