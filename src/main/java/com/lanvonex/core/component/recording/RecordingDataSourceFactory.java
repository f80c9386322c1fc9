/*
 * Dependency injection factory that builds a new RecordingDataSource on every get from the current
 * content resolver and scheduler provider; create wraps the two providers in this factory.
 */
package com.lanvonex.core.component.recording;

import android.content.ContentResolver;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.lanvonex.core.scheduler.SchedulerProvider;

public final class RecordingDataSourceFactory implements Factory<RecordingDataSource> {
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public RecordingDataSourceFactory(Provider<ContentResolver> contentResolverProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Both null checks run only with assertions enabled; without them, a null provider surfaces as
    // an exception on the first get.
    assert contentResolverProvider != null;

    this.contentResolverProvider = contentResolverProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;

  }

  @Override
  public RecordingDataSource get() {
    return this.createDataSource();
  }

  public RecordingDataSource createDataSource() {
    // Both providers are read at call time, not in the constructor, so each data source uses
    // whatever they return at that moment.
    return new RecordingDataSource(
        this.contentResolverProvider.get(),
        this.schedulerProvider.get());
  }

  public static Factory<RecordingDataSource> create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RecordingDataSourceFactory(contentResolverProvider, schedulerProvider);
  }
}
