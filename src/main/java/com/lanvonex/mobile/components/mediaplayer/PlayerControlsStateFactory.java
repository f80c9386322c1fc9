/*
 * Dagger factory for PlayerControlsState. Each get() builds a new instance from the provided
 * Context, then runs the members injector on it before returning it. create is a static shortcut
 * for the constructor with the same two dependencies.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PlayerControlsStateFactory implements Factory<com.lanvonex.mobile.components.mediaplayer.PlayerControlsState> {
  private final MembersInjector<com.lanvonex.mobile.components.mediaplayer.PlayerControlsState> membersInjector;
  private final Provider<Context> contextProvider;

  public PlayerControlsStateFactory(
      MembersInjector<com.lanvonex.mobile.components.mediaplayer.PlayerControlsState> membersInjector,
      Provider<Context> contextProvider) {  
    // These checks apply only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.lanvonex.mobile.components.mediaplayer.PlayerControlsState get() {  
    // No instance is cached here; every call asks the provider for a Context and constructs a new
    // PlayerControlsState.
    return MembersInjectors.injectMembers(
        membersInjector, new com.lanvonex.mobile.components.mediaplayer.PlayerControlsState(contextProvider.get()));
  }

  public static Factory<com.lanvonex.mobile.components.mediaplayer.PlayerControlsState> create(
      MembersInjector<com.lanvonex.mobile.components.mediaplayer.PlayerControlsState> membersInjector,
      Provider<Context> contextProvider) {  
      return new PlayerControlsStateFactory(membersInjector, contextProvider);
  }
}
