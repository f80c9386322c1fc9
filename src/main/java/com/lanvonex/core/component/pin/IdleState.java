package com.lanvonex.core.component.pin;

/**
 * Singleton starting state with no watch intent; applyState stores it but draws nothing.
 */
public final class IdleState extends PinState {

    public static final IdleState instance = new IdleState();

    private IdleState() {
        super(null);
    }

}
