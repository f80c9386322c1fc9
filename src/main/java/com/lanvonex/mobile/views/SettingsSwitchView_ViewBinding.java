/*
 * Binds the title text view and switch of a SettingsSwitchView by resource id and nulls them on
 * unbind.
 */
package com.lanvonex.mobile.views;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class SettingsSwitchView_ViewBinding implements Unbinder {
  private SettingsSwitchView target;

  public SettingsSwitchView_ViewBinding(SettingsSwitchView target, View source) {
    this.target = target;

    // Both ids must resolve to views of the named types inside source.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'aSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingsSwitchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.titleTextView = null;
    target.aSwitch = null;
  }
}
