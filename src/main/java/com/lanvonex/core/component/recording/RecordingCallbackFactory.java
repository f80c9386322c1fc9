/*
 * Dependency injection factory that builds a new RecordingResponseCallback on every get, bound to
 * the Activity the provider returns at that moment; create wraps a provider in this factory.
 */
package com.lanvonex.core.component.recording;

import android.app.Activity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RecordingCallbackFactory implements Factory<RecordingResponseCallback> {
  private final Provider<Activity> activityProvider;

  public RecordingCallbackFactory(Provider<Activity> activityProvider) {
    // This null check runs only when assertions are enabled.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public RecordingResponseCallback get() {
    return this.createCallback();
  }

  public RecordingResponseCallback createCallback() {
    return new RecordingResponseCallback(activityProvider.get());
  }

  public static Factory<RecordingResponseCallback> create(Provider<Activity> activityProvider) {
    return new RecordingCallbackFactory(activityProvider);
  }
}
