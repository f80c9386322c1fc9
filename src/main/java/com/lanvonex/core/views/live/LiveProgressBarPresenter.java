package com.lanvonex.core.views.live;

import com.lanvonex.core.util.DelayedRunner;

/**
 * Drives a progress bar: the share of a running program that has passed, refreshed every few
 * seconds; outside the broadcast the watched share of a recording or video, when there is one.
 */
public final class LiveProgressBarPresenter extends LivePresenter<LiveProgressBarPresenter.View> {

    private static final long REFRESH_MILLIS = 5000;

    private Float nonLiveProgress;

    public LiveProgressBarPresenter(DelayedRunner simpleTimer) {
        super(simpleTimer);
        setPosition(REFRESH_MILLIS);
    }

    public void setLiveInterval(LiveProgramStatus liveInterval) {
        setTimeRange(liveInterval);
    }

    /**
     * Share watched, 0 to 1; null when there is none.
     */
    public void setNonLiveProgress(Float nonLiveProgress) {
        this.nonLiveProgress = nonLiveProgress;
    }

    @Override
    public void refresh() {
        onStateChanged(LiveState.IN_PROGRESS);
    }

    @Override
    public void onStateChanged(LiveState liveState) {
        View view = getView();
        if (view == null) {
            return;
        }
        if (liveState == LiveState.IN_PROGRESS) {
            LiveProgramStatus range = getTimeRange();
            long duration = range.getEnd() - range.getStart();
            view.showProgress(duration > 0 ? (float) (currentTimeMillis() - range.getStart()) / duration : 0f);
        } else if (nonLiveProgress != null) {
            view.showProgress(nonLiveProgress);
        } else {
            view.hideProgress();
        }
    }

    public interface View {
        void showProgress(float fraction);

        void hideProgress();
    }
}
