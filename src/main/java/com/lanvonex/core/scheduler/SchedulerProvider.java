/*
 * Supplies IO, computation and trampoline schedulers; the default getScheduler returns the IO one
 * unless overridden.
 */
package com.lanvonex.core.scheduler;

import io.reactivex.Scheduler;

/**
 * Provider of common schedulers
 */

public interface SchedulerProvider {

  Scheduler getIoScheduler();

  Scheduler getComputationScheduler();

  Scheduler getTrampolineScheduler();

  default Scheduler getScheduler() {
    return getIoScheduler();
  }
}
