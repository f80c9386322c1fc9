/*
 * Dagger factory that creates a new DataSourceSelector on each get from whatever presenter the
 * provider returns; the selector registers itself with that presenter while being built.
 */
package com.lanvonex.mobile.views.zapping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceSelectorFactory implements Factory<DataSourceSelector> {
  private final Provider<ChannelListPresenter> channelListPresenterProvider;

  public DataSourceSelectorFactory(Provider<ChannelListPresenter> channelListPresenterProvider) {  
    assert channelListPresenterProvider != null;
    this.channelListPresenterProvider = channelListPresenterProvider;
  }

  @Override
  public DataSourceSelector get() {  
    return new DataSourceSelector(channelListPresenterProvider.get());
  }

  public static Factory<DataSourceSelector> create(Provider<ChannelListPresenter> channelListPresenterProvider) {  
    return new DataSourceSelectorFactory(channelListPresenterProvider);
  }
}
