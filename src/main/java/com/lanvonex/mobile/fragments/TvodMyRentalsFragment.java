/*
 * Drawer screen that shows rented TVOD films in a grid, followed by the wishlist films that are
 * not already rented. Rentals come from the parent fragment through RentalsCallbacks, and wishlist
 * films come from a WishlistStore. reloadRentals merges the two lists, builds teasers and swaps a
 * freshly built CarouselAdapter into the RecyclerView. A reload happens on resume, on the
 * rentals-update broadcast and on wishlist changes, and wishlist changes are delivered only
 * between onStart and onStop. The host context must implement RentalClickListener.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.SpacingDecoration;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.GridAutofitLayoutManager;
import com.lanvonex.mobile.adapter.CarouselAdapter;
import com.lanvonex.mobile.adapter.CarouselAdapterFactory;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.wishlist.WishlistStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Drawer fragment listing the rented TVOD films, followed by the remaining wishlist films.
 */
public class TvodMyRentalsFragment extends BaseDrawerFragment implements CarouselAdapter.CarouselListener,
        WishlistStore.Listener {
    private static final String TAG = TvodMyRentalsFragment.class.getSimpleName();
    /**
     * Nothing in this class assigns this field, but createAdapter dereferences it, so it must be
     * non-null by the time onCreate runs.
     */
    CarouselAdapterFactory teaserAdapter;
    @BindView(R.id.tvod_my_rentals_container)
    LinearLayout rentalsContainer;
    @BindView(R.id.tvod_my_rentals_empty)
    View rentalsEmptyView;
    @BindView(R.id.tvod_my_rentals_empty_text)
    TextView rentalsEmptyTextView;
    @BindView(R.id.tvod_my_movies_recycler_view)
    RecyclerView recyclerView;
    private WishlistStore rentalsPresenter;
    private int orientation;
    private GridAutofitLayoutManager layoutManager;
    private RentalsCallbacks rentalsCallbacks;
    private Context context;
    private CarouselAdapter rentalsAdapter;
    private RentalClickListener rentalClickListener;
    /**
     * Ids of the films currently rented. The set is rebuilt on every reload and used to drop
     * wishlist films that are already rented.
     */
    private final Set<Long> rentalIds = new HashSet<>();

    public static BaseDrawerFragment newInstance() {
        return new TvodMyRentalsFragment();
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the rentals-update action triggers a reload; any other action that reaches
                // this receiver is ignored.
                if ("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE".equals(intent.getAction())) {
                    reloadRentals();
                }
            }
        };
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The cast throws ClassCastException if the given fragment does not implement
        // RentalsCallbacks. onCreate passes the parent fragment here, so the parent must implement
        // it.
        rentalsCallbacks = (RentalsCallbacks) childFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Rental clicks later go to this context, so it must implement RentalClickListener or the
        // cast throws.
        rentalClickListener = (RentalClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        // Attach the parent fragment as the rentals callbacks
        onAttachFragment(getParentFragment());
        // WishlistStore is built with the context stored in onAttach, which runs before onCreate.
        rentalsPresenter = new WishlistStore(context);

        // An adapter exists from onCreate onward so that onCreateView can attach it. reloadRentals
        // later replaces it with a new one.
        rentalsAdapter = createAdapter();
        rentalsAdapter.setCompact(true);
    }

    private CarouselAdapter createAdapter() {
        // Every adapter is built with the same arguments, with this fragment as its listener. This
        // makes each new adapter a like-for-like replacement for the old one.
        return teaserAdapter.create(this, "my_movies", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tvod_my_rentals, container, false);
        ButterKnife.bind(this, v);

        // The orientation is recorded so that onConfigurationChanged can tell whether the grid
        // mode must change.
        orientation = getResources().getConfiguration().orientation;
        int spacing = getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding);
        // Each column is the TVOD item width plus one padding step. For example, 100px plus 8px
        // gives 108px columns.
        int columnWidth = getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_tvod_width) + spacing;
        layoutManager = new GridAutofitLayoutManager(getActivity(), columnWidth, orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(spacing, false));
        recyclerView.setAdapter(rentalsAdapter);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Wishlist callbacks are registered here and removed in onStop, so they arrive only while
        // the fragment is started.
        rentalsPresenter.setListener(this);
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.TVOD;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");

        // The list is rebuilt on every resume, so rentals and wishlist are fresh each time the
        // page returns.
        reloadRentals();
    }

    @Override
    public void onStop() {
        super.onStop();

        rentalsPresenter.removeListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change updates the grid; other configuration changes leave it as
        // it is.
        if (newConfig.orientation != orientation) {
            Logger.debug(TAG, "onConfigurationChanged");

            layoutManager.setOrientationMode(newConfig.orientation);
            orientation = newConfig.orientation;
        }
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.tvodScreen;
    }

    @Override
    public int getTitleResId() {
        return R.string.tvod_my_movies;
    }

    /**
     * All teasers built in this class are TVOD_FILM, so the open callbacks for other item types do
     * nothing.
     */
    @Override
    public void openItem(ChannelData item, Tracking.TrackingObject trackingObject) {
    }

    @Override
    public void openProgramDetails(ProgramInfo program, Tracking.TrackingObject trackingObject) {
    }

    @Override
    public void openProgram(ProgramInfo program, List<View> sharedElementViews, Tracking.TrackingObject trackingObject) {
    }

    @Override
    public void openTvodFilm(TvodFilm tvodFilm, List<View> sharedElementViews, Tracking.TrackingObject trackingObject) {
        // Film navigation is delegated to the parent fragment.
        rentalsCallbacks.showFilm(tvodFilm, sharedElementViews, trackingObject);
    }


    @Override
    public void openAvodVideo(AvodVideo avodVideo, List<View> sharedElementViews, Tracking.TrackingObject trackingObject) {
    }

    @Override
    public void openAvodDetails(AvodVideo avodVideo, Tracking.TrackingObject trackingObject) {
    }

    public void reloadRentals() {
        // Rentals are fetched from the parent on every call, which requires rentalsCallbacks to
        // have been set in onCreate.
        List<TvodFilmRental> rentals = rentalsCallbacks.getRentals();

        // Clearing first stops films that are no longer rented from hiding their wishlist entries.
        rentalIds.clear();
        for (TvodFilmRental rental : rentals) {
            rentalIds.add(rental.film.id);
        }

        // A new adapter is built on every reload instead of changing the current one, and it is
        // swapped in below.
        rentalsAdapter = createAdapter();
        rentalsAdapter.setCompact(true);
        rentalsAdapter.setTvodRentals(rentals);

        // Rented films first, then wishlist films that are not rented
        final List<TvodFilm> films = new ArrayList<>();
        films.addAll(toFilms(rentals));

        // Example: rentals for films 1 and 2 plus a wishlist of 2 and 3 give the list 1, 2, 3.
        // Film 2 appears once, in the rented section.
        for (TvodFilm tvodFilm : rentalsPresenter.loadWishlist()) {
            if (!rentalIds.contains(tvodFilm.id)) {
                films.add(tvodFilm);
            }
        }

        // Receives the total number of films about to be shown.
        rentalsAdapter.onPageSelected(films.size());

        final List<Teaser> teasers = new ArrayList<>(films.size());
        for (TvodFilm tvodFilm : films) {
            // The film id is passed in its decimal string form, so id 42 becomes "42".
            teasers.add(new Teaser(TeasableType.TVOD_FILM, tvodFilm.imageToken, null,
                    Long.toString(tvodFilm.id), null, tvodFilm.title, tvodFilm, false, null));
        }

        rentalsAdapter.setTeasers(teasers);
        // Passing false keeps the existing item views for reuse by the new adapter. Both adapters
        // come from createAdapter, so they share view types.
        recyclerView.swapAdapter(rentalsAdapter, false);

        // This must follow the swap, because the empty check reads the RecyclerView's current
        // adapter.
        updateEmptyState();
    }

    /**
     * Keeps the order of the rentals; the result forms the rented section of the list.
     */
    public List<TvodFilm> toFilms(List<TvodFilmRental> rentals) {
        List<TvodFilm> films = new ArrayList<>();

        for (TvodFilmRental rental : rentals) {
            films.add(rental.film);
        }

        return films;
    }

    private void updateEmptyState() {
        // A missing adapter or zero items shows the empty view. The message is formatted with the
        // all-movies and add-to-wishlist strings.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
            rentalsEmptyTextView.setText(getString(R.string.tvod_empty_rentals_text,
                    getString(R.string.tvod_all_movies), getString(R.string.tvod_add_to_wishlist)));
            rentalsEmptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rentalsEmptyView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvod_browse_films)
    public void onBrowseFilmsClicked() {
        // rentalsCallbacks is null when there was no parent fragment, and then the click does
        // nothing.
        if (rentalsCallbacks != null) {
            rentalsCallbacks.browseFilms();
        }
    }

    @Override
    public void showInfo(String infoMessage) {
        // Ignore
    }

    @Override
    public void onWishlistChanged() {
        // Any wishlist change rebuilds the whole list, because wishlist films are filtered against
        // the rentals.
        reloadRentals();
    }

    @Override
    public void onRentalClicked(String titleId, TvodFilmRental elementData, Tracking.TrackingObject trackingObject) {
        // Rental clicks go to the host context, not to the parent fragment.
        rentalClickListener.onRentalClicked(titleId, elementData, trackingObject);
    }

    @Override
    public void onTrackingUpdate(String title, String trackingId) {
        // Ignore
    }

    @Override
    public void onReminderAdded(String eventId, String channelId) {
        // Ignore
    }

    @Override
    public void onReminderRemoved(String eventId, String reason) {
    }

    /**
     * Implemented by the parent fragment to supply the rentals and handle navigation
     */
    public interface RentalsCallbacks {
        /**
         * Called on every reload and iterated directly, so it must not return null.
         */
        List<TvodFilmRental> getRentals();

        void showFilm(TvodFilm tvodFilm, List<View> sharedElementViews, Tracking.TrackingObject trackingObject);

        void browseFilms();
    }

    /**
     * Implemented by the host context, which receives the rental clicks forwarded from the
     * carousel.
     */
    public interface RentalClickListener {
        void onRentalClicked(String titleId, TvodFilmRental tvodFilmRental,
                             Tracking.TrackingObject trackingObject);
    }
}
