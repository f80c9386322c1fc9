package com.lanvonex.mobile.adapter.viewholder;

import android.content.res.Resources;

import dagger.MembersInjector;

import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.PreviewTransitionNamer;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;

import javax.inject.Provider;

/**
 * Fills the fields of a MarqueeItemViewHolder from ten providers. The provider names do not match
 * their types, so the field each fills is set by the assignment in injectMembers, not by the name.
 */
public final class MarqueeItemViewHolderMembersInjector implements MembersInjector<MarqueeItemViewHolder> {
  private final Provider<RecordingProgramPresenter> recordingProvider;

  private final Provider<ProgramHelper> utilProvider;

  private final Provider<DateFormatter> resourceHelperProvider;

  private final Provider<NetworkMonitor> sessionProvider;

  private final Provider<AndroidVersion> accountProvider;

  private final Provider<DialogHelper> channelProvider;

  private final Provider<PreviewTransitionNamer> imageProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ChannelLoader> trackerProvider;

  private final Provider<TeaserTracking> configProvider;

  public MarqueeItemViewHolderMembersInjector(
      Provider<RecordingProgramPresenter> recordingProvider, Provider<ProgramHelper> utilProvider,
      Provider<DateFormatter> resourceHelperProvider, Provider<NetworkMonitor> sessionProvider,
      Provider<AndroidVersion> accountProvider, Provider<DialogHelper> channelProvider,
      Provider<PreviewTransitionNamer> imageProvider, Provider<Resources> resourcesProvider,
      Provider<ChannelLoader> trackerProvider, Provider<TeaserTracking> configProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert resourceHelperProvider != null;
    this.resourceHelperProvider = resourceHelperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * Static entry point; returns a fresh injector holding the same providers in the same order.
   */
  public static MembersInjector<MarqueeItemViewHolder> create(
      Provider<RecordingProgramPresenter> recordingProvider, Provider<ProgramHelper> utilProvider,
      Provider<DateFormatter> resourceHelperProvider, Provider<NetworkMonitor> sessionProvider,
      Provider<AndroidVersion> accountProvider, Provider<DialogHelper> channelProvider,
      Provider<PreviewTransitionNamer> imageProvider, Provider<Resources> resourcesProvider,
      Provider<ChannelLoader> trackerProvider, Provider<TeaserTracking> configProvider) {  
    return new MarqueeItemViewHolderMembersInjector(
        recordingProvider, utilProvider, resourceHelperProvider, sessionProvider, accountProvider, channelProvider, imageProvider, resourcesProvider, trackerProvider, configProvider);
  }

  @Override
  public void injectMembers(MarqueeItemViewHolder instance) {
    // A null instance is rejected before any provider is asked, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, so every holder receives whatever that provider
    // yields on that call.
    instance.recordingManager = recordingProvider.get();
    instance.dateFormatter = utilProvider.get();
    instance.timeFormatter = resourceHelperProvider.get();
    instance.userSettings = sessionProvider.get();
    instance.versionChecker = accountProvider.get();
    instance.dataProvider = channelProvider.get();
    instance.transitionNameProvider = imageProvider.get();
    instance.resources = resourcesProvider.get();
    // trackerProvider has type ChannelLoader and fills channelLoader, so go by the type, not the
    // name.
    instance.channelRepository = trackerProvider.get();
    instance.trackingHelper = configProvider.get();
  }
}
