/*
 * Ties a holder to one row's views: the constructor looks up each id inside the source view and
 * assigns the result to the matching holder field, and unbind clears them again. The row must
 * already be inflated when the binding is built, and unbind may run once per binding.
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
public class SearchResultsListAdapter$AvodViewHolder_ViewBinding implements Unbinder {
	private SearchResultsListAdapter.AvodViewHolder target;

	public SearchResultsListAdapter$AvodViewHolder_ViewBinding(SearchResultsListAdapter.AvodViewHolder target, View source) {
		this.target = target;

		// root is looked up as a plain View; the other fields are cast to their declared types, so
		// a missing view or one of the wrong class fails here with the quoted field name rather
		// than at first use.
		target.root = Utils.findRequiredView(source, R.id.list_item_search_avod_root, "field 'root'");
		target.thumbnail = Utils.findRequiredViewAsType(source, R.id.list_item_search_avod_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.list_item_search_avod_title, "field 'title'", TextView.class);
		target.subtitle = Utils.findRequiredViewAsType(source, R.id.list_item_search_avod_subtitle, "field 'subtitle'", TextView.class);
		target.providerLogo = Utils.findRequiredViewAsType(source, R.id.list_item_search_avod_provider_logo, "field 'providerLogo'", SimpleDraweeView.class);
	}

	@Override
	public void unbind() {
		SearchResultsListAdapter.AvodViewHolder target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before the fields, so the binding keeps no reference to the holder
		// afterwards.
		this.target = null;

		target.root = null;
		target.thumbnail = null;
		target.title = null;
		target.subtitle = null;
		target.providerLogo = null;
	}
}
