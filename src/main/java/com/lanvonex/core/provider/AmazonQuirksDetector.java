/*
 * Probes once, when constructed, whether the player library's AmazonQuirks class can be loaded,
 * and keeps that answer so later queries never repeat the lookup.
 */
package com.lanvonex.core.provider;

public final class AmazonQuirksDetector {

    private final boolean amazonQuirksAvailable;

    public AmazonQuirksDetector() {
        boolean isAvailable = false;
        try {
            Class.forName("com.google.android.exoplayer2.util.AmazonQuirks");
            isAvailable = true;
        } catch (ClassNotFoundException ignored) {
        }
        amazonQuirksAvailable = isAvailable;
    }

    public final boolean isAmazonQuirksAvailable() {
        return amazonQuirksAvailable;
    }
}
