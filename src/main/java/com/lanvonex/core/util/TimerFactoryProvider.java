/*
 * Dagger factory with one shared provider instance, whose every get call builds a fresh
 * TimerFactory instead of caching one.
 */
package com.lanvonex.core.util;

import dagger.internal.Factory;

public final class TimerFactoryProvider implements Factory<TimerFactory> {

    private static final TimerFactoryProvider INSTANCE = new TimerFactoryProvider();

    @Override
    public TimerFactory get() {
        return newTimerFactory();
    }

    public TimerFactory newTimerFactory() {
        return new TimerFactory();
    }


    public static Factory<TimerFactory> provider() {
        return INSTANCE;
    }
}
