/*
 * Gives static access to the system clock in milliseconds since the epoch; the class cannot be
 * instantiated.
 */
package app.trigger;

/**
 * Time helpers for the trigger code.
 */
public final class TimeUtils {
    private TimeUtils() {}

    /**
     * The current wall-clock time in milliseconds.
     */
    public static long nowInMilliseconds() {
        return System.currentTimeMillis();
    }
}
