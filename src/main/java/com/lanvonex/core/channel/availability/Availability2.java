/*
 * Immutable availability result holding a flag and an optional reason. The constructor is private,
 * so instances come from the nested Companion singleton, whose unavailable() returns a false flag
 * with a null reason.
 */
package com.lanvonex.core.channel.availability;

public final class Availability2 {

    public static final Companion Companion = new Companion();

    private final boolean available;

    private final String reason;

    public final boolean isAvailable() {
        return available;
    }

    public final String getReason() {
        return reason;
    }

    private Availability2(boolean available, String reason) {

        this.available = available;
        this.reason = reason;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call builds a new object rather than reusing a shared one.
         */
        public final Availability2 unavailable() {
            return new Availability2(false, null);
        }
    }
}
