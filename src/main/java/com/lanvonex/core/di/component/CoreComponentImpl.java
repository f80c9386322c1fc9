package com.lanvonex.core.di.component;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.facebook.CallbackManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.component.hub.PageMapper;
import com.lanvonex.core.component.hub.PageMapper_Factory;
import com.lanvonex.core.component.hub.PageRepository;
import com.lanvonex.core.component.hub.TeaserActionsUseCase;
import com.lanvonex.core.component.hub.TeaserActionsUseCase_Factory;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.recording.RecordingFormatter;
import com.lanvonex.core.component.recording.RecordingFormatter_Factory;
import com.lanvonex.core.di.AppComponent;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.StreamTypeResolver_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator_Factory;
import com.lanvonex.core.provider.AdConfigProvider_Factory;
import com.lanvonex.core.provider.AdProvider;
import com.lanvonex.core.provider.AdProvider_Factory;
import com.lanvonex.core.provider.AppVersionProvider_Factory;
import com.lanvonex.core.provider.ChannelListProvider;
import com.lanvonex.core.provider.ChannelProvider;
import com.lanvonex.core.provider.ConnectionProvider;
import com.lanvonex.core.provider.DeviceProvider;
import com.lanvonex.core.provider.DeviceProvider_Factory;
import com.lanvonex.core.provider.EpgConfigProvider_Factory;
import com.lanvonex.core.provider.FeedbackProvider;
import com.lanvonex.core.provider.FeedbackProvider_Factory;
import com.lanvonex.core.provider.LocaleProvider;
import com.lanvonex.core.provider.LoginConfigProvider_Factory;
import com.lanvonex.core.provider.PlayServicesProvider;
import com.lanvonex.core.provider.PlayServicesProvider_Factory;
import com.lanvonex.core.provider.PlayerSettingsProvider;
import com.lanvonex.core.provider.ProgramProvider;
import com.lanvonex.core.provider.PurchaseProvider;
import com.lanvonex.core.provider.ResourceProvider;
import com.lanvonex.core.provider.ResourceProvider_Factory;
import com.lanvonex.core.provider.SessionProvider;
import com.lanvonex.core.provider.SupportProvider_Factory;
import com.lanvonex.core.provider.ThemeProvider;
import com.lanvonex.core.provider.UrlProvider;
import com.lanvonex.core.provider.UrlProvider_Factory;
import com.lanvonex.core.provider.VersionProvider;
import com.lanvonex.core.provider.WebUrlProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ServiceFactory;
import com.lanvonex.core.util.ConnectivityUtil;
import com.lanvonex.core.util.CurrencyFormatter;
import com.lanvonex.core.util.CurrencyFormatter_Factory;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.SchedulerProvider_Factory;
import com.lanvonex.core.util.ScreenUtil;
import com.lanvonex.core.util.ScreenUtil_Factory;
import com.lanvonex.core.util.StringUtil;
import com.lanvonex.core.util.TimeUtil;
import com.lanvonex.core.views.DateTimeView;
import com.lanvonex.core.watch.PlaybackState;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.watch.intent.TrailerWatchParams;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.help.HelpFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.login.RegisterStateView;
import com.lanvonex.mobile.components.recording.RecordingsFragment;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;
import com.lanvonex.mobile.fragments.AccountFragment;
import com.lanvonex.mobile.fragments.DrillDownFragment;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.TvodFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;
import com.lanvonex.mobile.search.SearchResultsListAdapter;
import com.lanvonex.mobile.views.MobilePlayerView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Dagger component that wires the dependencies of the mobile screens, views and adapters.
public final class CoreComponentImpl implements MobileComponent {
  /**
   * Every field is assigned exactly once while the component is built, in initialize or
   * initializeMore, and is never reassigned afterwards. A provider or injector may only read
   * fields that were assigned before it. Moving an assignment below one of its users leaves that
   * user holding null.
   */
  private Provider<Context> contextProvider;

  private Provider<com.lanvonex.core.image.ImageLoader> imageLoaderProvider;

  private Provider<TimeUtil> timeUtilProvider;

  private Provider<com.lanvonex.core.settings.SettingsStore> settingsStoreProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<com.lanvonex.core.service.ZapiClient> zapiClientProvider;

  private Provider<com.lanvonex.core.service.retrofit.SessionClient> sessionClientProvider;

  private Provider<com.lanvonex.core.util.DeviceInfo> deviceInfoProvider;

  private Provider<Logger> loggerProvider;

  private Provider<com.lanvonex.core.util.AccountUtil> accountUtilProvider;

  private Provider<CallbackManager> facebookClientProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<ChannelProvider> channelProviderProvider;

  private Provider<com.lanvonex.core.component.recording.RecordingManager> recordingManagerProvider;

  private Provider<com.lanvonex.core.watch.session.SessionTracker> sessionTrackerProvider;

  private Provider<com.lanvonex.core.views.DateTimePresenter> dateTimePresenterProvider;

  private MembersInjector<DateTimeView> dateTimeViewMembersInjector;

  private Provider<com.lanvonex.mobile.cast.CastManager> castManagerProvider;

  private Provider<com.lanvonex.mobile.components.easycast.EasyCastManager> easyCastManagerProvider;

  private Provider<com.lanvonex.core.media.MediaController> mediaControllerProvider;

  private Provider<android.support.v4.app.LoaderManager> supportServiceProvider;

  private Provider<SessionProvider> sessionProviderProvider;

  private Provider<com.lanvonex.core.media.MediaNotificationManager> mediaNotificationManagerProvider;

  private Provider<android.support.v4.app.FragmentManager> activityFragmentManagerProvider;

  private Provider<com.lanvonex.core.util.view.ViewUtil> viewUtilProvider;

  private Provider<ThemeProvider> themeProviderProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<com.lanvonex.core.util.AnalyticsTracker> analyticsTrackerProvider;

  private Provider<com.lanvonex.core.component.recording.RecordingStore> recordingStoreProvider;

  private Provider<ServiceFactory> serviceFactoryProvider;

  private Provider<com.lanvonex.core.AppPreferences> appPreferencesProvider;

  private Provider<com.lanvonex.core.component.recording.RecordingRepository> recordingRepositoryProvider;

  private Provider<com.lanvonex.core.component.hub.usecase.FetchRecordingsUseCase> fetchRecordingsUseCaseProvider;

  private Provider<com.lanvonex.core.component.hub.usecase.DeleteRecordingUseCase> deleteRecordingUseCaseProvider;

  private Provider<com.lanvonex.core.component.hub.usecase.RecordProgramUseCase> recordProgramUseCaseProvider;

  private Provider<com.lanvonex.core.component.hub.usecase.CancelRecordingUseCase> cancelRecordingUseCaseProvider;

  private Provider<UrlProvider> urlProviderProvider;

  private Provider<ConnectionProvider> connectionProviderProvider;

  private Provider<WebUrlProvider> webUrlProviderProvider;

  private Provider<ChannelListProvider> channelListProviderProvider;

  private Provider<com.lanvonex.core.epg.ImageUrls.Resolver> imageUrlsResolverProvider;

  private Provider<ProgramProvider> programProviderProvider;

  private Provider<com.lanvonex.core.epg.EpgRepository> epgRepositoryProvider;

  private Provider<com.lanvonex.core.provider.NavigationProvider> navigationProviderProvider;

  private Provider<ProgramBottomSheetDialogFragment.Builder> programBottomSheetBuilderProvider;

  private Provider<ZapiService.Creator> zapiServiceCreatorProvider;

  private Provider<com.lanvonex.core.component.program.ProgramRepository> programRepositoryProvider;

  private Provider<RecordingFormatter> recordingFormatterProvider;

  private Provider<com.lanvonex.core.analytics.AnalyticsEventBuilder> analyticsEventBuilderProvider;

  private Provider<com.lanvonex.mobile.components.recording.RecordingController> recordingControllerProvider;

  private Provider<com.lanvonex.core.util.AppInfo> appInfoProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<com.lanvonex.core.component.content.ContentDialogFactory> contentDialogFactoryProvider;

  private Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider;

  private Provider<com.lanvonex.core.device.DeviceCapabilities> deviceCapabilitiesProvider;

  private Provider detailPresenterProvider;

  private MembersInjector<DetailFragment> detailFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.adapter.ItemAdapterFactory> itemAdapterFactoryProvider;

  private Provider<com.lanvonex.mobile.adapter.viewholder.ImageBinder> imageBinderProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<com.lanvonex.mobile.adapter.CollectionAdapter> collectionAdapterProvider;

  private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adsManagerProvider;

  private Provider<ScreenUtil> screenUtilProvider;

  private Provider<AdProvider> adProviderProvider;

  private Provider<com.lanvonex.mobile.adapter.HubAdapter> hubAdapterProvider;

  private MembersInjector<HubFragment> hubFragmentMembersInjector;

  private Provider<com.lanvonex.core.config.StreamConfig> streamConfigProvider;

  private Provider<StreamTypeResolver> streamTypeResolverProvider;

  private Provider<com.lanvonex.core.provider.filter.ChannelFilter> channelFilterProvider;

  private Provider<com.lanvonex.core.component.content.ContentRepository> contentRepositoryProvider;

  private Provider<com.lanvonex.core.watch.intent.LiveWatchParams.Creator> liveWatchParamsCreatorProvider;

  private Provider<StringUtil> stringUtilProvider;

  private Provider<com.lanvonex.core.watch.intent.TimeshiftWatchParams.Creator> timeshiftWatchParamsCreatorProvider;

  private Provider<com.lanvonex.core.watch.intent.RecordingWatchParams.Creator> recordingWatchParamsCreatorProvider;

  private Provider<com.lanvonex.core.watch.intent.ReplayWatchParams.Creator> replayWatchParamsCreatorProvider;

  private Provider<com.lanvonex.core.watch.intent.VodWatchParams.Creator> vodWatchParamsCreatorProvider;

  private Provider<com.lanvonex.core.watch.intent.PreviewWatchParams.Creator> previewWatchParamsCreatorProvider;

  private Provider<TrailerWatchParams.Creator> trailerWatchParamsCreatorProvider;

  private Provider<com.lanvonex.core.system.drm.DrmSupport> drmSupportProvider;

  private Provider<WatchIntentFactory> watchIntentFactoryProvider;

  private Provider<WatchManager> watchManagerProvider;

  private MembersInjector<com.lanvonex.mobile.fragments.WatchFragment> watchFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.adapter.LivePreviewAdapter> livePreviewAdapterProvider;

  private Provider<com.lanvonex.mobile.components.livepreview.LivePreviewPresenter> livePreviewPresenterProvider;

  private MembersInjector<LivePreviewFragment> livePreviewFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.payment.PaymentHelper> paymentHelperProvider;

  private Provider<com.lanvonex.mobile.components.tvod.TvodDetailsPresenter> tvodDetailsPresenterProvider;

  private Provider<com.lanvonex.core.provider.LogoProvider> logoProviderProvider;

  private Provider<CurrencyFormatter> currencyFormatterProvider;

  private MembersInjector<TvodDetailsFragment> tvodDetailsFragmentMembersInjector;

  private MembersInjector<DrillDownFragment> drillDownFragmentMembersInjector;

  private Provider<ProgramBottomSheetDialogFragment> programBottomSheetDialogFragmentProvider;

  private MembersInjector<TeaserViewHolder> teaserViewHolderMembersInjector;

  private Provider<PlayerSettingsProvider> playerSettingsProviderProvider;

  private Provider<com.lanvonex.core.component.profile.ProfileService> profileServiceProvider;

  private Provider<com.lanvonex.mobile.components.settings.SettingsPresenter> settingsPresenterProvider;

  private Provider<VersionProvider> versionProviderProvider;

  private Provider<com.lanvonex.core.provider.ShareProvider> shareProviderProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<ChannelsFragment> channelsFragmentMembersInjector;

