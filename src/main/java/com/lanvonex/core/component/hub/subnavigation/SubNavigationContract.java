/*
 * Declares the view that a tab presenter renders state into and hands a chosen tab to.
 */
package com.lanvonex.core.component.hub.subnavigation;

public interface SubNavigationContract {
    interface View<T> extends ValueReceiver<T> {
        void renderState(SubNavigationTabsState<T> subNavigationTabs);
    }
}
