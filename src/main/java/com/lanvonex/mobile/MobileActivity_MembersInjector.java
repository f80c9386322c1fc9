/*
 * Dagger members injector for MobileActivity, holding 37 providers. On each injectMembers call it
 * hands five providers to BaseActivityMembersInjector for the inherited fields, then calls get to
 * fill 34 fields directly. The constructor and the static create take the providers in one fixed
 * order and store them without reading them, so nothing is created before injectMembers runs.
 * Every provider has a distinct type argument, so passing them to create in a wrong order fails to
 * compile instead of wiring a field to the wrong object.
 */
package com.lanvonex.mobile;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.BaseActivityMembersInjector;
import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.deeplink.DeepLinkHandler;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.PushNotificationManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProductFilter;
import com.lanvonex.core.util.SubscriptionPurchaser;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.mobile.ads.AdPresenter;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.cast.config.CastConfig;
import com.lanvonex.mobile.components.consent.ConsentDialogPresenter;
import com.lanvonex.mobile.components.detail.DetailLayoutPresenter;
import com.lanvonex.mobile.components.easycast.RemotePlaybackController;
import com.lanvonex.mobile.sensor.OrientationController;
import com.lanvonex.mobile.support.ShortcutFactory;
import com.lanvonex.mobile.views.castcontroller.CastControllerPresenter;

public final class MobileActivity_MembersInjector implements dagger.MembersInjector<MobileActivity> {
    /**
     * Read twice in injectMembers: it is handed to injectTimeHelper for the base class and then
     * read again for the analyticsTracker field.
     */
    private final javax.inject.Provider<AnalyticsTracker> appSettings;
    /**
     * Only passed to injectBroadcastRegistry; it is never read directly here.
     */
    private final javax.inject.Provider<BroadcastHelper> accountProvider;
    /**
     * Feeds injectDataStore and, through a separate get call, the dialogHelper field. Whether both
     * receive one instance depends on how the provider is scoped.
     */
    private final javax.inject.Provider<DialogHelper> dataProvider;
    /**
     * Only passed to injectApiService.
     */
    private final javax.inject.Provider<WatchManager> retrofitConfig;
    /**
     * Only passed to injectTracker.
     */
    private final javax.inject.Provider<com.lanvonex.core.util.logging.ApiCache> trackingManager;
    /**
     * Supplies the sessionService field.
     */
    private final javax.inject.Provider<SessionService> apiClient;
    /**
     * Supplies the subscriptionPurchaser field.
     */
    private final javax.inject.Provider<SubscriptionPurchaser> resourceUtils;

    /**
     * Supplies the shortcutFactory field.
     */
    private final javax.inject.Provider<ShortcutFactory> mobileStorage;
    /**
     * Supplies castHelper. The activity's castManager field comes from castButtonHandler instead.
     */
    private final javax.inject.Provider<CastHelper> castManager;
    /**
     * Supplies the castSessionState field.
     */
    private final javax.inject.Provider<CastSessionState> castSession;

