/*
 * Empty abstract base for the items a HubItemViewState can carry. NoHubItem, ProgramHubItem and
 * SeriesHubItem extend it.
 */
package com.lanvonex.core.component.hub.hubitemviewstate;

public abstract class HubItem {
    public HubItem() {
    }
}
