/*
 * Builds a ChannelItemPresenter on each get() call. It resolves the four constructor dependencies
 * from their providers, constructs the presenter, then passes it through the members injector and
 * returns the result. The constructor runs before any member injection, so it sees only its
 * arguments, and it already enables favourites on the recording presenter it receives.
 */
package com.lanvonex.mobile.components.channel.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;

public final class ChannelItemPresenter_Factory implements Factory<ChannelItemPresenter> {
  /**
   * Applied after construction to fill any injectable members of the presenter.
   */
  private final MembersInjector<ChannelItemPresenter> injectorProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<RecordingProgramPresenter> recordingManagerProvider;
  private final Provider<ProgramHelper> programHelperProvider;

  public ChannelItemPresenter_Factory(
      MembersInjector<ChannelItemPresenter> injectorProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<RecordingProgramPresenter> recordingManagerProvider,
      Provider<ProgramHelper> programHelperProvider) {
    // Asserts apply only when assertions are enabled; otherwise a null provider surfaces at the
    // first get().
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert recordingManagerProvider != null;
    this.recordingManagerProvider = recordingManagerProvider;
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
  }

  @Override
  public ChannelItemPresenter get() {
    // A new presenter each call; whether the recording presenter inside it is shared between rows
    // depends on how recordingManagerProvider is scoped.
    return MembersInjectors.injectMembers(
        injectorProvider,
        new ChannelItemPresenter(
            networkMonitorProvider.get(),
            stringProviderProvider.get(),
            recordingManagerProvider.get(),
            programHelperProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static Factory<ChannelItemPresenter> create(
      MembersInjector<ChannelItemPresenter> injectorProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<RecordingProgramPresenter> recordingManagerProvider,
      Provider<ProgramHelper> programHelperProvider) {
    return new ChannelItemPresenter_Factory(
        injectorProvider,
        networkMonitorProvider,
        stringProviderProvider,
        recordingManagerProvider,
        programHelperProvider);
  }
}
