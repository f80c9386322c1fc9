/*
 * Binds RecordingsFragment's container and app bar on top of the bindings TabFragment_ViewBinding
 * makes, and clears them again on unbind. findRequiredViewAsType fails when the view is missing or
 * of another type, naming the field in its message.
 */
package com.lanvonex.mobile.components.recording;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.bbv.player.R;
import com.lanvonex.mobile.components.common.TabFragment_ViewBinding;

public class RecordingsFragment_ViewBinding extends TabFragment_ViewBinding {
  private RecordingsFragment target;

  public RecordingsFragment_ViewBinding(RecordingsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.slidingContainerLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_tabs_sliding_container_linearlayout, "field 'slidingContainerLinearLayout'", LinearLayout.class);
    target.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_tabs_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    RecordingsFragment target = this.target;
    // A second unbind throws, because the target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingContainerLinearLayout = null;
    target.appBarLayout = null;

    // Subclass fields are cleared before the parent unbinds its own.
    super.unbind();
  }
}
