/*
 * Presenter for a program guide that is drawn by a web page and driven through javascript: URLs
 * passed to the view's loadPage. While started, it listens to the channel loader, the recording
 * list loader and a local-recordings stream. A channel change stores the channel id JSON, and
 * (once enabled) asks zapiService for the time block around now. The block returns as an intent
 * handled by handlePowerGuide: the first block after a reset (powerGuideResponse null) runs the
 * full page setup in initJavascript, and later blocks are only appended. Recorded program ids are
 * pushed to the page once it is set up. A day picker maps between day indexes and epoch-second day
 * starts.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataGroup;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.deeplink.DeepLinkHandler;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.loader.RecordingsLoader;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.EpgTimeblock;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiService.ZapiServiceStarter;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.response.ChannelsResponseV2;
import com.lanvonex.core.service.response.EpgResponse;
import com.lanvonex.core.util.DimensionConverter;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as channel listener and recordings observer from onStart until onStop, so onChanged
 * and onRecordingsChanged only arrive in that window.
 */
public class PowerGuidePresenter extends LifecyclePresenter<PowerGuidePresenter.PowerGuideView> implements ChannelLoader.ChannelLoaderListener, RecordingsLoader.RecordingsObserver {
    private static final String TAG = "b";
    private final SessionPrefs sessionManager;
    private final Resources resources;
    private final SessionService recordingsProvider;
    private final ChannelLoader channelLoader;
    private final DimensionConverter dimensionScaler;
    private final ProgramHelper epgSettings;
    private final ZapiServiceStarter zapiService;
    private final GsonProvider channelServiceProvider;
    private final ChannelCursorMapper channelJsonMapper;
    private final UriBuilderProvider uriResolver;
    private final RecordingListLoader dataSource;
    private final DeepLinkHandler urlRouter;
    private final ColorFormatter colorFormatter;
    /**
     * Started in onCreate and again in onStop. If it has expired by the next onStart, the page is
     * reloaded and all guide state in it is rebuilt.
     */
    private final ExpiryTimer loadingController;
    private final RecordingBottomSheetBuilder seriesRecordingChecker;
    private final DateFormatProvider localeProvider;
    /**
     * Used both to format day labels in initDays and to parse them back in onItemSelected, so its
     * pattern must survive that round trip.
     */
    private final SimpleDateFormat timeFormat;
    private final LocalRecordingRepository localRecordingsProvider;
    private final SchedulerProvider ioScheduler;
    private final ObserveOnScheduler mainScheduler;

    /**
     * loadPage takes both the asset page URL and javascript: URLs; every command to the guide page
     * goes through it.
     */
    interface PowerGuideView {
        void selectIndex(int dayIndex);

        void openUri(Uri url, Tracking.TrackingObject trackingObject);

        void loadPage(String url);

        void openUrl(String url, Tracking.TrackingObject trackingObject);

        void setDayLabels(String[] dayStrings);

        void showEmptyFavorites();

        void resetView();

        int getSelectedIndex();

        void showChannelList();

        void clearPowerGuide();

        void onPowerGuideLoaded();
    }

