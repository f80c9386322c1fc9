/*
 * Binds the views of a TeaserViewHolder layout to the holder's fields with Butter Knife and routes
 * clicks on the more-info text to the holder. The constructor looks up each view in source by id,
 * stores it on the target and attaches one click listener. unbind later clears those fields and
 * that listener, and it may run only once.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;

public class TeaserViewHolder_ViewBinding implements Unbinder {
    private TeaserViewHolder target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View moreInfoView;

    
    public TeaserViewHolder_ViewBinding(final TeaserViewHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'container'", CardView.class);
        target.imageDraweeView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'imageDraweeView'", SimpleDraweeView.class);
        target.logoDraweeView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoDraweeView'", SimpleDraweeView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.itemSubtitle, "field 'subtitleTextView'", TextView.class);
        // Looked up as a plain View first, so the same reference can be cast into moreInfoTextView
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.moreInfoTextView, "field 'moreInfoTextView' and method 'onMoreInfoClick'");
        target.moreInfoTextView = Utils.castView(view, R.id.moreInfoTextView, "field 'moreInfoTextView'", TextView.class);
        moreInfoView = view;
        // The debouncing listener ignores further clicks that arrive right after one is handled,
        // so rapid taps call onMoreInfoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View clickedView) {
            target.onMoreInfoClick();
          }
        });
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.itemTimeTextView, "field 'timeTextView'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.itemProgressBar, "field 'progress'", ProgressBar.class);
        target.primaryButton = Utils.findRequiredViewAsType(source, R.id.itemPlayButtonTextView, "field 'primaryButton'", TextView.class);
        target.listButton = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listButton'", TextView.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.item_record, "field 'recordButton'", TextView.class);
        // imageContainer and lowerCard are stored as plain View, so no type cast is checked for
        // them.
        target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
        target.lowerCard = Utils.findRequiredView(source, R.id.itemLowerCardContainer, "field 'lowerCard'");
        target.recordingStatusLiveIconTextView = Utils.findRequiredViewAsType(source, R.id.recordingStatusLiveIconTextView, "field 'recordingStatusLiveIconTextView'", RecordingStatusLiveIconTextView.class);
    }

    @Override
    public void unbind() {
        TeaserViewHolder target = this.target;
        // Clearing target before anything else makes a second unbind throw here. The first call
        // sets it to null; the second reads null and raises IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.imageDraweeView = null;
        target.logoDraweeView = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.moreInfoTextView = null;
        target.timeTextView = null;
        target.progress = null;
        target.primaryButton = null;
        target.listButton = null;
        target.recordButton = null;
        target.imageContainer = null;
        target.lowerCard = null;
        target.recordingStatusLiveIconTextView = null;

        // Removes the listener so the view no longer reaches the holder through the click
        // callback.
        moreInfoView.setOnClickListener(null);
        moreInfoView = null;
    }
}
