/*
 * Binds TabFragment's pager and tab strip fields from an inflated layout and clears them again on
 * unbind. Each view is looked up by id and type, and the lookup fails if either view is missing or
 * has the wrong class.
 */
package com.lanvonex.mobile.components.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
    target.pagerTabs = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_slidingtablayout, "field 'pagerTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TabFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTabs = null;
  }
}
