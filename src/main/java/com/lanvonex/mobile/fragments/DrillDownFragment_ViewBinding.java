/*
 * Binds the fragment's recyclerView field to the hightlights_drill_down view, failing if that view
 * is absent; unbind sets the field back to null.
 */
package com.lanvonex.mobile.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class DrillDownFragment_ViewBinding implements Unbinder {
  private DrillDownFragment target;

  public DrillDownFragment_ViewBinding(DrillDownFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hightlights_drill_down, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrillDownFragment target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
