/*
 * Shows a date and a time in two bound text views and serves as the view side of
 * DateTimePresenter. It supplies wall-clock and uptime readings, displays the strings it is given,
 * and schedules runnables on a main-looper Handler at given uptimes. clearView drops every pending
 * callback and message. The text views must be bound before showTimes or setDateVisible is called,
 * and ticker must be set before a listener is set or the view is detached.
 */
package com.lanvonex.core.views;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bbv.player.R;

public class DateTimeView extends LinearLayout implements DateTimePresenter.DateTimePresenterView {
    DateTimePresenter ticker;
    @BindView(R.id.date_time_time)
    TextView timeTextView;
    @BindView(R.id.date_time_date)
    TextView dateTextView;
    private Handler handler = new Handler(Looper.getMainLooper());

    protected DateTimeView() {
        super(null);
    }

    // ViewPresenter Lifecycle
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ticker.getScreen();
    }

    public interface TimeChangedListener {
        void onTick();
    }

    public void setTimeChangedListener(TimeChangedListener timeChangedListener) {
        ticker.setUpdateListener(timeChangedListener);
    }

    public void setDateVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the date's space in the layout, so the time does not
        // shift.
        dateTextView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public void showTimes(String date, String time) {
        dateTextView.setText(date);
        timeTextView.setText(time);
    }

    @Override
    public void postAtTime(Runnable runnable, long uptimeMillis) {
        // The time is an uptime value, matching getUptimeMillis rather than wall-clock time.
        handler.postAtTime(runnable, uptimeMillis);
    }

    @Override
    public void clearView() {
        handler.removeCallbacksAndMessages(null);
    }
}
