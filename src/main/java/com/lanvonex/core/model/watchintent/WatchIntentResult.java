package com.lanvonex.core.model.watchintent;

/**
 * With a package-private constructor, only classes of this package can extend this type, which
 * keeps the result set closed.
 */
public abstract class WatchIntentResult {
  WatchIntentResult() {
  }
}
