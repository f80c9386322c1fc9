/*
 * Binds the seven views of a program result row to the holder when constructed and sets all seven
 * back to null in unbind. Each lookup is required: a layout missing any id, or holding a different
 * view class there, fails the constructor. One binding belongs to one holder and may be unbound
 * once.
 */
package com.lanvonex.mobile.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of a search result row to the holder's fields, as ButterKnife's generated
 * binding for the Kotlin holder does.
 */
public class SearchResultsListAdapter$ProgramDetailsViewHolder_ViewBinding implements Unbinder {
	private SearchResultsListAdapter.ProgramDetailsViewHolder target;

	public SearchResultsListAdapter$ProgramDetailsViewHolder_ViewBinding(SearchResultsListAdapter.ProgramDetailsViewHolder target, View source) {
		this.target = target;

		// root stays a plain View; every other field is checked against its declared class.
		target.root = Utils.findRequiredView(source, R.id.list_item_search_root, "field 'root'");
		target.thumbnail = Utils.findRequiredViewAsType(source, R.id.list_item_search_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.list_item_search_title, "field 'title'", TextView.class);
		target.episodeTitle = Utils.findRequiredViewAsType(source, R.id.list_item_search_episode_title, "field 'episodeTitle'", TextView.class);
		target.channelLogo = Utils.findRequiredViewAsType(source, R.id.list_item_search_channel_logo, "field 'channelLogo'", SimpleDraweeView.class);
		// subtitle's id uses the list_item_search_results_ prefix, and lock below reuses the
		// channel list's list_item_channel_lock id, so the layout must provide both under exactly
		// these names.
		target.subtitle = Utils.findRequiredViewAsType(source, R.id.list_item_search_results_subtitle, "field 'subtitle'", TextView.class);
		target.lock = Utils.findRequiredViewAsType(source, R.id.list_item_channel_lock, "field 'lock'", ImageView.class);
	}

	@Override
	public void unbind() {
		SearchResultsListAdapter.ProgramDetailsViewHolder target = this.target;
		if (target == null) {
			// A repeated unbind throws here instead of silently clearing an already empty holder.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.root = null;
		target.thumbnail = null;
		target.title = null;
		target.episodeTitle = null;
		target.channelLogo = null;
		target.subtitle = null;
		target.lock = null;
	}
}
