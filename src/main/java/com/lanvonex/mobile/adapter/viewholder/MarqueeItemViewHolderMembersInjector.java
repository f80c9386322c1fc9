/*
 * Fills the ten dependency fields of a MarqueeItemViewHolder from ten Dagger providers. The
 * providers are captured once, through create or the constructor. Each injectMembers call then
 * asks every provider for a value with get() and writes it into one field of the holder. Several
 * target fields are named differently from the type they receive, so the pairing below, not the
 * field name, shows which dependency lands where.
 */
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

public final class MarqueeItemViewHolderMembersInjector implements MembersInjector<MarqueeItemViewHolder> {
  private final Provider<RecordingProgramPresenter> recordingProvider;

  private final Provider<ProgramHelper> programHelperProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<AndroidVersion> androidVersionProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<PreviewTransitionNamer> previewTransitionNamerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ChannelLoader> channelLoaderProvider;

  private final Provider<TeaserTracking> teaserTrackingProvider;

  /**
   * Stores each provider without calling it, so no dependency is built until injectMembers runs.
   * The assert checks run only when Java assertions are enabled. With them off, a null provider is
   * accepted here and surfaces later as a NullPointerException from get().
   */
  public MarqueeItemViewHolderMembersInjector(
      Provider<RecordingProgramPresenter> recordingProvider, Provider<ProgramHelper> programHelperProvider,
      Provider<DateFormatter> dateFormatterProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AndroidVersion> androidVersionProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<PreviewTransitionNamer> previewTransitionNamerProvider, Provider<Resources> resourcesProvider,
      Provider<ChannelLoader> channelLoaderProvider, Provider<TeaserTracking> teaserTrackingProvider) {  
    assert recordingProvider != null;
    this.recordingProvider = recordingProvider;
    assert programHelperProvider != null;
    this.programHelperProvider = programHelperProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert previewTransitionNamerProvider != null;
    this.previewTransitionNamerProvider = previewTransitionNamerProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert channelLoaderProvider != null;
    this.channelLoaderProvider = channelLoaderProvider;
    assert teaserTrackingProvider != null;
    this.teaserTrackingProvider = teaserTrackingProvider;
  }

  /**
   * Forwards the ten providers to the constructor in the same positional order and returns the
   * result typed as the MembersInjector interface.
   */
  public static MembersInjector<MarqueeItemViewHolder> create(
      Provider<RecordingProgramPresenter> recordingProvider, Provider<ProgramHelper> programHelperProvider,
      Provider<DateFormatter> dateFormatterProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AndroidVersion> androidVersionProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<PreviewTransitionNamer> previewTransitionNamerProvider, Provider<Resources> resourcesProvider,
      Provider<ChannelLoader> channelLoaderProvider, Provider<TeaserTracking> teaserTrackingProvider) {  
    return new MarqueeItemViewHolderMembersInjector(
        recordingProvider, programHelperProvider, dateFormatterProvider, networkMonitorProvider, androidVersionProvider, dialogHelperProvider, previewTransitionNamerProvider, resourcesProvider, channelLoaderProvider, teaserTrackingProvider);
  }

  @Override
  public void injectMembers(MarqueeItemViewHolder instance) {
    // A null holder is rejected before any provider is called, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection, in this order. If one throws, the fields above it stay
    // set and those below it stay untouched.
    instance.recordingManager = recordingProvider.get();
    // dateFormatter is filled from the ProgramHelper provider, and timeFormatter on the next line
    // from the DateFormatter provider.
    instance.dateFormatter = programHelperProvider.get();
    instance.timeFormatter = dateFormatterProvider.get();
    // userSettings takes the NetworkMonitor, versionChecker takes the AndroidVersion and
    // dataProvider takes the DialogHelper.
    instance.userSettings = networkMonitorProvider.get();
    instance.versionChecker = androidVersionProvider.get();
    instance.dataProvider = dialogHelperProvider.get();
    instance.transitionNameProvider = previewTransitionNamerProvider.get();
    instance.resources = resourcesProvider.get();
    // channelLoaderProvider has type ChannelLoader and fills channelLoader, so go by the type, not the
    // name.
    instance.channelRepository = channelLoaderProvider.get();
    // trackingHelper is filled last, with the TeaserTracking instance.
    instance.trackingHelper = teaserTrackingProvider.get();
  }
}
