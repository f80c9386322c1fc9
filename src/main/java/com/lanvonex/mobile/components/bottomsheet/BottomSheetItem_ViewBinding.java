/*
 * Fills a row's icon and text fields from its inflated layout by view id, and unbind clears those
 * fields again.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class BottomSheetItem_ViewBinding implements Unbinder {
  private BottomSheetItem target;

  public BottomSheetItem_ViewBinding(BottomSheetItem target, View source) {
    this.target = target;

    // The description string names the field in the failure reported when the view cannot be
    // found.
    target.icon = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_icon, "field 'icon'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
