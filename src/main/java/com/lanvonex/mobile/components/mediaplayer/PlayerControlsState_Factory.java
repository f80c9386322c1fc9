/*
 * Dagger factory that hands out a fresh PlayerControlsState on each get(). The constructor
 * receives only the context, so fields filled by the members injector are not yet set while the
 * constructor runs.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new PlayerControlsState from the context on each get(), then runs the members injector
 * on it.
 */
public final class PlayerControlsState_Factory implements Factory<PlayerControlsState> {
  private final MembersInjector<PlayerControlsState> membersInjector;
  private final Provider<Context> contextProvider;

  public PlayerControlsState_Factory(MembersInjector<PlayerControlsState> membersInjector,
      Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerControlsState get() {
    // Order matters: the object must exist before its fields can be injected, and each call asks
    // contextProvider anew, so the context's scope is up to that provider.
    return MembersInjectors.injectMembers(membersInjector, new PlayerControlsState(contextProvider.get()));
  }

  /**
   * Static alternative to the constructor, returning the instance typed as Factory.
   */
  public static Factory<PlayerControlsState> create(
      MembersInjector<PlayerControlsState> membersInjector, Provider<Context> contextProvider) {
    return new PlayerControlsState_Factory(membersInjector, contextProvider);
  }
}
