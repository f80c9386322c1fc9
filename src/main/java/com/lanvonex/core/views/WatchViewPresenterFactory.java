/*
 * Builds a new WatchViewPresenter on each get() call. It takes a WatchManager and a DelayedRunner
 * from the providers, passes them to the constructor, then runs the members injector on the new
 * instance and returns it. create is a static shortcut to the constructor.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.DelayedRunner;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WatchViewPresenterFactory implements Factory<WatchViewPresenter> {
  private final MembersInjector<WatchViewPresenter> membersInjector;

  private final Provider<WatchManager> watchManagerProvider;

  private final Provider<DelayedRunner> timeshiftEdgeTimerProvider;

  public WatchViewPresenterFactory(
      MembersInjector<WatchViewPresenter> membersInjector,
      Provider<WatchManager> watchManagerProvider,
      Provider<DelayedRunner> timeshiftEdgeTimerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored and fail on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert timeshiftEdgeTimerProvider != null;
    this.timeshiftEdgeTimerProvider = timeshiftEdgeTimerProvider;
  }

  @Override
  public WatchViewPresenter get() {
    // The injector runs after construction, so the constructor has only the watch manager and
    // timer available.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WatchViewPresenter(watchManagerProvider.get(), timeshiftEdgeTimerProvider.get()));
  }

  public static Factory<WatchViewPresenter> create(
      MembersInjector<WatchViewPresenter> membersInjector,
      Provider<WatchManager> watchManagerProvider,
      Provider<DelayedRunner> timeshiftEdgeTimerProvider) {
    return new WatchViewPresenterFactory(
        membersInjector, watchManagerProvider, timeshiftEdgeTimerProvider);
  }
}
