/*
 * View binder for GuideFavoritesFragment. It extends the GuideFragment binder, so the parent's
 * views are bound first and unbound last. It binds the empty-favorites view and wires the
 * empty-state button to clickAllChannelsButton.
 */
package com.lanvonex.mobile.components.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class GuideFavoritesFragment_ViewBinding extends GuideFragment_ViewBinding {
  private GuideFavoritesFragment target;

  private View viewEmptyFavoritesButton;

  public GuideFavoritesFragment_ViewBinding(final GuideFavoritesFragment target, View source) {
    // Binds the inherited spinner, web view, container and progress before this class adds its own
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.favoritesEmptyView = Utils.findRequiredView(source, R.id.favorites_empty, "field 'favoritesEmptyView'");
    view = Utils.findRequiredView(source, R.id.empty_favorites_button, "method 'clickAllChannelsButton'");
    viewEmptyFavoritesButton = view;
    // Debounced listener that drops rapid repeat clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAllChannelsButton();
      }
    });
  }

  @Override
  public void unbind() {
    GuideFavoritesFragment target = this.target;
    // A second unbind is an error, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesEmptyView = null;

    viewEmptyFavoritesButton.setOnClickListener(null);
    viewEmptyFavoritesButton = null;

    // Runs after this class's own views are released, so the parent's views are cleared last.
    super.unbind();
  }
}
