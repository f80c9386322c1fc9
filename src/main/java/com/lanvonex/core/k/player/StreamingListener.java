/*
 * Callbacks a player reports to: player swaps, play, pause, stop, buffering, end, error, and
 * bandwidth samples as a float list.
 */
package com.lanvonex.core.k.player;

import java.util.List;

/**
 * Event listener for the video player.
 */
public interface StreamingListener {
    void onPlayerChanged(final Player2 player);

    void onPlay();

    void onPause();

    void onBandwidthChanged(final List<Float> list);

    void onStop2();

    void onBuffering();

    void onEnded();

    void onError();
}
