/*
 * Lets a view ask for the maximum number of program items that may be selected and whether a given
 * program item can be selected.
 */
package com.lanvonex.core.component.hub.options;

import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;

public interface HubItemSelector {
    int getMaxCount();

    boolean isSelectable(HubItemViewState<ProgramHubItem> hubItemViewState);
}
