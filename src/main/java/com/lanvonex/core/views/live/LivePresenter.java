/*
 * Decides whether a program is upcoming, in progress, passed or unknown by comparing the clock
 * with a start and end time in milliseconds, and re-checks itself through a DelayedRunner. Binding
 * a view runs the first check, which always reports a state change because no state is held yet.
 * Each check then schedules the next one: at the start time for an upcoming program, or after the
 * refresh period while it is in progress. Subclasses react through onStateChanged and refresh.
 * getScreen cancels the pending check and forgets the state, so the next bind starts over.
 */
package com.lanvonex.core.views.live;

import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.util.DelayedRunner;

import java.util.Date;

/**
 * Presenter that notifies about changes in state depending on a given time constraints.
 *
 */
public abstract class LivePresenter<View> extends LifecyclePresenter<View> {

    private final DelayedRunner timer;

    /**
     * Start and end of the program. While this is null, the state is UNKNOWN and no check is
     * scheduled.
     */
    private LiveProgramStatus timeRange;

    /**
     * Refresh period in milliseconds while in progress. With the default -1 nothing is scheduled
     * in that state, so the move to PASSED is seen only on a later check.
     */
    private long position = -1;

    /**
     * Null until the first check, so that check always differs from it and calls onStateChanged.
     */
    private LiveState currentState;

    public LivePresenter(DelayedRunner simpleTimer) {
        timer = simpleTimer;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public abstract void refresh();

    public void setTimeRange(LiveProgramStatus timeRange) {
        this.timeRange = timeRange;
    }

    public LiveProgramStatus getTimeRange() {
        return timeRange;
    }

    public long currentTimeMillis() {
        Date now = new Date();
        return now.getTime();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        updateState();
    }

    @Override
    public void getScreen() {
        super.getScreen();
        timer.cancel();
        // Clearing this makes the next bindView report its state again, even if the state is
        // unchanged.
        currentState = null;
    }

    private void updateState() {
        long now = currentTimeMillis();
        Long from = timeRange != null ? timeRange.getStart() : null;
        Long to = timeRange != null ? timeRange.getEnd() : null;
        LiveState newState = computeState(now, from, to);

        // A new state is reported once through onStateChanged. A repeated IN_PROGRESS calls
        // refresh instead, so the periodic timer still updates the view.
        if (currentState != newState) {
            onStateChanged(newState);
        } else if (currentState == LiveState.IN_PROGRESS) {
            refresh();
        }

        currentState = newState;
        scheduleNextUpdate(currentTimeMillis(), newState);
    }

    private void scheduleNextUpdate(long now, LiveState newState) {
        long delay = -1;
        switch (newState) {
            case FUTURE:
                delay = remainingTime(now, timeRange != null ? timeRange.getStart() : null);
                break;
            case IN_PROGRESS:
                delay = computeProgress(now, position, timeRange != null ? timeRange.getEnd() : null);
                break;
            case PASSED:
            case UNKNOWN:
                break;
        }
        if (delay != -1) {
            timer.schedule(delay, new DelayedRunner.Callback() {
                @Override
                public void onDelayElapsed() {
                    updateState();
                }
            });
        }
    }

    /**
     * Bounds are compared inclusively: now equal to the end gives PASSED, and now equal to the
     * start gives IN_PROGRESS. Both bounds are needed for any other answer than UNKNOWN.
     */
    private LiveState computeState(long now, Long from, Long to) {
        if (from != null && to != null) {
            if (to <= now) {
                return LiveState.PASSED;
            } else if (from <= now) {
                return LiveState.IN_PROGRESS;
            }
            return LiveState.FUTURE;
        }
        return LiveState.UNKNOWN;
    }

    public abstract void onStateChanged(LiveState liveState);

    private long remainingTime(long now, Long from) {
        return from != null ? from - now : -1;
    }

    // Delay until the next update, cut short so it does not run past the end.
    private long computeProgress(long now, long position, Long to) {
        if (position == -1) {
            return -1;
        }
        if (to != null) {
            // The period is shortened so that the timer fires right at the end. For example, with
            // now 3000, end 5000 and period 3000, the sum 6000 is past the end, so the delay
            // becomes 2000. With period 500 the delay stays 500.
            if (to <= now + position) {
                position = to - now;
            }

            return position;
        }
        return -1;
    }
}
