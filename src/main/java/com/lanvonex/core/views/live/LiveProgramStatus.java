package com.lanvonex.core.views.live;

/**
 * The time range of a broadcast, start and end in epoch milliseconds, against which the live views
 * decide whether it is upcoming, running or over.
 */
public final class LiveProgramStatus {
    private final long start;
    private final long end;

    public LiveProgramStatus(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long getStart() {
        return start;
    }

    public final long getEnd() {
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
        return 31 * Long.hashCode(start) + Long.hashCode(end);
    }
}
