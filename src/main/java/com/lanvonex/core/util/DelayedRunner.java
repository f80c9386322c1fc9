/*
 * Runs a callback on the main thread after a delay, once or repeatedly, and keeps at most one
 * scheduled action at a time. Every scheduling method first calls cancel, which removes the
 * previous runnable and resets the repeat interval. post then wraps the callback in a runnable
 * kept in pendingAction, and that runnable re-posts itself while an interval is set. isPending
 * reports whether such a runnable is still outstanding.
 */
package com.lanvonex.core.util;

import android.os.Handler;
import android.os.Looper;

public class DelayedRunner {
    private Handler handler;
    private Runnable pendingAction;
    /**
     * Repeat interval in milliseconds, where zero means one-shot. cancel resets it, so a plain
     * schedule after scheduleRepeating runs only once.
     */
    private long repeatDelay;

    public DelayedRunner() {
        handler = new Handler(Looper.getMainLooper());
        repeatDelay = 0;
    }

    public void schedule(long delay, Callback callback) {
        cancel();
        post(delay, callback);
    }

    public void scheduleAt(org.joda.time.Duration timePointUTC, Callback callback) {
        // The duration's milliseconds are used directly as the delay counted from now.
        final long delay = timePointUTC.getMillis();
        schedule(delay, callback);
    }

    public void scheduleRepeating(long delay, long repeat, Callback callback) {
        cancel();
        // Must be set after cancel(), because cancel zeroes the interval.
        repeatDelay = repeat;
        post(delay, callback);
    }

    private void post(long delay, Callback callback) {
        pendingAction = createRunnable(callback);
        handler.postDelayed(pendingAction, delay);
    }

    public void cancel() {
        repeatDelay = 0;
        if (pendingAction == null) {
            return;
        }
        handler.removeCallbacks(pendingAction);
        pendingAction = null;
    }

    public boolean isPending() {
        return pendingAction != null;
    }

    private Runnable createRunnable(final Callback callback) {
        return new Runnable() {
            @Override
            public void run() {
                // Re-posting before the callback lets the callback call cancel() to stop the
                // repetition. In the one-shot case, pendingAction is cleared first, so isPending
                // is false inside the callback. Example: scheduleRepeating(500, 1000, cb) fires at
                // 500, 1500 and 2500 ms, and so on, until cancelled.
                if (repeatDelay > 0 && pendingAction != null) {
                    handler.postDelayed(pendingAction, repeatDelay);
                } else {
                    pendingAction = null;
                }
                callback.onDelayElapsed();
            }
        };
    }

    public interface Callback {
        void onDelayElapsed();
    }
}
