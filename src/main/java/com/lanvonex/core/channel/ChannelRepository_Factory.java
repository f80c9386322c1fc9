/*
 * Dagger factory that builds a ChannelRepository from three injected providers. Each get() call
 * asks every provider again and returns a new repository, so whether one instance is shared
 * depends on the scoping applied around this factory. create() only wraps the providers.
 */
package com.lanvonex.core.channel;

import android.content.ContentResolver;

import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ChannelCursorMapper> channelCursorMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChannelRepository_Factory(
      Provider<ContentResolver> contentResolverProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException on the first get().
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert channelCursorMapperProvider != null;
    this.channelCursorMapperProvider = channelCursorMapperProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChannelRepository get() {
    return new ChannelRepository(
        contentResolverProvider.get(), channelCursorMapperProvider.get(), schedulerProvider.get());
  }

  public static Factory<ChannelRepository> create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<ChannelCursorMapper> channelCursorMapperProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChannelRepository_Factory(
        contentResolverProvider, channelCursorMapperProvider, schedulerProvider);
  }
}
