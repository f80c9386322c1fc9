/*
 * Connects a ChannelViewHolder to its inflated row. After the base binding, the constructor looks
 * up each required view by id and casts it. It wires the overflow menu click to
 * onOverFlowMenuClicked and resolves the two row colors from the row's context. unbind reverses
 * this once, nulling every field it set and detaching the click listener before handing over to
 * the base unbind.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.core.component.channel.BaseChannelViewHolder_ViewBinding;

public class ChannelViewHolder_ViewBinding extends BaseChannelViewHolder_ViewBinding {
    private ChannelViewHolder target;

    /**
     * Kept apart from the target's field so that unbind can still remove the click listener after
     * target.overflowIconTextView has been nulled.
     */
    private View overflowIconView;

    public ChannelViewHolder_ViewBinding(final ChannelViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.list_item_channel_rootlayout, "field 'rootLayout'", RelativeLayout.class);
        target.dragAndLogoFrameLayout = Utils.findRequiredViewAsType(source, R.id.list_item_channel_drag_and_logo_frame_layout, "field 'dragAndLogoFrameLayout'", FrameLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ViewGroup.class);
        target.favoriteIcon = Utils.findRequiredView(source, R.id.list_item_channel_favorite, "field 'favoriteIcon'");

        View view;
        // If a required view is missing, Utils throws during binding, and this description string
        // names both the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView' and method 'onOverFlowMenuClicked'");
        target.overflowIconTextView = Utils.castView(view, R.id.list_item_channel_overflow_menu, "field 'overflowIconTextView'", TextView.class);
        overflowIconView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so
        // rapid taps reach onOverFlowMenuClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverFlowMenuClicked();
            }
        });

        target.drag = Utils.findRequiredView(source, R.id.list_item_channel_drag, "field 'drag'");
        target.recordingStatusIcon = Utils.findRequiredViewAsType(source, R.id.list_item_recording_status, "field 'recordingStatusIcon'", TextView.class);

        Context context = source.getContext();
        // The color ints are resolved from the row's context only here, at bind time.
        target.colorSelected = ContextCompat.getColor(context, R.color.nuance40);
        target.colorNormal = ContextCompat.getColor(context, R.color.nuance20);
    }

    @Override
    public void unbind() {
        ChannelViewHolder target = this.target;
        // target serves as the bound flag: a second unbind finds it null and throws rather than
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootLayout = null;
        target.dragAndLogoFrameLayout = null;
        target.progressLayout = null;
        target.favoriteIcon = null;
        target.overflowIconTextView = null;
        target.drag = null;
        target.recordingStatusIcon = null;

        overflowIconView.setOnClickListener(null);
        overflowIconView = null;


        super.unbind();
    }
}
