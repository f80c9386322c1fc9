/*
 * Dagger factory that hands out a new ImageControllerFactory on every get or create call. The
 * static provider method returns one shared instance of this stateless factory.
 */
package com.lanvonex.mobile.support;

import dagger.internal.Factory;

public final class ImageControllerFactoryProvider implements Factory<ImageControllerFactory> {
    private static final ImageControllerFactoryProvider instance = new ImageControllerFactoryProvider();

    @Override
    public ImageControllerFactory get() {
        return create();
    }

    public ImageControllerFactory create() {
        return new ImageControllerFactory();
    }

    public static Factory<ImageControllerFactory> provider() {
        return instance;
    }
}
