package com.lanvonex.core.component.hub.emptystate;

/**
 * Actions an empty-state button can trigger; EmptyStateType refers to OPEN_GUIDE.
 */
public enum EmptyStateAction {
    OPEN_GUIDE
}