    /**
     * Supplies the billingManager field.
     */
    private final javax.inject.Provider<BillingManager> billingManager;
    /**
     * Supplies appPreferences. The activity's appConfig field comes from appDataManager instead.
     */
    private final javax.inject.Provider<AppPreferences> appConfig;
    /**
     * Supplies the sessionPrefs field.
     */
    private final javax.inject.Provider<SessionPrefs> sessionStorage;
    /**
     * Supplies the catalogPrefs field.
     */
    private final javax.inject.Provider<CatalogPrefs> sessionManager;
    /**
     * Supplies the delayedRunner field.
     */
    private final javax.inject.Provider<DelayedRunner> networkMonitor;
    /**
     * Supplies the zapiServiceStarter field.
     */
    private final javax.inject.Provider<ZapiService.ZapiServiceStarter> zapiService;
    /**
     * Supplies the activity's appConfig field.
     */
    private final javax.inject.Provider<AppConfig> appDataManager;
    /**
     * Supplies the androidVersion field.
     */
    private final javax.inject.Provider<AndroidVersion> programProvider;
    /**
     * Supplies the channelLoader field.
     */
    private final javax.inject.Provider<ChannelLoader> notificationManager;
    /**
     * Supplies the pushNotificationManager field.
     */
    private final javax.inject.Provider<PushNotificationManager> channelListProvider;
    /**
     * Supplies the stringProvider field.
     */
    private final javax.inject.Provider<StringProvider> vodProvider;
    /**
     * Supplies the activity's castManager field.
     */
    private final javax.inject.Provider<CastManager> castButtonHandler;
    /**
     * Supplies the toaster field.
     */
    private final javax.inject.Provider<Toaster> watchlistProvider;
    /**
     * Supplies the deepLinkHandler field.
     */
    private final javax.inject.Provider<DeepLinkHandler> featureFlags;
    /**
     * Supplies the orientationController field.
     */
    private final javax.inject.Provider<OrientationController> configManager;
    /**
     * Supplies the remotePlaybackController field.
     */
    private final javax.inject.Provider<RemotePlaybackController> easyCastManager;
    private final javax.inject.Provider<CastControllerPresenter> castControllerPresenter;
    /**
     * Supplies the productFilter field.
     */
    private final javax.inject.Provider<ProductFilter> timeUtils;
    /**
     * Supplies schedulerProvider. The separate observeOnScheduler field comes from pushSettings.
     */
    private final javax.inject.Provider<SchedulerProvider> pushManager;
    /**
     * Supplies the observeOnScheduler field.
     */
    private final javax.inject.Provider<ObserveOnScheduler> pushSettings;
    private final javax.inject.Provider<CastConfig> castConfig;
    /**
     * Supplies the detailLayoutPresenter field.
     */
    private final javax.inject.Provider<DetailLayoutPresenter> detailPresenter;
    /**
     * Supplies the consentDialogPresenter field.
     */
    private final javax.inject.Provider<ConsentDialogPresenter> componentManager;
    /**
     * Supplies the epgRepository field.
     */
    private final javax.inject.Provider<EpgRepository2> imageLoader;
    /**
     * Supplies the recordingDataSource field.
     */
    private final javax.inject.Provider<RecordingDataSource> recordingManager;
    /**
     * Supplies the localRecordingRepository field.
     */
    private final javax.inject.Provider<LocalRecordingRepository> downloadManager;
    /**
     * Supplies the adPresenter field.
     */
    private final javax.inject.Provider<AdPresenter> mobileAnalytics;

