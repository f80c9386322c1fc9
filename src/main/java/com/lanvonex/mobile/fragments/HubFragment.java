/*
 * Shows a vertical list of content carousels for one hub page, taking the page ID from the
 * arguments or, for hub types 1, 2, 4 and 5, from the current session. onCreate resolves the hub
 * type and page ID and configures the injected HubAdapter. onStart fetches the page when the
 * adapter is empty, and loadPage feeds its teaser-collection-link elements, provider info and
 * sponsored ad into the adapter and the root layout. A channel loader fills a cid-to-channel map
 * for the adapter, and broadcasts add ads and rental lists. Adapter callbacks go to the host
 * activity's HubListener or, for films, to a parent TvodFilmHost, and a session change that alters
 * the page ID triggers a fresh fetch.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.BindView;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.AvailableChannelsLoader;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PageElement;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.SponsoredTeasable;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.SponsoredHeaderContentType;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.PageResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.adapter.HubAdapter;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.models.TeaserCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hubType integer selects behaviour throughout: 1 maps to highlights and is the only type that
 * gets highlight ads, 2 to on-demand, 3 to a page given by ID, 4 to film rentals supplied by a
 * parent host, and 5 to recordings; 0 is rejected in onCreate.
 */
@SuppressWarnings("deprecation")
@Deprecated
public class HubFragment extends BaseDrawerFragment implements LoaderManager.LoaderCallbacks<List<ChannelData>>, SessionPrefs.SessionListener, HubAdapter.Listener {

    private final static String TAG = "HubFragment";

    @BindView(R.id.hub_carrousels)
    RecyclerView carrousels;

    @Inject
    SessionService pageService;

    @Inject
    HubAdapter adapter;

    @Inject
    SessionPrefs sessionManager;

    @Inject
    AnalyticsTracker tracker;

    @BindView(R.id.hub_root)
    LinearLayout hubRoot;

    @Inject
    ZapiService.ZapiServiceStarter adHighlightsController;

    @Inject
    ChannelCursorMapper channelCursorMapper;

    @Inject
    StringProvider pageTitleHelper;

    @Inject
    javax.inject.Provider<AdManager> adManagerProvider;

    @Inject
    TeaserTracking trackingObjectFactory;

    private com.google.android.gms.ads.doubleclick.PublisherAdView adView;

    /**
     * Implemented by a parent fragment, which onCreate records as filmHost. Hub type 4 uses it
     * both to open films and as its initial source of rentals in onViewCreated.
     */
    public interface TvodFilmHost {
        void showFilm(TvodFilm film, List<View> sharedViewList, Tracking.TrackingObject trackingObject);

        List<TvodFilmRental> getRentals();
    }

    private TvodFilmHost filmHost;

    /**
     * Comes from the arguments, then may be replaced by updatePublicId with the session's page ID
     * for the hub type; an empty value suppresses page fetches and sponsored ads.
     */
    private String pageId;
    private int hubType;
    /**
     * Set only by loadPage for hub type 3, so notifyPageTitle reports nothing for other types.
     */
    private String pageTitle;
    /**
     * Kept from the last loaded page so loadSponsoredAd can rebuild the ad on later starts and
     * orientation changes without refetching the page.
     */
    private SponsoredTeasable sponsoredAd;

    private HubListener listener;
    /**
     * Keyed by channel cid and rebuilt whole on each non-empty loader result, so a cid that
     * appears twice keeps its last entry.
     */
    private Map<String, ChannelData> itemsById = new HashMap<>();
    /**
     * Last orientation seen, so onConfigurationChanged reloads the ad and dismisses the sheet only
     * when the orientation really flips, not on other configuration changes.
     */
    private int orientation;

    /**
     * Must be implemented by the host activity: onAttach casts the context to it and onDetach
     * clears it, which is why every forwarding method checks for null.
     */
    public interface HubListener extends ContentClickListener {

        void openPageWithTitle(String pageId, String pageTitle);

