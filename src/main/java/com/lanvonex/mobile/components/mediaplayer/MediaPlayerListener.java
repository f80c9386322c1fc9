/*
 * Callback contract for playback changes and for player events that carry a PinState.
 */
package com.lanvonex.mobile.components.mediaplayer;

import com.lanvonex.core.component.pin.PinState;

public interface MediaPlayerListener {
    void onPlaybackChanged();

    void onPlayerEvent(PinState pinState);
}
