/*
 * Dagger factory for PinPresenter. Each get() takes one value from each of the four providers,
 * passes them to the constructor and then runs the members injector. Whether those values are
 * shared between presenters depends on how the providers are bound. The constructor's null checks
 * are Java assert statements, which only run when assertions are enabled.
 */
package com.lanvonex.core.component.pin;

import com.lanvonex.core.provider.AmazonQuirksDetector;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DelayedRunner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PinPresenterFactory implements Factory<PinPresenter> {
  private final MembersInjector<PinPresenter> pinPresenterMembersInjector;

  private final Provider<DelayedRunner> delayedRunnerProvider;

  private final Provider<BlockTimer> blockTimerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider;

  /**
   * Stores the injector and the providers without calling them, so dependencies are resolved
   * lazily on each get().
   */
  public PinPresenterFactory(MembersInjector<PinPresenter> pinPresenterMembersInjector, Provider<DelayedRunner> delayedRunnerProvider, Provider<BlockTimer> blockTimerProvider, Provider<StringProvider> stringProviderProvider, Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider) {  
    assert pinPresenterMembersInjector != null;
    this.pinPresenterMembersInjector = pinPresenterMembersInjector;
    assert delayedRunnerProvider != null;
    this.delayedRunnerProvider = delayedRunnerProvider;
    assert blockTimerProvider != null;
    this.blockTimerProvider = blockTimerProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert amazonQuirksDetectorProvider != null;
    this.amazonQuirksDetectorProvider = amazonQuirksDetectorProvider;
  }

  @Override
  public PinPresenter get() {  
    // A new presenter is built on every call, each with whatever DelayedRunner and BlockTimer the
    // providers return at that moment.
    return MembersInjectors.injectMembers(pinPresenterMembersInjector, new PinPresenter(delayedRunnerProvider.get(), blockTimerProvider.get(), stringProviderProvider.get(), amazonQuirksDetectorProvider.get()));
  }

  /**
   * Static entry point that simply wraps the constructor.
   */
  public static Factory<PinPresenter> create(MembersInjector<PinPresenter> pinPresenterMembersInjector, Provider<DelayedRunner> delayedRunnerProvider, Provider<BlockTimer> blockTimerProvider, Provider<StringProvider> stringProviderProvider, Provider<AmazonQuirksDetector> amazonQuirksDetectorProvider) {  
    return new PinPresenterFactory(pinPresenterMembersInjector, delayedRunnerProvider, blockTimerProvider, stringProviderProvider, amazonQuirksDetectorProvider);
  }
}
