/*
 * Fills the channel holder's three fields from its row view on construction and empties them on
 * unbind; each binding serves one holder and may be unbound once.
 */
package com.lanvonex.mobile.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of a search result row to the holder's fields, as ButterKnife's generated
 * binding for the Kotlin holder does.
 */
public class SearchResultsListAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
	private SearchResultsListAdapter.ChannelViewHolder target;

	public SearchResultsListAdapter$ChannelViewHolder_ViewBinding(SearchResultsListAdapter.ChannelViewHolder target, View source) {
		this.target = target;

		target.root = Utils.findRequiredView(source, R.id.list_item_search_channel_root, "field 'root'");
		// name and channelLogo use ids shared with the channel list (list_item_channel_*), not
		// list_item_search_*, so the row layout must contain views with those ids.
		target.name = Utils.findRequiredViewAsType(source, R.id.list_item_channel_name, "field 'name'", TextView.class);
		target.channelLogo = Utils.findRequiredViewAsType(source, R.id.list_item_channel_icon, "field 'channelLogo'", SimpleDraweeView.class);
	}

	@Override
	public void unbind() {
		SearchResultsListAdapter.ChannelViewHolder target = this.target;
		// Unbinding twice throws, because target was set to null by the first call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.root = null;
		target.name = null;
		target.channelLogo = null;
	}
}
