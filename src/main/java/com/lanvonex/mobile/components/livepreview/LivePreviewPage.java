/*
 * The live preview screen as a tabbed fragment with two LivePreviewFragment tabs that differ only
 * in their favorites flag. It gives the tab base class its drawer entry, title and tracking
 * screen, and injects itself through the mobile component.
 */
package com.lanvonex.mobile.components.livepreview;

import com.bbv.player.R;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.common.SelectableTabFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.models.DrawerItem;

import java.util.Arrays;
import java.util.List;

public class LivePreviewPage extends SelectableTabFragment {
    public static LivePreviewPage newInstance() {
        return new LivePreviewPage();
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.LIVE_PREVIEW;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.previewScreen;
    }

    @Override
    protected List<TabItem> createTabs() {
        // The list order is the order handed to the tab base class: all channels with
        // favoritesOnly false, then favorites with true.
        return Arrays.asList(
                LivePreviewFragment.newPage(R.string.all_channels, false),
                LivePreviewFragment.newPage(R.string.favorites, true));
    }

    @Override
    protected void injectComponent(MobileComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.live_preview;
    }
}
