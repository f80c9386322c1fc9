/*
 * Supplies the main scheduler; getScheduler returns it unless an implementation overrides it.
 */
package com.lanvonex.core.scheduler;

import io.reactivex.Scheduler;

/**
 * Provider of common schedulers
 */

public interface ObserveOnScheduler {

  Scheduler getMainScheduler();

  default Scheduler getScheduler() {
    return getMainScheduler();
  }
}
