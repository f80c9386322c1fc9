package com.lanvonex.core.views.live;

import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DelayedRunner;

import java.util.concurrent.TimeUnit;

/**
 * Shows a program's time: its date and time range while it is upcoming or over, the minutes left
 * while it runs (refreshed every minute), nothing without a time range.
 */
public final class LiveProgressTimePresenter extends LivePresenter<LiveProgressTimePresenter.View> {

    private final DateFormatter dateFormatter;
    private DateFormatter.DateStyle dateStyle = DateFormatter.DateStyle.EXTENDED;

    public LiveProgressTimePresenter(DelayedRunner simpleTimer, DateFormatter dateFormatter) {
        super(simpleTimer);
        this.dateFormatter = dateFormatter;
        setPosition(TimeUnit.MINUTES.toMillis(1));
    }

    public void setDateStyle(DateFormatter.DateStyle dateStyle) {
        this.dateStyle = dateStyle;
    }

    public void setLiveInterval(LiveProgramStatus liveInterval) {
        setTimeRange(liveInterval);
    }

    @Override
    public void refresh() {
        onStateChanged(LiveState.IN_PROGRESS);
    }

    @Override
    public void onStateChanged(LiveState liveState) {
        View view = getView();
        LiveProgramStatus range = getTimeRange();
        if (view == null) {
            return;
        }
        switch (liveState) {
            case IN_PROGRESS:
                long left = range.getEnd() - currentTimeMillis();
                // Rounds up, so the last running minute shows as one minute left.
                view.showMinutesLeft((int) ((left + TimeUnit.MINUTES.toMillis(1) - 1) / TimeUnit.MINUTES.toMillis(1)));
                break;
            case FUTURE:
            case PASSED:
                view.showTime(dateFormatter.formatDateAndTime(range.getStart(), range.getEnd(), dateStyle));
                break;
            case UNKNOWN:
            default:
                view.showTime(null);
                break;
        }
    }

    public interface View {
        void showTime(String time);

        void showMinutesLeft(int minutes);
    }
}
