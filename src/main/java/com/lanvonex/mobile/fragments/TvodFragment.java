/*
 * Hosts the TVOD screen: a tabbed pager, plus loading of the user's rentals and watch list for the
 * session's first TVOD provider. Every onStart and every refresh-rentals broadcast received start
 * a rentals load. The result is stored in the rentals field, exposed through getRentals, and sent
 * out again as an update broadcast. The watch list loads on onStart and is handed to the wishlist
 * store. Film requests from pages are forwarded to the host context as a ContentClickListener.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.adapter.TvodPagerAdapter;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.wishlist.WishlistStore;

import java.util.ArrayList;
import java.util.List;

public class TvodFragment extends BaseDrawerFragment
        implements HubFragment.TvodFilmHost, TvodMyRentalsFragment.RentalsCallbacks {

    private static final String TAG = TvodFragment.class.getSimpleName();
    private WishlistStore wishlistAdapter;
    private TvodPagerAdapter pagerAdapter;

    /**
     * These are filled by injectComponent through the mobile component.
     */
    SessionService tvodService;
    SessionPrefs sessionStore;
    DateFormatProvider tvodProvider;
    DialogHelper accountProvider;
    private ContentClickListener playbackLauncher;

    @BindView(R.id.tvod_pager)
    ViewPager mTvodPager;
    @BindView(R.id.tvod_pager_tabs)
    SlidingTabLayout mTvodTabs;

    /**
     * Each flag allows only one request of its kind at a time. Both flags are cleared in the
     * success and error callbacks, so a failed request does not block later loads.
     */
    private boolean wishlistLoading = false;
    private boolean rentalsLoading = false;

    /**
     * Starts empty, so getRentals returns an empty list before the first successful load. Each
     * success replaces the list rather than merging into it.
     */
    private List<TvodFilmRental> rentals = new ArrayList<>();

    public TvodFragment() {
        // Required empty public constructor
    }

    public static BaseDrawerFragment newInstance() {
        return new TvodFragment();
    }

    @Override
    protected void injectComponent(final MobileComponent component) {
        component.inject(this);
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // The action checked here is the same one the intent filter below registers for.
                if ("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS".equals(intent.getAction())) {
                    loadRentals();
                }
            }
        };
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS");
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host context must implement ContentClickListener, which showFilm forwards to;
        // otherwise this cast throws.
        playbackLauncher = (ContentClickListener) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        // The adapters are created once per fragment instance, so a recreated view reuses the same
        // pager adapter. tvodProvider must already be injected at this point.
        wishlistAdapter = new WishlistStore(getContext());
        pagerAdapter = new TvodPagerAdapter(getContext(), getChildFragmentManager(), tvodProvider);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        final View view = inflater.inflate(R.layout.fragment_tvod, container, false);
        ButterKnife.bind(this, view);

        mTvodTabs.setDistributeEvenly(true);
        mTvodTabs.setWithUnderline(false);
        mTvodTabs.setTabResources(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        mTvodPager.setAdapter(pagerAdapter);

        mTvodTabs.setViewPager(mTvodPager);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.debug(TAG, "onStart");

        // Both loads run on every start. While a request is still pending, the loading flag turns
        // a repeat call into a no-op.
        loadRentals();
        loadWatchList();
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.TVOD;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.tvodScreen;
    }

    @Override
    public boolean shouldShowDrawer() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.tvod;
    }

    //region Tvod Rentals/Wishlist

    private void loadRentals() {
        // Only the first provider is used. When it is null or empty, nothing is requested and the
        // flag is left unchanged.
        final String tvodProvider = sessionStore.getFirstTvodProvider();
        if (TextUtils.isEmpty(tvodProvider) || rentalsLoading) {
            return;
        }
        rentalsLoading = true;

        tvodService.fetchTvodRentals(tvodProvider, new ResponseCallback<TvodRentalsResponse>() {
            @Override
            public void onSuccess(final TvodRentalsResponse response) {
                // Stores the new list for getRentals, then broadcasts a copy of it.
                rentals = response.getRentals();
                broadcastRentals(rentals);
                rentalsLoading = false;
            }

            @Override
            public void onError(final ZapiException exception) {
                rentalsLoading = false;
            }
        });
    }

    private void loadWatchList() {
        final String tvodProvider = sessionStore.getFirstTvodProvider();
        if (TextUtils.isEmpty(tvodProvider) || wishlistLoading) {
            return;
        }
        wishlistLoading = true;

        tvodService.fetchWatchList(tvodProvider, new ResponseCallback<WatchListResponse>() {
            @Override
            public void onSuccess(final WatchListResponse response) {
                final List<TvodFilm> films = response.getTvodWishlistFilms();
                // The flag is cleared only after the films have been handed to the store.
                wishlistAdapter.saveWishlist(films);
                wishlistLoading = false;
            }

            @Override
            public void onError(final ZapiException exception) {
                wishlistLoading = false;
            }
        });
    }

    private void broadcastRentals(final List<TvodFilmRental> rentals) {
        final Intent intent = new Intent("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE");
        // The list is copied into a new ArrayList because the extra requires that type, whatever
        // list type the response returned.
        intent.putParcelableArrayListExtra("com.lanvonex.player.service.extra.TVOD_RENTALS", new ArrayList<>(rentals));
        sendBroadcast(intent);
    }

    //endregion

    //region TvodFilmHost

    @Override
    public void showFilm(final TvodFilm film, final List<View> fromViews, final Tracking.TrackingObject trackingObject) {
        playbackLauncher.openTvodFilm(film, fromViews, trackingObject);
    }

    //endregion

    //region RentalsCallbacks

    @Override
    public void browseFilms() {
        // Switches to the first page only when the pager is bound and its adapter has at least one
        // page. Before onCreateView, or with no pages, nothing happens.
        if (mTvodPager != null && mTvodPager.getAdapter() != null && mTvodPager.getAdapter().getCount() > 0) {
            mTvodPager.setCurrentItem(0);
        }
    }

    @Override
    public List<TvodFilmRental> getRentals() {
        return rentals;
    }

    //endregion
}
