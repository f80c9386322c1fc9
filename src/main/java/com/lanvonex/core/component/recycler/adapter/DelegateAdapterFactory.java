/*
 * Dagger factory that builds a DeviceRouteAdapter around a controller from its provider, then runs
 * field injection on the adapter. Because the adapter's constructor attaches itself to that
 * controller, each get pairs a new adapter with the controller the provider returns at that
 * moment.
 */
package com.lanvonex.core.component.recycler.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DelegateAdapterFactory implements Factory<DeviceRouteAdapter> {
  private final MembersInjector<DeviceRouteAdapter> adapterInjector;
  private final Provider<AdapterController> controllerProvider;

  public DelegateAdapterFactory(MembersInjector<DeviceRouteAdapter> adapterInjector,
      Provider<AdapterController> controllerProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public DeviceRouteAdapter get() {
    return MembersInjectors.injectMembers(adapterInjector, new DeviceRouteAdapter(controllerProvider.get()));
  }

  public static Factory<DeviceRouteAdapter> create(MembersInjector<DeviceRouteAdapter> adapterInjector,
      Provider<AdapterController> controllerProvider) {
    return new DelegateAdapterFactory(adapterInjector, controllerProvider);
  }
}
