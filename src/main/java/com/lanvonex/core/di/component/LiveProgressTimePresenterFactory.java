/*
 * Dagger factory that builds a LiveProgressTimePresenter by constructor injection first and member
 * injection second. It holds a members injector plus providers for a DelayedRunner and a
 * DateFormatter. create() only wraps these three in a new factory.
 */
package com.lanvonex.core.di.component;

import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a LiveProgressTimePresenter; each get() resolves the timer and the date formatter again,
 * then runs member injection on the new presenter.
 */
public final class LiveProgressTimePresenterFactory implements Factory<LiveProgressTimePresenter> {
  private final MembersInjector<LiveProgressTimePresenter> membersInjector;

  private final Provider<DelayedRunner> delayedRunnerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public LiveProgressTimePresenterFactory(MembersInjector<LiveProgressTimePresenter> membersInjector,
      Provider<DelayedRunner> delayedRunnerProvider, Provider<DateFormatter> dateFormatterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument fails later,
    // when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert delayedRunnerProvider != null;
    this.delayedRunnerProvider = delayedRunnerProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public LiveProgressTimePresenter get() {
    // Order matters here. The presenter is constructed with its two dependencies first, and then
    // injectMembers fills its injected members and returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new LiveProgressTimePresenter(delayedRunnerProvider.get(), dateFormatterProvider.get()));
  }

  public static Factory<LiveProgressTimePresenter> create(MembersInjector<LiveProgressTimePresenter> membersInjector,
      Provider<DelayedRunner> delayedRunnerProvider, Provider<DateFormatter> dateFormatterProvider) {
    return new LiveProgressTimePresenterFactory(membersInjector, delayedRunnerProvider, dateFormatterProvider);
  }
}
