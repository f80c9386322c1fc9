/*
 * Dagger factory that builds a new HubOptionsPresenter on each get call and runs the given members
 * injector on it before returning it.
 */
package com.lanvonex.core.component.hub.options;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HubOptionsPresenterFactory implements Factory<HubOptionsPresenter> {
  private final MembersInjector<HubOptionsPresenter> membersInjector;

  public HubOptionsPresenterFactory(MembersInjector<HubOptionsPresenter> membersInjector) {
    // The assert runs only when JVM assertions are enabled; otherwise a null injector is stored
    // without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HubOptionsPresenter get() {
    // Creates a fresh presenter on every call; nothing is cached here.
    return MembersInjectors.injectMembers(membersInjector, new HubOptionsPresenter());
  }

  public static Factory<HubOptionsPresenter> create(MembersInjector<HubOptionsPresenter> membersInjector) {
    return new HubOptionsPresenterFactory(membersInjector);
  }
}
