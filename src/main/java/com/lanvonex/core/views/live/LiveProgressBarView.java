package com.lanvonex.core.views.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.lanvonex.core.util.DelayedRunner;

/**
 * Horizontal progress bar of a teaser or episode; its own LiveProgressBarPresenter shows how far
 * the program (or the watching of it) has got.
 */
public class LiveProgressBarView extends ProgressBar implements LiveProgressBarPresenter.View {

    private static final int MAX = 1000;

    private final LiveProgressBarPresenter liveProgressViewPresenter = new LiveProgressBarPresenter(new DelayedRunner());

    public LiveProgressBarView(Context context) {
        this(context, null);
    }

    public LiveProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public LiveProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(MAX);
    }

    public LiveProgressBarPresenter getLiveProgressViewPresenter() {
        return liveProgressViewPresenter;
    }

    public void bind() {
        liveProgressViewPresenter.bindView(this);
    }

    public void render() {
        bind();
    }

    public void unbind() {
        liveProgressViewPresenter.getScreen();
    }

    public void release() {
        unbind();
    }

    @Override
    public void showProgress(float fraction) {
        setProgress((int) (Math.max(0f, Math.min(1f, fraction)) * MAX));
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setVisibility(View.GONE);
    }
}
