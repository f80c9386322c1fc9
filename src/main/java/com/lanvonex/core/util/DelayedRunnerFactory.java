/*
 * Supplies DelayedRunner instances to dependency injection through one shared stateless factory,
 * and each get or create call builds a new runner instead of reusing one.
 */
package com.lanvonex.core.util;

public final class DelayedRunnerFactory implements dagger.internal.Factory<DelayedRunner> {
    static private final DelayedRunnerFactory instance = new DelayedRunnerFactory();

    @Override
    public DelayedRunner get() {
        return create();
    }

    public DelayedRunner create() {
        return new DelayedRunner();
    }

    public static dagger.internal.Factory<DelayedRunner> createProvider() {
        return instance;
    }
}