  private MembersInjector<TvodTeaserViewHolder> tvodTeaserViewHolderMembersInjector;

  private MembersInjector<SponsoredAdViewHolder> sponsoredAdViewHolderMembersInjector;

  private MembersInjector<MarqueeItemViewHolder> marqueeItemViewHolderMembersInjector;

  private MembersInjector<ProviderViewHolder> providerViewHolderMembersInjector;

  private Provider<com.lanvonex.mobile.ui.LayoutConfig> layoutConfigProvider;

  private MembersInjector<MarqueeViewHolder> marqueeViewHolderMembersInjector;

  private MembersInjector<com.lanvonex.mobile.adapter.TeaserCollectionAdapter> teaserCollectionAdapterMembersInjector;

  private MembersInjector<AccountFragment> accountFragmentMembersInjector;

  private Provider<DeviceProvider> deviceProviderProvider;

  private Provider<com.lanvonex.core.provider.ReleaseInfoProvider> releaseInfoProviderProvider;

  private Provider<FeedbackProvider> feedbackProviderProvider;

  private Provider<com.lanvonex.core.provider.SupportProvider> supportProviderProvider;

  /**
   * Raw-typed provider. It is passed on unchecked in the same way as detailPresenterProvider.
   */
  private Provider helpPresenterProvider;

  private MembersInjector<HelpFragment> helpFragmentMembersInjector;

  private MembersInjector<TvodFragment> tvodFragmentMembersInjector;

  private MembersInjector<TvodMyRentalsFragment> tvodMyRentalsFragmentMembersInjector;

  private Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;

  private Provider<com.lanvonex.mobile.components.common.pager.ChannelPagerAdapter> channelPagerAdapterProvider;

  private Provider<com.lanvonex.mobile.components.recording.RecordingsPresenter> recordingsPresenterProvider;

  private MembersInjector<RecordingsFragment> recordingsFragmentMembersInjector;

  /**
   * Raw-typed provider. It is passed on unchecked in the same way as detailPresenterProvider.
   */
  private Provider channelItemPresenterProvider;

  private MembersInjector<ChannelViewHolder> channelViewHolderMembersInjector;

  private MembersInjector<OnboardingFragment> onboardingFragmentMembersInjector;

  private Provider<Application> applicationProvider;

  private Provider<com.lanvonex.core.settings.DeviceSettings> deviceSettingsProvider;

  private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  private Provider<PlayServicesProvider> playServicesProviderProvider;

  private Provider<com.lanvonex.core.billing.BillingManager> billingManagerProvider;

  private Provider<com.lanvonex.core.subscription.SubscriptionRepository> subscriptionRepositoryProvider;

  private Provider<PurchaseProvider> purchaseProviderProvider;

  private Provider<ConnectivityUtil> connectivityUtilProvider;

  private Provider<com.lanvonex.mobile.components.subscription.SubscriptionPresenter> subscriptionPresenterProvider;

  private Provider<com.google.android.gms.common.api.GoogleApiClient> googleApiProvider;

  private Provider<AmazonAuthorizationManager> amazonAuthorizationManagerProvider;

  private Provider<com.facebook.login.LoginManager> facebookLoginProvider;

  private Provider<com.google.android.gms.auth.api.signin.GoogleSignInApi> googleSignInProvider;

  private Provider<com.lanvonex.core.component.login.LoginPresenter> loginPresenterProvider;

  private MembersInjector<OnboardingWebviewFragment> onboardingWebviewFragmentMembersInjector;

  private Provider<BaseLoginStateView> baseLoginStateViewProvider;

  private Provider<com.lanvonex.core.component.login.LoginOptionsPresenter> loginOptionsPresenterProvider;

  private Provider<com.lanvonex.core.component.login.ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  private Provider<BaseForgotPasswordStateView> baseForgotPasswordStateViewProvider;

  private Provider<com.lanvonex.core.component.login.RegistrationValidator> registrationValidatorProvider;

  private Provider<com.lanvonex.mobile.components.login.RegisterPresenter> registerPresenterProvider;

  private Provider<com.lanvonex.mobile.adapter.CountryAdapter> countryAdapterProvider;

  private Provider<RegisterStateView> registerStateViewProvider;

  private Provider<com.lanvonex.mobile.components.login.LoginStatesPresenter> loginStatesPresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.components.guide.GuideDayFormatter> guideDayFormatterProvider;

  private MembersInjector<GuideTabFragment> guideTabFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.livepreview.LivePreviewTabFragment> livePreviewTabFragmentMembersInjector;

  private Provider<com.lanvonex.core.component.list.selection.SelectionState> selectionStateProvider;

  private Provider<com.lanvonex.core.component.list.selection.SelectionController> selectionControllerProvider;

  private Provider<com.lanvonex.mobile.components.recording.list.RecordingItemPresenter> recordingItemPresenterProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<com.lanvonex.mobile.components.recording.list.RecordingsAdapter> recordingsAdapterProvider;

  private Provider<com.lanvonex.core.views.recyclerview.DividerFactory> dividerFactoryProvider;

  private MembersInjector<RecordingsListFragment> recordingsListFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.components.guide.GuideTimeline> guideTimelineProvider;

  private Provider<com.lanvonex.mobile.components.guide.GuidePresenter> guidePresenterProvider;

  private MembersInjector<GuideFragment> guideFragmentMembersInjector;

  private MembersInjector<GuideFavoritesFragment> guideFavoritesFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.components.channel.list.ChannelListAdapter> channelListAdapterProvider;

  private MembersInjector<ChannelFavoriteFragment> channelFavoriteFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.channel.list.ChannelListFragment> channelListFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.subscription.SubscriptionFragment> subscriptionFragmentMembersInjector;

  private Provider<com.lanvonex.core.search.source.local.LocalChannelSearchSource> localChannelSearchSourceProvider;

  private Provider<com.lanvonex.core.service.ZapiSearchService> searchServiceProvider;

  private Provider<com.lanvonex.core.search.source.remote.ProgramSearchSource> programSearchSourceProvider;

  private Provider<com.lanvonex.core.search.source.tvod.TvodSearchSource> tvodSearchSourceProvider;

  private Provider<com.lanvonex.core.device.DeviceStorage> deviceStorageProvider;

  /**
   * The live, replay and upcoming search sources share one type. Only the CoreModule method chosen
   * for each field tells them apart, so swapping the factories in initializeMore swaps the search
   * categories without any compile error.
   */
  private Provider<com.lanvonex.core.search.source.remote.RemoteSearchSource> liveRemoteSearchSourceProvider;

  private Provider<com.lanvonex.core.search.source.remote.RemoteSearchSource> replayRemoteSearchSourceProvider;

  private Provider<com.lanvonex.core.search.source.remote.RemoteSearchSource> upcomingRemoteSearchSourceProvider;

  private Provider<com.lanvonex.core.search.source.recording.RecordingSearchSource> recordingSearchSourceProvider;

  private Provider<com.lanvonex.core.search.SearchRepository> searchRepositoryProvider;

  private Provider<com.lanvonex.core.search.SearchUseCase> searchUseCaseProvider;

  private Provider<SearchResultsListAdapter> searchResultsListAdapterProvider;

  private MembersInjector<com.lanvonex.mobile.search.SearchFragment> searchFragmentMembersInjector;

  private Provider<PlaybackState> playbackStateProvider;

  private Provider<com.lanvonex.core.views.StreamInfoPresenter> streamInfoPresenterProvider;

  private Provider<com.lanvonex.mobile.cast.CastSessionManager> castSessionManagerProvider;

  private Provider<com.lanvonex.mobile.cast.CastMediaLoader> castMediaLoaderProvider;

  private Provider<com.lanvonex.mobile.components.previewplayer.PreviewPlayerManager> previewPlayerManagerProvider;

  private Provider<com.lanvonex.mobile.components.easycast.onboarding.EasyCastOnboardingPresenter> easyCastOnboardingPresenterProvider;

  private Provider<com.lanvonex.core.component.player.PlaybackPositionHelper> playbackPositionHelperProvider;

  private Provider<com.lanvonex.mobile.components.easycast.EasyCastController> easyCastControllerProvider;

  private Provider<com.lanvonex.mobile.views.zapping.ZappingManager> zappingManagerProvider;

  private Provider<com.lanvonex.mobile.views.zapping.ZappingHelper> zappingHelperProvider;

  private Provider<com.lanvonex.core.component.program.ProgramService> programServiceProvider;

  private Provider<com.lanvonex.core.component.program.ProgramDetailsUseCase> programDetailsUseCaseProvider;

  private Provider<com.lanvonex.core.casting.CastPresenter> castPresenterProvider;

  private MembersInjector<MobilePlayerView> mobilePlayerViewMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.hub.HubTabsFragment> hubTabsFragmentMembersInjector;

  /**
   * Only build() calls this constructor, and build() has already checked that all three inputs are
   * set. The assert runs only when assertions are enabled, so it adds no check in normal runs.
   */
  private CoreComponentImpl(Builder builder) {
    assert builder != null;
    // The order of these two calls matters. initializeMore reads many providers that initialize
    // assigns, such as the logger, settings store, recording controller and ad provider. Calling
    // initializeMore first would give those injectors null dependencies.
    initialize(builder);
    initializeMore(builder);
  }

