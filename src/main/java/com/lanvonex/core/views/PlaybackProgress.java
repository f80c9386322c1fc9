package com.lanvonex.core.views;

import java.util.Locale;

/**
 * Progress of the stream for the seek bar: progress, secondary (buffered or reachable) progress
 * and the visible start are on a 0 to 1000 scale of the stream's duration; the remaining time is
 * the text shown beside the bar, e.g. "-1:02:03" or "-04:05".
 */
public final class PlaybackProgress {

    private static final int MAX_PROGRESS = 1000;

    private final long startTime;
    private final long duration;
    private final long position;
    private final long maxPosition;
    private final long padding;

    public PlaybackProgress(long startTime, long duration, long position, long maxPosition, long padding) {
        this.startTime = startTime;
        this.duration = duration;
        this.position = position;
        this.maxPosition = maxPosition;
        this.padding = padding;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getPosition() {
        return position;
    }

    public long getMaxPosition() {
        return maxPosition;
    }

    public long getPadding() {
        return padding;
    }

    public int getProgress() {
        return scale(position);
    }

    public int getSecondaryProgress() {
        return scale(maxPosition);
    }

    // The part before the program starts (the pre padding) is left of the visible start.
    public int getVisibleStart() {
        return scale(padding);
    }

    public String getRemainingTimeText() {
        long remainingSeconds = Math.max(0, duration - position) / 1000;
        long hours = remainingSeconds / 3600;
        long minutes = (remainingSeconds % 3600) / 60;
        long seconds = remainingSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "-%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "-%02d:%02d", minutes, seconds);
    }

    private int scale(long value) {
        if (duration <= 0) {
            return 0;
        }
        return (int) Math.max(0, Math.min(MAX_PROGRESS, value * MAX_PROGRESS / duration));
    }
}
