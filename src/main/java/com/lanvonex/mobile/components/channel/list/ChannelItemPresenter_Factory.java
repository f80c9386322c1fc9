package com.lanvonex.mobile.components.channel.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;

/**
 * Builds a presenter from four providers, then runs the members injector on it.
 */
public final class ChannelItemPresenter_Factory implements Factory<ChannelItemPresenter> {
  private final MembersInjector<ChannelItemPresenter> injectorProvider;
  /**
   * Field names do not match their types; the position of each argument is what matches them to
   * the constructor.
   */
  private final Provider<NetworkMonitor> channelListProvider;
  private final Provider<StringProvider> channelRepositoryProvider;
  private final Provider<RecordingProgramPresenter> recordingManagerProvider;
  private final Provider<ProgramHelper> uiProvider;

  public ChannelItemPresenter_Factory(
      MembersInjector<ChannelItemPresenter> injectorProvider,
      Provider<NetworkMonitor> channelListProvider,
      Provider<StringProvider> channelRepositoryProvider,
      Provider<RecordingProgramPresenter> recordingManagerProvider,
      Provider<ProgramHelper> uiProvider) {
    // These checks only run with assertions enabled.
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
    assert channelListProvider != null;
    this.channelListProvider = channelListProvider;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
    assert recordingManagerProvider != null;
    this.recordingManagerProvider = recordingManagerProvider;
    assert uiProvider != null;
    this.uiProvider = uiProvider;
  }

  @Override
  public ChannelItemPresenter get() {
    // A new presenter is created on every get(), so each view holder gets its own.
    return MembersInjectors.injectMembers(
        injectorProvider,
        new ChannelItemPresenter(
            channelListProvider.get(),
            channelRepositoryProvider.get(),
            recordingManagerProvider.get(),
            uiProvider.get()));
  }

  public static Factory<ChannelItemPresenter> create(
      MembersInjector<ChannelItemPresenter> injectorProvider,
      Provider<NetworkMonitor> channelListProvider,
      Provider<StringProvider> channelRepositoryProvider,
      Provider<RecordingProgramPresenter> recordingManagerProvider,
      Provider<ProgramHelper> uiProvider) {
    return new ChannelItemPresenter_Factory(
        injectorProvider,
        channelListProvider,
        channelRepositoryProvider,
        recordingManagerProvider,
        uiProvider);
  }
}