  /**
   * The only way to get a component. Set coreModule, appModule and appComponent before calling
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the first part of the dependency graph in dependency order. Each provider is built
   * only from providers assigned above it in this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This wrapper keeps the AppComponent it saw at build time and asks it again on every get().
    // Whatever caching happens depends on AppComponent, not on this class. A null result becomes a
    // NullPointerException that carries the message below, so the failure shows up at the point of
    // use.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return provide();
      }

      // The null check runs on every call, not once. A later null from AppComponent fails just as
      // an early one would.
      public Context provide() {
        return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck makes one ImageLoader per CoreComponentImpl instance, created on the first get()
    // and reused after that. The item adapter factory and the image binder therefore share this
    // instance.
    this.imageLoaderProvider = DoubleCheck.provider(CoreModule_ProvideImageLoaderFactory.create(builder.coreModule));

    // Same pass-through pattern as contextProvider: the value is fetched on every get() and must
    // not be null.
    this.timeUtilProvider = new Factory<TimeUtil>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TimeUtil get() {
        return provide();
      }

      public TimeUtil provide() {
        return Preconditions.checkNotNull(appComponent.timeUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.settingsStoreProvider = new Factory<com.lanvonex.core.settings.SettingsStore>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.settings.SettingsStore get() {
        return provide();
      }

      public com.lanvonex.core.settings.SettingsStore provide() {
        return Preconditions.checkNotNull(appComponent.settingsStore(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.resourcesProvider = new Factory<Resources>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Resources get() {
        return provide();
      }

      public Resources provide() {
        return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.zapiClientProvider = new Factory<com.lanvonex.core.service.ZapiClient>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.service.ZapiClient get() {
        return provide();
      }

      public com.lanvonex.core.service.ZapiClient provide() {
        return Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.sessionClientProvider = new Factory<com.lanvonex.core.service.retrofit.SessionClient>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.service.retrofit.SessionClient get() {
        return provide();
      }

      public com.lanvonex.core.service.retrofit.SessionClient provide() {
        return Preconditions.checkNotNull(appComponent.sessionClient(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.deviceInfoProvider = new Factory<com.lanvonex.core.util.DeviceInfo>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.DeviceInfo get() {
        return provide();
      }

      public com.lanvonex.core.util.DeviceInfo provide() {
        return Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.loggerProvider = new Factory<Logger>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Logger get() {
        return provide();
      }

      public Logger provide() {
        return Preconditions.checkNotNull(appComponent.logger(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.accountUtilProvider = new Factory<com.lanvonex.core.util.AccountUtil>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.AccountUtil get() {
        return provide();
      }

      public com.lanvonex.core.util.AccountUtil provide() {
        return Preconditions.checkNotNull(appComponent.accountUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // This is one of the few pass-throughs with no null check. get() may return null, and every
    // consumer of facebookClientProvider, today only the login presenter, has to cope with that.
    this.facebookClientProvider = new Factory<CallbackManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CallbackManager get() {
        return provide();
      }

      public CallbackManager provide() {
        return appComponent.facebookClient();
      }
    };

    this.localeProviderProvider = new Factory<LocaleProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocaleProvider get() {
        return provide();
      }

      public LocaleProvider provide() {
        return Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.channelProviderProvider = new Factory<ChannelProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ChannelProvider get() {
        return provide();
      }

      public ChannelProvider provide() {
        return Preconditions.checkNotNull(appComponent.channelProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.recordingManagerProvider = new Factory<com.lanvonex.core.component.recording.RecordingManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.recording.RecordingManager get() {
        return provide();
      }

      public com.lanvonex.core.component.recording.RecordingManager provide() {
        return Preconditions.checkNotNull(appComponent.recordingManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.sessionTrackerProvider = new Factory<com.lanvonex.core.watch.session.SessionTracker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.watch.session.SessionTracker get() {
        return provide();
      }

      public com.lanvonex.core.watch.session.SessionTracker provide() {
        return Preconditions.checkNotNull(appComponent.sessionTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // noOp means no member injection runs on the new DateTimePresenter. The factory is unscoped,
    // so each DateTimeView gets its own presenter.
    this.dateTimePresenterProvider = com.lanvonex.core.views.DateTimePresenter_Factory.create(MembersInjectors.noOp());

    // The DateTimeView injector is stored in a field here, but no inject(DateTimeView) method
    // appears in this class.
    this.dateTimeViewMembersInjector =
        com.lanvonex.core.views.DateTimeView_MembersInjector.create(dateTimePresenterProvider);

    this.castManagerProvider = new Factory<com.lanvonex.mobile.cast.CastManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.cast.CastManager get() {
        return provide();
      }

      public com.lanvonex.mobile.cast.CastManager provide() {
        return Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.easyCastManagerProvider = new Factory<com.lanvonex.mobile.components.easycast.EasyCastManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.components.easycast.EasyCastManager get() {
        return provide();
      }

      public com.lanvonex.mobile.components.easycast.EasyCastManager provide() {
        return Preconditions.checkNotNull(appComponent.easyCastManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.mediaControllerProvider = new Factory<com.lanvonex.core.media.MediaController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.media.MediaController get() {
        return provide();
      }

      public com.lanvonex.core.media.MediaController provide() {
        return Preconditions.checkNotNull(appComponent.mediaController(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // This provider is not wrapped in DoubleCheck. Each get() asks CoreModule again, unlike the
    // memoized activity fragment manager just below.
    this.supportServiceProvider = CoreModule_ProvideSupportServiceFactory.create(builder.coreModule);

    this.sessionProviderProvider = new Factory<SessionProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SessionProvider get() {
        return provide();
      }

      public SessionProvider provide() {
        return Preconditions.checkNotNull(appComponent.sessionProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // MediaNotificationManager is memoized for the lifetime of the component. The detail,
    // recordings, guide, recordings list, channel list and search users all share one instance.
    // Removing DoubleCheck would give each of them a separate manager.
    this.mediaNotificationManagerProvider = DoubleCheck.provider(com.lanvonex.core.media.MediaNotificationManager_Factory.create(MembersInjectors.noOp(), contextProvider, supportServiceProvider, sessionProviderProvider));

    // Memoized. Every consumer, including the recording controller, the teaser view holder and the
    // easy-cast onboarding presenter, sees the first fragment manager CoreModule returns, for the
    // whole life of the component.
    this.activityFragmentManagerProvider = DoubleCheck.provider(CoreModule_ProvideActivityFragmentManagerFactory.create(builder.coreModule));

    this.viewUtilProvider = new Factory<com.lanvonex.core.util.view.ViewUtil>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.view.ViewUtil get() {
        return provide();
      }

      public com.lanvonex.core.util.view.ViewUtil provide() {
        return Preconditions.checkNotNull(appComponent.viewUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.themeProviderProvider = new Factory<ThemeProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ThemeProvider get() {
        return provide();
      }

      public ThemeProvider provide() {
        return Preconditions.checkNotNull(appComponent.themeProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appConfigProvider = new Factory<AppConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppConfig get() {
        return provide();
      }

      public AppConfig provide() {
        return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contentResolverProvider = new Factory<ContentResolver>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ContentResolver get() {
        return provide();
      }

      public ContentResolver provide() {
        return Preconditions.checkNotNull(appComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.analyticsTrackerProvider = new Factory<com.lanvonex.core.util.AnalyticsTracker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.AnalyticsTracker get() {
        return provide();
      }

      public com.lanvonex.core.util.AnalyticsTracker provide() {
        return Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Unscoped, so each get() builds a new RecordingStore around the shared content resolver and
    // tracker providers.
    this.recordingStoreProvider = com.lanvonex.core.component.recording.RecordingStore_Factory.create(contentResolverProvider, analyticsTrackerProvider);

    this.serviceFactoryProvider = new Factory<ServiceFactory>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ServiceFactory get() {
        return provide();
      }

      public ServiceFactory provide() {
        return Preconditions.checkNotNull(appComponent.serviceFactory(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appPreferencesProvider = new Factory<com.lanvonex.core.AppPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.AppPreferences get() {
        return provide();
      }

      public com.lanvonex.core.AppPreferences provide() {
        return Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The ResponseHandler factory is created inline. Every RecordingRepository built here gets its
    // own handler, not one shared through a field.
    this.recordingRepositoryProvider = com.lanvonex.core.component.recording.RecordingRepository_Factory.create(zapiClientProvider, serviceFactoryProvider, appPreferencesProvider, recordingStoreProvider, com.lanvonex.core.service.retrofit.ResponseHandler_Factory.create(), settingsStoreProvider, loggerProvider);

    // The four recording use cases below all wrap the same unscoped repository provider. Each use
    // case instance therefore gets its own RecordingRepository.
    this.fetchRecordingsUseCaseProvider = com.lanvonex.core.component.hub.usecase.FetchRecordingsUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider);

    this.deleteRecordingUseCaseProvider = com.lanvonex.core.component.hub.usecase.DeleteRecordingUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider);

    this.recordProgramUseCaseProvider = com.lanvonex.core.component.hub.usecase.RecordProgramUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider);

    this.cancelRecordingUseCaseProvider = com.lanvonex.core.component.hub.usecase.CancelRecordingUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider, loggerProvider);

    // UrlProvider and WebUrlProvider take the same inputs, context and session, but they are
    // separate bindings.
    this.urlProviderProvider = UrlProvider_Factory.create(contextProvider, sessionProviderProvider);

    this.connectionProviderProvider = new Factory<ConnectionProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConnectionProvider get() {
        return provide();
      }

      public ConnectionProvider provide() {
        return Preconditions.checkNotNull(appComponent.connectionProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.webUrlProviderProvider = com.lanvonex.core.provider.WebUrlProvider_Factory.create(contextProvider, sessionProviderProvider);

    this.channelListProviderProvider = new Factory<ChannelListProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ChannelListProvider get() {
        return provide();
      }

      public ChannelListProvider provide() {
        return Preconditions.checkNotNull(appComponent.channelListProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The resolver is built before ProgramProvider and EpgRepository because both depend on it,
    // directly or through ProgramProvider.
    this.imageUrlsResolverProvider = com.lanvonex.core.epg.ImageUrls_Resolver_Factory.create(channelListProviderProvider, settingsStoreProvider);

    // ServerTimeService is created inline with no dependencies. Each ProgramProvider gets its own
    // instance.
    this.programProviderProvider = com.lanvonex.core.provider.ProgramProvider_Factory.create(com.lanvonex.core.service.ServerTimeService_Factory.create(), imageUrlsResolverProvider);

    this.epgRepositoryProvider = com.lanvonex.core.epg.EpgRepository_Factory.create(contentResolverProvider, programProviderProvider, analyticsTrackerProvider);

    this.navigationProviderProvider = new Factory<com.lanvonex.core.provider.NavigationProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.NavigationProvider get() {
        return provide();
      }

      public com.lanvonex.core.provider.NavigationProvider provide() {
        return Preconditions.checkNotNull(appComponent.navigationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.programBottomSheetBuilderProvider = new Factory<ProgramBottomSheetDialogFragment.Builder>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ProgramBottomSheetDialogFragment.Builder get() {
        return provide();
      }

      public ProgramBottomSheetDialogFragment.Builder provide() {
        return Preconditions.checkNotNull(appComponent.programBottomSheetBuilder(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.zapiServiceCreatorProvider = com.lanvonex.core.service.ZapiService_Creator_Factory.create(contextProvider);

    this.programRepositoryProvider = new Factory<com.lanvonex.core.component.program.ProgramRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.program.ProgramRepository get() {
        return provide();
      }

      public com.lanvonex.core.component.program.ProgramRepository provide() {
        return Preconditions.checkNotNull(appComponent.programRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.recordingFormatterProvider = RecordingFormatter_Factory.create(settingsStoreProvider, timeUtilProvider);

    this.analyticsEventBuilderProvider = new Factory<com.lanvonex.core.analytics.AnalyticsEventBuilder>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.analytics.AnalyticsEventBuilder get() {
        return provide();
      }

      public com.lanvonex.core.analytics.AnalyticsEventBuilder provide() {
        return Preconditions.checkNotNull(appComponent.analyticsEventBuilder(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // RecordingController is unscoped and pulls in a large subgraph: the store, four use cases,
    // the EPG repository and the program repository. Every get() builds all of that again. This
    // matters because the teaser, marquee, channel-item, recording-item, detail and player paths
    // all ask for it.
    this.recordingControllerProvider = com.lanvonex.mobile.components.recording.RecordingController_Factory.create(MembersInjectors.noOp(), recordingStoreProvider, fetchRecordingsUseCaseProvider, deleteRecordingUseCaseProvider, recordProgramUseCaseProvider, cancelRecordingUseCaseProvider, activityFragmentManagerProvider, sessionProviderProvider, timeUtilProvider, loggerProvider, urlProviderProvider, connectionProviderProvider,
        settingsStoreProvider, webUrlProviderProvider, epgRepositoryProvider, navigationProviderProvider, programBottomSheetBuilderProvider, zapiServiceCreatorProvider, programRepositoryProvider, recordingFormatterProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, sessionClientProvider, com.lanvonex.core.service.retrofit.ResponseHandler_Factory.create());

    this.appInfoProvider = com.lanvonex.core.util.AppInfo_Factory.create(sessionProviderProvider);

    this.layoutInflaterProvider = new Factory<LayoutInflater>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LayoutInflater get() {
        return provide();
      }

      public LayoutInflater provide() {
        return Preconditions.checkNotNull(appComponent.layoutInflater(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contentDialogFactoryProvider = com.lanvonex.core.component.content.ContentDialogFactory_Factory.create(MembersInjectors.noOp(), sessionProviderProvider, layoutInflaterProvider);

    this.watchIntentParamsValidatorProvider = WatchIntentParamsValidator_Factory.create(mediaControllerProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, timeUtilProvider);

    this.deviceCapabilitiesProvider = new Factory<com.lanvonex.core.device.DeviceCapabilities>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.device.DeviceCapabilities get() {
        return provide();
      }

      public com.lanvonex.core.device.DeviceCapabilities provide() {
        return Preconditions.checkNotNull(appComponent.deviceCapabilities(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The detail presenter is unscoped. Each detail fragment injection creates a fresh presenter
    // with a fresh recording controller.
    this.detailPresenterProvider = com.lanvonex.mobile.components.detail.DetailPresenter_Factory.create(MembersInjectors.noOp(), recordingControllerProvider, mediaNotificationManagerProvider, settingsStoreProvider, contextProvider, timeUtilProvider, sessionProviderProvider, loggerProvider, navigationProviderProvider, appInfoProvider, mediaControllerProvider,
        contentDialogFactoryProvider, imageUrlsResolverProvider, watchIntentParamsValidatorProvider, com.lanvonex.mobile.ui.IntentHelper_Factory.create(), deviceCapabilitiesProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, WatchIntentParamsFactory_Factory.create(), deviceInfoProvider);

    // The first four arguments, logger, locale, theme and view util, come first in almost every
    // fragment injector here. The fragment injectors appear to share a common set of base fields,
    // and those arguments fill them.
    this.detailFragmentMembersInjector = com.lanvonex.mobile.components.detail.DetailFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, appConfigProvider, mediaNotificationManagerProvider, detailPresenterProvider, navigationProviderProvider);

    this.itemAdapterFactoryProvider = com.lanvonex.mobile.adapter.ItemAdapterFactory_Factory.create(imageLoaderProvider);

    this.imageBinderProvider = com.lanvonex.mobile.adapter.viewholder.ImageBinder_Factory.create(imageLoaderProvider);

    this.resourceProviderProvider = ResourceProvider_Factory.create(resourcesProvider);

    // The adapter factory and image binder read imageLoaderProvider, which is memoized, so images
    // for the whole component go through one loader.
    this.collectionAdapterProvider = com.lanvonex.mobile.adapter.CollectionAdapter_Factory.create(MembersInjectors.noOp(), settingsStoreProvider, layoutInflaterProvider, imageBinderProvider, resourceProviderProvider);

    // This is a pass-through like the others; the value must not be null. Its only consumer is the
    // AdProvider below.
    this.adsManagerProvider = new Factory<com.google.android.gms.ads.doubleclick.PublisherAdView>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.android.gms.ads.doubleclick.PublisherAdView get() {
        return provide();
      }

      public com.google.android.gms.ads.doubleclick.PublisherAdView provide() {
        return Preconditions.checkNotNull(appComponent.adsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.screenUtilProvider = ScreenUtil_Factory.create(contextProvider);

    // AdConfigProvider is created inline. It is unscoped, so each AdProvider gets its own config
    // object.
    this.adProviderProvider = AdProvider_Factory.create(adsManagerProvider, resourcesProvider, screenUtilProvider, loggerProvider, AdConfigProvider_Factory.create());

    // The hub adapter receives a DateFormatter created inline. That formatter is not shared with
    // the one given to the hub fragment on the next statement.
    this.hubAdapterProvider = com.lanvonex.mobile.adapter.HubAdapter_Factory.create(MembersInjectors.noOp(), contextProvider, itemAdapterFactoryProvider, zapiClientProvider, settingsStoreProvider, collectionAdapterProvider, imageBinderProvider, sessionProviderProvider, adProviderProvider,
        com.lanvonex.core.format.DateFormatter_Factory.create());

    this.hubFragmentMembersInjector = com.lanvonex.mobile.fragments.HubFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, zapiClientProvider, hubAdapterProvider, settingsStoreProvider, zapiServiceCreatorProvider, programProviderProvider, sessionProviderProvider, adProviderProvider, com.lanvonex.core.format.DateFormatter_Factory.create());

    this.streamConfigProvider = new Factory<com.lanvonex.core.config.StreamConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.config.StreamConfig get() {
        return provide();
      }

      public com.lanvonex.core.config.StreamConfig provide() {
        return Preconditions.checkNotNull(appComponent.streamConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The stream type resolver and the DRM support further down both read the same StreamConfig
    // pass-through.
    this.streamTypeResolverProvider = StreamTypeResolver_Factory.create(streamConfigProvider);

    this.channelFilterProvider = com.lanvonex.core.provider.filter.ChannelFilter_Factory.create(channelProviderProvider);

    this.contentRepositoryProvider = new Factory<com.lanvonex.core.component.content.ContentRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.content.ContentRepository get() {
        return provide();
      }

      public com.lanvonex.core.component.content.ContentRepository provide() {
        return Preconditions.checkNotNull(appComponent.contentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The watch-params creators below mostly read the ZAPI client and the content repository. Only
    // preview and trailer read settings instead, and only timeshift also needs StringUtil.
    this.liveWatchParamsCreatorProvider = com.lanvonex.core.watch.intent.LiveWatchParams_Creator_Factory.create(zapiClientProvider, contentRepositoryProvider);

    this.stringUtilProvider = new Factory<StringUtil>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public StringUtil get() {
        return provide();
      }

      public StringUtil provide() {
        return Preconditions.checkNotNull(appComponent.stringUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.timeshiftWatchParamsCreatorProvider = com.lanvonex.core.watch.intent.TimeshiftWatchParams_Creator_Factory.create(zapiClientProvider, contentRepositoryProvider, stringUtilProvider);

    this.recordingWatchParamsCreatorProvider = com.lanvonex.core.watch.intent.RecordingWatchParams_Creator_Factory.create(zapiClientProvider, contentRepositoryProvider);

    this.replayWatchParamsCreatorProvider = com.lanvonex.core.watch.intent.ReplayWatchParams_Creator_Factory.create(zapiClientProvider, contentRepositoryProvider);

    this.vodWatchParamsCreatorProvider = com.lanvonex.core.watch.intent.VodWatchParams_Creator_Factory.create(zapiClientProvider, contentRepositoryProvider);

    this.previewWatchParamsCreatorProvider = com.lanvonex.core.watch.intent.PreviewWatchParams_Creator_Factory.create(zapiClientProvider, settingsStoreProvider, localeProviderProvider);

    this.trailerWatchParamsCreatorProvider = com.lanvonex.core.watch.intent.TrailerWatchParams_Creator_Factory.create(zapiClientProvider, settingsStoreProvider);

    this.drmSupportProvider = com.lanvonex.core.system.drm.DrmSupport_Factory.create(streamConfigProvider, com.lanvonex.core.system.drm.DrmInfo_Factory.create());

    // This factory needs all seven params creators plus DRM support and the session tracker. They
    // must all be assigned above this line, which is why they come right before it.
    this.watchIntentFactoryProvider = WatchIntentFactory_Factory.create(mediaControllerProvider, channelListProviderProvider, streamConfigProvider, streamTypeResolverProvider, watchIntentParamsValidatorProvider, serviceFactoryProvider, timeUtilProvider, channelFilterProvider, liveWatchParamsCreatorProvider, timeshiftWatchParamsCreatorProvider, recordingWatchParamsCreatorProvider, replayWatchParamsCreatorProvider, vodWatchParamsCreatorProvider, previewWatchParamsCreatorProvider, trailerWatchParamsCreatorProvider, drmSupportProvider, sessionTrackerProvider);

    // WatchManager is unscoped. Each watch fragment injection gets a new manager wrapped around a
    // new WatchIntentFactory.
    this.watchManagerProvider = com.lanvonex.core.watch.WatchManager_Factory.create(MembersInjectors.noOp(), sessionClientProvider, watchIntentFactoryProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

    this.watchFragmentMembersInjector = com.lanvonex.mobile.fragments.WatchFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, navigationProviderProvider, watchManagerProvider, sessionClientProvider, appPreferencesProvider);

    this.livePreviewAdapterProvider = com.lanvonex.mobile.adapter.LivePreviewAdapter_Factory.create(MembersInjectors.noOp());

    this.livePreviewPresenterProvider = com.lanvonex.mobile.components.livepreview.LivePreviewPresenter_Factory.create(MembersInjectors.noOp(), mediaControllerProvider, settingsStoreProvider);

    this.livePreviewFragmentMembersInjector = com.lanvonex.mobile.components.livepreview.LivePreviewFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, livePreviewAdapterProvider, livePreviewPresenterProvider);

    this.paymentHelperProvider = com.lanvonex.mobile.payment.PaymentHelper_Factory.create(contextProvider);

    this.tvodDetailsPresenterProvider = com.lanvonex.mobile.components.tvod.TvodDetailsPresenter_Factory.create(zapiClientProvider, paymentHelperProvider, urlProviderProvider, sessionProviderProvider);

    this.logoProviderProvider = new Factory<com.lanvonex.core.provider.LogoProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.LogoProvider get() {
        return provide();
      }

      public com.lanvonex.core.provider.LogoProvider provide() {
        return Preconditions.checkNotNull(appComponent.logoProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.currencyFormatterProvider = CurrencyFormatter_Factory.create(sessionProviderProvider);

    this.tvodDetailsFragmentMembersInjector = com.lanvonex.mobile.components.tvod.TvodDetailsFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, appConfigProvider, tvodDetailsPresenterProvider, settingsStoreProvider, sessionProviderProvider, logoProviderProvider, currencyFormatterProvider, paymentHelperProvider, contentDialogFactoryProvider);

    this.drillDownFragmentMembersInjector = com.lanvonex.mobile.fragments.DrillDownFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, itemAdapterFactoryProvider, zapiClientProvider, settingsStoreProvider, programProviderProvider, com.lanvonex.core.format.DateFormatter_Factory.create());

    // This is the only use of appModule in the component. Builder.build() still requires it to be
    // set.
    this.programBottomSheetDialogFragmentProvider = AppModule_ProvideProgramBottomSheetDialogFragmentFactory.create(builder.appModule);

    // The teaser view holder gets its bottom sheet from the AppModule provider, while
    // RecordingController uses the AppComponent builder binding instead. These are two separate
    // sources.
    this.teaserViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder_MembersInjector.create(settingsStoreProvider, recordingControllerProvider, timeUtilProvider, deviceInfoProvider, sessionProviderProvider, channelListProviderProvider, logoProviderProvider, appInfoProvider, com.lanvonex.core.format.DateFormatter_Factory.create(), programBottomSheetDialogFragmentProvider,
        activityFragmentManagerProvider);

    this.playerSettingsProviderProvider = new Factory<PlayerSettingsProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PlayerSettingsProvider get() {
        return provide();
      }

      public PlayerSettingsProvider provide() {
        return Preconditions.checkNotNull(appComponent.playerSettingsProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Fresh ProfileService on every get(), built from the shared ServiceFactory pass-through.
    this.profileServiceProvider = com.lanvonex.core.component.profile.ProfileService_Factory.create(serviceFactoryProvider);

    this.settingsPresenterProvider = com.lanvonex.mobile.components.settings.SettingsPresenter_Factory.create(MembersInjectors.noOp(), appPreferencesProvider, zapiClientProvider, themeProviderProvider, playerSettingsProviderProvider, appConfigProvider, sessionProviderProvider, profileServiceProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

    // BuildInfoProvider is created inline. Each VersionProvider gets its own instance.
    this.versionProviderProvider = com.lanvonex.core.provider.VersionProvider_Factory.create(com.lanvonex.core.provider.BuildInfoProvider_Factory.create());

    this.shareProviderProvider = com.lanvonex.core.provider.ShareProvider_Factory.create(contextProvider, sessionProviderProvider, appConfigProvider);

    // ServerTimeService is created inline again here. The settings fragment does not share one
    // with ProgramProvider.
    this.settingsFragmentMembersInjector = com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, appConfigProvider, appPreferencesProvider, settingsStoreProvider, zapiClientProvider, settingsPresenterProvider, sessionProviderProvider, navigationProviderProvider, versionProviderProvider, shareProviderProvider, urlProviderProvider,
        com.lanvonex.core.service.ServerTimeService_Factory.create());
  }

  /**
   * Second half of the graph. It relies on every field assigned in initialize, so it must run
   * after that method.
   */
  private void initializeMore(final Builder builder) {
    this.channelsFragmentMembersInjector = com.lanvonex.mobile.components.channel.ChannelsFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, appPreferencesProvider, settingsStoreProvider, zapiServiceCreatorProvider, channelProviderProvider, channelListProviderProvider, deviceCapabilitiesProvider, adProviderProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, sessionProviderProvider);

