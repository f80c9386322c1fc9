/*
 * Dagger factory that hands out a new, empty RecordingSelectionState on each get call, while the
 * factory itself is one shared instance.
 */
package com.lanvonex.core.component.hub.options;

import dagger.internal.Factory;

public final class RecordingSelectionStateFactory implements Factory<RecordingSelectionState> {
  /**
   * Holds no state, so one instance serves every create call.
   */
  private static final RecordingSelectionStateFactory INSTANCE = new RecordingSelectionStateFactory();

  @Override
  public RecordingSelectionState get() {
    return new RecordingSelectionState();
  }

  public static Factory<RecordingSelectionState> create() {
    return INSTANCE;
  }
}
