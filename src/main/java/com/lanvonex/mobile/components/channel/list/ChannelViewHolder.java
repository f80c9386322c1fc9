/*
 * Backs one channel row of the list. Butterknife binds its views and colors, and injection
 * supplies a ChannelItemPresenter that drives the row through the ChannelItemView setters. The
 * constructor attaches the presenter and registers this holder as its info listener, forwarding
 * program info to the listener it was given. release undoes that wiring. Dragging is enabled by
 * installing a touch listener on the drag-and-logo frame.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.component.channel.BaseChannelViewHolder;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.Tracking;

import javax.inject.Inject;

public class ChannelViewHolder extends BaseChannelViewHolder implements ChannelListAdapter.ProgramInfoListener, ChannelItemPresenter.ChannelItemView {
    private static final String TAG = "ChannelViewHolder";
    @BindView(R.id.list_item_recording_status)
    TextView recordingStatusIcon;
    @BindView(R.id.list_item_channel_overflow_menu)
    TextView overflowIconTextView;
    @BindView(R.id.progress_layout)
    ViewGroup progressLayout;
    @BindView(R.id.list_item_channel_rootlayout)
    RelativeLayout rootLayout;
    @BindView(R.id.list_item_channel_drag_and_logo_frame_layout)
    FrameLayout dragAndLogoFrameLayout;
    @BindView(R.id.list_item_channel_favorite)
    View favoriteIcon;
    @BindView(R.id.list_item_channel_drag)
    View drag;
    @BindColor(R.color.nuance40)
    int colorSelected;
    @BindColor(R.color.nuance20)
    int colorNormal;
    @Inject
    ChannelItemPresenter presenter;
    private ChannelListAdapter.ProgramInfoListener listener;

    /**
     * presenter is injected only in bindModel, yet it is used on the next two lines, so it must
     * already be set by the time super returns.
     */
    public ChannelViewHolder(ViewGroup parent, MobileComponent component, ChannelListAdapter.ProgramInfoListener listener) {
        super(R.layout.list_item_channel, parent, component);
        this.listener = listener;
        presenter.attachView(this);
        presenter.setInfoListener(this);
    }

    /**
     * The outer listener is cleared first, so program info that arrives afterwards is dropped by
     * onProgramInfoChanged. Then the drag touch listener is removed and the presenter is detached.
     */
    public void release() {
        listener = null;
        setDragTouchListener(null);
        presenter.setInfoListener(null);
        presenter.detachView();
    }
    @Override
    protected void bindModel(MobileComponent component) {
        component.inject(this);
    }

    public void bind(ChannelData channel, PowerGuide powerGuide, int position) {
        presenter.bind(channel, powerGuide, position);
    }

    /**
     * colorSelected and colorNormal were resolved once at bind time, so highlighting needs no
     * resource lookup.
     */
    public void setHighlighted(boolean highlight) {
        rootLayout.setBackgroundColor(highlight ? colorSelected : colorNormal);
    }

    @Override
    public void setInfoVisibility(int visibility) {
        // The presenter passes the recording status icon's string resource id here, not a
        // visibility flag.
        recordingStatusIcon.setText(visibility);
    }

    /**
     * This setter and setRecordButtonVisibility both set the visibility of recordingStatusIcon, so
     * whichever runs last decides it.
     */
    @Override
    public void setEpisodeVisibility(int visibility) {
        recordingStatusIcon.setVisibility(visibility);
    }

    /**
     * Likewise, setMenuVisibility and setInfoButtonVisibility both act on overflowIconTextView.
     */
    @Override
    public void setMenuVisibility(int visibility) {
        overflowIconTextView.setVisibility(visibility);
    }

    @Override
    public void setRecordButtonVisibility(int visibility) {
        recordingStatusIcon.setVisibility(visibility);
    }

    @Override
    public void setInfoButtonVisibility(int visibility) {
        overflowIconTextView.setVisibility(visibility);
    }

    @Override
    public void setReplayVisibility(int visibility) {
        favoriteIcon.setVisibility(visibility);
    }

    @Override
    public void setRecordingVisibility(int visibility) {
        drag.setVisibility(visibility);
    }

    /**
     * Dragging is allowed exactly when the presenter reports header mode.
     */
    boolean canDrag() {
        return presenter.isHeaderMode();
    }

    /**
     * The click hands the channel list screen name to the presenter as the title.
     */
    @OnClick(R.id.list_item_channel_overflow_menu)
    void onOverFlowMenuClicked() {
        presenter.setTitle(Tracking.Screen.channelListScreen.getName());
    }

    /**
     * Passing null removes the touch listener, which is what release does.
     */
    void setDragTouchListener(View.OnTouchListener listener) {
        dragAndLogoFrameLayout.setOnTouchListener(listener);
    }

    @Override
    public void onProgramInfoChanged(ProgramInfo programInfo) {
        if (listener != null) {
            listener.onProgramInfoChanged(programInfo);
        }
    }
}
