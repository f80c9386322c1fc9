/*
 * Sets a ChannelViewHolder's presenter field from a provider, calling get() once per injected
 * holder and rejecting a null holder with NullPointerException.
 */
package com.lanvonex.mobile.components.channel.list;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChannelViewHolder_MembersInjector
    implements MembersInjector<ChannelViewHolder> {
  private final Provider<ChannelItemPresenter> presenterProvider;

  public ChannelViewHolder_MembersInjector(Provider<ChannelItemPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelViewHolder> create(
      Provider<ChannelItemPresenter> presenterProvider) {
    return new ChannelViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes its own get() result, so holders share a presenter only if the provider
    // returns the same one.
    instance.presenter = presenterProvider.get();
  }
}
