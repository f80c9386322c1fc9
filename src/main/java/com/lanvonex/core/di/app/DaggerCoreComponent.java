/*
 * Builds and holds the app-wide object graph: each dependency lives in a Provider or
 * MembersInjector field, the constructor wires them in two passes, and the public methods either
 * call get() on a field or hand an object to its injector. Providers wrapped in
 * DoubleCheck.provider build their object on the first get() and return that same instance
 * afterwards, so they act as one-per-component singletons. Unwrapped providers are not cached here
 * and go back to their factory on each get(). Each factory's create call receives the provider
 * objects held in the fields at that moment, so a field must be assigned before any later create
 * call that reads it. The nested Builder insists on AppModule2 and creates the other three modules
 * itself before constructing the component.
 */
package com.lanvonex.core.di.app;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.webkit.CookieManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvonex.context.ContextHolder;
import com.lanvonex.context.ContextHolderFactory;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.AppPreferencesFactory;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.LanvonexApplicationMembersInjector;
import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelDataFactory_Factory;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.channel.ChannelRepository_Factory;
import com.lanvonex.core.component.channel.ChannelListPresenter;
import com.lanvonex.core.component.channel.ChannelListPresenter_Factory;
import com.lanvonex.core.component.channel.listitem.ChannelListItemFactory;
import com.lanvonex.core.component.channel.listitem.ChannelListItemFactory_Factory;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.component.ads.recordings.LocalRecordingDataSource;
import com.lanvonex.core.component.ads.recordings.LocalRecordingDataSource_Factory;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository_Factory;
import com.lanvonex.core.component.player.PlayerStateProvider;
import com.lanvonex.core.component.player.StreamInfoPresenter;
import com.lanvonex.core.component.player.StreamInfoViewStateFactoryProvider;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.component.recording.RecordingDataSourceFactory;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.component.timeshift.TimeshiftFactory;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingsLoader;
import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgRepositoryFactory;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.epg.PowerDetailsRepositoryFactory;
import com.lanvonex.core.epg.ProgramInfoMapperFactory;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.DeviceIdentifier_Factory;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.StreamTypeResolver_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator_Factory;
import com.lanvonex.core.player.DrmSessionManagerFactory;
import com.lanvonex.core.player.DrmSessionManagerFactory_Factory;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.ImaAdsLoaderFactory_Factory;
import com.lanvonex.core.player.MediaSourceFactory;
import com.lanvonex.core.player.MediaSourceFactory_Factory;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.player.DataSourceFactoryProvider;
import com.lanvonex.core.player.PlayerFactory;
import com.lanvonex.core.player.PlayerFactory_Factory;
import com.lanvonex.core.player.DataSourceFactoryProvider_Factory;
import com.lanvonex.core.channel.availability.AvailabilityResolver;
import com.lanvonex.core.k.loadcontrol.LoadControlFactory;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.k.streams.AvodStreamFactoryProvider;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.LiveStreamFactoryProvider;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecallStreamFactoryProvider;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.RecordingPlayableFactory_Factory;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayableFactory_Factory;
import com.lanvonex.core.k.streams.TvodRentalFactoryProvider;
import com.lanvonex.core.k.streams.TvodRentalStream;
import com.lanvonex.core.k.streams.TvodTrailerFactoryProvider;
import com.lanvonex.core.k.streams.TvodTrailerStream;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.CatalogPrefsFactory;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SessionPrefsFactory;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.legal.SettingsPrefsFactory;
import com.lanvonex.core.provider.AmazonQuirksDetectorFactory;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.AndroidVersionFactory;
import com.lanvonex.core.provider.ApiEndpointProvider;
import com.lanvonex.core.provider.ApiEndpointProviderFactory;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.BroadcastHelperFactory;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.ClockFactory;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.CookieHelperFactory;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.DateFormatProviderFactory;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.LeakCanaryHelperFactory;
import com.lanvonex.core.provider.MainLooperProviderFactory;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.provider.PlayServicesCheckerFactory;
import com.lanvonex.core.provider.PushNotificationManager;
import com.lanvonex.core.provider.PushNotificationManagerFactory;
import com.lanvonex.core.provider.ServiceProviderFactory;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.StringProviderFactory;
import com.lanvonex.core.provider.UriBuilderProviderFactory;
import com.lanvonex.core.provider.VersionProvider;
import com.lanvonex.core.provider.VersionProviderFactory;
import com.lanvonex.core.provider.language.LanguageProvider;
import com.lanvonex.core.provider.language.LanguageProviderFactory;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.GsonProviderFactory;
import com.lanvonex.core.service.TifService;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.ZapiExceptionInterceptor;
import com.lanvonex.core.service.ZapiExceptionInterceptorFactory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.ZapiServiceContextFactory;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.SessionServiceFactory;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.WatchManagerFactory;
import com.lanvonex.core.service.retrofit.WebkitCookieManager;
import com.lanvonex.core.service.retrofit.WebkitCookieManagerFactory;
import com.lanvonex.core.service.retrofit.ZapiNoArgFactory;
import com.lanvonex.core.service.retrofit.ZapiResponseTransformer;
import com.lanvonex.core.service.retrofit.ZapiResponseTransformerFactory;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.service.useragent.UserAgentBuilderFactory;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.system.drm.DrmCapabilitiesProviderFactory;
import com.lanvonex.core.system.drm.WatchRequestCapabilitiesProvider;
import com.lanvonex.core.system.drm.WatchRequestCapabilitiesProviderFactory;
import com.lanvonex.core.tif.LogoDownloadTaskFactory;
import com.lanvonex.core.tif.LogoDownloadTaskFactoryProvider;
import com.lanvonex.core.tif.TifChannelManager;
import com.lanvonex.core.tif.TifChannelManagerFactory;
import com.lanvonex.core.tif.TifSession;
import com.lanvonex.core.tif.TifSessionMembersInjector;
import com.lanvonex.core.tracking.NetmetrixTracker;
import com.lanvonex.core.tracking.NetmetrixTrackerFactory;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.AnalyticsTrackerProvider;
import com.lanvonex.core.util.AnalyticsTrackerProviderFactory;
import com.lanvonex.core.util.ApplicationServicesFactory;
import com.lanvonex.core.util.CrashReporter;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DateFormatterFactory;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.DateUtilsFactory;
import com.lanvonex.core.util.DelayedRunnerFactory;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.ProgramHelperFactory;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.SsoLogoutHelperFactory;
import com.lanvonex.core.util.SubscriptionPurchaser;
import com.lanvonex.core.util.SubscriptionPurchaserFactory;
import com.lanvonex.core.util.UserSessionHelper;
import com.lanvonex.core.util.UserSessionHelperFactory;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.views.VpView;
import com.lanvonex.core.views.VpViewMembersInjector;
import com.lanvonex.mobile.AppboyInitializer;
import com.lanvonex.mobile.AppboyInitializer_Factory;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.MobileApp_MembersInjector;
import com.lanvonex.mobile.cast.CastContextHolder;
import com.lanvonex.mobile.cast.CastContextHolderFactory;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastManagerFactory;
import com.lanvonex.mobile.cast.CastOptionsProvider;
import com.lanvonex.mobile.cast.CastOptionsProviderMembersInjector;
import com.lanvonex.mobile.cast.CastPresenterFactory;
import com.lanvonex.mobile.cast.CastRouteSelector;
import com.lanvonex.mobile.cast.CastRouteSelectorFactory;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.cast.CastSessionStateFactory;
import com.lanvonex.mobile.cast.MediaRouterProvider;
import com.lanvonex.mobile.cast.MediaRouterProviderFactory;
import com.lanvonex.mobile.cast.ZVideoIntentReceiver;
import com.lanvonex.mobile.cast.ZVideoIntentReceiverMembersInjector;
import com.lanvonex.mobile.components.easycast.EasyCastPlayer;
import com.lanvonex.mobile.components.easycast.EasyCastPlayerProvider;
import com.lanvonex.mobile.components.easycast.RemotePlaybackController;
import com.lanvonex.mobile.components.easycast.RemotePlaybackControllerFactory;
import com.lanvonex.mobile.components.easycast.SetTopBoxClient;
import com.lanvonex.mobile.components.easycast.SetTopBoxClientFactory;
import com.lanvonex.mobile.components.easycast.SetTopBoxRouteProvider;
import com.lanvonex.mobile.components.easycast.SetTopBoxRouteProviderMembersInjector;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenterView;
import com.lanvonex.mobile.factory.ControllerFactory;
import com.lanvonex.mobile.factory.PlayableConverter;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilderFactory;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements every accessor and inject overload of MobileComponent by delegating to the fields
 * below; nothing is created until a getter or injector runs, apart from the factory and provider
 * objects built during construction.
 */
