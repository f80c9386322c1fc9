package com.lanvonex.core.views.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Icon-font text view that shows a program's recording status icon. Once a RecordingPresenter is
 * set, the view binds to it and the presenter shows, hides and changes the icon as the program's
 * live state moves on.
 */
public class RecordingStatusLiveIconTextView extends TextView implements RecordingView {

    private RecordingPresenter recordingStatusLiveIconViewPresenter;

    public RecordingStatusLiveIconTextView(Context context) {
        super(context);
    }

    public RecordingStatusLiveIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordingStatusLiveIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecordingStatusLiveIconViewPresenter(RecordingPresenter presenter) {
        this.recordingStatusLiveIconViewPresenter = presenter;
    }

    public RecordingPresenter getRecordingStatusLiveIconViewPresenter() {
        return recordingStatusLiveIconViewPresenter;
    }

    /**
     * Binds this view to its presenter, which then shows the current status.
     */
    public void bind() {
        if (recordingStatusLiveIconViewPresenter != null) {
            recordingStatusLiveIconViewPresenter.bindView(this);
        }
    }

    public void render() {
        bind();
    }

    /**
     * Unbinds the presenter, which stops its pending updates.
     */
    public void unbind() {
        if (recordingStatusLiveIconViewPresenter != null) {
            recordingStatusLiveIconViewPresenter.getScreen();
        }
    }

    public void release() {
        unbind();
    }

    @Override
    public void showRecordingIndicator() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecordingIndicator() {
        setVisibility(View.GONE);
    }

    @Override
    public void setRecordingStateIconResId(int iconRes) {
        setText(iconRes);
    }
}
