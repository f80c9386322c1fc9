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
import com.lanvonex.core.billing.BillingManagerModule_BillingManagerFactory;
import com.lanvonex.core.channel.ChannelDataFactory_Factory;
import com.lanvonex.core.component.hub.options.HubOptionsViewFactoryModule_HubOptionsViewFactoryFactory;
import com.lanvonex.core.component.login.LoginModule_FacebookGraphRequestFactoryFactory;
import com.lanvonex.core.component.recording.RecordingResponseCallback;
import com.lanvonex.core.component.recording.RecordingResponseCallback_Factory;
import com.lanvonex.core.di.app.MobileComponent;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.playback.availability.ContentAvailabilityResolver;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.AccountProviderFactory;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.AdManagerFactory;
import com.lanvonex.core.provider.AdRequestBuilderProviderFactory;
import com.lanvonex.core.provider.AmazonQuirksDetectorFactory;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.ClockFactory;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.DialogHelper_Factory;
import com.lanvonex.core.provider.IconProviderFactory;
import com.lanvonex.core.provider.IntentProvider;
import com.lanvonex.core.provider.IntentProviderFactory;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.PipControllerFactory;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.provider.PlayServicesChecker_Factory;
import com.lanvonex.core.provider.ServiceProviderModule_ChannelCursorMapperFactory;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.provider.ToasterFactory;
import com.lanvonex.core.provider.UriBuilderProviderFactory;
import com.lanvonex.core.service.GsonModule_GsonFactory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiNoArgFactory;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.DelayedRunnerFactory;
import com.lanvonex.core.util.ProductFilterModule_ProductFilterFactory;
import com.lanvonex.core.util.ServerClockModule_ServerClockFactory;
import com.lanvonex.core.util.SubscriptionPurchaser;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileActivity_MembersInjector;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheet;
import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenterModule_BottomSheetPresenterFactory;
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

public final class DaggerAppComponent implements com.lanvonex.core.di.MobileComponent {
    private Provider<Context> contextProvider;
    private Provider<AlertDialog.Builder> alertDialogBuilderProvider;
    private Provider<StringProvider> appConfigProvider;
    private Provider<AppConfig> pageCacheProvider;
    private Provider<DialogHelper> providerFactory;
    private Provider<Application> applicationProvider;
    private Provider<com.lanvonex.core.preferences.Preferences> preferencesProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<com.lanvonex.core.util.cache.ApiCache> apiCacheProvider;
    private Provider<com.lanvonex.core.service.ZapiClient> zapiClientProvider;
    private Provider<com.lanvonex.core.util.ProgramHelper> programHelperProvider;
    private Provider<com.lanvonex.core.service.retrofit.SessionService> sessionServiceProvider;
    private Provider<com.lanvonex.core.service.retrofit.ZapiRetrofitService> zapiService2Provider;
    private Provider<com.lanvonex.core.service.retrofit.WatchManager> watchManagerProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<android.support.v4.app.LoaderManager> fragmentManagerProvider;
    private Provider<com.lanvonex.core.provider.NetworkMonitor> networkMonitorProvider;
    private Provider<com.lanvonex.core.channel.data.ChannelDataFactory> channelDataFactoryProvider;
    private Provider<com.lanvonex.core.provider.ChannelCursorMapper> channelCursorMapperProvider;
    private Provider<com.lanvonex.core.loader.ChannelLoader> channelLoaderProvider;
    private Provider<BroadcastHelper> broadcastHelperProvider;
    private Provider<SubscriptionPurchaser> subscriptionPurchaserProvider;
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
    private Provider<Activity> activityProvider;
    private Provider<RecordingResponseCallback> recordingResponseCallbackProvider;
    private Provider<com.lanvonex.core.cast.CastWrapper> castWrapperProvider;
    private Provider<com.lanvonex.core.scheduler.SubscribeOnScheduler> schedulerProvider;
    private Provider<com.lanvonex.core.scheduler.ObserveOnScheduler> observeOnSchedulerProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<com.lanvonex.core.component.ads.LocalRecordingRepository> localRecordingRepositoryProvider;
    private Provider<com.lanvonex.core.component.channel.ChannelListPresenter> channelComponentProvider;
    private Provider<com.lanvonex.core.epg.EpgRepository> epgRepositoryProvider;
    private Provider<com.lanvonex.core.tif.TifChannelManager> tifChannelManagerProvider;
    private Provider<com.lanvonex.core.component.details.DetailsFragmentFactory> detailsFragmentFactoryProvider;
    private Provider<com.lanvonex.core.util.DateFormatter> dateFormatterProvider;
    private Provider<ContentAvailabilityResolver> availabilityResolverProvider;
    private Provider<com.lanvonex.mobile.cast.CastHelper> castHelperProvider;
    private Provider<com.lanvonex.mobile.components.easycast.EasyCastPlayer> easyCastPlayerProvider;
    private Provider<com.lanvonex.mobile.components.easycast.RemotePlaybackController> remotePlaybackControllerProvider;
    private Provider<CookieHelper> cookieHelperProvider;
    private Provider<Toaster> toasterProvider;
    private Provider<AccountProvider> accountProvider;
    private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adsClientProvider;
    private Provider<com.lanvonex.core.provider.AndroidVersionProvider> androidVersionProvider;
    private Provider<IntentProvider> intentProvider;
    private Provider<PipController> pipControllerProvider;
    private Provider<com.lanvonex.mobile.cast.CastManager> castManagerProvider;
    private Provider<com.lanvonex.mobile.cast.CastSessionState> castSessionStateProvider;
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
    private Provider<com.lanvonex.core.preferences.CatalogPreferences> catalogPrefsProvider;
    private Provider<BillingManager> billingManagerProvider;
    private Provider<ZapiService.ZapiServiceStarter> zapiServiceStarterProvider;
    private Provider<com.lanvonex.core.provider.PushNotificationManager> pushNotificationManagerProvider;
    private Provider<com.lanvonex.mobile.sensor.OrientationController> orientationControllerProvider;
    private Provider<com.lanvonex.core.util.ProductFilter> productFilterProvider;
    private Provider<com.lanvonex.mobile.cast.component.CastComponent> castComponentProvider;
    private Provider<com.lanvonex.mobile.components.detail.NowProgramLoader> nowProgramLoaderProvider;
    private Provider<com.lanvonex.core.util.DimensionConverter> dimensionConverterProvider;
    private Provider<AdManager> adManagerProvider;
    private Provider<com.lanvonex.core.component.ads.AdsDataSource> adsDataSourceProvider;
    private Provider<com.lanvonex.core.component.ads.AdsRepository> adsRepositoryProvider;
    private Provider<com.lanvonex.mobile.components.detail.DetailLayoutPresenter> detailLayoutPresenterProvider;
    private Provider<com.lanvonex.core.component.consent.ConsentRepository> consentRepositoryProvider;
    private Provider<com.lanvonex.mobile.components.consent.ConsentPresenter> consentPresenterProvider;
    private Provider<com.lanvonex.core.component.recording.RecordingDataSource> recordingDataSourceProvider;
    private Provider<com.lanvonex.mobile.ads.AdPresenter> adPresenterProvider;
    private MembersInjector<MobileActivity> mobileActivityMembersInjector;
    private MembersInjector<DetailsActivity> detailsActivityMembersInjector;
    private Provider<com.lanvonex.core.util.BrandLogoUrlBuilder> brandLogoUrlBuilderProvider;
    private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;
    private Provider loginPresenterProvider;
    private MembersInjector<OnboardingActivity> onboardingActivityMembersInjector;
    private Provider<com.lanvonex.mobile.components.mediaplayer.PlayerControlsState> playerControlsStateProvider;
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
    private Provider<com.lanvonex.core.component.cast.route.DeviceRouteList> deviceRouteListProvider;
    private Provider<com.lanvonex.core.component.cast.route.DeviceRouteAdapter> deviceRouteAdapterProvider;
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
    private Provider<com.lanvonex.mobile.components.recording.RecordingsPresenter> recordingsPresenterProvider;
    private MembersInjector<com.lanvonex.mobile.views.cast.CastControllerDialog> castControllerDialogMembersInjector;
    private Provider<com.lanvonex.core.component.hub.options.HubOptionViewFactory> hubOptionViewFactoryProvider;
    private Provider<com.lanvonex.core.component.hub.options.HubOptionsPresenter> hubOptionsPresenterProvider;
    private MembersInjector<com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog> sortAndFilterOptionsDialogMembersInjector;
    private Provider<com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog> sortAndFilterOptionsDialogProvider;
    private MembersInjector<HubCollectionView> hubCollectionViewMembersInjector;
    private MembersInjector<RecordingBottomSheet> recordingBottomSheetMembersInjector;

