/*
 * Wires MarqueeItemViewHolder's fields to the views of its inflated layout and clears them again.
 * The constructor looks up each view by id; all fields except info and metadataContainer are also
 * checked against their concrete type. unbind sets every field back to null and allows only one
 * call.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

public class MarqueeItemViewHolder_ViewBinding implements Unbinder {
  private MarqueeItemViewHolder target;

  /**
   * Utils.findRequiredView throws when an id is missing from source; the quoted field name is used
   * in that error message.
   */
  public MarqueeItemViewHolder_ViewBinding(MarqueeItemViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_container, "field 'container'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_subtitle, "field 'subtitle'", TextView.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_extra_info, "field 'extraInfo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_time, "field 'time'", TextView.class);
    // info and metadataContainer are declared as plain View, so they are looked up without a type
    // check.
    target.info = Utils.findRequiredView(source, R.id.highlights_marquee_item_info, "field 'info'");
    target.image = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_image, "field 'image'", SimpleDraweeView.class);
    target.recordOptionsButtonTextView = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_record, "field 'recordOptionsButtonTextView'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.highlights_marquee_item_play, "field 'play'", TextView.class);
    target.recordingStatusLiveIconTextView = Utils.findRequiredViewAsType(source, R.id.recordingStatusLiveIconTextView, "field 'recordingStatusLiveIconTextView'", RecordingStatusLiveIconTextView.class);
    target.metadataContainer = Utils.findRequiredView(source, R.id.highlights_marquee_item_metadata_container, "field 'metadataContainer'");
  }

  /**
   * The target is cleared before the fields, so a second call finds null and throws instead of
   * running again.
   */
  @Override
  public void unbind() {
    MarqueeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.subtitle = null;
    target.extraInfo = null;
    target.time = null;
    target.info = null;
    target.image = null;
    target.recordOptionsButtonTextView = null;
    target.play = null;
    target.recordingStatusLiveIconTextView = null;
    target.metadataContainer = null;
  }
}
