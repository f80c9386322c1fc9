/*
 * Wraps a single playback State and cannot be changed once built.
 */
package com.lanvonex.core.component.player;

/**
 * Playback state reported by the player to its layout; the state's value is the player's
 * STATE_* constant (idle 1, buffering 2, ready 3, ended 4).
 */
public final class PlayerState {

    /**
     * getValue returns each constant's own int code, which is its ordinal plus one. Use getValue,
     * not ordinal(), wherever the int code is expected.
     */
    public enum State {
        IDLE(1),
        BUFFERING(2),
        READY(3),
        ENDED(4);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final State state;

    public PlayerState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
