package com.lanvonex.core.di.app;

/**
 * Singleton reached through INSTANCE; the private constructor keeps a second instance from being
 * created.
 */
public final class SharedInstanceHolder extends SharedInstances.Holder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();

    // Prevent the class from being instantiated from outside this class
    private SharedInstanceHolder() {

    }
}
