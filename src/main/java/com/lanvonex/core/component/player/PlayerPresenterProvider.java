/*
 * Dagger factory for PlayerPresenter: each get() pulls a ProgramHelper, a StringProvider and a
 * PipController from their providers and builds a new presenter, so no instance is cached here.
 * create() is the static entry point and only wraps the three providers.
 */
package com.lanvonex.core.component.player;

import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;

public final class PlayerPresenterProvider implements dagger.internal.Factory<PlayerPresenter> {
  private final javax.inject.Provider<ProgramHelper> programHelperProvider;

  private final javax.inject.Provider<StringProvider> sessionProvider;

  private final javax.inject.Provider<PipController> pipControllerProvider;

  /**
   * The asserts check for null providers only when Java assertions are enabled.
   */
  public PlayerPresenterProvider(javax.inject.Provider<ProgramHelper> programHelperProvider, javax.inject.Provider<StringProvider> sessionProvider, javax.inject.Provider<PipController> pipControllerProvider) {
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert pipControllerProvider != null;
    this.pipControllerProvider = pipControllerProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Arguments are passed in this fixed order; any scoping or reuse of the three objects is left
    // to the providers themselves.
    return new PlayerPresenter(programHelperProvider.get(), sessionProvider.get(), pipControllerProvider.get());
  }

  public static dagger.internal.Factory<PlayerPresenter> create(javax.inject.Provider<ProgramHelper> programHelperProvider, javax.inject.Provider<StringProvider> sessionProvider, javax.inject.Provider<PipController> pipControllerProvider) {
    return new PlayerPresenterProvider(programHelperProvider, sessionProvider, pipControllerProvider);
  }
}
