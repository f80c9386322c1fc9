/*
 * Looks up six views by id in the given source view and assigns them to the holder's fields;
 * unbind() clears those fields again. Each lookup is required and typed, so a missing id or a view
 * of another class makes the constructor throw, naming the field in the message.
 */
package com.lanvonex.core.component.hub.options;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

/**
 * Binds the filter and sort dialog's views, looked up in the dialog's window, onto its view holder.
 */
public class BaseFilterAndSortOptionsDialog$DialogViewHolder_ViewBinding implements Unbinder {
  private BaseFilterAndSortOptionsDialog.DialogViewHolder target;

  public BaseFilterAndSortOptionsDialog$DialogViewHolder_ViewBinding(BaseFilterAndSortOptionsDialog.DialogViewHolder target, View source) {
    this.target = target;

    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sortTitle, "field 'sortTitle'", TextView.class);
    target.sortRadioGroup = Utils.findRequiredViewAsType(source, R.id.sortRadioGroup, "field 'sortRadioGroup'", RadioGroup.class);
    // filterHeader is bound as a plain View, with no type check.
    target.filterHeader = Utils.findRequiredView(source, R.id.filterHeader, "field 'filterHeader'");
    target.filterTitle = Utils.findRequiredViewAsType(source, R.id.filterTitle, "field 'filterTitle'", TextView.class);
    target.clearFiltersButton = Utils.findRequiredViewAsType(source, R.id.clearFiltersButton, "field 'clearFiltersButton'", Button.class);
    target.filtersLayout = Utils.findRequiredViewAsType(source, R.id.filtersLayout, "field 'filtersLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseFilterAndSortOptionsDialog.DialogViewHolder target = this.target;
    // Clearing target first makes a second unbind() throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the dialog's views.
    target.sortTitle = null;
    target.sortRadioGroup = null;
    target.filterHeader = null;
    target.filterTitle = null;
    target.clearFiltersButton = null;
    target.filtersLayout = null;
  }
}
