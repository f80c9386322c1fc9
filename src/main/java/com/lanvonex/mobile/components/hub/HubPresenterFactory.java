package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.component.hub.batch.RemoveRecordingsBatch;
import com.lanvonex.core.component.hub.collection.TeaserCollectionPresenterFactory;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HubViewCreator per get(). Field names don't match types; the positional order
 * carries the meaning.
 */
public final class HubPresenterFactory implements Factory<HubViewCreator> {
  private final Provider<TeaserCollectionPresenterFactory> hubDataSourceProvider;

  private final Provider<DelayedRunner> preferencesProvider;

  private final Provider<AnalyticsTracker> cacheStoreProvider;

  private final Provider<LiveProgressTimePresenter> playerViewProvider;

  private final Provider<RecordingPresenter> playbackListenerProvider;

  private final Provider<ObserveOnScheduler> featureFlagsProvider;

  private final Provider<RemoveRecordingsBatch> pageProvider;

  public HubPresenterFactory(Provider<TeaserCollectionPresenterFactory> hubDataSourceProvider,
      Provider<DelayedRunner> preferencesProvider, Provider<AnalyticsTracker> cacheStoreProvider,
      Provider<LiveProgressTimePresenter> playerViewProvider,
      Provider<RecordingPresenter> playbackListenerProvider,
      Provider<ObserveOnScheduler> featureFlagsProvider,
      Provider<RemoveRecordingsBatch> pageProvider) {
    assert hubDataSourceProvider != null;
    this.hubDataSourceProvider = hubDataSourceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert playerViewProvider != null;
    this.playerViewProvider = playerViewProvider;
    assert playbackListenerProvider != null;
    this.playbackListenerProvider = playbackListenerProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert pageProvider != null;
    this.pageProvider = pageProvider;
  }

  @Override
  public HubViewCreator get() {
    return createHubPresenter();
  }

  public HubViewCreator createHubPresenter() {
    // Five dependencies are resolved now, but the live progress and recording providers are passed
    // through unresolved, so HubViewCreator can take a fresh instance whenever it needs one.
    // Swapping one of them to a get() would pin a single instance.
    return new HubViewCreator(
        hubDataSourceProvider.get(),
        preferencesProvider.get(),
        cacheStoreProvider.get(),
        playerViewProvider,
        playbackListenerProvider,
        featureFlagsProvider.get(),
        pageProvider.get());
  }

  /**
   * Static entry point; same argument order as the constructor.
   */
  public static Factory<HubViewCreator> create(
      Provider<TeaserCollectionPresenterFactory> hubDataSourceProvider,
      Provider<DelayedRunner> preferencesProvider, Provider<AnalyticsTracker> cacheStoreProvider,
      Provider<LiveProgressTimePresenter> playerViewProvider,
      Provider<RecordingPresenter> playbackListenerProvider,
      Provider<ObserveOnScheduler> featureFlagsProvider,
      Provider<RemoveRecordingsBatch> pageProvider) {
    return new HubPresenterFactory(hubDataSourceProvider, preferencesProvider, cacheStoreProvider, playerViewProvider, playbackListenerProvider, featureFlagsProvider, pageProvider);
  }
}
