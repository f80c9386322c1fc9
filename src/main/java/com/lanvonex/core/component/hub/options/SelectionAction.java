/*
 * Names the two choices a select toggle can make: select every item, or clear all.
 */
package com.lanvonex.core.component.hub.options;

/**
 * What the select toggle of an editable hub list does next.
 */
public enum SelectionAction {
    SELECT_ALL,
    UNSELECT_ALL
}
