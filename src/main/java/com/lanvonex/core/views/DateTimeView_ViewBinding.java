/*
 * Fills the two text views of a DateTimeView from a source hierarchy and clears them again on
 * unbind.
 */
package com.lanvonex.core.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class DateTimeView_ViewBinding implements Unbinder {
  private DateTimeView target;

  public DateTimeView_ViewBinding(DateTimeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type; the quoted name is used in that
    // error.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.date_time_time, "field 'timeTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_time_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DateTimeView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.dateTextView = null;
  }
}
