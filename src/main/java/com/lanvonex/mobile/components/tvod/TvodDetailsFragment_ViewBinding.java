/*
 * Connects TvodDetailsFragment's view fields to the views of its inflated layout and releases them
 * again. The constructor first lets the overlay base binding attach its own views, then looks up
 * each view by id. findRequiredViewAsType throws when a view is missing or has another type, so
 * the layout must contain all twelve ids. unbind reverses this, nulling every field so the
 * fragment holds no views after teardown.
 */
package com.lanvonex.mobile.components.tvod;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

public class TvodDetailsFragment_ViewBinding extends OverlayFragment_ViewBinding {
    /**
     * Kept so unbind knows which fragment to clear; null means the bindings were already released.
     */
    private TvodDetailsFragment target;

    public TvodDetailsFragment_ViewBinding(TvodDetailsFragment target, View source) {
        super(target, source);
        this.target = target;
        target.poster = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvod_details_poster_bg, "field 'poster'", SimpleDraweeView.class);
        target.upperContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvod_details_upper_container, "field 'upperContainer'", SimpleDraweeView.class);
        target.buttonWishlist = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvod_details_wishlist, "field 'buttonWishlist'", TextView.class);
        target.buttonRent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvod_details_rent, "field 'buttonRent'", Button.class);
        target.buttonPlayTrailer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvod_details_play_trailer, "field 'buttonPlayTrailer'", TextView.class);
        target.iconPlayFilm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvod_details_play_icon, "field 'iconPlayFilm'", TextView.class);
        target.buttonClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvod_details_close, "field 'buttonClose'", TextView.class);
        target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.details_title, "field 'titleTextView'", TextView.class);
        target.ratingStarsView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.details_rating_stars, "field 'ratingStarsView'", RatingBar.class);
        target.detailsPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.details_pager, "field 'detailsPager'", ViewPager.class);
        target.detailsPagerTabs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.details_pager_tabs, "field 'detailsPagerTabs'", SlidingTabLayout.class);
        target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressbar_details, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TvodDetailsFragment target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so even a partly finished unbind
        // counts as done.
        this.target = null;
        target.poster = null;
        target.upperContainer = null;
        target.buttonWishlist = null;
        target.buttonRent = null;
        target.buttonPlayTrailer = null;
        target.iconPlayFilm = null;
        target.buttonClose = null;
        target.titleTextView = null;
        target.ratingStarsView = null;
        target.detailsPager = null;
        target.detailsPagerTabs = null;
        target.progressBar = null;
        // The base binding is released last, after this class's own fields are nulled, the reverse
        // of the constructor's order.
        super.unbind();
    }
}
