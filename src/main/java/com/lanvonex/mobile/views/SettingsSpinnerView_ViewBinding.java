/*
 * Binds the title text view and spinner of a SettingsSpinnerView by resource id and nulls them on
 * unbind.
 */
package com.lanvonex.mobile.views;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class SettingsSpinnerView_ViewBinding implements Unbinder {
  private SettingsSpinnerView target;

  public SettingsSpinnerView_ViewBinding(SettingsSpinnerView target, View source) {
    this.target = target;

    // Both ids must resolve to views of the named types inside source.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.settings_spinner_view_title, "field 'titleTextView'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.settings_spinner_view_spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    SettingsSpinnerView target = this.target;
    // A second unbind throws because the target reference was already cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.spinner = null;
  }
}
