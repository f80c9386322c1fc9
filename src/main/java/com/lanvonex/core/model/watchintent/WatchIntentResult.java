package com.lanvonex.core.model.watchintent;

/**
 * With a private constructor, only nested classes can extend this type, which keeps the result set
 * closed.
 */
public abstract class WatchIntentResult {
  private WatchIntentResult() {
  }
}
