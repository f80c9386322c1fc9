/*
 * Receives the hub layout type each time the toggle view reports a change.
 */
package com.lanvonex.mobile.components.hub.toggle;

import com.lanvonex.core.component.hub.verticalview.HubLayoutType;

public interface HubToggleSelectionListener {
    public void onLayoutTypeChanged(HubLayoutType layoutType);
}