        void onItemClicked(ChannelData channelData, Tracking.TrackingObject trackingObject);

        void onProgramClicked(ProgramInfo programInfo, Tracking.TrackingObject trackingObject);

        void onTeaserCollectionClicked(TeaserCollection teaserCollection, boolean userLoggedIn, String pageId);

        void onAvodVideoClicked(AvodVideo avodVideo, Tracking.TrackingObject trackingObject);

        void onRentalClicked(String pageId, TvodFilmRental rental, Tracking.TrackingObject trackingObject);

        void openPage(String pageId, String referenceLabel);

        void onHubLinkClicked(String referenceLabel);

        void onPageTitleChanged(String title);

        boolean isInForeground();
    }

    /**
     * Creates a hub with an explicit page ID, as a type 3 hub needs, since onCreate requires a
     * non-empty ID for that type.
     */
    public static HubFragment newInstance(String pageId, int hubType, String referenceLabel) {
        HubFragment fragment = new HubFragment();
        Bundle arguments = new Bundle();
        arguments.putString("page_id", pageId);
        arguments.putInt("hub_type", hubType);
        arguments.putString("tracking_reference_label", referenceLabel);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Without a page ID the session has to supply one through updatePublicId; a type 3 hub built
     * this way throws in onCreate.
     */
    public static HubFragment newInstance(int hubType, String referenceLabel) {
        HubFragment fragment = new HubFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("hub_type", hubType);
        arguments.putString("tracking_reference_label", referenceLabel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void injectComponent(MobileComponent mobileComponent) {
        mobileComponent.inject(this);
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        // Ad broadcasts insert the ad into the adapter at position 2 for phones and position 1 for
        // tablets, and a rentals broadcast replaces the adapter's rental list. A broadcast that
        // lacks its expected extra is ignored.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.debug(TAG, "onReceive: " + intent.getAction());
                String intentAction = intent.getAction();
                if ("com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE".equals(intentAction)) {
                    if (intent.hasExtra("com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.debug(TAG, "EVENT_AD_HIGHLIGHTS_PHONE: Success");
                        AdResponse adInfo = (AdResponse) intent.getSerializableExtra("com.lanvonex.player.service.extra.AD_INFO");
                        adapter.insertAd(adInfo, 2);
                    }
                } else if ("com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET".equals(intentAction)) {
                    if (intent.hasExtra("com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.debug(TAG, "EVENT_AD_HIGHLIGHTS_TABLET: Success");
                        AdResponse adInfo = (AdResponse) intent.getSerializableExtra("com.lanvonex.player.service.extra.AD_INFO");
                        adapter.insertAd(adInfo, 1);
                    }
                } else if ("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE".equals(intentAction)) {
                    if (intent.hasExtra("com.lanvonex.player.service.extra.TVOD_RENTALS")) {
                        Logger.debug(TAG, "EVENT_TVOD_RENTALS_UPDATE: Success");
                        ArrayList<TvodFilmRental> rentals = intent.getParcelableArrayListExtra("com.lanvonex.player.service.extra.TVOD_RENTALS");
                        adapter.setRentals(rentals);
                    }
                }
            }
        };
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Must list the same three actions the receiver checks, or those branches never run.
        IntentFilter intentFilter = new IntentFilter("com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE");
        intentFilter.addAction("com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET");
        intentFilter.addAction("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE");
        return intentFilter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "onAttach");
        try {
            // A host that doesn't implement HubListener fails here at attach time rather than at
            // its first click.
            listener = (HubFragment.HubListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Runs when a child fragment is attached, and also from onCreate with the parent fragment;
        // whichever of them implements TvodFilmHost becomes filmHost, and the last such call wins.
        if (childFragment != null && childFragment instanceof TvodFilmHost) {
            filmHost = (TvodFilmHost) childFragment;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hub;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        // Lets a parent fragment serve as filmHost; a null parent is rejected by the instanceof
        // check.
        onAttachFragment(getParentFragment());

        if (getArguments() != null) {
            pageId = getArguments().getString("page_id");
            hubType = getArguments().getInt("hub_type");
        }
        // && binds tighter than ||, so this throws for hub type 0, or for type 3 with an empty
        // page ID. For example, type 1 with no page ID passes and relies on the session for its
        // ID.
        if (hubType == 0 || hubType == 3 && TextUtils.isEmpty(pageId)) {
            throw new IllegalStateException("A hub type must be specified, and if type == other, a publicid page " +
                    "needs to be specified as well");
        }

        // Runs before adapter.setPageId so the adapter gets the session's page ID; the return
        // value is ignored because nothing has been fetched yet.
        updatePublicId();

        adapter.setListener(this);
        adapter.setCollectionMode(hubType);
        adapter.setPageId(pageId);

        orientation = getContext().getResources().getConfiguration().orientation;

        // The reference label is only passed to the open-page tracking event and is not stored.
        String extraPageId = getArguments().getString("tracking_reference_label", null);
        Tracking.TrackingObject trackingObject = trackingObjectFactory.createSectionTracking(false, pageId);
        tracker.trackEvent(null, null, Tracking.Category.openPageCategory, trackingObject, extraPageId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        carrousels.setLayoutManager(layoutManager);
        carrousels.setAdapter(adapter);
        // Hub type 4 takes its rentals straight from filmHost instead of a page load, so a parent
        // TvodFilmHost must already be recorded at this point.
        if (hubType == 4) {
            carrousels.setPadding(0,  getResources().getDimensionPixelSize(R.dimen.detail_fragment_padding_half), 0, 0);
            adapter.setRentals(filmHost.getRentals());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(TAG, "onActivityCreated");
        // The channel loader is skipped for hub type 4; its results only feed channel data into
        // the adapter.
        if (hubType != 4) {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
        // Paired with removeListener in onStop, so session changes are only handled while the
        // fragment is started.
        sessionManager.addListener(this);
        reloadIfEmpty();
        // Strips ads from already-loaded content if the session now forbids them; with no session,
        // nothing is removed.
        checkAdsAllowed();
        if (hubType == 3 && !TextUtils.isEmpty(pageId)) {
            tracker.trackScreen(Tracking.Screen.hubScreen, pageId);
        }
    }

    private void checkAdsAllowed() {
        SessionInfo session = sessionManager.getSession();
        if (session == null) {
            return;
        }
        if (!session.isAdsAllowed()) {
            adapter.removeAds();
        }
    }

    /**
     * A populated adapter means the page was loaded on an earlier start, so only the sponsored ad
     * is rebuilt. An empty adapter with a known page ID refetches the page, and loadPage then
     * reloads the ad itself.
     */
    private void reloadIfEmpty() {
        Logger.debug(TAG, "reloadIfEmpty");
        if (adapter.getItemCount() == 0 && !TextUtils.isEmpty(pageId)) {
            requestPage(pageId);
        } else {
            loadSponsoredAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
        sessionManager.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");

        if (adapter != null) {
            // Re-applies the current configuration, which may have changed while paused. Position
            // 0 is the first carousel, and its holder is null if it isn't laid out.
            Configuration configuration = getResources().getConfiguration();
            RecyclerView.ViewHolder firstViewHolder = carrousels.findViewHolderForAdapterPosition(0);
            adapter.onConfigurationChanged(configuration, firstViewHolder);
            // Split mode is on only while a listener exists and reports being in the foreground;
            // setRefreshing can change it afterwards.
            adapter.setSplitMode(listener != null && listener.isInForeground());
        }
        notifyPageTitle();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(TAG, "onDetach");
        listener = null;
    }

    @Override
    public DrawerItem getDrawerItem() {
        // Reads the arguments rather than the field, with -1 as the default, so it works before
        // onCreate has run. Types 3, 4 and unknown types have no drawer item.
        int hubType = -1;
        if (getArguments() != null) {
            hubType = getArguments().getInt("hub_type", -1);
        }
        switch (hubType) {
            case 1:
                return DrawerItem.HIGHLIGHTS;
            case 2:
                return DrawerItem.ON_DEMAND;
            case 5:
                return DrawerItem.HUBTYPE_RECORDINGS;
            default:
                return null;
        }
    }

    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "onDestroyView");
        // Detaching the adapter and layout manager keeps the fragment-held adapter from staying
        // attached to a destroyed RecyclerView; the sponsored ad view is destroyed and removed for
        // the same reason.
        if (adapter != null) {
            carrousels.setLayoutManager(null);
            carrousels.setAdapter(null);
        }
        if (this.adView != null) {
            this.adView.destroy();
            hubRoot.removeView(this.adView);
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            RecyclerView.ViewHolder firstCarrouselViewHolder = carrousels.findViewHolderForAdapterPosition(0);
            adapter.onConfigurationChanged(newConfig, firstCarrouselViewHolder);
        }
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            loadSponsoredAd();
            updateBottomSheet();
        }
    }

    private void updateBottomSheet() {
        // Dismisses any open program bottom sheet after an orientation change.
        Fragment sheet = getFragmentManager().findFragmentByTag(ProgramBottomSheetDialogFragment.TAG);
        if (sheet != null) {
            ((ProgramBottomSheetDialogFragment) sheet).dismissSheet();
        }
    }

    private void requestPage(String pageId) {
        // The request is dropped, not queued, while the fragment isn't added; only a later
        // reloadIfEmpty with an empty adapter retries it.
        if (!isAdded()) {
            return;
        }

        Logger.debug(TAG, "Requesting page: " + pageId);
        pageService.fetchPowerGuide(pageId, new ResponseCallback<PageResponse>() {
            @Override
            public void onSuccess(PageResponse data) {
                loadPage(data);
            }

            @Override
            public void onError(ZapiException e) {
                // Errors are only logged: the adapter keeps what it had, and an empty adapter is
                // retried by reloadIfEmpty on the next start.
                Logger.error(TAG, e);
            }
        });
    }

    private void loadPage(PageResponse page) {
        Logger.debug(TAG, "loadPage");
        if (page == null) {
            return;
        }

        adapter.setPendingClear(true);
        // Only type 3 pages show provider info and report a title, and their provider info is left
        // unchanged when the logo token is empty; every other type clears it.
        if (hubType == 3) {
            if (!TextUtils.isEmpty(page.getLogoToken())) {
                adapter.setProviderInfo(page.getTitle(), page.getLogoToken());
            }
            pageTitle = page.getTitle();
            notifyPageTitle();
        } else {
            adapter.setProviderInfo(null, null);
        }
        sponsoredAd = page.getSponsoredAd();
        loadSponsoredAd();
        // Only elements of type teaser-collection-link reach the adapter, and every other element
        // type is dropped. equals is called on getElementType, so that value must be non-null.
        for (PageElement pageElement : page.getElements()) {
            if (pageElement.getElementType().equals("teaser-collection-link")) {
                adapter.addPageElement(pageElement);
            }
        }
        // Runs after the elements are added, so the ad request or ad removal applies to the new
        // content.
        updateAds();
    }

    private void updateAds() {
        SessionInfo session = sessionManager.getSession();
        // Ads apply only to hub type 1 with a session that allows them and an attached context; in
        // every other case ads are stripped from the adapter.
        if (session == null || !session.isAdsAllowed() || hubType != 1 || getContext() == null) {
            adapter.removeAds();
            return;
        }

        boolean tabletUi = getContext().getResources().getBoolean(R.bool.tablet_ui);
        // The tablet ad needs both the tablet_ui resource flag and more than 728dp in each
        // dimension. For example, a tablet_ui device that is 700dp wide still gets the phone ad.
        if (tabletUi && isTabletUi(getContext())) {
            adHighlightsController.startAdHighlightsTablet();
        } else {
            adHighlightsController.startAdHighlightsPhone();
        }
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        // Type 3 and any unknown type share the generic hub screen.
        switch (hubType) {
            case 1:
                return Tracking.Screen.highlightsScreen;
            case 2:
                return Tracking.Screen.avodScreen;
            case 4:
                return Tracking.Screen.tvodScreen;
            case 5:
                return Tracking.Screen.hubTypeRecordingsScreen;
            case 3:
            default:
                return Tracking.Screen.hubScreen;
        }
    }

    @Override
    public int getTitleResId() {
        // Type 3 and unknown types get the empty string resource; a type 3 page's title is
        // reported through notifyPageTitle instead.
        switch (hubType) {
            case 1:
                return R.string.highlights;
            case 2:
                return R.string.avod;
            case 4:
                return R.string.tvod;
            case 5:
                return R.string.hubtype_recordings;
            default:
                return R.string.empty_string;
        }
    }

    @Override
    public void onSessionChanged() {
        // Refetches only when the session yields a different non-empty page ID. For example, a
        // highlights hub whose start page ID changes from A to B updates the adapter and requests
        // B, while an unchanged ID does nothing; type 3 hubs never change here.
        if (updatePublicId()) {
            adapter.setPageId(pageId);
            requestPage(pageId);
        }
    }

    /**
     * Only toggles the adapter's split mode, the same flag that onResume sets from
     * listener.isInForeground.
     */
    public void setRefreshing(boolean isExpanding) {
        if (adapter != null) {
            adapter.setSplitMode(isExpanding);
        }
    }

    // loading channels
    @Override
    public Loader<List<ChannelData>> onCreateLoader(int id, Bundle args) {
        // Only loader ID 0, started in onActivityCreated, is handled; it loads channels of all
        // availabilities through channelCursorMapper, and any other ID gets no loader.
        switch (id) {
            case 0:
                return new AvailableChannelsLoader(getContext(), channelCursorMapper, false, ChannelRepository.ALL_AVAILABILITIES);
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<List<ChannelData>> loader, List<ChannelData> data) {
        // A null or empty result leaves the previous map and the adapter's channel data untouched.
        if (data == null) {
            return;
        }
        switch (loader.getId()) {
            case 0:
                if (!data.isEmpty()) {
                    itemsById.clear();
                    for (ChannelData ch : data) {
                        itemsById.put(ch.getCid(), ch);
                    }
                    adapter.setPageAdapters(itemsById);
                }
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ChannelData>> loader) {

    }

    @Override
    public void openProgram(ProgramInfo program, List<View> sharedList, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openProgramInfo(program, sharedList, trackingObject);
        }
    }

    @Override
    public void openAvodVideo(AvodVideo avodVideo, List<View> sharedList, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.openAvodVideo(avodVideo, sharedList, trackingObject);
        }
    }

    @Override
    public void openTvodFilm(TvodFilm film, List<View> sharedList, Tracking.TrackingObject trackingObject) {
        // Films go to the parent TvodFilmHost rather than to the activity listener.
        filmHost.showFilm(film, sharedList, trackingObject);
    }

    @Override
    public void onCollectionUpdated(TeaserCollection teaserCollection, String pageId) {
        if (listener != null) {
            // The flag is true only for hub type 4 and reaches the listener as its userLoggedIn
            // argument.
            listener.onTeaserCollectionClicked(teaserCollection, hubType == 4, pageId);
        }
    }

    @Override
    public void onReminderAdded(String pageId, String pageTitle) {
        if (listener != null) {
            // onReminderAdded (a series teaser: id and title) forwards to the listener's openPage,
            // and onTrackingUpdate (a row header: id and tracking label) to openPageWithTitle.
            listener.openPage(pageId, pageTitle);
        }
    }

    @Override
    public void openItem(ChannelData channelData, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onItemClicked(channelData, trackingObject);
        }
    }

    @Override
    public void openProgramDetails(ProgramInfo programInfo, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onProgramClicked(programInfo, trackingObject);
        }
    }

    @Override
    public void openAvodDetails(AvodVideo video, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onAvodVideoClicked(video, trackingObject);
        }
    }

    @Override
    public void onRentalClicked(String productToken, TvodFilmRental rental, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onRentalClicked(productToken, rental, trackingObject);
        }
    }

    @Override
    public void onTrackingUpdate(String pageId, String pageReferenceLabel) {
        if (listener != null) {
            listener.openPageWithTitle(pageId, pageReferenceLabel);
        }
    }

    @Override
    public void showInfo(String pageLink) {
        if (listener != null) {
            listener.onHubLinkClicked(pageLink);
        }
    }

    public int getHubType() {
        // Falls back to the arguments while the field is still 0, for example before onCreate; if
        // the argument is missing, the result stays 0.
        if (hubType == 0) {
            hubType = getArguments().getInt("hub_type");
        }
        return hubType;
    }

    // true when both screen dimensions exceed 728dp
    public static boolean isTabletUi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The int casts truncate. For example, 1600x2560 pixels at density 2.0 is 800x1280dp and
        // passes, while density 2.5 gives a 640dp width and fails.
        int widthInDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        int heightInDp = (int) (displayMetrics.heightPixels / displayMetrics.density);
        return widthInDp > 728 && heightInDp > 728;
    }

    /**
     * Returns true only when pageId was replaced by a different non-empty value. Types 2 and 4
     * share the VOD page ID, while type 3 and unknown types keep the current pageId and so never
     * report a change. With no session manager or no session, nothing changes.
     */
    private boolean updatePublicId() {
        if (sessionManager == null) {
            return false;
        }
        SessionInfo session = sessionManager.getSession();
        if (session == null) {
            return false;
        }
        String newPageId;
        switch (hubType) {
            case 1:
                newPageId = session.getStartPagePublicId();
                break;
            case 2:
            case 4:
                newPageId = session.getVODPagePublicId();
                break;
            case 5:
                newPageId = session.getRecordingsPagePublicId();
                break;
            default:
                newPageId = pageId;
                break;
        }
        if (!TextUtils.isEmpty(newPageId) && !newPageId.equals(pageId)) {
            pageId = newPageId;
            return true;
        }
        return false;
    }

    private void notifyPageTitle() {
        // A blank or unset title, or a detached listener, suppresses the callback.
        if (!pageTitleHelper.isBlank(pageTitle) && listener != null) {
            listener.onPageTitleChanged(pageTitle);
        }
    }

    private void loadSponsoredAd() {
        // Only a valid sponsored ad with the sponsored-page style, on a hub that has a page ID,
        // gets an ad view; any other sponsored ad is ignored.
        if (sponsoredAd == null || !sponsoredAd.isValid() || TextUtils.isEmpty(pageId) || !SponsoredTeasable.Companion.getSTYLE_SPONSORED_PAGE().equals(sponsoredAd.getStyle())) {
            return;
        }

        // The ad view is added to hubRoot, so the view hierarchy must exist; a call before
        // onViewCreated or after the view is gone returns here.
        if (getContext() == null || getView() == null) {
            return;
        }

        // Any previous ad view is destroyed and removed first, so repeated calls from
        // reloadIfEmpty, loadPage and orientation changes keep a single ad view at index 0 of
        // hubRoot.
        if (adView != null) {
            adView.destroy();
            hubRoot.removeView(adView);
        }

        adView = new com.google.android.gms.ads.doubleclick.PublisherAdView(getContext());
        hubRoot.addView(adView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pageService.fetchAds(sponsoredAd.getStyle(), pageId, new ResponseCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse data) {
                // The ad loader fills whatever view the adView field holds when the response
                // arrives.
                adManagerProvider.get().createAdLoader(true, false).withAdView(adView).load(SponsoredHeaderContentType.INSTANCE, data);
            }

            @Override
            public void onError(ZapiException e) {
                // A failed ad request hides the view rather than removing it, so the view stays in
                // hubRoot until the next load or onDestroyView.
                adView.setVisibility(View.GONE);
            }
        });

    }
}
