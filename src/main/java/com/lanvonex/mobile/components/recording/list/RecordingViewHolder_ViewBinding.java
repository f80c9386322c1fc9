/*
 * Binds RecordingViewHolder's widget fields to views found under a source view. It also installs
 * debounced click listeners that call the holder's root and overflow handlers. The constructor
 * does all lookups at once, and unbind undoes them exactly once. The two clickable views are kept
 * in fields so their listeners can be removed on unbind.
 */
package com.lanvonex.mobile.components.recording.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecordingViewHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind and serves as the marker that the binding has been cleared.
   */
  private RecordingViewHolder target;

  private View rootView;

  private View overflowMenuView;

  public RecordingViewHolder_ViewBinding(final RecordingViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.list_item_recording_root, "field 'root' and method 'onRootClicked'");
    target.root = view;
    rootView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a double tap opens only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClicked();
      }
    });
    // findRequiredViewAsType also casts the view and throws if it is not the requested class.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.list_item_recording_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.list_item_recordings_lock_icon, "field 'lockIcon'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_title, "field 'titleTextView'", TextView.class);
    target.episodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_episode_title, "field 'episodeTitleTextView'", TextView.class);
    target.recordingStatusTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_status_textview, "field 'recordingStatusTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.list_item_recording_progress, "field 'progressBar'", ProgressBar.class);
    target.recordingIconTextView = Utils.findRequiredViewAsType(source, R.id.list_item_recording_icon_textview, "field 'recordingIconTextView'", TextView.class);
    target.expirationIconView = Utils.findRequiredView(source, R.id.recording_expiration_icon_textview, "field 'expirationIconView'");
    target.expirationStatusTextView = Utils.findRequiredViewAsType(source, R.id.recording_expiration_status_textview, "field 'expirationStatusTextView'", TextView.class);
    // The overflow container has no holder field and is looked up only to attach its click
    // handler. It is kept in overflowMenuView so unbind can detach that handler.
    view = Utils.findRequiredView(source, R.id.list_item_recordings_overflow_menu_container, "method 'onOverFlowMenuClicked'");
    overflowMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverFlowMenuClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecordingViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.lockIcon = null;
    target.titleTextView = null;
    target.episodeTitleTextView = null;
    target.recordingStatusTextView = null;
    target.progressBar = null;
    target.recordingIconTextView = null;
    target.expirationIconView = null;
    target.expirationStatusTextView = null;

    // The click listeners capture the holder, so they are removed so the views no longer reference
    // it.
    rootView.setOnClickListener(null);
    rootView = null;
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
  }
}
