/*
 * Wires MarqueeViewHolder's RecyclerView, indicator LinearLayout and ad FrameLayout fields to
 * their views by id, each looked up as its concrete type, and sets them back to null on unbind.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class MarqueeViewHolder_ViewBinding implements Unbinder {
  private MarqueeViewHolder target;

  public MarqueeViewHolder_ViewBinding(MarqueeViewHolder target, View source) {
    this.target = target;

    target.marqueeRecyclerView = Utils.findRequiredViewAsType(source, R.id.highlights_marquee, "field 'marqueeRecyclerView'", RecyclerView.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_indicator_container, "field 'indicators'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_ad, "field 'adContainer'", FrameLayout.class);
  }

  /**
   * Clears the target first, so a second call throws.
   */
  @Override
  public void unbind() {
    MarqueeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeRecyclerView = null;
    target.indicators = null;
    target.adContainer = null;
  }
}