    /**
     * Runs in two passes because the second pass reads providers such as
     * supportFragmentManagerProvider, contextProvider and appConfigProvider that only the first
     * pass assigns. Reversing the calls would hand null providers to the bottom-sheet and cast
     * factories.
     */
    private DaggerAppComponent(Builder builder) {
        // Only checked when assertions are enabled. build() always passes its own Builder, so this
        // cannot be null on that path.
        assert builder != null;
        initialize(builder);
        // Must stay after initialize(builder). Every provider passed in here is read from a field
        // at call time, and a field not yet assigned would be captured as null.
        initializeBottomSheets(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wires every provider for this component. Order matters throughout: each factory receives the
     * current value of a field, not a reference to it, so a provider must be assigned before any
     * line that passes it on. Moving an assignment below its first use would leave null inside
     * that factory, and the failure would only appear on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.pageCacheProvider =
                new Factory<AppConfig>() {
                    // The component is copied into a field when this Factory is created. Replacing
                    // builder.mobileComponent later has no effect on this provider. The same holds
                    // for every anonymous Factory below.
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public AppConfig get() {
                        // A null from the delegated getter throws NullPointerException with this
                        // message at get() time, not at build time. The same applies to every
                        // checkNotNull-wrapped delegate in this method.
                        return Preconditions.checkNotNull(
                                mobileComponent.getSession(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized with DoubleCheck. The first get() creates the Context and later calls return
        // that same instance for the life of this component, including across threads. Almost
        // every factory below depends on it.
        this.contextProvider = DoubleCheck.provider(ContextModule_ContextFactory.create(builder.appModule));
        // Not memoized. Each get() asks DialogModule for a new AlertDialog.Builder, so callers
        // never share builder state.
        this.alertDialogBuilderProvider =
                DialogModule_AlertDialogBuilderFactory.create(builder.dialogModule, contextProvider);
        // The StringProvider is obtained through getUserProvider(); the field name does not match
        // the type, so go by the declared type. getStringProvider() returns this provider.
        this.appConfigProvider =
                new Factory<StringProvider>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public StringProvider get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getUserProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Requires pageCacheProvider, alertDialogBuilderProvider and appConfigProvider to be
        // assigned already, which the lines above guarantee.
        this.providerFactory =
                DialogHelper_Factory.create(
                        pageCacheProvider, alertDialogBuilderProvider, appConfigProvider);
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
        // Preferences come from MobileComponent.getContextProvider(). Many factories below take
        // this provider, so it must stay ahead of channelDataFactoryProvider and
        // channelLoaderProvider.
        this.preferencesProvider =
                new Factory<com.lanvonex.core.preferences.Preferences>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.preferences.Preferences get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getContextProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized: a single ContentResolver per component. recordingDataSourceProvider and
        // channelRepositoryProvider both reuse it.
        this.contentResolverProvider =
                DoubleCheck.provider(ContextModule_ContentResolverFactory.create(builder.appModule));
        this.apiCacheProvider =
                new Factory<com.lanvonex.core.util.cache.ApiCache>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.util.cache.ApiCache get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getAnalyticsUtil(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Declared type is ZapiClient, obtained through getServiceProvider(). Only getZapiClient()
        // reads it.
        this.zapiClientProvider =
                new Factory<com.lanvonex.core.service.ZapiClient>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.ZapiClient get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getServiceProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.programHelperProvider =
                new Factory<com.lanvonex.core.util.ProgramHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.util.ProgramHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPreferences3(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.sessionServiceProvider =
                new Factory<com.lanvonex.core.service.retrofit.SessionService>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.retrofit.SessionService get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getRetrofitFactory(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // This provider feeds the ads, consent, ad-presenter and recording-repository factories,
        // so it has to be assigned before them.
        this.zapiService2Provider =
                new Factory<com.lanvonex.core.service.retrofit.ZapiRetrofitService>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.retrofit.ZapiRetrofitService get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getRetrofitService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.watchManagerProvider =
                new Factory<com.lanvonex.core.service.retrofit.WatchManager>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.service.retrofit.WatchManager get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getRetrofitClient(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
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
        // Not memoized. Each get() asks the module again, while supportFragmentManagerProvider
        // near the end of this method is memoized.
        this.fragmentManagerProvider =
                FragmentModule_FragmentManagerFactory.create(builder.appModule);
        // Assigned before channelDataFactoryProvider because that factory captures it. Later,
        // channelLoaderProvider, channelListPresenterProvider, brandLogoUrlBuilderProvider and the
        // login presenter reuse it.
        this.networkMonitorProvider =
                new Factory<com.lanvonex.core.provider.NetworkMonitor>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.provider.NetworkMonitor get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCoreProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.channelDataFactoryProvider =
                ChannelDataFactory_Factory.create(networkMonitorProvider, preferencesProvider);
        // A new Gson factory instance is created here rather than shared. The cursor mapper also
        // depends on channelDataFactoryProvider, which must already be set.
        this.channelCursorMapperProvider =
                ServiceProviderModule_ChannelCursorMapperFactory.create(
                        GsonModule_GsonFactory.create(), channelDataFactoryProvider);
        // Memoized, so one ChannelLoader is shared by MobileActivity and
        // channelListPresenterProvider. Its five inputs must all be assigned first, which is why
        // this sits after the network monitor and the cursor mapper.
        this.channelLoaderProvider =
                DoubleCheck.provider(
                        ChannelLoaderModule_ChannelLoaderFactory.create(
                                builder.appModule,
                                contextProvider,
                                fragmentManagerProvider,
                                channelCursorMapperProvider,
                                preferencesProvider,
                                networkMonitorProvider));
        this.broadcastHelperProvider =
                new Factory<BroadcastHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public BroadcastHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getSessionProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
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
        this.playbackControlsProvider =
                new Factory<PlaybackControls>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public PlaybackControls get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getAccountSettings(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized: a single LayoutInflater per component, built from the memoized context.
        // easycastFullOnboardingAdapterProvider and hubOptionViewFactoryProvider share it.
        this.layoutInflaterProvider =
                DoubleCheck.provider(
                        LayoutInflaterModule_LayoutInflaterFactory.create(
                                builder.appModule, contextProvider));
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
        this.analyticsTrackerProvider =
                new Factory<AnalyticsTracker>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public AnalyticsTracker get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getDataUtil(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.dateFormatProvider =
                new Factory<DateFormatProvider>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public DateFormatProvider get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getStoreProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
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
        // Memoized, so the callback manager handed out by getFacebookCallbackManager() stays the
        // same object for the life of this component.
        this.facebookCallbackManagerProvider =
                DoubleCheck.provider(
                        FacebookCallbackManagerModule_FacebookCallbackManagerFactory.create(
                                builder.appModule, pageCacheProvider));
        this.googleSignInOptionsProvider =
                DoubleCheck.provider(
                        SignInClientModule_GoogleSignInOptionsFactory.create(builder.appModule));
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
        // Not memoized. Each get() builds a new checker from the shared context and the delegated
        // availability.
        this.playServicesCheckerProvider =
                PlayServicesChecker_Factory.create(contextProvider, googleApiAvailabilityProvider);
        // Memoized. It needs the sign-in options, AppConfig and the Play Services checker assigned
        // first, so it must stay below all three.
        this.googleApiClientProvider =
                DoubleCheck.provider(
                        SignInClientModule_GoogleApiClientFactory.create(
                                builder.appModule,
                                googleSignInOptionsProvider,
                                pageCacheProvider,
                                playServicesCheckerProvider));
        this.amazonAuthorizationManagerProvider =
                DoubleCheck.provider(
                        AmazonModule_AmazonAuthorizationManagerFactory.create(
                                builder.appModule, pageCacheProvider));
        // Unlike the other delegates, this one has no null check. getFacebookLoginManager() may
        // return null and callers must handle it.
        this.facebookLoginManagerProvider =
                new Factory<com.facebook.login.LoginManager>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.facebook.login.LoginManager get() {
                        return mobileComponent.getFacebookLoginManager();
                    }
                };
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
        this.googleSignInClientProvider =
                DoubleCheck.provider(
                        SignInClientModule_GoogleSignInClientFactory.create(builder.appModule));
        this.facebookGraphRequestFactoryProvider =
                DoubleCheck.provider(LoginModule_FacebookGraphRequestFactoryFactory.create());
        // Memoized: one Activity per component, so this component's lifetime is tied to that
        // Activity. recordingResponseCallbackProvider and accountProvider capture it.
        this.activityProvider =
                DoubleCheck.provider(
                        ActivityModule_ActivityFactory.create(
                                builder.appModule));
        // The factory is assigned but getRecordingResponseCallback() builds its own instance
        // directly from activityProvider.
        this.recordingResponseCallbackProvider =
                RecordingResponseCallback_Factory.create(activityProvider);
        this.castWrapperProvider =
                new Factory<com.lanvonex.core.cast.CastWrapper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.cast.CastWrapper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getAppProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.schedulerProvider =
                new Factory<com.lanvonex.core.scheduler.SubscribeOnScheduler>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.scheduler.SubscribeOnScheduler get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPlayerSettings(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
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
        // Not memoized, but it reuses the memoized context.
        this.packageManagerProvider =
                PackageManagerModule_PackageManagerFactory.create(builder.appModule, contextProvider);
        this.localRecordingRepositoryProvider =
                new Factory<com.lanvonex.core.component.ads.LocalRecordingRepository>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.component.ads.LocalRecordingRepository get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getComponentHolder(),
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
        this.epgRepositoryProvider =
                new Factory<com.lanvonex.core.epg.EpgRepository>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.epg.EpgRepository get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getGuideHolder(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.tifChannelManagerProvider =
                new Factory<com.lanvonex.core.tif.TifChannelManager>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.tif.TifChannelManager get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getPlayerEvents(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.detailsFragmentFactoryProvider =
                new Factory<com.lanvonex.core.component.details.DetailsFragmentFactory>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.component.details.DetailsFragmentFactory get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getComponentCache(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.dateFormatterProvider =
                new Factory<com.lanvonex.core.util.DateFormatter>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.util.DateFormatter get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getUtilities(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.availabilityResolverProvider =
                new Factory<ContentAvailabilityResolver>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public ContentAvailabilityResolver get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getAvailabilityResolver(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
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
        this.remotePlaybackControllerProvider =
                new Factory<com.lanvonex.mobile.components.easycast.RemotePlaybackController>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.components.easycast.RemotePlaybackController get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getEasyCastSession(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.cookieHelperProvider =
                new Factory<CookieHelper>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public CookieHelper get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getStorage(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Not memoized: each get() builds a new Toaster. It must come before accountProvider,
        // which captures it.
        this.toasterProvider =
                ToasterFactory.create(contextProvider, appConfigProvider);
        // Memoized. Seven inputs must already be assigned: activity, strings, resources, session
        // service, toaster and both schedulers. Moving this line higher would capture nulls.
        this.accountProvider = DoubleCheck.provider(AccountProviderFactory.create(activityProvider, appConfigProvider, resourcesProvider, sessionServiceProvider, toasterProvider, schedulerProvider, observeOnSchedulerProvider));
        this.adsClientProvider =
                AdsModule_AdsClientFactory.create(builder.appModule, contextProvider);
        this.androidVersionProvider =
                new Factory<com.lanvonex.core.provider.AndroidVersionProvider>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.provider.AndroidVersionProvider get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getLocalProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Each call to UriBuilderProviderFactory.create() here and in the navigation drawer
        // injector yields its own factory object.
        this.intentProvider =
                IntentProviderFactory.create(UriBuilderProviderFactory.create());
        // Memoized, so getPipController() and playerPresenterProvider share one controller. It
        // needs androidVersionProvider, playbackControlsProvider, appPreferencesProvider,
        // appConfigProvider, intentProvider and packageManagerProvider set beforehand.
        this.pipControllerProvider = DoubleCheck.provider(
                PipControllerFactory.create(androidVersionProvider, playbackControlsProvider,
                        appPreferencesProvider, appConfigProvider, IconProviderFactory.create(), intentProvider, packageManagerProvider));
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
        this.castSessionStateProvider =
                new Factory<com.lanvonex.mobile.cast.CastSessionState>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.mobile.cast.CastSessionState get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getCastProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized. dataSourceSelectorProvider wraps it, so every selector created shares one
        // ChannelListPresenter.
        this.channelListPresenterProvider =
                DoubleCheck.provider(
                        com.lanvonex.mobile.views.zapping.ChannelListPresenter_Factory.create(
                                appPreferencesProvider,
                                channelLoaderProvider,
                                epgRepositoryProvider,
                                networkMonitorProvider,
                                schedulerProvider,
                                observeOnSchedulerProvider));
        // Not memoized itself. It is only reached through dataSourceSwitcherProvider, which is
        // memoized, so in practice a single selector is created.
        this.dataSourceSelectorProvider =
                com.lanvonex.mobile.views.zapping.DataSourceSelector_Factory.create(channelListPresenterProvider);
        this.dataSourceSwitcherProvider =
                DoubleCheck.provider(com.lanvonex.mobile.views.zapping.DataSourceSwitcher_Factory.create(dataSourceSelectorProvider));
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
                                mobileComponent.getPlayerConfig2(),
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
        // Taken from the Builder's DialogModule, which build() fills with a default when none was
        // set.
        this.programBottomSheetFactoryProvider =
                ProgramBottomSheetBuilderFactoryModule_ProgramBottomSheetBuilderFactory.create(builder.dialogModule);
        this.powerDetailsRepositoryProvider =
                new Factory<com.lanvonex.core.epg.PowerDetailsRepository>() {
                    private final MobileComponent mobileComponent = builder.mobileComponent;

                    @Override
                    public com.lanvonex.core.epg.PowerDetailsRepository get() {
                        return Preconditions.checkNotNull(
                                mobileComponent.getGuideConfig(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.deepLinkHandlerProvider =
                com.lanvonex.core.deeplink.DeepLinkHandler_Factory.create(
                        appConfigProvider, sessionServiceProvider, pageCacheProvider);
        // Needs deepLinkHandlerProvider assigned on the line above.
        this.shortcutFactoryProvider = com.lanvonex.mobile.shortcut.ShortcutFactory_Factory.of(contextProvider, appPreferencesProvider, preferencesProvider, appConfigProvider, deepLinkHandlerProvider);
        this.catalogPrefsProvider = com.lanvonex.core.preferences.CatalogPreferences_Factory.create(contextProvider);
        // Not memoized: each injection into MobileActivity gets a new BillingManager.
        // catalogPrefsProvider and playServicesCheckerProvider must precede it.
        this.billingManagerProvider =
                BillingManagerModule_BillingManagerFactory.create(applicationProvider, catalogPrefsProvider, preferencesProvider, pageCacheProvider, appConfigProvider, playServicesCheckerProvider);
        this.zapiServiceStarterProvider =
                com.lanvonex.core.service.ZapiServiceStarter_Factory.create(contextProvider);
        this.pushNotificationManagerProvider =
                com.lanvonex.core.provider.PushNotificationManager_Factory.create(contextProvider, appConfigProvider, pageCacheProvider);
        // Field name and type say OrientationController, but the factory comes from
        // PlayerViewFactoryModule on the mediaPlayerModule. It is memoized, so one instance is
        // shared.
        this.orientationControllerProvider =
                DoubleCheck.provider(
                        PlayerViewFactoryModule_PlayerViewFactoryFactory.create(builder.mediaPlayerModule,
                                contextProvider));
        this.productFilterProvider =
                ProductFilterModule_ProductFilterFactory.create(preferencesProvider, catalogPrefsProvider);
        // Uses createFactory rather than create. It must follow castSessionStateProvider,
        // castManagerProvider and playServicesCheckerProvider.
        this.castComponentProvider = com.lanvonex.mobile.cast.component.CastComponent_Factory.createFactory(pageCacheProvider, castSessionStateProvider, castManagerProvider, resourcesProvider, playServicesCheckerProvider);
        this.nowProgramLoaderProvider = com.lanvonex.mobile.components.detail.NowProgramLoader_Factory.create(epgRepositoryProvider, schedulerProvider);
        this.dimensionConverterProvider = com.lanvonex.core.util.DimensionConverter_Factory.create(contextProvider);
        // A fresh AdRequestBuilderProviderFactory is created for this ad manager.
        // dimensionConverterProvider and analyticsTrackerProvider must already be assigned.
        this.adManagerProvider =
                AdManagerFactory.create(adsClientProvider, resourcesProvider, dimensionConverterProvider, analyticsTrackerProvider, AdRequestBuilderProviderFactory.create());
        this.adsDataSourceProvider = com.lanvonex.core.component.ads.AdsDataSource_Factory.create(zapiService2Provider);
        this.adsRepositoryProvider =
                com.lanvonex.core.component.ads.AdsRepository_Factory.create(adsDataSourceProvider);
        // The noOp injector means no field injection runs on the presenter after construction. Its
        // ten inputs, including the ad providers just above, must be set first.
        this.detailLayoutPresenterProvider = com.lanvonex.mobile.components.detail.DetailLayoutPresenter_Factory.create(MembersInjectors.noOp(), resourcesProvider, watchManagerProvider, nowProgramLoaderProvider, preferencesProvider, adManagerProvider, adsRepositoryProvider, schedulerProvider, observeOnSchedulerProvider, castManagerProvider);
        this.consentRepositoryProvider = com.lanvonex.core.component.consent.ConsentRepository_Factory.create(zapiService2Provider);
        this.consentPresenterProvider = com.lanvonex.mobile.components.consent.ConsentPresenter_Factory.createFactory(MembersInjectors.noOp(), consentRepositoryProvider, preferencesProvider, schedulerProvider, observeOnSchedulerProvider, appConfigProvider);
        this.recordingDataSourceProvider = com.lanvonex.core.component.recording.RecordingDataSource_Factory.create(contentResolverProvider, schedulerProvider);
        this.adPresenterProvider = com.lanvonex.mobile.ads.AdPresenter_Factory.create(preferencesProvider, zapiService2Provider, schedulerProvider, observeOnSchedulerProvider);
        // Argument order must match MobileActivity_MembersInjector.create exactly. Many parameters
        // share broad types, so swapping two providers of the same type would still compile but
        // inject the wrong object. Every provider listed must already be assigned.
        this.mobileActivityMembersInjector =
                MobileActivity_MembersInjector.create(
                        analyticsTrackerProvider,
                        broadcastHelperProvider,
                        providerFactory,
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
                        pageCacheProvider,
                        androidVersionProvider,
                        channelLoaderProvider,
                        pushNotificationManagerProvider,
                        appConfigProvider,
                        castManagerProvider,
                        toasterProvider,
                        deepLinkHandlerProvider,
                        orientationControllerProvider,
                        remotePlaybackControllerProvider,
                        com.lanvonex.mobile.views.castcontroller.CastControllerPresenter_Factory.create(),
                        productFilterProvider,
                        schedulerProvider,
                        observeOnSchedulerProvider,
                        castComponentProvider,
                        detailLayoutPresenterProvider,
                        consentPresenterProvider,
                        epgRepositoryProvider,
                        recordingDataSourceProvider,
                        localRecordingRepositoryProvider,
                        adPresenterProvider);
        // Shares its first five providers with the MobileActivity and onboarding injectors, in the
        // same positions.
        this.detailsActivityMembersInjector =
                com.lanvonex.mobile.components.detail.DetailsActivity_MembersInjector.create(
                        analyticsTrackerProvider,
                        broadcastHelperProvider,
                        providerFactory,
                        watchManagerProvider,
                        apiCacheProvider,
                        networkMonitorProvider,
                        androidVersionProvider,
                        detailsFragmentFactoryProvider);

        this.brandLogoUrlBuilderProvider = com.lanvonex.core.util.BrandLogoUrlBuilder_Factory.create(preferencesProvider, networkMonitorProvider);
        this.navigationDrawerFragmentMembersInjector = com.lanvonex.mobile.fragments.NavigationDrawerFragment_MembersInjector.create(preferencesProvider, appPreferencesProvider, brandLogoUrlBuilderProvider, UriBuilderProviderFactory.create(), pageCacheProvider, recordingDataSourceProvider, schedulerProvider, observeOnSchedulerProvider);

        // Declared as a raw Provider, so the element type is not checked here and the assignment
        // needs the unchecked suppression on this method.
        this.loginPresenterProvider = com.lanvonex.mobile.components.login.LoginPresenter_Factory.create(MembersInjectors.noOp(), networkMonitorProvider, preferencesProvider, sessionServiceProvider, pageCacheProvider, com.lanvonex.mobile.components.login.LoginValidator_Factory.create(), androidVersionProvider, schedulerProvider, observeOnSchedulerProvider);
        // Captures loginPresenterProvider, which must be assigned on the line above.
        this.onboardingActivityMembersInjector = com.lanvonex.mobile.components.login.OnboardingActivity_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, providerFactory, watchManagerProvider, apiCacheProvider, loginPresenterProvider);

        this.playerControlsStateProvider = com.lanvonex.mobile.components.mediaplayer.PlayerControlsState_Factory.create(MembersInjectors.noOp(), contextProvider);

        // Memoized and placed last in this pass because initializeBottomSheets reads it for the
        // media bottom sheet, the recordings presenter and the hub collection view.
        this.supportFragmentManagerProvider = DoubleCheck.provider(FragmentModule_SupportFragmentManagerFactory.create(builder.appModule));
    }

    /**
     * Second wiring pass. Every provider it reads from the first pass must already be set, which
     * the constructor guarantees by calling it second. The same rule applies within the method:
     * declare before passing.
     */
    @SuppressWarnings("unchecked")
    private void initializeBottomSheets(final Builder builder) {
        // Depends on supportFragmentManagerProvider from the first pass. It is not memoized, so
        // each get() asks DialogModule again.
        this.mediaBottomSheetViewProvider = BottomSheetDialogModule_BottomSheetDialogFactory.create(builder.dialogModule, supportFragmentManagerProvider);
        this.mediaBottomSheetPresenterProvider = com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter_Factory.create(MembersInjectors.noOp(), mediaBottomSheetViewProvider );
        // Needs mediaBottomSheetPresenterProvider, set on the line above.
        this.mediaTrackSelectionContractProvider = BottomSheetModule_BottomSheetFactory.create(builder.dialogModule, mediaBottomSheetPresenterProvider);
        this.playerPresenterProvider = com.lanvonex.core.component.player.PlayerPresenter_Factory.create(programHelperProvider, appConfigProvider, pipControllerProvider);
        this.colorFormatterProvider = com.lanvonex.core.provider.ColorFormatter_Factory.create(contextProvider, appConfigProvider);

        // Order inside the argument list must match the module method. ClockFactory,
        // ServerClockModule and PlayerStateHelper factories are created inline, not shared with
        // other consumers.
        this.mediaPlayerPresenterProvider = MediaPlayerModule_MediaPlayerFactory.create(builder.mediaPlayerModule,
                playerControlsStateProvider, broadcastHelperProvider, programHelperProvider, ClockFactory.create(), ServerClockModule_ServerClockFactory.create(), mediaTrackSelectionContractProvider, playerPresenterProvider, com.lanvonex.core.component.player.PlayerStateHelper_Factory.create(), colorFormatterProvider, castSessionStateProvider, epgRepositoryProvider, schedulerProvider, observeOnSchedulerProvider, preferencesProvider);
        // BlockTimer has no dependencies and no memoization, so each PinPresenter gets its own
        // timer.
        this.blockTimerProvider = com.lanvonex.core.component.pin.BlockTimer_Factory.create(MembersInjectors.noOp());

        this.pinPresenterProvider = com.lanvonex.core.component.pin.PinPresenter_Factory.create(MembersInjectors.noOp(), DelayedRunnerFactory.createProvider(), blockTimerProvider, appConfigProvider, AmazonQuirksDetectorFactory.create());
        // Captures pinPresenterProvider and mediaPlayerPresenterProvider, both set above, along
        // with accountProvider from the first pass.
        this.mobileVideoControllerViewMembersInjector = com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView_MembersInjector.create(providerFactory, androidVersionProvider, mediaPlayerPresenterProvider, pinPresenterProvider, accountProvider);
        this.castDevicePresenterProvider = com.lanvonex.mobile.components.easycast.list.CastDevicePresenter_Factory.create(MembersInjectors.noOp(), appConfigProvider);
        // Not memoized: each get() builds a new view holder with its own presenter.
        this.castDeviceViewHolderProvider = com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder_Factory.create(MembersInjectors.noOp(), contextProvider, castDevicePresenterProvider);
        // The factory receives the Provider itself, so it can request a new holder per item.
        this.castDeviceViewHolderFactoryProvider = com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolderFactory_Factory.create(MembersInjectors.noOp(), castDeviceViewHolderProvider);
        this.deviceRouteListProvider = com.lanvonex.core.component.cast.route.DeviceRouteList_Factory.create(MembersInjectors.noOp());
        this.deviceRouteAdapterProvider = com.lanvonex.core.component.cast.route.DeviceRouteAdapter_Factory.create(MembersInjectors.noOp(), deviceRouteListProvider);

        // Needs the cast device factory and route adapter assigned just above.
        this.easyCastDialogFragmentMembersInjector = com.lanvonex.mobile.fragments.EasyCastDialogFragment_MembersInjector.create(castDeviceViewHolderFactoryProvider, deviceRouteAdapterProvider, castManagerProvider, castSessionStateProvider, appPreferencesProvider, pageCacheProvider, appConfigProvider);
        this.easycastFullOnboardingAdapterProvider = com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapter_Factory.create(MembersInjectors.noOp(), contextProvider, layoutInflaterProvider, castComponentProvider);

        this.easycastFullOnboardingDialogMembersInjector = com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog_MembersInjector.create(easycastFullOnboardingAdapterProvider);
        this.howToDialogFragmentMembersInjector = com.lanvonex.mobile.fragments.HowToDialogFragment_MembersInjector.create(dimensionConverterProvider);
        // Depends on recordingDataSourceProvider from the first pass.
        // ZapiNoArgFactory.getInstance() is passed directly, not a fresh factory.
        this.recordingRepositoryProvider = com.lanvonex.core.component.recording.RecordingRepository_Factory.create(sessionServiceProvider, zapiService2Provider, appPreferencesProvider, recordingDataSourceProvider, ZapiNoArgFactory.getInstance(), preferencesProvider, analyticsTrackerProvider);
        // All four use cases share recordingRepositoryProvider. It is not memoized, so each use
        // case gets its own repository.
        this.seriesRecordingUseCaseProvider = com.lanvonex.core.component.hub.usecase.SeriesRecordingUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider);
        this.stopSeriesRecordingUseCaseProvider = com.lanvonex.core.component.hub.usecase.StopSeriesRecordingUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider);
        this.recordingInfoUseCaseProvider = com.lanvonex.core.component.hub.usecase.RecordingInfoUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider);
        this.playlistDurationUseCaseProvider = com.lanvonex.core.component.hub.usecase.PlaylistDurationUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProvider, analyticsTrackerProvider);
        this.channelRepositoryProvider = com.lanvonex.core.channel.ChannelRepository_Factory.create(contentResolverProvider, channelCursorMapperProvider, schedulerProvider);
        this.recordingBottomSheetBuilderProvider = com.lanvonex.core.component.recording.RecordingBottomSheetBuilder_Factory.create(preferencesProvider, programHelperProvider);
        // A long positional list; argument order must match the factory. It captures
        // supportFragmentManagerProvider and many first-pass providers, plus the use cases and
        // builder assigned just above.
        this.recordingsPresenterProvider = com.lanvonex.mobile.components.recording.RecordingsPresenter_Factory.create(MembersInjectors.noOp(), recordingDataSourceProvider, seriesRecordingUseCaseProvider, stopSeriesRecordingUseCaseProvider, recordingInfoUseCaseProvider, playlistDurationUseCaseProvider, supportFragmentManagerProvider, appConfigProvider, programHelperProvider, analyticsTrackerProvider, toasterProvider, accountProvider, preferencesProvider, colorFormatterProvider, channelRepositoryProvider, providerFactory, programBottomSheetFactoryProvider, zapiServiceStarterProvider, localRecordingRepositoryProvider, recordingBottomSheetBuilderProvider, schedulerProvider, observeOnSchedulerProvider, watchManagerProvider, ZapiNoArgFactory.getInstance());

        // Needs recordingsPresenterProvider, so it must stay after it. It also captures the
        // memoized dataSourceSwitcherProvider from the first pass.
        this.castControllerDialogMembersInjector = com.lanvonex.mobile.views.dialogs.CastControllerDialog_MembersInjector.create(androidVersionProvider, dataSourceSwitcherProvider, preferencesProvider, watchManagerProvider, pinPresenterProvider, playerViewStateBuilderProvider, recordingsPresenterProvider, DelayedRunnerFactory.createProvider());

        this.hubOptionViewFactoryProvider = HubOptionsViewFactoryModule_HubOptionsViewFactoryFactory.create(resourcesProvider, layoutInflaterProvider, dimensionConverterProvider);
        this.hubOptionsPresenterProvider = com.lanvonex.core.component.hub.options.HubOptionsPresenter_Factory.create(MembersInjectors.noOp());
        this.sortAndFilterOptionsDialogMembersInjector = com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog_MembersInjector.create(dimensionConverterProvider, hubOptionViewFactoryProvider, hubOptionsPresenterProvider);
        // The dialog provider wraps the members injector, so every dialog it creates is injected
        // with the option-view factory and presenter. That is why the injector is assigned on the
        // line above.
        this.sortAndFilterOptionsDialogProvider = com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog_Factory.create(sortAndFilterOptionsDialogMembersInjector);
        // Depends on sortAndFilterOptionsDialogProvider just above. Each get() yields a new
        // dialog.
        this.hubCollectionViewMembersInjector = com.lanvonex.mobile.components.hub.collection.HubCollectionView_MembersInjector.create(sortAndFilterOptionsDialogProvider, supportFragmentManagerProvider, appPreferencesProvider, providerFactory);
        this.recordingBottomSheetMembersInjector = com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheet_MembersInjector.create(BottomSheetPresenterModule_BottomSheetPresenterFactory.provider());

    }

    /**
     * Builds a new DialogHelper on every call. The AlertDialog.Builder provider is passed itself
     * rather than one instance, so the helper can obtain a new builder each time it needs one.
     */
    @Override
    public DialogHelper getDialogHelper() {
        return new DialogHelper(pageCacheProvider.get(), alertDialogBuilderProvider, appConfigProvider.get());
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public com.lanvonex.core.preferences.Preferences getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public ContentResolver getContentResolver() {
        return contentResolverProvider.get();
    }

    @Override
    public com.lanvonex.core.util.cache.ApiCache getApiCache() {
        return apiCacheProvider.get();
    }

    @Override
    public com.lanvonex.core.service.ZapiClient getZapiClient() {
        return zapiClientProvider.get();
    }

    @Override
    public com.lanvonex.core.util.ProgramHelper getProgramHelper() {
        return programHelperProvider.get();
    }

    @Override
    public com.lanvonex.core.service.retrofit.SessionService getSessionService() {
        return sessionServiceProvider.get();
    }

    @Override
    public com.lanvonex.core.service.retrofit.ZapiRetrofitService getZapiRetrofitService() {
        return zapiService2Provider.get();
    }

    @Override
    public com.lanvonex.core.service.retrofit.WatchManager getWatchManager() {
        return watchManagerProvider.get();
    }

    @Override
    public AppPreferences getAppPreferences() {
        return appPreferencesProvider.get();
    }

    @Override
    public com.lanvonex.core.loader.ChannelLoader getChannelLoader() {
        return channelLoaderProvider.get();
    }

    @Override
    public BroadcastHelper getBroadcastHelper() {
        return broadcastHelperProvider.get();
    }

    @Override
    public SubscriptionPurchaser getSubscriptionPurchaser() {
        return subscriptionPurchaserProvider.get();
    }

    @Override
    public PlaybackControls getPlaybackControls() {
        return playbackControlsProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    @Override
    public com.lanvonex.core.util.SsoLogoutHelper getSsoLogoutHelper() {
        return ssoLogoutHelperProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTrackerProvider.get();
    }

    @Override
    public DateFormatProvider getDateFormatProvider() {
        return dateFormatProvider.get();
    }

    @Override
    public Resources getResources() {
        return resourcesProvider.get();
    }

    @Override
    public LeakCanaryHelper getLeakCanaryHelper() {
        return leakCanaryHelperProvider.get();
    }

    /**
     * Memoized, so repeated calls return the same callback manager.
     */
    @Override
    public CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManagerProvider.get();
    }

    @Override
    public com.google.android.gms.common.api.GoogleApiClient getGoogleApiClient() {
        return googleApiClientProvider.get();
    }

    @Override
    public AmazonAuthorizationManager getAmazonAuthorizationManager() {
        return amazonAuthorizationManagerProvider.get();
    }

    /**
     * May return null: this provider skips the null check used by the other delegates.
     */
    @Override
    public com.facebook.login.LoginManager getFacebookLoginManager() {
        return facebookLoginManagerProvider.get();
    }

    @Override
    public DateUtils getDateUtils() {
        return dateUtilsProvider.get();
    }

    @Override
    public com.google.android.gms.auth.api.signin.GoogleSignInApi getGoogleSignInClient() {
        return googleSignInClientProvider.get();
    }

    @Override
    public com.lanvonex.core.component.login.FacebookGraphRequestFactory getFacebookGraphRequestFactory() {
        return facebookGraphRequestFactoryProvider.get();
    }

    /**
     * A new callback on each call, but every one wraps the same memoized Activity.
     */
    @Override
    public RecordingResponseCallback getRecordingResponseCallback() {
        return new RecordingResponseCallback(activityProvider.get());
    }

    @Override
    public com.lanvonex.core.cast.CastWrapper getCastWrapper() {
        return castWrapperProvider.get();
    }

    @Override
    public com.lanvonex.core.scheduler.SubscribeOnScheduler getSubscribeOnScheduler() {
        return schedulerProvider.get();
    }

    @Override
    public com.lanvonex.core.scheduler.ObserveOnScheduler getObserveOnScheduler() {
        return observeOnSchedulerProvider.get();
    }

    @Override
    public com.lanvonex.core.provider.NetworkMonitor getNetworkMonitor() {
        return networkMonitorProvider.get();
    }

    @Override
    public com.lanvonex.core.component.ads.LocalRecordingRepository getLocalRecordingRepository() {
        return localRecordingRepositoryProvider.get();
    }

    @Override
    public com.lanvonex.core.epg.EpgRepository getEpgRepository() {
        return epgRepositoryProvider.get();
    }

    @Override
    public GoogleApiAvailability getGoogleApiAvailability() {
        return googleApiAvailabilityProvider.get();
    }

    @Override
    public com.lanvonex.core.component.details.DetailsFragmentFactory getDetailsFragmentFactory() {
        return detailsFragmentFactoryProvider.get();
    }

    /**
     * Returns AppConfig from pageCacheProvider, the provider backed by
     * MobileComponent.getSession().
     */
    @Override
    public AppConfig getAppConfig() {
        return pageCacheProvider.get();
    }

    @Override
    public com.lanvonex.core.util.DateFormatter getDateFormatter() {
        return dateFormatterProvider.get();
    }

    @Override
    public ContentAvailabilityResolver getContentAvailabilityResolver() {
        return availabilityResolverProvider.get();
    }

    @Override
    public com.lanvonex.mobile.cast.CastHelper getCastHelper() {
        return castHelperProvider.get();
    }

    @Override
    public com.lanvonex.mobile.components.easycast.EasyCastPlayer getEasyCastPlayer() {
        return easyCastPlayerProvider.get();
    }

    @Override
    public com.lanvonex.mobile.components.easycast.RemotePlaybackController getRemotePlaybackController() {
        return remotePlaybackControllerProvider.get();
    }

    @Override
    public CookieHelper getCookieHelper() {
        return cookieHelperProvider.get();
    }

    @Override
    public AccountProvider getAccountProvider() {
        return accountProvider.get();
    }

    @Override
    public com.google.android.gms.ads.doubleclick.PublisherAdView getAdsClient() {
        return adsClientProvider.get();
    }

    @Override
    public PipController getPipController() {
        return pipControllerProvider.get();
    }

    @Override
    public com.lanvonex.mobile.cast.CastManager getCastManager() {
        return castManagerProvider.get();
    }

    @Override
    public com.lanvonex.mobile.cast.CastSessionState getCastSessionState() {
        return castSessionStateProvider.get();
    }

    @Override
    public com.lanvonex.mobile.views.zapping.DataSourceSwitcher getDataSourceSwitcher() {
        return dataSourceSwitcherProvider.get();
    }

    @Override
    public com.lanvonex.mobile.components.previewplayer.PreviewPresenterView getPreviewPresenterView() {
        return previewPresenterViewProvider.get();
    }

    @Override
    public com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder getPlayerViewStateBuilder() {
        return playerViewStateBuilderProvider.get();
    }

    @Override
    public ProgramBottomSheetDialogFragment.Factory getProgramBottomSheetFactory() {
        return programBottomSheetFactoryProvider.get();
    }

    /**
     * Returns the StringProvider held in appConfigProvider.
     */
    @Override
    public StringProvider getStringProvider() {
        return appConfigProvider.get();
    }

    @Override
    public com.lanvonex.core.epg.PowerDetailsRepository getPowerDetailsRepository() {
        return powerDetailsRepositoryProvider.get();
    }

    @Override
    public com.lanvonex.core.provider.AndroidVersionProvider getAndroidVersionProvider() {
        return androidVersionProvider.get();
    }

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
     * No members are injected into this fragment; the call does nothing.
     */
    @Override
    public void inject(ProgramBottomSheetDialogFragment target) {
        MembersInjectors.noOp().injectMembers(target);
    }

    @Override
    public void inject(OnboardingActivity target) {
        onboardingActivityMembersInjector.injectMembers(target);
    }

    /**
     * No members are injected into this view; the call does nothing.
     */
    @Override
    public void inject(SettingsSpinnerView view) {
        MembersInjectors.<SettingsSpinnerView>noOp().injectMembers(view);
    }

    @Override
    public void inject(MobileVideoControllerView target) {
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
        castControllerDialogMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(HubCollectionView target) {
        hubCollectionViewMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(RecordingBottomSheet target) {
        recordingBottomSheetMembersInjector.injectMembers(target);
    }

    /**
     * Collects the inputs for one component. appModule and mobileComponent are mandatory.
     * dialogModule and mediaPlayerModule have no setters here, so build() always fills them with
     * default instances.
     */
    public static final class Builder {
        private ContextModule appModule;
        private DialogModule dialogModule;
        private MediaPlayerModule mediaPlayerModule;
        private MobileComponent mobileComponent;
        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing class if appModule or mobileComponent
         * was never set. The checks run before the component is created, so no providers are wired
         * on failure.
         */
        public com.lanvonex.core.di.MobileComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(
                        ContextModule.class.getCanonicalName() + " must be set");
            }
            // Defaulting here means the DialogModule that dialog factories capture is always a new
            // DialogModule().
            if (dialogModule == null) {
                this.dialogModule = new DialogModule();
            }
            if (mediaPlayerModule == null) {
                this.mediaPlayerModule = new MediaPlayerModule();
            }
            if (mobileComponent == null) {
                throw new IllegalStateException(
                        MobileComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder is handed to the constructor only to read its four fields during wiring.
            // Delegating factories keep their own copy of mobileComponent.
            return new DaggerAppComponent(this);
        }

        public Builder setAppModule(ContextModule appModule) {
            // A null argument throws NullPointerException immediately, so build() can only see
            // null if the setter was never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setMobileComponent(MobileComponent mobileComponent) {
            // Rejects null right away; the same instance is copied into every delegating Factory
            // during wiring.
            this.mobileComponent = Preconditions.checkNotNull(mobileComponent);
            return this;
        }
    }
}
