/*
 * Dagger factory for BlockTimer: each get() call builds a new timer through the package-private
 * constructor and then runs the members injector on it before returning it.
 */
package com.lanvonex.core.component.pin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BlockTimerFactory implements Factory<BlockTimer> {
  private final MembersInjector<BlockTimer> blockTimerMembersInjector;

  public BlockTimerFactory(MembersInjector<BlockTimer> blockTimerMembersInjector) {  
    assert blockTimerMembersInjector != null;
    this.blockTimerMembersInjector = blockTimerMembersInjector;
  }

  @Override
  public BlockTimer get() {  
    // A new instance is created on every call, so callers that need one shared timer must get it
    // from a scoped binding.
    return MembersInjectors.injectMembers(blockTimerMembersInjector, new BlockTimer());
  }

  public static Factory<BlockTimer> create(MembersInjector<BlockTimer> blockTimerMembersInjector) {  
    return new BlockTimerFactory(blockTimerMembersInjector);
  }
}
