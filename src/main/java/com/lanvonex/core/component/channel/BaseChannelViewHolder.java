/*
 * Shows one channel row and receives its content from a ChannelPresenter through the
 * ChannelPresenter.ChannelView setters. ButterKnife fills the seven annotated fields through
 * BaseChannelViewHolder_ViewBinding, which looks each id up in the row view. Its unbind sets the
 * fields back to null, so the setters work only while the binding is in place. Each setter passes
 * one value to one view without checks, and visibility arguments are the View visibility
 * constants.
 */
package com.lanvonex.core.component.channel;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.ui.holder.BaseViewHolder;

public abstract class BaseChannelViewHolder extends BaseViewHolder implements ChannelPresenter.ChannelView {

    @BindView(R.id.list_item_channel_icon)
    SimpleDraweeView icon;

    @BindView(R.id.list_item_channel_program_title_textview)
    TextView programTitleTextView;

    @BindView(R.id.list_item_channel_progress)
    ProgressBar progressBar;

    @BindView(R.id.list_item_channel_subtitle)
    TextView subTitleTextView;

    @BindView(R.id.list_item_channel_selective_recall)
    TextView selectiveRecallTextView;

    @BindView(R.id.list_item_channel_name)
    TextView channelTextView;

    @BindView(R.id.list_item_channel_lock_icon)
    View lockIcon;

    /**
     * layoutId chooses the row layout, which must contain all seven ids above because the binding
     * treats each one as required.
     */
    public BaseChannelViewHolder(int layoutId, ViewGroup parent, MobileComponent mobileComponent) {
        super(layoutId, parent, mobileComponent);
    }

    @Override
    public void setIcon(Uri uri) {
        icon.setImageURI(uri);
    }

    @Override
    public void setChannelName(String name) {
        channelTextView.setText(name);
    }

    @Override
    public void setLockIconVisibility(int visibility) {
        lockIcon.setVisibility(visibility);
    }

    @Override
    public void setSelectiveRecallVisibility(int visibility) {
        selectiveRecallTextView.setVisibility(visibility);
    }

    @Override
    public void setSubtitleVisibility(int visibility) {
        subTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setSubtitle(String text) {
        subTitleTextView.setText(text);
    }

    @Override
    public void setProgramTitle(String title) {
        programTitleTextView.setText(title);
    }

    /**
     * Not part of ChannelPresenter.ChannelView, so the presenter never calls it; only subclasses or
     * holders can toggle the title.
     */
    public void setProgramTitleVisibility(int visibility) {
        programTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setProgress(int percentage) {
        // ChannelPresenter sends the program progress times 100, truncated, so the bar shows it at
        // full scale only when its max is 100.
        progressBar.setProgress(percentage);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

}
