/*
 * Supplies the FirebaseAnalytics binding. Each get() takes a Context from contextProvider and
 * passes it to AppModule2.provideFirebaseAnalytics. That method calls
 * FirebaseAnalytics.getInstance, the library's per-process singleton, so repeated calls return the
 * same analytics object.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(AppModule2 module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // A null instance from the library call is rejected here with a NullPointerException rather
    // than injected.
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(
      AppModule2 module, Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }
}
