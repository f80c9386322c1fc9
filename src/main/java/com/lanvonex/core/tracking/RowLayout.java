/*
 * Row layouts, each carrying the lowercase name that TeaserTracking puts into tracking
 * identifiers.
 */
package com.lanvonex.core.tracking;

public enum RowLayout {
    CAROUSEL("carousel"),
    GRID("grid"),
    MARQUEE("marquee");

    private final String value;

    RowLayout(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
