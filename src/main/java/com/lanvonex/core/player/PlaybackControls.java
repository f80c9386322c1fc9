package com.lanvonex.core.player;

import com.lanvonex.core.k.player.PlayerView;
import com.lanvonex.core.k.player.PlaybackController;

/**
 * Adds play-when-ready, volume, listener and release control to PlaybackController.
 */
public interface PlaybackControls extends PlaybackController {

  void setPlayWhenReady(boolean playWhenReady);

  void setVolume(float volume);

  void release();

  void setListener(PlayerView listener);

  boolean isPlaying();

  boolean isBuffering();

  boolean isAdPlayable();
}
