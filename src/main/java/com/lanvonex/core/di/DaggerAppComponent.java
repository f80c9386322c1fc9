/*
 * Wires the objects that the mobile screens depend on. A Builder collects a ContextModule and an
 * upstream component of the imported com.lanvonex.core.di.app.MobileComponent type. build() passes
 * them to a private constructor that assigns the provider fields in two ordered passes, initialize
 * and then initializeBottomSheets. Most providers either forward to a getter on the upstream
 * component and reject null, or are made by factory classes that take the providers assigned
 * before them, so each field must be assigned after everything it reads. Providers wrapped in
 * DoubleCheck return one shared instance for this component's lifetime. The public getters expose
 * these values under com.lanvonex.core.di.MobileComponent, and each inject method hands its target
 * to a MembersInjector built from the same providers.
 */
package com.lanvonex.core.di;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.billing.BillingManager;
import com.lanvonex.core.channel.ChannelDataFactory_Factory;
import com.lanvonex.core.component.recording.RecordingResponseCallback;
import com.lanvonex.core.di.app.MobileComponent;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.AccountProviderFactory;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.AdRequestBuilderProviderFactory;
import com.lanvonex.core.provider.AmazonQuirksDetectorFactory;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.ClockFactory;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.IconProviderFactory;
import com.lanvonex.core.provider.IntentProvider;
import com.lanvonex.core.provider.IntentProviderFactory;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.PipControllerFactory;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.provider.ToasterFactory;
import com.lanvonex.core.provider.UriBuilderProviderFactory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiNoArgFactory;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.DelayedRunnerFactory;
import com.lanvonex.core.util.SubscriptionPurchaser;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileActivity_MembersInjector;
import com.lanvonex.mobile.cast.config.CastConfig;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheet;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapter;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog;
import com.lanvonex.mobile.components.hub.collection.HubCollectionView;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.views.SettingsSpinnerView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The upstream field type MobileComponent resolves to the imported
 * com.lanvonex.core.di.app.MobileComponent, because a single-type import shadows a type of the
 * same simple name in this package. This class itself implements the fully qualified
 * com.lanvonex.core.di.MobileComponent. Getter names on the two types do not line up: for example,
 * the upstream getPlayerConfig supplies an ObserveOnScheduler, while this class's getPlayerConfig
 * returns SessionPrefs.
 */
