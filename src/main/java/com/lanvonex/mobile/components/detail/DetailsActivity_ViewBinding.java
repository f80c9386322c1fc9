/*
 * Binds the optional coordinator layout click to DetailsActivity.goBack. unbind detaches the
 * listener and drops the references.
 */
package com.lanvonex.mobile.components.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bbv.player.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View detailsCoordinatorLayout;

  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.details_coordinator_layout);
    // The view may be absent, in which case no listener is set and unbind has nothing to clear.
    if (view != null) {
      detailsCoordinatorLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goBack();
        }
      });
    }
  }

  @Override public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind throws instead of silently succeeding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (detailsCoordinatorLayout != null) {
      detailsCoordinatorLayout.setOnClickListener(null);
      detailsCoordinatorLayout = null;
    }
  }
}
