package com.lanvonex.core.views.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bbv.player.R;

/**
 * Text view that shows a program's time through its LiveProgressTimePresenter once bound.
 */
public class LiveProgressTimeTextView extends TextView implements LiveProgressTimePresenter.View {

    private LiveProgressTimePresenter liveProgressTimeViewPresenter;

    public LiveProgressTimeTextView(Context context) {
        super(context);
    }

    public LiveProgressTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveProgressTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveProgressTimeViewPresenter(LiveProgressTimePresenter presenter) {
        this.liveProgressTimeViewPresenter = presenter;
    }

    public LiveProgressTimePresenter getLiveProgressTimeViewPresenter() {
        return liveProgressTimeViewPresenter;
    }

    public void bind() {
        if (liveProgressTimeViewPresenter != null) {
            liveProgressTimeViewPresenter.bindView(this);
        }
    }

    public void render() {
        bind();
    }

    public void unbind() {
        if (liveProgressTimeViewPresenter != null) {
            liveProgressTimeViewPresenter.getScreen();
        }
    }

    public void release() {
        unbind();
    }

    @Override
    public void showTime(String time) {
        setText(time);
    }

    @Override
    public void showMinutesLeft(int minutes) {
        setText(getResources().getString(R.string.live_progress_minutes_left, minutes));
    }
}
