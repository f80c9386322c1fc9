/*
 * Exposes StreamPlayer's simple class name as a shared log tag.
 */
package com.lanvonex.core.player;

public final class LogTags {

    public static final String getTag() {
        return TAG;
    }

    private static final String TAG = StreamPlayer.class.getSimpleName();
}
