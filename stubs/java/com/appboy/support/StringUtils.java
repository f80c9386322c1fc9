// Stand-in for the Appboy (Braze) messaging SDK, not the SDK.
package com.appboy.support;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String reference) {
        return reference == null || reference.length() == 0;
    }

    public static boolean isNullOrBlank(String reference) {
        return reference == null || reference.trim().length() == 0;
    }
}
