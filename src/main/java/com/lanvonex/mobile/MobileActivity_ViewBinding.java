/*
 * ButterKnife binding that looks up ten views in the MobileActivity layout and stores them in the
 * activity's fields. unbind clears them again. The source view must already contain every id, or
 * the constructor fails. unbind may be called only once.
 */
package com.lanvonex.mobile;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.views.castcontroller.CastControllerView;

public class MobileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private MobileActivity target;

  public MobileActivity_ViewBinding(MobileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The quoted field name appears in that error message.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.containerTop = Utils.findRequiredViewAsType(source, R.id.main_container_top, "field 'containerTop'", ViewGroup.class);
    target.containerBottom = Utils.findRequiredViewAsType(source, R.id.main_container_bottom, "field 'containerBottom'", ViewGroup.class);
    target.containerMiniDetails = Utils.findRequiredViewAsType(source, R.id.main_container_top_mini, "field 'containerMiniDetails'", ViewGroup.class);
    // No class is requested for this id, so any view type is accepted.
    target.containerBottomShadow = Utils.findRequiredView(source, R.id.main_container_bottom_shadow, "field 'containerBottomShadow'");
    target.castControl = Utils.findRequiredViewAsType(source, R.id.fragment_vp_cast_control, "field 'castControl'", CastControllerView.class);
    target.containerAd = Utils.findRequiredViewAsType(source, R.id.main_container_bottom_ad, "field 'containerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileActivity target = this.target;
    // A second unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity no longer references them after unbind.
    target.mainContainer = null;
    target.drawerLayout = null;
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.containerTop = null;
    target.containerBottom = null;
    target.containerMiniDetails = null;
    target.containerBottomShadow = null;
    target.castControl = null;
    target.containerAd = null;
  }
}
