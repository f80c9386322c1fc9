/*
 * Dagger factory that creates a new PlayerViewStateBuilder on each get, taking the view state
 * factory and the channel loader from their providers at that moment; the static create method
 * wraps the two providers.
 */
package com.lanvonex.mobile.views.zapping;

import dagger.internal.Factory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.loader.ChannelLoader;

import javax.inject.Provider;

public final class PlayerViewStateBuilderFactory implements Factory<PlayerViewStateBuilder> {

  private final Provider<StreamInfoViewStateFactory> playerStateProvider;
  private final Provider<ChannelLoader> channelLoaderProvider;

  public PlayerViewStateBuilderFactory(Provider<StreamInfoViewStateFactory> playerStateProvider, Provider<ChannelLoader> channelLoaderProvider) {
    // The asserts only take effect with assertions enabled, and the providers are not called until
    // get.
    assert playerStateProvider != null;
    this.playerStateProvider = playerStateProvider;
    assert channelLoaderProvider != null;
    this.channelLoaderProvider = channelLoaderProvider;
  }

  @Override
  public PlayerViewStateBuilder get() {
    return new PlayerViewStateBuilder(playerStateProvider.get(), channelLoaderProvider.get());
  }

  public static Factory<PlayerViewStateBuilder> create(Provider<StreamInfoViewStateFactory> playerStateProvider, Provider<ChannelLoader> channelLoaderProvider) {
    return new PlayerViewStateBuilderFactory(playerStateProvider, channelLoaderProvider);
  }
}
