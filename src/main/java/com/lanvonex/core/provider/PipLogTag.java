/*
 * Supplies PipController's simple class name as the log tag for PiP errors.
 */
package com.lanvonex.core.provider;

public final class PipLogTag {
    private static final String TAG = PipController.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
