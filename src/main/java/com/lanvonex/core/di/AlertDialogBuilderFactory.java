/*
 * Supplies AlertDialog.Builder objects through DialogModule, which makes a new builder around the
 * Context from the provider on every get.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import javax.inject.Provider;

public final class AlertDialogBuilderFactory implements Factory<AlertDialog.Builder> {
  private final DialogModule module;
  private final Provider<Context> contextProvider;

  public AlertDialogBuilderFactory(DialogModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertDialog.Builder get() {
    return provideAlertDialogBuilder();
  }

  public AlertDialog.Builder provideAlertDialogBuilder() {
    // The Context is fetched from its provider on each call, and a null builder throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideAlertDialogBuilder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlertDialog.Builder> create(DialogModule module,
      Provider<Context> contextProvider) {
    return new AlertDialogBuilderFactory(module, contextProvider);
  }
}
