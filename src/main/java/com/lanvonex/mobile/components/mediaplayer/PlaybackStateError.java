/*
 * A singleton PlayerAction subtype; the private constructor leaves INSTANCE as its only object.
 */
package com.lanvonex.mobile.components.mediaplayer;

public final class PlaybackStateError extends PlayerAction {

    public static final PlaybackStateError INSTANCE = new PlaybackStateError();

    private PlaybackStateError() {
        super();
    }
}
