/*
 * Three hub page kinds, declared in order HIGHLIGHTS, RECORDING, DRILL_DOWN.
 */
package com.lanvonex.mobile.components.hub;

public enum HubPageType {
    HIGHLIGHTS, RECORDING, DRILL_DOWN
}
