/*
 * Singleton validation result; the private constructor leaves INSTANCE as the only object, so
 * callers can compare by identity.
 */
package com.lanvonex.core.model.watchintent;

/**
 * The channel could not be found or loaded.
 */
public final class ChannelUnavailableError extends ValidationResult {
    public static final ChannelUnavailableError INSTANCE = new ChannelUnavailableError();

    private ChannelUnavailableError() {
    }
}
