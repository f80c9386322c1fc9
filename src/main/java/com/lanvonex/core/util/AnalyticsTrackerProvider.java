/*
 * Builds the analytics entry point for the injected context on first use and keeps it, and hands
 * out new hit builders for events, screen views and items.
 */
package com.lanvonex.core.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class AnalyticsTrackerProvider {
    private final Context context;
    private GoogleAnalytics tracker;

    public AnalyticsTrackerProvider(Context context) {
        this.context = context;
    }

    /**
     * The first call gets the instance for the context and stores it in the field, and later calls
     * return that stored instance.
     */
    public GoogleAnalytics getTracker() {
        if (tracker != null) {
            return tracker;
        }

        tracker = GoogleAnalytics.getInstance(context);
        return tracker;
    }

    /**
     * Each builder method returns a new object, so callers never share builder state.
     */
    public HitBuilders.EventBuilder newEventBuilder() {
        return new HitBuilders.EventBuilder();
    }

    public HitBuilders.ScreenViewBuilder newScreenViewBuilder() {
        return new HitBuilders.ScreenViewBuilder();
    }

    public HitBuilders.ItemBuilder newItemBuilder() {
        return new HitBuilders.ItemBuilder();
    }
}