public final class DaggerCoreComponent implements MobileComponent {
  /**
   * Scoped Context taken from appModule2, the root input that most other providers read; once it
   * is cached, every consumer shares the same Context object.
   */
  private Provider<Context> context;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no AppPreferences instance of its own;
   * each get() goes back to AppPreferencesFactory.
   */
  private Provider<AppPreferences> appPrefs;

  private Provider<Resources> resources;

  private Provider<AndroidVersion> androidVersion;

  private Provider<DateFormatProvider> dateFormatProvider;

  private Provider<SessionPrefs> sessionPrefsProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<Application> application;

  private Provider<CookieManager> cookieManager;

  private Provider<WebkitCookieManager> webkitCookieManager;

  private Provider<ZapiExceptionInterceptor> zapiInterceptor;

  private Provider<okhttp3.Interceptor> interceptor;

  /**
   * A single scoped OkHttpClient shared by the Retrofit instance, CookieHelper, the ZapiClient and
   * the set-top box client, so interceptors and the cookie jar configured on it apply to all of
   * them.
   */
  private Provider<OkHttpClient> okHttpClient;

  private Provider<AppConfig> appConfigProvider;

  private Provider<ApiEndpointProvider> apiEndpointProvider;

  private Provider<Retrofit> retrofit;

  /**
   * Holds the ZapiService2 built from the scoped Retrofit; it is what getRetrofitService returns
   * and what the session service, local recordings, power details and watch intent factory call.
   */
  private Provider<ZapiService2> apiRetrofit;

  private Provider<CatalogPrefs> catalogPrefs;

  private Provider<LanvonexRoomDatabase> lanvonexRoomDatabase;

  private Provider<EpgEntityDao> epgEntityDaoProvider;

  private Provider<EpgRepository> epgRepositoryProvider;

  private Provider<UserSessionHelper> userSessionHelper;

  private Provider<LoginManager> loginManager;

  private Provider<SsoLogoutHelper> ssoLogoutHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<DeviceIdentifier> deviceIdentifier;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ObserveOnScheduler> observeOnScheduler;

  private Provider<NetmetrixTracker> netmetrixTracker;

  private Provider<ContentResolver> contentResolver;

  private Provider<NetworkMonitor> networkMonitor;

  private Provider<ChannelData.Factory> channelDataFactory;

  private Provider<ChannelCursorMapper> channelCursorMapper;

  private Provider<ChannelRepository> channelRepository;

  private Provider<RecordingDataSource> recordingDataSource;

  private Provider<AnalyticsTrackerProvider> analyticsTrackerProvider;

  private Provider<FirebaseAnalytics> firebaseAnalytics;

  private Provider<AnalyticsTracker> analyticsTracker;

  private Provider<BroadcastHelper> broadcastHelper;

  private Provider<ZapiService.ZapiServiceStarter> zapiServiceStarter;

  private Provider<GoogleApiAvailability> googleApiAvailability;

  private Provider<PlayServicesChecker> playServicesChecker;

  private Provider<AdvertisingIdProvider> advertisingIdProvider;

  private Provider<CookieHelper> cookieHelper;

  private Provider<SettingsPrefs> settingsPrefs;

  private Provider<LogoDownloadTaskFactory> logoDownloadTaskFactory;

  private Provider<TifChannelManager> tifChannelManager;

  /**
   * Despite its name this field holds the SessionService; the stream factories, cast manager,
   * watch manager, response transformer, subscription purchaser and TVOD factories all read it.
   */
  private Provider<SessionService> zapiService;

  private Provider<ChannelLoader> channelLoader;

  private Provider<RecordingsLoader> recordingsLoader;

  private Provider<DetailsFragmentFactory> detailsFragmentFactory;

  private Provider<LiveStream.LiveStreamFactory> liveStreamFactory;

  private Provider<DateUtils> dateUtils;

  private Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider;

  private Provider<RecallStream.RecallStreamFactory> recallStreamFactoryProvider;

  private Provider<TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider;

  private Provider<AvodStream.AvodStreamFactory> avodStreamFactoryProvider;

  private Provider<PlayableConverter> playableConverterProvider;

  private Provider<EasyCastPlayer> easyCastManager;

  private Provider<CastRouteSelector> castRouteSelector;

  private Provider<MediaRouterProvider> mediaRouterProvider;

  /**
   * Holds the CastManager, which getCastManager returns; the CastHelper is in castSession instead.
   */
  private Provider<CastManager> castHelper;

  private Provider<CastContextHolder> castContextHolderProvider;

  /**
   * Holds the CastHelper built by CastPresenterFactory, which getCastSession returns and which the
   * remote playback controller and intent receiver injection also use.
   */
  private Provider<CastHelper> castSession;

  private Provider<CastSessionState> castSessionState;

  private Provider<CastWrapper> castWrapperProvider;

  private Provider<Timeshift> timeshift;

  private Provider<ZapiResponseTransformer> zapiResponseTransformerProvider;

  private Provider<WatchManager> watchManagerProvider;

