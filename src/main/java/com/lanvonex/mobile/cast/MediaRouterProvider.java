package com.lanvonex.mobile.cast;

import android.content.Context;
import android.support.v7.media.MediaRouter;

/**
 * Provides the media router for a context.
 */
public final class MediaRouterProvider {

    private final Context context;

    public MediaRouterProvider(final Context context) {
        this.context = context;
    }


    /**
     * Gets the media router for a context.
     *
     * @return The media router.
     */
    public final MediaRouter getMediaRouter() {
        // Returns the router instance for the context given at construction.
        return MediaRouter.getInstance(context);
    }
}
