/*
 * Supplies GoogleSignInOptions from ContextModule, which builds default sign-in options that also
 * request the email address.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {
  private final ContextModule module;

  public GoogleSignInOptionsFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    return provideGoogleSignInOptions();
  }

  public GoogleSignInOptions provideGoogleSignInOptions() {
    // Each call builds a new options object; a null would throw NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.provideGoogleSignInOptions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleSignInOptions> create(ContextModule module) {
    return new GoogleSignInOptionsFactory(module);
  }
}