    this.tvodTeaserViewHolderMembersInjector = com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder_MembersInjector.create(settingsStoreProvider, sessionProviderProvider, logoProviderProvider, currencyFormatterProvider);

    this.sponsoredAdViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder_MembersInjector.create(screenUtilProvider, adProviderProvider, contextProvider);

    this.marqueeItemViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder_MembersInjector.create(recordingControllerProvider, timeUtilProvider, deviceInfoProvider, channelListProviderProvider, logoProviderProvider, navigationProviderProvider, appInfoProvider, resourcesProvider, mediaControllerProvider, com.lanvonex.core.format.DateFormatter_Factory.create());

    this.providerViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder_MembersInjector.create(settingsStoreProvider, sessionProviderProvider, logoProviderProvider);

    // LayoutConfig is memoized, so every marquee view holder shares one instance built from the
    // resources seen on the first get().
    this.layoutConfigProvider = DoubleCheck.provider(com.lanvonex.mobile.ui.LayoutConfig_Factory.create(resourcesProvider, resourceProviderProvider));

    this.marqueeViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder_MembersInjector.create(layoutConfigProvider, contextProvider);

    this.teaserCollectionAdapterMembersInjector = com.lanvonex.mobile.adapter.TeaserCollectionAdapter_MembersInjector.create(settingsStoreProvider, zapiClientProvider, imageBinderProvider, com.lanvonex.core.format.DateFormatter_Factory.create());

