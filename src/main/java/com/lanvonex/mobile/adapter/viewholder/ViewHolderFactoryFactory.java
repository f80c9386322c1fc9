package com.lanvonex.mobile.adapter.viewholder;

import dagger.internal.Factory;

import com.lanvonex.core.fragment.BaseFragment;

import javax.inject.Provider;

/**
 * Creates a new ViewHolderFactory on every get(), each built from the BaseFragment the provider
 * returns on that call.
 */
public final class ViewHolderFactoryFactory implements Factory<ViewHolderFactory> {
  private final Provider<BaseFragment> componentProvider;

  public ViewHolderFactoryFactory(Provider<BaseFragment> componentProvider) {  
    // Checked only when assertions are enabled.
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  @Override
  public ViewHolderFactory get() {  
    return new ViewHolderFactory(componentProvider.get());
  }

  public static Factory<ViewHolderFactory> create(Provider<BaseFragment> componentProvider) {  
    return new ViewHolderFactoryFactory(componentProvider);
  }
}
