/*
 * Ties a BaseChannelViewHolder to the views in its row. The constructor finds each of the seven
 * ids in source and stores the view in the matching holder field, and unbind clears those fields
 * and its own reference. Utils.findRequiredViewAsType throws when an id is absent or its view is
 * not of the requested class, so a layout missing any id fails at binding time.
 */
package com.lanvonex.core.component.channel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseChannelViewHolder_ViewBinding implements Unbinder {
    private BaseChannelViewHolder target;

    public BaseChannelViewHolder_ViewBinding(BaseChannelViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.list_item_channel_icon, "field 'icon'", SimpleDraweeView.class);
        target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_program_title_textview, "field 'programTitleTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.list_item_channel_progress, "field 'progressBar'", ProgressBar.class);
        target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_subtitle, "field 'subTitleTextView'", TextView.class);
        target.selectiveRecallTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_selective_recall, "field 'selectiveRecallTextView'", TextView.class);
        target.channelTextView = Utils.findRequiredViewAsType(source, R.id.list_item_channel_name, "field 'channelTextView'", TextView.class);
        // lockIcon is a plain View, so only the presence of the id is checked, not its class.
        target.lockIcon = Utils.findRequiredView(source, R.id.list_item_channel_lock_icon, "field 'lockIcon'");
    }

    @Override
    public void unbind() {
        BaseChannelViewHolder target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.programTitleTextView = null;
        target.progressBar = null;
        target.subTitleTextView = null;
        target.selectiveRecallTextView = null;
        target.channelTextView = null;
        target.lockIcon = null;
    }
}
