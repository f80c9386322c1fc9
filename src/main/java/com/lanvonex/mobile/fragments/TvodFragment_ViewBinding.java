/*
 * Binds the TVOD pager and its tab strip from the inflated view, failing at bind time if either is
 * missing, and nulls both fields on unbind.
 */
package com.lanvonex.mobile.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.core.views.SlidingTabLayout;

public class TvodFragment_ViewBinding implements Unbinder {
  private TvodFragment target;

  public TvodFragment_ViewBinding(TvodFragment target, View source) {
    this.target = target;

    target.mTvodPager = Utils.findRequiredViewAsType(source, R.id.tvod_pager, "field 'mTvodPager'", ViewPager.class);
    target.mTvodTabs = Utils.findRequiredViewAsType(source, R.id.tvod_pager_tabs, "field 'mTvodTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TvodFragment target = this.target;
    // Unbinding twice throws because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvodPager = null;
    target.mTvodTabs = null;
  }
}
