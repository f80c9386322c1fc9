/*
 * Finds the channel list view and the swipe-refresh layout in the inflated view and assigns them
 * to the fragment's fields, failing if either is missing or of the wrong type. unbind nulls both
 * fields and may run only once per binding.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.View;

import butterknife.Unbinder;

import com.bbv.player.R;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

public class BaseChannelListFragment_ViewBinding implements Unbinder {
    private BaseChannelListFragment target;

    public BaseChannelListFragment_ViewBinding(BaseChannelListFragment target, View source) {
        this.target = target;

        target.channelListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelListView'", ChannelListView.class);
        target.customSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.channel_list_swiperefreshlayout, "field 'customSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseChannelListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelListView = null;
        target.customSwipeRefreshLayout = null;
    }
}
