/*
 * Dagger factory that builds a DataSourceSwitcher on each get, asking the one selector provider
 * twice: first for the local selector, then for the cast selector.
 */
package com.lanvonex.mobile.views.zapping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceSwitcherFactory implements Factory<DataSourceSwitcher> {
  private final Provider<DataSourceSelector> selectorProvider;

  public DataSourceSwitcherFactory(Provider<DataSourceSelector> selectorProvider) {  
    assert selectorProvider != null;
    this.selectorProvider = selectorProvider;
  }

  @Override
  public DataSourceSwitcher get() {  
    return new DataSourceSwitcher(selectorProvider.get(),
	    selectorProvider.get());
  }

  public static Factory<DataSourceSwitcher> create(Provider<DataSourceSelector> selectorProvider) {  
    return new DataSourceSwitcherFactory(selectorProvider);
  }
}