public final class DaggerAppComponent implements com.lanvonex.core.di.MobileComponent {
    /**
     * Memoized through DoubleCheck, so the ContextModule is asked for the Context once. Every
     * later reader gets that same Context, including the toaster, package manager, layout
     * inflater, billing, cast and bottom-sheet factories.
     */
    private Provider<Context> contextProvider;
    private Provider<AlertDialog.Builder> alertDialogBuilderProvider;
    private Provider<StringProvider> stringProviderProvider;
    private Provider<AppConfig> appConfigProvider;
    private Provider<DialogHelper> dialogHelperProvider;
    private Provider<Application> applicationProvider;
    /**
     * Holds SessionPrefs, not a general preferences object, and is returned by getPlayerConfig. It
     * is one of the most widely shared inputs and reaches channel data, the channel loader, the
     * login, consent, ad and detail presenters, and the recording repository.
     */
    private Provider<com.lanvonex.core.legal.SessionPrefs> preferencesProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<com.lanvonex.core.util.logging.ApiCache> apiCacheProvider;
    private Provider<com.lanvonex.core.service.ZapiClient> zapiClientProvider;
    private Provider<com.lanvonex.core.util.ProgramHelper> programHelperProvider;
    private Provider<com.lanvonex.core.service.retrofit.SessionService> sessionServiceProvider;
    private Provider<com.lanvonex.core.service.retrofit.ZapiService2> zapiService2Provider;
    private Provider<com.lanvonex.core.service.retrofit.WatchManager> watchManagerProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<android.support.v4.app.LoaderManager> loaderManagerProvider;
    private Provider<com.lanvonex.core.provider.NetworkMonitor> networkMonitorProvider;
    private Provider<com.lanvonex.core.channel.ChannelData.Factory> channelDataFactoryProvider;
    private Provider<com.lanvonex.core.provider.ChannelCursorMapper> channelCursorMapperProvider;
    private Provider<com.lanvonex.core.loader.ChannelLoader> channelLoaderProvider;
    private Provider<BroadcastHelper> broadcastHelperProvider;
    private Provider<SubscriptionPurchaser> subscriptionPurchaserProvider;
    /**
     * Returned to callers through getUserSettings. It is also an input of the memoized
     * picture-in-picture controller.
     */
    private Provider<PlaybackControls> playbackControlsProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<com.lanvonex.core.util.SsoLogoutHelper> ssoLogoutHelperProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<DateFormatProvider> dateFormatProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<LeakCanaryHelper> leakCanaryHelperProvider;
    private Provider<CallbackManager> facebookCallbackManagerProvider;
    private Provider<GoogleSignInOptions> googleSignInOptionsProvider;
    private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;
    private Provider<PlayServicesChecker> playServicesCheckerProvider;
    private Provider<com.google.android.gms.common.api.GoogleApiClient> googleApiClientProvider;
    private Provider<AmazonAuthorizationManager> amazonAuthorizationManagerProvider;
    private Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider;
    private Provider<DateUtils> dateUtilsProvider;
    private Provider<com.google.android.gms.auth.api.signin.GoogleSignInApi> googleSignInClientProvider;
    private Provider<com.lanvonex.core.component.login.FacebookGraphRequestFactory> facebookGraphRequestFactoryProvider;
    /**
     * Memoized, so the first get() fixes one Activity for as long as this component lives. The
     * account provider, the recording callback factory and getRecordingComponent all see that same
     * Activity.
     */
    private Provider<Activity> activityProvider;
    private Provider<RecordingResponseCallback> recordingResponseCallbackProvider;
    private Provider<com.lanvonex.core.cast.CastWrapper> castWrapperProvider;
    private Provider<com.lanvonex.core.scheduler.SchedulerProvider> schedulerProvider;
    private Provider<com.lanvonex.core.scheduler.ObserveOnScheduler> observeOnSchedulerProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<com.lanvonex.core.component.ads.recordings.LocalRecordingRepository> localRecordingRepositoryProvider;
    /**
     * Holds the core package's ChannelListPresenter. It is a different type from the mobile
     * zapping ChannelListPresenter kept in channelListPresenterProvider, although the simple names
     * match.
     */
    private Provider<com.lanvonex.core.component.channel.ChannelListPresenter> channelComponentProvider;
    private Provider<com.lanvonex.core.epg.EpgRepository2> epgRepositoryProvider;
    private Provider<com.lanvonex.core.tif.TifChannelManager> tifChannelManagerProvider;
    private Provider<com.lanvonex.core.component.details.DetailsFragmentFactory> detailsFragmentFactoryProvider;
    private Provider<com.lanvonex.core.util.DateFormatter> dateFormatterProvider;
    private Provider<com.lanvonex.core.channel.availability.AvailabilityResolver> availabilityResolverProvider;
    private Provider<com.lanvonex.mobile.cast.CastHelper> castHelperProvider;
    private Provider<com.lanvonex.mobile.components.easycast.EasyCastPlayer> easyCastPlayerProvider;
    private Provider<com.lanvonex.mobile.components.easycast.RemotePlaybackController> remotePlaybackControllerProvider;
    private Provider<CookieHelper> cookieHelperProvider;
    private Provider<Toaster> toasterProvider;
    /**
     * Memoized. getAccountProvider, the MobileVideoControllerView injector and the recordings
     * presenter therefore all receive one AccountProvider, which is tied to the memoized Activity.
     */
    private Provider<AccountProvider> accountProvider;
    private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adsClientProvider;
    private Provider<com.lanvonex.core.provider.AndroidVersion> androidVersionProvider;
    private Provider<IntentProvider> intentProvider;
    private Provider<PipController> pipControllerProvider;
    private Provider<com.lanvonex.mobile.cast.CastManager> castManagerProvider;
    private Provider<com.lanvonex.mobile.cast.CastSessionState> castSessionStateProvider;
    /**
     * Holds the mobile zapping ChannelListPresenter, memoized. Each data-source selector built
     * from it therefore shares one presenter.
     */
    private Provider<com.lanvonex.mobile.views.zapping.ChannelListPresenter> channelListPresenterProvider;
    private Provider<com.lanvonex.mobile.views.zapping.DataSourceSelector> dataSourceSelectorProvider;
    private Provider<com.lanvonex.mobile.views.zapping.DataSourceSwitcher> dataSourceSwitcherProvider;
    private Provider<com.lanvonex.core.k.loadcontrol.LoadControlFactory> loadControlFactoryProvider;
    private Provider<com.lanvonex.core.legal.SettingsPrefs> settingsPrefsProvider;
    private Provider<com.lanvonex.mobile.components.previewplayer.PreviewPresenterView> previewPresenterViewProvider;
    private Provider<com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder> playerViewStateBuilderProvider;
    private Provider<ProgramBottomSheetDialogFragment.Factory> programBottomSheetFactoryProvider;
    private Provider<com.lanvonex.core.epg.PowerDetailsRepository> powerDetailsRepositoryProvider;
    private Provider<com.lanvonex.core.deeplink.DeepLinkHandler> deepLinkHandlerProvider;
    private Provider<com.lanvonex.mobile.support.ShortcutFactory> shortcutFactoryProvider;
    private Provider<com.lanvonex.core.legal.CatalogPrefs> catalogPrefsProvider;
    private Provider<BillingManager> billingManagerProvider;
    private Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider;
    private Provider<com.lanvonex.core.provider.PushNotificationManager> pushNotificationManagerProvider;
    private Provider<com.lanvonex.mobile.sensor.OrientationController> orientationControllerProvider;
    private Provider<com.lanvonex.core.util.ProductFilter> productFilterProvider;
    /**
     * Holds a CastMenuController. Besides feeding MobileActivity through castConfigProvider, it
     * also feeds the Easycast onboarding adapter.
     */
    private Provider<com.lanvonex.mobile.cast.menu.CastMenuController> castComponentProvider;
    private Provider<CastConfig> castConfigProvider;
    private Provider<com.lanvonex.mobile.components.detail.NowProgramLoader> nowProgramLoaderProvider;
    private Provider<com.lanvonex.core.util.DimensionConverter> dimensionConverterProvider;
    private Provider<AdManager> adManagerProvider;
    private Provider<com.lanvonex.core.component.ads.recordings.AdsDataSource> adsDataSourceProvider;
    private Provider<com.lanvonex.core.component.ads.recordings.AdsRepository> adsRepositoryProvider;
    private Provider<com.lanvonex.mobile.components.detail.DetailLayoutPresenter> detailLayoutPresenterProvider;
    private Provider<com.lanvonex.core.component.consent.ConsentRepository> consentRepositoryProvider;
    private Provider<com.lanvonex.mobile.components.consent.ConsentDialogPresenter> consentPresenterProvider;
    private Provider<com.lanvonex.core.component.recording.RecordingDataSource> recordingDataSourceProvider;
    private Provider<com.lanvonex.mobile.ads.AdPresenter> adPresenterProvider;
    /**
     * Built in the first pass. It fills a MobileActivity's fields from many of the providers
     * declared above, so every one of those providers must already be assigned when it is created.
     */
    private MembersInjector<MobileActivity> mobileActivityMembersInjector;
    private MembersInjector<DetailsActivity> detailsActivityMembersInjector;
    private Provider<com.lanvonex.core.util.BrandLogoUrlBuilder> brandLogoUrlBuilderProvider;
    private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;
    /**
     * Declared as a raw Provider, so its element type is not stated here and get() would yield
     * Object. Its only reader in this class is the OnboardingActivity injector.
     */
    private Provider loginPresenterProvider;
    private MembersInjector<OnboardingActivity> onboardingActivityMembersInjector;
    private Provider<com.lanvonex.mobile.components.mediaplayer.PlayerControlsState> playerControlsStateProvider;
    /**
     * Assigned as the very last step of initialize and read only in initializeBottomSheets. That
     * placement is why the two passes cannot swap.
     */
    private Provider<android.support.v4.app.FragmentManager> supportFragmentManagerProvider;
    private Provider<com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView> mediaBottomSheetViewProvider;
    private Provider<com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter> mediaBottomSheetPresenterProvider;
    private Provider<com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionContract> mediaTrackSelectionContractProvider;
    private Provider<com.lanvonex.core.component.player.PlayerPresenter> playerPresenterProvider;
    private Provider<com.lanvonex.core.provider.ColorFormatter> colorFormatterProvider;
    private Provider<com.lanvonex.mobile.components.mediaplayer.MediaPlayerPresenter> mediaPlayerPresenterProvider;
    private Provider<com.lanvonex.core.component.pin.BlockTimer> blockTimerProvider;
    private Provider<com.lanvonex.core.component.pin.PinPresenter> pinPresenterProvider;
    private MembersInjector<MobileVideoControllerView> mobileVideoControllerViewMembersInjector;
    private Provider<com.lanvonex.mobile.components.easycast.list.CastDevicePresenter> castDevicePresenterProvider;
    private Provider<CastDeviceViewHolder> castDeviceViewHolderProvider;
    private Provider<com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolderFactory> castDeviceViewHolderFactoryProvider;
    /**
     * Holds an AdapterController even though the name speaks of a device route list. It is the
     * only input of deviceRouteAdapterProvider.
     */
    private Provider<com.lanvonex.core.component.recycler.adapter.AdapterController> deviceRouteListProvider;
    private Provider<com.lanvonex.core.component.recycler.adapter.DeviceRouteAdapter> deviceRouteAdapterProvider;
    private MembersInjector<EasyCastDialogFragment> easyCastDialogFragmentMembersInjector;
    private Provider<EasycastFullOnboardingAdapter> easycastFullOnboardingAdapterProvider;
    private MembersInjector<EasycastFullOnboardingDialog> easycastFullOnboardingDialogMembersInjector;
    private MembersInjector<com.lanvonex.mobile.fragments.HowToDialogFragment> howToDialogFragmentMembersInjector;
    private Provider<com.lanvonex.core.component.recording.RecordingRepository> recordingRepositoryProvider;
    private Provider<com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase> seriesRecordingUseCaseProvider;
    private Provider<com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
    private Provider<com.lanvonex.core.component.hub.batch.RecordingInfoUseCase> recordingInfoUseCaseProvider;
    private Provider<com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase> playlistDurationUseCaseProvider;
    private Provider<com.lanvonex.core.channel.ChannelRepository> channelRepositoryProvider;
    private Provider<com.lanvonex.core.component.recording.RecordingBottomSheetBuilder> recordingBottomSheetBuilderProvider;
    private Provider<com.lanvonex.mobile.components.recording.RecordingProgramPresenter> recordingsPresenterProvider;
    private MembersInjector<com.lanvonex.mobile.views.cast.CastControllerDialog> castControllerDialogMembersInjector;
    private Provider<com.lanvonex.core.component.hub.options.HubOptionViewFactory> hubOptionViewFactoryProvider;
    private Provider<com.lanvonex.core.component.hub.options.HubOptionsPresenter> hubOptionsPresenterProvider;
    private MembersInjector<com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog> sortAndFilterOptionsDialogMembersInjector;
    /**
     * Builds SortAndFilterOptionsDialog instances through its members injector. It must be
     * assigned before hubCollectionViewMembersInjector, which takes it as a parameter.
     */
    private Provider<com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog> sortAndFilterOptionsDialogProvider;
    private MembersInjector<HubCollectionView> hubCollectionViewMembersInjector;
    private MembersInjector<RecordingBottomSheet> recordingBottomSheetMembersInjector;

