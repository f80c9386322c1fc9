/*
 * Dagger factory that builds an AdapterController through its package-private constructor and then
 * runs field injection on it.
 */
package com.lanvonex.core.component.recycler.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdapterControllerFactory implements Factory<AdapterController> {
  private final MembersInjector<AdapterController> controllerInjector;

  public AdapterControllerFactory(MembersInjector<AdapterController> controllerInjector) {
    assert controllerInjector != null;
    this.controllerInjector = controllerInjector;
  }

  @Override
  public AdapterController get() {
    // Each get gives a separate controller with an empty registry and an empty item list.
    return MembersInjectors.injectMembers(controllerInjector, new AdapterController());
  }

  public static Factory<AdapterController> create(MembersInjector<AdapterController> controllerInjector) {
    return new AdapterControllerFactory(controllerInjector);
  }
}
