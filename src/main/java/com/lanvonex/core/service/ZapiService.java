/*
 * Runs API calls for channels, the EPG (power guide), catalog, ads, recall activation and
 * favourites in the background, stores the results and announces outcomes by broadcast.
 * ZapiServiceStarter is the caller's side: each start method builds an explicit intent with an
 * action and extras and passes it to startService. onHandleIntent then dispatches on the action to
 * a handler. Handlers call zapiClient synchronously, write successful results to the stores and
 * send success or error broadcasts, using dataStore, dao, zapiClient, retrofitClient, broadcast
 * and handleErrorResponse inherited from ZapiIntentService. Some steps chain: a channel load
 * queues a favourites fetch, and a successful favourites update fetches the favourites again.
 */
package com.lanvonex.core.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.di.app.MobileComponent;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.ChannelProgramList;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.ChannelDatabaseUpdater;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.CatalogResponse;
import com.lanvonex.core.service.response.ChannelsResponseV2;
import com.lanvonex.core.service.response.EpgResponse;
import com.lanvonex.core.service.response.FavoritesResponse;
import com.lanvonex.core.service.response.PowerGuideResponse;
import com.lanvonex.core.service.response.ZapiResponse;
import com.lanvonex.core.tif.TifChannelManager;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class ZapiService extends ZapiIntentService {
    private static final String TAG3 = ZapiService.class.getSimpleName();

    /**
     * Only queues work and returns nothing; results arrive later as broadcasts or in the stores.
     */
    public static class ZapiServiceStarter {

        private final Context context;

        public ZapiServiceStarter(final Context context) {
            this.context = context;
        }

        public void startChannels() {
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_CHANNELS);
            context.startService(intent);
        }

        public void startPowerGuide() {
            final long now = DateUtils.nowSeconds();
            // Fetches the single range from now to toShiftedSeconds(now). Because epgUpdate is
            // false, the fetch runs even when the stored EPG window already covers that range.
            startPowerGuideRange(now, DateUtils.toShiftedSeconds(now), null, false, null, false);
        }

        public void startPowerGuideWithEpgUpdate(final boolean epgUpdate) {
            final long now = DateUtils.nowSeconds();
            startPowerGuideRange(now, DateUtils.toShiftedSeconds(now), null, false, null, epgUpdate);
        }

        /**
         * Queues eight consecutive ranges, each starting where the previous one ends, by applying
         * toShiftedSeconds repeatedly: now..day1, day1..day2, and so on up to day7..week. All set
         * epgUpdate, so each range is skipped if the stored window already covers it.
         */
        public void startPowerGuideWeek() {
            final long now = DateUtils.nowSeconds();
            final long day1 = DateUtils.toShiftedSeconds(now);
            startPowerGuideRange(now, day1, null, false, null, true);
            final long day2 = DateUtils.toShiftedSeconds(day1);
            startPowerGuideRange(day1, day2, null, false, null, true);
            final long day3 = DateUtils.toShiftedSeconds(day2);
            startPowerGuideRange(day2, day3, null, false, null, true);
            final long day4 = DateUtils.toShiftedSeconds(day3);
            startPowerGuideRange(day3, day4, null, false, null, true);
            final long day5 = DateUtils.toShiftedSeconds(day4);
            startPowerGuideRange(day4, day5, null, false, null, true);
            final long day6 = DateUtils.toShiftedSeconds(day5);
            startPowerGuideRange(day5, day6, null, false, null, true);
            final long day7 = DateUtils.toShiftedSeconds(day6);
            startPowerGuideRange(day6, day7, null, false, null, true);
            final long week = DateUtils.toShiftedSeconds(day7);
            startPowerGuideRange(day7, week, null, false, null, true);
        }

        @SuppressWarnings("SameParameterValue")
        public void startPowerGuideRange(final long startSeconds, final long endSeconds, final List<String> cidList, final boolean liveStreamViewInfo, final Boolean reset, final boolean epgUpdate) {
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_EPG_JSON);
            intent.putExtra(EXTRA_START, startSeconds);
            intent.putExtra(EXTRA_END, endSeconds);
            // A null or empty cidList adds no extra, and the service then uses an empty list, so
            // both cases behave the same. The copy into an ArrayList lets the list travel in the
            // intent.
            if (null != cidList && !cidList.isEmpty()) {
                intent.putExtra(EXTRA_CID_LIST, new ArrayList<>(cidList));
            }
            // On the service side this flag decides whether the raw guide JSON is broadcast.
            intent.putExtra(EXTRA_JSON, liveStreamViewInfo);
            if (liveStreamViewInfo) {
                intent.putExtra(EXTRA_RESET, reset);
            }
            intent.putExtra(EXTRA_EPG_UPDATE, epgUpdate);
            context.startService(intent);
        }

        public void startCatalog() {
            Logger.d(TAG3, "start action catalog()");
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_CATALOG);
            context.startService(intent);
        }

        public void startAdBanner() {
            Logger.d(TAG3, "start action adBanner()");
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_AD_BANNER);
            context.startService(intent);
        }

        public void startAdHighlightsPhone() {
            Logger.d(TAG3, "starta action adHighlightsPhone()");
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_AD_HIGHLIGHTS_PHONE);
            context.startService(intent);
        }

        public void startAdHighlightsTablet() {
            Logger.d(TAG3, "start action adHighlightsTablet()");
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_AD_HIGHLIGHTS_TABLET);
            context.startService(intent);
        }

        public void startActivateRecall() {
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_ACTIVATE_RECALL);
            context.startService(intent);
        }

        public void startFavorites() {
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_FAVORITES);
            context.startService(intent);
        }

        @SuppressWarnings("SameParameterValue")
        public void startFavoritesUpdate(final List<String> favorites) {
            final Intent intent = createIntent(context);
            intent.setAction(ACTION_FAVORITES_UPDATE);
            // favorites must not be null, since copying a null list throws a NullPointerException.
            intent.putStringArrayListExtra(EXTRA_FAVORITES, new ArrayList<>(favorites));
            context.startService(intent);
        }

        /**
         * The explicit intent always targets ZapiService, whichever start method built it.
         */
        private Intent createIntent(final Context context) {
            return new Intent(context, ZapiService.class);
        }
    }

    /**
     * ACTION_ constants name requests sent to this service. The public ACTION_..._UPDATE and
     * EVENT_FAVORITES_ names are broadcasts that other components can listen for.
     */
    private static final String ACTION_CHANNELS = "com.lanvonex.player.service.action.CHANNELS";
    public static final String ACTION_CHANNEL_UPDATE = "com.lanvonex.player.service.event.CHANNEL_UPDATE";
    public static final String ACTION_EPG_JSON = "com.lanvonex.player.service.action.POWER_GUIDE";
    public static final String ACTION_EPG_JSON_UPDATE = "com.lanvonex.player.service.event.POWER_GUIDE_JSON";
    private static final String EXTRA_FAVORITES = "com.lanvonex.player.service.extra.FAVORITES";
    private static final String EXTRA_POWER_GUIDE_JSON = "com.lanvonex.player.service.extra.POWER_GUIDE_JSON";
    private static final String EXTRA_START = "com.lanvonex.player.service.extra.START";
    private static final String EXTRA_END = "com.lanvonex.player.service.extra.END";
    private static final String EXTRA_CID_LIST = "com.lanvonex.player.service.extra.CID_LIST";
    private static final String EXTRA_JSON = "com.lanvonex.player.service.extra.JSON";
    private static final String EXTRA_RESET = "com.lanvonex.player.service.extra.RESET";
    private static final String EXTRA_EPG_UPDATE = "com.lanvonex.player.service.extra.EPG_UPDATE";
    private static final String EXTRA_SUCCESS = "com.lanvonex.player.service.extra.SUCCESS";

    private static final String ACTION_CATALOG = "com.lanvonex.player.service.action.CATALOG";
    private static final String EVENT_CATALOG = "com.lanvonex.player.service.event.CATALOG";

    private static final String ACTION_AD_BANNER = "com.lanvonex.player.service.action.AD_BANNER";
    private static final String EVENT_AD_BANNER = "com.lanvonex.player.service.event.AD_BANNER";
    private static final String ACTION_AD_HIGHLIGHTS_PHONE = "com.lanvonex.player.service.action.HIGHLIGHTS_PHONE";
    private static final String EVENT_AD_HIGHLIGHTS_PHONE = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE";
    private static final String ACTION_AD_HIGHLIGHTS_TABLET = "com.lanvonex.player.service.action.HIGHLIGHTS_TABLET";
    private static final String EVENT_AD_HIGHLIGHTS_TABLET = "com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET";

    private static final String ACTION_ACTIVATE_RECALL = "com.lanvonex.player.service.action.ACTIVATE_RECALL";
    private static final String EVENT_ACTIVATE_RECALL = "com.lanvonex.player.service.event.ACTIVATE_RECALL";

    private static final String ACTION_FAVORITES = "com.lanvonex.player.service.action.FAVORITES";
    private static final String ACTION_FAVORITES_UPDATE = "com.lanvonex.player.service.action.FAVORITES_UPDATE";
    public static final String EVENT_FAVORITES_UPDATE_FAILED = "com.lanvonex.player.service.event.FAVORITES_UPDATE_FAILED";
    public static final String EVENT_FAVORITES_SET_RESPONSE = "com.lanvonex.player.service.event.FAVORITES_SET_RESPONSE";

    private static final String EXTRA_FAVORITES_COUNT = "com.lanvonex.player.service.extra.FAVORITES_COUNT";

    private static final String EXTRA_ERROR = "com.lanvonex.player.service.extra.ERROR";
    private static final String EXTRA_AD_INFO = "com.lanvonex.player.service.extra.AD_INFO";
    private static final String EXTRA_ACTIVATE_RECALL = "com.lanvonex.player.service.extra.ACTIVATE_RECALL";

    @Inject
    CatalogPrefs catalogStore;

    @Inject
    AppConfig appConfig;

    @Inject
    EpgRepository programStore;

    /**
     * A Provider supplies a starter when one handler chains into another request, as the channel
     * load does for favourites.
     */
    @Inject
    Provider<ZapiServiceStarter> zapiServiceStarterProvider;

    @Inject
    SchedulerProvider schedulerProvider;

    @Inject
    TifChannelManager tifChannelManager;

    @Inject
    AndroidVersion androidVersion;

    @Override
    protected void inject(MobileComponent component) {
        component.inject(this);
    }

    public ZapiService() {
        super(ZapiService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (null == intent) {
            return;
        }
        // An action matching none of the branches is ignored.
        final String action = intent.getAction();
        if (ACTION_CHANNELS.equals(action)) {
            handleActionChannels();
        } else if (ACTION_EPG_JSON.equals(action)) {
            // A missing start or end reads as 0.
            final long start = intent.getLongExtra(EXTRA_START, 0);
            final long end = intent.getLongExtra(EXTRA_END, 0);
            final List<String> cidList;
            // A missing list becomes empty, matching what the starter sends for a null or empty
            // cidList.
            if (intent.hasExtra(EXTRA_CID_LIST)) {
                cidList = intent.getStringArrayListExtra(EXTRA_CID_LIST);
            } else {
                cidList = new ArrayList<>();
            }
            final boolean json = intent.getBooleanExtra(EXTRA_JSON, false);
            final boolean reset = intent.getBooleanExtra(EXTRA_RESET, false);
            final boolean epgUpdate = intent.getBooleanExtra(EXTRA_EPG_UPDATE, false);
            handleActionEpgJson(start, end, cidList, json, reset, epgUpdate);
        } else if (ACTION_CATALOG.equals(action)) {
            Logger.d(TAG3, "onHandleIntent() CATALOG");
            handleActionCatalog();
        } else if (ACTION_AD_BANNER.equals(action)) {
            Logger.d(TAG3, "onHandleIntent() AD_BANNER");
            handleActionAdBanner();
        } else if (ACTION_AD_HIGHLIGHTS_PHONE.equals(action)) {
            Logger.d(TAG3, "onHandleIntent() ACTION_AD_HIGHLIGHTS_PHONE");
            handleActionAdHighlightsPhone();
        } else if (ACTION_AD_HIGHLIGHTS_TABLET.equals(action)) {
            Logger.d(TAG3, "onHandleIntent() ACTION_AD_HIGHLIGHTS_TABLET");
            handleActionAdHighlightsTablet();
        } else if (ACTION_ACTIVATE_RECALL.equals(action)) {
            handleActionActivateRecall();
        } else if (ACTION_FAVORITES.equals(action)) {
            handleActionFavorites();
        } else if (ACTION_FAVORITES_UPDATE.equals(action)) {
            final List<String> favorites = intent.getStringArrayListExtra(EXTRA_FAVORITES);
            handleActionSetFavorites(favorites);
        }
    }

    @TargetApi(21)
    private void handleActionChannels() {
        Logger.d(TAG3, "handleActionChannelV2");
        final SessionInfo session = dataStore.getSession();
        // A null session gives a null hash, and isEmpty then returns true, so the || stops before
        // session.isLoggedin() is called on null.
        final String powerGuideHash = (null == session) ? null : session.getPowerGuideHash();
        if (TextUtils.isEmpty(powerGuideHash) || !session.isLoggedin()) {
            return;
        }

        final ChannelsResponseV2 response = zapiClient.getChannels(powerGuideHash);

        if (null != response && response.isSuccess()) {
            Logger.d(TAG3, "handleActionChannelV2: success");
            // The success broadcast goes out before the timestamp, the TIF channel insert and the
            // channel database update below.
            broadcast(ACTION_CHANNEL_UPDATE, EXTRA_SUCCESS, true);
            dao.setTimestampChannellistLoading(System.currentTimeMillis());
            final List<ChannelGroup> channelGroupList = response.getChannelGroupList();
            tifChannelManager.scheduleChannelInsert(channelGroupList);
            ChannelDatabaseUpdater.updateChannels(this, channelGroupList);

            // Favourites are fetched through a new intent, not directly, once the channel list has
            // been stored.
            zapiServiceStarterProvider.get().startFavorites();
        } else if (!handleErrorResponse("handleActionChannelV2", response)) {
            broadcast(ACTION_CHANNEL_UPDATE, EXTRA_ERROR, (Parcelable) null);
        }
    }

    @SuppressLint("CheckResult")
    private void handleActionEpgJson(final long start, final long end, final List<String> cidList, final boolean needsJson, final boolean reset, final boolean epgUpdate) {
        Logger.d(TAG3, "handleActionEpgJson: " + start + ", " + end + ", " + cidList + ", " + reset);
        final SessionInfo session = dataStore.getSession();
        final String powerGuideHash = (null == session) ? null : session.getPowerGuideHash();
        // Unlike the channel load, this needs only a power guide hash and does not check the login
        // state.
        if (TextUtils.isEmpty(powerGuideHash)) {
            return;
        }

        // Seconds are turned into milliseconds for DateUtils and back, and integer division drops
        // any sub-second remainder. The adjusted bounds, not the requested ones, are used for the
        // fetch, the broadcast and the stored window.
        final long adapterStart = DateUtils.floorToHour(start * 1000) / 1000;
        final long adapterEnd = DateUtils.ceilToHour(end * 1000) / 1000;

        // skip ranges that are already covered by the stored EPG window
        if (epgUpdate) {
            final long epgStart = dao.getEpgStart();
            final long epgEnd = dao.getEpgEnd();

            // -1 in either bound means no window is stored yet. With a stored window of
            // 1000..5000, a request of 2000..4000 returns here, while 4000..6000 is fetched
            // because its end lies outside.
            if (epgStart != -1 && epgEnd != -1 && adapterStart >= epgStart && adapterEnd <= epgEnd) {
                Logger.d(TAG3, "handleActionEpgJson: REPEATED UPDATE AVOIDED");
                return;
            }
        }

        final PowerGuideResponse response = zapiClient.getPowerGuide(adapterStart, adapterEnd, cidList, powerGuideHash, true);

        // On failure nothing is saved, the stored window is left unchanged, and the return value
        // of handleErrorResponse is not used.
        if (null == response || !response.isSuccess()) {
            handleErrorResponse("handleActionPowerGuide", response);
            return;
        }

        if (needsJson) {
            // Receivers get the adjusted range, the reset flag and the raw response JSON together.
            broadcast(ACTION_EPG_JSON_UPDATE, EXTRA_POWER_GUIDE_JSON, new EpgResponse(adapterStart, adapterEnd, reset, response.getJson()));
        }
        final List<ChannelProgramList> channelProgramLists = response.getChannelProgramList();
        // Programs are saved before the window is recorded, so the window marks only data that has
        // already been stored.
        programStore.saveChannelPrograms(channelProgramLists);

        // The stored window is replaced by this range, not merged with it. After the eight
        // startPowerGuideWeek ranges, it holds whichever range succeeded last.
        if (epgUpdate) {
            dao.setEpgStart(adapterStart);
            dao.setEpgEnd(adapterEnd);
        }
        tifChannelManager.scheduleEpgInsert(channelProgramLists);
    }

    private void handleActionCatalog() {
        Logger.d(TAG3, "handleActionCatalog");
        final CatalogResponse response = zapiClient.getCatalog();

        // Success only saves the catalog; only failure is broadcast.
        if (null != response && response.isSuccess()) {
            Logger.d(TAG3, "handleActionCatalog: success");
            catalogStore.save(response.getCatalogInfo());
        } else {
            broadcast(EVENT_CATALOG, EXTRA_ERROR, true);
        }
    }

    /**
     * The three ad handlers differ only in AdStyle and event name. Success carries the whole
     * response as EXTRA_AD_INFO, and failure, including a null response, sends EXTRA_ERROR true.
     */
    private void handleActionAdBanner() {
        Logger.d(TAG3, "handleActionAdBanner");
        final AdResponse response = zapiClient.getAd(AdStyle.MB);

        if (null != response && response.isSuccess()) {
            Logger.d(TAG3, "handleActionAdBanner: success");
            broadcast(EVENT_AD_BANNER, EXTRA_AD_INFO, response);
        } else {
            Logger.d(TAG3, "handleActionAdBanner: error");
            broadcast(EVENT_AD_BANNER, EXTRA_ERROR, true);
        }
    }

    private void handleActionAdHighlightsPhone() {
        Logger.d(TAG3, "handleActionAdHighlightsPhone");
        // MOBILE_MEDRECT is the style requested for the phone highlights slot.
        final AdResponse response = zapiClient.getAd(AdStyle.MOBILE_MEDRECT);

        if (null != response && response.isSuccess()) {
            Logger.d(TAG3, "handleActionAdHighlightsPhone: success");
            broadcast(EVENT_AD_HIGHLIGHTS_PHONE, EXTRA_AD_INFO, response);
        } else {
            Logger.d(TAG3, "handleActionAdHighlightsPhone: error");
            broadcast(EVENT_AD_HIGHLIGHTS_PHONE, EXTRA_ERROR, true);
        }
    }

    private void handleActionAdHighlightsTablet() {
        Logger.d(TAG3, "handleActionAdHighlightsTablet");
        // MOBILE_BILLBOARD is the style requested for the tablet highlights slot.
        final AdResponse response = zapiClient.getAd(AdStyle.MOBILE_BILLBOARD);

        if (null != response && response.isSuccess()) {
            Logger.d(TAG3, "handleActionAdHighlightsTablet: success");
            broadcast(EVENT_AD_HIGHLIGHTS_TABLET, EXTRA_AD_INFO, response);
        } else {
            Logger.d(TAG3, "handleActionAdHighlightsTablet: error");
            broadcast(EVENT_AD_HIGHLIGHTS_TABLET, EXTRA_ERROR, true);
        }
    }

    private void handleActionActivateRecall() {
        final ZapiResponse response = zapiClient.recallChannels();

        if (null != response && response.isSuccess()) {
            Logger.d(TAG3, "handleActionActivateRecall: success");
            broadcast(EVENT_ACTIVATE_RECALL, EXTRA_ACTIVATE_RECALL, response);
            // The session, which carries the recall flag, is refreshed only after the success broadcast.
            retrofitClient.refreshSessionWith(null);
        } else if (null != response) {
            Logger.d(TAG3, "handleActionActivateRecall: error");
            // The failure broadcast carries the response's own error as its extra.
            broadcast(EVENT_ACTIVATE_RECALL, EXTRA_ERROR, response.getError());
        }
    }

    private void handleActionFavorites() {
        Logger.d(TAG3, "handleActionFavorites");
        final FavoritesResponse response = zapiClient.getFavorites();

        if (null != response && response.isSuccess()) {
            final List<String> favorites = response.getFavorites();
            // The local favourites are replaced with the server's list.
            ChannelDatabaseUpdater.updateFavorites(this, favorites);
        } else {
            if (!handleErrorResponse("handleActionFavorites", response)) {
                // The failure event is sent with no extra name or value.
                broadcast(EVENT_FAVORITES_UPDATE_FAILED, null, (Parcelable) null);
            }
        }
    }

    private void handleActionSetFavorites(final List<String> favorites) {
        Logger.d(TAG3, "handleActionSetFavorites");
        final ZapiResponse response = zapiClient.updateFavorites(favorites);

        if (null != response && response.isSuccess()) {
            // The count is the size of the list that was sent, not a figure returned by the
            // server.
            broadcast(EVENT_FAVORITES_SET_RESPONSE, EXTRA_FAVORITES_COUNT, favorites.size());
            // Called directly on the same thread, not through an intent, so the local favourites
            // are reloaded from the server right after the update.
            handleActionFavorites();
        } else {
            if (!handleErrorResponse("handleActionSetFavorites", response)) {
                broadcast(EVENT_FAVORITES_SET_RESPONSE, EXTRA_ERROR, true);
            }
        }
    }
}
