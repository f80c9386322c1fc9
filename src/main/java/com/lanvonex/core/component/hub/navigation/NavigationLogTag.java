/*
 * Holds one shared log tag, the presenter class's simple name.
 */
package com.lanvonex.core.component.hub.navigation;

public final class NavigationLogTag {
    private static final String TAG = SubNavigationPresenter.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }
}