    /**
     * Runs in two passes because the second pass reads providers such as
     * supportFragmentManagerProvider, contextProvider and stringProviderProvider that only the first
     * pass assigns. Reversing the calls would hand null providers to the bottom-sheet and cast
     * factories.
     */
    private DaggerAppComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled. In practice build() always
        // passes its own non-null Builder, so this guards only against direct misuse from inside
        // the class.
        assert builder != null;
        initialize(builder);
        initializeBottomSheets(builder);
    }

    /**
     * The only way to obtain a Builder, because both the Builder constructor and this class's
     * constructor are private. A typical call chain is
     * builder().setAppModule(m).setMobileComponent(c).build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Silences the unchecked warnings raised by the raw MembersInjectors.noOp() calls and the raw
     * loginPresenterProvider assignment made in this pass.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Not memoized, so every get() asks the upstream component again rather than caching.
        // Preconditions.checkNotNull throws a NullPointerException carrying the quoted message
        // whenever upstream returns null. A missing upstream value therefore fails at the point of
        // use, not at build(). The same forwarding-and-check pattern repeats for most
        // upstream-backed fields below.
        this.appConfigProvider =
                new Factory<AppConfig>() {
                    // Copies the upstream reference into a final field when the factory is
                    // created. Changing builder.mobileComponent after build() therefore does not
                    // affect this provider.
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public AppConfig get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getSession(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // DoubleCheck caches the first Context that ContextFactory returns from the app module. It
        // must come before alertDialogBuilderProvider and the other factories that take
        // contextProvider as a parameter.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
        // Not wrapped in DoubleCheck. getChannelRepository hands this provider itself, rather than
        // a built dialog builder, to each new DialogHelper.
        this.alertDialogBuilderProvider =
                AlertDialogBuilderFactory.create(builder.dialogModule, contextProvider);
        // Comes from the upstream getUserProvider(). This component's own getUserProvider returns
        // AndroidVersion instead, and the StringProvider is exposed as getPreferences2.
        this.stringProviderProvider =
                new Factory<StringProvider>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public StringProvider get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getUserProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Requires appConfigProvider, alertDialogBuilderProvider and stringProviderProvider to be
        // assigned already, which the lines above guarantee.
        this.dialogHelperProvider =
                com.lanvonex.core.provider.DialogHelperFactory.create(
                        appConfigProvider, alertDialogBuilderProvider, stringProviderProvider);
        // A plain pass-through from the upstream getApplication(). This component's getApplication
        // returns it unchanged.
        this.applicationProvider =
                new Factory<Application>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getApplication(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Preferences come from MobileComponent.getSessionPrefs(). Many factories below take
        // this provider, so it must stay ahead of channelDataFactoryProvider and
        // channelLoaderProvider.
        this.preferencesProvider =
                new Factory<com.lanvonex.core.legal.SessionPrefs>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.legal.SessionPrefs get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getSessionPrefs(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized from the app module. The recording data source and the channel repository in
        // the second pass therefore share one ContentResolver.
        this.contentResolverProvider =
                DoubleCheck.provider(ContentResolverFactory.create(builder.appModule));
        // Exposed as getDiskCache. It is also injected into MobileActivity, DetailsActivity and
        // OnboardingActivity.
        this.apiCacheProvider =
                new Factory<com.lanvonex.core.util.logging.ApiCache>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.util.logging.ApiCache get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getApiCache(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Declared type is ZapiClient, obtained through MobileComponent.getZapiClient(). Only this
        // component's getZapiClient() reads it.
        this.zapiClientProvider =
                new Factory<com.lanvonex.core.service.ZapiClient>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.ZapiClient get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getZapiClient(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed here as getPreferences. The upstream getPreferences() supplies the
        // SubscriptionPurchaser instead. It feeds the player presenter, the media player
        // presenter, the recording bottom-sheet builder and the recordings presenter.
        this.programHelperProvider =
                new Factory<com.lanvonex.core.util.ProgramHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.util.ProgramHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getProgramHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed here as getRetrofitService. The upstream getRetrofitService() is the source of
        // zapiService2Provider, not of this one.
        this.sessionServiceProvider =
                new Factory<com.lanvonex.core.service.retrofit.SessionService>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.retrofit.SessionService get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getSessionService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Feeds the ads data source, the consent repository, the ad presenter and the recording
        // repository, and is exposed as getApiManager.
        this.zapiService2Provider =
                new Factory<com.lanvonex.core.service.retrofit.ZapiService2>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.retrofit.ZapiService2 get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getRetrofitService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getApiService. It is also injected into every activity injector built here
        // and into the cast controller dialog.
        this.watchManagerProvider =
                new Factory<com.lanvonex.core.service.retrofit.WatchManager>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.retrofit.WatchManager get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getWatchManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream getCoreSession() and is exposed as getSessionManager.
        this.appPreferencesProvider =
                new Factory<AppPreferences>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public AppPreferences get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCoreSession(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Made by FragmentManagerFactory2 despite the LoaderManager type. It is not memoized, and
        // its only reader is the memoized channelLoaderProvider below, so it must be assigned
        // before that provider.
        this.loaderManagerProvider =
                FragmentManagerFactory2.create(builder.appModule);
        // Exposed as getChannelStore. It must precede channelDataFactoryProvider,
        // channelLoaderProvider and the other factories that read it.
        this.networkMonitorProvider =
                new Factory<com.lanvonex.core.provider.NetworkMonitor>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.provider.NetworkMonitor get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getNetworkMonitor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Needs both networkMonitorProvider and preferencesProvider, which is why those two are
        // assigned first.
        this.channelDataFactoryProvider =
                ChannelDataFactory_Factory.create(networkMonitorProvider, preferencesProvider);
        // Combines a freshly created Gson factory with the channel data factory. The second pass
        // reuses this same mapper provider for channelRepositoryProvider.
        this.channelCursorMapperProvider =
                com.lanvonex.core.provider.ServiceProviderFactory.create(
                        com.lanvonex.core.service.GsonProviderFactory.create(), channelDataFactoryProvider);
        // Made by SsoLoginHelperFactory and memoized. getStreamCache, the zapping
        // ChannelListPresenter and MobileActivity therefore share one ChannelLoader. It reads five
        // providers, all of which are assigned above.
        this.channelLoaderProvider =
                DoubleCheck.provider(
                        SsoLoginHelperFactory.create(
                                builder.appModule,
                                contextProvider,
                                loaderManagerProvider,
                                channelCursorMapperProvider,
                                preferencesProvider,
                                networkMonitorProvider));
        // Exposed here as getChannelProvider. The upstream getChannelProvider() supplies the
        // LeakCanaryHelper at leakCanaryHelperProvider instead.
        this.broadcastHelperProvider =
                new Factory<BroadcastHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public BroadcastHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getBroadcastHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream getPreferences(), even though this component's getPreferences
        // returns ProgramHelper.
        this.subscriptionPurchaserProvider =
                new Factory<SubscriptionPurchaser>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public SubscriptionPurchaser get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPreferences(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getUserSettings and read by the picture-in-picture controller factory.
        this.playbackControlsProvider =
                new Factory<PlaybackControls>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public PlaybackControls get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPlaybackControls(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized and built from contextProvider. getLayoutInflater, the Easycast onboarding
        // adapter and the hub option view factory all share the one inflater.
        this.layoutInflaterProvider =
                DoubleCheck.provider(
                        LayoutInflaterFactory.create(
                                builder.appModule, contextProvider));
        // Comes from the upstream getNetworkUtil(), and this component's getNetworkUtil exposes it
        // under the same name.
        this.ssoLogoutHelperProvider =
                new Factory<com.lanvonex.core.util.SsoLogoutHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.util.SsoLogoutHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getNetworkUtil(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getTimeUtil. It is injected into the activities and feeds the ad manager, the
        // recording repository, the playlist use case and the recordings presenter.
        this.analyticsTrackerProvider =
                new Factory<AnalyticsTracker>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public AnalyticsTracker get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getAnalyticsTracker(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getPlaybackProvider. Note that getPlaybackProvider2 returns the
        // picture-in-picture controller instead.
        this.dateFormatProvider =
                new Factory<DateFormatProvider>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public DateFormatProvider get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getDateFormatProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream component, not from contextProvider. It feeds the account
        // provider, the ad manager, the detail layout presenter, the cast menu controller and the
        // hub option view factory.
        this.resourcesProvider =
                new Factory<Resources>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public Resources get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getResources(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream getChannelProvider() and is exposed as getCacheProvider.
        this.leakCanaryHelperProvider =
                new Factory<LeakCanaryHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public LeakCanaryHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getChannelProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized and built from the app module plus appConfigProvider. getFacebookSdk therefore
        // always returns the same CallbackManager.
        this.facebookCallbackManagerProvider =
                DoubleCheck.provider(
                        FacebookCallbackManagerFactory.create(
                                builder.appModule, appConfigProvider));
        // Memoized. It must be assigned before googleApiClientProvider, which reads it.
        this.googleSignInOptionsProvider =
                DoubleCheck.provider(
                        GoogleSignInOptionsFactory.create(builder.appModule));
        // Exposed as getPlayServicesAvailability. It also feeds playServicesCheckerProvider on the
        // next step.
        this.googleApiAvailabilityProvider =
                new Factory<GoogleApiAvailability>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public GoogleApiAvailability get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getGoogleApiAvailability(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Not memoized. The Google API client, the billing manager and the cast menu controller
        // each receive this provider.
        this.playServicesCheckerProvider =
                com.lanvonex.core.provider.PlayServicesCheckerFactory.create(contextProvider, googleApiAvailabilityProvider);
        // Memoized, so getGoogleApiClient returns one client per component. It depends on the
        // sign-in options, the app config and the Play Services checker, all of which are assigned
        // above.
        this.googleApiClientProvider =
                DoubleCheck.provider(
                        GoogleApiClientFactory.create(
                                builder.appModule,
                                googleSignInOptionsProvider,
                                appConfigProvider,
                                playServicesCheckerProvider));
        // Memoized and built from the app module with appConfigProvider. getAmazonAuth reads it.
        this.amazonAuthorizationManagerProvider =
                DoubleCheck.provider(
                        AmazonAuthorizationManagerFactory.create(
                                builder.appModule, appConfigProvider));
        // Unlike the other upstream-backed providers, this one skips Preconditions.checkNotNull. A
        // null LoginManager from upstream therefore reaches getFacebookLogin callers unchanged
        // instead of throwing.
        this.facebookLoginManagerProvider =
                new Factory<com.facebook.login.LoginManager>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.facebook.login.LoginManager get() {
                        return mobileComponent.getFacebookLoginManager();
                    }
                };
        // Exposed as getTextUtil.
        this.dateUtilsProvider =
                new Factory<DateUtils>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public DateUtils get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getDateUtils(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized from the app module alone, and returned by getGoogleSignInClient.
        this.googleSignInClientProvider =
                DoubleCheck.provider(
                        GoogleSignInClientFactory.create(builder.appModule));
        // Memoized and takes no inputs, so getLoginComponent always returns the same
        // FacebookGraphRequestFactory.
        this.facebookGraphRequestFactoryProvider =
                DoubleCheck.provider(com.lanvonex.core.component.login.FacebookGraphRequestFactoryProvider.create());
        // Memoized, so whatever Activity the app module yields on the first get() stays bound to
        // this component.
        this.activityProvider =
                DoubleCheck.provider(
                        ActivityFactory.create(
                                builder.appModule));
        this.recordingResponseCallbackProvider =
                com.lanvonex.core.component.recording.RecordingCallbackFactory.create(activityProvider);
        // Exposed as getCastHelper. This component's getCastComponent returns the separate
        // CastHelper from castHelperProvider.
        this.castWrapperProvider =
                new Factory<com.lanvonex.core.cast.CastWrapper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.cast.CastWrapper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCastWrapper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getRecordingsProvider. Nearly every presenter and use case below receives it,
        // usually paired with observeOnSchedulerProvider.
        this.schedulerProvider =
                new Factory<com.lanvonex.core.scheduler.SchedulerProvider>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.scheduler.SchedulerProvider get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getSchedulerProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream getPlayerConfig() and is exposed as getWatchlistProvider. This
        // component's own getPlayerConfig returns SessionPrefs.
        this.observeOnSchedulerProvider =
                new Factory<com.lanvonex.core.scheduler.ObserveOnScheduler>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.scheduler.ObserveOnScheduler get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPlayerConfig(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Not memoized. It reads contextProvider and is passed only to the picture-in-picture
        // controller.
        this.packageManagerProvider =
                PackageManagerFactory.create(builder.appModule, contextProvider);
        // Exposed as getDetailComponent. It is also injected into MobileActivity and the
        // recordings presenter.
        this.localRecordingRepositoryProvider =
                new Factory<com.lanvonex.core.component.ads.recordings.LocalRecordingRepository>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.component.ads.recordings.LocalRecordingRepository get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getLocalRecordingRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.channelComponentProvider =
                new Factory<com.lanvonex.core.component.channel.ChannelListPresenter>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.component.channel.ChannelListPresenter get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getChannelComponent(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getProgramRepository. It feeds the zapping channel list presenter, the
        // now-program loader, the media player presenter and MobileActivity.
        this.epgRepositoryProvider =
                new Factory<com.lanvonex.core.epg.EpgRepository2>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.epg.EpgRepository2 get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getEpgRepository2(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.tifChannelManagerProvider =
                new Factory<com.lanvonex.core.tif.TifChannelManager>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.tif.TifChannelManager get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getTifChannelManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getDetailModule and injected into DetailsActivity.
        this.detailsFragmentFactoryProvider =
                new Factory<com.lanvonex.core.component.details.DetailsFragmentFactory>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.component.details.DetailsFragmentFactory get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getDetailsFragmentFactory(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getAppStorage.
        this.dateFormatterProvider =
                new Factory<com.lanvonex.core.util.DateFormatter>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.util.DateFormatter get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getDateFormatter(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getEventTracker.
        this.availabilityResolverProvider =
                new Factory<com.lanvonex.core.channel.availability.AvailabilityResolver>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.channel.availability.AvailabilityResolver get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getAvailabilityResolver(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream getCastSession() and is exposed as getCastComponent. It is also
        // injected into MobileActivity.
        this.castHelperProvider =
                new Factory<com.lanvonex.mobile.cast.CastHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.cast.CastHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCastSession(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream getEasyCast() and is exposed as getEasyCastComponent.
        this.easyCastPlayerProvider =
                new Factory<com.lanvonex.mobile.components.easycast.EasyCastPlayer>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.components.easycast.EasyCastPlayer get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getEasyCast(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getEasyCastOnboardingComponent and injected into MobileActivity.
        this.remotePlaybackControllerProvider =
                new Factory<com.lanvonex.mobile.components.easycast.RemotePlaybackController>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.components.easycast.RemotePlaybackController get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getRemotePlaybackController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getAppConfig2, while AppConfig itself is returned by getAppConfig.
        this.cookieHelperProvider =
                new Factory<CookieHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public CookieHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCookieHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Not memoized and built from the context and string providers. It reaches the account
        // provider, MobileActivity and the recordings presenter.
        this.toasterProvider =
                ToasterFactory.create(contextProvider, stringProviderProvider);
        // Takes seven providers, all assigned earlier in this pass. Because activityProvider is
        // memoized, the single AccountProvider is bound to that one Activity.
        this.accountProvider = DoubleCheck.provider(AccountProviderFactory.create(activityProvider, stringProviderProvider, resourcesProvider, sessionServiceProvider, toasterProvider, schedulerProvider, observeOnSchedulerProvider));
        // Not wrapped in DoubleCheck. getAdsLoader and adManagerProvider each ask it directly.
        this.adsClientProvider =
                AdsClientFactory.create(builder.appModule, contextProvider);
        // Exposed here as getUserProvider. The upstream getUserProvider() instead supplies the
        // StringProvider in stringProviderProvider.
        this.androidVersionProvider =
                new Factory<com.lanvonex.core.provider.AndroidVersion>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.provider.AndroidVersion get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getAndroidVersion(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Passes a freshly created UriBuilder factory. The navigation drawer injector later
        // creates its own with a second UriBuilderProviderFactory.create() call.
        this.intentProvider =
                IntentProviderFactory.create(UriBuilderProviderFactory.create());
        // Memoized, so getPipController() and playerPresenterProvider share one controller. It
        // needs androidVersionProvider, playbackControlsProvider, appPreferencesProvider,
        // stringProviderProvider, intentProvider and packageManagerProvider set beforehand.
        this.pipControllerProvider = DoubleCheck.provider(
                PipControllerFactory.create(androidVersionProvider, playbackControlsProvider,
                        appPreferencesProvider, stringProviderProvider, IconProviderFactory.create(), intentProvider, packageManagerProvider));
        // Feeds the detail layout presenter, the cast menu controller, MobileActivity and the
        // Easycast dialog, and is exposed as getCastManager.
        this.castManagerProvider =
                new Factory<com.lanvonex.mobile.cast.CastManager>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.cast.CastManager get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCastManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Exposed as getCastConnector. It also feeds the cast menu controller and the media player
        // presenter.
        this.castSessionStateProvider =
                new Factory<com.lanvonex.mobile.cast.CastSessionState>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.cast.CastSessionState get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCastSessionState(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized, and reads the memoized channel loader along with the EPG, network and
        // scheduler providers, all of which are assigned above.
        this.channelListPresenterProvider =
                DoubleCheck.provider(
                        com.lanvonex.mobile.views.zapping.ChannelListPresenterFactory.create(
                                appPreferencesProvider,
                                channelLoaderProvider,
                                epgRepositoryProvider,
                                networkMonitorProvider,
                                schedulerProvider,
                                observeOnSchedulerProvider));
        // Not memoized. Its only reader is dataSourceSwitcherProvider on the next step.
        this.dataSourceSelectorProvider =
                com.lanvonex.mobile.views.zapping.DataSourceSelectorFactory.create(channelListPresenterProvider);
        // Memoized and exposed as getZappingView. It is also injected into CastControllerDialog.
        this.dataSourceSwitcherProvider =
                DoubleCheck.provider(com.lanvonex.mobile.views.zapping.DataSourceSwitcherFactory.create(dataSourceSelectorProvider));
        // Comes from the upstream getTracker(), despite the LoadControlFactory type.
        this.loadControlFactoryProvider =
                new Factory<com.lanvonex.core.k.loadcontrol.LoadControlFactory>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.k.loadcontrol.LoadControlFactory get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getTracker(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.settingsPrefsProvider =
                new Factory<com.lanvonex.core.legal.SettingsPrefs>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.legal.SettingsPrefs get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getSettingsPrefs(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.previewPresenterViewProvider =
                new Factory<com.lanvonex.mobile.components.previewplayer.PreviewPresenterView>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.components.previewplayer.PreviewPresenterView get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPreviewPlayer(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Comes from the upstream getZappingView() and is exposed here as getZappingHelper. This
        // component's own getZappingView returns the DataSourceSwitcher.
        this.playerViewStateBuilderProvider =
                new Factory<com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getZappingView(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Reads builder.dialogModule. That module is always a default DialogModule, because the
        // Builder has no setter for it.
        this.programBottomSheetFactoryProvider =
                ProgramBottomSheetBuilderFactory.create(builder.dialogModule);
        // Exposed as getServiceConfig.
        this.powerDetailsRepositoryProvider =
                new Factory<com.lanvonex.core.epg.PowerDetailsRepository>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.epg.PowerDetailsRepository get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPowerDetailsRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Needs the string, session service and app config providers. It must be assigned before
        // shortcutFactoryProvider, which takes it as a parameter.
        this.deepLinkHandlerProvider =
                com.lanvonex.core.deeplink.DeepLinkHandlerFactory.create(
                        stringProviderProvider, sessionServiceProvider, appConfigProvider);
        // Built through ShortcutFactoryProvider.of, not create. It takes five providers, each of
        // which is already assigned, the deep link handler last.
        this.shortcutFactoryProvider = com.lanvonex.mobile.support.ShortcutFactoryProvider.of(contextProvider, appPreferencesProvider, preferencesProvider, stringProviderProvider, deepLinkHandlerProvider);
        // Read by the billing manager and the product filter, and also injected into
        // MobileActivity directly.
        this.catalogPrefsProvider = com.lanvonex.core.legal.CatalogPrefsFactory.create(contextProvider);
        // Not memoized. It combines the context, catalog prefs, app config and Play Services
        // checker.
        this.billingManagerProvider =
                com.lanvonex.core.billing.BillingManager_Factory.create(contextProvider, catalogPrefsProvider, appConfigProvider, playServicesCheckerProvider);
        this.zapiServiceStarterProvider =
                com.lanvonex.core.service.ZapiServiceContextFactory.create(contextProvider);
        this.pushNotificationManagerProvider =
                com.lanvonex.core.provider.PushNotificationManagerFactory.create(contextProvider, stringProviderProvider, appConfigProvider);
        // Memoized and built from the always-default MediaPlayerModule plus contextProvider. The
        // result is injected into MobileActivity.
        this.orientationControllerProvider =
                DoubleCheck.provider(
                        PlayerViewFactoryFactory.create(builder.mediaPlayerModule,
                                contextProvider));
        // Combines the session prefs with the catalog prefs assigned just above.
        this.productFilterProvider =
                com.lanvonex.core.util.ProductFilterFactory.create(preferencesProvider, catalogPrefsProvider);
        // Not memoized here. It reads five providers, each assigned earlier, and is read both by
        // castConfigProvider and by the onboarding adapter in the second pass.
        this.castComponentProvider = com.lanvonex.mobile.cast.menu.CastComponentFactory.create(appConfigProvider, castSessionStateProvider, castManagerProvider, resourcesProvider, playServicesCheckerProvider);
        // MobileActivity takes only the CastConfig that the cast menu controller builds from its
        // presenter's icon.
        this.castConfigProvider =
                new Factory<CastConfig>() {
                    @Override
                    public CastConfig get() {
                        // Each call asks castComponentProvider for a controller and then takes its
                        // CastConfig. No DoubleCheck sits on either provider in this class.
                        return castComponentProvider.get().getCastConfig();
                    }
                };
        // Needs the EPG repository and scheduler. It must precede detailLayoutPresenterProvider.
        this.nowProgramLoaderProvider = com.lanvonex.mobile.components.detail.NowProgramLoaderFactory.create(epgRepositoryProvider, schedulerProvider);
        this.dimensionConverterProvider = com.lanvonex.core.util.DimensionConverterFactory.create(contextProvider);
        // Takes a freshly created ad request builder factory along with the ads client, resources,
        // dimension converter and analytics tracker.
        this.adManagerProvider =
                com.lanvonex.core.provider.AdManagerFactory.create(adsClientProvider, resourcesProvider, dimensionConverterProvider, analyticsTrackerProvider, AdRequestBuilderProviderFactory.create());
        // Starts a two-step chain, ZapiService2 to AdsDataSource to AdsRepository. The repository
        // is then read by detailLayoutPresenterProvider.
        this.adsDataSourceProvider = com.lanvonex.core.component.ads.recordings.AdsDataSource_Factory.create(zapiService2Provider);
        this.adsRepositoryProvider =
                com.lanvonex.core.component.ads.recordings.AdsRepository_Factory.create(adsDataSourceProvider);
        // The noOp members injector means a DetailLayoutPresenter gets no field injection after it
        // is constructed. Every other input is already assigned above, including
        // castManagerProvider.
        this.detailLayoutPresenterProvider = com.lanvonex.mobile.components.detail.DetailLayoutPresenterFactory.create(MembersInjectors.noOp(), resourcesProvider, watchManagerProvider, nowProgramLoaderProvider, preferencesProvider, adManagerProvider, adsRepositoryProvider, schedulerProvider, observeOnSchedulerProvider, castManagerProvider);
        this.consentRepositoryProvider = com.lanvonex.core.component.consent.ConsentRepositoryFactory.create(zapiService2Provider);
        // It also receives a noOp members injector, and it must follow consentRepositoryProvider
        // on the line before it.
        this.consentPresenterProvider = com.lanvonex.mobile.components.consent.ConsentPresenterFactory.create(MembersInjectors.noOp(), consentRepositoryProvider, preferencesProvider, schedulerProvider, observeOnSchedulerProvider, stringProviderProvider);
        // Reads the memoized content resolver. It is shared by MobileActivity, the navigation
        // drawer injector, the recording repository and the recordings presenter.
        this.recordingDataSourceProvider = com.lanvonex.core.component.recording.RecordingDataSourceFactory.create(contentResolverProvider, schedulerProvider);
        this.adPresenterProvider = com.lanvonex.mobile.ads.AdPresenter_Factory.create(preferencesProvider, zapiService2Provider, schedulerProvider, observeOnSchedulerProvider);
        // The arguments are positional: each provider fills the parameter at the same position in
        // MobileActivity_MembersInjector.create, so any reordering must match that signature.
        // Every provider passed here is assigned earlier in this pass. castConfigProvider resolves
        // the cast menu controller only when it is read.
        this.mobileActivityMembersInjector =
                MobileActivity_MembersInjector.create(
                        analyticsTrackerProvider,
                        broadcastHelperProvider,
                        dialogHelperProvider,
                        watchManagerProvider,
                        apiCacheProvider,
                        sessionServiceProvider,
                        subscriptionPurchaserProvider,
                        shortcutFactoryProvider,
                        castHelperProvider,
                        castSessionStateProvider,
                        billingManagerProvider,
                        appPreferencesProvider,
                        preferencesProvider,
                        catalogPrefsProvider,
                        DelayedRunnerFactory.createProvider(),
                        zapiServiceStarterProvider,
                        appConfigProvider,
                        androidVersionProvider,
                        channelLoaderProvider,
                        pushNotificationManagerProvider,
                        stringProviderProvider,
                        castManagerProvider,
                        toasterProvider,
                        deepLinkHandlerProvider,
                        orientationControllerProvider,
                        remotePlaybackControllerProvider,
                        com.lanvonex.mobile.views.castcontroller.CastControllerPresenterProvider.getInstance(),
                        productFilterProvider,
                        schedulerProvider,
                        observeOnSchedulerProvider,
                        castConfigProvider,
                        detailLayoutPresenterProvider,
                        consentPresenterProvider,
                        epgRepositoryProvider,
                        recordingDataSourceProvider,
                        localRecordingRepositoryProvider,
                        adPresenterProvider);
        // Starts with the same five providers as the MobileActivity and OnboardingActivity
        // injectors: analytics, broadcast helper, dialog helper, watch manager and API cache. It
        // then adds the network, Android version and details fragment providers.
        this.detailsActivityMembersInjector =
                com.lanvonex.mobile.components.detail.DetailsActivity_MembersInjector.create(
                        analyticsTrackerProvider,
                        broadcastHelperProvider,
                        dialogHelperProvider,
                        watchManagerProvider,
                        apiCacheProvider,
                        networkMonitorProvider,
                        androidVersionProvider,
                        detailsFragmentFactoryProvider);

        // Combines the session prefs with the network monitor. Its only reader is the navigation
        // drawer injector on the next line.
        this.brandLogoUrlBuilderProvider = com.lanvonex.core.util.BrandLogoUrlBuilderFactory.create(preferencesProvider, networkMonitorProvider);
        this.navigationDrawerFragmentMembersInjector = com.lanvonex.mobile.fragments.NavigationDrawerFragmentMembersInjector.create(preferencesProvider, appPreferencesProvider, brandLogoUrlBuilderProvider, UriBuilderProviderFactory.create(), appConfigProvider, recordingDataSourceProvider, schedulerProvider, observeOnSchedulerProvider);

        // Passes the result of LoginPresenterFactory.create() in as one of the arguments, along
        // with a noOp members injector and the network, prefs, session, config, version and
        // scheduler providers.
        this.loginPresenterProvider = com.lanvonex.mobile.components.login.LoginPresenterFactory2.create(MembersInjectors.noOp(), networkMonitorProvider, preferencesProvider, sessionServiceProvider, appConfigProvider, com.lanvonex.mobile.components.login.LoginPresenterFactory.create(), androidVersionProvider, schedulerProvider, observeOnSchedulerProvider);
        // Depends on loginPresenterProvider, so it must come after it.
        this.onboardingActivityMembersInjector = com.lanvonex.mobile.components.login.OnboardingActivityInjector.create(analyticsTrackerProvider, broadcastHelperProvider, dialogHelperProvider, watchManagerProvider, apiCacheProvider, loginPresenterProvider);

        // Receives a noOp members injector and the context. It is read in the second pass by the
        // media player presenter.
        this.playerControlsStateProvider = com.lanvonex.mobile.components.mediaplayer.PlayerControlsState_Factory.create(MembersInjectors.noOp(), contextProvider);

        // Memoized from the app module. The media bottom-sheet view, the recordings presenter and
        // the hub collection injector therefore share one FragmentManager.
        this.supportFragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builder.appModule));
    }

    /**
     * Second pass. Every provider it reads from the first pass is already assigned. Within this
     * pass, the order still follows dependencies: view before presenter before contract, use cases
     * before the recordings presenter, and options dialog before the hub collection injector.
     */
    @SuppressWarnings("unchecked")
    private void initializeBottomSheets(final Builder builder) {
        // Reads supportFragmentManagerProvider, the last field the first pass assigns. It uses the
        // default DialogModule.
        this.mediaBottomSheetViewProvider = BottomSheetDialogFactory.create(builder.dialogModule, supportFragmentManagerProvider);
        this.mediaBottomSheetPresenterProvider = com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter_Factory.create(MembersInjectors.noOp(), mediaBottomSheetViewProvider );
        // Wraps the presenter from the previous line. None of the view, presenter and contract
        // steps in this chain is memoized.
        this.mediaTrackSelectionContractProvider = BottomSheetFactory.create(builder.dialogModule, mediaBottomSheetPresenterProvider);
        // Receives the memoized picture-in-picture controller, so the player presenter and
        // getPlaybackProvider2 refer to the same controller.
        this.playerPresenterProvider = com.lanvonex.core.component.player.PlayerPresenterProvider.create(programHelperProvider, stringProviderProvider, pipControllerProvider);
        this.colorFormatterProvider = com.lanvonex.core.provider.ColorFormatterFactory.create(contextProvider, stringProviderProvider);

        // Combines providers from both passes with fresh clock, timer and stream-info factories.
        // mediaTrackSelectionContractProvider and playerPresenterProvider must already be set, so
        // it comes after them.
        this.mediaPlayerPresenterProvider = MediaPlayerFactory.create(builder.mediaPlayerModule,
                playerControlsStateProvider, broadcastHelperProvider, programHelperProvider, ClockFactory.create(), com.lanvonex.core.util.TimerFactoryProvider.provider(), mediaTrackSelectionContractProvider, playerPresenterProvider, com.lanvonex.core.component.player.StreamInfoViewStateFactoryProvider.create(), colorFormatterProvider, castSessionStateProvider, epgRepositoryProvider, schedulerProvider, observeOnSchedulerProvider, preferencesProvider);
        // Takes only a noOp members injector. It must precede pinPresenterProvider.
        this.blockTimerProvider = com.lanvonex.core.component.pin.BlockTimerFactory.create(MembersInjectors.noOp());

        // Not memoized here. It is read by the MobileVideoControllerView injector and the
        // CastControllerDialog injector.
        this.pinPresenterProvider = com.lanvonex.core.component.pin.PinPresenterFactory.create(MembersInjectors.noOp(), DelayedRunnerFactory.createProvider(), blockTimerProvider, stringProviderProvider, AmazonQuirksDetectorFactory.create());
        // Needs mediaPlayerPresenterProvider and pinPresenterProvider from this pass, plus the
        // memoized accountProvider.
        this.mobileVideoControllerViewMembersInjector = com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerViewMembersInjector.create(dialogHelperProvider, androidVersionProvider, mediaPlayerPresenterProvider, pinPresenterProvider, accountProvider);
        // Starts a chain of cast device presenter, then view holder, then view holder factory.
        // Each step takes the previous provider, so the three must stay in this order.
        this.castDevicePresenterProvider = com.lanvonex.mobile.components.easycast.list.CastDevicePresenter_Factory.create(MembersInjectors.noOp(), stringProviderProvider);
        this.castDeviceViewHolderProvider = com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder_Factory.create(MembersInjectors.noOp(), contextProvider, castDevicePresenterProvider);
        this.castDeviceViewHolderFactoryProvider = com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolderFactory_Factory.create(MembersInjectors.noOp(), castDeviceViewHolderProvider);
        // Despite the field name, this holds an AdapterController. The delegate adapter on the
        // next line wraps it.
        this.deviceRouteListProvider = com.lanvonex.core.component.recycler.adapter.AdapterControllerFactory.create(MembersInjectors.noOp());
        this.deviceRouteAdapterProvider = com.lanvonex.core.component.recycler.adapter.DelegateAdapterFactory.create(MembersInjectors.noOp(), deviceRouteListProvider);

        // Needs the view holder factory and device route adapter assigned just above, plus the
        // cast, preference, config and string providers.
        this.easyCastDialogFragmentMembersInjector = com.lanvonex.mobile.fragments.EasyCastDialogFragmentMembersInjector.create(castDeviceViewHolderFactoryProvider, deviceRouteAdapterProvider, castManagerProvider, castSessionStateProvider, appPreferencesProvider, appConfigProvider, stringProviderProvider);
        // Uses the memoized layout inflater and the cast menu controller provider from the first
        // pass.
        this.easycastFullOnboardingAdapterProvider = com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapter_Factory.create(MembersInjectors.noOp(), contextProvider, layoutInflaterProvider, castComponentProvider);

        this.easycastFullOnboardingDialogMembersInjector = com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog_MembersInjector.create(easycastFullOnboardingAdapterProvider);
        this.howToDialogFragmentMembersInjector = com.lanvonex.mobile.fragments.HowToDialogFragmentMembersInjector.create(dimensionConverterProvider);
        // Combines the session and ZapiService2 services with the recording data source and prefs.
        // It also takes ZapiNoArgFactory.getInstance(), which the recordings presenter receives
        // again later.
        this.recordingRepositoryProvider = com.lanvonex.core.component.recording.RecordingRepositoryFactory.create(sessionServiceProvider, zapiService2Provider, appPreferencesProvider, recordingDataSourceProvider, ZapiNoArgFactory.getInstance(), preferencesProvider, analyticsTrackerProvider);
        // The four hub batch use cases on this and the next lines all read this same recording
        // repository provider. The playlist duration use case additionally takes the analytics
        // tracker.
        this.seriesRecordingUseCaseProvider = com.lanvonex.core.component.hub.batch.SeriesRecordingFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider);
        this.stopSeriesRecordingUseCaseProvider = com.lanvonex.core.component.hub.batch.StopSeriesRecordingFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider);
        this.recordingInfoUseCaseProvider = com.lanvonex.core.component.hub.batch.RecordingInfoFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider);
        this.playlistDurationUseCaseProvider = com.lanvonex.core.component.hub.batch.PlaylistDurationFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider, analyticsTrackerProvider);
        // Reuses the memoized content resolver and the channel cursor mapper from the first pass.
        this.channelRepositoryProvider = com.lanvonex.core.channel.ChannelRepository_Factory.create(contentResolverProvider, channelCursorMapperProvider, schedulerProvider);
        this.recordingBottomSheetBuilderProvider = com.lanvonex.core.component.recording.RecordingBottomSheetBuilderFactory.create(preferencesProvider, programHelperProvider);
        // Draws on both passes, including the four use cases, the shared FragmentManager, the
        // memoized account provider and the recording bottom-sheet builder. All of them are
        // assigned above.
        this.recordingsPresenterProvider = com.lanvonex.mobile.components.recording.RecordingsPresenterFactory.create(MembersInjectors.noOp(), recordingDataSourceProvider, seriesRecordingUseCaseProvider, stopSeriesRecordingUseCaseProvider, recordingInfoUseCaseProvider, playlistDurationUseCaseProvider, supportFragmentManagerProvider, stringProviderProvider, programHelperProvider, analyticsTrackerProvider, toasterProvider, accountProvider, preferencesProvider, colorFormatterProvider, channelRepositoryProvider, dialogHelperProvider, programBottomSheetFactoryProvider, zapiServiceStarterProvider, localRecordingRepositoryProvider, recordingBottomSheetBuilderProvider, schedulerProvider, observeOnSchedulerProvider, watchManagerProvider, ZapiNoArgFactory.getInstance());

        // Needs recordingsPresenterProvider, so it must follow it. It also takes the memoized
        // data-source switcher and the pin presenter.
        this.castControllerDialogMembersInjector = com.lanvonex.mobile.views.cast.CastAdapterMembersInjector.create(androidVersionProvider, dataSourceSwitcherProvider, preferencesProvider, watchManagerProvider, pinPresenterProvider, playerViewStateBuilderProvider, recordingsPresenterProvider, DelayedRunnerFactory.createProvider());

        this.hubOptionViewFactoryProvider = com.lanvonex.core.component.hub.options.HubOptionsViewFactory.create(resourcesProvider, layoutInflaterProvider, dimensionConverterProvider);
        this.hubOptionsPresenterProvider = com.lanvonex.core.component.hub.options.HubOptionsPresenterFactory.create(MembersInjectors.noOp());
        // Combines the dimension converter with the hub option view factory and presenter from the
        // two lines above.
        this.sortAndFilterOptionsDialogMembersInjector = com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog_MembersInjector.create(dimensionConverterProvider, hubOptionViewFactoryProvider, hubOptionsPresenterProvider);
        // Builds dialogs by applying the members injector from the previous line. It is then
        // passed into the hub collection injector.
        this.sortAndFilterOptionsDialogProvider = com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog_Factory.create(sortAndFilterOptionsDialogMembersInjector);
        this.hubCollectionViewMembersInjector = com.lanvonex.mobile.components.hub.collection.LayoutMembersInjector.create(sortAndFilterOptionsDialogProvider, supportFragmentManagerProvider, appPreferencesProvider, dialogHelperProvider);
        // Takes the BottomSheetPresenterFactory provider as its only input.
        this.recordingBottomSheetMembersInjector = com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetMembersInjector.create(com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenterFactory.provider());

    }

    /**
     * Builds a new DialogHelper on every call instead of reading dialogHelperProvider. The app
     * config and string provider are resolved now, while the dialog builder is passed as a
     * provider to be asked later.
     */
    @Override
    public DialogHelper getChannelRepository() {
        return new DialogHelper(appConfigProvider.get(), alertDialogBuilderProvider, stringProviderProvider.get());
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    /**
     * Returns the SessionPrefs held in preferencesProvider, not the ObserveOnScheduler that the
     * upstream method of the same name supplies.
     */
    @Override
    public com.lanvonex.core.legal.SessionPrefs getPlayerConfig() {
        return preferencesProvider.get();
    }

    @Override
    public ContentResolver getContentResolver() {
        return contentResolverProvider.get();
    }

    /**
     * Returns the upstream ApiCache. Like other checked upstream values, it throws
     * NullPointerException if upstream yields null.
     */
    @Override
    public com.lanvonex.core.util.logging.ApiCache getDiskCache() {
        return apiCacheProvider.get();
    }

    /**
     * Returns the ZapiClient from zapiClientProvider. That provider is read only here.
     */
    @Override
    public com.lanvonex.core.service.ZapiClient getSyncService() {
        return zapiClientProvider.get();
    }

    /**
     * Returns the ProgramHelper. The SubscriptionPurchaser is available through
     * getSubscriptionPurchaser.
     */
    @Override
    public com.lanvonex.core.util.ProgramHelper getPreferences() {
        return programHelperProvider.get();
    }

    /**
     * Returns the SessionService. The ZapiService2 that the upstream getRetrofitService supplies
     * is returned by getApiManager.
     */
    @Override
    public com.lanvonex.core.service.retrofit.SessionService getRetrofitService() {
        return sessionServiceProvider.get();
    }

    @Override
    public com.lanvonex.core.service.retrofit.ZapiService2 getApiManager() {
        return zapiService2Provider.get();
    }

    @Override
    public com.lanvonex.core.service.retrofit.WatchManager getApiService() {
        return watchManagerProvider.get();
    }

    @Override
    public AppPreferences getSessionManager() {
        return appPreferencesProvider.get();
    }

    /**
     * Returns the memoized ChannelLoader, so repeated calls give the same instance.
     */
    @Override
    public com.lanvonex.core.loader.ChannelLoader getStreamCache() {
        return channelLoaderProvider.get();
    }

    /**
     * Returns the BroadcastHelper. The LeakCanaryHelper is returned by getCacheProvider.
     */
    @Override
    public BroadcastHelper getChannelProvider() {
        return broadcastHelperProvider.get();
    }

    @Override
    public SubscriptionPurchaser getSubscriptionPurchaser() {
        return subscriptionPurchaserProvider.get();
    }

    /**
     * Returns the PlaybackControls from the upstream getPlaybackControls().
     */
    @Override
    public PlaybackControls getUserSettings() {
        return playbackControlsProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    @Override
    public com.lanvonex.core.util.SsoLogoutHelper getNetworkUtil() {
        return ssoLogoutHelperProvider.get();
    }

    /**
     * Returns the AnalyticsTracker, while DateUtils is returned by getTextUtil.
     */
    @Override
    public AnalyticsTracker getTimeUtil() {
        return analyticsTrackerProvider.get();
    }

    @Override
    public DateFormatProvider getPlaybackProvider() {
        return dateFormatProvider.get();
    }

    @Override
    public Resources getResources() {
        return resourcesProvider.get();
    }

    @Override
    public LeakCanaryHelper getCacheProvider() {
        return leakCanaryHelperProvider.get();
    }

    /**
     * Returns the memoized Facebook CallbackManager, the same instance on every call.
     */
    @Override
    public CallbackManager getFacebookSdk() {
        return facebookCallbackManagerProvider.get();
    }

    @Override
    public com.google.android.gms.common.api.GoogleApiClient getGoogleApiClient() {
        return googleApiClientProvider.get();
    }

    @Override
    public AmazonAuthorizationManager getAmazonAuth() {
        return amazonAuthorizationManagerProvider.get();
    }

    /**
     * May return null, because facebookLoginManagerProvider forwards the upstream value without a
     * null check.
     */
    @Override
    public com.facebook.login.LoginManager getFacebookLogin() {
        return facebookLoginManagerProvider.get();
    }

    @Override
    public DateUtils getTextUtil() {
        return dateUtilsProvider.get();
    }

    @Override
    public com.google.android.gms.auth.api.signin.GoogleSignInApi getGoogleSignInClient() {
        return googleSignInClientProvider.get();
    }

    @Override
    public com.lanvonex.core.component.login.FacebookGraphRequestFactory getLoginComponent() {
        return facebookGraphRequestFactoryProvider.get();
    }

    /**
     * Creates a new RecordingResponseCallback on every call. Each one wraps the same memoized
     * Activity.
     */
    @Override
    public RecordingResponseCallback getRecordingComponent() {
        return new RecordingResponseCallback(activityProvider.get());
    }

    @Override
    public com.lanvonex.core.cast.CastWrapper getCastHelper() {
        return castWrapperProvider.get();
    }

    /**
     * Returns the SchedulerProvider. getWatchlistProvider returns the ObserveOnScheduler that
     * pairs with it.
     */
    @Override
    public com.lanvonex.core.scheduler.SchedulerProvider getRecordingsProvider() {
        return schedulerProvider.get();
    }

    @Override
    public com.lanvonex.core.scheduler.ObserveOnScheduler getWatchlistProvider() {
        return observeOnSchedulerProvider.get();
    }

    @Override
    public com.lanvonex.core.provider.NetworkMonitor getChannelStore() {
        return networkMonitorProvider.get();
    }

    /**
     * Returns the LocalRecordingRepository from the upstream getLocalRecordingRepository().
     */
    @Override
    public com.lanvonex.core.component.ads.recordings.LocalRecordingRepository getDetailComponent() {
        return localRecordingRepositoryProvider.get();
    }

    @Override
    public com.lanvonex.core.epg.EpgRepository2 getProgramRepository() {
        return epgRepositoryProvider.get();
    }

    @Override
    public GoogleApiAvailability getPlayServicesAvailability() {
        return googleApiAvailabilityProvider.get();
    }

    @Override
    public com.lanvonex.core.component.details.DetailsFragmentFactory getDetailModule() {
        return detailsFragmentFactoryProvider.get();
    }

    /**
     * Returns AppConfig from appConfigProvider, the provider backed by
     * MobileComponent.getSession().
     */
    @Override
    public AppConfig getAppConfig() {
        return appConfigProvider.get();
    }

    @Override
    public com.lanvonex.core.util.DateFormatter getAppStorage() {
        return dateFormatterProvider.get();
    }

    @Override
    public com.lanvonex.core.channel.availability.AvailabilityResolver getEventTracker() {
        return availabilityResolverProvider.get();
    }

    /**
     * Returns the mobile CastHelper, while getCastHelper returns the core CastWrapper.
     */
    @Override
    public com.lanvonex.mobile.cast.CastHelper getCastComponent() {
        return castHelperProvider.get();
    }

    @Override
    public com.lanvonex.mobile.components.easycast.EasyCastPlayer getEasyCastComponent() {
        return easyCastPlayerProvider.get();
    }

    @Override
    public com.lanvonex.mobile.components.easycast.RemotePlaybackController getEasyCastOnboardingComponent() {
        return remotePlaybackControllerProvider.get();
    }

    /**
     * Returns the CookieHelper. AppConfig comes from getAppConfig.
     */
    @Override
    public CookieHelper getAppConfig2() {
        return cookieHelperProvider.get();
    }

    /**
     * Returns the memoized AccountProvider, the same one the video controller and recordings
     * presenter receive.
     */
    @Override
    public AccountProvider getAccountProvider() {
        return accountProvider.get();
    }

    /**
     * Reads adsClientProvider directly; it is not memoized.
     */
    @Override
    public com.google.android.gms.ads.doubleclick.PublisherAdView getAdsLoader() {
        return adsClientProvider.get();
    }

    /**
     * Returns the memoized picture-in-picture controller, the same instance passed into
     * playerPresenterProvider.
     */
    @Override
    public PipController getPlaybackProvider2() {
        return pipControllerProvider.get();
    }

    @Override
    public com.lanvonex.mobile.cast.CastManager getCastManager() {
        return castManagerProvider.get();
    }

    @Override
    public com.lanvonex.mobile.cast.CastSessionState getCastConnector() {
        return castSessionStateProvider.get();
    }

    /**
     * Returns the memoized DataSourceSwitcher. The PlayerViewStateBuilder that the upstream
     * getZappingView supplies is returned by getZappingHelper.
     */
    @Override
    public com.lanvonex.mobile.views.zapping.DataSourceSwitcher getZappingView() {
        return dataSourceSwitcherProvider.get();
    }

    @Override
    public com.lanvonex.mobile.components.previewplayer.PreviewPresenterView getPreviewPlayer() {
        return previewPresenterViewProvider.get();
    }

    @Override
    public com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder getZappingHelper() {
        return playerViewStateBuilderProvider.get();
    }

    @Override
    public ProgramBottomSheetDialogFragment.Factory getProgramBottomSheetBuilder() {
        return programBottomSheetFactoryProvider.get();
    }

    /**
     * Returns the StringProvider held in stringProviderProvider.
     */
    @Override
    public StringProvider getPreferences2() {
        return stringProviderProvider.get();
    }

    @Override
    public com.lanvonex.core.epg.PowerDetailsRepository getServiceConfig() {
        return powerDetailsRepositoryProvider.get();
    }

    /**
     * Returns the AndroidVersion, while the StringProvider sourced from the upstream
     * getUserProvider is returned by getPreferences2.
     */
    @Override
    public com.lanvonex.core.provider.AndroidVersion getUserProvider() {
        return androidVersionProvider.get();
    }

    /**
     * Fills the activity's fields from the injector built in the first pass. Each field gets what
     * its provider returns at the moment of this call.
     */
    @Override
    public void inject(MobileActivity target) {
        mobileActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(DetailsActivity target) {
        detailsActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(NavigationDrawerFragment target) {
        navigationDrawerFragmentMembersInjector.injectMembers(target);
    }

    /**
     * Uses Dagger's no-op injector, so the fragment's fields are left as they are.
     */
    @Override
    public void inject(ProgramBottomSheetDialogFragment target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    @Override
    public void inject(OnboardingActivity target) {
        onboardingActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(SettingsSpinnerView view) {
        // Also uses the no-op injector, so the view receives nothing from this component.
        MembersInjectors.<SettingsSpinnerView>noOp().injectMembers(view);
    }

    @Override
    public void inject(MobileVideoControllerView target) {
        // Fills the view from the second-pass injector, including the media player and pin
        // presenters.
        mobileVideoControllerViewMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(EasyCastDialogFragment target) {
        easyCastDialogFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(EasycastFullOnboardingDialog target) {
        easycastFullOnboardingDialogMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(com.lanvonex.mobile.fragments.HowToDialogFragment target) {
        howToDialogFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(com.lanvonex.mobile.views.cast.CastControllerDialog target) {
        // Fills the dialog through CastAdapterMembersInjector, including the recordings presenter
        // and the data-source switcher.
        castControllerDialogMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(HubCollectionView target) {
        // Fills the view with the options dialog provider, the shared FragmentManager, the app
        // preferences and the dialog helper.
        hubCollectionViewMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(RecordingBottomSheet target) {
        recordingBottomSheetMembersInjector.injectMembers(target);
    }

    /**
     * Collects the two required inputs, then lets build() fill in defaults and create the
     * component. A Builder can call build() more than once, and each call yields a separate
     * component with its own memoized instances.
     */
    public static final class Builder {
        /**
         * Required. build() throws IllegalStateException if it was never set.
         */
        private ContextModule appModule;
        /**
         * No setter exists for this field or for mediaPlayerModule, so build() always supplies
         * fresh default instances of both.
         */
        private DialogModule dialogModule;
        private MediaPlayerModule mediaPlayerModule;
        private MobileComponent mobileComponent;
        private Builder() {
        }

        public com.lanvonex.core.di.MobileComponent build() {
            // Checked first, so when both required inputs are missing, the error names
            // ContextModule.
            if (appModule == null) {
                throw new IllegalStateException(
                        ContextModule.class.getCanonicalName() + " must be set");
            }
            if (dialogModule == null) {
                this.dialogModule = new DialogModule();
            }
            if (mediaPlayerModule == null) {
                this.mediaPlayerModule = new MediaPlayerModule();
            }
            // Checked only after the defaults are filled in. A missing upstream component
            // therefore still throws IllegalStateException, while the defaults already stored on
            // this builder stay in place.
            if (mobileComponent == null) {
                throw new IllegalStateException(
                        MobileComponent.class.getCanonicalName() + " must be set");
            }
            // Hands this Builder to the constructor, which reads its four fields during both
            // passes.
            return new DaggerAppComponent(this);
        }

        public Builder setAppModule(ContextModule appModule) {
            // A null argument throws NullPointerException here rather than at build(). A repeated
            // call replaces the earlier module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setMobileComponent(MobileComponent mobileComponent) {
            // Rejects null at once, like setAppModule. This upstream component is the source for
            // every Factory that forwards to a getter.
            this.mobileComponent = Preconditions.checkNotNull(mobileComponent);
            return this;
        }
    }
}