  /**
   * Holds the ZapiClient returned by getZapiClient; it is built from networkModule, okHttpClient
   * and apiEndpointProvider by its own factory and is separate from apiRetrofit.
   */
  private Provider<ZapiClient> zapiServiceProvider;

  private Provider<SubscriptionPurchaser> subscriptionPurchaser;

  private Provider<LoadControlFactory> loadControlFactoryProvider;

  private Provider<DataSourceFactoryProvider> dataSourceFactoryProviderProvider;

  private Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider;

  private Provider<PlayerFactory> playerFactoryProvider;

  private Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  private Provider<ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider;

  private Provider<ContextHolder> contextHolderProvider;

  private Provider<PlaybackControls> playbackControlsProvider;

  private Provider<LanvonexApplication> lanvonexApplication;

  private Provider<LeakCanaryHelper> leakCanaryHelper;

  private Provider<LocalRecordingDataSource> localRecordingDataSourceProvider;

  private Provider<LocalRecordingRepository> localRecordingRepository;

  private Provider<PowerDetailsRepository> powerDetailsRepository;

  private Provider<ProgramHelper> programHelper;

  private Provider<EpgRepository2> epgRepository;

  private Provider<DateFormatter> dateFormatter;

  private Provider<ChannelListItemFactory> channelListItemFactoryProvider;

  private Provider<ChannelListPresenter> channelList;

  private Provider<AvailabilityResolver> availabilityResolver;

  private Provider<ApiCache> apiCache;

  private Provider<VersionProvider> versionProvider;

  private Provider<StreamInfoPresenter> streamInfoPresenter;

  /**
   * Filled in initialize rather than initializeServices; used only by inject(VpView).
   */
  private MembersInjector<VpView> vpViewMembersInjector;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<StreamTypeResolver> streamTypeResolverProvider;

  private Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider;

  private Provider<LanguageProvider> languageProvider;

  /**
   * Builds TVOD rental streams; factoryProvider2 below builds TVOD trailer streams, and both feed
   * the watch intent factory.
   */
  private Provider<TvodRentalStream.Factory> factoryProvider;

  private Provider<TvodTrailerStream.Factory> factoryProvider2;

  private Provider<WatchRequestCapabilitiesProvider> watchRequestCapabilitiesProvider;

  private Provider<WatchIntentFactory> watchIntentFactory;

  /**
   * Injector for TifSession, set in initializeServices because it needs watchIntentFactory.
   */
  private MembersInjector<TifSession> membersInjector;

  private Provider<CrashReporter> crashReporter;

  /**
   * Each MembersInjector field below serves exactly one inject overload and is assigned in
   * initializeServices.
   */
  private MembersInjector<LanvonexApplication> appMembersInjector;

  private MembersInjector<ZapiService> zapiServiceMembersInjector;

  private MembersInjector<TifService> tifServiceMembersInjector;

  private Provider<RemotePlaybackController> remotePlaybackController;

  private Provider<PreviewPresenterView> previewPlayerComponent;

  private Provider<PlayerViewStateBuilder> playerViewStateBuilderProvider;

  private Provider<SetTopBoxClient> setTopBoxClient;

  private MembersInjector<SetTopBoxRouteProvider> setTopBoxRouteProviderMembersInjector;

  private MembersInjector<ZVideoIntentReceiver> zVideoIntentReceiverMembersInjector;

  private MembersInjector<CastOptionsProvider> castOptionsProviderMembersInjector;

  private Provider<AppboyInitializer> appAnalyticsHelper;

  private MembersInjector<MobileApp> mobileAppMembersInjector;

