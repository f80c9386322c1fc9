/*
 * Logs any error from loading sub navigation tabs under the presenter's log tag. It serves as the
 * error callback of the tab subscription.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.util.Logger;

import io.reactivex.functions.Consumer;

final class SubNavigationErrorHandler implements Consumer<Throwable> {

    public static final SubNavigationErrorHandler INSTANCE = new SubNavigationErrorHandler();

    @Override
    public void accept(Throwable throwable) {
        // Only logs, so the presenter's tab state and rendered view stay as they were.
        logError(throwable);
    }

    public final void logError(Throwable throwable) {
        Logger.error(SubNavigationLogTag.getTag(), "Error loading sub navigation", throwable);
    }
}
