/*
 * Fills the seven view fields of a VpView from a source hierarchy, looking each up by id and
 * expected type, and sets them all back to null on unbind. The constructor stops at the first
 * required view that is absent or of the wrong type. Each binding can be unbound only once.
 */
package com.lanvonex.core.views;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.google.android.exoplayer2.ui.SubtitleView;

public class VpView_ViewBinding implements Unbinder {
  private VpView target;

  public VpView_ViewBinding(VpView target, View source) {
    this.target = target;

    // Lookups run in field order; the quoted string names the field in the error thrown when a
    // view is missing or has the wrong type.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.view_ad_layout_ima_ui_container, "field 'adContainer'", FrameLayout.class);
    target.debugTextViewLeft = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_left, "field 'debugTextViewLeft'", TextView.class);
    target.debugTextViewRight = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_right, "field 'debugTextViewRight'", TextView.class);
    target.debugTextViewBottomRight = Utils.findRequiredViewAsType(source, R.id.player_debug_text_view_bottom_right, "field 'debugTextViewBottomRight'", TextView.class);
    target.subtitlesView = Utils.findRequiredViewAsType(source, R.id.view_vp_subtitles, "field 'subtitlesView'", SubtitleView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.view_vp_surface, "field 'surfaceView'", SurfaceView.class);
    target.adForcedSkip = Utils.findRequiredViewAsType(source, R.id.view_ad_layout_ima_forced_skip_textview, "field 'adForcedSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    VpView target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // view after unbind.
    this.target = null;

    target.adContainer = null;
    target.debugTextViewLeft = null;
    target.debugTextViewRight = null;
    target.debugTextViewBottomRight = null;
    target.subtitlesView = null;
    target.surfaceView = null;
    target.adForcedSkip = null;
  }
}