    this.accountFragmentMembersInjector = com.lanvonex.mobile.fragments.AccountFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, appConfigProvider, zapiClientProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, settingsStoreProvider, navigationProviderProvider);

    this.deviceProviderProvider = DeviceProvider_Factory.create(contextProvider);

    // AppVersionProvider is created inline here and again in the help, subscription and guide
    // presenters. Each of these gets its own instance.
    this.releaseInfoProviderProvider = com.lanvonex.core.provider.ReleaseInfoProvider_Factory.create(AppVersionProvider_Factory.create());

    this.feedbackProviderProvider = FeedbackProvider_Factory.create(appConfigProvider, settingsStoreProvider);

    this.supportProviderProvider = SupportProvider_Factory.create(appConfigProvider);

    // The help presenter is raw-typed, like the detail presenter. The help fragment injector
    // receives it unchecked.
    this.helpPresenterProvider = com.lanvonex.mobile.components.help.HelpPresenter_Factory.create(MembersInjectors.noOp(), appConfigProvider, sessionProviderProvider, loggerProvider, settingsStoreProvider, appPreferencesProvider, deviceProviderProvider, channelListProviderProvider, releaseInfoProviderProvider, feedbackProviderProvider, AppVersionProvider_Factory.create(),
        supportProviderProvider);

    this.helpFragmentMembersInjector = com.lanvonex.mobile.components.help.HelpFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, appConfigProvider, helpPresenterProvider);

    this.tvodFragmentMembersInjector = com.lanvonex.mobile.fragments.TvodFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, zapiClientProvider, settingsStoreProvider, channelProviderProvider, navigationProviderProvider);

    this.tvodMyRentalsFragmentMembersInjector = com.lanvonex.mobile.fragments.TvodMyRentalsFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, itemAdapterFactoryProvider);

    // This fragment manager is memoized separately from activityFragmentManagerProvider and comes
    // from a different CoreModule method. The channel pager adapter uses this one, while
    // RecordingController uses the other.
    this.fragmentManagerProvider = DoubleCheck.provider(CoreModule_ProvideFragmentManagerFactory.create(builder.coreModule));

    // Unscoped. The recordings, guide tab and live-preview tab fragments each get their own pager
    // adapter, all built on the same memoized fragment manager.
    this.channelPagerAdapterProvider = com.lanvonex.mobile.components.common.pager.ChannelPagerAdapter_Factory.create(MembersInjectors.noOp(), sessionProviderProvider, fragmentManagerProvider, channelProviderProvider);

    this.recordingsPresenterProvider = com.lanvonex.mobile.components.recording.RecordingsPresenter_Factory.create(MembersInjectors.noOp(), mediaNotificationManagerProvider, sessionProviderProvider, settingsStoreProvider, appPreferencesProvider, zapiClientProvider);

    this.recordingsFragmentMembersInjector = com.lanvonex.mobile.components.recording.RecordingsFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, channelPagerAdapterProvider, recordingsPresenterProvider);

    // The channel item presenter is raw-typed and unscoped. Each channel view holder gets a new
    // presenter with its own recording controller.
    this.channelItemPresenterProvider = com.lanvonex.mobile.components.channel.list.ChannelItemPresenter_Factory.create(MembersInjectors.noOp(), channelListProviderProvider, sessionProviderProvider, recordingControllerProvider, timeUtilProvider);

    this.channelViewHolderMembersInjector = com.lanvonex.mobile.components.channel.list.ChannelViewHolder_MembersInjector.create(channelItemPresenterProvider);

    this.onboardingFragmentMembersInjector = com.lanvonex.mobile.components.login.OnboardingFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, settingsStoreProvider, zapiClientProvider, com.lanvonex.core.service.retrofit.ResponseHandler_Factory.create(),
        analyticsTrackerProvider, analyticsEventBuilderProvider, channelListProviderProvider, appConfigProvider, navigationProviderProvider, urlProviderProvider, com.lanvonex.mobile.components.login.LoginNavigator_Factory.create());

    this.applicationProvider = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return provide();
      }

      public Application provide() {
        return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.deviceSettingsProvider = com.lanvonex.core.settings.DeviceSettings_Factory.create(contextProvider);

    // GoogleApiAvailability must not be null. The Play Services provider below depends on it.
    this.googleApiAvailabilityProvider = new Factory<GoogleApiAvailability>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GoogleApiAvailability get() {
        return provide();
      }

      public GoogleApiAvailability provide() {
        return Preconditions.checkNotNull(appComponent.googleApiAvailability(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.playServicesProviderProvider = PlayServicesProvider_Factory.create(contextProvider, googleApiAvailabilityProvider);

    // BillingManager is unscoped. Each subscription presenter creates a new one, along with a new
    // DeviceSettings and PlayServicesProvider.
    this.billingManagerProvider = com.lanvonex.core.billing.BillingManager_Factory.create(applicationProvider, deviceSettingsProvider, settingsStoreProvider, appConfigProvider, sessionProviderProvider, playServicesProviderProvider);

    this.subscriptionRepositoryProvider = com.lanvonex.core.subscription.SubscriptionRepository_Factory.create(sessionProviderProvider, zapiClientProvider, appConfigProvider);

    this.purchaseProviderProvider = new Factory<PurchaseProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PurchaseProvider get() {
        return provide();
      }

      public PurchaseProvider provide() {
        return Preconditions.checkNotNull(appComponent.purchaseProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.connectivityUtilProvider = new Factory<ConnectivityUtil>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConnectivityUtil get() {
        return provide();
      }

      public ConnectivityUtil provide() {
        return Preconditions.checkNotNull(appComponent.connectivityUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.subscriptionPresenterProvider = com.lanvonex.mobile.components.subscription.SubscriptionPresenter_Factory.create(MembersInjectors.noOp(), sessionProviderProvider, billingManagerProvider, appConfigProvider, settingsStoreProvider, AppVersionProvider_Factory.create(), subscriptionRepositoryProvider, purchaseProviderProvider, zapiClientProvider, connectivityUtilProvider, deviceSettingsProvider, zapiServiceCreatorProvider,
        loggerProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

    // No null check here. This login dependency may be null, and so may the Amazon and Facebook
    // ones that follow. Google sign-in is the only login dependency that is checked.
    this.googleApiProvider = new Factory<com.google.android.gms.common.api.GoogleApiClient>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.android.gms.common.api.GoogleApiClient get() {
        return provide();
      }

      public com.google.android.gms.common.api.GoogleApiClient provide() {
        return appComponent.googleApi();
      }
    };

    this.amazonAuthorizationManagerProvider = new Factory<AmazonAuthorizationManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AmazonAuthorizationManager get() {
        return provide();
      }

      public AmazonAuthorizationManager provide() {
        return appComponent.amazonAuthorizationManager();
      }
    };

    this.facebookLoginProvider = new Factory<com.facebook.login.LoginManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.facebook.login.LoginManager get() {
        return provide();
      }

      public com.facebook.login.LoginManager provide() {
        return appComponent.facebookLogin();
      }
    };

    this.googleSignInProvider = new Factory<com.google.android.gms.auth.api.signin.GoogleSignInApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.android.gms.auth.api.signin.GoogleSignInApi get() {
        return provide();
      }

      public com.google.android.gms.auth.api.signin.GoogleSignInApi provide() {
        return Preconditions.checkNotNull(appComponent.googleSignIn(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // LoginPresenter receives the four possibly-null login providers above, so it has to handle
    // any of them being null.
    this.loginPresenterProvider = com.lanvonex.core.component.login.LoginPresenter_Factory.create(MembersInjectors.noOp(), googleApiProvider, amazonAuthorizationManagerProvider, accountUtilProvider, appPreferencesProvider, sessionProviderProvider, settingsStoreProvider, zapiClientProvider, channelListProviderProvider, facebookClientProvider, facebookLoginProvider, googleSignInProvider, appConfigProvider,
        playServicesProviderProvider, LoginConfigProvider_Factory.create());

    this.onboardingWebviewFragmentMembersInjector = com.lanvonex.mobile.components.login.OnboardingWebviewFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, urlProviderProvider, webUrlProviderProvider, subscriptionPresenterProvider, loginPresenterProvider, navigationProviderProvider);

    // BaseLoginStateView and the onboarding webview fragment each resolve their own
    // LoginPresenter, because the presenter binding is unscoped.
    this.baseLoginStateViewProvider = com.lanvonex.core.component.login.BaseLoginStateView_Factory.create(MembersInjectors.noOp(), loginPresenterProvider, sessionProviderProvider, contextProvider, urlProviderProvider);

    this.loginOptionsPresenterProvider = com.lanvonex.core.component.login.LoginOptionsPresenter_Factory.create(MembersInjectors.noOp(), sessionProviderProvider);

    this.forgotPasswordPresenterProvider = com.lanvonex.core.component.login.ForgotPasswordPresenter_Factory.create(MembersInjectors.noOp(), sessionProviderProvider, channelListProviderProvider, zapiClientProvider);

    this.baseForgotPasswordStateViewProvider = com.lanvonex.core.component.login.BaseForgotPasswordStateView_Factory.create(MembersInjectors.noOp(), forgotPasswordPresenterProvider, sessionProviderProvider);

    this.registrationValidatorProvider = new Factory<com.lanvonex.core.component.login.RegistrationValidator>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.login.RegistrationValidator get() {
        return provide();
      }

      public com.lanvonex.core.component.login.RegistrationValidator provide() {
        return Preconditions.checkNotNull(appComponent.registrationValidator(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.registerPresenterProvider = com.lanvonex.mobile.components.login.RegisterPresenter_Factory.create(MembersInjectors.noOp(), sessionProviderProvider, settingsStoreProvider, deviceInfoProvider, loggerProvider, channelListProviderProvider, zapiClientProvider, registrationValidatorProvider);

    this.countryAdapterProvider = com.lanvonex.mobile.adapter.CountryAdapter_Factory.create(MembersInjectors.noOp(), contextProvider);

    this.registerStateViewProvider = com.lanvonex.mobile.components.login.RegisterStateView_Factory.create(MembersInjectors.noOp(), registerPresenterProvider, sessionProviderProvider, countryAdapterProvider);

    // The login states presenter needs all four state views and presenters above, so they must be
    // assigned before this line.
    this.loginStatesPresenterProvider = com.lanvonex.mobile.components.login.LoginStatesPresenter_Factory.create(MembersInjectors.noOp(), sessionProviderProvider, baseLoginStateViewProvider, loginOptionsPresenterProvider, baseForgotPasswordStateViewProvider, registerStateViewProvider, navigationProviderProvider, appConfigProvider);

    this.loginFragmentMembersInjector = com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, loginStatesPresenterProvider, sessionProviderProvider, zapiServiceCreatorProvider);

    this.guideDayFormatterProvider = com.lanvonex.mobile.components.guide.GuideDayFormatter_Factory.create(MembersInjectors.noOp());

    this.guideTabFragmentMembersInjector = com.lanvonex.mobile.components.guide.GuideTabFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, channelPagerAdapterProvider, appPreferencesProvider, guideDayFormatterProvider);

    this.livePreviewTabFragmentMembersInjector = com.lanvonex.mobile.components.livepreview.LivePreviewTabFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, channelPagerAdapterProvider, appPreferencesProvider);

    // SelectionState is unscoped. The SelectionController gets a fresh state object, and each list
    // fragment injection gets its own controller and state.
    this.selectionStateProvider = com.lanvonex.core.component.list.selection.SelectionState_Factory.create(MembersInjectors.noOp());

    this.selectionControllerProvider = com.lanvonex.core.component.list.selection.SelectionController_Factory.create(MembersInjectors.noOp(), selectionStateProvider);

    this.recordingItemPresenterProvider = com.lanvonex.mobile.components.recording.list.RecordingItemPresenter_Factory.create(MembersInjectors.noOp(), recordingControllerProvider, channelListProviderProvider, settingsStoreProvider, sessionProviderProvider, timeUtilProvider, navigationProviderProvider, analyticsEventBuilderProvider, epgRepositoryProvider, deviceInfoProvider);

    // Each RecordingViewHolder gets its own RecordingItemPresenter, and through it its own
    // RecordingController.
    this.recordingViewHolderProvider = com.lanvonex.mobile.components.recording.list.RecordingViewHolder_Factory.create(MembersInjectors.noOp(), contextProvider, recordingItemPresenterProvider);

    this.recordingsAdapterProvider = com.lanvonex.mobile.components.recording.list.RecordingsAdapter_Factory.create(MembersInjectors.noOp(), recordingViewHolderProvider);

    this.dividerFactoryProvider = com.lanvonex.core.views.recyclerview.DividerFactory_Factory.create(MembersInjectors.noOp(), contextProvider);

    this.recordingsListFragmentMembersInjector = com.lanvonex.mobile.components.recording.list.RecordingsListFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, zapiClientProvider, settingsStoreProvider, channelListProviderProvider, mediaNotificationManagerProvider, selectionControllerProvider, recordingsAdapterProvider, dividerFactoryProvider);

    // EpgConfigProvider is created inline. Each GuideTimeline gets its own config.
    this.guideTimelineProvider = com.lanvonex.mobile.components.guide.GuideTimeline_Factory.create(EpgConfigProvider_Factory.create());

    // GuidePresenter is unscoped. GuideFragment and GuideFavoritesFragment each get their own
    // instance even when they are shown together.
    this.guidePresenterProvider = com.lanvonex.mobile.components.guide.GuidePresenter_Factory.create(MembersInjectors.noOp(), settingsStoreProvider, resourcesProvider, zapiClientProvider, mediaControllerProvider, screenUtilProvider, timeUtilProvider, zapiServiceCreatorProvider,
        com.lanvonex.core.service.ServerTimeService_Factory.create(), programProviderProvider, AppVersionProvider_Factory.create(), mediaNotificationManagerProvider, subscriptionRepositoryProvider, webUrlProviderProvider, guideTimelineProvider, recordingFormatterProvider, channelProviderProvider, programRepositoryProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

    this.guideFragmentMembersInjector = com.lanvonex.mobile.components.guide.GuideFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, guidePresenterProvider, logoProviderProvider);

    this.guideFavoritesFragmentMembersInjector = com.lanvonex.mobile.components.guide.GuideFavoritesFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, guidePresenterProvider, logoProviderProvider);

    this.channelListAdapterProvider = com.lanvonex.mobile.components.channel.list.ChannelListAdapter_Factory.create(MembersInjectors.noOp(), imageBinderProvider, zapiServiceCreatorProvider, sessionProviderProvider);

    // The favourites and list channel fragments take the same arguments in the same order, but
    // each gets its own ChannelListAdapter.
    this.channelFavoriteFragmentMembersInjector = com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, channelListAdapterProvider, mediaControllerProvider, channelListProviderProvider, zapiServiceCreatorProvider, deviceCapabilitiesProvider, logoProviderProvider, navigationProviderProvider, mediaNotificationManagerProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

    this.channelListFragmentMembersInjector = com.lanvonex.mobile.components.channel.list.ChannelListFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, channelListAdapterProvider, mediaControllerProvider, channelListProviderProvider, zapiServiceCreatorProvider, deviceCapabilitiesProvider, logoProviderProvider, navigationProviderProvider, mediaNotificationManagerProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

    this.subscriptionFragmentMembersInjector = com.lanvonex.mobile.components.subscription.SubscriptionFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, subscriptionPresenterProvider, navigationProviderProvider, purchaseProviderProvider);

    this.localChannelSearchSourceProvider = com.lanvonex.core.search.source.local.LocalChannelSearchSource_Factory.create(contentResolverProvider, programProviderProvider);

    this.searchServiceProvider = new Factory<com.lanvonex.core.service.ZapiSearchService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.service.ZapiSearchService get() {
        return provide();
      }

      public com.lanvonex.core.service.ZapiSearchService provide() {
        return Preconditions.checkNotNull(appComponent.searchService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.programSearchSourceProvider = com.lanvonex.core.search.source.remote.ProgramSearchSource_Factory.create(searchServiceProvider, settingsStoreProvider, appConfigProvider, currencyFormatterProvider);

    this.tvodSearchSourceProvider = com.lanvonex.core.search.source.tvod.TvodSearchSource_Factory.create(searchServiceProvider, settingsStoreProvider, appConfigProvider);

    this.deviceStorageProvider = new Factory<com.lanvonex.core.device.DeviceStorage>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.device.DeviceStorage get() {
        return provide();
      }

      public com.lanvonex.core.device.DeviceStorage provide() {
        return Preconditions.checkNotNull(appComponent.deviceStorage(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The three remote search sources are built from identical inputs. Only the CoreModule method
    // picks the category.
    this.liveRemoteSearchSourceProvider = CoreModule_ProvideLiveRemoteSearchSourceFactory.create(builder.coreModule, searchServiceProvider, deviceStorageProvider, epgRepositoryProvider, settingsStoreProvider, recordingFormatterProvider, recordingStoreProvider);

    this.replayRemoteSearchSourceProvider = CoreModule_ProvideReplayRemoteSearchSourceFactory.create(builder.coreModule, searchServiceProvider, deviceStorageProvider, epgRepositoryProvider, settingsStoreProvider, recordingFormatterProvider, recordingStoreProvider);

    this.upcomingRemoteSearchSourceProvider = CoreModule_ProvideUpcomingRemoteSearchSourceFactory.create(builder.coreModule, searchServiceProvider, deviceStorageProvider, epgRepositoryProvider, settingsStoreProvider, recordingFormatterProvider, recordingStoreProvider);

    // The recording search source is memoized. Across every search, one instance with one
    // MediaNotificationManager is reused.
    this.recordingSearchSourceProvider = DoubleCheck.provider(com.lanvonex.core.search.source.recording.RecordingSearchSource_Factory.create(mediaNotificationManagerProvider, settingsStoreProvider, recordingFormatterProvider));

    // The repository needs all seven search sources. This is why it comes after the last of them.
    this.searchRepositoryProvider = com.lanvonex.core.search.SearchRepository_Factory.create(localChannelSearchSourceProvider, programSearchSourceProvider, tvodSearchSourceProvider, liveRemoteSearchSourceProvider, replayRemoteSearchSourceProvider, upcomingRemoteSearchSourceProvider, recordingSearchSourceProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

    this.searchUseCaseProvider = com.lanvonex.core.search.SearchUseCase_Factory.create(searchRepositoryProvider);

    this.searchResultsListAdapterProvider = com.lanvonex.mobile.search.SearchResultsListAdapter_Factory.create(MembersInjectors.noOp(), contextProvider, channelProviderProvider, timeUtilProvider, sessionProviderProvider);

    this.searchFragmentMembersInjector = com.lanvonex.mobile.search.SearchFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, searchUseCaseProvider, channelProviderProvider, appConfigProvider, navigationProviderProvider, searchResultsListAdapterProvider);

    this.playbackStateProvider = new Factory<PlaybackState>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PlaybackState get() {
        return provide();
      }

      public PlaybackState provide() {
        return Preconditions.checkNotNull(appComponent.playbackState(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // SchedulerProvider is created inline. Every StreamInfoPresenter, and every other user below,
    // gets its own scheduler provider.
    this.streamInfoPresenterProvider = com.lanvonex.core.views.StreamInfoPresenter_Factory.create(MembersInjectors.noOp(), sessionClientProvider, SchedulerProvider_Factory.create());

    this.castSessionManagerProvider = new Factory<com.lanvonex.mobile.cast.CastSessionManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.cast.CastSessionManager get() {
        return provide();
      }

      public com.lanvonex.mobile.cast.CastSessionManager provide() {
        return Preconditions.checkNotNull(appComponent.castSessionManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.castMediaLoaderProvider = new Factory<com.lanvonex.mobile.cast.CastMediaLoader>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.cast.CastMediaLoader get() {
        return provide();
      }

      public com.lanvonex.mobile.cast.CastMediaLoader provide() {
        return Preconditions.checkNotNull(appComponent.castMediaLoader(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.previewPlayerManagerProvider = new Factory<com.lanvonex.mobile.components.previewplayer.PreviewPlayerManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.components.previewplayer.PreviewPlayerManager get() {
        return provide();
      }

      public com.lanvonex.mobile.components.previewplayer.PreviewPlayerManager provide() {
        return Preconditions.checkNotNull(appComponent.previewPlayerManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.easyCastOnboardingPresenterProvider = com.lanvonex.mobile.components.easycast.onboarding.EasyCastOnboardingPresenter_Factory.create(com.lanvonex.mobile.components.easycast.onboarding.EasyCastOnboardingConfig_Factory.create(),
        castSessionManagerProvider, activityFragmentManagerProvider, SchedulerProvider_Factory.create(), appPreferencesProvider, sessionProviderProvider, appConfigProvider);

    this.playbackPositionHelperProvider = com.lanvonex.core.component.player.PlaybackPositionHelper_Factory.create(timeUtilProvider, sessionProviderProvider, playerSettingsProviderProvider);

    this.easyCastControllerProvider = new Factory<com.lanvonex.mobile.components.easycast.EasyCastController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.components.easycast.EasyCastController get() {
        return provide();
      }

      public com.lanvonex.mobile.components.easycast.EasyCastController provide() {
        return Preconditions.checkNotNull(appComponent.easyCastController(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.zappingManagerProvider = new Factory<com.lanvonex.mobile.views.zapping.ZappingManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.views.zapping.ZappingManager get() {
        return provide();
      }

      public com.lanvonex.mobile.views.zapping.ZappingManager provide() {
        return Preconditions.checkNotNull(appComponent.zappingManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.zappingHelperProvider = new Factory<com.lanvonex.mobile.views.zapping.ZappingHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.views.zapping.ZappingHelper get() {
        return provide();
      }

      public com.lanvonex.mobile.views.zapping.ZappingHelper provide() {
        return Preconditions.checkNotNull(appComponent.zappingHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.programServiceProvider = com.lanvonex.core.component.program.ProgramService_Factory.create(serviceFactoryProvider);

    this.programDetailsUseCaseProvider = com.lanvonex.core.component.program.ProgramDetailsUseCase_Factory.create(programServiceProvider);

    this.castPresenterProvider = com.lanvonex.core.casting.CastPresenter_Factory.create(MembersInjectors.noOp(), resourcesProvider, programDetailsUseCaseProvider, sessionClientProvider, settingsStoreProvider, adProviderProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, screenUtilProvider, castSessionManagerProvider);

    // The MobilePlayerView injector needs the watch-intent, cast, zapping and recording graphs.
    // This is why it comes after all of them, almost at the end of initializeMore.
    this.mobilePlayerViewMembersInjector = com.lanvonex.mobile.views.MobilePlayerView_MembersInjector.create(deviceCapabilitiesProvider, playbackStateProvider, timeUtilProvider, SchedulerProvider_Factory.create(), analyticsTrackerProvider, analyticsEventBuilderProvider, streamInfoPresenterProvider, settingsStoreProvider, appPreferencesProvider, castManagerProvider, easyCastManagerProvider, screenUtilProvider, loggerProvider, channelListProviderProvider, sessionProviderProvider, mediaControllerProvider, navigationProviderProvider, urlProviderProvider,
        castSessionManagerProvider, castMediaLoaderProvider, previewPlayerManagerProvider, streamConfigProvider, easyCastOnboardingPresenterProvider, playbackPositionHelperProvider, com.lanvonex.core.component.player.PlayerErrorHandler_Factory.create(), easyCastControllerProvider, zappingManagerProvider, zappingHelperProvider, imageUrlsResolverProvider, castPresenterProvider, watchIntentFactoryProvider, appConfigProvider, channelFilterProvider, logoProviderProvider, playerSettingsProviderProvider, recordingControllerProvider);

    // HubTabsFragment receives only the four common base dependencies.
    this.hubTabsFragmentMembersInjector = com.lanvonex.mobile.components.hub.HubTabsFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider);
  }

  /**
   * Each inject call fills the fragment's fields. Unscoped bindings are built again on each call,
   * so injecting the same fragment twice replaces its presenters with new instances.
   */
  @Override
  public void inject(DetailFragment fragment) {
    detailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HubFragment fragment) {
    hubFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.fragments.WatchFragment fragment) {
    watchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LivePreviewFragment fragment) {
    livePreviewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TvodDetailsFragment fragment) {
    tvodDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DrillDownFragment fragment) {
    drillDownFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * View holders are injected one by one. Any unscoped dependency, such as RecordingController, is
   * created once per holder.
   */
  @Override
  public void inject(TeaserViewHolder holder) {
    teaserViewHolderMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChannelsFragment fragment) {
    channelsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TvodTeaserViewHolder holder) {
    tvodTeaserViewHolderMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(SponsoredAdViewHolder holder) {
    sponsoredAdViewHolderMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(MarqueeItemViewHolder holder) {
    marqueeItemViewHolderMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(ProviderViewHolder holder) {
    providerViewHolderMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(MarqueeViewHolder holder) {
    marqueeViewHolderMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(com.lanvonex.mobile.adapter.TeaserCollectionAdapter adapter) {
    teaserCollectionAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(AccountFragment fragment) {
    accountFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HelpFragment fragment) {
    helpFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TvodFragment fragment) {
    tvodFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TvodMyRentalsFragment fragment) {
    tvodMyRentalsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecordingsFragment fragment) {
    recordingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChannelViewHolder holder) {
    channelViewHolderMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(OnboardingFragment fragment) {
    onboardingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OnboardingWebviewFragment fragment) {
    onboardingWebviewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GuideTabFragment fragment) {
    guideTabFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.components.livepreview.LivePreviewTabFragment fragment) {
    livePreviewTabFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecordingsListFragment fragment) {
    recordingsListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GuideFragment fragment) {
    guideFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GuideFavoritesFragment fragment) {
    guideFavoritesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChannelFavoriteFragment fragment) {
    channelFavoriteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.components.channel.list.ChannelListFragment fragment) {
    channelListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.components.subscription.SubscriptionFragment fragment) {
    subscriptionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.search.SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  @Override
  public void inject(MobilePlayerView view) {
    mobilePlayerViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(com.lanvonex.mobile.components.hub.HubTabsFragment fragment) {
    hubTabsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Every call builds a new child component. Its memoized params and repository live only as long
   * as that child, while it shares the memoized bindings of this component.
   */
  @Override
  public com.lanvonex.mobile.components.hub.item.HubItemComponent plus(com.lanvonex.core.component.hub.item.HubItemModule hubItem) {
    return new HubItemComponentImpl(hubItem);
  }

  /**
   * Every call builds a new child component with its own page repository graph on top of this
   * component's providers.
   */
  @Override
  public com.lanvonex.mobile.components.hub.HubComponent plus(com.lanvonex.mobile.components.hub.HubModule module) {
    return new HubComponentImpl(module);
  }

  /**
   * Child component for one hub item. It reads the enclosing component's provider fields directly,
   * so it must only be created after the outer constructor has finished.
   */
  private final class HubItemComponentImpl implements com.lanvonex.mobile.components.hub.item.HubItemComponent {
    private Provider<com.lanvonex.core.component.hub.item.HubItemParams> hubItemParamsProvider;

    private Provider<com.lanvonex.core.component.hub.item.HubItemService> hubItemServiceProvider;

    private Provider<com.lanvonex.core.component.hub.item.HubItemMapper> hubItemMapperProvider;

    private Provider<com.lanvonex.core.component.hub.item.HubItemRepository> hubItemRepositoryProvider;

    private Provider<com.lanvonex.core.component.recording.status.RecordingStatusResolver> recordingStatusResolverProvider;

    private Provider<com.lanvonex.core.component.hub.usecase.FetchProgramUseCase> fetchProgramUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.usecase.RecordSeriesUseCase> recordSeriesUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.item.HubItemPresenter> hubItemPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.item.HubItemFragment> hubItemFragmentMembersInjector;

    private Provider<com.lanvonex.core.component.hub.teaser.mapping.RecordingTeaserMapper> recordingTeaserMapperProvider;

    private Provider<com.lanvonex.core.component.hub.item.related.RelatedItemsRepository> relatedItemsRepositoryProvider;

    private Provider<com.lanvonex.core.component.hub.usecase.RecordingStatusUseCase> recordingStatusUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.item.related.RelatedItemsPresenter> relatedItemsPresenterProvider;

    private Provider<com.lanvonex.core.views.live.LiveProgressPresenter> liveProgressPresenterProvider;

    private Provider<com.lanvonex.core.views.live.LiveRecordingPresenter> liveRecordingPresenterProvider;

    private Provider<com.lanvonex.core.component.hub.options.OptionsDialogFactory> optionsDialogFactoryProvider;

    private Provider<com.lanvonex.core.component.hub.options.OptionsPresenter> optionsPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.options.OptionsBottomSheet> optionsBottomSheetMembersInjector;

    private Provider<com.lanvonex.mobile.components.hub.options.OptionsBottomSheet> optionsBottomSheetProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.item.related.RelatedItemsFragment> relatedItemsFragmentMembersInjector;

    private final com.lanvonex.core.component.hub.item.HubItemModule hubItemModule;

    @SuppressWarnings("unchecked")
    private HubItemComponentImpl(com.lanvonex.core.component.hub.item.HubItemModule hubItem) {
      // A null module fails here with a NullPointerException, before any provider is created.
      this.hubItemModule = Preconditions.checkNotNull(hubItem);
      initialize();
    }

    private void initialize() {
      // The params come from the module once and are then memoized. The item presenter and the
      // related-items repository see the same params object for the life of this child.
      this.hubItemParamsProvider = DoubleCheck.provider(com.lanvonex.core.component.hub.item.HubItemModule_ProvideHubItemParamsFactory.create(hubItemModule));

      this.hubItemServiceProvider = com.lanvonex.core.component.hub.item.HubItemService_Factory.create(serviceFactoryProvider);

      this.hubItemMapperProvider = com.lanvonex.core.component.hub.item.HubItemMapper_Factory.create(MembersInjectors.noOp(), settingsStoreProvider, channelListProviderProvider, sessionProviderProvider, timeUtilProvider,
          logoProviderProvider, resourcesProvider);

      // Memoized per child, so the item presenter always works on the same repository instance.
      // The related-items path uses a separate, unscoped RelatedItemsRepository instead.
      this.hubItemRepositoryProvider = DoubleCheck.provider(com.lanvonex.core.component.hub.item.HubItemModule_ProvideHubItemRepositoryFactory.create(hubItemModule, hubItemServiceProvider, hubItemMapperProvider, epgRepositoryProvider));

      // This resolver is also defined in HubComponentImpl. The two children do not share it.
      this.recordingStatusResolverProvider = com.lanvonex.core.component.recording.status.RecordingStatusResolver_Factory.create(settingsStoreProvider);

      this.fetchProgramUseCaseProvider = com.lanvonex.core.component.hub.usecase.FetchProgramUseCase_Factory.create(MembersInjectors.noOp(), programRepositoryProvider, analyticsTrackerProvider);

      this.recordSeriesUseCaseProvider = com.lanvonex.core.component.hub.usecase.RecordSeriesUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider);

      this.hubItemPresenterProvider = com.lanvonex.core.component.hub.item.HubItemPresenter_Factory.create(MembersInjectors.noOp(), hubItemParamsProvider, hubItemRepositoryProvider, analyticsEventBuilderProvider, analyticsTrackerProvider, fetchRecordingsUseCaseProvider,
          com.lanvonex.core.service.retrofit.ResponseHandler_Factory.create(), SchedulerProvider_Factory.create(), recordingStatusResolverProvider, recordingRepositoryProvider, loggerProvider,
          com.lanvonex.core.format.DateFormatter_Factory.create(), recordProgramUseCaseProvider, fetchProgramUseCaseProvider, deleteRecordingUseCaseProvider, recordSeriesUseCaseProvider, cancelRecordingUseCaseProvider);

      this.hubItemFragmentMembersInjector = com.lanvonex.mobile.components.hub.item.HubItemFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, hubItemPresenterProvider,
          com.lanvonex.core.format.DateFormatter_Factory.create(), navigationProviderProvider, connectionProviderProvider);

      // This mapper is redefined here instead of being shared with HubComponentImpl. Each child
      // builds its own.
      this.recordingTeaserMapperProvider = com.lanvonex.core.component.hub.teaser.mapping.RecordingTeaserMapper_Factory.create(recordingStoreProvider, sessionClientProvider, programRepositoryProvider);

      this.relatedItemsRepositoryProvider = com.lanvonex.core.component.hub.item.related.RelatedItemsRepository_Factory.create(hubItemParamsProvider, hubItemServiceProvider, hubItemMapperProvider, epgRepositoryProvider, recordingTeaserMapperProvider);

      this.recordingStatusUseCaseProvider = com.lanvonex.core.component.hub.usecase.RecordingStatusUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider);

      this.relatedItemsPresenterProvider = com.lanvonex.core.component.hub.item.related.RelatedItemsPresenter_Factory.create(MembersInjectors.noOp(), hubItemParamsProvider, relatedItemsRepositoryProvider, analyticsEventBuilderProvider, analyticsTrackerProvider, loggerProvider, recordingStatusResolverProvider,
          recordingStatusUseCaseProvider, com.lanvonex.core.component.hub.options.OptionsMapper_Factory.create());

      this.liveProgressPresenterProvider = com.lanvonex.core.views.live.LiveProgressPresenter_Factory.create(MembersInjectors.noOp(), SchedulerProvider_Factory.create(), deviceInfoProvider);

      this.liveRecordingPresenterProvider = com.lanvonex.core.views.live.LiveRecordingPresenter_Factory.create(MembersInjectors.noOp(), SchedulerProvider_Factory.create(), recordingFormatterProvider);

      this.optionsDialogFactoryProvider = com.lanvonex.core.component.hub.options.OptionsDialogFactory_Factory.create(resourcesProvider, layoutInflaterProvider, screenUtilProvider);

      this.optionsPresenterProvider = com.lanvonex.core.component.hub.options.OptionsPresenter_Factory.create(MembersInjectors.noOp());

      this.optionsBottomSheetMembersInjector = com.lanvonex.mobile.components.hub.options.OptionsBottomSheet_MembersInjector.create(screenUtilProvider, optionsDialogFactoryProvider, optionsPresenterProvider);

      // Each OptionsBottomSheet this provider creates is injected immediately through
      // optionsBottomSheetMembersInjector. The injector must therefore be assigned first.
      this.optionsBottomSheetProvider = com.lanvonex.mobile.components.hub.options.OptionsBottomSheet_Factory.create(optionsBottomSheetMembersInjector);

      this.relatedItemsFragmentMembersInjector = com.lanvonex.mobile.components.hub.item.related.RelatedItemsFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, relatedItemsPresenterProvider, liveProgressPresenterProvider,
          liveRecordingPresenterProvider, navigationProviderProvider, optionsBottomSheetProvider);
    }

    @Override
    public void inject(com.lanvonex.mobile.components.hub.item.HubItemFragment target) {
      hubItemFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(com.lanvonex.mobile.components.hub.item.related.RelatedItemsFragment target) {
      relatedItemsFragmentMembersInjector.injectMembers(target);
    }
  }

  /**
   * Child component for hub pages and collections. Like the item child, it reads the outer
   * providers, and it keeps its own copies of the use cases and presenters that the item child
   * also defines.
   */
  private final class HubComponentImpl implements com.lanvonex.mobile.components.hub.HubComponent {
    private Provider<com.lanvonex.core.component.hub.tabs.TabsPresenter> tabsPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.collection.CollectionFragment> collectionFragmentMembersInjector;

    private Provider<com.lanvonex.core.component.hub.usecase.FetchProgramUseCase> fetchProgramUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.usecase.RecordSeriesUseCase> recordSeriesUseCaseProvider;

    private Provider<TeaserActionsUseCase> teaserActionsUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.teaser.mapping.TeaserService> teaserServiceProvider;

    private Provider<com.lanvonex.core.component.hub.teaser.TeaserFactory> teaserFactoryProvider;

    private Provider<com.lanvonex.core.component.hub.teaser.mapping.RecordingTeaserMapper> recordingTeaserMapperProvider;

    private Provider<com.lanvonex.core.component.recording.status.RecordingStatusResolver> recordingStatusResolverProvider;

    private Provider<com.lanvonex.core.component.hub.teaser.mapping.RecordingStatusMapper> recordingStatusMapperProvider;

    private Provider<com.lanvonex.core.component.hub.teaser.mapping.TeaserRepository> teaserRepositoryProvider;

    private Provider<com.lanvonex.core.views.live.LiveProgressPresenter> liveProgressPresenterProvider;

    private Provider<com.lanvonex.core.views.live.LiveRecordingPresenter> liveRecordingPresenterProvider;

    private Provider<com.lanvonex.core.component.hub.usecase.RecordingStatusUseCase> recordingStatusUseCaseProvider;

    private Provider<com.lanvonex.mobile.components.hub.TeaserItemPresenter> teaserItemPresenterProvider;

    private Provider<com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository> recordingNumberRepositoryProvider;

    private Provider<com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter> recordingNumberPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.HubPageFragment> hubPageFragmentMembersInjector;

    private Provider<com.lanvonex.core.component.hub.collection.CollectionService> collectionServiceProvider;

    private Provider<com.lanvonex.core.component.hub.collection.CollectionRepository> collectionRepositoryProvider;

    private Provider<com.lanvonex.core.component.hub.collection.CollectionPresenter> collectionPresenterProvider;

    private Provider<com.lanvonex.mobile.components.hub.toggle.TogglePresenter> togglePresenterProvider;

    private Provider<com.lanvonex.core.component.hub.PageService> pageServiceProvider;

    private Provider<PageMapper> pageMapperProvider;

    private Provider<PageRepository> pageRepositoryProvider;

    private Provider<com.lanvonex.core.component.hub.navigation.NavigationUseCase> navigationUseCaseProvider;

    private final com.lanvonex.mobile.components.hub.HubModule hubModule;

    @SuppressWarnings("unchecked")
    private HubComponentImpl(com.lanvonex.mobile.components.hub.HubModule module) {
      // A null module fails here before initialize runs.
      this.hubModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      this.fetchProgramUseCaseProvider = com.lanvonex.core.component.hub.usecase.FetchProgramUseCase_Factory.create(MembersInjectors.noOp(), programRepositoryProvider, analyticsTrackerProvider);

      this.recordSeriesUseCaseProvider = com.lanvonex.core.component.hub.usecase.RecordSeriesUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider);

      // The teaser actions use case needs the fetch-program and record-series use cases declared
      // just above. The outer use cases come from the enclosing component.
      this.teaserActionsUseCaseProvider = TeaserActionsUseCase_Factory.create(MembersInjectors.noOp(), analyticsEventBuilderProvider, fetchRecordingsUseCaseProvider, com.lanvonex.core.service.retrofit.ResponseHandler_Factory.create(), recordProgramUseCaseProvider, fetchProgramUseCaseProvider,
          deleteRecordingUseCaseProvider, recordSeriesUseCaseProvider, cancelRecordingUseCaseProvider);

      this.teaserServiceProvider = com.lanvonex.core.component.hub.teaser.mapping.TeaserService_Factory.create(serviceFactoryProvider, settingsStoreProvider);

      this.teaserFactoryProvider = com.lanvonex.core.component.hub.teaser.TeaserFactory_Factory.create(MembersInjectors.noOp(), recordingFormatterProvider, timeUtilProvider, channelListProviderProvider, settingsStoreProvider,
          logoProviderProvider);

      this.recordingTeaserMapperProvider = com.lanvonex.core.component.hub.teaser.mapping.RecordingTeaserMapper_Factory.create(recordingStoreProvider, sessionClientProvider, programRepositoryProvider);

      this.recordingStatusResolverProvider = com.lanvonex.core.component.recording.status.RecordingStatusResolver_Factory.create(settingsStoreProvider);

      this.recordingStatusMapperProvider = com.lanvonex.core.component.hub.teaser.mapping.RecordingStatusMapper_Factory.create(recordingStatusResolverProvider);

      // The teaser repository needs the teaser service, factory, recording mapper and status
      // mapper. This is why those four are assigned first.
      this.teaserRepositoryProvider = com.lanvonex.core.component.hub.teaser.mapping.TeaserRepository_Factory.create(teaserServiceProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, teaserFactoryProvider, epgRepositoryProvider, recordingTeaserMapperProvider, recordingStatusMapperProvider,
          com.lanvonex.core.component.hub.teaser.mapping.TeaserFilter_Factory.create());

      this.liveProgressPresenterProvider = com.lanvonex.core.views.live.LiveProgressPresenter_Factory.create(MembersInjectors.noOp(), SchedulerProvider_Factory.create(), deviceInfoProvider);

      this.liveRecordingPresenterProvider = com.lanvonex.core.views.live.LiveRecordingPresenter_Factory.create(MembersInjectors.noOp(), SchedulerProvider_Factory.create(), recordingFormatterProvider);

      this.recordingStatusUseCaseProvider = com.lanvonex.core.component.hub.usecase.RecordingStatusUseCase_Factory.create(MembersInjectors.noOp(), recordingRepositoryProvider, analyticsTrackerProvider);

      this.teaserItemPresenterProvider = com.lanvonex.mobile.components.hub.TeaserItemPresenter_Factory.create(teaserRepositoryProvider, SchedulerProvider_Factory.create(), loggerProvider, liveProgressPresenterProvider, liveRecordingPresenterProvider, analyticsEventBuilderProvider, recordingStatusUseCaseProvider);

      this.recordingNumberRepositoryProvider = com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository_Factory.create(recordingStoreProvider, settingsStoreProvider, appPreferencesProvider);

      this.recordingNumberPresenterProvider = com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter_Factory.create(MembersInjectors.noOp(), recordingNumberRepositoryProvider, analyticsTrackerProvider, analyticsEventBuilderProvider,
          sessionProviderProvider);

      this.hubPageFragmentMembersInjector = com.lanvonex.mobile.components.hub.HubPageFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, teaserActionsUseCaseProvider, teaserItemPresenterProvider,
          recordingNumberPresenterProvider, navigationProviderProvider, connectionProviderProvider, appPreferencesProvider, settingsStoreProvider, com.lanvonex.core.format.DateFormatter_Factory.create());

      this.collectionServiceProvider = com.lanvonex.core.component.hub.collection.CollectionService_Factory.create(serviceFactoryProvider);

      this.collectionRepositoryProvider = com.lanvonex.core.component.hub.collection.CollectionRepository_Factory.create(collectionServiceProvider, analyticsEventBuilderProvider);

      this.collectionPresenterProvider = com.lanvonex.core.component.hub.collection.CollectionPresenter_Factory.create(MembersInjectors.noOp(), collectionRepositoryProvider, analyticsTrackerProvider, analyticsEventBuilderProvider, SchedulerProvider_Factory.create(), loggerProvider);

      this.togglePresenterProvider = com.lanvonex.mobile.components.hub.toggle.TogglePresenter_Factory.create(MembersInjectors.noOp(), appPreferencesProvider);

      this.pageServiceProvider = com.lanvonex.core.component.hub.PageService_Factory.create(serviceFactoryProvider, settingsStoreProvider);

      this.pageMapperProvider = PageMapper_Factory.create(com.lanvonex.core.component.hub.PageParser_Factory.create());

      // The only dependency taken from hubModule. It is unscoped, so every navigation use case
      // gets its own PageRepository.
      this.pageRepositoryProvider = com.lanvonex.mobile.components.hub.HubModule_ProvidePageRepositoryFactory.create(hubModule, pageServiceProvider, pageMapperProvider, settingsStoreProvider);

      this.navigationUseCaseProvider = com.lanvonex.core.component.hub.navigation.NavigationUseCase_Factory.create(MembersInjectors.noOp(), pageRepositoryProvider, analyticsTrackerProvider);

      // TabsPresenter is assigned after the navigation use case it depends on, even though its
      // field is declared first.
      this.tabsPresenterProvider = com.lanvonex.core.component.hub.tabs.TabsPresenter_Factory.create(navigationUseCaseProvider, analyticsTrackerProvider, analyticsEventBuilderProvider);

      this.collectionFragmentMembersInjector = com.lanvonex.mobile.components.hub.collection.CollectionFragment_MembersInjector.create(loggerProvider, localeProviderProvider, themeProviderProvider, viewUtilProvider, collectionPresenterProvider, togglePresenterProvider, tabsPresenterProvider);
    }

    @Override
    public void inject(com.lanvonex.mobile.components.hub.HubPageFragment target) {
      hubPageFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(com.lanvonex.mobile.components.hub.collection.CollectionFragment target) {
      collectionFragmentMembersInjector.injectMembers(target);
    }
  }

  /**
   * Collects the three required inputs. Each setter rejects null immediately, and setting the same
   * input twice keeps only the last value.
   */
  public static final class Builder {
    private FragmentModule coreModule;

    private ProgramBottomSheetModule appModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the inputs in a fixed order: coreModule, then appModule, then appComponent. Only the
     * first missing one is reported, as an IllegalStateException with that type's canonical name.
     */
    public MobileComponent build() {
      if (coreModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(ProgramBottomSheetModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CoreComponentImpl(this);
    }

    public Builder coreModule(FragmentModule coreModule) {
      // A null argument throws a NullPointerException here instead of reaching build().
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder appModule(ProgramBottomSheetModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
