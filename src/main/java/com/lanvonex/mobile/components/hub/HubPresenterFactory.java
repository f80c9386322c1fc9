/*
 * Builds a new HubViewCreator on every get() from seven providers. Five dependencies are resolved
 * immediately and passed as objects. The live-progress and recording presenter providers are
 * passed unresolved, leaving HubViewCreator to obtain those presenters when and as often as it
 * needs. No members injector runs afterwards, so the constructor is the only injection point.
 */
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

public final class HubPresenterFactory implements Factory<HubViewCreator> {
  private final Provider<TeaserCollectionPresenterFactory> teaserCollectionPresenterFactoryProvider;

  private final Provider<DelayedRunner> delayedRunnerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Handed over as a Provider, not a value, so this factory never calls get() on it.
   */
  private final Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider;

  /**
   * Also passed through unresolved; each get() on it inside HubViewCreator may yield a different
   * presenter unless the binding is scoped.
   */
  private final Provider<RecordingPresenter> recordingPresenterProvider;

  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  private final Provider<RemoveRecordingsBatch> removeRecordingsBatchProvider;

  public HubPresenterFactory(Provider<TeaserCollectionPresenterFactory> teaserCollectionPresenterFactoryProvider,
      Provider<DelayedRunner> delayedRunnerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider,
      Provider<RecordingPresenter> recordingPresenterProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<RemoveRecordingsBatch> removeRecordingsBatchProvider) {
    // Assertions run only when enabled. Without them a null provider is stored and fails when
    // createHubPresenter dereferences it, or later inside HubViewCreator for the two unresolved
    // ones.
    assert teaserCollectionPresenterFactoryProvider != null;
    this.teaserCollectionPresenterFactoryProvider = teaserCollectionPresenterFactoryProvider;
    assert delayedRunnerProvider != null;
    this.delayedRunnerProvider = delayedRunnerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert liveProgressTimePresenterProvider != null;
    this.liveProgressTimePresenterProvider = liveProgressTimePresenterProvider;
    assert recordingPresenterProvider != null;
    this.recordingPresenterProvider = recordingPresenterProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
    assert removeRecordingsBatchProvider != null;
    this.removeRecordingsBatchProvider = removeRecordingsBatchProvider;
  }

  @Override
  public HubViewCreator get() {
    return createHubPresenter();
  }

  /**
   * Resolved arguments are evaluated left to right in constructor order. The two Provider
   * arguments are passed as-is, so any failure inside those providers happens only when
   * HubViewCreator calls them, not here.
   */
  public HubViewCreator createHubPresenter() {
    return new HubViewCreator(
        teaserCollectionPresenterFactoryProvider.get(),
        delayedRunnerProvider.get(),
        analyticsTrackerProvider.get(),
        liveProgressTimePresenterProvider,
        recordingPresenterProvider,
        observeOnSchedulerProvider.get(),
        removeRecordingsBatchProvider.get());
  }

  /**
   * Static shortcut for the constructor, typed as the Factory interface.
   */
  public static Factory<HubViewCreator> create(
      Provider<TeaserCollectionPresenterFactory> teaserCollectionPresenterFactoryProvider,
      Provider<DelayedRunner> delayedRunnerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider,
      Provider<RecordingPresenter> recordingPresenterProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider,
      Provider<RemoveRecordingsBatch> removeRecordingsBatchProvider) {
    return new HubPresenterFactory(teaserCollectionPresenterFactoryProvider, delayedRunnerProvider, analyticsTrackerProvider, liveProgressTimePresenterProvider, recordingPresenterProvider, observeOnSchedulerProvider, removeRecordingsBatchProvider);
  }
}
