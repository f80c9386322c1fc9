/*
 * Dagger factory whose get builds a fresh DrmCapabilitiesProvider, so each call probes DRM again.
 * The static create returns one shared factory instance.
 */
package com.lanvonex.core.system.drm;

import dagger.internal.Factory;

public final class DrmCapabilitiesProviderFactory implements Factory<DrmCapabilitiesProvider> {
    private static final DrmCapabilitiesProviderFactory INSTANCE = new DrmCapabilitiesProviderFactory();

    @Override
    public DrmCapabilitiesProvider get() {
        return createProvider();
    }

    public DrmCapabilitiesProvider createProvider() {
        return new DrmCapabilitiesProvider();
    }

    public static Factory<DrmCapabilitiesProvider> create() {
        return INSTANCE;
    }
}
