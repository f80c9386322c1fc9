/*
 * Connects TvodMyRentalsFragment's annotated view fields and its browse-films click handler to
 * views in the inflated layout, and undoes this in unbind. The constructor looks up each required
 * id and fails with the quoted field or method name if one is missing. unbind may run only once;
 * it clears the fragment fields and removes the click listener.
 */
package com.lanvonex.mobile.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class TvodMyRentalsFragment_ViewBinding implements Unbinder {
  private TvodMyRentalsFragment target;

  private View browseFilmsView;

  public TvodMyRentalsFragment_ViewBinding(final TvodMyRentalsFragment target, View source) {
    this.target = target;

    View view;
    target.rentalsContainer = Utils.findRequiredViewAsType(source, R.id.tvod_my_rentals_container, "field 'rentalsContainer'", LinearLayout.class);
    target.rentalsEmptyView = Utils.findRequiredView(source, R.id.tvod_my_rentals_empty, "field 'rentalsEmptyView'");
    target.rentalsEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tvod_my_rentals_empty_text, "field 'rentalsEmptyTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tvod_my_movies_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvod_browse_films, "method 'onBrowseFilmsClicked'");
    browseFilmsView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before it calls onBrowseFilmsClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrowseFilmsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TvodMyRentalsFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentalsContainer = null;
    target.rentalsEmptyView = null;
    target.rentalsEmptyTextView = null;
    target.recyclerView = null;

    browseFilmsView.setOnClickListener(null);
    browseFilmsView = null;
  }
}
