/*
 * View operations the layout toggle presenter drives: show the grid or list state, then report the
 * chosen layout type onward.
 */
package com.lanvonex.mobile.components.hub.toggle;

import com.lanvonex.core.component.hub.verticalview.HubLayoutType;

public interface HubToggleContract {
    public interface View2 {
        public void showGridLayout();

        public void showListLayout();

        public void setLayoutType(HubLayoutType layoutType);
    }
}
