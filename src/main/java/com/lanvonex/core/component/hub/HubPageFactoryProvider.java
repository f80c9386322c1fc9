/*
 * Dagger factory that creates a new HubPageFactory on every get call, taking its view-state
 * factory from the injected provider.
 */
package com.lanvonex.core.component.hub;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HubPageFactoryProvider implements Factory {
  private final Provider<HubViewStateFactory> viewStateFactoryProvider;

  public HubPageFactoryProvider(Provider<HubViewStateFactory> viewStateFactoryProvider) {
    assert viewStateFactoryProvider != null;
    this.viewStateFactoryProvider = viewStateFactoryProvider;
  }

  @Override
  public HubPageFactory get()  {
    // The provider is resolved on each call, not once in the constructor, so how many view-state
    // factories exist depends on the provider's scope.
    return new HubPageFactory(viewStateFactoryProvider.get());
  }

  public static Factory<HubPageFactory> newInstance(Provider<HubViewStateFactory> viewStateFactoryProvider) {
    return new HubPageFactoryProvider(viewStateFactoryProvider);
  }
}
