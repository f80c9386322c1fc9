/*
 * Shows the details of one TVOD film and acts as the View half of a presenter pair. The film
 * arrives in the arguments through newInstance. onActivityCreated registers the fragment with the
 * presenter and asks it to load the film, and the presenter pushes state back through showFilm,
 * showRentals and addRental, each of which rebuilds the screen in updateViews. Button, poster and
 * play-icon clicks go to the presenter, while dialog choices return through onActivityResult. The
 * hosting activity must implement Host, which starts playback and is told when the content is
 * ready.
 */
package com.lanvonex.mobile.components.tvod;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bbv.player.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanvonex.core.component.details.DetailPagerAdapter;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodTrailer;
import com.lanvonex.core.model.TvodVideo;
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.components.detail.BaseDetailFragment;
import com.lanvonex.mobile.views.TvodRentalDialog;
import com.lanvonex.mobile.wishlist.WishlistStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TvodDetailsFragment extends BaseDetailFragment implements TvodDetailsContract.View, WishlistStore.Listener {
    /**
     * Argument key under which newInstance stores the film and onCreate reads it back.
     */
    private static final String PARAM_BUNDLE_TVOD_FILM = "details_bundle_tvod_film";
    /**
     * Fragment tag shared by showDialog and dismissDialog, so a new dialog replaces whatever is
     * found under it and dismissDialog finds the one currently shown.
     */
    private static final String ZTVOD_DIALOG = "tvod_dialog";
    /**
     * Passed as the dialog's target request code; onActivityResult switches on these two values to
     * tell which dialog answered.
     */
    private static final int RENT_DIALOG_REQUEST_CODE = 146;
    private static final int VIDEO_DIALOG_REQUEST_CODE = 147;

    @BindView(R.id.tvod_details_wishlist) TextView buttonWishlist;
    @BindView(R.id.tvod_details_rent) Button buttonRent;
    @BindView(R.id.tvod_details_play_trailer) TextView buttonPlayTrailer;
    @BindView(R.id.tvod_details_play_icon) TextView iconPlayFilm;
    @BindView(R.id.tvod_details_close) TextView buttonClose;
    @BindView(R.id.details_pager) ViewPager detailsPager;
    @BindView(R.id.details_pager_tabs) SlidingTabLayout detailsPagerTabs;
    @BindView(R.id.tvod_details_poster_bg) SimpleDraweeView poster;
    @BindView(R.id.details_title) TextView titleTextView;
    @BindView(R.id.details_rating_stars) RatingBar ratingStarsView;
    @BindView(R.id.tvod_details_upper_container) SimpleDraweeView upperContainer;
    @BindView(R.id.progressbar_details) ProgressBar progressBar;

    @Inject SessionPrefs configuration;
    @Inject WishlistStore wishlistManager;
    @Inject StringProvider stringUtils;
    @Inject DetailPagerAdapter pagerAdapter;
    @Inject TvodDetailsPresenter presenter;
    @Inject AndroidVersion versionHelper;
    @Inject TvodFilmHelper tvodHelper;

    /**
     * Set once the poster and header image requests have been made.
     */
    private boolean imageLoaded = false;
    /**
     * Comes from the session settings' first TVOD provider; while it is blank, updateViews shows
     * the not-rented state even when a matching rental exists.
     */
    private String sessionId;
    /**
     * Starts empty so updateViews can look for a rental before the presenter sends any.
     * showRentals replaces this list and addRental appends to it, so a list handed to showRentals
     * must accept add.
     */
    private List<TvodFilmRental> rentals = new ArrayList<>();
    private TvodFilm film;
    private Host host;

    /**
     * Shared by both image controllers: a final image or a failure from either one tells the host
     * the content is ready, so the host can receive onContentReady once per image. Intermediate
     * images are ignored.
     */
    private ControllerListener imageListener = new BaseControllerListener() {
        @Override public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            onImageFinished(id, (ImageInfo) imageInfo, animatable);
        }

        @Override public void onIntermediateImageSet(String id, Object imageInfo) {
            onImageIntermediate(id, (ImageInfo) imageInfo);
        }

        public void onImageFinished(String id, ImageInfo imageInfo, Animatable animatable) {
            if (host != null) {
                host.onContentReady();
            }
        }

        public void onImageIntermediate(String id, ImageInfo imageInfo) {
            // do nothing
        }

        @Override public void onFailure(String id, Throwable throwable) {
            if (host != null) {
                host.onContentReady();
            }
        }
    };

    /**
     * Reads the rental that updateViews stored as the tag of the clicked play icon or poster and
     * hands it to the presenter.
     */
    private View.OnClickListener rentalClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            TvodFilmRental rental = (TvodFilmRental) view.getTag();
            presenter.trackRentalClick(rental);
        }
    };

    /**
     * Only this factory puts the film in the arguments; onCreate calls getArguments() without a
     * null check.
     */
    public static TvodDetailsFragment newInstance(TvodFilm tvodFilm) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_BUNDLE_TVOD_FILM, tvodFilm);
        TvodDetailsFragment fragment = new TvodDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void inject(MobileComponent component) {
        component.inject(this);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that does not implement Host makes this cast throw ClassCastException as
        // soon as the fragment attaches.
        host = (Host) context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = configuration.getFirstTvodProvider();
        // Without the argument, film stays null and updateViews returns early until showFilm
        // supplies one.
        if (getArguments().getParcelable(PARAM_BUNDLE_TVOD_FILM) != null) {
            film = getArguments().getParcelable(PARAM_BUNDLE_TVOD_FILM);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttonRent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.showLoading();
            }
        });
        // The trailer button carries the film in its tag only while updateViews finds a trailer
        // token; otherwise the tag is null and the presenter receives null.
        buttonPlayTrailer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                TvodFilm tvodFilm = (TvodFilm) view.getTag();
                presenter.trackFilmClick(tvodFilm);
            }
        });
        // The play icon shares the rental listener, and updateViews sets or clears its tag.
        iconPlayFilm.setOnClickListener(rentalClickListener);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                presenter.dismissDetails();
            }
        });
        // Toggles by comparing the current glyph. The plain bookmark glyph means the film is not
        // in the wishlist, so the tap adds it and switches to the remove glyph, and the reverse
        // otherwise. The glyph changes at once, before the wishlist store reports back.
        buttonWishlist.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (buttonWishlist.getText().equals(getString(R.string.ic_z_bookmark))) {
                    presenter.addToWishlist();
                    buttonWishlist.setText(R.string.ic_z_bookmark_remove);
                } else {
                    presenter.removeFromWishlist();
                    buttonWishlist.setText(R.string.ic_z_bookmark);
                }
            }
        });
        // The poster gets its transition name from the same helper call the carousel teaser uses
        // for its image.
        if (versionHelper.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            poster.setTransitionName(tvodHelper.getTransitionName(film));
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setView runs before loadFilm so any View callback the load triggers reaches this
        // fragment.
        presenter.setView(this);
        presenter.loadFilm(film, sessionId);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_tvod_detail;
    }

    @Override public void onStart() {
        super.onStart();
        // The wishlist listener is held only between onStart and onStop.
        wishlistManager.setListener(this);
    }

    @Override public void onStop() {
        super.onStop();
        presenter.onPause();
        wishlistManager.removeListener();
    }

    @Override public void onDetach() {
        super.onDetach();
        // Clears the presenter's view so the presenter stops calling into this fragment after it
        // leaves its activity.
        presenter.setView((TvodDetailsContract.View) null);
    }

    @Override public int getTitleResId() {
        return R.string.tvod;
    }

    @Override public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.tvodScreen;
    }

    /**
     * Any wishlist change redraws the whole screen, which also resets the bookmark glyph from the
     * store's ids.
     */
    @Override public void onWishlistChanged() {
        updateViews();
    }

    /**
     * Rebuilds the screen from film, rentals and sessionId after each change to them, so every
     * branch both sets and clears the view state it owns.
     */
    private void updateViews() {
        if (film == null) {
            return;
        }
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(film.title);

        buttonPlayTrailer.setEnabled(true);
        // A rental counts only with a non-blank session id. The poster and play icon then carry it
        // as their tag, the rent and wishlist buttons hide, and the progress bar shows the
        // helper's rental progress.
        TvodFilmRental rental = tvodHelper.findRental(film, rentals);
        if (rental != null && !stringUtils.isBlank(sessionId)) {
            iconPlayFilm.setTag(rental);
            iconPlayFilm.setVisibility(View.VISIBLE);
            poster.setTag(rental);
            poster.setOnClickListener(rentalClickListener);
            buttonRent.setVisibility(View.GONE);
            buttonWishlist.setVisibility(View.GONE);
            progressBar.setProgress(tvodHelper.getRentalProgress(rental));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            iconPlayFilm.setTag(null);
            iconPlayFilm.setVisibility(View.GONE);
            buttonWishlist.setVisibility(View.VISIBLE);
            poster.setTag(null);
            poster.setOnClickListener(null);
            // Renting needs at least one video. The rent text becomes the rent-from string with
            // the lowest price label, and keeps its previous text when that label is empty.
            if (film.videos != null && !film.videos.isEmpty()) {
                buttonRent.setVisibility(View.VISIBLE);
                String label = tvodHelper.getLowestPriceLabel(film);
                if (!TextUtils.isEmpty(label)) {
                    buttonRent.setText(getString(R.string.tvod_rent_from, label));
                }
            } else {
                buttonRent.setVisibility(View.GONE);
            }
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }

        // A trailer counts only with a non-blank token.
        TvodTrailer trailer = film.getTrailer();
        if (trailer == null || stringUtils.isBlank(trailer.token)) {
            buttonPlayTrailer.setVisibility(View.GONE);
            buttonPlayTrailer.setTag(null);
        } else {
            buttonPlayTrailer.setVisibility(View.VISIBLE);
            buttonPlayTrailer.setTag(film);
        }
        // Stars are parsed from a string, e.g. "3.5" gives a rating of 3.5; with no rating the bar
        // keeps whatever visibility it had.
        if (film.homediaReviewRating != null && film.homediaReviewRating.stars != null && !film.homediaReviewRating.stars.isEmpty()) {
            ratingStarsView.setRating(Float.parseFloat(film.homediaReviewRating.stars));
            ratingStarsView.setVisibility(View.VISIBLE);
        }
        // The wishlist click handler reads this glyph back to decide between add and remove.
        if (wishlistManager.getWishlistIds().contains(film.id)) {
            buttonWishlist.setText(R.string.ic_z_bookmark_remove);
        } else {
            buttonWishlist.setText(R.string.ic_z_bookmark);
        }
        // The pager adapter is refilled and reattached on every call, and then the tab strip is
        // rebound to the pager.
        pagerAdapter.setDescription(film.description);
        pagerAdapter.setCredits(tvodHelper.getCredits(film));
        String metadata = tvodHelper.formatMetadata(film);
        pagerAdapter.setYearAndCategories(metadata);
        detailsPager.setAdapter(pagerAdapter);
        detailsPagerTabs.setViewPager(detailsPager);
        detailsPagerTabs.setDistributeEvenly(true);

        // The images are only requested once; later updates just report the content as ready
        String imageUrl = tvodHelper.buildImageUrl(configuration.getImageBaseUrl(), film);
        // A blank URL also takes the else branch, so the host hears that content is ready without
        // any image request. The first request loads the same URL twice: once through a box-blur
        // postprocessor for the upper container and once unchanged for the poster.
        if (!imageLoaded && !stringUtils.isBlank(imageUrl)) {
            ImageRequest blurRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(25)).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(blurRequest).setControllerListener(imageListener).build();
            upperContainer.setController(controller);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource((Uri.parse(imageUrl))).build();
            AbstractDraweeController normalController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setControllerListener(imageListener).build();
            poster.setController(normalController);
            imageLoaded = true;
        } else {
            host.onContentReady();
        }
    }

    /**
     * Removes any dialog under the shared tag in a transaction put on the back stack. It then
     * shows the new dialog under that tag with this fragment as target, so the dialog's result
     * comes back through onActivityResult with the given request code.
     */
    private void showDialog(DialogFragment dialog, int requestCode) {
        FragmentManager supportFragmentManager = getFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment previousDialog = supportFragmentManager.findFragmentByTag(ZTVOD_DIALOG);
        if (previousDialog != null) {
            transaction.remove(previousDialog);
        }

        transaction.addToBackStack((String) null);
        transaction.commit();
        dialog.setTargetFragment(this, requestCode);
        dialog.show(supportFragmentManager, ZTVOD_DIALOG);
    }

    /**
     * Other request codes are ignored. On OK the chosen video is read from the "tvod_video" extra
     * and, when present, goes to presenter.playVideo for the rent dialog or presenter.rentFilm for
     * the video dialog. On cancel the dialog under the shared tag is dismissed.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RENT_DIALOG_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    TvodVideo selectedVideo = data.getParcelableExtra("tvod_video");
                    if (selectedVideo != null) {
                        presenter.playVideo(selectedVideo);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    dismissDialog();
                }
                break;
            case VIDEO_DIALOG_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    TvodVideo selectedVideo = data.getParcelableExtra("tvod_video");
                    if (selectedVideo != null) {
                        presenter.rentFilm(selectedVideo);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    dismissDialog();
                }
                break;
        }
    }

    @Override public void showFilm(TvodFilm film) {
        this.film = film;
        updateViews();
    }

    @Override public void showRentals(List<TvodFilmRental> rentals) {
        this.rentals = rentals;
        updateViews();
    }

    @Override public void addRental(TvodFilmRental rental) {
        // Appends to the list last given to showRentals, or to the initial empty list.
        rentals.add(rental);
        updateViews();
    }

    @Override public void showRentDialog() {
        showDialog(TvodRentalDialog.newInstance(film), RENT_DIALOG_REQUEST_CODE);
    }

    @Override public void showVideoDialog(TvodVideo video) {
        showDialog(TvodRentalDialog.newInstanceWithVideo(film, video), VIDEO_DIALOG_REQUEST_CODE);
    }

    /**
     * Does nothing when no fragment holds the dialog tag; the cast throws if something other than
     * a DialogFragment holds it.
     */
    @Override public void dismissDialog() {
        Fragment previousDialog = getFragmentManager().findFragmentByTag(ZTVOD_DIALOG);
        if (previousDialog != null) {
            ((DialogFragment) previousDialog).dismiss();
        }
    }

    @Override public void close() {
        closeOverlay();
    }

    /**
     * Sends an Intent carrying only the refresh action through the base class's dispatchIntent.
     */
    @Override public void refreshRentals() {
        dispatchIntent(new Intent("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS"));
    }

    /**
     * Both play methods wrap their arguments in watch parameters and leave starting playback to
     * the host.
     */
    @Override public void playRental(String referrer, TvodFilmRental rental, Tracking.TrackingObject tracking) {
        host.startWatch(new FilmTvodWatchIntentParams(referrer, rental, tracking, -1L));
    }

    @Override public void playTrailer(String referrer, TvodFilm film, Tracking.TrackingObject tracking) {
        host.startWatch(new TrailerTvodWatchIntentParams(referrer, film, tracking, -1L));
    }

    @Override protected boolean showsBackButton() {
        return false;
    }

    /**
     * Implemented by the activity that holds this fragment, as onAttach requires.
     */
    public interface Host {
        void startWatch(WatchIntentParams params);

        void onContentReady();
    }
}
