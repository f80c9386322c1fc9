/*
 * Presenter for a date-and-time display that refreshes once per minute, aligned to the wall-clock
 * minute boundary. Attaching a view shows the current values right away and starts a
 * self-rescheduling tick: each update formats the time, notifies an optional listener and posts
 * the next run for the start of the following minute. The chain continues only while getView2
 * returns a view, and getScreen clears the view and drops the listener.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.util.DateUtils;

import org.joda.time.DateTime;

public class DateTimePresenter extends LifecyclePresenter<DateTimePresenter.DateTimePresenterView> {

    private String timeFormat;
    private String dateFormat;

    private DateTimeView.TimeChangedListener updateListener;

    DateTimePresenter() {
        // The time pattern comes from DateUtils; the date uses a fixed pattern such as "Monday, 05
        // Mar 2018". Either format can be changed later, and the change takes effect on the next
        // tick.
        setTimeFormat(DateUtils.getTimePattern());
        setDateFormat("EEEE, dd MMM yyyy");
    }

    @Override
    public void attachView(DateTimePresenterView view) {
        super.attachView(view);
        // Shows values at once instead of waiting for the first minute boundary.
        updateTime();
    }

    /**
     * @see LifecyclePresenter#getScreen()
     */
    @Override
    public void getScreen() {
        DateTimePresenterView view = getView2();
        if (view != null) {
            // The view is cleared before super runs, while getView2 can still return it.
            view.clearView();
        }
        super.getScreen();

        updateListener = null;
    }

    public void setUpdateListener(DateTimeView.TimeChangedListener listener) {
        this.updateListener = listener;
    }

    public void setTimeFormat(String format) {
        timeFormat = format;
    }

    public void setDateFormat(String format) {
        dateFormat = format;
    }

    private void updateTime() {
        final DateTimePresenterView view = getView2();
        if (null == view) {
            return;
        }

        DateTime dateTime = new DateTime();
        // One DateTime instance feeds both strings, so date and time cannot disagree across a
        // midnight boundary.
        view.showTimes(dateTime.toString(dateFormat), dateTime.toString(timeFormat));

        if (updateListener != null) {
            updateListener.onTick();
        }

        // Rescheduling from inside each update keeps the once-per-minute chain going.
        scheduleNextUpdate();
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reuses one Runnable so each tick posts the same object.
            updateTime();
        }
    };


    /**
     * Schedules the next time update for the start of the next minute.
     */
    private void scheduleNextUpdate() {
        final DateTimePresenterView view = getView2();
        if (null == view) {
            return;
        }

        // The value passed here is an absolute uptime, not a relative delay.
        view.postAtTime(tickRunnable, computeDelayToNextMinute());
    }

    /**
     * Computes the uptime at which the next minute starts
     *
     * @return uptime in milliseconds
     */
    private long computeDelayToNextMinute() {
        final DateTimePresenterView view = getView2();
        if (null == view) {
            // Returns 0 when there is no view; scheduleNextUpdate checks for a view first, so this
            // value is not posted.
            return 0;
        }

        final long currentTimeMs = view.getCurrentTimeMillis();
        final long nextMinuteMs = 60000L;
        // Despite its name this holds milliseconds into the current minute: for a wall clock of
        // 125,000 ms it is 5,000.
        final long currentSeconds = currentTimeMs % nextMinuteMs;

        // Continuing the example, the tick is posted 55,000 ms after the current uptime, right at
        // the next minute.
        return view.getUptimeMillis() + (nextMinuteMs - currentSeconds);
    }

    interface DateTimePresenterView {
        void showTimes(String currentDate, String currentTime);

        void clearView();

        long getCurrentTimeMillis();

        long getUptimeMillis();

        void postAtTime(Runnable runnable, long uptimeMillis);
    }

}
