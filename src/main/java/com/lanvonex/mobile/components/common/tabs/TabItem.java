/*
 * Describes one tab by its title string resource and a method that builds the tab's fragment when
 * asked.
 */
package com.lanvonex.mobile.components.common.tabs;

import android.support.v4.app.Fragment;

public abstract class TabItem {

    public int titleResId;

    public TabItem(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public abstract Fragment createFragment();
}
