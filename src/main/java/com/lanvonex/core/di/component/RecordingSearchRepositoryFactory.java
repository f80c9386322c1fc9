/*
 * Dagger factory that constructs a RecordingSearchRepository from a recording data source, session
 * preferences and a channel repository. Each dependency is held as a Provider. Whether get()
 * reuses dependency instances therefore depends on how those providers behave, not on this class.
 */
package com.lanvonex.core.di.component;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.search.datasource.recordings.RecordingSearchRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a RecordingSearchRepository; each get() resolves the three providers again.
 */
public final class RecordingSearchRepositoryFactory implements Factory<RecordingSearchRepository> {
  private final Provider<RecordingDataSource> recordingDataSourceProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  public RecordingSearchRepositoryFactory(Provider<RecordingDataSource> recordingDataSourceProvider,
      Provider<SessionPrefs> sessionPrefsProvider, Provider<ChannelRepository> channelRepositoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later inside
    // get().
    assert recordingDataSourceProvider != null;
    this.recordingDataSourceProvider = recordingDataSourceProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public RecordingSearchRepository get() {
    // The providers are called in constructor-parameter order. Any change to the repository
    // constructor's parameters must be mirrored here, in the fields and in both factory
    // signatures.
    return new RecordingSearchRepository(recordingDataSourceProvider.get(), sessionPrefsProvider.get(), channelRepositoryProvider.get());
  }

  public static Factory<RecordingSearchRepository> create(Provider<RecordingDataSource> recordingDataSourceProvider,
      Provider<SessionPrefs> sessionPrefsProvider, Provider<ChannelRepository> channelRepositoryProvider) {
    // Returns a new factory on every call, unlike a stateless singleton factory.
    return new RecordingSearchRepositoryFactory(recordingDataSourceProvider, sessionPrefsProvider, channelRepositoryProvider);
  }
}
