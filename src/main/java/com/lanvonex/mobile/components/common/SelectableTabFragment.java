/*
 * Keeps the tab choice in the app preferences. When the view is created, it jumps to page 1 if the
 * stored flag is set. Each page selection then records whether page 1 is the current page.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvonex.core.AppPreferences;

import javax.inject.Inject;

public abstract class SelectableTabFragment extends TabFragment {

    @Inject
    AppPreferences settings;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tab index 1 is the favorites tab
        if (settings.isShowOnlyFavorites()) {
            selectPage(1);
        }
    }

    @Override
    public void onPageSelected(int state) {
        // Any page other than 1 clears the flag; selecting page 0, for example, stores false.
        this.settings.setShowOnlyFavorites(state == 1);
    }
}
