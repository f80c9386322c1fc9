package com.lanvonex.core.component.pin;

import com.lanvonex.core.provider.AmazonQuirksDetector;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DelayedRunner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new PinPresenter per get from the four providers, then injects its
 * members.
 */
public final class PinPresenterFactory implements Factory<PinPresenter> {
  private final MembersInjector<PinPresenter> pinPresenterMembersInjector;

  private final Provider<DelayedRunner> schedulerProvider;

  private final Provider<BlockTimer> blockTimerProvider;

  private final Provider<StringProvider> pinStorageProvider;

  private final Provider<AmazonQuirksDetector> sessionProviderProvider;

  /**
   * Every argument must be non-null; checked only when assertions are enabled.
   */
  public PinPresenterFactory(MembersInjector<PinPresenter> pinPresenterMembersInjector, Provider<DelayedRunner> schedulerProvider, Provider<BlockTimer> blockTimerProvider, Provider<StringProvider> pinStorageProvider, Provider<AmazonQuirksDetector> sessionProviderProvider) {  
    assert pinPresenterMembersInjector != null;
    this.pinPresenterMembersInjector = pinPresenterMembersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert blockTimerProvider != null;
    this.blockTimerProvider = blockTimerProvider;
    assert pinStorageProvider != null;
    this.pinStorageProvider = pinStorageProvider;
    assert sessionProviderProvider != null;
    this.sessionProviderProvider = sessionProviderProvider;
  }

  @Override
  public PinPresenter get() {  
    // Each get pulls fresh values from the providers; whether they are shared depends on their
    // scopes.
    return MembersInjectors.injectMembers(pinPresenterMembersInjector, new PinPresenter(schedulerProvider.get(), blockTimerProvider.get(), pinStorageProvider.get(), sessionProviderProvider.get()));
  }

  /**
   * Static entry point used by generated components in place of the constructor.
   */
  public static Factory<PinPresenter> create(MembersInjector<PinPresenter> pinPresenterMembersInjector, Provider<DelayedRunner> schedulerProvider, Provider<BlockTimer> blockTimerProvider, Provider<StringProvider> pinStorageProvider, Provider<AmazonQuirksDetector> sessionProviderProvider) {  
    return new PinPresenterFactory(pinPresenterMembersInjector, schedulerProvider, blockTimerProvider, pinStorageProvider, sessionProviderProvider);
  }
}
