/*
 * Supplies the log tag for sub navigation errors, which is the presenter's simple class name.
 */
package com.lanvonex.core.component.hub.subnavigation;

public final class SubNavigationLogTag {
    private static final String TAG = SubNavigationPresenter.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
