/*
 * Binds the three ChannelsFragment view fields to views found by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so the layout must contain all three ids.
 */
package com.lanvonex.mobile.components.channel;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

public class ChannelsFragment_ViewBinding implements Unbinder {
  private ChannelsFragment target;

  public ChannelsFragment_ViewBinding(ChannelsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabs_with_ads_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
    target.pagerTabs = Utils.findRequiredViewAsType(source, R.id.tabs_with_ads_tablayout, "field 'pagerTabs'", SlidingTabLayout.class);
    target.adFrameLayout = Utils.findRequiredViewAsType(source, R.id.tabs_ad_layout, "field 'adFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChannelsFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTabs = null;
    target.adFrameLayout = null;
  }
}
