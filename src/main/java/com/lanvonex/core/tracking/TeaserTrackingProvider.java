package com.lanvonex.core.tracking;

/**
 * Provider that returns a fresh TeaserTracking on every get(); the provider itself is a singleton.
 */
public final class TeaserTrackingProvider implements a.a.b_2 {
    private static final TeaserTrackingProvider INSTANCE = new TeaserTrackingProvider();

    @Override
    public Object get() {
        return newInstance();
    }

    public TeaserTracking newInstance() {
        return new TeaserTracking();
    }

    public static a.a.b_2<TeaserTracking> getInstance() {
        return INSTANCE;
    }
}
