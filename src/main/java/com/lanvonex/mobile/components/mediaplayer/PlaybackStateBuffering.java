/*
 * A singleton PlayerAction subtype; the private constructor makes INSTANCE its only object.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlaybackStateBuffering extends PlayerAction {

    public static final PlaybackStateBuffering INSTANCE = new PlaybackStateBuffering();

    private PlaybackStateBuffering() {
        super();
    }
}
