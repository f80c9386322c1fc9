/*
 * Supplies the GoogleSignInApi that ContextModule reads from Auth.GoogleSignInApi; a null there
 * makes get throw NullPointerException with the message shown instead of returning it.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class GoogleSignInClientFactory implements Factory<GoogleSignInApi> {
  private final ContextModule module;

  public GoogleSignInClientFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoogleSignInApi get() {
    return provideGoogleSignInClientApi();
  }

  public GoogleSignInApi provideGoogleSignInClientApi() {
    // No state is kept, so each get reads the static field again.
    return Preconditions.checkNotNull(module.provideGoogleSignInClientApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleSignInApi> create(ContextModule module) {
    return new GoogleSignInClientFactory(module);
  }
}
