/*
 * The four states of the hub's edit control, chosen by HubOptions.getMode from editability and
 * whether filters or sorts exist.
 */
package com.lanvonex.core.component.hub.options;

public enum HubEditMode {
    NONE,
    EDIT,
    EDIT_AND_SORT,
    SORT;
}
