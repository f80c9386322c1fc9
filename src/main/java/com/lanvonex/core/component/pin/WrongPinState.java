package com.lanvonex.core.component.pin;

import com.lanvonex.core.model.watchintent.WatchIntent;

/**
 * State after a rejected pin: triesLeft decides when hints appear (3 or fewer) and when the
 * message appears (exactly 1), and attempts is the count used in that message.
 */
public final class WrongPinState extends PinState {

    private final int attempts;
    private final int triesLeft;

    public WrongPinState(int attempts, int triesLeft, WatchIntent watchIntent) {
        super(watchIntent);
        this.attempts = attempts;
        this.triesLeft = triesLeft;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getTriesLeft() {
        return triesLeft;
    }

}
