/*
 * Fans app analytics out to several sinks: Google Analytics hits carrying per-hit custom
 * dimensions, Adjust lifecycle and conversion events, Firebase screen names, string-resource
 * custom events on the PushNotificationManager, and screen calls on the NetmetrixTracker. The
 * constructor builds the Google Analytics tracker and starts four Rx subscriptions. Two of them
 * mirror the user's opt-in preferences into the SDKs, and two cache list sizes that later become
 * dimensions. Session and account data from SessionPrefs are read again at every hit, so each hit
 * reflects current state. Public track methods either go through track(), which checks the pause
 * flag and routes to each sink, or call the private Google Analytics and Adjust senders directly;
 * initAdjustIfAllowed is what starts the Adjust SDK through Adjust.onCreate.
 */
package com.lanvonex.core.util;

import android.app.Activity;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.bbv.player.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.ServiceInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.PushNotificationManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.ZapiErrorResponse;
import com.lanvonex.core.tracking.NetmetrixTracker;
import com.lanvonex.core.tracking.PageNameProvider;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnalyticsTracker {
    private static final String TAG = "aj";
    private final Context context;
    /**
     * Size of the last list emitted by channelRepository.getRecordingChannels(); it stays 0 until
     * the first emission and is sent as custom dimension 15.
     */
    private int favoriteChannelCount;
    /**
     * Collects the four subscriptions started in the constructor.
     */
    private CompositeDisposable disposables;
    private final DeviceIdentifier deviceIdentifier;
    /**
     * Supplies the shared GoogleAnalytics instance and a fresh hit builder for every hit.
     */
    private final AnalyticsTrackerProvider analyticsProvider;
    /**
     * Receives the string-resource custom events for login, signup, shop, purchase, and the watch
     * and recordings actions.
     */
    private final PushNotificationManager eventTracker;
    /**
     * Null when Google Analytics is disabled in AppConfig at construction time;
     * sendGoogleAnalytics checks for null before every send.
     */
    private final Tracker gaTracker;
    private final FirebaseAnalytics firebaseAnalytics;
    private final AppConfig featureFlags;
    private final StringProvider stringHelper;
    private final SessionPrefs sessionManager;
    /**
     * Receives trackNetmetrix for each track() call outside the advertising category.
     */
    private final NetmetrixTracker trackingDispatcher;
    private final AppPreferences userSettings;
    /**
     * Size of the last list from recordingDataSource.getRecordings(); it stays 0 until the first
     * emission and is sent as custom dimension 18.
     */
    private int recordingCount;
    /**
     * Checked only inside track(); methods that call trackGaEvent or the Adjust senders directly
     * send regardless of it.
     */
    private boolean trackingPaused = false;

    public AnalyticsTracker(Context context, SessionPrefs sessionPrefs, AppPreferences appPreferences, AppConfig appConfig, StringProvider stringProvider, PushNotificationManager pushNotificationManager, DeviceIdentifier deviceIdentifier, SchedulerProvider schedulerProvider, ObserveOnScheduler observeOnScheduler, NetmetrixTracker netmetrixTracker, ChannelRepository channelRepository, RecordingDataSource recordingDataSource, AnalyticsTrackerProvider analyticsTrackerProvider, FirebaseAnalytics firebaseAnalytics) {
        this.disposables = new CompositeDisposable();
        this.favoriteChannelCount = 0;
        this.recordingCount = 0;
        this.context = context;
        this.sessionManager = sessionPrefs;
        this.eventTracker = pushNotificationManager;
        this.deviceIdentifier = deviceIdentifier;
        this.trackingDispatcher = netmetrixTracker;
        this.userSettings = appPreferences;
        this.featureFlags = appConfig;
        this.stringHelper = stringProvider;
        this.analyticsProvider = analyticsTrackerProvider;
        // createGaTracker reads featureFlags and analyticsProvider, so this line must stay after
        // both assignments or it would read null fields.
        this.gaTracker = createGaTracker();
        this.firebaseAnalytics = firebaseAnalytics;
        // Subscriptions start last, once every field their callbacks touch is set; the callbacks
        // then run on the observe-on scheduler whenever the sources emit.
        subscribeAdjustTracking(schedulerProvider, observeOnScheduler);
        subscribeAnalyticsTracking(schedulerProvider, observeOnScheduler);
        subscribeChannelCount(channelRepository, schedulerProvider, observeOnScheduler);
        subscribeRecordingCount(recordingDataSource, schedulerProvider, observeOnScheduler);
    }

    /**
     * Sets the gate checked at the top of track(); hits dropped while paused are neither queued
     * nor replayed after resuming.
     */
    public void setTrackingPaused(boolean trackingPaused) {
        Logger.debug(TAG, "Tracking is " + (trackingPaused ? "" : "not") + " paused");
        this.trackingPaused = trackingPaused;
    }

    /**
     * Starts Adjust only when context, deviceIdentifier and adjustToken are non-null and AppConfig
     * either has Adjust settings or forces Adjust on. adjustToken only gates the call; the token
     * handed to the SDK comes from pageNameProvider in initAdjust.
     */
    public void initAdjustIfAllowed(String adjustToken, PageNameProvider pageNameProvider) {
        if (this.context == null || this.deviceIdentifier == null || adjustToken == null) {
            return;
        }
        // Either condition is enough: null settings combined with the always-enabled flag still
        // proceeds.
        if (this.featureFlags.getAdjustSettings() == null && !this.featureFlags.isAdjustAlwaysEnabled()) {
            return;
        }
        initAdjust(pageNameProvider);
    }

    /**
     * Forwards the resume to Adjust and names the current Firebase screen, using screenName as
     * both the screen name and the class override. Both are skipped when Adjust is disabled, so
     * the Firebase screen name also depends on the Adjust flag.
     */
    public void onActivityResumed(Activity activity, String screenName) {
        Logger.debug(TAG, "Adjust: onActivityResume");
        if (!this.featureFlags.isAdjustEnabled()) {
            return;
        }
        Adjust.onResume();
        this.firebaseAnalytics.setCurrentScreen(activity, screenName, screenName);
    }

    /**
     * Uses the screen object's name when one is given, otherwise fallbackScreen; fallbackScreen is
     * always passed as the class override. Unlike onActivityResumed, no flag gates this call.
     */
    public void trackScreen(Activity activity, Tracking.TrackingObject screen, String fallbackScreen) {
        String screenName = fallbackScreen;
        if (screen != null) {
            screenName = screen.getName();
        }
        this.firebaseAnalytics.setCurrentScreen(activity, screenName, fallbackScreen);
    }

    /**
     * Counterpart to onActivityResumed for the Adjust pause, behind the same flag.
     */
    public void onActivityPaused() {
        Logger.debug(TAG, "Adjust: onActivityPause");
        if (!this.featureFlags.isAdjustEnabled()) {
            return;
        }
        Adjust.onPause();
    }

    /**
     * Shortcut for a bare screen call: category, action, label and value are all null.
     */
    public void track(Tracking.TrackingObject screen, String name) {
        track(screen, name, null, null, null, null);
    }

    /**
     * Central dispatcher. It drops everything while paused, then routes to Google Analytics,
     * Adjust, push-manager custom events and the NetmetrixTracker, each under its own condition,
     * so a single call can reach all four.
     */
    public void track(Tracking.TrackingObject screen, String name, Tracking.TrackingObject category, Tracking.TrackingObject action, String label, Long value) {
        if (this.trackingPaused) {
            Logger.debug(TAG, "Will not process this hits! Tracking is paused for the moment");
            return;
        }
        // Google Analytics is called only when there is a screen or a category to send; a call
        // with both null still reaches the NetmetrixTracker below.
        boolean isScreenTrackEvent = (screen == null && category == null) ? false : true;
        if (this.featureFlags.isGoogleAnalyticsEnabled() && isScreenTrackEvent) {
            sendGoogleAnalytics(screen, name, category, action, label, value);
        }
        // Only watch-category calls raise an Adjust watch event; action, label and value play no
        // part on the Adjust side.
        if (this.featureFlags.isAdjustEnabled() && category != null && Tracking.Category.watchCategory.equals(category)) {
            trackAdjustWatchEvent();
        }
        // Null category or action can arrive here too; trackAppboyEvent returns early for them.
        if (this.featureFlags.isAppboyEnabled()) {
            trackAppboyEvent(category, action);
        }
        // Every call outside the advertising category, a null category included, goes to
        // trackNetmetrix, even with a null screen and whatever the Google Analytics and Adjust
        // flags say.
        if (!Tracking.Category.advertisingCategory.equals(category)) {
            this.trackingDispatcher.trackNetmetrix(screen);
        }
    }

    /**
     * Maps a watch or recordings category plus one of its actions to a string-resource event; any
     * other pair logs nothing. The == comparisons match references, so only the shared Tracking
     * constants match, not equal copies of them.
     */
    private void trackAppboyEvent(Tracking.TrackingObject category, Tracking.TrackingObject action) {
        if (category == null || action == null) {
            return;
        }
        if (category == Tracking.Category.watchCategory) {
            if (action == Tracking.ActionEvent.liveAction) {
                this.eventTracker.logCustomEvent(R.string.appboy_event_watchLive);
            } else if (action == Tracking.ActionEvent.recallAction) {
                this.eventTracker.logCustomEvent(R.string.appboy_event_watchRecall);
            } else if (action == Tracking.ActionEvent.pvrAction) {
                this.eventTracker.logCustomEvent(R.string.appboy_event_watchRecording);
            } else if (action == Tracking.ActionEvent.avodAction) {
                this.eventTracker.logCustomEvent(R.string.appboy_event_watchAvod);
            }
        }
        if (category == Tracking.Category.recordingsCategory) {
            if (action == Tracking.ActionEvent.setAction) {
                this.eventTracker.logCustomEvent(R.string.appboy_event_recordingsSet);
            } else if (action == Tracking.ActionEvent.setSeriesAction) {
                this.eventTracker.logCustomEvent(R.string.appboy_event_recordingsSetSeries);
            }
        }
    }

    /**
     * Requires a non-blank country code from the session. Without one, neither the Adjust purchase
     * nor the push-manager purchase event is sent. With one, the push-manager event goes out even
     * when Adjust is disabled.
     */
    public void trackPurchase(ProductInfo productInfo) {
        String countryCode = getCountryCode();
        if (this.stringHelper.isBlank(countryCode)) {
            return;
        }
        trackAdjustPurchaseEvent(productInfo);
        trackAppboyPurchase();
    }

    /**
     * On success, sends the Adjust login event, a Google Analytics screen view for the provider's
     * success object and the push-manager login event; on failure, sends only the matching failure
     * screen view. A null type means the app's own login. A provider other than FACEBOOK or GOOGLE
     * gets no screen view, though a successful login still reaches Adjust and the push manager.
     */
    public void trackLoginState(SsoProvider type, boolean isLoggedIn) {
        if (isLoggedIn) {
            trackAdjustLoginEvent();
            if (type == null) {
                trackGaEvent(Tracking.Screen.loginScreen.successTracking, null, null, null, null);
            } else if (type.equals(SsoProvider.FACEBOOK)) {
                trackGaEvent(Tracking.Screen.facebookLoginScreen.successTracking, null, null, null, null);
            } else if (type.equals(SsoProvider.GOOGLE)) {
                trackGaEvent(Tracking.Screen.googleLoginScreen.successTracking, null, null, null, null);
            }
            this.eventTracker.logCustomEvent(R.string.appboy_event_login);
        } else if (type == null) {
            trackGaEvent(Tracking.Screen.loginScreen.failureTracking, null, null, null, null);
        } else if (type.equals(SsoProvider.FACEBOOK)) {
            trackGaEvent(Tracking.Screen.facebookLoginScreen.failureTracking, null, null, null, null);
        } else if (type.equals(SsoProvider.GOOGLE)) {
            trackGaEvent(Tracking.Screen.googleLoginScreen.failureTracking, null, null, null, null);
        }
    }

    /**
     * Same shape as trackLoginState, for registration. Success sends the Adjust registration
     * event, a success screen view and the push-manager signup event, then returns; failure sends
     * only the failure screen view for the provider.
     */
    public void trackSignupState(SsoProvider type, boolean isSignedIn) {
        if (isSignedIn) {
            trackAdjustRegistrationEvent();
            if (type == null) {
                trackGaEvent(Tracking.Screen.signupScreen.successTracking, null, null, null, null);
            } else if (type.equals(SsoProvider.FACEBOOK)) {
                trackGaEvent(Tracking.Screen.facebookSignupScreen.successTracking, null, null, null, null);
            } else if (type.equals(SsoProvider.GOOGLE)) {
                trackGaEvent(Tracking.Screen.googleSignupScreen.successTracking, null, null, null, null);
            }
            this.eventTracker.logCustomEvent(R.string.appboy_event_signup);
            return;
        }
        if (type == null) {
            trackGaEvent(Tracking.Screen.signupScreen.failureTracking, null, null, null, null);
        } else if (type.equals(SsoProvider.FACEBOOK)) {
            trackGaEvent(Tracking.Screen.facebookSignupScreen.failureTracking, null, null, null, null);
        } else if (type.equals(SsoProvider.GOOGLE)) {
            trackGaEvent(Tracking.Screen.googleSignupScreen.failureTracking, null, null, null, null);
        }
    }

    /**
     * Reports an API error as a Google Analytics event. The category is zapiErrorCategory, the
     * action is named after apiName, and the label is the internal code as text, so code 42
     * becomes label "42". A null error sends nothing, and no screen view goes out because screen
     * is null.
     */
    public void trackErrorResponse(String apiName, ZapiErrorResponse error) {
        if (!this.featureFlags.isGoogleAnalyticsEnabled()) {
            return;
        }
        if (error != null) {
            String eventLabel = Integer.toString(error.getInternalCode());
            trackGaEvent(null, null, Tracking.Category.zapiErrorCategory, new Tracking.TrackingObject(apiName), eventLabel);
        }
    }

    /**
     * Screen call through the full track() path, so it respects trackingPaused and also reaches
     * the NetmetrixTracker.
     */
    public void trackScreen(Tracking.TrackingObject screen, String name) {
        trackEvent(screen, name, null, null, null);
    }

    /**
     * track() without a numeric value.
     */
    public void trackEvent(Tracking.TrackingObject screen, String name, Tracking.TrackingObject category, Tracking.TrackingObject action, String label) {
        track(screen, name, category, action, label, null);
    }

    /**
     * Logged unconditionally: no feature flag or pause check applies.
     */
    public void trackShopOpened() {
        this.eventTracker.logCustomEvent(R.string.appboy_event_shop);
    }

    /**
     * Mirrors the user's Adjust preference into the SDK on every emission, subscribing on the
     * provider's scheduler and delivering on the observe-on scheduler. The raw Consumer receives
     * Object, hence the cast to Boolean.
     */
    private void subscribeAdjustTracking(SchedulerProvider schedulerProvider, ObserveOnScheduler observeOnScheduler) {
        Disposable adjustTrackingSubscription = this.userSettings.observeAdjustTrackingEnabled().subscribeOn(schedulerProvider.getScheduler()).observeOn(observeOnScheduler.getScheduler()).subscribe(new Consumer() {
            @Override
            public void accept(Object adjustTrackingEnabled) throws Exception {
                handleAdjustTracking((Boolean) adjustTrackingEnabled);
            }

            public void handleAdjustTracking(Boolean adjustTrackingEnabled) {
                AnalyticsTracker.this.setAdjustEnabled(adjustTrackingEnabled.booleanValue());
            }
        });
        this.disposables.add(adjustTrackingSubscription);
    }

    /**
     * Same pattern for the Google Analytics preference, feeding setAnalyticsEnabled.
     */
    private void subscribeAnalyticsTracking(SchedulerProvider schedulerProvider, ObserveOnScheduler observeOnScheduler) {
        Disposable analyticsTrackingSubscription = this.userSettings.observeAnalyticsTrackingEnabled().subscribeOn(schedulerProvider.getScheduler()).observeOn(observeOnScheduler.getScheduler()).subscribe(new Consumer() {
            @Override
            public void accept(Object analyticsTrackingEnabled) throws Exception {
                handleAnalyticsTracking((Boolean) analyticsTrackingEnabled);
            }

            public void handleAnalyticsTracking(Boolean analyticsTrackingEnabled) {
                AnalyticsTracker.this.setAnalyticsEnabled(analyticsTrackingEnabled.booleanValue());
            }
        });
        this.disposables.add(analyticsTrackingSubscription);
    }

    /**
     * Keeps favoriteChannelCount equal to the size of the latest list emitted by
     * getRecordingChannels(); the raw Consumer receives Object, hence the cast to List.
     */
    private void subscribeChannelCount(ChannelRepository channelRepository, SchedulerProvider schedulerProvider, ObserveOnScheduler observeOnScheduler) {
        Consumer consumer = new Consumer() {
            public void handleChannelList(List<ChannelData> channelInfoList) {
                AnalyticsTracker.this.favoriteChannelCount = channelInfoList.size();
            }

            @Override
            public void accept(Object channelInfoList) throws Exception {
                handleChannelList((List) channelInfoList);
            }
        };
        Disposable favoriteChannelSubscription = channelRepository.getRecordingChannels().subscribeOn(schedulerProvider.getScheduler()).observeOn(observeOnScheduler.getScheduler()).subscribe(consumer);
        this.disposables.add(favoriteChannelSubscription);
    }

    /**
     * Same pattern for recordingCount from getRecordings(). Each emission replaces the count, so
     * the dimension shows the latest list size rather than a running total.
     */
    private void subscribeRecordingCount(RecordingDataSource recordingDataSource, SchedulerProvider schedulerProvider, ObserveOnScheduler observeOnScheduler) {
        Consumer consumer = new Consumer() {
            public void handleRecordingList(List<RecordingInfo> channelInfoList) {
                AnalyticsTracker.this.recordingCount = channelInfoList.size();
            }

            @Override
            public void accept(Object channelInfoList) throws Exception {
                handleRecordingList((List) channelInfoList);
            }
        };
        Disposable recordingSubscription = recordingDataSource.getRecordings().subscribeOn(schedulerProvider.getScheduler()).observeOn(observeOnScheduler.getScheduler()).subscribe(consumer);
        this.disposables.add(recordingSubscription);
    }

    /**
     * Switches the app-wide opt-out on the shared GoogleAnalytics instance. The opt-out is the
     * inverse of the preference: enabled true leads to setAppOptOut(false). Nothing happens when
     * Google Analytics is off in AppConfig or the provider has no instance.
     */
    private void setAnalyticsEnabled(boolean analyticsEnabled) {
        if (!this.featureFlags.isGoogleAnalyticsEnabled()) {
            return;
        }
        GoogleAnalytics googleAnalyticsTracker = this.analyticsProvider.getTracker();
        if (googleAnalyticsTracker == null) {
            return;
        }
        if (analyticsEnabled) {
            Logger.debug(TAG, "re-enabling tracking with Analytics");
            googleAnalyticsTracker.setAppOptOut(false);
            return;
        }
        Logger.debug(TAG, "disabling tracking with Analytics");
        googleAnalyticsTracker.setAppOptOut(true);
    }

    /**
     * Passes the preference on to Adjust.setEnabled, but only when AppConfig enables Adjust at
     * all; otherwise the emission is ignored.
     */
    private void setAdjustEnabled(boolean adjustEnabled) {
        if (!this.featureFlags.isAdjustEnabled()) {
            return;
        }
        if (adjustEnabled) {
            Adjust.setEnabled(true);
        } else {
            Adjust.setEnabled(false);
        }
    }

    /**
     * Returns null when there is no session. Callers run the result through stringHelper.isBlank
     * and skip sending when it reports blank.
     */
    private String getCountryCode() {
        SessionInfo sessionInfo = this.sessionManager.getSessionInfo();
        if (sessionInfo == null) {
            return null;
        }
        return sessionInfo.getAliasedCountryCode();
    }

    /**
     * Returns "" instead of null when the account or its id is missing or blank, so the result can
     * go straight into callback parameters.
     */
    private String getPublicId() {
        AccountInfo accountInfo = this.sessionManager.getAccountInfo();
        if (accountInfo == null) {
            return "";
        }
        String publicId = accountInfo.getPublicId();
        return this.stringHelper.isBlank(publicId) ? "" : publicId;
    }

    /**
     * Builds a sorted, comma-joined list of distinct service types; types b, a, b become "a,b". An
     * account with an empty service list yields "free", while no account or a null list yields "".
     */
    private String getSubscriptions() {
        AccountInfo accountInfo = this.sessionManager.getAccountInfo();
        if (accountInfo == null || accountInfo.getServiceList() == null) {
            return "";
        }
        Set<String> serviceNames = new HashSet<>();
        for (ServiceInfo service : accountInfo.getServiceList()) {
            serviceNames.add(service.getType());
        }
        if (serviceNames.isEmpty()) {
            serviceNames.add("free");
        }
        // Sorting makes the string independent of HashSet iteration order, so the same set of
        // services always produces the same value.
        Object[] subArray = serviceNames.toArray();
        Arrays.sort(subArray);
        return StringUtils.join(subArray, ",");
    }

    /**
     * toString of the account's variant group, or "" when there is no account or no group; sent as
     * dimension 3.
     */
    private String getVariantGroup() {
        String variantGroup = "";
        AccountInfo accountInfo = this.sessionManager.getAccountInfo();
        if (accountInfo != null && accountInfo.getVariantGroup() != null) {
            variantGroup = accountInfo.getVariantGroup().toString();
        }
        return variantGroup;
    }

    /**
     * Three possible results: "" without a session, otherwise "ads enabled" or "ads disabled"
     * according to isAdsAllowed.
     */
    private String getAdsStatus() {
        SessionInfo sessionInfo = this.sessionManager.getSessionInfo();
        if (sessionInfo == null) {
            return "";
        }
        if (sessionInfo.isAdsAllowed()) {
            return "ads enabled";
        }
        return "ads disabled";
    }

    /**
     * Returns the same fixed label on every call; it is sent as dimension 4.
     */
    private String getFavoriteChannelsName() {
        this.userSettings.isShowOnlyFavorites();
        return "Favorite Channels";
    }

    /**
     * This getter and the page-id getters below share one rule: "" when there is no session or the
     * value is blank, otherwise the value itself.
     */
    private String getAbTestGroups() {
        if (this.sessionManager.getSessionInfo() == null) {
            return "";
        }
        String branches = this.sessionManager.getSessionInfo().getAbTestGroups();
        return this.stringHelper.isBlank(branches) ? "" : branches;
    }

    /**
     * Name of the configured service environment enum constant, sent as dimension 6.
     */
    private String getStateName() {
        return this.userSettings.getZapiEnvironment().name();
    }

    /**
     * Public id of the broadcast page, dimension 8.
     */
    private String getBroadcastPageId() {
        if (this.sessionManager.getSessionInfo() == null) {
            return "";
        }
        String broadcastPagePublicId = this.sessionManager.getSessionInfo().getBroadcastPagePublicId();
        return this.stringHelper.isBlank(broadcastPagePublicId) ? "" : broadcastPagePublicId;
    }

    /**
     * Public id of the start page, dimension 9.
     */
    private String getStartPageId() {
        if (this.sessionManager.getSessionInfo() == null) {
            return "";
        }
        String startPagePublicId = this.sessionManager.getSessionInfo().getStartPagePublicId();
        return this.stringHelper.isBlank(startPagePublicId) ? "" : startPagePublicId;
    }

    /**
     * Public id of the VOD page, dimension 10.
     */
    private String getVodPageId() {
        if (this.sessionManager.getSessionInfo() == null) {
            return "";
        }
        String vodPagePublicId = this.sessionManager.getSessionInfo().getVODPagePublicId();
        return this.stringHelper.isBlank(vodPagePublicId) ? "" : vodPagePublicId;
    }

    /**
     * Public id of the recordings page, dimension 11.
     */
    private String getRecordingsPageId() {
        if (this.sessionManager.getSessionInfo() == null) {
            return "";
        }
        String recordingsPagePublicId = this.sessionManager.getSessionInfo().getRecordingsPagePublicId();
        return this.stringHelper.isBlank(recordingsPagePublicId) ? "" : recordingsPagePublicId;
    }

    /**
     * Counts whole calendar days between the registration date and today's date. A registration
     * three calendar days before today gives "3", even if fewer than 72 hours have passed. Returns
     * "" when there is no account or no registration time.
     */
    private String getDaysSinceRegistration() {
        AccountInfo accountInfo = this.sessionManager.getAccountInfo();
        if (accountInfo == null) {
            return "";
        }
        DateTime registered = accountInfo.getRegisteredDateTime();
        if (registered != null) {
            return Integer.toString(org.joda.time.Days.daysBetween(registered.toLocalDate(), new DateTime().toLocalDate()).getDays());
        }
        return "";
    }

    /**
     * Session language for dimension 13, with "" when the session is missing or the value is
     * blank.
     */
    private String getLanguage() {
        if (this.sessionManager.getSessionInfo() == null) {
            return "";
        }
        String language = this.sessionManager.getSessionInfo().getLanguage();
        return this.stringHelper.isBlank(language) ? "" : language;
    }

    /**
     * Service-region country for dimension 14; unlike getCountryCode, a missing value becomes ""
     * rather than null.
     */
    private String getServiceRegionCountry() {
        SessionInfo sessionInfo = this.sessionManager.getSessionInfo();
        if (sessionInfo == null) {
            return "";
        }
        String serviceRegion = sessionInfo.getServiceRegionCountry();
        return this.stringHelper.isBlank(serviceRegion) ? "" : serviceRegion;
    }

    /**
     * Rendered as "TRUE" or "FALSE" because custom dimensions carry strings; sent as dimension 16.
     */
    private String getLoggedInFlag() {
        return this.sessionManager.isLoggedIn() ? "TRUE" : "FALSE";
    }

    /**
     * A size of 0 or less counts as unknown and is sent as "": 25 gives "25", but 0 gives "".
     */
    private String getMaxPlaylistSize() {
        SessionInfo sessionInfo = this.sessionManager.getSessionInfo();
        if (sessionInfo == null) {
            return "";
        }
        int playlistSize = sessionInfo.getMaxPlaylistSize();
        return playlistSize > 0 ? Integer.toString(playlistSize) : "";
    }

    /**
     * Session flag rendered as "TRUE" or "FALSE", dimension 19.
     */
    private String getFlagString() {
        return this.sessionManager.isChartbeatEnabled() ? "TRUE" : "FALSE";
    }

    /**
     * Three states: "" without a session, otherwise "TRUE" or "FALSE", so a missing session stays
     * distinguishable from not eligible.
     */
    private String getSeriesRecordingEligibleFlag() {
        SessionInfo sessionInfo = this.sessionManager.getSessionInfo();
        if (sessionInfo == null) {
            return "";
        }
        return sessionInfo.isSeriesRecordingEligible() ? "TRUE" : "FALSE";
    }

    /**
     * Direct route to Google Analytics that skips track(): no trackingPaused check, no Adjust,
     * push-manager or NetmetrixTracker routing, and no value.
     */
    private void trackGaEvent(Tracking.TrackingObject screen, String screenAppendix, Tracking.TrackingObject category, Tracking.TrackingObject action, String label) {
        sendGoogleAnalytics(screen, screenAppendix, category, action, label, null);
    }

    /**
     * Can send two hits in one call: a screen view when screen has a non-blank name, then an event
     * when category is set. Each hit is built with freshly computed custom dimensions.
     */
    private void sendGoogleAnalytics(Tracking.TrackingObject screen, String screenAppendix, Tracking.TrackingObject category, Tracking.TrackingObject action, String label, Long value) {
        if (!this.featureFlags.isGoogleAnalyticsEnabled()) {
            return;
        }
        if (this.gaTracker == null) {
            Logger.debug(TAG, "google analytics tracker was null");
            return;
        }
        if (screen != null && !this.stringHelper.isBlank(screen.getName())) {
            String screenName = screen.getName();
            // A non-blank appendix is joined with a slash: screen "home" with appendix "detail"
            // becomes "home/detail".
            if (!this.stringHelper.isBlank(screenAppendix)) {
                screenName = screenName + "/" + screenAppendix;
            }
            // The name is set on the shared tracker rather than on the builder, so the tracker
            // keeps it for later hits as well.
            this.gaTracker.setScreenName(screenName);
            HitBuilders.ScreenViewBuilder screenViewBuilder = createGaScreenBuilder();
            this.gaTracker.send(screenViewBuilder.build());
            Logger.debug(TAG, "sent googleAnalytics screen: " + screenName);
        }
        // An event needs only a category; action, label and value are added when present, and a
        // blank label is left out.
        if (category != null) {
            HitBuilders.EventBuilder eventBuilder = createGaEventBuilder();
            eventBuilder.setCategory(category.getName());
            if (action != null) {
                eventBuilder.setAction(action.getName());
            }
            if (!this.stringHelper.isBlank(label)) {
                eventBuilder.setLabel(label);
            }
            if (value != null) {
                eventBuilder.setValue(value.longValue());
            }
            this.gaTracker.send(eventBuilder.build());
            Logger.debug(TAG, "sent googleAnalytics event: category: " + category.getName() + ", action: " + (action == null ? "null" : action.getName()) + ", label: " + (label == null ? "null" : label) + ", value: " + (value == null ? "null" : String.valueOf(value)));
        }
    }

    /**
     * Fresh event builder for each hit, with every custom dimension filled from the current state.
     */
    private HitBuilders.EventBuilder createGaEventBuilder() {
        HitBuilders.EventBuilder eventBuilder = this.analyticsProvider.newEventBuilder();
        applyCustomDimensions(eventBuilder::setCustomDimension);
        return eventBuilder;
    }

    /**
     * Screen-view counterpart of createGaEventBuilder. The method reference lets
     * applyCustomDimensions fill either builder type through CustomDimensionSetter.
     */
    private HitBuilders.ScreenViewBuilder createGaScreenBuilder() {
        HitBuilders.ScreenViewBuilder screenViewBuilder = this.analyticsProvider.newScreenViewBuilder();
        applyCustomDimensions(screenViewBuilder::setCustomDimension);
        return screenViewBuilder;
    }

    /**
     * Reads every value first, then writes them under fixed indexes 1 to 6 and 8 to 20; index 7 is
     * not set. Values come from the session, account, preferences and the two cached counts as
     * they are at the moment of the hit. Changing an index changes which Google Analytics
     * dimension receives the value.
     */
    private void applyCustomDimensions(CustomDimensionSetter builder) {
        String clientType = getSubscriptions();
        String hasAds = getAdsStatus();
        String cohort = getVariantGroup();
        String favoriteChannelNames = getFavoriteChannelsName();
        String abTestGroups = getAbTestGroups();
        String stateName = getStateName();
        String broadcastPageId = getBroadcastPageId();
        String startPageId = getStartPageId();
        String vodPageId = getVodPageId();
        String recordingsPageId = getRecordingsPageId();
        String daysSinceRegistration = getDaysSinceRegistration();
        String language = getLanguage();
        String serviceRegion = getServiceRegionCountry();
        // The counts are cached by the subscriptions rather than queried here, so they read 0
        // until the first list arrives.
        String favoriteChannelCountAsString = Integer.toString(this.favoriteChannelCount);
        String isLoggedIn = getLoggedInFlag();
        String maxPlaylistSize = getMaxPlaylistSize();
        String recordingCountAsString = Integer.toString(this.recordingCount);
        String chartBeatEnabledFlag = getFlagString();
        String isSeriesRecordingEligible = getSeriesRecordingEligibleFlag();
        builder.setCustomDimension(1, clientType);
        builder.setCustomDimension(2, hasAds);
        builder.setCustomDimension(3, cohort);
        builder.setCustomDimension(4, favoriteChannelNames);
        builder.setCustomDimension(5, abTestGroups);
        builder.setCustomDimension(6, stateName);
        builder.setCustomDimension(8, broadcastPageId);
        builder.setCustomDimension(9, startPageId);
        builder.setCustomDimension(10, vodPageId);
        builder.setCustomDimension(11, recordingsPageId);
        builder.setCustomDimension(12, daysSinceRegistration);
        builder.setCustomDimension(13, language);
        builder.setCustomDimension(14, serviceRegion);
        builder.setCustomDimension(15, favoriteChannelCountAsString);
        builder.setCustomDimension(16, isLoggedIn);
        builder.setCustomDimension(17, maxPlaylistSize);
        builder.setCustomDimension(18, recordingCountAsString);
        builder.setCustomDimension(19, chartBeatEnabledFlag);
        builder.setCustomDimension(20, isSeriesRecordingEligible);
    }

    /**
     * HitBuilders.HitBuilder, the common base of both builders, is not visible outside the
     * library, so each builder hands over its setCustomDimension.
     */
    private interface CustomDimensionSetter {
        void setCustomDimension(int index, String dimension);
    }

    /**
     * Sends the watch conversion to Adjust only when Adjust is enabled and both country code and
     * public id are non-blank. Country "DE" or "CH" sends a primary and a secondary event with the
     * same three callback parameters. Any other code, including lowercase "de", sends a single
     * event with a different token.
     */
    private void trackAdjustWatchEvent() {
        AdjustEvent primaryEvent;
        if (!this.featureFlags.isAdjustEnabled()) {
            return;
        }
        String countryCode = getCountryCode();
        String publicId = getPublicId();
        if (this.stringHelper.isBlank(countryCode) || this.stringHelper.isBlank(publicId)) {
            return;
        }
        AdjustEvent secondaryEvent = null;
        if (countryCode.equals("DE") || countryCode.equals("CH")) {
            primaryEvent = new AdjustEvent("juk98d");
            secondaryEvent = new AdjustEvent("2sbqd6");
            Logger.debug(TAG, "sending De/Ch watch event to Adjust");
        } else {
            primaryEvent = new AdjustEvent("1la1fy");
            Logger.debug(TAG, "sending RestOfEurope watch event to Adjust");
        }
        // Subscriptions and ads status are recomputed for each parameter and each log line,
        // reading the session again every time.
        primaryEvent.addCallbackParameter("public_id", publicId);
        primaryEvent.addCallbackParameter("subscriptions", getSubscriptions());
        primaryEvent.addCallbackParameter("ads_enabled", getAdsStatus());
        Logger.debug(TAG, "Adjust watch event parameters: publicId: " + publicId + ", subscriptions: " + getSubscriptions() + ", ads_displayed: " + getAdsStatus());
        Adjust.trackEvent(primaryEvent);
        // Non-null only after the DE/CH branch, so other countries stop after the primary event.
        if (secondaryEvent != null) {
            secondaryEvent.addCallbackParameter("public_id", publicId);
            secondaryEvent.addCallbackParameter("subscriptions", getSubscriptions());
            secondaryEvent.addCallbackParameter("ads_enabled", getAdsStatus());
            Logger.debug(TAG, "Adjust secondray watch event parameters: publicId: " + publicId + ", subscriptions: " + getSubscriptions() + ", ads_displayed: " + getAdsStatus());
            Adjust.trackEvent(secondaryEvent);
        }
    }

    /**
     * Registration variant: the same flag and blank checks and the same DE/CH split, but only
     * public_id is attached and only one event is sent.
     */
    private void trackAdjustRegistrationEvent() {
        AdjustEvent event;
        if (!this.featureFlags.isAdjustEnabled()) {
            return;
        }
        String countryCode = getCountryCode();
        String publicId = getPublicId();
        if (this.stringHelper.isBlank(countryCode) || this.stringHelper.isBlank(publicId)) {
            return;
        }
        if (countryCode.equals("DE") || countryCode.equals("CH")) {
            event = new AdjustEvent("9749yc");
            Logger.debug(TAG, "sending De/Ch registration event to Adjust");
        } else {
            event = new AdjustEvent("8z06ph");
            Logger.debug(TAG, "sending RestOfEurope registration event to Adjust");
        }
        event.addCallbackParameter("public_id", publicId);
        Logger.debug(TAG, "Adjust registration event parameters: publicId: " + publicId);
        Adjust.trackEvent(event);
    }

    /**
     * Login variant: one event chosen by the DE/CH split, carrying public_id, subscriptions and
     * ads_enabled.
     */
    private void trackAdjustLoginEvent() {
        AdjustEvent event;
        if (!this.featureFlags.isAdjustEnabled()) {
            return;
        }
        String countryCode = getCountryCode();
        String publicId = getPublicId();
        if (this.stringHelper.isBlank(countryCode) || this.stringHelper.isBlank(publicId)) {
            return;
        }
        if (countryCode.equals("DE") || countryCode.equals("CH")) {
            event = new AdjustEvent("l0f0yf");
            Logger.debug(TAG, "sending De/Ch login event to Adjust");
        } else {
            event = new AdjustEvent("cmsipj");
            Logger.debug(TAG, "sending RestOfEurope login event to Adjust");
        }
        event.addCallbackParameter("public_id", publicId);
        event.addCallbackParameter("subscriptions", getSubscriptions());
        event.addCallbackParameter("ads_enabled", getAdsStatus());
        Logger.debug(TAG, "Adjust login event paramaters: publicId: " + publicId + ", subscriptions: " + getSubscriptions() + ", ads_displayed: " + getAdsStatus());
        Adjust.trackEvent(event);
    }

    /**
     * Purchase variant: the same checks, split and three parameters, plus product details when
     * productInfo is non-null. A null productInfo still sends the event, just without those
     * details.
     */
    private void trackAdjustPurchaseEvent(ProductInfo productInfo) {
        AdjustEvent event;
        if (!this.featureFlags.isAdjustEnabled()) {
            return;
        }
        String countryCode = getCountryCode();
        String publicId = getPublicId();
        if (this.stringHelper.isBlank(countryCode) || this.stringHelper.isBlank(publicId)) {
            return;
        }
        if (countryCode.equals("DE") || countryCode.equals("CH")) {
            event = new AdjustEvent("20d4pw");
            Logger.debug(TAG, "sending De/Ch purchase event to Adjust");
        } else {
            event = new AdjustEvent("djovkb");
            Logger.debug(TAG, "sending RestOfEurope purchase event to Adjust");
        }
        event.addCallbackParameter("public_id", publicId);
        event.addCallbackParameter("subscriptions", getSubscriptions());
        event.addCallbackParameter("ads_enabled", getAdsStatus());
        Logger.debug(TAG, "Adjust purchase event parameters: publicId: " + publicId + ", subscriptions: " + getSubscriptions() + ", ads_displayed: " + getAdsStatus());
        if (productInfo != null) {
            event.addCallbackParameter("sku", productInfo.getSku());
            event.addCallbackParameter("product", productInfo.getName());
            // The cost is divided by 100 into a float before formatting, so 999 becomes "9.99" and
            // 1000 becomes "10.0".
            String amount = Float.valueOf((productInfo.getCost() / 100.0f)).toString();
            event.addCallbackParameter("amount", amount);
            event.addCallbackParameter("currency", productInfo.getCurrency());
            Logger.debug(TAG, "Adjust purchase event productInfo values: sku: " + productInfo.getSku() + ", product: " + productInfo.getName() + ", amount: " + amount + ", currency: " + productInfo.getCurrency());
        }
        Adjust.trackEvent(event);
    }

    /**
     * Builds the tracker only when Google Analytics is enabled; otherwise it returns null and
     * later sends are skipped. Advertising-id collection is turned off, while exception reporting
     * and automatic activity tracking are turned on.
     */
    private Tracker createGaTracker() {
        if (!this.featureFlags.isGoogleAnalyticsEnabled()) {
            return null;
        }
        String trackingId = this.featureFlags.getGoogleAnalyticsConfig().getTrackingId();
        Tracker tracker = this.analyticsProvider.getTracker().newTracker(trackingId);
        tracker.enableAdvertisingIdCollection(false);
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);
        return tracker;
    }

    private void trackAppboyPurchase() {
        this.eventTracker.logCustomEvent(R.string.appboy_event_purchase);
    }

    /**
     * Starts the Adjust SDK in the production environment with error-only logging, using the page
     * name from pageNameProvider as the app token. A null provider skips Adjust.onCreate entirely.
     */
    private void initAdjust(PageNameProvider pageNameProvider) {
        if (pageNameProvider == null) {
            return;
        }
        String pageToken = pageNameProvider.getPageName();
        Logger.debug(TAG, "will init Adjust with token: " + pageToken);
        AdjustConfig config = new AdjustConfig(this.context, pageToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.ERROR);
        Adjust.onCreate(config);
    }
}
