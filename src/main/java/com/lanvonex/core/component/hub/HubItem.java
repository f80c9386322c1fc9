/*
 * Marker interface with no members; the item lists of hub pages are typed by it.
 */
package com.lanvonex.core.component.hub;

public interface HubItem {
}