    /**
     * Stores each argument in the field paired with its position and calls none of them.
     */
    public MobileActivity_MembersInjector(javax.inject.Provider<AnalyticsTracker> appSettings1,
            javax.inject.Provider<BroadcastHelper> accountProvider1,
            javax.inject.Provider<DialogHelper> dataProvider1,
            javax.inject.Provider<WatchManager> retrofitConfig1,
            javax.inject.Provider<com.lanvonex.core.util.logging.ApiCache> trackingManager1,
            javax.inject.Provider<SessionService> apiClient1,
            javax.inject.Provider<SubscriptionPurchaser> resourceUtils1,
            javax.inject.Provider<ShortcutFactory> mobileStorage1,
            javax.inject.Provider<CastHelper> castManager1,
            javax.inject.Provider<CastSessionState> castSession1,
            javax.inject.Provider<BillingManager> billingManager1,
            javax.inject.Provider<AppPreferences> appConfig1,
            javax.inject.Provider<SessionPrefs> sessionStorage1,
            javax.inject.Provider<CatalogPrefs> sessionManager1,
            javax.inject.Provider<DelayedRunner> networkMonitor1,
            javax.inject.Provider<ZapiService.ZapiServiceStarter> zapiService1,
            javax.inject.Provider<AppConfig> appDataManager1,
            javax.inject.Provider<AndroidVersion> programProvider1,
            javax.inject.Provider<ChannelLoader> notificationManager1,
            javax.inject.Provider<PushNotificationManager> channelListProvider1,
            javax.inject.Provider<StringProvider> vodProvider1,
            javax.inject.Provider<CastManager> castButtonHandler1,
            javax.inject.Provider<Toaster> watchlistProvider1,
            javax.inject.Provider<DeepLinkHandler> featureFlags1,
            javax.inject.Provider<OrientationController> configManager1,
            javax.inject.Provider<RemotePlaybackController> easyCastManager1,
            javax.inject.Provider<CastControllerPresenter> castControllerPresenter1,
            javax.inject.Provider<ProductFilter> timeUtils1,
            javax.inject.Provider<SchedulerProvider> pushManager1,
            javax.inject.Provider<ObserveOnScheduler> pushSettings1,
            javax.inject.Provider<CastConfig> castConfig1,
            javax.inject.Provider<DetailLayoutPresenter> detailPresenter1,
            javax.inject.Provider<ConsentDialogPresenter> componentManager1,
            javax.inject.Provider<EpgRepository2> imageLoader1,
            javax.inject.Provider<RecordingDataSource> recordingManager1,
            javax.inject.Provider<LocalRecordingRepository> downloadManager1,
            javax.inject.Provider<AdPresenter> mobileAnalytics1) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored as given, and a direct get on it in injectMembers would throw
        // NullPointerException.
        assert appSettings1 != null;
        this.appSettings = appSettings1;
        assert accountProvider1 != null;
        this.accountProvider = accountProvider1;
        assert dataProvider1 != null;
        this.dataProvider = dataProvider1;
        assert retrofitConfig1 != null;
        this.retrofitConfig = retrofitConfig1;
        assert trackingManager1 != null;
        this.trackingManager = trackingManager1;
        assert apiClient1 != null;
        this.apiClient = apiClient1;
        assert resourceUtils1 != null;
        this.resourceUtils = resourceUtils1;
        assert mobileStorage1 != null;
        this.mobileStorage = mobileStorage1;
        assert castManager1 != null;
        this.castManager = castManager1;
        assert castSession1 != null;
        this.castSession = castSession1;
        assert billingManager1 != null;
        this.billingManager = billingManager1;
        assert appConfig1 != null;
        this.appConfig = appConfig1;
        assert sessionStorage1 != null;
        this.sessionStorage = sessionStorage1;
        assert sessionManager1 != null;
        this.sessionManager = sessionManager1;
        assert networkMonitor1 != null;
        this.networkMonitor = networkMonitor1;
        assert zapiService1 != null;
        this.zapiService = zapiService1;
        assert appDataManager1 != null;
        this.appDataManager = appDataManager1;
        assert programProvider1 != null;
        this.programProvider = programProvider1;
        assert notificationManager1 != null;
        this.notificationManager = notificationManager1;
        assert channelListProvider1 != null;
        this.channelListProvider = channelListProvider1;
        assert vodProvider1 != null;
        this.vodProvider = vodProvider1;
        assert castButtonHandler1 != null;
        this.castButtonHandler = castButtonHandler1;
        assert watchlistProvider1 != null;
        this.watchlistProvider = watchlistProvider1;
        assert featureFlags1 != null;
        this.featureFlags = featureFlags1;
        assert configManager1 != null;
        this.configManager = configManager1;
        assert easyCastManager1 != null;
        this.easyCastManager = easyCastManager1;
        assert castControllerPresenter1 != null;
        this.castControllerPresenter = castControllerPresenter1;
        assert timeUtils1 != null;
        this.timeUtils = timeUtils1;
        assert pushManager1 != null;
        this.pushManager = pushManager1;
        assert pushSettings1 != null;
        this.pushSettings = pushSettings1;
        assert castConfig1 != null;
        this.castConfig = castConfig1;
        assert detailPresenter1 != null;
        this.detailPresenter = detailPresenter1;
        assert componentManager1 != null;
        this.componentManager = componentManager1;
        assert imageLoader1 != null;
        this.imageLoader = imageLoader1;
        assert recordingManager1 != null;
        this.recordingManager = recordingManager1;
        assert downloadManager1 != null;
        this.downloadManager = downloadManager1;
        assert mobileAnalytics1 != null;
        this.mobileAnalytics = mobileAnalytics1;
    }

    /**
     * Static entry point taking the same 37 providers in the constructor's order. It forwards them
     * unchanged and returns a new injector on each call.
     */
    public static dagger.MembersInjector<MobileActivity> create(
            javax.inject.Provider<AnalyticsTracker> appSettings,
            javax.inject.Provider<BroadcastHelper> accountProvider,
            javax.inject.Provider<DialogHelper> dataProvider,
            javax.inject.Provider<WatchManager> retrofitConfig,
            javax.inject.Provider<com.lanvonex.core.util.logging.ApiCache> trackingManager,
            javax.inject.Provider<SessionService> apiClient,
            javax.inject.Provider<SubscriptionPurchaser> resourceUtils,
            javax.inject.Provider<ShortcutFactory> mobileStorage,
            javax.inject.Provider<CastHelper> castManager,
            javax.inject.Provider<CastSessionState> castSession,
            javax.inject.Provider<BillingManager> billingManager,
            javax.inject.Provider<AppPreferences> appConfig,
            javax.inject.Provider<SessionPrefs> sessionStorage,
            javax.inject.Provider<CatalogPrefs> sessionManager,
            javax.inject.Provider<DelayedRunner> networkMonitor,
            javax.inject.Provider<ZapiService.ZapiServiceStarter> zapiService,
            javax.inject.Provider<AppConfig> appDataManager,
            javax.inject.Provider<AndroidVersion> programProvider,
            javax.inject.Provider<ChannelLoader> notificationManager,
            javax.inject.Provider<PushNotificationManager> channelListProvider,
            javax.inject.Provider<StringProvider> vodProvider,
            javax.inject.Provider<CastManager> castButtonHandler,
            javax.inject.Provider<Toaster> watchlistProvider,
            javax.inject.Provider<DeepLinkHandler> featureFlags,
            javax.inject.Provider<OrientationController> configManager,
            javax.inject.Provider<RemotePlaybackController> easyCastManager,
            javax.inject.Provider<CastControllerPresenter> castControllerPresenter,
            javax.inject.Provider<ProductFilter> timeUtils,
            javax.inject.Provider<SchedulerProvider> pushManager,
            javax.inject.Provider<ObserveOnScheduler> pushSettings,
            javax.inject.Provider<CastConfig> castConfig,
            javax.inject.Provider<DetailLayoutPresenter> detailPresenter,
            javax.inject.Provider<ConsentDialogPresenter> componentManager,
            javax.inject.Provider<EpgRepository2> imageLoader,
            javax.inject.Provider<RecordingDataSource> recordingManager,
            javax.inject.Provider<LocalRecordingRepository> downloadManager,
            javax.inject.Provider<AdPresenter> mobileAnalytics) {
        // The argument order must match the constructor's parameter list, because position alone
        // decides which field each provider lands in.
        return new MobileActivity_MembersInjector(appSettings, accountProvider, dataProvider, retrofitConfig,
                trackingManager, apiClient, resourceUtils, mobileStorage, castManager, castSession,
                billingManager, appConfig, sessionStorage, sessionManager, networkMonitor, zapiService,
                appDataManager, programProvider, notificationManager, channelListProvider,
                vodProvider, castButtonHandler, watchlistProvider, featureFlags, configManager,
                easyCastManager, castControllerPresenter, timeUtils, pushManager, pushSettings,
                castConfig, detailPresenter, componentManager, imageLoader, recordingManager,
                downloadManager, mobileAnalytics);
    }

    /**
     * Fills the given activity. A null instance throws before any provider is touched. Injecting
     * the same activity twice asks the providers again and overwrites the earlier values.
     */
    @Override
    public void injectMembers(MobileActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The five base-class hooks receive the providers themselves rather than fetched values.
        // When, and whether, get is called for them is decided by BaseActivityMembersInjector.
        BaseActivityMembersInjector.injectTimeHelper(instance, appSettings);
        BaseActivityMembersInjector.injectBroadcastRegistry(instance, accountProvider);
        BaseActivityMembersInjector.injectDataStore(instance, dataProvider);
        BaseActivityMembersInjector.injectApiService(instance, retrofitConfig);
        BaseActivityMembersInjector.injectTracker(instance, trackingManager);
        // Each remaining line calls get once and writes the result straight into an activity
        // field. Those fields therefore have to stay accessible from this package.
        instance.sessionService = apiClient.get();
        instance.subscriptionPurchaser = resourceUtils.get();
        instance.shortcutFactory = mobileStorage.get();
        instance.castHelper = castManager.get();
        instance.castSessionState = castSession.get();
        // Second read of appSettings after injectTimeHelper above. Depending on the provider's
        // scope, this may be a different object from the one the base class received.
        instance.analyticsTracker = appSettings.get();
        instance.billingManager = billingManager.get();
        instance.appPreferences = appConfig.get();
        instance.sessionPrefs = sessionStorage.get();
        instance.catalogPrefs = sessionManager.get();
        instance.delayedRunner = networkMonitor.get();
        instance.zapiServiceStarter = zapiService.get();
        instance.appConfig = appDataManager.get();
        instance.androidVersion = programProvider.get();
        // Second read of dataProvider; the first use was the injectDataStore call at the top.
        instance.dialogHelper = dataProvider.get();
        instance.channelLoader = notificationManager.get();
        instance.pushNotificationManager = channelListProvider.get();
        instance.stringProvider = vodProvider.get();
        instance.castManager = castButtonHandler.get();
        instance.toaster = watchlistProvider.get();
        instance.deepLinkHandler = featureFlags.get();
        instance.orientationController = configManager.get();
        instance.remotePlaybackController = easyCastManager.get();
        instance.castControllerPresenter = castControllerPresenter.get();
        instance.productFilter = timeUtils.get();
        instance.schedulerProvider = pushManager.get();
        instance.observeOnScheduler = pushSettings.get();
        instance.castConfig = castConfig.get();
        instance.detailLayoutPresenter = detailPresenter.get();
        instance.consentDialogPresenter = componentManager.get();
        instance.epgRepository = imageLoader.get();
        instance.recordingDataSource = recordingManager.get();
        instance.localRecordingRepository = downloadManager.get();
        instance.adPresenter = mobileAnalytics.get();
    }
}
