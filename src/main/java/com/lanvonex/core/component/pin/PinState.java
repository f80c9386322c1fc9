/*
 * Base for all pin screen states; it holds an optional watch intent, and its package-private
 * constructor keeps subclasses inside this package.
 */
package com.lanvonex.core.component.pin;

import com.lanvonex.core.model.watchintent.WatchIntent;

public abstract class PinState {

    private final WatchIntent watchIntent;

    PinState(WatchIntent watchIntent) {
        this.watchIntent = watchIntent;
    }

    public final WatchIntent getWatchIntent() {
        return watchIntent;
    }

}
