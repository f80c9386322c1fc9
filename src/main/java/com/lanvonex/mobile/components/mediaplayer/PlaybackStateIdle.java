/*
 * A singleton PlayerAction subtype; the private constructor makes INSTANCE its sole object.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlaybackStateIdle extends PlayerAction {

    public static final PlaybackStateIdle INSTANCE = new PlaybackStateIdle();

    private PlaybackStateIdle() {
        super();
    }
}
