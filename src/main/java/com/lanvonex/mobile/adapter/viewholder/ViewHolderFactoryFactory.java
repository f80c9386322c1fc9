/*
 * Produces a ViewHolderFactory on request by resolving the fragment provider on each get() call
 * and passing the fragment to the factory's package-private constructor.
 */
package com.lanvonex.mobile.adapter.viewholder;

import dagger.internal.Factory;

import com.lanvonex.core.fragment.BaseFragment;

import javax.inject.Provider;

public final class ViewHolderFactoryFactory implements Factory<ViewHolderFactory> {
  private final Provider<BaseFragment> baseFragmentProvider;

  public ViewHolderFactoryFactory(Provider<BaseFragment> baseFragmentProvider) {  
    assert baseFragmentProvider != null;
    this.baseFragmentProvider = baseFragmentProvider;
  }

  @Override
  public ViewHolderFactory get() {  
    // Builds a new ViewHolderFactory on each call; nothing is cached here.
    return new ViewHolderFactory(baseFragmentProvider.get());
  }

  public static Factory<ViewHolderFactory> create(Provider<BaseFragment> baseFragmentProvider) {  
    return new ViewHolderFactoryFactory(baseFragmentProvider);
  }
}
