package com.lanvonex.core.views.live;

/**
 * A program's time range in epoch milliseconds, start inclusive and end exclusive.
 */
public final class LiveProgramStatus {
    private final long start;
    private final long end;

    public LiveProgramStatus(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public Long getStart() {
        return start;
    }

    public Long getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveProgramStatus)) {
            return false;
        }
        LiveProgramStatus that = (LiveProgramStatus) o;
        return start == that.start && end == that.end;
    }

    @Override
    public int hashCode() {
        return 31 * Long.valueOf(start).hashCode() + Long.valueOf(end).hashCode();
    }
}
