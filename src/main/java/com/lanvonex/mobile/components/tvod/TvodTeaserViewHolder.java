/*
 * Shows one TVOD film teaser in a carousel and routes its clicks. bind checks that the teaser
 * holds a TVOD film, loads its image and title, and looks the film up in the given rentals. With a
 * rental, the image starts that rental through the carousel listener and shows a play mark and the
 * remaining time. Without one, the image opens the film details like the rest of the item. The
 * tracking object for opening details comes from TrackingProvider for the bound position, while
 * rental playback always reports the TVOD screen.
 */
package com.lanvonex.mobile.components.tvod;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.ui.holder.BaseViewHolder;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.mobile.adapter.CarouselAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TvodTeaserViewHolder extends BaseViewHolder {
    @BindView(R.id.carrousel_item_container) LinearLayout container;
    @BindView(R.id.carrousel_item_image) SimpleDraweeView image;
    @BindView(R.id.carrousel_item_title) TextView title;
    @BindView(R.id.carrousel_item_play) TextView play;
    @BindView(R.id.carrousel_item_time_remaining) TextView timeRemaining;

    @Inject AndroidVersion versionHelper;
    @Inject SessionPrefs configuration;
    @Inject StringProvider stringUtils;
    @Inject TvodFilmHelper tvodHelper;

    private final CarouselAdapter.CarouselListener listener;
    private final TrackingProvider trackingProvider;
    /**
     * Needed to play a rental; an empty referrer makes rental clicks do nothing.
     */
    private final String referrer;

    /**
     * Reads the rental that bind stored in the image's tag.
     */
    private View.OnClickListener rentalClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            TvodFilmRental rental = (TvodFilmRental) view.getTag();
            if (TextUtils.isEmpty(referrer)) {
                return;
            }

            listener.onRentalClicked(referrer, rental, Tracking.Screen.tvodScreen);
        }
    };

    public TvodTeaserViewHolder(ViewGroup parent, MobileComponent component, CarouselAdapter.CarouselListener listener, TrackingProvider trackingProvider, String referrer) {
        super(R.layout.view_carrousel_item_tvod, parent, component);
        this.listener = listener;
        this.trackingProvider = trackingProvider;
        this.referrer = referrer;
    }

    @Override protected void bindModel(MobileComponent component) {
        component.inject(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public void bind(Teaser teaser, boolean isFullWidth, final int position, List<TvodFilmRental> rentals) {
        // The layout params are replaced before the type checks, so full-width items get a
        // match-parent width even when the teaser is not bound further.
        if (isFullWidth) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(params);
        }
        // Only TVOD film teasers with a teasable are bound; any other teaser returns here.
        if (!TeasableType.TVOD_FILM.equals(teaser.getTeasableType())) {
            return;
        }
        if (teaser.getTeasable() == null) {
            return;
        }
        final TvodFilm film = (TvodFilm) teaser.getTeasable();
        if (film == null) {
            return;
        }
        String imageUrl = tvodHelper.buildImageUrl(configuration.getImageBaseUrl(), film);
        if (!stringUtils.isBlank(imageUrl)) {
            image.setImageURI(Uri.parse(imageUrl));
        }
        // Uses the same helper call as the details fragment's poster, so both views get the same
        // transition name for a given film.
        if (versionHelper.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            image.setTransitionName(tvodHelper.getTransitionName(film));
        }
        title.setText(film.title);
        // The image is passed as a shared view only on Lollipop or later and only when it has a
        // transition name. position is captured at bind time, so the tracking object is for the
        // position this holder was last bound at.
        container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                List<View> sharedTransitionViews = new ArrayList<>();
                if (versionHelper.isAtLeast(Build.VERSION_CODES.LOLLIPOP) && !TextUtils.isEmpty(image.getTransitionName())) {
                    sharedTransitionViews.add(image);
                }
                listener.openTvodFilm(film, sharedTransitionViews, trackingProvider.getTrackingAt(position));
            }
        });

        // With a rental the image plays it instead of opening the details; the remaining-time
        // label hides when the helper formats an empty string.
        final TvodFilmRental rental = tvodHelper.findRental(film, rentals);
        if (rental != null) {
            image.setTag(rental);
            image.setOnClickListener(rentalClickListener);
            play.setVisibility(View.VISIBLE);
            String remainingText = tvodHelper.formatRemainingTime(rental);
            if (!TextUtils.isEmpty(remainingText)) {
                timeRemaining.setText(remainingText);
                timeRemaining.setVisibility(View.VISIBLE);
            } else {
                timeRemaining.setVisibility(View.GONE);
            }
        } else {
            image.setTag(null);
            // Without a rental the image behaves like the container and opens the details.
            image.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    List<View> sharedTransitionViews = new ArrayList<>();
                    if (versionHelper.isAtLeast(Build.VERSION_CODES.LOLLIPOP) && !TextUtils.isEmpty(image.getTransitionName())) {
                        sharedTransitionViews.add(image);
                    }
                    listener.openTvodFilm(film, sharedTransitionViews, trackingProvider.getTrackingAt(position));
                }
            });
            play.setVisibility(View.GONE);
            timeRemaining.setVisibility(View.GONE);
        }
    }

    /**
     * Each attach resets the image to the placeholder drawable, addressed as a res: URI built from
     * its resource id.
     */
    @Override public void onAttached() {
        super.onAttached();
        Uri placeholderUrl = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.tvod_preview_placeholder)).build();
        image.setImageURI(placeholderUrl);
    }

    /**
     * Supplied by the adapter to map an item position to the tracking object sent with
     * openTvodFilm.
     */
    public interface TrackingProvider {
        Tracking.TrackingObject getTrackingAt(int position);
    }
}
