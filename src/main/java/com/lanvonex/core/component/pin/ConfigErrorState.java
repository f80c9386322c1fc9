package com.lanvonex.core.component.pin;

/**
 * Singleton state that makes the presenter show the configuration error; it carries no watch
 * intent.
 */
public final class ConfigErrorState extends PinState {

    public static final ConfigErrorState instance = new ConfigErrorState();

    private ConfigErrorState() {
        super(null);
    }

}
