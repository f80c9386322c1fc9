package com.lanvonex.mobile.views.zapping;

import dagger.internal.Factory;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.loader.ChannelLoader;

import javax.inject.Provider;

/**
 * Produces a new PlayerViewStateBuilder on each get, with both dependencies fetched fresh.
 */
public final class PlayerViewStateBuilderFactory implements Factory<PlayerViewStateBuilder> {

  private final Provider<StreamInfoViewStateFactory> playerStateProvider;
  private final Provider<ChannelLoader> channelsProvider;

  /**
   * Asserts only take effect when the JVM runs with assertions enabled.
   */
  public PlayerViewStateBuilderFactory(Provider<StreamInfoViewStateFactory> playerStateProvider, Provider<ChannelLoader> channelsProvider) {
    assert playerStateProvider != null;
    this.playerStateProvider = playerStateProvider;
    assert channelsProvider != null;
    this.channelsProvider = channelsProvider;
  }

  @Override
  public PlayerViewStateBuilder get() {
    return new PlayerViewStateBuilder(playerStateProvider.get(), channelsProvider.get());
  }

  public static Factory<PlayerViewStateBuilder> create(Provider<StreamInfoViewStateFactory> playerStateProvider, Provider<ChannelLoader> channelsProvider) {
    return new PlayerViewStateBuilderFactory(playerStateProvider, channelsProvider);
  }
}
