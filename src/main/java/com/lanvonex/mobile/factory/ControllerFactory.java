/*
 * Builds a PlayableConverter for the dependency graph. Each get call pulls a channel loader, a
 * recordings loader, session preferences and five stream and playable factories from their
 * providers. It passes them to a new converter in that order. Nothing is cached, so whether calls
 * share dependencies depends on how the providers are scoped.
 */
package com.lanvonex.mobile.factory;

import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingsLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<PlayableConverter> {
  /**
   * The two loaders and session prefs come first, then one factory for each stream or playable
   * type.
   */
  private final Provider<ChannelLoader> channelLoaderProvider;

  private final Provider<RecordingsLoader> recordingsLoaderProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<LiveStream.LiveStreamFactory> liveStreamFactoryProvider;

  private final Provider<RecordingPlayable.RecordingPlayableFactory>
      recordingPlayableFactoryProvider;

  private final Provider<RecallStream.RecallStreamFactory> recallStreamFactoryProvider;

  private final Provider<TimeshiftPlayable.TimeshiftPlayableFactory>
      timeshiftPlayableFactoryProvider;

  private final Provider<AvodStream.AvodStreamFactory> avodStreamFactoryProvider;

  /**
   * Keeps the providers rather than their values, so dependencies are resolved at each get and not
   * when the factory is built.
   */
  public ControllerFactory(
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<RecordingsLoader> recordingsLoaderProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<LiveStream.LiveStreamFactory> liveStreamFactoryProvider,
      Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider,
      Provider<RecallStream.RecallStreamFactory> recallStreamFactoryProvider,
      Provider<TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider,
      Provider<AvodStream.AvodStreamFactory> avodStreamFactoryProvider) {
    // These asserts run only with Java assertions enabled; with them off, a null provider is
    // stored and throws NullPointerException on the first get.
    assert channelLoaderProvider != null;
    this.channelLoaderProvider = channelLoaderProvider;
    assert recordingsLoaderProvider != null;
    this.recordingsLoaderProvider = recordingsLoaderProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert liveStreamFactoryProvider != null;
    this.liveStreamFactoryProvider = liveStreamFactoryProvider;
    assert recordingPlayableFactoryProvider != null;
    this.recordingPlayableFactoryProvider = recordingPlayableFactoryProvider;
    assert recallStreamFactoryProvider != null;
    this.recallStreamFactoryProvider = recallStreamFactoryProvider;
    assert timeshiftPlayableFactoryProvider != null;
    this.timeshiftPlayableFactoryProvider = timeshiftPlayableFactoryProvider;
    assert avodStreamFactoryProvider != null;
    this.avodStreamFactoryProvider = avodStreamFactoryProvider;
  }

  @Override
  public PlayableConverter get() {
    // Each provider is called exactly once per get, in constructor order.
    return new PlayableConverter(
        channelLoaderProvider.get(),
        recordingsLoaderProvider.get(),
        sessionPrefsProvider.get(),
        liveStreamFactoryProvider.get(),
        recordingPlayableFactoryProvider.get(),
        recallStreamFactoryProvider.get(),
        timeshiftPlayableFactoryProvider.get(),
        avodStreamFactoryProvider.get());
  }

  /**
   * Static entry point for wiring that forwards its arguments unchanged. All eight provider types
   * differ, so passing them in the wrong order fails to compile.
   */
  public static Factory<PlayableConverter> create(
      Provider<ChannelLoader> channelLoaderProvider,
      Provider<RecordingsLoader> recordingsLoaderProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<LiveStream.LiveStreamFactory> liveStreamFactoryProvider,
      Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider,
      Provider<RecallStream.RecallStreamFactory> recallStreamFactoryProvider,
      Provider<TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider,
      Provider<AvodStream.AvodStreamFactory> avodStreamFactoryProvider) {
    return new ControllerFactory(
        channelLoaderProvider,
        recordingsLoaderProvider,
        sessionPrefsProvider,
        liveStreamFactoryProvider,
        recordingPlayableFactoryProvider,
        recallStreamFactoryProvider,
        timeshiftPlayableFactoryProvider,
        avodStreamFactoryProvider);
  }
}