  /**
   * The graph is set up in two passes, initialize and then initializeServices. The second pass
   * reads providers that the first one assigned, such as castWrapperProvider, channelLoader, apiRetrofit and
   * the stream factories. Running it first would pass null providers into the factories.
   */
  private DaggerCoreComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails with
    // a NullPointerException at the first builder.appModule2 read in initialize.
    assert builder != null;
    initialize(builder);
    initializeServices(builder);
  }

  /**
   * Returns a new Builder on every call, so separate callers never share module instances or state
   * through this method.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First pass of wiring, in dependency order: base Android objects and preferences, then
   * networking, storage, session and analytics, then streams, casting, playback and the EPG stack;
   * any create call must come after the fields it reads are assigned.
   */
  private void initialize(final Builder builder) {
    // builder.appModule2 is guaranteed non-null by Builder.build; this scoped Context is read by
    // dozens of factories below.
    this.context = DoubleCheck.provider(ContextFactory.create(builder.appModule2));
    this.appPrefs = AppPreferencesFactory.create(context);
    // Scoped Resources built from appModule2 and the Context; dateFormatProvider,
    // stringProviderProvider and deviceIdentifier read it.
    this.resources = DoubleCheck.provider(ResourcesFactory.create(builder.appModule2, context));
    this.androidVersion = DoubleCheck.provider(AndroidVersionFactory.create());
    // Needs resources and androidVersion, both assigned just above; one cached instance is later
    // shared by StringProvider, SessionService, the ads loader, language provider and date
    // formatter.
    this.dateFormatProvider =
        DoubleCheck.provider(DateFormatProviderFactory.create(resources, androidVersion));
    this.sessionPrefsProvider = DoubleCheck.provider(SessionPrefsFactory.create(context));
    // Combines resources, date formats and session prefs; all three must already be assigned, so
    // moving this above them would pass null providers into the factory.
    this.stringProviderProvider =
        DoubleCheck.provider(StringProviderFactory.create(resources,
            dateFormatProvider,
            sessionPrefsProvider));
    this.application = DoubleCheck.provider(ApplicationFactory.create(builder.appModule2));
    // The scoped CookieManager comes from networkModule and is shared by the webkit cookie
    // adapter, UserSessionHelper and CookieHelper, so cookies written through one path are visible
    // to the others.
    this.cookieManager = DoubleCheck.provider(CookieManagerFactory.create(builder.networkModule));
    // MembersInjectors.noOp() means no field injection runs on the WebkitCookieManager after
    // construction; it only wraps the scoped CookieManager. This provider is not cached, but
    // OkHttpClient and NetmetrixTracker each receive it.
    this.webkitCookieManager =
        WebkitCookieManagerFactory.create(MembersInjectors.<WebkitCookieManager>noOp(),
            cookieManager);
    // Takes the ZapiNoArgFactory.getInstance() provider, the same call later used for
    // SessionService and WatchManager.
    this.zapiInterceptor =
        ZapiExceptionInterceptorFactory.create(ZapiNoArgFactory.getInstance());
    this.interceptor = DoubleCheck.provider(InterceptorFactory.create(builder.networkModule));
    // The client builder takes the application, cookie jar adapter, the two interceptors and a
    // user-agent builder; all five inputs are assigned above, and the result is cached so only one
    // client exists.
    this.okHttpClient =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.networkModule,
                application,
                webkitCookieManager,
                zapiInterceptor,
                interceptor,
                UserAgentBuilderFactory.getInstance()));
    // AppConfig comes from sessionModule plus appPrefs and is scoped; it is one of the most widely
    // read inputs, reaching analytics, cast, push, cookies and SessionService.
    this.appConfigProvider =
        DoubleCheck.provider(SessionModuleFactory.create(builder.sessionModule, appPrefs));
    // Unscoped endpoint provider built from AppConfig and appPrefs; Retrofit, ZapiClient,
    // UserSessionHelper and CookieHelper each receive it.
    this.apiEndpointProvider =
        ApiEndpointProviderFactory.create(appConfigProvider, appPrefs);
    // Scoped Retrofit built from the shared OkHttpClient and the endpoint provider; apiRetrofit is
    // the only field derived from it.
    this.retrofit =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.networkModule, okHttpClient, apiEndpointProvider));
    this.apiRetrofit =
        DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, retrofit));
    this.catalogPrefs = CatalogPrefsFactory.create(context);
    // One scoped Room database per component; the DAO provider below is not cached but always
    // reads from this single database.
    this.lanvonexRoomDatabase =
        DoubleCheck.provider(RoomDatabaseFactory.create(builder.appModule2, context));
    this.epgEntityDaoProvider = DaoFactory.create(builder.appModule2, lanvonexRoomDatabase);
    // Room-backed EPG repository, scoped, using the DAO, appPrefs and a ProgramInfoMapper;
    // epgRepository later wraps it together with power details.
    this.epgRepositoryProvider =
        DoubleCheck.provider(
            EpgRepositoryFactory.create(
                epgEntityDaoProvider, appPrefs, ProgramInfoMapperFactory.create()));
    this.userSessionHelper =
        DoubleCheck.provider(
            UserSessionHelperFactory.create(
                appPrefs, context, apiEndpointProvider, cookieManager));
    // Login manager created from appModule2 and AppConfig, cached, and consumed by SsoLogoutHelper
    // and getFacebookLoginManager.
    this.loginManager =
        DoubleCheck.provider(FacebookLoginManagerFactory.create(builder.appModule2, appConfigProvider));
    this.ssoLogoutHelperProvider =
        DoubleCheck.provider(SsoLogoutHelperFactory.create(
                context, appPrefs, loginManager, appConfigProvider));
    // Not cached; the analytics tracker receives this provider and decides when to obtain the push
    // manager.
    this.pushNotificationManagerProvider =
        PushNotificationManagerFactory.create(
                context, stringProviderProvider, appConfigProvider);
    // Unscoped identifier built from resources, AppConfig and context; read by Netmetrix,
    // analytics, SessionService and VpView injection.
    this.deviceIdentifier =
        DeviceIdentifier_Factory.create(
                resources, appConfigProvider, context);
    // Both scheduler providers are unscoped and travel as a pair into nearly every repository,
    // presenter and service below.
    this.schedulerProvider = SchedulersFactory.create(builder.appModule2);
    this.observeOnScheduler = MainSchedulerFactory.create(builder.appModule2);
    this.netmetrixTracker =
        NetmetrixTrackerFactory.create(
                webkitCookieManager, deviceIdentifier, appConfigProvider, sessionPrefsProvider);

    this.contentResolver = ContentResolverFactory.create(builder.appModule2);
    // The scoped NetworkMonitor comes from PreferenceStoreFactory with appModule2 and context; the
    // channel data factory, TIF manager, channel loader, playback controls, preview player and
    // both application injectors share it.
    this.networkMonitor =
        DoubleCheck.provider(PreferenceStoreFactory.create(builder.appModule2, context));
    this.channelDataFactory =
        ChannelDataFactory_Factory.create(networkMonitor, sessionPrefsProvider);

    // ServiceProviderFactory yields the ChannelCursorMapper, combining a Gson provider with
    // channelDataFactory; the channel repository, TIF manager and channel loader all map cursors
    // through it.
    this.channelCursorMapper =
        ServiceProviderFactory.create(
            GsonProviderFactory.create(), channelDataFactory);
    // Unscoped; reads channels through the ContentResolver and maps rows with channelCursorMapper
    // on the scheduler from schedulerProvider.
    this.channelRepository =
        ChannelRepository_Factory.create(
                contentResolver, channelCursorMapper, schedulerProvider);
    this.recordingDataSource =
        RecordingDataSourceFactory.create(contentResolver, schedulerProvider);
    this.analyticsTrackerProvider =
        DoubleCheck.provider(AnalyticsTrackerProviderFactory.create(this.context));
    this.firebaseAnalytics = FirebaseAnalyticsFactory.create(builder.appModule2, context);
    // Fourteen inputs, from context through firebaseAnalytics, all assigned above; it is cached,
    // so the SessionService, watch manager, playback controls and application injectors share one
    // tracker.
    this.analyticsTracker =
        DoubleCheck.provider(ApplicationServicesFactory.create(
                context,
                sessionPrefsProvider,
                appPrefs,
                appConfigProvider,
                stringProviderProvider,
                pushNotificationManagerProvider,
                deviceIdentifier,
                schedulerProvider,
                observeOnScheduler,
                netmetrixTracker,
                channelRepository,
                recordingDataSource,
                analyticsTrackerProvider,
                firebaseAnalytics));
    this.broadcastHelper = DoubleCheck.provider(BroadcastHelperFactory.create(this.context));
    // Unscoped starter built from context; passed to SessionService and to the TifSession,
    // ZapiService and TifService injectors.
    this.zapiServiceStarter = ZapiServiceContextFactory.create(context);
    this.googleApiAvailability = GoogleApiAvailabilityFactory.create(builder.appModule2);
    this.playServicesChecker =
        PlayServicesCheckerFactory.create(context, googleApiAvailability);
    // Combines appModule2, context, the Play Services checker and an Amazon quirks detector;
    // cached so the advertising id lookup object is created only once.
    this.advertisingIdProvider =
        DoubleCheck.provider(
                AdvertisingIdFactory.create(
                    builder.appModule2,
                    context,
                    playServicesChecker,
                    AmazonQuirksDetectorFactory.create()));
    // Scoped CookieHelper sharing the one OkHttpClient and CookieManager; SessionService, the
    // response transformer and ZapiService injection use it.
    this.cookieHelper =
        DoubleCheck.provider(
                CookieHelperFactory.create(
                    okHttpClient,
                    apiEndpointProvider,
                    cookieManager,
                    appConfigProvider,
                    androidVersion));
    this.settingsPrefs =
        DoubleCheck.provider(SettingsPrefsFactory.create(context, GsonProviderFactory.create()));
    this.logoDownloadTaskFactory = LogoDownloadTaskFactoryProvider.createFactory(context);
    // Scoped TIF channel manager built from the cursor mapper, network monitor, logo download
    // tasks and session prefs; SessionService, power details and two injectors share it.
    this.tifChannelManager =
        DoubleCheck.provider(
                TifChannelManagerFactory.create(
                    context,
                    contentResolver,
                    channelCursorMapper,
                    networkMonitor,
                    logoDownloadTaskFactory,
                    sessionPrefsProvider));
    // Twenty-two inputs make this the hub of the graph; every one of them must be assigned above,
    // and every stream factory, cast and watch component below reads this field, so it cannot move
    // later.
    this.zapiService =
        DoubleCheck.provider(
                SessionServiceFactory.create(
                    context,
                    apiRetrofit,
                    sessionPrefsProvider,
                    appPrefs,
                    catalogPrefs,
                    epgRepositoryProvider,
                    userSessionHelper,
                    ssoLogoutHelperProvider,
                    analyticsTracker,
                    broadcastHelper,
                    MainLooperProviderFactory.create(),
                    zapiServiceStarter,
                    appConfigProvider,
                    advertisingIdProvider,
                    cookieHelper,
                    deviceIdentifier,
                    dateFormatProvider,
                    settingsPrefs,
                    tifChannelManager,
                    ZapiNoArgFactory.getInstance(),
                    schedulerProvider,
                    observeOnScheduler));
    // Channel loader built by ServiceStoreFactory and cached; the playable converter, watch intent
    // validator, watch intent factory and player view state builder reuse it.
    this.channelLoader =
        DoubleCheck.provider(
                ServiceStoreFactory.create(
                    builder.appModule2,
                    context,
                    channelCursorMapper,
                    sessionPrefsProvider,
                    networkMonitor));
    this.recordingsLoader =
        DoubleCheck.provider(ContextBoundFactory.create(builder.appModule2, context));
    // Built from appModule, which Builder.build always creates as a new AppModule, since the
    // Builder has no setter for it.
    this.detailsFragmentFactory = DoubleCheck.provider(DetailModuleFactory.create(builder.appModule));
    // The five stream factories here all take the SessionService and the details fragment factory;
    // only the recording factory also needs dateUtils, which is why dateUtils is assigned just
    // before it.
    this.liveStreamFactory =
        LiveStreamFactoryProvider.create(
                zapiService, detailsFragmentFactory);
    this.dateUtils = DoubleCheck.provider(DateUtilsFactory.provideInstance());
    this.recordingPlayableFactoryProvider =
        RecordingPlayableFactory_Factory.create(
                zapiService, detailsFragmentFactory, dateUtils);
    this.recallStreamFactoryProvider =
        RecallStreamFactoryProvider.create(
                zapiService, detailsFragmentFactory);

    this.timeshiftPlayableFactoryProvider =
        TimeshiftPlayableFactory_Factory.create(
                zapiService, detailsFragmentFactory);
    this.avodStreamFactoryProvider =
        AvodStreamFactoryProvider.create(zapiService, detailsFragmentFactory);
    // ControllerFactory gathers both loaders, session prefs and the five stream factories into the
    // unscoped PlayableConverter that EasyCastPlayer and CastHelper use to turn items into
    // playables.
    this.playableConverterProvider =
        ControllerFactory.create(
                channelLoader,
                recordingsLoader,
                sessionPrefsProvider,
                liveStreamFactory,
                recordingPlayableFactoryProvider,
                recallStreamFactoryProvider,
                timeshiftPlayableFactoryProvider,
                avodStreamFactoryProvider);
    // MembersInjectors.noOp() skips field injection; the scoped EasyCastPlayer is shared by
    // CastManager and the remote playback controller.
    this.easyCastManager =
        DoubleCheck.provider(
                EasyCastPlayerProvider.create(
                    MembersInjectors.<EasyCastPlayer>noOp(),
                    appPrefs,
                    sessionPrefsProvider,
                    stringProviderProvider,
                    ClockFactory.create(),
                    DelayedRunnerFactory.createProvider(),
                    playableConverterProvider,
                    channelDataFactory));
    this.castRouteSelector =
        CastRouteSelectorFactory.create(appPrefs, stringProviderProvider);
    this.mediaRouterProvider = MediaRouterProviderFactory.create(context);
    // Eleven inputs including the SessionService and the scoped EasyCastPlayer; stored in
    // castHelper and cached, so CastSessionState and the set-top box injector see the same
    // manager.
    this.castHelper =
        DoubleCheck.provider(
                CastManagerFactory.create(
                    appPrefs,
                    context,
                    stringProviderProvider,
                    zapiService,
                    DelayedRunnerFactory.createProvider(),
                    easyCastManager,
                    sessionPrefsProvider,
                    androidVersion,
                    appConfigProvider,
                    castRouteSelector,
                    mediaRouterProvider));
    this.castContextHolderProvider =
        CastContextHolderFactory.create(context, appConfigProvider);
    // Stored in castSession; depends on castContextHolderProvider, which is assigned just above,
    // and on the same playable converter and channel data factory as EasyCastPlayer.
    this.castSession =
        DoubleCheck.provider(
                CastPresenterFactory.create(
                    MembersInjectors.<CastHelper>noOp(),
                    context,
                    sessionPrefsProvider,
                    GsonProviderFactory.create(),
                    appConfigProvider,
                    appPrefs,
                    ClockFactory.create(),
                    DelayedRunnerFactory.createProvider(),
                    playableConverterProvider,
                    channelDataFactory,
                    castContextHolderProvider));
    // Combines the cached CastManager and CastHelper, so it must follow both; castWrapperProvider
    // and three later consumers depend on it.
    this.castSessionState =
        DoubleCheck.provider(
                CastSessionStateFactory.create(castHelper, castSession));
    // The field castWrapperProvider holds the CastWrapper from castSessionState. getCastWrapper returns this
    // same scoped instance.
    this.castWrapperProvider = DoubleCheck.provider(CastSessionFactory.create(builder.appModule, castSessionState));
    // Unscoped timeshift helper from a clock and appPrefs; only the watch manager reads it.
    this.timeshift =
        TimeshiftFactory.create(ClockFactory.create(), appPrefs);
    // Not cached; needs appPrefs, CookieHelper and SessionService, and feeds WatchManager, local
    // recordings and power details.
    this.zapiResponseTransformerProvider =
        ZapiResponseTransformerFactory.create(
                appPrefs, cookieHelper, zapiService);
    // Scoped WatchManager built from the SessionService, timeshift, analytics and response
    // transformer; TifSession injection, the remote playback controller, preview player and intent
    // receiver share it.
    this.watchManagerProvider =
        DoubleCheck.provider(
                WatchManagerFactory.create(
                    zapiService,
                    timeshift,
                    channelDataFactory,
                    analyticsTracker,
                    zapiResponseTransformerProvider,
                    ZapiNoArgFactory.getInstance(),
                    schedulerProvider,
                    observeOnScheduler,
                    detailsFragmentFactory));
    // Built from the same networkModule, OkHttpClient and endpoint provider as retrofit, but
    // through ServiceClientFactory, producing the separate ZapiClient.
    this.zapiServiceProvider =
        DoubleCheck.provider(ServiceClientFactory.create(
                builder.networkModule, okHttpClient, apiEndpointProvider));
    this.subscriptionPurchaser =
        DoubleCheck.provider(SubscriptionPurchaserFactory.create(
                zapiService, appPrefs, analyticsTracker,
                schedulerProvider, observeOnScheduler));
    // TrackerFactory on appModule produces the scoped LoadControlFactory that PlayerFactory uses
    // and getTracker returns.
    this.loadControlFactoryProvider = DoubleCheck.provider(TrackerFactory.create(builder.appModule));
    // Unscoped; both the DRM session manager factory and the media source factory get data sources
    // through this one provider.
    this.dataSourceFactoryProviderProvider = DataSourceFactoryProvider_Factory.create(context);
    this.drmSessionManagerFactoryProvider =
        DrmSessionManagerFactory_Factory.create(dataSourceFactoryProviderProvider);
    this.playerFactoryProvider =
        PlayerFactory_Factory.create(
                context, loadControlFactoryProvider, drmSessionManagerFactoryProvider);
    this.mediaSourceFactoryProvider = MediaSourceFactory_Factory.create(dataSourceFactoryProviderProvider);
    // The raw Provider cast means the compiler does not check dateFormatProvider's element type
    // against what ImaAdsLoaderFactory expects, so a change to either type has to be matched by
    // hand.
    this.imaAdsLoaderFactoryProvider =
        ImaAdsLoaderFactory_Factory.create(context, (Provider) dateFormatProvider);
    this.contextHolderProvider = DoubleCheck.provider(ContextHolderFactory.create(context));
    // Named playbackControlsProvider but it holds the PlaybackControls. It is scoped, and both the TIF session
    // injection and the remote playback controller use this one instance.
    this.playbackControlsProvider =
        DoubleCheck.provider(ServiceFactory.create(
                builder.appModule2,
                context,
                sessionPrefsProvider,
                stringProviderProvider,
                appPrefs,
                analyticsTracker,
                settingsPrefs,
                networkMonitor,
                playerFactoryProvider,
                mediaSourceFactoryProvider,
                imaAdsLoaderFactoryProvider,
                contextHolderProvider,
                UriBuilderProviderFactory.create()));
    // Scoped application object from appModule2; only AppboyInitializer reads it.
    this.lanvonexApplication = DoubleCheck.provider(ApplicationComponentFactory.create(builder.appModule2));
    this.leakCanaryHelper =
        DoubleCheck.provider(LeakCanaryHelperFactory.create(application, appPrefs));
    // Not cached; reads recordings through apiRetrofit and passes responses through the response
    // transformer.
    this.localRecordingDataSourceProvider =
        LocalRecordingDataSource_Factory.create(
                apiRetrofit, zapiResponseTransformerProvider);
    this.localRecordingRepository =
        DoubleCheck.provider(LocalRecordingRepository_Factory.create(
                localRecordingDataSourceProvider, schedulerProvider,
                observeOnScheduler, sessionPrefsProvider));
    // Power details need the ZapiClient as well as apiRetrofit, so zapiServiceProvider must be
    // assigned first, as it is above.
    this.powerDetailsRepository =
        DoubleCheck.provider(PowerDetailsRepositoryFactory.create(
                apiRetrofit, zapiResponseTransformerProvider, sessionPrefsProvider,
                tifChannelManager, zapiServiceProvider));
    this.programHelper =
        DoubleCheck.provider(ProgramHelperFactory.create(sessionPrefsProvider, stringProviderProvider));
    // Wraps the Room-backed epgRepositoryProvider and the power details repository behind
    // EpgRepository2, scoped, using programHelper and the channel repository as well.
    this.epgRepository =
        DoubleCheck.provider(ProgramRepositoryFactory.create(
                builder.appModule, epgRepositoryProvider, powerDetailsRepository,
                schedulerProvider, observeOnScheduler, programHelper,
                channelRepository));
    this.dateFormatter =
        DoubleCheck.provider(DateFormatterFactory.create(
                context, stringProviderProvider, dateFormatProvider));
    this.channelListItemFactoryProvider =
        ChannelListItemFactory_Factory.create(programHelper, dateFormatter);
    // Scoped channel list presenter reading EpgRepository2 and the channel repository;
    // getChannelComponent returns it.
    this.channelList =
        DoubleCheck.provider(ChannelListPresenter_Factory.create(
                appPrefs, epgRepository, schedulerProvider,
                observeOnScheduler, channelRepository,
                channelListItemFactoryProvider));
    // EventTrackerFactory on appModule yields the AvailabilityResolver, later passed to the watch
    // intent factory.
    this.availabilityResolver = DoubleCheck.provider(EventTrackerFactory.create(builder.appModule));
    this.apiCache =
        DoubleCheck.provider(AnalyticsHelperFactory.create(
                builder.appModule2, context, appPrefs, appConfigProvider));
    this.versionProvider =
        VersionProviderFactory.create(AmazonQuirksDetectorFactory.create());
    // MembersInjectors.noOp() skips field injection; this provider is not cached here, and only
    // the VpView injector reads it.
    this.streamInfoPresenter =
        PlayerStateProvider.create(
                MembersInjectors.<StreamInfoPresenter>noOp(),
                appPrefs,
                dateFormatProvider,
                versionProvider,
                DrmCapabilitiesProviderFactory.create(),
                schedulerProvider,
                observeOnScheduler);
    this.vpViewMembersInjector =
        VpViewMembersInjector.create(streamInfoPresenter, deviceIdentifier);
    this.layoutInflaterProvider =
        DoubleCheck.provider(LayoutInflaterFactory.create(builder.appModule2, context));
    // Depends on castWrapperProvider, so it must stay after the cast setup above.
    this.streamTypeResolverProvider = StreamTypeResolver_Factory.create(castWrapperProvider);
    // Validator for watch intent parameters built from the channel loader, schedulers and
    // programHelper.
    this.watchIntentParamsValidatorProvider =
        WatchIntentParamsValidator_Factory.create(
                channelLoader, schedulerProvider,
                observeOnScheduler, programHelper);
    this.languageProvider = LanguageProviderFactory.create(dateFormatProvider);
    // Only the rental factory also needs broadcastHelper; the trailer factory below takes just the
    // SessionService and session prefs.
    this.factoryProvider =
        TvodRentalFactoryProvider.create(zapiService, sessionPrefsProvider,
                broadcastHelper);
    this.factoryProvider2 =
        TvodTrailerFactoryProvider.create(zapiService, sessionPrefsProvider);
  }

  /**
   * Second pass; it reads castWrapperProvider, streamTypeResolverProvider, the stream factories
   * and most other providers from initialize, and assigns all injectors except the VpView one plus
   * the remaining scoped services.
   */
  private void initializeServices(final Builder builder) {
    // Combines castWrapperProvider with DRM capabilities; must precede watchIntentFactory, which
    // reads it.
    this.watchRequestCapabilitiesProvider =
        WatchRequestCapabilitiesProviderFactory.create(
                castWrapperProvider, DrmCapabilitiesProviderFactory.create());
    // Seventeen inputs, including all seven stream factories, the validator and the capabilities
    // provider; any one left null at this point would reach the factory as null.
    this.watchIntentFactory =
        WatchIntentFactory_Factory.create(
                channelLoader, networkMonitor, castWrapperProvider,
                streamTypeResolverProvider, watchIntentParamsValidatorProvider,
                apiRetrofit, programHelper, languageProvider,
                liveStreamFactory, recordingPlayableFactoryProvider,
                recallStreamFactoryProvider, timeshiftPlayableFactoryProvider,
                avodStreamFactoryProvider, factoryProvider, factoryProvider2,
                watchRequestCapabilitiesProvider, availabilityResolver);
    // TifSession injection reuses the scoped playback controls and watch manager, so a TifSession
    // sees the same instances as getPlaybackControls and getWatchManager.
    this.membersInjector =
        TifSessionMembersInjector.create(
            playbackControlsProvider,
            zapiServiceStarter,
            tifChannelManager,
            contentResolver,
            layoutInflaterProvider,
            watchManagerProvider,
            watchIntentFactory,
            schedulerProvider,
            observeOnScheduler);
    // Scoped crash reporter from appModule2; needed by both application injectors below, so it
    // comes first.
    this.crashReporter = DoubleCheck.provider(UtilFactory.create(builder.appModule2));
    // Injects LanvonexApplication with the same shared instances that MobileApp injection uses
    // below. MobileApp additionally gets the Appboy initializer.
    this.appMembersInjector =
        LanvonexApplicationMembersInjector.create(
                appPrefs,
                analyticsTracker,
                appConfigProvider,
                leakCanaryHelper,
                apiCache,
                networkMonitor,
                crashReporter);
    // Receives both the SessionService and the ZapiClient, plus session, cookie and TIF
    // collaborators, for injecting ZapiService instances.
    this.zapiServiceMembersInjector =
        com.lanvonex.core.service.ZapiServiceMembersInjector.create(
                appPrefs,
                zapiService,
                zapiServiceProvider,
                analyticsTracker,
                sessionPrefsProvider,
                broadcastHelper,
                cookieHelper,
                catalogPrefs,
                epgRepositoryProvider,
                schedulerProvider,
                appConfigProvider,
                androidVersion,
                zapiServiceStarter,
                tifChannelManager);
    // TifService injection uses the wrapped EpgRepository2, not the Room-backed
    // epgRepositoryProvider.
    this.tifServiceMembersInjector =
        com.lanvonex.core.service.TifServiceMembersInjector.create(
                zapiService,
                zapiServiceStarter,
                epgRepository,
                schedulerProvider,
                observeOnScheduler);
    // Needs castSession, easyCastManager, playbackControlsProvider and castSessionState from the
    // first pass and the watch manager; scoped so every caller drives the same controller.
    this.remotePlaybackController =
        DoubleCheck.provider(RemotePlaybackControllerFactory.create(
                watchManagerProvider, castSession, easyCastManager,
                playbackControlsProvider, appPrefs, castSessionState));
    // Takes the same player, media source, ads loader and context holder providers as the playback
    // controls, but is cached separately, so the preview player is a different instance from
    // getPlaybackControls.
    this.previewPlayerComponent =
        DoubleCheck.provider(PreviewPlayerFactory.create(
                builder.appModule, context, settingsPrefs, sessionPrefsProvider,
                stringProviderProvider, appPrefs, analyticsTracker,
                networkMonitor, watchManagerProvider, playerFactoryProvider,
                mediaSourceFactoryProvider, imaAdsLoaderFactoryProvider,
                contextHolderProvider, UriBuilderProviderFactory.create()));
    // Scoped builder combining a stream info view state factory with the channel loader; returned
    // by getZappingView.
    this.playerViewStateBuilderProvider =
        DoubleCheck.provider(PlayerViewStateBuilderFactory.create(StreamInfoViewStateFactoryProvider.create(), channelLoader));
    // Not cached; each get() goes to SetTopBoxClientFactory, and every client it creates is built
    // from the shared OkHttpClient and a clock.
    this.setTopBoxClient = SetTopBoxClientFactory.create(
            okHttpClient,
            ClockFactory.create());
    // Gives a SetTopBoxRouteProvider the set-top box client together with the scoped
    // CastSessionState and CastManager.
    this.setTopBoxRouteProviderMembersInjector =
            SetTopBoxRouteProviderMembersInjector.create(
                    DelayedRunnerFactory.createProvider(),
                    stringProviderProvider,
                    setTopBoxClient,
                    castSessionState,
                    castHelper);
    this.zVideoIntentReceiverMembersInjector =
        ZVideoIntentReceiverMembersInjector.create(
                castSession, watchManagerProvider, castSessionState);
    this.castOptionsProviderMembersInjector =
        CastOptionsProviderMembersInjector.create(appConfigProvider, stringProviderProvider);
    // Unscoped initializer built from the scoped application object; only MobileApp injection
    // receives it.
    this.appAnalyticsHelper = AppboyInitializer_Factory.create(lanvonexApplication);
    // Same first seven inputs as the LanvonexApplication injector, plus the Appboy initializer.
    this.mobileAppMembersInjector =
        MobileApp_MembersInjector.create(
                appPrefs,
                analyticsTracker,
                appConfigProvider,
                leakCanaryHelper,
                apiCache,
                networkMonitor,
                crashReporter,
                appAnalyticsHelper);
  }

  /**
   * Returns the CastWrapper cached by castWrapperProvider; streamTypeResolverProvider,
   * watchRequestCapabilitiesProvider and watchIntentFactory all read the same provider.
   */
  @Override
  public CastWrapper getCastWrapper() {
    return castWrapperProvider.get();
  }

  @Override
  public WatchManager getWatchManager() {
    return watchManagerProvider.get();
  }

  /**
   * Returns the scoped ZapiClient, not the SessionService; use getSessionService for the latter.
   */
  @Override
  public ZapiClient getZapiClient() {
    return zapiServiceProvider.get();
  }

  @Override
  public SessionService getSessionService() {
    return zapiService.get();
  }

  @Override
  public ZapiService2 getRetrofitService() {
    return apiRetrofit.get();
  }

  @Override
  public SessionPrefs getSessionPrefs() {
    return sessionPrefsProvider.get();
  }

  @Override
  public BroadcastHelper getBroadcastHelper() {
    return broadcastHelper.get();
  }

  /**
   * Builds a new AppPreferences from the cached Context on every call, bypassing the appPrefs
   * provider, so two calls never return the same object.
   */
  @Override
  public com.lanvonex.core.AppPreferences getCoreSession() {
    return new com.lanvonex.core.AppPreferences(context.get());
  }

  /**
   * Returns the scoped SubscriptionPurchaser, which calls the SessionService and reports to the
   * analytics tracker.
   */
  @Override
  public SubscriptionPurchaser getPreferences() {
    return subscriptionPurchaser.get();
  }

  @Override
  public PlaybackControls getPlaybackControls() {
    return playbackControlsProvider.get();
  }

  @Override
  public Application getApplication() {
    return application.get();
  }

  /**
   * Returns the scoped SsoLogoutHelper built from context, appPrefs, the login manager and
   * AppConfig.
   */
  @Override
  public SsoLogoutHelper getNetworkUtil() {
    return ssoLogoutHelperProvider.get();
  }

  @Override
  public AnalyticsTracker getAnalyticsTracker() {
    return analyticsTracker.get();
  }

  @Override
  public DateFormatProvider getDateFormatProvider() {
    return dateFormatProvider.get();
  }

  @Override
  public DateUtils getDateUtils() {
    return dateUtils.get();
  }

  @Override
  public Resources getResources() {
    return resources.get();
  }

  @Override
  public LoginManager getFacebookLoginManager() {
    return loginManager.get();
  }

  /**
   * Returns the scoped LeakCanaryHelper built from the application and appPrefs.
   */
  @Override
  public LeakCanaryHelper getChannelProvider() {
    return leakCanaryHelper.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return schedulerProvider.get();
  }

  /**
   * Returns the ObserveOnScheduler from the unscoped main-scheduler provider.
   */
  @Override
  public ObserveOnScheduler getPlayerConfig() {
    return observeOnScheduler.get();
  }

  @Override
  public NetworkMonitor getNetworkMonitor() {
    return networkMonitor.get();
  }

  @Override
  public LocalRecordingRepository getLocalRecordingRepository() {
    return localRecordingRepository.get();
  }

  @Override
  public ChannelListPresenter getChannelComponent() {
    return channelList.get();
  }

  /**
   * Returns the wrapped EpgRepository2 that merges Room data and power details, not the Room-only
   * repository.
   */
  @Override
  public EpgRepository2 getEpgRepository2() {
    return epgRepository.get();
  }

  @Override
  public TifChannelManager getTifChannelManager() {
    return tifChannelManager.get();
  }

  /**
   * Not wrapped in DoubleCheck, so this component caches no GoogleApiAvailability; each call goes
   * back to appModule2's factory.
   */
  @Override
  public GoogleApiAvailability getGoogleApiAvailability() {
    return googleApiAvailability.get();
  }

  @Override
  public DetailsFragmentFactory getDetailsFragmentFactory() {
    return detailsFragmentFactory.get();
  }

  /**
   * Returns the scoped AppConfig derived from sessionModule and appPrefs.
   */
  @Override
  public AppConfig getSession() {
    return appConfigProvider.get();
  }

  /**
   * Returns the scoped StringProvider built from resources, date formats and session prefs.
   */
  @Override
  public StringProvider getUserProvider() {
    return stringProviderProvider.get();
  }

  @Override
  public PowerDetailsRepository getPowerDetailsRepository() {
    return powerDetailsRepository.get();
  }

  @Override
  public AndroidVersion getAndroidVersion() {
    return androidVersion.get();
  }

  @Override
  public DateFormatter getDateFormatter() {
    return dateFormatter.get();
  }

  @Override
  public AvailabilityResolver getAvailabilityResolver() {
    return availabilityResolver.get();
  }

  @Override
  public ApiCache getApiCache() {
    return apiCache.get();
  }

  /**
   * Java picks among the inject overloads by the argument's static type at the call site, so the
   * caller's declared type decides which injector runs.
   */
  @Override
  public void inject(VpView view) {
    vpViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(TifSession tifSession) {
    membersInjector.injectMembers(tifSession);
  }

  /**
   * Uses appMembersInjector, which lacks the Appboy initializer that inject(MobileApp) supplies.
   */
  @Override
  public void inject(LanvonexApplication lanvonexApplication) {
    appMembersInjector.injectMembers(lanvonexApplication);
  }

  @Override
  public void inject(ZapiService service) {
    zapiServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(TifService service) {
    tifServiceMembersInjector.injectMembers(service);
  }

  /**
   * Returns the CastHelper held in castSession, whereas getCastManager returns the CastManager
   * held in castHelper.
   */
  @Override
  public CastHelper getCastSession() {
    return castSession.get();
  }

  @Override
  public ProgramHelper getProgramHelper() {
    return programHelper.get();
  }

  @Override
  public CookieHelper getCookieHelper() {
    return cookieHelper.get();
  }

  @Override
  public CastManager getCastManager() {
    return castHelper.get();
  }

  @Override
  public CastSessionState getCastSessionState() {
    return castSessionState.get();
  }

  @Override
  public EasyCastPlayer getEasyCast() {
    return easyCastManager.get();
  }

  @Override
  public RemotePlaybackController getRemotePlaybackController() {
    return remotePlaybackController.get();
  }

  /**
   * Returns the scoped LoadControlFactory that PlayerFactory also receives.
   */
  @Override
  public LoadControlFactory getTracker() {
    return loadControlFactoryProvider.get();
  }

  @Override
  public SettingsPrefs getSettingsPrefs() {
    return settingsPrefs.get();
  }

  /**
   * Returns the scoped preview player, an instance separate from the one getPlaybackControls
   * returns.
   */
  @Override
  public PreviewPresenterView getPreviewPlayer() {
    return previewPlayerComponent.get();
  }

  @Override
  public PlayerViewStateBuilder getZappingView() {
    return playerViewStateBuilderProvider.get();
  }

  @Override
  public void inject(SetTopBoxRouteProvider setTopBoxRouteProvider) {
    setTopBoxRouteProviderMembersInjector.injectMembers(setTopBoxRouteProvider);
  }

  @Override
  public void inject(ZVideoIntentReceiver receiver) {
    zVideoIntentReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(CastOptionsProvider provider) {
    castOptionsProviderMembersInjector.injectMembers(provider);
  }

  @Override
  public void inject(MobileApp app) {
    mobileAppMembersInjector.injectMembers(app);
  }

  /**
   * Collects modules for one component; only appModule2 can be supplied from outside, and build
   * fills in the rest.
   */
  public static final class Builder {
    /**
     * Required; build throws if it was never set.
     */
    private AppModule2 appModule2;

    /**
     * No setter exists, so this and the two module fields below are set only by build, each to a
     * new default instance.
     */
    private NetworkModule networkModule;

    private SessionModule sessionModule;

    private AppModule appModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    /**
     * Fills missing modules and returns a fresh component; calling build again on the same Builder
     * reuses the modules created by the first call, since they are no longer null.
     */
    public MobileComponent build() {
      // A Builder that never received appModule2 fails here with an IllegalStateException naming
      // the module's canonical class name, before any wiring starts.
      if (appModule2 == null) {
        throw new IllegalStateException(AppModule2.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerCoreComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null with a NullPointerException; a second call replaces
     * the stored module, and returning this allows chaining into build.
     */
    public Builder appModule2(AppModule2 appModule2) {
      this.appModule2 = Preconditions.checkNotNull(appModule2);
      return this;
    }
  }
}
