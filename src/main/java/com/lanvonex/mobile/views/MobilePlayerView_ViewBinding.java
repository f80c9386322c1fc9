/*
 * Binds seven child views of a player layout onto package-visible fields of a MobilePlayerView and
 * clears them again. The constructor resolves each field by resource id inside the given source
 * view through Utils.findRequiredViewAsType, which fails when an id is absent or the view has
 * another type. unbind nulls the same fields and works once per binding.
 */
package com.lanvonex.mobile.views;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.core.views.VpView;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.components.previewplayer.PreviewPlayerView;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager;

public class MobilePlayerView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private MobilePlayerView target;

  /**
   * Each lookup needs the source view to contain every listed id; the field name string only
   * appears in the failure message.
   */
  public MobilePlayerView_ViewBinding(MobilePlayerView target, View source) {
    this.target = target;

    target.mobileVideoControllerView = Utils.findRequiredViewAsType(source, R.id.fragment_vp_controllers, "field 'mobileVideoControllerView'", MobileVideoControllerView.class);
    target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_vp_video, "field 'videoPlayerView'", VpView.class);
    target.previewPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_vp_preview_player, "field 'previewPlayerView'", PreviewPlayerView.class);
    target.fragmentRootLayout = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'fragmentRootLayout'", ConstraintLayout.class);
    target.videoPlayerAnchor = Utils.findRequiredViewAsType(source, R.id.fragment_vp_root, "field 'videoPlayerAnchor'", RelativeLayout.class);
    target.brandingDayAdContainer = Utils.findRequiredViewAsType(source, R.id.fragment_vp_branding_day_ad_container, "field 'brandingDayAdContainer'", FrameLayout.class);
    target.zapViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vp_viewpager, "field 'zapViewPager'", ZappingViewPager.class);
  }

  @Override
  public void unbind() {
    MobilePlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call throws instead of
    // clearing twice.
    this.target = null;

    target.mobileVideoControllerView = null;
    target.videoPlayerView = null;
    target.previewPlayerView = null;
    target.fragmentRootLayout = null;
    target.videoPlayerAnchor = null;
    target.brandingDayAdContainer = null;
    target.zapViewPager = null;
  }
}
