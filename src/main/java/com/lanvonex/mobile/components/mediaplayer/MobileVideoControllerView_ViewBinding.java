/*
 * Connects MobileVideoControllerView's three view fields and its recording-button click to views
 * in the inflated layout, and undoes that link on unbind. The constructor resolves required views,
 * and unbind clears them, allowing one unbind per binding.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.views.YouthPinProtectionView;

public class MobileVideoControllerView_ViewBinding implements Unbinder {
  private MobileVideoControllerView target;

  private View recordingButton;

  public MobileVideoControllerView_ViewBinding(MobileVideoControllerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.youthPinProtectionView = Utils.findRequiredViewAsType(source, R.id.media_controller_youth_input, "field 'youthPinProtectionView'", YouthPinProtectionView.class);
    target.bufferingView = Utils.findRequiredViewAsType(source, R.id.media_controller_extra_buffering, "field 'bufferingView'", ProgressBar.class);
    target.playerControlView = Utils.findRequiredViewAsType(source, R.id.media_controller_player_control, "field 'playerControlView'", PlayerControlView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.playerControlsRecordingButton, "method 'onRecordingButtonClicked'");
    recordingButton = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap opens details once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordingButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled before the views are cleared; a second unbind finds
    // null and throws.
    MobileVideoControllerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youthPinProtectionView = null;
    target.bufferingView = null;
    target.playerControlView = null;

    // The click listener is removed because it holds target, and the button reference is dropped
    // too.
    recordingButton.setOnClickListener(null);
    recordingButton = null;
  }
}
