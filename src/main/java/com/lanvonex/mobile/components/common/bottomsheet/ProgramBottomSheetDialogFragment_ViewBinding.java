/*
 * Binds ProgramBottomSheetDialogFragment's six view fields from the given source view. Clicks on
 * the record info view reach onInfoClick through a debouncing listener. The info view is also kept
 * in its own field, so unbind can detach that listener after the fragment's references are
 * cleared.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProgramBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ProgramBottomSheetDialogFragment target;

  private View clickableInfoView;

  @UiThread
  public ProgramBottomSheetDialogFragment_ViewBinding(final ProgramBottomSheetDialogFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ViewGroup.class);
    target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.programTitleTextView, "field 'programTitleTextView'", TextView.class);
    target.episodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.episodeTitleTextView, "field 'episodeTitleTextView'", TextView.class);
    // One lookup serves both the infoView field and the click target, which is why the error text
    // names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.recordInfoView, "field 'infoView' and method 'onInfoClick'");
    target.infoView = view;
    clickableInfoView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps do not call onInfoClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    target.channelIcon = Utils.findRequiredViewAsType(source, R.id.channelIcon, "field 'channelIcon'", SimpleDraweeView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ProgramBottomSheetDialogFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.programTitleTextView = null;
    target.episodeTitleTextView = null;
    target.infoView = null;
    target.channelIcon = null;
    target.divider = null;

    // Removes the click listener so the detached view no longer points back at the fragment.
    clickableInfoView.setOnClickListener(null);
    clickableInfoView = null;
  }
}
