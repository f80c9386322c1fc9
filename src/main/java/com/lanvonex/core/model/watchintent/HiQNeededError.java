/*
 * Singleton validation result; the private constructor leaves INSTANCE as the only object, so
 * callers can compare by identity.
 */
package com.lanvonex.core.model.watchintent;

/**
 * The channel needs a higher quality subscription than the account has.
 */
public final class HiQNeededError extends ValidationResult {
    public static final HiQNeededError INSTANCE = new HiQNeededError();

    private HiQNeededError() {
    }
}
