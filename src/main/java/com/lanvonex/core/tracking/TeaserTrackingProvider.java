/*
 * Dagger factory for TeaserTracking with no dependencies: one shared factory instance returns a
 * new TeaserTracking on every get() or newInstance() call.
 */
package com.lanvonex.core.tracking;

public final class TeaserTrackingProvider implements dagger.internal.Factory {
    private static final TeaserTrackingProvider INSTANCE = new TeaserTrackingProvider();

    @Override
    public Object get() {
        return newInstance();
    }

    public TeaserTracking newInstance() {
        return new TeaserTracking();
    }

    public static dagger.internal.Factory<TeaserTracking> getInstance() {
        return INSTANCE;
    }
}
