package com.lanvonex.core.player;

/**
 * Receives the new ready value whenever playback readiness changes.
 */
public interface PlaybackCallback {
  void onReadyChanged(boolean ready);
}
