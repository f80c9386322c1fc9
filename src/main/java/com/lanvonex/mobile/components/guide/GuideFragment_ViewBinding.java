/*
 * View binder for GuideFragment. It looks up the required views by id, casts them to the field
 * types, and routes spinner selections to spinnerItemSelected. unbind nulls the fields and
 * detaches the spinner listener.
 */
package com.lanvonex.mobile.components.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.views.ListenableWebView;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View viewDateSpinner;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.fragment_guide_date_spinner, "field 'dateSpinner' and method 'spinnerItemSelected'");
    target.dateSpinner = Utils.castView(view, R.id.fragment_guide_date_spinner, "field 'dateSpinner'", Spinner.class);
    viewDateSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam checks that the parent is a Spinner before calling the handler, which only
        // needs the position.
        target.spinnerItemSelected(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_webview, "field 'webView'", ListenableWebView.class);
    target.guideContainerView = Utils.findRequiredView(source, R.id.fragment_guide_container, "field 'guideContainerView'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragment_guide_progress, "field 'progress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // Unbinding twice is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSpinner = null;
    target.webView = null;
    target.guideContainerView = null;
    target.progress = null;

    ((AdapterView<?>) viewDateSpinner).setOnItemSelectedListener(null);
    // The listener is removed first, so the released spinner no longer refers to the target.
    viewDateSpinner = null;
  }
}
