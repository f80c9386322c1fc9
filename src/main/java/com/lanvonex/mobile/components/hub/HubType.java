/*
 * Ordinals follow declaration order: HIGHLIGHTS 0, RECORDING 1, DRILL_DOWN 2; reordering the
 * constants changes them.
 */
package com.lanvonex.mobile.components.hub;

/**
 * Which page a hub fragment shows: the highlights start page, the recordings page or a drill-down
 * page; passed in its arguments under HUB_TYPE.
 */
public enum HubType {
    HIGHLIGHTS,
    RECORDING,
    DRILL_DOWN
}
