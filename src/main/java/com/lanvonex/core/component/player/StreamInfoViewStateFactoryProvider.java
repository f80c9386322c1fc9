/*
 * Dagger factory with no dependencies: create() always returns the one static provider, and each
 * get() builds a new StreamInfoViewStateFactory.
 */
package com.lanvonex.core.component.player;

public final class StreamInfoViewStateFactoryProvider implements dagger.internal.Factory<StreamInfoViewStateFactory> {

    private static final StreamInfoViewStateFactoryProvider instance = new StreamInfoViewStateFactoryProvider();
    @Override
    public StreamInfoViewStateFactory get() {
        return new StreamInfoViewStateFactory();
    }

    public static dagger.internal.Factory<StreamInfoViewStateFactory> create() {
        return instance;
    }
}
