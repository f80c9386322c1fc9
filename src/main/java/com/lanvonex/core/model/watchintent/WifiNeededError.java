/*
 * Singleton validation result; the private constructor leaves INSTANCE as the only object, so
 * callers can compare by identity.
 */
package com.lanvonex.core.model.watchintent;

/**
 * The channel is not available on the current (mobile) connection but would be on Wi-Fi.
 */
public final class WifiNeededError extends ValidationResult {
    public static final WifiNeededError INSTANCE = new WifiNeededError();

    private WifiNeededError() {
    }
}
