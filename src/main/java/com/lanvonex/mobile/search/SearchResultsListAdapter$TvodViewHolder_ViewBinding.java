/*
 * Binds the six views of a paid-title result row, text fields plus a RatingBar, to the holder on
 * construction and clears them in unbind. Every id is required and cast to the field's class, so
 * layout changes that drop or retype a view fail when the row is bound.
 */
package com.lanvonex.mobile.search;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of a search result row to the holder's fields, as ButterKnife's generated
 * binding for the Kotlin holder does.
 */
public class SearchResultsListAdapter$TvodViewHolder_ViewBinding implements Unbinder {
	private SearchResultsListAdapter.TvodViewHolder target;

	public SearchResultsListAdapter$TvodViewHolder_ViewBinding(SearchResultsListAdapter.TvodViewHolder target, View source) {
		this.target = target;

		target.root = Utils.findRequiredView(source, R.id.list_item_search_tvod_root, "field 'root'");
		target.thumbnail = Utils.findRequiredViewAsType(source, R.id.list_item_search_tvod_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
		target.category = Utils.findRequiredViewAsType(source, R.id.list_item_search_tvod_category, "field 'category'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.list_item_search_tvod_title, "field 'title'", TextView.class);
		target.extra = Utils.findRequiredViewAsType(source, R.id.list_item_search_tvod_extra_info, "field 'extra'", TextView.class);
		// rating is bound as a RatingBar, so the view under this id must be a RatingBar or a
		// subclass of it.
		target.rating = Utils.findRequiredViewAsType(source, R.id.list_item_search_tvod_rating_stars, "field 'rating'", RatingBar.class);
	}

	@Override
	public void unbind() {
		SearchResultsListAdapter.TvodViewHolder target = this.target;
		if (target == null) {
			// Guards against a second unbind, which would otherwise null the fields again with no
			// sign.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first so the binding drops its holder reference even though the fields are reset
		// below.
		this.target = null;

		target.root = null;
		target.thumbnail = null;
		target.category = null;
		target.title = null;
		target.extra = null;
		target.rating = null;
	}
}
