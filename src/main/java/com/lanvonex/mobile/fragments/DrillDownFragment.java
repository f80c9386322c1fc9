/*
 * Shows one teaser collection as a paged grid and sends item clicks and title changes to the
 * hosting activity through OnFragmentInteractionListener. Pages come from SessionService as the
 * user scrolls. The adapter's scroll offset is shared by the scroll listener and loadNextPage. A
 * collection passed only by id gets its title details from the first page response. When a TVOD
 * provider id is set, rentals are fetched on start and on a refresh broadcast, and the channel
 * loader is skipped. Otherwise that loader supplies channel data, keyed by cid, to the adapter for
 * teaser images.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.verticalview.SpacingItemDecoration;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.AvailableChannelsLoader;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.GridAutofitLayoutManager;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.adapter.CarouselAdapter;
import com.lanvonex.mobile.adapter.CarouselAdapterFactory;
import com.lanvonex.mobile.adapter.HubAdapter;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.models.TeaserCollection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DrillDownFragment extends BaseDrawerFragment implements
        LoaderManager.LoaderCallbacks<List<ChannelData>>, CarouselAdapter.CarouselListener, HubAdapter.Listener {

    private static final String TAG = DrillDownFragment.class.getSimpleName();
    private CarouselAdapter adapter;
    /**
     * Rebuilt from each non-empty loader result, keyed by channel cid, and handed to the adapter
     * as a whole.
     */
    private Map<String, ChannelData> teasersById = new HashMap<>();
    /**
     * Read from the session in onCreate; while it is null or empty, loadNextPage returns at once
     * and no pages are fetched.
     */
    private String powerGuideHash = null;
    /**
     * Set only when the arguments mark a TVOD collection. When non-empty, it selects the wider
     * item width, skips the channel loader and enables rental fetches.
     */
    private String tvodRentalsId = null;
    /**
     * Last orientation applied to the layout; onConfigurationChanged compares against it so
     * repeated reports of the same orientation do nothing.
     */
    private int orientation;

    /**
     * Set in onAttach and cleared in onDetach; callbacks that test it for null do nothing while
     * the fragment is detached.
     */
    private OnFragmentInteractionListener listener;
    private TeaserCollection collection;
    @BindView(R.id.hightlights_drill_down)
    RecyclerView recyclerView;
    @Inject
    SessionService zapiService;
    @Inject
    AnalyticsTracker trackingHelper;
    @Inject
    ChannelCursorMapper provider;
    @Inject
    TeaserTracking trackingFactory;
    @Inject
    SessionPrefs sessionManager;
    @Inject
    CarouselAdapterFactory adapterFactory;
    GridAutofitLayoutManager layoutManager;

    /**
     * Stores the whole collection, which onCreate prefers over an id, so its title and paging
     * values arrive ready.
     */
    public static DrillDownFragment newInstance(TeaserCollection collection, boolean isPartOfTvodCollection, String trackingReferenceLabel) {
        DrillDownFragment fragment = new DrillDownFragment();
        Bundle args = new Bundle();
        args.putParcelable("teaser_collection", collection);
        args.putBoolean("teaser_collection_is_tvod", isPartOfTvodCollection);
        args.putString("tracking_reference_label", trackingReferenceLabel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the id and forces the TVOD flag off. onCreate builds a TeaserCollection from
     * that id, and its title stays empty until the first page response fills it.
     */
    public static DrillDownFragment newInstanceById(String collectionId, String trackingReferenceLabel) {
        DrillDownFragment fragment = new DrillDownFragment();
        Bundle args = new Bundle();
        args.putString("teaser_collection_id", collectionId);
        args.putBoolean("teaser_collection_is_tvod", false);
        args.putString("tracking_reference_label", trackingReferenceLabel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(MobileComponent mobileComponent) {
        mobileComponent.inject(this);
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        // A refresh broadcast refetches rentals; refreshRentals itself returns early when no
        // provider id is set.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS".equals(intent.getAction())) {
                    refreshRentals();
                }
            }
        };
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no session the hash stays null, so this fragment never requests pages.
        SessionInfo sessionInfo = sessionManager.getSession();
        powerGuideHash = sessionInfo != null ? sessionInfo.getPowerGuideHash() : null;

        Parcelable parcelable = getArguments().getParcelable("teaser_collection");
        if (parcelable != null) {
            collection = ((TeaserCollection) parcelable);
        } else {
            String collectionId = getArguments().getString("teaser_collection_id");
            collection = new TeaserCollection(collectionId, 10, 1);
        }
        int tvodProvidersCount = 0;
        // The provider count passed to the factory is always zero here.
        adapter = adapterFactory.create(this, collection.getId(), tvodProvidersCount);
        adapter.setCompact(true);
        // The adapter already exists at this point, so the first page can be stored before the
        // RecyclerView is created and attached to it.
        loadNextPage();
        // This must run in onCreate, because onCreateView and onActivityCreated both read
        // tvodRentalsId.
        if (getArguments().getBoolean("teaser_collection_is_tvod")) {
            tvodRentalsId = sessionManager.getFirstTvodProvider();
        }
        String trackingReferenceLabel = getArguments().getString("tracking_reference_label", null);
        Tracking.TrackingObject trackingObject = trackingFactory.createSectionTracking(true, collection.getId());
        trackingHelper.trackEvent(null, null, Tracking.Category.openPageCategory, trackingObject, trackingReferenceLabel);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drill_down, container, false);
        ButterKnife.bind(this, view);

        // Captured here for the layout manager and as the baseline for onConfigurationChanged.
        orientation = getResources().getConfiguration().orientation;

        int spacing = getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding);
        // The cell size passed to the layout manager is spacing plus item width; for example, 8 px
        // spacing and a 100 px width give 108 px.
        if (!TextUtils.isEmpty(tvodRentalsId)) {
            int width = getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_tvod_width);
            layoutManager = new GridAutofitLayoutManager(getActivity(), spacing + width, orientation);
        } else {
            int width = getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_width);
            layoutManager = new GridAutofitLayoutManager(getActivity(), spacing + width, orientation);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        recyclerView.setAdapter(adapter);

        // Only works when the layout manager is a LinearLayoutManager; otherwise onScrolled
        // returns at once and scrolling loads no further pages.
        class InfiniteScrollListener extends RecyclerView.OnScrollListener {
            private int lastItemPosition = 0;
            private LinearLayoutManager linearLayoutManager;

            InfiniteScrollListener(RecyclerView.LayoutManager layoutManager) {
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (linearLayoutManager == null) {
                    return;
                }

                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                // Positions below the furthest one reached are ignored, so scrolling back up never
                // requests pages.
                if (lastVisibleItemPosition < this.lastItemPosition) {
                    return;
                }
                // Worked case: offset 10 and last visible item 7. Since 7 > 10 - 4, a page is
                // requested and the offset becomes 20 at once. The loop then stops unless 20 is
                // still below getItemCount and 7 is above 16.
                this.lastItemPosition = lastVisibleItemPosition;
                int scrollOffset = adapter.getScrollOffset();

                // Keep requesting pages while the last visible item is within four items of the requested end.
                while (scrollOffset < adapter.getItemCount()
                        && this.lastItemPosition > scrollOffset - 4) {
                    loadNextPage();
                    scrollOffset = adapter.getScrollOffset();
                }
            }
        }

        recyclerView.addOnScrollListener(new InfiniteScrollListener(layoutManager));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Channel data for teaser images is loaded only for non-TVOD collections; the TVOD path
        // relies on rentals instead.
        if (TextUtils.isEmpty(tvodRentalsId)) {
            getLoaderManager().initLoader(0, null, this);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, or attaching fails with a
        // ClassCastException naming that context.
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart()");
        trackingHelper.trackScreen(Tracking.Screen.drilldownScreen, collection.getId());
        // Runs on every start, so returning to the screen picks up rental changes made elsewhere.
        refreshRentals();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume()");
        // Runs after onAttach, so updateTitle finds the listener set.
        updateTitle();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.string.highlights;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.drilldownScreen;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change re-lays the grid and rebuilds the title, because the
        // title includes the provider name only in landscape.
        if (newConfig.orientation == orientation) {
            return;
        }
        Logger.debug(TAG, "onConfigurationChanged");
        this.orientation = newConfig.orientation;
        layoutManager.setOrientationMode(orientation);
        updateTitle();
    }

    @Override
    public Loader<List<ChannelData>> onCreateLoader(int id, Bundle args) {
        // Only loader id 0 is known; any other id gets null.
        if (id == 0) {
            return new AvailableChannelsLoader(getActivity(), provider, false, ChannelRepository.ALL_AVAILABILITIES);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<ChannelData>> payload, List<ChannelData> channels) {
        // A null or empty result leaves the previous map and adapter images in place.
        if (payload.getId() == 0 && channels != null && !channels.isEmpty()) {
            teasersById.clear();
            for (ChannelData channel : channels) {
                teasersById.put(channel.getCid(), channel);
            }
            adapter.setTeaserImages(teasersById);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ChannelData>> payload) {
        if (payload.getId() == 0) {
            // The adapter gets a fresh empty map rather than the cleared field map.
            adapter.setTeaserImages(new HashMap<String, ChannelData>());
        }
    }

    /**
     * Called from onCreate and from the scroll listener. Each call moves the shared offset by one
     * page before any response arrives.
     */
    public void loadNextPage() {
        if (TextUtils.isEmpty(powerGuideHash)) {
            return;
        }
        // The page index is derived from the offset before it advances, so with perPage 10 and
        // offset 20 this requests page 2 and moves the offset to 30. Advancing the offset before
        // the response arrives keeps the scroll listener's loop from asking for the same page
        // twice; a page that fails moves it back, so the next scroll asks for that page again.
        int page = adapter.getScrollOffset() / collection.getPerPage();
        adapter.addScrollOffset(collection.getPerPage());
        Logger.debug(TAG, "Requesting page " + page + " for collection " + collection.getId());
        zapiService.fetchTeasers(collection.getId(), page, collection.getPerPage(),
                new ResponseCallback<TeaserCollectionResponse>() {
                    @Override
                    public void onSuccess(TeaserCollectionResponse response) {
                        adapter.setTeasers(response.getTeasers());
                        adapter.onPageSelected(response.getTeaserTotal());
                        // Only the first response that finds the title empty copies collection
                        // details from the server and refreshes the title, unless the fragment was
                        // detached meanwhile; later pages leave the collection untouched.
                        if (TextUtils.isEmpty(collection.getTitle())) {
                            collection.updateFromTeaserCollectionResponse(response);
                            if (listener != null) {
                                updateTitle();
                            }
                        }
                    }

                    @Override
                    public void onError(ZapiException e) {
                        Logger.error(TAG, e);
                        adapter.addScrollOffset(-collection.getPerPage());
                    }
                });
    }

    /**
     * In landscape with a provider name, provider "A" and title "B" give "A: B"; otherwise only
     * the title is sent. The listener is used without a null check, so callers must ensure the
     * fragment is attached.
     */
    private void updateTitle() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !TextUtils.isEmpty(collection.getProviderName())) {
            listener.onTitleChanged(collection.getProviderName() + ": " + collection.getTitle());
        } else {
            listener.onTitleChanged(collection.getTitle());
        }
    }

    @Override
    public void onCollectionUpdated(TeaserCollection collection, String trackingReferenceLabel) {
    }

    /**
     * Does nothing without a provider id. Errors are dropped, so the adapter keeps whatever
     * rentals it last received.
     */
    public void refreshRentals() {
        if (TextUtils.isEmpty(tvodRentalsId)) {
            return;
        }
        zapiService.fetchTvodRentals(tvodRentalsId, new ResponseCallback<TvodRentalsResponse>() {

            @Override
            public void onSuccess(TvodRentalsResponse response) {
                if (adapter != null) {
                    adapter.setTvodRentals(response.getRentals());
                }
            }

            @Override
            public void onError(ZapiException e) {
            }
        });
    }

    /**
     * These three forward without a null check, so they assume the fragment is attached.
     */
    @Override
    public void openProgram(ProgramInfo programInfo, List<View> sharedView, Tracking.TrackingObject trackingObject) {
        listener.openProgramInfo(programInfo, sharedView, trackingObject);
    }

    @Override
    public void openAvodVideo(AvodVideo avodVideo, List<View> sharedElements, Tracking.TrackingObject trackingObject) {
        listener.openAvodVideo(avodVideo, sharedElements, trackingObject);
    }

    @Override
    public void openTvodFilm(TvodFilm tvodFilm, List<View> sharedElements, Tracking.TrackingObject trackingObject) {
        listener.openTvodFilm(tvodFilm, sharedElements, trackingObject);
    }

    /**
     * Calls the listener's onReminderAdded for an added reminder.
     */
    @Override
    public void onReminderAdded(String programId, String trackingData) {
        listener.onReminderAdded(programId, trackingData);
    }

    /**
     * Calls the listener's onReminderRemoved for a removed reminder.
     */
    @Override
    public void onReminderRemoved(String programId, String trackingData) {
        listener.onReminderRemoved(programId, trackingData);
    }

    @Override
    public void onTrackingUpdate(String trackingReference, String trackingData) {
        // nothing done
    }

    /**
     * From here on, each callback checks the listener first, so clicks arriving after onDetach are
     * dropped.
     */
    @Override
    public void openProgramDetails(ProgramInfo programInfo, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openProgramDetails(programInfo, trackingObject);
        }
    }

    @Override
    public void openAvodDetails(AvodVideo avodVideo, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openAvodDetails(avodVideo, trackingObject);
        }
    }

    @Override
    public void openItem(ChannelData channelData, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openItem(channelData, trackingObject);
        }
    }

    @Override
    public void onRentalClicked(String title, TvodFilmRental rental, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openRental(title, rental, trackingObject);
        }
    }

    @Override
    public void showInfo(String title) {
        if (listener != null) {
            listener.showInfo(title);
        }
    }


    /**
     * Contract the host activity must meet: title and content-click callbacks, plus the detail,
     * rental, reminder, item and info calls this fragment forwards.
     */
    public interface OnFragmentInteractionListener extends TitleListener, ContentClickListener {
        void openAvodDetails(AvodVideo avodVideo, Tracking.TrackingObject trackingObject);

        void openProgramDetails(ProgramInfo programInfo, Tracking.TrackingObject trackingObject);

        void openRental(String title, TvodFilmRental rental, Tracking.TrackingObject trackingObject);

        void onReminderAdded(String programId, String trackingData);

        void onReminderRemoved(String programId, String trackingData);

        void openItem(ChannelData channelData, Tracking.TrackingObject trackingObject);

        void showInfo(String title);
    }

}
