package com.lanvonex.core.views;

/**
 * Positions worked out for one progress update, in milliseconds from the start of the stream,
 * which begins pre padding before the program and ends post padding after it.
 */
final class ProgressData {

    private final long startTime;
    private final long duration;
    private final long position;
    private final long maxPosition;
    private final long pre;
    private final long post;
    // Left edge of the timeshift window as a time of day; 0 when there is no window.
    private final long liveEdge;

    ProgressData(long startTime, long duration, long position, long maxPosition, long pre, long post, long liveEdge) {
        this.startTime = startTime;
        this.duration = duration;
        this.position = position;
        this.maxPosition = maxPosition;
        this.pre = pre;
        this.post = post;
        this.liveEdge = liveEdge;
    }

    long getStartTime() {
        return startTime;
    }

    // The whole stream: the program with both paddings.
    long getDuration() {
        return pre + duration + post;
    }

    long getPosition() {
        return position;
    }

    long getMaxPosition() {
        return maxPosition;
    }

    long getPadding() {
        return pre;
    }

    // A timeshift position is never before the window's left edge.
    long getSeekTarget() {
        if (liveEdge > 0) {
            return Math.max(position, liveEdge - startTime);
        }
        return position;
    }
}
