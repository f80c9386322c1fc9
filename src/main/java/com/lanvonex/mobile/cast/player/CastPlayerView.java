/*
 * Callbacks a cast player screen receives for progress, stream display, fullscreen, connection
 * changes, playback state, errors and resets.
 */
package com.lanvonex.mobile.cast.player;

import com.lanvonex.core.player.BaseStream;

/**
 * Defines cast player callback interface
 */

public interface CastPlayerView {

    void showProgress();

    void showStream(BaseStream baseStream);

    void setFullscreen(boolean fullscreen);

    void onConnected();

    void onDisconnected();

    void onPlay();

    void onPause();

    void onStop();

    void onError();

    void onReset();
}