    /**
     * Chooses between the loader's getChannelGroups() and getGroups() in onChanged.
     */
    private boolean favoritesOnly;
    /**
     * Until enablePowerGuide sets this, requestCurrentBlock does nothing and pushPvrPrograms
     * returns early.
     */
    private boolean powerGuideEnabled;
    /**
     * Disposed in onStop and before each new subscription, so at most one local-recordings stream
     * is live.
     */
    private io.reactivex.disposables.Disposable recordingsSubscription;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM HH:mm", Locale
            .getDefault());
    /**
     * Label at position i is the day whose start second maps to i in dayIndexByTimestamp.
     */
    private ArrayList<String> dayLabels;

    /**
     * Keys are local-midnight epoch seconds of each listed day, ascending; values are their label
     * positions. Null until initDays runs with a view attached.
     */
    private TreeMap<Long, Integer> dayIndexByTimestamp = null;

    /**
     * Epoch-second window set by updateEpgRange; requestPowerGuide sends blocks wholly outside it
     * to the page as edge notices instead of fetching them.
     */
    private long firstAvailableSecond;
    private long lastAvailableSecond;

    /**
     * Only read to decide whether updateEmptyState shows the channel list.
     */
    private Map<String, ChannelData> channelMap = null;

    /**
     * Ids from the local-recordings stream. They are merged with recordingIds when pushed to the
     * page.
     */
    private Set<Long> localRecordingIds = new HashSet<Long>();
    private Set<Long> recordingIds = new HashSet<Long>();
    /**
     * Subset of recorded program ids whose series is also recorded; pushed as a second array.
     */
    private Set<Long> seriesRecordingIds = new HashSet<Long>();

    /**
     * Null until onChanged sees channels. While null, requestPowerGuideBlock fetches nothing and
     * setJsPowerGuide sends no block. It is also compared against the next list to detect a
     * change.
     */
    private String channelIdsJson = null;
    /**
     * Holds the first block since the last reset. Null means the next arriving block must run
     * initJavascript instead of being appended.
     */
    private EpgResponse powerGuideResponse = null;

    private Integer selectedDayIndex = null;
    /**
     * Set when the presenter itself moves the day picker, so the callback that move triggers in
     * onItemSelected is swallowed once.
     */
    private boolean ignoreSelection = false;

    private boolean jsInitialized = false;
    /**
     * Channel total from the last onChanged that rebuilt the guide; compared with the next total
     * to skip unchanged updates.
     */
    private int channelCount = 0;

    /**
     * timeFormat is taken from localeProvider here, once. urlRouter gets its host and scheme
     * before handleUrl or buildProgramUri can use it.
     */
    PowerGuidePresenter(SessionPrefs sessionManager, Resources resources, SessionService recordingsProvider, ChannelLoader channelLoader, DimensionConverter dimensionScaler, ProgramHelper epgSettings, ZapiServiceStarter zapiService, GsonProvider channelServiceProvider, ChannelCursorMapper channelJsonMapper, UriBuilderProvider uriResolver, RecordingListLoader dataSource, DeepLinkHandler urlRouter, ColorFormatter colorFormatter, ExpiryTimer loadingController, RecordingBottomSheetBuilder seriesRecordingChecker, DateFormatProvider localeProvider, LocalRecordingRepository localRecordingsProvider, SchedulerProvider ioScheduler, ObserveOnScheduler mainScheduler) {
        super();

        this.sessionManager = sessionManager;
        this.resources = resources;
        this.recordingsProvider = recordingsProvider;
        this.channelLoader = channelLoader;
        this.dimensionScaler = dimensionScaler;
        this.epgSettings = epgSettings;
        this.zapiService = zapiService;
        this.channelServiceProvider = channelServiceProvider;
        this.channelJsonMapper = channelJsonMapper;
        this.uriResolver = uriResolver;
        this.dataSource = dataSource;
        this.urlRouter = urlRouter;
        this.colorFormatter = colorFormatter;
        this.loadingController = loadingController;
        this.seriesRecordingChecker = seriesRecordingChecker;
        this.localeProvider = localeProvider;
        this.timeFormat = localeProvider.getDateFormat();
        this.localRecordingsProvider = localRecordingsProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;

        urlRouter.setHost("guide.example");
        urlRouter.setScheme("lanvonex");
    }

    public void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // jsInitialized gates pushPvrPrograms, so recording marks are not sent until
        // initJavascript has set up lanvonexGuide in the page.
        jsInitialized = false;
        powerGuideEnabled = false;

        // initDays must run first: selectTimeIndex does nothing while dayIndexByTimestamp is still
        // null.
        initDays();
        selectTimeIndex(Calendar.getInstance().getTimeInMillis());
        // Fixes the first and last available seconds relative to the current hour at creation
        // time.
        updateEpgRange();

        // Resets and restarts the timer around a fresh page load. resetJavascriptState also nulls
        // powerGuideResponse, so the first block received runs initJavascript.
        loadingController.reset();
        resetJavascriptState();
        loadingController.start();
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.debug(TAG, "GUIDE onStart: initializing channel loader");

        // An expired timer means the screen was stopped long enough that the loaded page is
        // dropped and rebuilt.
        if (loadingController.isExpired()) {
            resetJavascriptState();
            loadingController.reset();
            loadingController.start();
        }

        // The observer is added before reading cached recordings, so marks appear at once from the
        // cache. load() then refreshes them and reports through onRecordingsChanged.
        dataSource.addObserver(this);
        if (dataSource.getCount() > 0) {
            List<RecordingInfo> currentRecordings = new ArrayList<>(dataSource.getRecordings());
            updateRecordings(currentRecordings);
        }
        dataSource.load();
        channelLoader.addListener(this);
        // If channels are already cached, onChanged is replayed immediately instead of waiting for
        // load() to report.
        if (!channelLoader.getChannels().isEmpty()) {
            onChanged(channelLoader);
        }
        channelLoader.load();

        subscribeLocalRecordings();
    }

    /**
     * Reloading the asset page discards everything the page held. Clearing powerGuideResponse
     * makes the next block take the full initJavascript path again.
     */
    private void resetJavascriptState() {
        powerGuideResponse = null;
        getView().loadPage("file:///android_asset/index.html");
    }

    @Override
    public void onPause() {
        super.onPause();

        SessionInfo session = sessionManager.getSession();
        // Recordings are refreshed only for a logged-in session that is eligible for recordings.
        if ((session != null) && session.isLoggedin() && session.isRecordingEligible()) {
            recordingsProvider.refreshRecordingsNow();
        }

        this.updateEmptyState();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering here pairs with the registration in onStart; the timer started next is
        // checked by the following onStart.
        channelLoader.removeListener(this);
        dataSource.removeObserver(this);

        loadingController.start();

        if (recordingsSubscription != null) {
            recordingsSubscription.dispose();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only the power-guide action is handled. Intents with no view, action or extras are
        // ignored.
        super.handleIntent(intent);

        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        if (getView() == null || action == null || extras == null) {
            return;
        }

        switch (action) {
            case "com.lanvonex.player.service.event.POWER_GUIDE_JSON":
                handlePowerGuide((EpgResponse) extras.getParcelable("com.lanvonex.player.service.extra.POWER_GUIDE_JSON"));
                break;
        }
    }

    /**
     * Handles links coming from the guide page; URLs that are neither program nor live links are
     * ignored.
     */
    void handleUrl(String url) {
        final PowerGuideView view = getView();
        if (view == null) {
            return;
        }

        // For a program link the channel id is the cid query parameter, and the program id is the
        // last path segment, which must be numeric for Long.parseLong. A path ending in /42 with
        // cid=c1 opens program 42 on channel c1.
        if (urlRouter.isProgramLink(url)) {
            Uri uri = uriResolver.newBuilderFromUrl(url).build();
            String channelId = uri.getQueryParameter("cid");
            long programId = Long.parseLong(uri.getLastPathSegment());
            getView().openUri(urlRouter.buildProgramUri(channelId, programId), Tracking.Screen.guideScreen);
        } else if (urlRouter.isLiveLink(url)) {
            view.resetView();
            Uri uri = uriResolver.newBuilderFromUrl(url).build();
            String channelId = uri.getLastPathSegment();
            view.openUrl(channelId, Tracking.Screen.guideScreen);
        }
    }

    /**
     * Called once the page can receive data; it lifts the gate on block requests and recording
     * pushes and asks for the current block.
     */
    void enablePowerGuide() {
        powerGuideEnabled = true;
        requestCurrentBlock();
    }

    /**
     * Relies on powerGuideResponse having just been set by handlePowerGuide. One javascript: URL
     * runs setOptions, setRecall, setChannels, setPowerGuide, init and updateSize in that order.
     * Only after loadPage is jsInitialized set and recording marks pushed, so ids gathered earlier
     * reach the page now.
     */
    private void initJavascript() {
        Locale locale = localeProvider.getLocale();

        // Each color resource becomes a single-quoted hex string through formatColor.
        String initC0 = formatColor(R.color.nuance0);
        String initC10 = formatColor(R.color.nuance10);
        String initC20 = formatColor(R.color.nuance20);
        String initC30 = formatColor(R.color.nuance30);
        String initC40 = formatColor(R.color.nuance40);
        String initC70 = formatColor(R.color.nuance70);
        String initC80 = formatColor(R.color.nuance80);
        String initC90 = formatColor(R.color.nuance90);
        String initC100 = formatColor(R.color.nuance100);
        String initB100 = formatColor(R.color.b100);
        String initB100GStart = formatColor(R.color.b100g_start);
        String initB100GEnd = formatColor(R.color.b100g_end);
        String initB200 = formatColor(R.color.b200);
        String initS100 = formatColor(R.color.s100);
        String initS200 = formatColor(R.color.s200);
        String initS300 = formatColor(R.color.s300);
        String initS400 = formatColor(R.color.s400);

        // Text sizes are read as pixel dimensions and converted to sp before being sent.
        int xs = scaledTextSize(R.dimen.text_size_xs);
        int s = scaledTextSize(R.dimen.text_size_s);
        int m = scaledTextSize(R.dimen.text_size_m);
        int l = scaledTextSize(R.dimen.text_size_l);
        int xl = scaledTextSize(R.dimen.text_size_xl);

        String favorites = resources.getString(R.string.favorites);
        String noInfo = resources.getString(R.string.program_info_not_available);
        String pixelsPerMinute = Integer.toString(resources.getInteger(R.integer.guide_pixel_per_minute));

        // The locale tag is language, hyphen, country; for language en and country US it is en-US,
        // and an empty country leaves a trailing hyphen.
        String localeLanguage = locale.getLanguage();
        String localeCountry = locale.getCountry();

        // Recall settings arrive as ready JavaScript literals, falling back to false and 0 when no
        // session is present.
        String isRecallEnabled = isRecallEnabledJs();
        String recallSeconds = recallSecondsJs();
        String recallStart = recallStartJs();

        String jsonChannels = channelIdsJson;
        long blockStart = powerGuideResponse.getStart();
        long blockEnd = powerGuideResponse.getEnd();
        String jsonGuide = powerGuideResponse.getJson();

        // All values are spliced into a javascript: URL. Resource strings are quoted and escaped
        // as JSON string literals. Channel ids and guide
        // json are inserted as raw JSON.
        getView().loadPage("javascript:" +
                "lanvonexGuide.setOptions({ " +
                "colors: {" +
                "C0:" + initC0 + "," +
                "C10:" + initC10 + "," +
                "C20:" + initC20 + "," +
                "C30:" + initC30 + "," +
                "C40:" + initC40 + "," +
                "C70:" + initC70 + "," +
                "C80:" + initC80 + "," +
                "C90:" + initC90 + "," +
                "C100:" + initC100 + "," +
                "B100:" + initB100 + "," +
                "B100G: {start:" + initB100GStart + ",end:" + initB100GEnd + "}," +
                "B200:" + initB200 + "," +
                "S100:" + initS100 + "," +
                "S200:" + initS200 + "," +
                "S300:" + initS300 + "," +
                "S400:" + initS400 +
                "}," +

                "typography: {" +
                "fontFamily: 'Appfont, \"Helvetica Neue\", Helvetica, sans-serif'," +
                "xs:" + xs + "," +
                "s:" + s + "," +
                "m:" + m + "," +
                "l:" + l + "," +
                "xl:" + xl +
                "}," +

                "i18n: {" +
                "favorites: " + JSONObject.quote(favorites) + "," +
                "no_info: " + JSONObject.quote(noInfo) +
                "}," +

                "pixelsPerMinute: " + pixelsPerMinute + ", " +
                "disableGroups: false," +
                "enableShadow: true," +
                "locale: '" + localeLanguage + "-" + localeCountry + "'" +
                "});" +

                "lanvonexGuide.setRecall(" + isRecallEnabled + ", " + recallSeconds + ", " + recallStart + ");" +

                "lanvonexGuide.setChannels(" + jsonChannels + ");" +

                "lanvonexGuide.setPowerGuide(" + blockStart + ", " + blockEnd + ", " + jsonGuide + ");" +
                "lanvonexGuide.init();" +

                "lanvonexGuide.updateSize();");

        jsInitialized = true;

        Logger.debug(TAG, "jsi: INIT initJavascript with block " + " from " + formatTimestamp(powerGuideResponse.getStart()) + " to " + formatTimestamp(powerGuideResponse.getEnd()));

        pushPvrPrograms();
    }

    /**
     * Wraps the formatter's hex text in single quotes so it splices in as a JavaScript string
     * literal.
     */
    private String formatColor(int colorResId) {
        return "'" + colorFormatter.toHexColor(resources.getColor(colorResId)) + "'";
    }

    /**
     * Reads the dimension in pixels and converts it to sp through dimensionScaler.
     */
    private int scaledTextSize(int textSizeResId) {
        return dimensionScaler.toSp(resources.getDimensionPixelSize(textSizeResId));
    }

    /**
     * Refetches the block around now with reset set. Unlike requestCurrentBlock, it skips the
     * powerGuideEnabled gate and the available-range checks.
     */
    public void reloadCurrentBlock() {
        Long blockStart = EpgTimeblock.getBlockStart(Calendar.getInstance().getTimeInMillis());
        Long blockEnd = EpgTimeblock.getBlockEnd(Calendar.getInstance().getTimeInMillis());
        requestPowerGuideBlock(blockStart, blockEnd, true);

    }

    /**
     * The block is the EpgTimeblock range containing the current time; it still passes through the
     * edge checks in requestPowerGuide.
     */
    public void requestCurrentBlock() {
        if (!powerGuideEnabled) {
            return;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        long start = EpgTimeblock.getBlockStart(now);
        long end = EpgTimeblock.getBlockEnd(now);
        Logger.debug(TAG, "channel loader will request powerguide for " + start + " to " + end);
        requestPowerGuide(start, end);
    }

    /**
     * Clears the view's guide first. A block that ends before firstAvailableSecond or starts after
     * lastAvailableSecond only notifies the page of the edge; any other block is fetched without
     * reset.
     */
    public void requestPowerGuide(long start, long end) {
        if (getView() == null) {
            return;
        }

        getView().clearPowerGuide();

        Logger.debug(TAG, "jsi:  REQUEST requestPowerGuide for block " + formatTimestamp(start) + " to " + formatTimestamp(end));

        if (end < firstAvailableSecond) {
            Logger.debug(TAG, "GUIDE setLeftEdge");
            notifyLeftEdge(start, end);
        } else if (start > lastAvailableSecond) {
            Logger.debug(TAG, "GUIDE setRightEdge");
            notifyRightEdge(start, end);
        } else {
            requestPowerGuideBlock(start, end, false);
        }
    }

    /**
     * Looks up the day containing the block end and moves the picker only if that day differs. It
     * stays inactive until selectTimeIndex has set selectedDayIndex.
     */
    public void updateSelectedIndex(long start, long end) {
        if (dayIndexByTimestamp != null && selectedDayIndex != null) {
            int newIndex = findDayIndex(dayIndexByTimestamp, end);
            if (newIndex != selectedDayIndex) {
                selectedDayIndex = newIndex;
                selectDayIndex(selectedDayIndex);
            }
        }
    }

    /**
     * Turns a picked label back into a time: the label's date with the current hour and a year
     * chosen around the turn of the year. If parsing fails, calendar still holds the current time,
     * so the current block is fetched. The request uses reset and skips the range checks.
     */
    public void onItemSelected(int postion) {
        Logger.debug(TAG, "onItemSelected: " + postion + ", " + Boolean.toString(ignoreSelection));

        // Swallows the one callback caused by selectDayIndex moving the picker itself.
        if (ignoreSelection) {
            ignoreSelection = false;
            return;
        }

        if (postion >= dayLabels.size()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(timeFormat.parse(dayLabels.get(postion)));
            calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            int selectedMonth = calendar.get(Calendar.MONTH);
            // Labels are parsed relative to the current year. With today in December and January
            // picked, the year becomes next year; with today in January and December picked, it
            // becomes last year.
            if (currentMonth == Calendar.DECEMBER && selectedMonth == Calendar.JANUARY) {
                thisYear += 1;
            } else if (currentMonth == Calendar.JANUARY && selectedMonth == Calendar.DECEMBER) {
                thisYear -= 1;
            }
            calendar.set(Calendar.YEAR, thisYear);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long blockStart = EpgTimeblock.getBlockStart(calendar.getTimeInMillis());
        Long blockEnd = EpgTimeblock.getBlockEnd(calendar.getTimeInMillis());
        requestPowerGuideBlock(blockStart, blockEnd, true);
    }

    @Override
    public void onChanged(ChannelLoader loader) {
        PowerGuideView view = getView();
        Logger.debug(TAG, "dataChanged: " + (favoritesOnly ? "FAVORITES" : "ALL"));
        if (view == null) {
            return;
        }

        // Favorites mode counts channels from getChannelGroups(), otherwise from getGroups().
        List<ChannelDataGroup> groups = favoritesOnly ? loader.getChannelGroups() : loader.getGroups();
        // Local total that shadows the field; the field is only updated when the guide is rebuilt.
        int channelCount = 0;

        for (ChannelDataGroup group : groups) {
            channelCount += group.getChannelDataList().size();
        }

        if (favoritesOnly && channelCount == 0) {
            view.showEmptyFavorites();
        }

        // A channel total and channel id list equal to the last ones, or no channels again, are
        // treated as no change, so the guide is not rebuilt. The empty-favorites notice
        // above is still shown before this early return.
        String channelIdsJson = channelJsonMapper.toChannelsJson(groups);
        if (this.channelCount == channelCount && (channelCount == 0 || channelIdsJson.equals(this.channelIdsJson))) {
            return;
        }
        // A real change resets powerGuideResponse, so the next block runs initJavascript again and
        // sends the new channel list to the page.
        this.channelCount = channelCount;
        this.channelMap = loader.getChannelMap();

        powerGuideResponse = null;

        this.channelIdsJson = channelIdsJson;

        updateEmptyState();

        // The new channels are only fetched once the guide is enabled; otherwise enablePowerGuide
        // triggers the fetch later.
        if (powerGuideEnabled) {
            requestCurrentBlock();
        }
    }

    /**
     * Only the full list is used; the added and removed maps are ignored.
     */
    @Override
    public void onRecordingsChanged(List<RecordingInfo> recordings, Map<Long, RecordingInfo> added,
                                    Map<Long, RecordingInfo> removed) {
        updateRecordings(recordings);
    }

    /**
     * Skipped for sessions not eligible for local recordings. The list is loaded on the io
     * scheduler and delivered on the main scheduler, where the sets and view are touched. Raw
     * Consumers cast each item to its expected type.
     */
    private void subscribeLocalRecordings() {
        if (!sessionManager.isLocalRecordingEligible()) {
            return;
        }
        if (recordingsSubscription != null) {
            recordingsSubscription.dispose();
        }
        recordingsSubscription = localRecordingsProvider.getLocalRecordings(true)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object localRecordings) throws Exception {
                        onLocalRecordings((List<LocalRecordingInfo>) localRecordings);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        onLocalRecordingsError((Throwable) throwable);
                    }
                });
    }

    /**
     * Replaces the whole set with the latest list's program ids, then pushes the merged marks.
     */
    private void onLocalRecordings(List<LocalRecordingInfo> localRecordings) {
        localRecordingIds.clear();
        for (LocalRecordingInfo localRecording : localRecordings) {
            localRecordingIds.add(localRecording.getProgramId());
        }
        pushPvrPrograms();
    }

    private void onLocalRecordingsError(Throwable throwable) {
        Logger.error(TAG, "Problem loading local recordings", throwable);
    }

    /**
     * Keys are day starts in ascending order. The first start at or after the timestamp begins the
     * next day, so its index minus one is the day containing the timestamp. With starts 0, 86400,
     * 172800 and timestamp 100000, key 172800 (index 2) gives 1. Timestamps before the first start
     * clamp to 0, and timestamps after the last start also return 0.
     */
    int findDayIndex(TreeMap<Long, Integer> timeMap, long timestamp) {
        for (Long seconds : timeMap.keySet()) {
            if (timestamp <= seconds) {
                return (timeMap.get(seconds) - 1) >= 0 ? timeMap.get(seconds) - 1 : 0;
            }
        }
        Logger.debug(TAG, "index of " + timestamp + " is 0");
        return 0;
    }

    /**
     * The map is keyed in seconds, so milliseconds are divided by 1000 first.
     */
    private void selectTimeIndex(long timestampMs) {
        long timestamp = timestampMs / 1000;
        if (dayIndexByTimestamp != null) {
            int index = findDayIndex(dayIndexByTimestamp, timestamp);
            selectedDayIndex = index;
            selectDayIndex(index);
        }
    }

    /**
     * Sets ignoreSelection before moving the picker, so the resulting onItemSelected call is not
     * taken as a user choice.
     */
    private void selectDayIndex(int index) {
        if (getView() == null) {
            return;
        }

        if (getView().getSelectedIndex() != index) {
            ignoreSelection = true;
            getView().selectIndex(index);
        }
    }

    /**
     * Builds one label per day from recallDays before today through 12 days after, dayCount + 1
     * entries in total. With recallDays 7, dayCount is 19, giving 20 labels where index 7 is
     * today. Each day's local-midnight second is stored against its index.
     */
    private void initDays() {
        if (getView() == null) {
            return;
        }

        Calendar beforeToday = Calendar.getInstance();

        // The formatter is put in the device time zone, so labels match the local midnights used
        // as map keys.
        timeFormat.setTimeZone(beforeToday.getTimeZone());

        int days = epgSettings.getRecallDays();
        int dayCount = days + 12;
        dayLabels = new ArrayList<String>(dayCount);
        TreeMap<Long, Integer> dayIndices = new TreeMap<Long, Integer>();

        beforeToday.add(Calendar.DAY_OF_YEAR, -days);
        beforeToday.set(Calendar.HOUR_OF_DAY, 0);
        beforeToday.set(Calendar.MINUTE, 0);
        beforeToday.set(Calendar.SECOND, 0);

        for (int i = 0; i <= dayCount; i++) {
            String label = timeFormat.format(beforeToday.getTime());
            dayLabels.add(label);

            long dayStart = beforeToday.getTimeInMillis() / 1000;
            dayIndices.put(dayStart, i);

            beforeToday.add(Calendar.DAY_OF_YEAR, 1);
        }

        String[] labels = dayLabels.toArray(new String[dayLabels.size()]);
        dayIndexByTimestamp = dayIndices;
        getView().setDayLabels(labels);
    }

    /**
     * A null response is ignored. The first block after a reset sets up the page, and later ones
     * are appended with their reset flag. onPowerGuideLoaded follows either path.
     */
    private void handlePowerGuide(EpgResponse response) {
        if (getView() == null || response == null) {
            return;
        }

        if (powerGuideResponse == null) {
            powerGuideResponse = response;
            initJavascript();
        } else {
            setJsPowerGuide(Long.toString(response.getStart()), Long.toString(response.getEnd()), response.getJson(), response.isReset());
        }

        getView().onPowerGuideLoaded();
    }

    /**
     * Tells the page that the requested block lies before the earliest available data.
     */
    private void notifyLeftEdge(long start, long end) {
        if (getView() == null) {
            return;
        }

        getView().loadPage("javascript:lanvonexGuide.reachedLeftEdge(" + start + ", " + end + ");");
    }

    /**
     * Tells the page that the requested block lies after the latest available data.
     */
    private void notifyRightEdge(long start, long end) {
        if (getView() == null) {
            return;
        }

        getView().loadPage("javascript:lanvonexGuide.reachedRightEdge(" + start + ", " + end + ");");
    }

    /**
     * Nothing is sent before a channel list exists. A blank json still loads a bare javascript:
     * URL with no call in it. A reset block passes true as a fourth argument to setPowerGuide.
     */
    private void setJsPowerGuide(String from, String to, String json, boolean reset) {
        if (getView() == null) {
            return;
        }

        if (channelIdsJson != null) {
            StringBuilder javascript = new StringBuilder();
            javascript.append("javascript:");
            if (json != null && !json.trim().equals("")) {
                javascript.append("lanvonexGuide.setPowerGuide(");
                javascript.append(from + ", " + to + ", ");
                javascript.append(json);
                if (reset) {
                    javascript.append(", true");
                }
                javascript.append(");");
            }
            getView().loadPage(javascript.toString());
            Logger.debug(TAG, "jsi: " + (reset ? "RE" : "") + "SET setJsPowerGuide from " + formatTimestamp(Long.parseLong(from)) + " to " + formatTimestamp(Long.parseLong(to)) + " with json " + json);
        }

        // Recording marks are pushed again after each block whenever any ids are known.
        if (!recordingIds.isEmpty() || !localRecordingIds.isEmpty()) {
            pushPvrPrograms();
        }
    }

    /**
     * Runs only after enablePowerGuide and initJavascript. Server and local ids are merged in a
     * set, so duplicates collapse: {5, 9} and {9, 12} send three ids, in HashSet order. Series ids
     * go as a separate second array.
     */
    private void pushPvrPrograms() {
        if (getView() == null || !powerGuideEnabled || !jsInitialized) {
            return;
        }

        Set<Long> programIds = new HashSet<>();
        programIds.addAll(recordingIds);
        programIds.addAll(localRecordingIds);

        String json = new JSONArray(programIds).toString();
        String seriesJson = new JSONArray(seriesRecordingIds).toString();

        Logger.debug(TAG, "jsi: " + " setJsPvrPrograms: " + json);

        getView().loadPage("javascript:" + "lanvonexGuide.setPvrPrograms(" + json + "," + seriesJson + ");");
    }

    /**
     * The window runs from recallDays back to 12 days ahead, both at the current hour with minutes
     * and seconds zeroed, in epoch seconds. At 14:37 with 7 recall days it spans 14:00:00 seven
     * days ago to 14:00:00 twelve days ahead. A recall setting of 0 is widened to one day.
     */
    private void updateEpgRange() {
        final Calendar calStart = Calendar.getInstance();
        final Calendar calEnd = Calendar.getInstance();
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int recallDays = epgSettings.getRecallDays();
        if (recallDays == 0) {
            recallDays = 1;
        }
        calStart.add(Calendar.DAY_OF_YEAR, -recallDays);
        calStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        firstAvailableSecond = calStart.getTimeInMillis() / 1000;

        calEnd.add(Calendar.DAY_OF_YEAR, 12);
        calEnd.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calEnd.set(Calendar.MINUTE, 0);
        calEnd.set(Calendar.SECOND, 0);
        lastAvailableSecond = calEnd.getTimeInMillis() / 1000;

        Logger.debug(TAG, "GUIDE setEpgRange" + " firstAvailableSecond=" + firstAvailableSecond + ", lastAvailableSecond=" + lastAvailableSecond);
    }

    /**
     * Parses the stored channel JSON with the Gson parser. It collects every non-blank cid in
     * group order, keeping duplicates that appear in several groups.
     */
    private List<String> loadChannelIds(String json) {
        List<String> channelIds = new ArrayList<String>(64);

        ChannelsResponseV2 channelsResponse = channelServiceProvider.createParser().fromJson(json, ChannelsResponseV2.class);
        List<ChannelGroup> groups = channelsResponse.getChannelGroupList();

        for (ChannelGroup group : groups) {
            for (Channel channel : group.getChannelList()) {
                if (channel.getCid() != null && !channel.getCid().trim().equals("")) {
                    channelIds.add(channel.getCid());
                }
            }
        }
        return channelIds;
    }

    /**
     * Returns a JavaScript boolean literal; no session means false.
     */
    private String isRecallEnabledJs() {
        if (sessionManager != null && sessionManager.getSession() != null) {
            if (sessionManager.getSession().isRecallEligible()) {
                return "true";
            }
        }
        return "false";
    }

    /**
     * Negative recall seconds and a missing session both fall back to "0".
     */
    private String recallSecondsJs() {
        if (sessionManager != null && sessionManager.getSession() != null) {
            int recallSeconds = sessionManager.getSession().getRecallSeconds();
            if (recallSeconds >= 0) {
                return Integer.toString(recallSeconds);
            }
        }
        return "0";
    }

    /**
     * Converts the recall start from milliseconds to whole seconds, so 123456 ms gives "123". A
     * null or negative start gives "0".
     */
    private String recallStartJs() {
        if (sessionManager != null && sessionManager.getSession() != null) {
            org.joda.time.DateTime recallStartTime = sessionManager.getSession().getRecallStartTime();
            if (recallStartTime != null && recallStartTime.getMillis() >= 0) {
                return Long.toString(recallStartTime.getMillis() / 1000);
            }
        }
        return "0";
    }

    /**
     * Both sets are cleared before rebuilding. A null list returns right after clearing and pushes
     * nothing. Program ids of 0 or less are skipped. An id goes into the series set only if the
     * recording is series-eligible and the checker reports its series as recorded.
     */
    private void updateRecordings(List<RecordingInfo> recordingInfos) {
        recordingIds.clear();
        seriesRecordingIds.clear();

        if (recordingInfos == null) {
            return;
        }

        for (RecordingInfo recording : recordingInfos) {
            if (recording.getProgramId() <= 0) {
                continue;
            }
            recordingIds.add(recording.getProgramId());
            if (recording.isSeriesRecordingEligible() && seriesRecordingChecker.isSeriesRecorded(recording)) {
                seriesRecordingIds.add(recording.getProgramId());
            }
        }

        pushPvrPrograms();
    }

    /**
     * Without a stored channel list nothing is requested. Otherwise the block and the current
     * channel ids go to zapiService, and the result returns as the power-guide intent.
     */
    private void requestPowerGuideBlock(long blockStart, long blockEnd, boolean reset) {
        if (channelIdsJson == null) {
            return;
        }

        Logger.debug(TAG, "jsi: starting action powerguide: " + formatTimestamp(blockStart) + " to " + formatTimestamp(blockEnd) + " reset: " + reset);

        zapiService.startPowerGuideRange(blockStart, blockEnd, loadChannelIds(channelIdsJson), true, reset, false);
    }

    /**
     * Only ever shows the channel list, when the channel map is non-empty; it never hides it.
     */
    private void updateEmptyState() {
        PowerGuideView view = this.getView();
        if (view == null) {
            return;
        }

        if (channelMap != null && !channelMap.isEmpty()) {
            view.showChannelList();
        }
    }

    // Timestamps are not formatted; log lines get an empty string.
    private String formatTimestamp(long epoch) {
        return "";
    }
}
