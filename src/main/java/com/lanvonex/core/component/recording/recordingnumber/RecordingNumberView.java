/*
 * Frame layout that inflates a text label and a donut progress and renders each state that
 * RecordingNumberPresenter pushes. The presenter is bound on attach and torn down on detach, and
 * setting a presenter while attached binds it at once. The subscription therefore lives only while
 * the view is attached. Child views are looked up by id once and then cached.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanvonex.core.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingNumberView extends FrameLayout implements com.lanvonex.core.component.recording.recordingnumber.RecordingNumberContract.View2 {

    private RecordingNumberPresenter presenter;

    private HashMap viewCache;

    public final RecordingNumberPresenter getRecordingNumberViewPresenter() {
        return this.presenter;
    }

    /**
     * Binds only when attached, and before the field is set; otherwise onAttachedToWindow binds it
     * later.
     */
    public final void setRecordingNumberViewPresenter(RecordingNumberPresenter presenter) {
        if (isAttachedToWindow()) {
            if (presenter != null) {
                presenter.bindView(this);
            }

        }

        this.presenter = presenter;
    }

    @Override
    public void setViewState(RecordingNumberViewState recordingNumberViewState) {

        Intrinsics.checkParameterIsNotNull(recordingNumberViewState, "recordingNumberViewState");
        // Text, maximum, progress and visibility are all set for every state, so each new state
        // fully replaces the previous one.
        TextView textView = (TextView) findCachedViewById(ViewIds.CastViewIds.numberOfRecordingsTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "numberOfRecordingsTextView");
        textView.setText((CharSequence) recordingNumberViewState.getText());
        DonutProgress donutProgress = (DonutProgress) findCachedViewById(ViewIds.CastViewIds.numberOfRecordingsDonutProgress);
        donutProgress.setMax(recordingNumberViewState.getProgressMax());
        // The float progress is truncated to an int, so 90.9 would show as 90.
        donutProgress.setProgress((int) recordingNumberViewState.getProgress());
        // Uses GONE rather than INVISIBLE, so in the unlimited case the donut also gives up its
        // layout space.
        donutProgress.setVisibility(recordingNumberViewState.isProgressVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecordingNumberPresenter presenterObj = this.presenter;
        if (presenterObj != null) {
            presenterObj.bindView(this);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RecordingNumberPresenter presenterObj = this.presenter;
        if (presenterObj != null) {
            // Disposes the subscription; a later attach calls bindView again and resubscribes.
            presenterObj.onDestroy2();
        }

    }

    // Kotlin default-arguments constructor: flag bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public RecordingNumberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleFlag) {
        this(context, (defStyleFlag & 2) != 0 ? null : attrs, (defStyleFlag & 4) != 0 ? 0 : defStyleAttr);
    }

    public RecordingNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates the layout with this view as parent, so findCachedViewById can find its
        // children.
        inflate(context, R.layout.number_of_recordings_layout2, this);
    }

    public View findCachedViewById(int viewId) {
        // The cache map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            // A missing id stores null, which the next call treats as a miss and looks up again.
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public RecordingNumberView(Context context, AttributeSet attrs) {
        // Flag 4 replaces defStyleAttr with 0 and keeps the given attrs.
        this(context, attrs, 0, 4);
    }
}
