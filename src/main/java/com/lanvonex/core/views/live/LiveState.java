package com.lanvonex.core.views.live;

/**
 * Where now lies relative to a program's time range.
 */
public enum LiveState {
    FUTURE,
    IN_PROGRESS,
    PASSED,
    UNKNOWN
}
