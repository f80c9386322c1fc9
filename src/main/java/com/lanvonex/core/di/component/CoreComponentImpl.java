/*
 * Builds the object graph for the mobile screens, views, adapters and hub pages, and fills their
 * injectable members when asked. A Builder collects three inputs: a FragmentModule, a
 * ProgramBottomSheetModule and a parent component. build() passes the Builder to the private
 * constructor, which assigns every Provider and MembersInjector field in two passes, initialize
 * and then initializeMore. Many providers are small Factory wrappers that ask the parent component
 * for an object on each get(). The rest come from static factory methods that take earlier
 * providers, so a field must be assigned before any later line passes it on. The inject methods
 * hand each target to its MembersInjector, and the two create methods build nested components that
 * reuse these providers and add page-specific ones.
 */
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
import com.lanvonex.core.component.hub.HubPageFactory;
import com.lanvonex.core.component.hub.HubPageFactoryProvider;
import com.lanvonex.core.component.hub.HubPageRepository;
import com.lanvonex.core.component.hub.HubRecordingPresenterFactory;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilderFactory;
import com.lanvonex.core.di.AppComponent;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.StreamTypeResolver_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory_Factory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator_Factory;
import com.lanvonex.core.provider.AdRequestBuilderProviderFactory;
import com.lanvonex.core.provider.UriBuilderProviderFactory;
import com.lanvonex.core.provider.ChannelProvider;
import com.lanvonex.core.provider.ClockFactory;
import com.lanvonex.core.provider.LocaleProvider;
import com.lanvonex.core.provider.ResourceProvider;
import com.lanvonex.core.provider.VersionProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.views.DateTimeView;
import com.lanvonex.core.service.retrofit.WatchManager;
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
   * Backs every Context argument below; its Factory asks the parent for getContext() on each get()
   * and adds no caching of its own.
   */
  private Provider<android.content.Context> contextProvider;

  /**
   * Assigned through DoubleCheck, so the first BaseFragment built from the FragmentModule is kept
   * for the life of this component; both the carousel adapter factory and the view holder factory
   * read it, so they work against the same instance.
   */
  private Provider<com.lanvonex.core.fragment.BaseFragment> baseFragmentProvider;

  private Provider<com.lanvonex.core.util.ProgramHelper> programHelperProvider;

  private Provider<com.lanvonex.core.legal.SessionPrefs> settingsStoreProvider;

  private Provider<android.content.res.Resources> resourcesProvider;

  /**
   * Typed SessionService and filled from the parent's getRetrofitService(); it is passed to hub,
   * detail, settings, login, shop, search-adjacent and stream factories, so a null from the parent
   * fails in every one of those screens through the check in its Factory.
   */
  private Provider<com.lanvonex.core.service.retrofit.SessionService> zapiClientProvider;

  private Provider<com.lanvonex.core.service.retrofit.WatchManager> watchManagerProvider;

  private Provider<com.lanvonex.core.util.DateFormatter> dateFormatterProvider;

  private Provider<com.lanvonex.core.util.AnalyticsTracker> analyticsTrackerProvider;

  private Provider<com.lanvonex.core.util.SsoLogoutHelper> ssoLogoutHelperProvider;

  /**
   * One of the parent-backed providers whose Factory has no null check, so whatever
   * getFacebookSdk() returns, null included, reaches the login presenter unchanged.
   */
  private Provider<CallbackManager> facebookClientProvider;

  private Provider<com.lanvonex.core.provider.BroadcastHelper> broadcastHelperProvider;

  private Provider<com.lanvonex.core.provider.DateFormatProvider> dateFormatProviderProvider;

  private Provider<com.lanvonex.core.component.recording.RecordingResponseCallback> recordingManagerProvider;

  private Provider<com.lanvonex.core.channel.availability.AvailabilityResolver> availabilityResolverProvider;

  private Provider<com.lanvonex.core.views.DateTimePresenter> dateTimePresenterProvider;

  private MembersInjector<com.lanvonex.core.views.DateTimeView> dateTimeViewMembersInjector;

  private Provider<com.lanvonex.mobile.cast.CastHelper> castManagerProvider;

  private Provider<com.lanvonex.mobile.components.easycast.EasyCastPlayer> easyCastManagerProvider;

  private Provider<com.lanvonex.core.loader.ChannelLoader> channelLoaderProvider;

  private Provider<android.support.v4.app.LoaderManager> loaderManagerProvider;

  private Provider<com.lanvonex.core.provider.StringProvider> stringProviderProvider;

  private Provider<com.lanvonex.core.loader.RecordingListLoader> recordingListLoaderProvider;

  /**
   * Memoized FragmentManager built by FragmentManagerFactory from the FragmentModule; the
   * recording presenter, the teaser view holder and the easycast onboarding controller take this
   * one, not the child manager held in fragmentManagerProvider.
   */
  private Provider<android.support.v4.app.FragmentManager> activityFragmentManagerProvider;

  private Provider<com.lanvonex.core.util.logging.ApiCache> apiCacheProvider;

  private Provider<com.lanvonex.core.provider.LeakCanaryHelper> leakCanaryHelperProvider;

  private Provider<com.lanvonex.core.AppConfig> appConfigProvider;

  private Provider<android.content.ContentResolver> contentResolverProvider;

  private Provider<com.lanvonex.core.scheduler.SchedulerProvider> schedulerProviderProvider;

  /**
   * Built from the content resolver and scheduler providers and not memoized here; it feeds the
   * recording repository, the recording presenter, the search sources and both nested hub
   * components.
   */
  private Provider<com.lanvonex.core.component.recording.RecordingDataSource> recordingStoreProvider;

  /**
   * Filled from the parent's getApiManager(); consent, ads, series, sub-navigation and hub page
   * data sources all build on it.
   */
  private Provider<com.lanvonex.core.service.retrofit.ZapiService2> serviceFactoryProvider;

  private Provider<com.lanvonex.core.AppPreferences> appPreferencesProvider;

  private Provider<com.lanvonex.core.component.recording.RecordingRepository> recordingRepositoryProvider;

  /**
   * This and the next three use-case fields are handed to presenters by argument position; their
   * field names and element types do not line up one to one, so match them by type when changing a
   * factory call.
   */
  private Provider<com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase> fetchRecordingsUseCaseProvider;

  private Provider<com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase> deleteRecordingUseCaseProvider;

  private Provider<com.lanvonex.core.component.hub.batch.RecordingInfoUseCase> recordProgramUseCaseProvider;

  private Provider<com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase> cancelRecordingUseCaseProvider;

  private Provider<com.lanvonex.core.provider.Toaster> toasterProvider;

  private Provider<com.lanvonex.core.provider.AccountProvider> accountProviderProvider;

  private Provider<com.lanvonex.core.provider.ColorFormatter> colorFormatterProvider;

  private Provider<com.lanvonex.core.provider.NetworkMonitor> networkMonitorProvider;

  private Provider<com.lanvonex.core.channel.ChannelData.Factory> imageUrlsResolverProvider;

  private Provider<com.lanvonex.core.provider.ChannelCursorMapper> channelCursorMapperProvider;

  private Provider<com.lanvonex.core.channel.ChannelRepository> epgRepositoryProvider;

  private Provider<com.lanvonex.core.provider.DialogHelper> dialogHelperProvider;

  private Provider<com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment.Factory> programBottomSheetBuilderProvider;

  private Provider<com.lanvonex.core.service.ZapiService.ZapiServiceStarter> zapiServiceCreatorProvider;

  private Provider<com.lanvonex.core.component.ads.recordings.LocalRecordingRepository> programRepositoryProvider;

  private Provider<com.lanvonex.core.component.recording.RecordingBottomSheetBuilder> recordingFormatterProvider;

  private Provider<com.lanvonex.core.scheduler.ObserveOnScheduler> observeOnSchedulerProvider;

  /**
   * Holds the RecordingProgramPresenter, built from more than twenty providers; detail, teaser and
   * marquee view holders, channel and recording item presenters and the player view all take it,
   * so its inputs must exist before any of those are wired.
   */
  private Provider<com.lanvonex.mobile.components.recording.RecordingProgramPresenter> recordingControllerProvider;

  private Provider<com.lanvonex.core.util.PreviewTransitionNamer> previewTransitionNamerProvider;

  private Provider<android.view.LayoutInflater> layoutInflaterProvider;

  private Provider<com.lanvonex.core.component.details.DetailPagerAdapter> detailPagerAdapterProvider;

  private Provider<com.lanvonex.core.model.watchintent.WatchIntentParamsValidator> watchIntentParamsValidatorProvider;

  private Provider<com.lanvonex.core.epg.EpgRepository2> epgRepository2Provider;

  /**
   * Declared as a raw Provider, as are helpPresenterProvider and channelItemPresenterProvider; the
   * compiler does not check what type their get() returns, so a mismatch with the receiving
   * injector would only show when the value is used.
   */
  private Provider detailPresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.detail.DetailFragment> detailFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.adapter.CarouselAdapterFactory> itemAdapterFactoryProvider;

  private Provider<com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory> viewHolderFactoryProvider;

  private Provider<com.lanvonex.core.provider.OrientationProvider> orientationProviderProvider;

  private Provider<com.lanvonex.mobile.adapter.MarqueeAdapter> collectionAdapterProvider;

  private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adsManagerProvider;

  private Provider<com.lanvonex.core.util.DimensionConverter> screenUtilProvider;

  private Provider<com.lanvonex.core.provider.AdManager> adProviderProvider;

  private Provider<com.lanvonex.mobile.adapter.HubAdapter> hubAdapterProvider;

  private MembersInjector<com.lanvonex.mobile.fragments.HubFragment> hubFragmentMembersInjector;

  private Provider<com.lanvonex.core.cast.CastWrapper> castWrapperProvider;

  private Provider<com.lanvonex.core.model.watchintent.StreamTypeResolver> streamTypeResolverProvider;

  private Provider<com.lanvonex.core.provider.language.LanguageProvider> languageProviderProvider;

  private Provider<com.lanvonex.core.component.details.DetailsFragmentFactory> detailsFragmentFactoryProvider;

  private Provider<com.lanvonex.core.k.streams.LiveStream.LiveStreamFactory> liveWatchParamsCreatorProvider;

  private Provider<DateUtils> dateUtilsProvider;

  private Provider<com.lanvonex.core.k.streams.RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider;

  private Provider<com.lanvonex.core.k.streams.RecallStream.RecallStreamFactory> recallStreamFactoryProvider;

  private Provider<com.lanvonex.core.k.streams.TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider;

  private Provider<com.lanvonex.core.k.streams.AvodStream.AvodStreamFactory> avodStreamFactoryProvider;

  private Provider<com.lanvonex.core.k.streams.TvodRentalStream.Factory> previewWatchParamsCreatorProvider;

  private Provider<com.lanvonex.core.k.streams.TvodTrailerStream.Factory> trailerWatchParamsCreatorProvider;

  private Provider<com.lanvonex.core.system.drm.WatchRequestCapabilitiesProvider> drmSupportProvider;

  private Provider<com.lanvonex.core.model.watchintent.WatchIntentFactory> watchIntentFactoryProvider;

  private Provider<com.lanvonex.core.player.PlayerHostPresenter> playerHostPresenterProvider;

  /**
   * Despite its name, this injector serves MobilePlayerFragment and is the one used by
   * inject(MobilePlayerFragment).
   */
  private MembersInjector<com.lanvonex.mobile.fragments.MobilePlayerFragment> watchFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.adapter.ChannelGridAdapter> livePreviewAdapterProvider;

  private Provider<com.lanvonex.mobile.components.livepreview.LivePreviewPresenter> livePreviewPresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.livepreview.LivePreviewFragment> livePreviewFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.wishlist.WishlistStore> wishlistStoreProvider;

  private Provider<com.lanvonex.mobile.components.tvod.TvodDetailsPresenter> tvodDetailsPresenterProvider;

  private Provider<com.lanvonex.core.provider.AndroidVersion> androidVersionProvider;

  private Provider<com.lanvonex.core.util.TvodFilmHelper> currencyFormatterProvider;

  private MembersInjector<com.lanvonex.mobile.components.tvod.TvodDetailsFragment> tvodDetailsFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.fragments.DrillDownFragment> drillDownFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment> programBottomSheetDialogFragmentProvider;

  private MembersInjector<com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder> teaserViewHolderMembersInjector;

  private Provider<com.lanvonex.core.provider.PipController> pipControllerProvider;

  private Provider<com.lanvonex.core.component.consent.ConsentRepository> consentRepositoryProvider;

  private Provider<com.lanvonex.mobile.components.settings.SettingsPresenter> settingsPresenterProvider;

  private Provider<com.lanvonex.core.provider.VersionProvider> versionProviderProvider;

  private Provider<com.lanvonex.core.provider.PushNotificationManager> pushNotificationManagerProvider;

  private MembersInjector<com.lanvonex.mobile.components.settings.SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.channel.ChannelsFragment> channelsFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder> tvodTeaserViewHolderMembersInjector;

  private MembersInjector<com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder> sponsoredAdViewHolderMembersInjector;

  private MembersInjector<com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder> marqueeItemViewHolderMembersInjector;

  private MembersInjector<com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder> providerViewHolderMembersInjector;

  private Provider<com.lanvonex.mobile.support.MarqueeHeightCalculator> marqueeHeightCalculatorProvider;

  private MembersInjector<com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder> marqueeViewHolderMembersInjector;

  private MembersInjector<com.lanvonex.mobile.adapter.CarouselAdapter> teaserCollectionAdapterMembersInjector;

  private MembersInjector<com.lanvonex.mobile.fragments.AccountFragment> accountFragmentMembersInjector;

  private Provider<com.lanvonex.core.provider.PackageNameProvider> packageNameProviderProvider;

  private Provider<com.lanvonex.core.provider.IntentProvider> intentProviderProvider;

  private Provider<com.lanvonex.core.provider.ConfigValueProvider> configValueProviderProvider;

  private Provider<com.lanvonex.core.provider.StoreUrlChecker> storeUrlCheckerProvider;

  private Provider helpPresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.help.HelpFragment> helpFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.fragments.TvodFragment> tvodFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.fragments.TvodMyRentalsFragment> tvodMyRentalsFragmentMembersInjector;

  /**
   * Second, separate FragmentManager, from ChildFragmentManagerFactory; the TabPagerAdapter uses
   * this one, so swapping it with activityFragmentManagerProvider would move tab pages to a
   * different manager.
   */
  private Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;

  private Provider<com.lanvonex.mobile.components.common.tabs.TabPagerAdapter> channelPagerAdapterProvider;

  private Provider<com.lanvonex.mobile.components.recording.RecordingsPresenter> recordingsPresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.recording.RecordingsFragment> recordingsFragmentMembersInjector;

  private Provider channelItemPresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.channel.list.ChannelViewHolder> channelViewHolderMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.login.OnboardingFragment> onboardingFragmentMembersInjector;

  /**
   * Passed to the billing manager factory through a raw Provider cast, so the Application element
   * type is not checked at that call.
   */
  private Provider<Application> applicationProvider;

  private Provider<com.lanvonex.core.legal.CatalogPrefs> deviceSettingsProvider;

  private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  private Provider<com.lanvonex.core.provider.PlayServicesChecker> playServicesProviderProvider;

  private Provider<com.lanvonex.core.billing.BillingManager> billingManagerProvider;

  private Provider<com.lanvonex.core.deeplink.DeepLinkHandler> deepLinkHandlerProvider;

  private Provider<com.lanvonex.core.provider.CookieHelper> cookieHelperProvider;

  private Provider<com.lanvonex.core.util.SubscriptionPurchaser> connectivityUtilProvider;

  private Provider<com.lanvonex.mobile.components.shop.ShopPresenter> subscriptionPresenterProvider;

  private Provider<com.google.android.gms.common.api.GoogleApiClient> googleApiProvider;

  private Provider<AmazonAuthorizationManager> amazonAuthorizationManagerProvider;

  private Provider<com.facebook.login.LoginManager> facebookLoginProvider;

  private Provider<com.google.android.gms.auth.api.signin.GoogleSignInApi> googleSignInProvider;

  private Provider<com.lanvonex.core.component.login.SsoLoginPresenter> loginPresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.login.OnboardingWebviewFragment> onboardingWebviewFragmentMembersInjector;

  private Provider<BaseLoginStateView> baseLoginStateViewProvider;

  private Provider<com.lanvonex.core.component.login.InProgressLoginState> loginOptionsPresenterProvider;

  private Provider<com.lanvonex.core.component.login.ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  private Provider<BaseForgotPasswordStateView> baseForgotPasswordStateViewProvider;

  private Provider<com.lanvonex.core.component.login.FacebookGraphRequestFactory> facebookGraphRequestFactoryProvider;

  private Provider<com.lanvonex.mobile.components.login.RegisterPresenter2> registerPresenterProvider;

  private Provider<com.lanvonex.mobile.adapter.GenderSpinnerAdapter> countryAdapterProvider;

  private Provider<RegisterStateView> registerStateViewProvider;

  private Provider<com.lanvonex.mobile.components.login.RegisterPresenter> loginStatesPresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.login.LoginFragment> loginFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.components.guide.GuideTabPresenter> guideDayFormatterProvider;

  private MembersInjector<com.lanvonex.mobile.components.guide.GuideTabFragment> guideTabFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.livepreview.LivePreviewPage> livePreviewTabFragmentMembersInjector;

  private Provider<com.lanvonex.core.component.recycler.adapter.AdapterController> adapterControllerProvider;

  private Provider<com.lanvonex.core.component.recycler.adapter.DeviceRouteAdapter> deviceRouteAdapterProvider;

  private Provider<com.lanvonex.mobile.components.recording.list.RecordingItemPresenter> recordingItemPresenterProvider;

  private Provider<com.lanvonex.mobile.components.recording.list.RecordingViewHolder> recordingViewHolderProvider;

  private Provider<com.lanvonex.mobile.components.recording.list.RecordingViewHolderProvider> recordingViewHolderProviderProvider;

  private Provider<com.lanvonex.core.views.recyclerview.DividerDecoration> dividerFactoryProvider;

  private MembersInjector<com.lanvonex.mobile.components.recording.list.RecordingsListFragment> recordingsListFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.components.guide.ExpiryTimer> guideTimelineProvider;

  private Provider<com.lanvonex.mobile.components.guide.PowerGuidePresenter> guidePresenterProvider;

  private MembersInjector<com.lanvonex.mobile.components.guide.GuideFragment> guideFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.guide.GuideFavoritesFragment> guideFavoritesFragmentMembersInjector;

  private Provider<com.lanvonex.mobile.components.channel.list.ChannelListAdapter> channelListAdapterProvider;

  private MembersInjector<com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment> channelFavoriteFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.channel.list.ChannelDetailFragment> channelListFragmentMembersInjector;

  private MembersInjector<com.lanvonex.mobile.components.shop.ShopFragment> subscriptionFragmentMembersInjector;

  private Provider<com.lanvonex.core.search2.ChannelSearcher> localChannelSearchSourceProvider;

  private Provider<com.lanvonex.core.service.ZapiClient> searchServiceProvider;

  private Provider<com.lanvonex.core.search.datasource.shows.TvodSearchRepository> programSearchSourceProvider;

  private Provider<com.lanvonex.core.search.avod.AvodSearchRepository> tvodSearchSourceProvider;

  private Provider<com.lanvonex.core.epg.PowerDetailsRepository> powerDetailsRepositoryProvider;

  /**
   * This field and the next two share the ShowSearchRepository type, so the compiler cannot catch
   * them being passed in the wrong order to SearchManagerFactory.
   */
  private Provider<com.lanvonex.core.search.datasource.shows.ShowSearchRepository> liveRemoteSearchSourceProvider;

  private Provider<com.lanvonex.core.search.datasource.shows.ShowSearchRepository> replayRemoteSearchSourceProvider;

  private Provider<com.lanvonex.core.search.datasource.shows.ShowSearchRepository> upcomingRemoteSearchSourceProvider;

  private Provider<com.lanvonex.core.search.datasource.recordings.RecordingSearchRepository> recordingSearchSourceProvider;

  /**
   * Typed SearchManager2; it merges seven search sources and is the only input of the search
   * presenter.
   */
  private Provider<com.lanvonex.core.search.SearchManager2> searchRepositoryProvider;

  private Provider<com.lanvonex.core.search.SearchPresenter> searchUseCaseProvider;

  private Provider<com.lanvonex.mobile.search.SearchResultsListAdapter> searchResultsListAdapterProvider;

  private MembersInjector<com.lanvonex.mobile.search.SearchResultsFragment> searchFragmentMembersInjector;

  private Provider<com.lanvonex.core.player.PlaybackControls> playbackStateProvider;

  private Provider<com.lanvonex.core.views.WatchViewPresenter> streamInfoPresenterProvider;

  private Provider<com.lanvonex.mobile.cast.CastManager> castSessionManagerProvider;

  private Provider<com.lanvonex.mobile.cast.CastSessionState> castMediaLoaderProvider;

  private Provider<com.lanvonex.mobile.components.previewplayer.PreviewPresenterView> previewPlayerManagerProvider;

  private Provider<com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingController> easyCastOnboardingPresenterProvider;

  private Provider<com.lanvonex.core.component.player.PlayerPresenter> playerPresenterProvider;

  private Provider<com.lanvonex.mobile.components.easycast.RemotePlaybackController> easyCastControllerProvider;

  private Provider<com.lanvonex.mobile.views.zapping.DataSourceSwitcher> dataSourceSwitcherProvider;

  private Provider<com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder> playerViewStateBuilderProvider;

  private Provider<com.lanvonex.core.component.ads.recordings.AdsDataSource> adsDataSourceProvider;

  private Provider<com.lanvonex.core.component.ads.recordings.AdsRepository> adsRepositoryProvider;

  private Provider<com.lanvonex.core.player.ads.PlayerAdPresenter> castPresenterProvider;

  /**
   * The player view's injector takes over thirty providers, so it is assigned last in
   * initializeMore after everything it reads.
   */
  private MembersInjector<com.lanvonex.mobile.views.MobilePlayerView> mobilePlayerViewMembersInjector;

  /**
   * Serves RecordingsUpsellFragment and needs only the four providers that open every fragment
   * injector here.
   */
  private MembersInjector<com.lanvonex.mobile.components.hub.RecordingsUpsellFragment> hubTabsFragmentMembersInjector;

  /**
   * Private; only Builder.build() reaches it, after it has checked that all three inputs are set.
   */
  private CoreComponentImpl(Builder builder) {
    // The assert runs only when the JVM has assertions enabled; build() always passes its own
    // non-null Builder.
    assert builder != null;
    // Must run first: initializeMore passes fields set here, such as analyticsTrackerProvider,
    // settingsStoreProvider and recordingControllerProvider, to new factories, and a field not yet
    // assigned would be captured as null.
    initialize(builder);
    initializeMore(builder);
  }

  /**
   * Each call returns a new, empty Builder; build() throws IllegalStateException until coreModule,
   * appModule and appComponent have all been set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning covers the raw Provider fields and factory results assigned into them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.appComponent into its own final field when it is
    // created, then get() forwards to provide(), which asks the parent again on every call; this
    // shape repeats for every parent-backed provider below.
    this.contextProvider = new Factory<android.content.Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public android.content.Context get() {
        return provide();
      }

      public android.content.Context provide() {
        // Preconditions.checkNotNull throws NullPointerException with this message when the parent
        // returns null, so a missing Context fails at the first get(), not when the component is
        // built.
        return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck runs the FragmentHostFactory once, under a lock, and returns that same
    // BaseFragment on every later get(), however many adapters or view holders ask.
    this.baseFragmentProvider = DoubleCheck.provider(FragmentHostFactory.create(builder.coreModule));

    this.programHelperProvider = new Factory<com.lanvonex.core.util.ProgramHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.ProgramHelper get() {
        return provide();
      }

      public com.lanvonex.core.util.ProgramHelper provide() {
        // ProgramHelper reaches the graph through the parent's getPreferences(); detail, guide,
        // player and recording presenters all draw on it, so a change to that parent method
        // affects all of them.
        return Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.settingsStoreProvider = new Factory<com.lanvonex.core.legal.SessionPrefs>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.legal.SessionPrefs get() {
        return provide();
      }

      public com.lanvonex.core.legal.SessionPrefs provide() {
        // Parent's getPlayerConfig() supplies the SessionPrefs held in settingsStoreProvider,
        // which is the provider passed to the most screens in this file.
        return Preconditions.checkNotNull(appComponent.getPlayerConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.resourcesProvider = new Factory<android.content.res.Resources>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public android.content.res.Resources get() {
        return provide();
      }

      public android.content.res.Resources provide() {
        return Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.zapiClientProvider = new Factory<com.lanvonex.core.service.retrofit.SessionService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.service.retrofit.SessionService get() {
        return provide();
      }

      public com.lanvonex.core.service.retrofit.SessionService provide() {
        // Null from getRetrofitService() throws here; nothing in this component substitutes a
        // fallback.
        return Preconditions.checkNotNull(appComponent.getRetrofitService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.watchManagerProvider = new Factory<com.lanvonex.core.service.retrofit.WatchManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.service.retrofit.WatchManager get() {
        return provide();
      }

      public com.lanvonex.core.service.retrofit.WatchManager provide() {
        // WatchManager, from getApiService(), is read by the player host presenter, the watch view
        // presenter, the ad presenter and the recording playing-state sources.
        return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.dateFormatterProvider = new Factory<com.lanvonex.core.util.DateFormatter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.DateFormatter get() {
        return provide();
      }

      public com.lanvonex.core.util.DateFormatter provide() {
        // DateFormatter comes from the parent's getAppStorage(); live progress presenters, teaser
        // holders and registration read it.
        return Preconditions.checkNotNull(appComponent.getAppStorage(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.analyticsTrackerProvider = new Factory<com.lanvonex.core.util.AnalyticsTracker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.AnalyticsTracker get() {
        return provide();
      }

      public com.lanvonex.core.util.AnalyticsTracker provide() {
        // AnalyticsTracker comes from getTimeUtil(); it is the first argument of every fragment
        // injector here.
        return Preconditions.checkNotNull(appComponent.getTimeUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.ssoLogoutHelperProvider = new Factory<com.lanvonex.core.util.SsoLogoutHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.SsoLogoutHelper get() {
        return provide();
      }

      public com.lanvonex.core.util.SsoLogoutHelper provide() {
        // SsoLogoutHelper from getNetworkUtil() is used only by the SSO login presenter in this
        // file.
        return Preconditions.checkNotNull(appComponent.getNetworkUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.facebookClientProvider = new Factory<CallbackManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CallbackManager get() {
        return provide();
      }

      public CallbackManager provide() {
        // No checkNotNull here, so a null CallbackManager from the parent is returned as is.
        return appComponent.getFacebookSdk();
      }
    };

    this.broadcastHelperProvider = new Factory<com.lanvonex.core.provider.BroadcastHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.BroadcastHelper get() {
        return provide();
      }

      public com.lanvonex.core.provider.BroadcastHelper provide() {
        // BroadcastHelper from getChannelProvider() is the second argument of each fragment
        // injector and also feeds the rental stream factory.
        return Preconditions.checkNotNull(appComponent.getChannelProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.dateFormatProviderProvider = new Factory<com.lanvonex.core.provider.DateFormatProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.DateFormatProvider get() {
        return provide();
      }

      public com.lanvonex.core.provider.DateFormatProvider provide() {
        // DateFormatProvider from getPlaybackProvider() feeds the language provider, tab pager
        // adapter, search adapter and several fragments.
        return Preconditions.checkNotNull(appComponent.getPlaybackProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.recordingManagerProvider = new Factory<com.lanvonex.core.component.recording.RecordingResponseCallback>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.recording.RecordingResponseCallback get() {
        return provide();
      }

      public com.lanvonex.core.component.recording.RecordingResponseCallback provide() {
        // The RecordingResponseCallback field is filled here but not passed to any factory in this
        // file.
        return Preconditions.checkNotNull(appComponent.getRecordingComponent(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.availabilityResolverProvider = new Factory<com.lanvonex.core.channel.availability.AvailabilityResolver>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.channel.availability.AvailabilityResolver get() {
        return provide();
      }

      public com.lanvonex.core.channel.availability.AvailabilityResolver provide() {
        // AvailabilityResolver from getEventTracker() is the last input of the watch intent
        // factory.
        return Preconditions.checkNotNull(appComponent.getEventTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // MembersInjectors.noOp() tells the factory to run no field injection on the presenter after
    // its constructor.
    this.dateTimePresenterProvider = com.lanvonex.core.views.DateTimePresenterFactory.create(MembersInjectors.noOp());

    // The view injector takes the presenter provider, so each injection asks it for a presenter at
    // that moment.
    this.dateTimeViewMembersInjector =
        com.lanvonex.core.views.DateTimeViewMembersInjector.create(dateTimePresenterProvider);

    this.castManagerProvider = new Factory<com.lanvonex.mobile.cast.CastHelper>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.cast.CastHelper get() {
        return provide();
      }

      public com.lanvonex.mobile.cast.CastHelper provide() {
        // CastHelper comes from the parent's getCastComponent(); only the player view injector
        // reads it.
        return Preconditions.checkNotNull(appComponent.getCastComponent(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.easyCastManagerProvider = new Factory<com.lanvonex.mobile.components.easycast.EasyCastPlayer>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.components.easycast.EasyCastPlayer get() {
        return provide();
      }

      public com.lanvonex.mobile.components.easycast.EasyCastPlayer provide() {
        return Preconditions.checkNotNull(appComponent.getEasyCastComponent(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.channelLoaderProvider = new Factory<com.lanvonex.core.loader.ChannelLoader>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.loader.ChannelLoader get() {
        return provide();
      }

      public com.lanvonex.core.loader.ChannelLoader provide() {
        // ChannelLoader from getStreamCache() is read by the watch intent factory, its validator,
        // the detail presenter, guide, channel and live preview screens.
        return Preconditions.checkNotNull(appComponent.getStreamCache(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Not memoized, so each get() goes back to the FragmentModule for a LoaderManager.
    this.loaderManagerProvider = LoaderManagerFactory.create(builder.coreModule);

    this.stringProviderProvider = new Factory<com.lanvonex.core.provider.StringProvider>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.StringProvider get() {
        return provide();
      }

      public com.lanvonex.core.provider.StringProvider provide() {
        // StringProvider from getPreferences2() is passed to more factories than any other
        // provider besides the settings store and the four base providers.
        return Preconditions.checkNotNull(appComponent.getPreferences2(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Memoized, so detail, recordings, recordings list, guide and channel screens share one
    // RecordingListLoader; context, loader manager and string providers must already be assigned
    // above, or null would be captured.
    this.recordingListLoaderProvider = DoubleCheck.provider(com.lanvonex.core.loader.RecordingListLoaderFactory.create(MembersInjectors.noOp(), contextProvider, loaderManagerProvider, stringProviderProvider));

    // Memoized activity FragmentManager; one instance for the component's lifetime.
    this.activityFragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builder.coreModule));

    this.apiCacheProvider = new Factory<com.lanvonex.core.util.logging.ApiCache>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.logging.ApiCache get() {
        return provide();
      }

      public com.lanvonex.core.util.logging.ApiCache provide() {
        // ApiCache from getDiskCache() is the fourth base argument of each fragment injector.
        return Preconditions.checkNotNull(appComponent.getDiskCache(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.leakCanaryHelperProvider = new Factory<com.lanvonex.core.provider.LeakCanaryHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.LeakCanaryHelper get() {
        return provide();
      }

      public com.lanvonex.core.provider.LeakCanaryHelper provide() {
        // LeakCanaryHelper from getCacheProvider() is the third base argument of each fragment
        // injector and also reaches the settings presenter.
        return Preconditions.checkNotNull(appComponent.getCacheProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appConfigProvider = new Factory<com.lanvonex.core.AppConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.AppConfig get() {
        return provide();
      }

      public com.lanvonex.core.AppConfig provide() {
        // AppConfig is read by settings, help, shop, login, billing, deep links, search sources,
        // push notifications and the player view.
        return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contentResolverProvider = new Factory<android.content.ContentResolver>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public android.content.ContentResolver get() {
        return provide();
      }

      public android.content.ContentResolver provide() {
        // ContentResolver backs the recording data source, the channel repository and the local
        // channel search source.
        return Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.schedulerProviderProvider = new Factory<com.lanvonex.core.scheduler.SchedulerProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.scheduler.SchedulerProvider get() {
        return provide();
      }

      public com.lanvonex.core.scheduler.SchedulerProvider provide() {
        // The SchedulerProvider comes from getRecordingsProvider(); most presenters take it
        // alongside observeOnSchedulerProvider.
        return Preconditions.checkNotNull(appComponent.getRecordingsProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Captures the content resolver and scheduler providers assigned just above; moving this line
    // higher would hand the factory null providers.
    this.recordingStoreProvider = com.lanvonex.core.component.recording.RecordingDataSourceFactory.create(contentResolverProvider, schedulerProviderProvider);

    this.serviceFactoryProvider = new Factory<com.lanvonex.core.service.retrofit.ZapiService2>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.service.retrofit.ZapiService2 get() {
        return provide();
      }

      public com.lanvonex.core.service.retrofit.ZapiService2 provide() {
        // ZapiService2 from getApiManager(); see the field comment for its consumers.
        return Preconditions.checkNotNull(appComponent.getApiManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appPreferencesProvider = new Factory<com.lanvonex.core.AppPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.AppPreferences get() {
        return provide();
      }

      public com.lanvonex.core.AppPreferences provide() {
        // AppPreferences from getSessionManager() is read by settings, help, recordings, the
        // player and the hub screens.
        return Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Seven inputs by position: two network services, preferences, the recording store, a
    // no-argument factory instance, the settings store and analytics; all but the static factory
    // must be assigned above.
    this.recordingRepositoryProvider = com.lanvonex.core.component.recording.RecordingRepositoryFactory.create(zapiClientProvider, serviceFactoryProvider, appPreferencesProvider, recordingStoreProvider, com.lanvonex.core.service.retrofit.ZapiNoArgFactory.getInstance(), settingsStoreProvider, analyticsTrackerProvider);

    // The four recording use cases share the repository and scheduler providers; the fourth also
    // takes analytics, and none is memoized here.
    this.fetchRecordingsUseCaseProvider = com.lanvonex.core.component.hub.batch.SeriesRecordingFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider);

    this.deleteRecordingUseCaseProvider = com.lanvonex.core.component.hub.batch.StopSeriesRecordingFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider);

    this.recordProgramUseCaseProvider = com.lanvonex.core.component.hub.batch.RecordingInfoFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider);

    this.cancelRecordingUseCaseProvider = com.lanvonex.core.component.hub.batch.PlaylistDurationFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider, analyticsTrackerProvider);

    // Toaster is built from Context and strings; login, settings, TVOD details, onboarding and the
    // player view use it.
    this.toasterProvider = com.lanvonex.core.provider.ToasterFactory.create(contextProvider, stringProviderProvider);

    this.accountProviderProvider = new Factory<com.lanvonex.core.provider.AccountProvider>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.AccountProvider get() {
        return provide();
      }

      public com.lanvonex.core.provider.AccountProvider provide() {
        // AccountProvider reaches the recording presenter and the fragment injectors of both
        // nested hub components.
        return Preconditions.checkNotNull(appComponent.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // ColorFormatter, from Context and strings, serves the recording presenter, onboarding web
    // view and guide presenter.
    this.colorFormatterProvider = com.lanvonex.core.provider.ColorFormatterFactory.create(contextProvider, stringProviderProvider);

    this.networkMonitorProvider = new Factory<com.lanvonex.core.provider.NetworkMonitor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.NetworkMonitor get() {
        return provide();
      }

      public com.lanvonex.core.provider.NetworkMonitor provide() {
        // NetworkMonitor from getChannelStore() must be assigned before imageUrlsResolverProvider
        // two steps below, which captures it.
        return Preconditions.checkNotNull(appComponent.getChannelStore(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Channel data factory built from the network monitor and settings store; the detail presenter
    // and the player view also read it.
    this.imageUrlsResolverProvider = com.lanvonex.core.channel.ChannelDataFactory_Factory.create(networkMonitorProvider, settingsStoreProvider);

    // Channel cursor mapper combining a Gson provider with the channel data factory just above;
    // the channel repository and several hub and search screens use it.
    this.channelCursorMapperProvider = com.lanvonex.core.provider.ServiceProviderFactory.create(com.lanvonex.core.service.GsonProviderFactory.create(), imageUrlsResolverProvider);

    // Typed ChannelRepository; it reads channels through the content resolver and mapper on the
    // given scheduler, and series, hub, search and recording item presenters depend on it.
    this.epgRepositoryProvider = com.lanvonex.core.channel.ChannelRepository_Factory.create(contentResolverProvider, channelCursorMapperProvider, schedulerProviderProvider);

    this.dialogHelperProvider = new Factory<com.lanvonex.core.provider.DialogHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.DialogHelper get() {
        return provide();
      }

      public com.lanvonex.core.provider.DialogHelper provide() {
        // DialogHelper comes from the parent's getChannelRepository(); most screens that show
        // dialogs take it.
        return Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.programBottomSheetBuilderProvider = new Factory<com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment.Factory>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment.Factory get() {
        return provide();
      }

      public com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment.Factory provide() {
        // Factory for the program bottom sheet, from getProgramBottomSheetBuilder(); only the
        // recording presenter takes it here.
        return Preconditions.checkNotNull(appComponent.getProgramBottomSheetBuilder(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // ZapiServiceStarter needs only Context and is passed to the hub, channel, guide, login and
    // shop wiring.
    this.zapiServiceCreatorProvider = com.lanvonex.core.service.ZapiServiceContextFactory.create(contextProvider);

    this.programRepositoryProvider = new Factory<com.lanvonex.core.component.ads.recordings.LocalRecordingRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.ads.recordings.LocalRecordingRepository get() {
        return provide();
      }

      public com.lanvonex.core.component.ads.recordings.LocalRecordingRepository provide() {
        // LocalRecordingRepository comes from getDetailComponent(); the recording presenter, guide
        // presenter and both nested hub components read it.
        return Preconditions.checkNotNull(appComponent.getDetailComponent(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // RecordingBottomSheetBuilder from the settings store and ProgramHelper, both assigned above;
    // search sources and live recording presenters also use it.
    this.recordingFormatterProvider = RecordingBottomSheetBuilderFactory.create(settingsStoreProvider, programHelperProvider);

    this.observeOnSchedulerProvider = new Factory<com.lanvonex.core.scheduler.ObserveOnScheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.scheduler.ObserveOnScheduler get() {
        return provide();
      }

      public com.lanvonex.core.scheduler.ObserveOnScheduler provide() {
        // ObserveOnScheduler from getWatchlistProvider() pairs with schedulerProviderProvider: one
        // side for work, the other for delivering results.
        return Preconditions.checkNotNull(appComponent.getWatchlistProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Needs twenty-four inputs, which is why the recording, EPG, dialog, bottom sheet and
    // scheduler providers are all wired before this line; a provider assigned later would reach
    // this factory as null.
    this.recordingControllerProvider = com.lanvonex.mobile.components.recording.RecordingsPresenterFactory.create(MembersInjectors.noOp(), recordingStoreProvider, fetchRecordingsUseCaseProvider, deleteRecordingUseCaseProvider, recordProgramUseCaseProvider, cancelRecordingUseCaseProvider, activityFragmentManagerProvider, stringProviderProvider, programHelperProvider, analyticsTrackerProvider, toasterProvider, accountProviderProvider,
        settingsStoreProvider, colorFormatterProvider, epgRepositoryProvider, dialogHelperProvider, programBottomSheetBuilderProvider, zapiServiceCreatorProvider, programRepositoryProvider, recordingFormatterProvider, schedulerProviderProvider, observeOnSchedulerProvider, watchManagerProvider, com.lanvonex.core.service.retrofit.ZapiNoArgFactory.getInstance());

    // PreviewTransitionNamer is built from strings only and shared by the detail presenter and the
    // teaser and marquee item holders.
    this.previewTransitionNamerProvider = com.lanvonex.core.util.RentalHelperFactory.create(stringProviderProvider);

    this.layoutInflaterProvider = new Factory<android.view.LayoutInflater>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public android.view.LayoutInflater get() {
        return provide();
      }

      public android.view.LayoutInflater provide() {
        // LayoutInflater from the parent feeds the detail pager adapter, the marquee adapter and
        // the hub options view factory.
        return Preconditions.checkNotNull(appComponent.getLayoutInflater(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Detail pager adapter built with no post-construction injection; the detail presenter and
    // TVOD details fragment both take it.
    this.detailPagerAdapterProvider = com.lanvonex.core.component.details.DetailsPagerAdapterFactory.create(MembersInjectors.noOp(), stringProviderProvider, layoutInflaterProvider);

    // The validator combines the channel loader, both schedulers and ProgramHelper; the detail
    // presenter and the watch intent factory use it.
    this.watchIntentParamsValidatorProvider = com.lanvonex.core.model.watchintent.WatchIntentParamsValidator_Factory.create(channelLoaderProvider, schedulerProviderProvider, observeOnSchedulerProvider, programHelperProvider);

    this.epgRepository2Provider = new Factory<com.lanvonex.core.epg.EpgRepository2>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.epg.EpgRepository2 get() {
        return provide();
      }

      public com.lanvonex.core.epg.EpgRepository2 provide() {
        // EpgRepository2 from getProgramRepository() reaches detail, channels, channel lists and
        // the player view.
        return Preconditions.checkNotNull(appComponent.getProgramRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Nineteen inputs in fixed order; the image controller and watch intent params factories come
    // from static methods that need nothing from this component.
    this.detailPresenterProvider = com.lanvonex.mobile.components.detail.DetailsPresenterFactory.create(MembersInjectors.noOp(), recordingControllerProvider, recordingListLoaderProvider, settingsStoreProvider, contextProvider, programHelperProvider, stringProviderProvider, analyticsTrackerProvider, dialogHelperProvider, previewTransitionNamerProvider, channelLoaderProvider,
        detailPagerAdapterProvider, imageUrlsResolverProvider, watchIntentParamsValidatorProvider, com.lanvonex.mobile.support.ImageControllerFactoryProvider.provider(), epgRepository2Provider, schedulerProviderProvider, observeOnSchedulerProvider, WatchIntentParamsFactory_Factory.create(), dateFormatterProvider);

    // Like the other fragment injectors here, its arguments open with analytics, broadcast,
    // leak-canary and API-cache providers, in that order.
    this.detailFragmentMembersInjector = com.lanvonex.mobile.components.detail.DetailFragment_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, appConfigProvider, recordingListLoaderProvider, detailPresenterProvider, dialogHelperProvider);

    // Reads the memoized baseFragmentProvider, so carousel adapters from this factory all see the
    // same BaseFragment.
    this.itemAdapterFactoryProvider = com.lanvonex.mobile.adapter.CarouselAdapterFactoryProvider.create(baseFragmentProvider);

    // Also built on the memoized BaseFragment; the hub adapter, marquee adapter, carousel adapter
    // injector and channel list adapter take this factory.
    this.viewHolderFactoryProvider = com.lanvonex.mobile.adapter.viewholder.ViewHolderFactoryFactory.create(baseFragmentProvider);

    // OrientationProvider reads Resources; the marquee adapter and the memoized height calculator
    // rely on it.
    this.orientationProviderProvider = com.lanvonex.core.provider.OrientationProviderFactory.create(resourcesProvider);

    // The adapter factory and image binder read baseFragmentProvider, which is memoized, so images
    // for the whole component go through one loader.
    this.collectionAdapterProvider = com.lanvonex.mobile.adapter.MarqueeAdapterFactory.create(MembersInjectors.noOp(), settingsStoreProvider, layoutInflaterProvider, viewHolderFactoryProvider, orientationProviderProvider);

    this.adsManagerProvider = new Factory<com.google.android.gms.ads.doubleclick.PublisherAdView>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.google.android.gms.ads.doubleclick.PublisherAdView get() {
        return provide();
      }

      public com.google.android.gms.ads.doubleclick.PublisherAdView provide() {
        // PublisherAdView from getAdsLoader() is only reachable through the AdManager built two
        // steps below.
        return Preconditions.checkNotNull(appComponent.getAdsLoader(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DimensionConverter from Context; ads, guide, options dialogs and the player view use it.
    this.screenUtilProvider = com.lanvonex.core.util.DimensionConverterFactory.create(contextProvider);

    // AdManager joins the ad view, resources, dimension converter, analytics and a request builder
    // provider; hub, channels, sponsored ad holders and the player ad presenter take it.
    this.adProviderProvider = com.lanvonex.core.provider.AdManagerFactory.create(adsManagerProvider, resourcesProvider, screenUtilProvider, analyticsTrackerProvider, AdRequestBuilderProviderFactory.create());

    // Hub adapter built from context, carousel and view holder factories, the marquee adapter, ads
    // and teaser tracking.
    this.hubAdapterProvider = com.lanvonex.mobile.adapter.HubAdapterFactory.create(MembersInjectors.noOp(), contextProvider, itemAdapterFactoryProvider, zapiClientProvider, settingsStoreProvider, collectionAdapterProvider, viewHolderFactoryProvider, stringProviderProvider, adProviderProvider,
        com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance());

    // TeaserTrackingProvider.getInstance() is passed directly rather than through a field, as in
    // the other teaser-related injectors.
    this.hubFragmentMembersInjector = com.lanvonex.mobile.fragments.HubFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, zapiClientProvider, hubAdapterProvider, settingsStoreProvider, zapiServiceCreatorProvider, channelCursorMapperProvider, stringProviderProvider, adProviderProvider, com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance());

    this.castWrapperProvider = new Factory<com.lanvonex.core.cast.CastWrapper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.cast.CastWrapper get() {
        return provide();
      }

      public com.lanvonex.core.cast.CastWrapper provide() {
        // CastWrapper from getCastHelper() is read by the stream type resolver, DRM support, the
        // watch intent factory and the player view.
        return Preconditions.checkNotNull(appComponent.getCastHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Resolves stream type with only the cast wrapper as input.
    this.streamTypeResolverProvider = com.lanvonex.core.model.watchintent.StreamTypeResolver_Factory.create(castWrapperProvider);

    // LanguageProvider built from the date format provider; the watch intent factory and player
    // view use it.
    this.languageProviderProvider = com.lanvonex.core.provider.language.LanguageProviderFactory.create(dateFormatProviderProvider);

    this.detailsFragmentFactoryProvider = new Factory<com.lanvonex.core.component.details.DetailsFragmentFactory>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.details.DetailsFragmentFactory get() {
        return provide();
      }

      public com.lanvonex.core.component.details.DetailsFragmentFactory provide() {
        // DetailsFragmentFactory from getDetailModule() is the second input of four of the stream
        // factories that follow.
        return Preconditions.checkNotNull(appComponent.getDetailModule(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Live, recall, timeshift and AVOD stream factories take the same two inputs; the recording
    // playable factory adds dateUtilsProvider, assigned just before it.
    this.liveWatchParamsCreatorProvider = com.lanvonex.core.k.streams.LiveStreamFactoryProvider.create(zapiClientProvider, detailsFragmentFactoryProvider);

    this.dateUtilsProvider = new Factory<DateUtils>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DateUtils get() {
        return provide();
      }

      public DateUtils provide() {
        // DateUtils from getTextUtil() is read only by the recording playable factory.
        return Preconditions.checkNotNull(appComponent.getTextUtil(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.recordingPlayableFactoryProvider = com.lanvonex.core.k.streams.RecordingPlayableFactory_Factory.create(zapiClientProvider, detailsFragmentFactoryProvider, dateUtilsProvider);

    this.recallStreamFactoryProvider = com.lanvonex.core.k.streams.RecallStreamFactoryProvider.create(zapiClientProvider, detailsFragmentFactoryProvider);

    this.timeshiftPlayableFactoryProvider = com.lanvonex.core.k.streams.TimeshiftPlayableFactory_Factory.create(zapiClientProvider, detailsFragmentFactoryProvider);

    this.avodStreamFactoryProvider = com.lanvonex.core.k.streams.AvodStreamFactoryProvider.create(zapiClientProvider, detailsFragmentFactoryProvider);

    // The rental and trailer stream factories swap detailsFragmentFactoryProvider for the settings
    // store; the rental one also takes the broadcast helper.
    this.previewWatchParamsCreatorProvider = com.lanvonex.core.k.streams.TvodRentalFactoryProvider.create(zapiClientProvider, settingsStoreProvider, broadcastHelperProvider);

    this.trailerWatchParamsCreatorProvider = com.lanvonex.core.k.streams.TvodTrailerFactoryProvider.create(zapiClientProvider, settingsStoreProvider);

    // DRM capabilities combine the cast wrapper with a DrmCapabilitiesProvider from a static
    // factory.
    this.drmSupportProvider = com.lanvonex.core.system.drm.WatchRequestCapabilitiesProviderFactory.create(castWrapperProvider, com.lanvonex.core.system.drm.DrmCapabilitiesProviderFactory.create());

    // Seventeen inputs, including all seven stream factories and DRM support built above;
    // reordering those assignments after this line would leave the watch intent factory holding
    // null providers.
    this.watchIntentFactoryProvider = com.lanvonex.core.model.watchintent.WatchIntentFactory_Factory.create(channelLoaderProvider, networkMonitorProvider, castWrapperProvider, streamTypeResolverProvider, watchIntentParamsValidatorProvider, serviceFactoryProvider, programHelperProvider, languageProviderProvider, liveWatchParamsCreatorProvider, recordingPlayableFactoryProvider, recallStreamFactoryProvider, timeshiftPlayableFactoryProvider, avodStreamFactoryProvider, previewWatchParamsCreatorProvider, trailerWatchParamsCreatorProvider, drmSupportProvider, availabilityResolverProvider);

    // The player host presenter takes the watch manager, watch intent factory and both schedulers.
    this.playerHostPresenterProvider = com.lanvonex.core.player.PlayerHostPresenterFactory.create(MembersInjectors.noOp(), watchManagerProvider, watchIntentFactoryProvider, schedulerProviderProvider, observeOnSchedulerProvider);

    // MobilePlayerFragment injector; it and the player view both reach the watch intent factory.
    this.watchFragmentMembersInjector = com.lanvonex.mobile.fragments.MobilePlayerFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, dialogHelperProvider, playerHostPresenterProvider, watchManagerProvider, appPreferencesProvider);

    // ChannelGridAdapter has no inputs; the live preview fragment is its only consumer.
    this.livePreviewAdapterProvider = com.lanvonex.mobile.adapter.ChannelGridAdapter_Factory.create(MembersInjectors.noOp());

    this.livePreviewPresenterProvider = com.lanvonex.mobile.components.livepreview.LivePreviewPresenter_Factory.create(MembersInjectors.noOp(), channelLoaderProvider, settingsStoreProvider);

    this.livePreviewFragmentMembersInjector = com.lanvonex.mobile.components.livepreview.LivePreviewFragment_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, livePreviewAdapterProvider, livePreviewPresenterProvider);

    // WishlistStore, from Context, is not memoized here; the TVOD details presenter and fragment
    // each obtain theirs through separate get() calls.
    this.wishlistStoreProvider = com.lanvonex.mobile.wishlist.WishlistStore_Factory.create(contextProvider);

    this.tvodDetailsPresenterProvider = com.lanvonex.mobile.components.tvod.TvodDetailsPresenter_Factory.create(zapiClientProvider, wishlistStoreProvider, toasterProvider, stringProviderProvider);

    this.androidVersionProvider = new Factory<com.lanvonex.core.provider.AndroidVersion>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.AndroidVersion get() {
        return provide();
      }

      public com.lanvonex.core.provider.AndroidVersion provide() {
        // AndroidVersion comes from the parent's getUserProvider(); view holders, guide, channel
        // lists and the player view read it.
        return Preconditions.checkNotNull(appComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // TvodFilmHelper built from strings; TVOD holders and the TVOD search source use it.
    this.currencyFormatterProvider = com.lanvonex.core.util.TvodFilmHelperFactory.create(stringProviderProvider);

    this.tvodDetailsFragmentMembersInjector = com.lanvonex.mobile.components.tvod.TvodDetailsFragment_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, appConfigProvider, tvodDetailsPresenterProvider, settingsStoreProvider, stringProviderProvider, androidVersionProvider, currencyFormatterProvider, wishlistStoreProvider, detailPagerAdapterProvider);

    this.drillDownFragmentMembersInjector = com.lanvonex.mobile.fragments.DrillDownFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, itemAdapterFactoryProvider, zapiClientProvider, settingsStoreProvider, channelCursorMapperProvider, com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance());

    // ProgramBottomSheetDialogFragment provider from the ProgramBottomSheetModule; not memoized,
    // so the teaser view holder can get a fresh dialog each time.
    this.programBottomSheetDialogFragmentProvider = com.lanvonex.core.di.component.ProgramBottomSheetFactory.create(builder.appModule);

    // Teaser view holders take eleven providers, including the dialog provider above and the
    // memoized activity FragmentManager.
    this.teaserViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.TeaserViewHolderMembersInjector.create(settingsStoreProvider, recordingControllerProvider, programHelperProvider, dateFormatterProvider, stringProviderProvider, networkMonitorProvider, androidVersionProvider, previewTransitionNamerProvider, com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance(), programBottomSheetDialogFragmentProvider,
        activityFragmentManagerProvider);

    this.pipControllerProvider = new Factory<com.lanvonex.core.provider.PipController>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.PipController get() {
        return provide();
      }

      public com.lanvonex.core.provider.PipController provide() {
        // PipController from getPlaybackProvider2() feeds settings, the player presenter and the
        // player view.
        return Preconditions.checkNotNull(appComponent.getPlaybackProvider2(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Consent repository built on the ZapiService2 provider; the settings presenter reads it.
    this.consentRepositoryProvider = com.lanvonex.core.component.consent.ConsentRepositoryFactory.create(serviceFactoryProvider);

    this.settingsPresenterProvider = com.lanvonex.mobile.components.settings.SettingsPresenter_Factory.create(MembersInjectors.noOp(), appPreferencesProvider, zapiClientProvider, leakCanaryHelperProvider, pipControllerProvider, appConfigProvider, stringProviderProvider, consentRepositoryProvider, schedulerProviderProvider, observeOnSchedulerProvider);

    // VersionProvider built from an AmazonQuirksDetector supplied by a static factory.
    this.versionProviderProvider = com.lanvonex.core.provider.VersionProviderFactory.create(com.lanvonex.core.provider.AmazonQuirksDetectorFactory.create());

    this.pushNotificationManagerProvider = com.lanvonex.core.provider.PushNotificationManagerFactory.create(contextProvider, stringProviderProvider, appConfigProvider);

    // The settings fragment takes fifteen providers; the last is a Gson provider created inline.
    this.settingsFragmentMembersInjector = com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, appConfigProvider, appPreferencesProvider, settingsStoreProvider, zapiClientProvider, settingsPresenterProvider, stringProviderProvider, dialogHelperProvider, versionProviderProvider, pushNotificationManagerProvider, toasterProvider,
        com.lanvonex.core.service.GsonProviderFactory.create());
  }

  /**
   * Runs after initialize, so every field set there is already non-null here.
   */
  private void initializeMore(final Builder builder) {
    // Channels fragment injector; every provider it names was assigned in initialize.
    this.channelsFragmentMembersInjector = com.lanvonex.mobile.components.channel.ChannelsFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, appPreferencesProvider, settingsStoreProvider, zapiServiceCreatorProvider, dateFormatProviderProvider, networkMonitorProvider, epgRepository2Provider, adProviderProvider, schedulerProviderProvider, observeOnSchedulerProvider, stringProviderProvider);

    this.tvodTeaserViewHolderMembersInjector = com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder_MembersInjector.create(settingsStoreProvider, stringProviderProvider, androidVersionProvider, currencyFormatterProvider);

    // Sponsored ad holders take the dimension converter, AdManager and Context.
    this.sponsoredAdViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolderMembersInjector.create(screenUtilProvider, adProviderProvider, contextProvider);

    // Marquee item holders share the recording presenter, dialog helper and channel loader with
    // other screens.
    this.marqueeItemViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolderMembersInjector.create(recordingControllerProvider, programHelperProvider, dateFormatterProvider, networkMonitorProvider, androidVersionProvider, dialogHelperProvider, previewTransitionNamerProvider, resourcesProvider, channelLoaderProvider, com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance());

    this.providerViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.ProviderViewHolderMembersInjector.create(settingsStoreProvider, stringProviderProvider, androidVersionProvider);

    // Memoized, so all marquee view holders share one height calculator built from Resources and
    // orientation.
    this.marqueeHeightCalculatorProvider = DoubleCheck.provider(com.lanvonex.mobile.support.MarqueeHeightCalculatorProvider.of(resourcesProvider, orientationProviderProvider));

    this.marqueeViewHolderMembersInjector = com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolderMembersInjector.create(marqueeHeightCalculatorProvider, contextProvider);

    // Injector used by inject(CarouselAdapter); it reads the view holder factory built on the
    // memoized BaseFragment.
    this.teaserCollectionAdapterMembersInjector = com.lanvonex.mobile.adapter.CarouselAdapter_MembersInjector.create(settingsStoreProvider, zapiClientProvider, viewHolderFactoryProvider, com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance());

    this.accountFragmentMembersInjector = com.lanvonex.mobile.fragments.AccountFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, appConfigProvider, zapiClientProvider, schedulerProviderProvider, observeOnSchedulerProvider, settingsStoreProvider, dialogHelperProvider);

    this.packageNameProviderProvider = com.lanvonex.core.provider.PackageNameProviderFactory.create(contextProvider);

    this.intentProviderProvider = com.lanvonex.core.provider.IntentProviderFactory.create(UriBuilderProviderFactory.create());

    // ConfigValueProvider combines the app config with the settings store; only the help presenter
    // takes it.
    this.configValueProviderProvider = com.lanvonex.core.provider.ConfigValueProviderFactory.create(appConfigProvider, settingsStoreProvider);

    this.storeUrlCheckerProvider = com.lanvonex.core.provider.StoreUrlCheckerFactory.create(appConfigProvider);

    // Help presenter, held in a raw Provider; its twelve inputs include a fresh UriBuilder
    // provider from a static factory.
    this.helpPresenterProvider = com.lanvonex.mobile.components.help.HelpPresenterFactory.create(MembersInjectors.noOp(), appConfigProvider, stringProviderProvider, analyticsTrackerProvider, settingsStoreProvider, appPreferencesProvider, packageNameProviderProvider, networkMonitorProvider, intentProviderProvider, configValueProviderProvider, UriBuilderProviderFactory.create(),
        storeUrlCheckerProvider);

    this.helpFragmentMembersInjector = com.lanvonex.mobile.components.help.HelpFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, appConfigProvider, helpPresenterProvider);

    this.tvodFragmentMembersInjector = com.lanvonex.mobile.fragments.TvodFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, zapiClientProvider, settingsStoreProvider, dateFormatProviderProvider, dialogHelperProvider);

    this.tvodMyRentalsFragmentMembersInjector = com.lanvonex.mobile.fragments.TvodMyRentalsFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, itemAdapterFactoryProvider);

    // Memoized child FragmentManager from the FragmentModule, distinct from
    // activityFragmentManagerProvider.
    this.fragmentManagerProvider = DoubleCheck.provider(ChildFragmentManagerFactory.create(builder.coreModule));

    // TabPagerAdapter uses the child FragmentManager; recordings, guide tab and live preview page
    // fragments all take this provider.
    this.channelPagerAdapterProvider = com.lanvonex.mobile.components.common.tabs.TabPagerAdapter_Factory.create(MembersInjectors.noOp(), stringProviderProvider, fragmentManagerProvider, dateFormatProviderProvider);

    // Recordings presenter reads the memoized RecordingListLoader, so it sees the same loader as
    // the list fragment.
    this.recordingsPresenterProvider = com.lanvonex.mobile.components.recording.RecordingsPresenter_Factory.create(MembersInjectors.noOp(), recordingListLoaderProvider, stringProviderProvider, settingsStoreProvider, appPreferencesProvider, zapiClientProvider);

    this.recordingsFragmentMembersInjector = com.lanvonex.mobile.components.recording.RecordingsFragment_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, channelPagerAdapterProvider, recordingsPresenterProvider);

    // Raw provider for channel item presenters; each channel view holder injection asks it for
    // one.
    this.channelItemPresenterProvider = com.lanvonex.mobile.components.channel.list.ChannelItemPresenter_Factory.create(MembersInjectors.noOp(), networkMonitorProvider, stringProviderProvider, recordingControllerProvider, programHelperProvider);

    this.channelViewHolderMembersInjector = com.lanvonex.mobile.components.channel.list.ChannelViewHolder_MembersInjector.create(channelItemPresenterProvider);

    // The onboarding injector also takes a login presenter provider built by a static factory, not
    // the SSO login presenter defined below.
    this.onboardingFragmentMembersInjector = com.lanvonex.mobile.components.login.OnboardingFragmentInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, settingsStoreProvider, zapiClientProvider, com.lanvonex.core.service.retrofit.ZapiNoArgFactory.getInstance(),
        schedulerProviderProvider, observeOnSchedulerProvider, networkMonitorProvider, appConfigProvider, dialogHelperProvider, toasterProvider, com.lanvonex.mobile.components.login.LoginPresenterFactory.create());

    this.applicationProvider = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return provide();
      }

      public Application provide() {
        // Application from the parent, used only by the billing manager.
        return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // CatalogPrefs built from Context; billing and the shop presenter read it.
    this.deviceSettingsProvider = com.lanvonex.core.legal.CatalogPrefsFactory.create(contextProvider);

    this.googleApiAvailabilityProvider = new Factory<GoogleApiAvailability>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GoogleApiAvailability get() {
        return provide();
      }

      public GoogleApiAvailability provide() {
        // GoogleApiAvailability from the parent backs the play services checker below.
        return Preconditions.checkNotNull(appComponent.getPlayServicesAvailability(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Play services checker built from Context and GoogleApiAvailability; billing and SSO login
    // take it.
    this.playServicesProviderProvider = com.lanvonex.core.provider.PlayServicesCheckerFactory.create(contextProvider, googleApiAvailabilityProvider);

    // applicationProvider is passed as a raw Provider, so its element type is not checked at this
    // call.
    this.billingManagerProvider = com.lanvonex.core.billing.BillingManager_Factory.create((Provider) applicationProvider, deviceSettingsProvider, appConfigProvider, playServicesProviderProvider);

    // DeepLinkHandler combines strings, the session service and app config; shop and guide
    // presenters use it.
    this.deepLinkHandlerProvider = com.lanvonex.core.deeplink.DeepLinkHandlerFactory.create(stringProviderProvider, zapiClientProvider, appConfigProvider);

    this.cookieHelperProvider = new Factory<com.lanvonex.core.provider.CookieHelper>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.provider.CookieHelper get() {
        return provide();
      }

      public com.lanvonex.core.provider.CookieHelper provide() {
        // CookieHelper comes from getAppConfig2(); the shop presenter and shop fragment read it.
        return Preconditions.checkNotNull(appComponent.getAppConfig2(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.connectivityUtilProvider = new Factory<com.lanvonex.core.util.SubscriptionPurchaser>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.util.SubscriptionPurchaser get() {
        return provide();
      }

      public com.lanvonex.core.util.SubscriptionPurchaser provide() {
        return Preconditions.checkNotNull(appComponent.getSubscriptionPurchaser(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The shop presenter needs billing, deep links, cookies and purchaser, all assigned above in
    // this method.
    this.subscriptionPresenterProvider = com.lanvonex.mobile.components.shop.PresenterFactory.create(MembersInjectors.noOp(), stringProviderProvider, billingManagerProvider, appConfigProvider, settingsStoreProvider, UriBuilderProviderFactory.create(), deepLinkHandlerProvider, cookieHelperProvider, zapiClientProvider, connectivityUtilProvider, deviceSettingsProvider, zapiServiceCreatorProvider,
        analyticsTrackerProvider, schedulerProviderProvider, observeOnSchedulerProvider);

    this.googleApiProvider = new Factory<com.google.android.gms.common.api.GoogleApiClient>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.android.gms.common.api.GoogleApiClient get() {
        return provide();
      }

      public com.google.android.gms.common.api.GoogleApiClient provide() {
        // No null check, so a null GoogleApiClient from the parent reaches the login presenter;
        // the Amazon and Facebook login providers below behave the same way.
        return appComponent.getGoogleApiClient();
      }
    };

    this.amazonAuthorizationManagerProvider = new Factory<AmazonAuthorizationManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AmazonAuthorizationManager get() {
        return provide();
      }

      public AmazonAuthorizationManager provide() {
        return appComponent.getAmazonAuth();
      }
    };

    this.facebookLoginProvider = new Factory<com.facebook.login.LoginManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.facebook.login.LoginManager get() {
        return provide();
      }

      public com.facebook.login.LoginManager provide() {
        return appComponent.getFacebookLogin();
      }
    };

    this.googleSignInProvider = new Factory<com.google.android.gms.auth.api.signin.GoogleSignInApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.android.gms.auth.api.signin.GoogleSignInApi get() {
        return provide();
      }

      public com.google.android.gms.auth.api.signin.GoogleSignInApi provide() {
        // GoogleSignInApi, unlike the three providers above, is checked and throws on null.
        return Preconditions.checkNotNull(appComponent.getGoogleSignInClient(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // SSO login presenter joins the Google, Amazon and Facebook providers with session, network,
    // app config and play services inputs.
    this.loginPresenterProvider = com.lanvonex.core.component.login.SsoLoginPresenterFactory.create(MembersInjectors.noOp(), googleApiProvider, amazonAuthorizationManagerProvider, ssoLogoutHelperProvider, appPreferencesProvider, stringProviderProvider, settingsStoreProvider, zapiClientProvider, networkMonitorProvider, facebookClientProvider, facebookLoginProvider, googleSignInProvider, appConfigProvider,
        playServicesProviderProvider, AccountInfoStoreFactory.create());

    // Onboarding web view takes both the shop presenter and the SSO login presenter.
    this.onboardingWebviewFragmentMembersInjector = com.lanvonex.mobile.components.login.OnboardingWebviewFragmentInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, toasterProvider, colorFormatterProvider, subscriptionPresenterProvider, loginPresenterProvider, dialogHelperProvider);

    // The login state view is built from the SSO login presenter, strings, Context and toaster.
    this.baseLoginStateViewProvider = com.lanvonex.core.component.login.BaseLoginStateViewFactory.create(MembersInjectors.noOp(), loginPresenterProvider, stringProviderProvider, contextProvider, toasterProvider);

    this.loginOptionsPresenterProvider = com.lanvonex.core.component.login.LoginPresenterProvider.create(MembersInjectors.noOp(), stringProviderProvider);

    this.forgotPasswordPresenterProvider = com.lanvonex.core.component.login.ForgotPasswordPresenter_Factory.create(MembersInjectors.noOp(), stringProviderProvider, networkMonitorProvider, zapiClientProvider);

    // The forgot-password view needs its presenter, assigned on the line above it.
    this.baseForgotPasswordStateViewProvider = com.lanvonex.core.component.login.BaseForgotPasswordStateView_Factory.create(MembersInjectors.noOp(), forgotPasswordPresenterProvider, stringProviderProvider);

    this.facebookGraphRequestFactoryProvider = new Factory<com.lanvonex.core.component.login.FacebookGraphRequestFactory>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.component.login.FacebookGraphRequestFactory get() {
        return provide();
      }

      public com.lanvonex.core.component.login.FacebookGraphRequestFactory provide() {
        return Preconditions.checkNotNull(appComponent.getLoginComponent(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Register presenter takes the Facebook graph request factory, assigned just above.
    this.registerPresenterProvider = com.lanvonex.mobile.components.login.RegisterPresenterFactory2.create(MembersInjectors.noOp(), stringProviderProvider, settingsStoreProvider, dateFormatterProvider, analyticsTrackerProvider, networkMonitorProvider, zapiClientProvider, facebookGraphRequestFactoryProvider);

    this.countryAdapterProvider = com.lanvonex.mobile.adapter.GenderSpinnerAdapter_Factory.create(MembersInjectors.noOp(), contextProvider);

    // Register state view pairs the register presenter with the gender spinner adapter from the
    // previous line.
    this.registerStateViewProvider = com.lanvonex.mobile.components.login.RegisterStateViewFactory.create(MembersInjectors.noOp(), registerPresenterProvider, stringProviderProvider, countryAdapterProvider);

    // Combines the login, login options, forgot-password and register views, so all four must be
    // wired first.
    this.loginStatesPresenterProvider = com.lanvonex.mobile.components.login.RegisterPresenterFactory.create(MembersInjectors.noOp(), stringProviderProvider, baseLoginStateViewProvider, loginOptionsPresenterProvider, baseForgotPasswordStateViewProvider, registerStateViewProvider, dialogHelperProvider, appConfigProvider);

    this.loginFragmentMembersInjector = com.lanvonex.mobile.components.login.LoginFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, loginStatesPresenterProvider, stringProviderProvider, zapiServiceCreatorProvider);

    // GuideTabPresenter is built with no inputs.
    this.guideDayFormatterProvider = com.lanvonex.mobile.components.guide.GuideTabPresenterFactory.create(MembersInjectors.noOp());

    // Guide tab and live preview page injectors share the child-manager TabPagerAdapter.
    this.guideTabFragmentMembersInjector = com.lanvonex.mobile.components.guide.GuideTabFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, channelPagerAdapterProvider, appPreferencesProvider, guideDayFormatterProvider);

    this.livePreviewTabFragmentMembersInjector = com.lanvonex.mobile.components.livepreview.LivePreviewPage_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, channelPagerAdapterProvider, appPreferencesProvider);

    this.adapterControllerProvider = com.lanvonex.core.component.recycler.adapter.AdapterControllerFactory.create(MembersInjectors.noOp());

    // DeviceRouteAdapter wraps the AdapterController provider from the line above.
    this.deviceRouteAdapterProvider = com.lanvonex.core.component.recycler.adapter.DelegateAdapterFactory.create(MembersInjectors.noOp(), adapterControllerProvider);

    // Recording item presenter shares the recording presenter, channel repository and date
    // formatter with other screens.
    this.recordingItemPresenterProvider = com.lanvonex.mobile.components.recording.list.RecordingItemPresenter_Factory.create(MembersInjectors.noOp(), recordingControllerProvider, networkMonitorProvider, settingsStoreProvider, stringProviderProvider, programHelperProvider, dialogHelperProvider, observeOnSchedulerProvider, epgRepositoryProvider, dateFormatterProvider);

    // Each recording view holder gets Context and an item presenter.
    this.recordingViewHolderProvider = com.lanvonex.mobile.components.recording.list.RecordingViewHolder_Factory.create(MembersInjectors.noOp(), contextProvider, recordingItemPresenterProvider);

    // Wraps the view holder provider so the list fragment can create holders on demand.
    this.recordingViewHolderProviderProvider = com.lanvonex.mobile.components.recording.list.RecordingViewHolderProvider_Factory.create(MembersInjectors.noOp(), recordingViewHolderProvider);

    this.dividerFactoryProvider = com.lanvonex.core.views.recyclerview.DividerDecorationFactory.create(MembersInjectors.noOp(), contextProvider);

    // The recordings list fragment takes the memoized RecordingListLoader plus the adapter, holder
    // provider and divider just built.
    this.recordingsListFragmentMembersInjector = com.lanvonex.mobile.components.recording.list.RecordingsListFragment_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, zapiClientProvider, settingsStoreProvider, networkMonitorProvider, recordingListLoaderProvider, deviceRouteAdapterProvider, recordingViewHolderProviderProvider, dividerFactoryProvider);

    // ExpiryTimer is driven by a clock from ClockFactory.
    this.guideTimelineProvider = com.lanvonex.mobile.components.guide.ExpiryTimerFactory.create(ClockFactory.create());

    // Guide presenter takes twenty inputs, among them the deep link handler, recording list loader
    // and expiry timer built above.
    this.guidePresenterProvider = com.lanvonex.mobile.components.guide.GuideManagerFactory.create(MembersInjectors.noOp(), settingsStoreProvider, resourcesProvider, zapiClientProvider, channelLoaderProvider, screenUtilProvider, programHelperProvider, zapiServiceCreatorProvider,
        com.lanvonex.core.service.GsonProviderFactory.create(), channelCursorMapperProvider, UriBuilderProviderFactory.create(), recordingListLoaderProvider, deepLinkHandlerProvider, colorFormatterProvider, guideTimelineProvider, recordingFormatterProvider, dateFormatProviderProvider, programRepositoryProvider, schedulerProviderProvider, observeOnSchedulerProvider);

    // GuideFragment and GuideFavoritesFragment take the same presenter provider; since it is not
    // memoized, each injection obtains its own presenter.
    this.guideFragmentMembersInjector = com.lanvonex.mobile.components.guide.GuideFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, guidePresenterProvider, androidVersionProvider);

    this.guideFavoritesFragmentMembersInjector = com.lanvonex.mobile.components.guide.GuideFavoritesFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, guidePresenterProvider, androidVersionProvider);

    this.channelListAdapterProvider = com.lanvonex.mobile.components.channel.list.ChannelListAdapter_Factory.create(MembersInjectors.noOp(), viewHolderFactoryProvider, zapiServiceCreatorProvider, stringProviderProvider);

    // Channel favorite and channel detail injectors take identical argument lists, sharing the
    // channel list adapter provider.
    this.channelFavoriteFragmentMembersInjector = com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, channelListAdapterProvider, channelLoaderProvider, networkMonitorProvider, zapiServiceCreatorProvider, epgRepository2Provider, androidVersionProvider, dialogHelperProvider, recordingListLoaderProvider, schedulerProviderProvider, observeOnSchedulerProvider);

    this.channelListFragmentMembersInjector = com.lanvonex.mobile.components.channel.list.ChannelDetailFragment_MembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, channelListAdapterProvider, channelLoaderProvider, networkMonitorProvider, zapiServiceCreatorProvider, epgRepository2Provider, androidVersionProvider, dialogHelperProvider, recordingListLoaderProvider, schedulerProviderProvider, observeOnSchedulerProvider);

    this.subscriptionFragmentMembersInjector = com.lanvonex.mobile.components.shop.ShopFragmentInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, subscriptionPresenterProvider, dialogHelperProvider, cookieHelperProvider);

    // Local channel search reads channels through the content resolver and cursor mapper.
    this.localChannelSearchSourceProvider = com.lanvonex.core.search2.ChannelSearchResultFactory.create(contentResolverProvider, channelCursorMapperProvider);

    this.searchServiceProvider = new Factory<com.lanvonex.core.service.ZapiClient>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.service.ZapiClient get() {
        return provide();
      }

      public com.lanvonex.core.service.ZapiClient provide() {
        // ZapiClient from getSyncService() backs the TVOD, AVOD and remote show search sources.
        return Preconditions.checkNotNull(appComponent.getSyncService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Typed TvodSearchRepository; it also takes the TVOD film helper for formatting.
    this.programSearchSourceProvider = com.lanvonex.core.search.factory.SearchPresenterFactory.create(searchServiceProvider, settingsStoreProvider, appConfigProvider, currencyFormatterProvider);

    this.tvodSearchSourceProvider = com.lanvonex.core.search.avod.AvodSearchRepositoryFactory.create(searchServiceProvider, settingsStoreProvider, appConfigProvider);

    this.powerDetailsRepositoryProvider = new Factory<com.lanvonex.core.epg.PowerDetailsRepository>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.epg.PowerDetailsRepository get() {
        return provide();
      }

      public com.lanvonex.core.epg.PowerDetailsRepository provide() {
        // PowerDetailsRepository from getServiceConfig() feeds the three remote show search
        // sources.
        return Preconditions.checkNotNull(appComponent.getServiceConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The three ShowSearchRepository providers differ only by factory, taking the same seven
    // inputs; their order in the SearchManagerFactory call below decides which one fills which
    // slot.
    this.liveRemoteSearchSourceProvider = EpgPresenterFactory.create(builder.coreModule, searchServiceProvider, powerDetailsRepositoryProvider, epgRepositoryProvider, settingsStoreProvider, recordingFormatterProvider, recordingStoreProvider);

    this.replayRemoteSearchSourceProvider = ListPresenterFactory.create(builder.coreModule, searchServiceProvider, powerDetailsRepositoryProvider, epgRepositoryProvider, settingsStoreProvider, recordingFormatterProvider, recordingStoreProvider);

    this.upcomingRemoteSearchSourceProvider = RecordingsPresenterFactory.create(builder.coreModule, searchServiceProvider, powerDetailsRepositoryProvider, epgRepositoryProvider, settingsStoreProvider, recordingFormatterProvider, recordingStoreProvider);

    // Memoized, so the recording search source is built once per component.
    this.recordingSearchSourceProvider = DoubleCheck.provider(RecordingSearchRepositoryFactory.create(recordingStoreProvider, settingsStoreProvider, epgRepositoryProvider));

    // Argument order is upcoming, live, replay for the three same-typed sources; changing that
    // order would still compile but feed each slot the wrong results.
    this.searchRepositoryProvider = com.lanvonex.core.search.SearchManagerFactory.create(localChannelSearchSourceProvider, programSearchSourceProvider, tvodSearchSourceProvider, upcomingRemoteSearchSourceProvider, liveRemoteSearchSourceProvider, replayRemoteSearchSourceProvider, recordingSearchSourceProvider, schedulerProviderProvider, observeOnSchedulerProvider);

    // Search presenter reads only the search manager.
    this.searchUseCaseProvider = com.lanvonex.core.search.SearchPresenter_Factory.create(searchRepositoryProvider);

    // Search results adapter takes Context, date formats, ProgramHelper and strings.
    this.searchResultsListAdapterProvider = com.lanvonex.mobile.search.SearchResultsListAdapterFactory.create(MembersInjectors.noOp(), contextProvider, dateFormatProviderProvider, programHelperProvider, stringProviderProvider);

    this.searchFragmentMembersInjector = com.lanvonex.mobile.search.SearchMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, searchUseCaseProvider, dateFormatProviderProvider, appConfigProvider, dialogHelperProvider, searchResultsListAdapterProvider);

    this.playbackStateProvider = new Factory<com.lanvonex.core.player.PlaybackControls>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.core.player.PlaybackControls get() {
        return provide();
      }

      public com.lanvonex.core.player.PlaybackControls provide() {
        // PlaybackControls come from getUserSettings(); only the player view reads them.
        return Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Watch view presenter takes the watch manager and a DelayedRunner provider from a static
    // factory.
    this.streamInfoPresenterProvider = com.lanvonex.core.views.WatchViewPresenterFactory.create(MembersInjectors.noOp(), watchManagerProvider, com.lanvonex.core.util.DelayedRunnerFactory.createProvider());

    this.castSessionManagerProvider = new Factory<com.lanvonex.mobile.cast.CastManager>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.cast.CastManager get() {
        return provide();
      }

      public com.lanvonex.mobile.cast.CastManager provide() {
        // CastManager from the parent reaches the easycast onboarding controller, player ad
        // presenter and player view.
        return Preconditions.checkNotNull(appComponent.getCastManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.castMediaLoaderProvider = new Factory<com.lanvonex.mobile.cast.CastSessionState>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.cast.CastSessionState get() {
        return provide();
      }

      public com.lanvonex.mobile.cast.CastSessionState provide() {
        return Preconditions.checkNotNull(appComponent.getCastConnector(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.previewPlayerManagerProvider = new Factory<com.lanvonex.mobile.components.previewplayer.PreviewPresenterView>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.components.previewplayer.PreviewPresenterView get() {
        return provide();
      }

      public com.lanvonex.mobile.components.previewplayer.PreviewPresenterView provide() {
        return Preconditions.checkNotNull(appComponent.getPreviewPlayer(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Easycast onboarding controller combines a full onboarding provider, cast manager, activity
    // FragmentManager, delayed runner, preferences, strings and app config.
    this.easyCastOnboardingPresenterProvider = com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingControllerFactory.create(com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingProvider_Factory.create(),
        castSessionManagerProvider, activityFragmentManagerProvider, com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), appPreferencesProvider, stringProviderProvider, appConfigProvider);

    // Player presenter built from ProgramHelper, strings and PipController.
    this.playerPresenterProvider = com.lanvonex.core.component.player.PlayerPresenterProvider.create(programHelperProvider, stringProviderProvider, pipControllerProvider);

    this.easyCastControllerProvider = new Factory<com.lanvonex.mobile.components.easycast.RemotePlaybackController>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.components.easycast.RemotePlaybackController get() {
        return provide();
      }

      public com.lanvonex.mobile.components.easycast.RemotePlaybackController provide() {
        return Preconditions.checkNotNull(appComponent.getEasyCastOnboardingComponent(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.dataSourceSwitcherProvider = new Factory<com.lanvonex.mobile.views.zapping.DataSourceSwitcher>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.views.zapping.DataSourceSwitcher get() {
        return provide();
      }

      public com.lanvonex.mobile.views.zapping.DataSourceSwitcher provide() {
        // DataSourceSwitcher and PlayerViewStateBuilder both come from the parent and go only to
        // the player view.
        return Preconditions.checkNotNull(appComponent.getZappingView(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.playerViewStateBuilderProvider = new Factory<com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder>() {
      private final com.lanvonex.core.di.MobileComponent appComponent = builder.appComponent;

      @Override
      public com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder get() {
        return provide();
      }

      public com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder provide() {
        return Preconditions.checkNotNull(appComponent.getZappingHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Ads data source sits on ZapiService2; the repository below wraps it and the ad presenter
    // wraps the repository.
    this.adsDataSourceProvider = com.lanvonex.core.component.ads.recordings.AdsDataSource_Factory.create(serviceFactoryProvider);

    this.adsRepositoryProvider = com.lanvonex.core.component.ads.recordings.AdsRepository_Factory.create(adsDataSourceProvider);

    // Player ad presenter takes the ad repository, watch manager, AdManager, dimension converter
    // and cast manager.
    this.castPresenterProvider = com.lanvonex.core.player.ads.PlayerAdPresenterFactory.create(MembersInjectors.noOp(), resourcesProvider, adsRepositoryProvider, watchManagerProvider, settingsStoreProvider, adProviderProvider, schedulerProviderProvider, observeOnSchedulerProvider, screenUtilProvider, castSessionManagerProvider);

    // Must stay last among the player wiring: it reads the cast, easycast, watch intent, ad
    // presenter and recording providers built above.
    this.mobilePlayerViewMembersInjector = com.lanvonex.mobile.views.MobilePlayerView_MembersInjector.create(epgRepository2Provider, playbackStateProvider, programHelperProvider, com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), schedulerProviderProvider, observeOnSchedulerProvider, streamInfoPresenterProvider, settingsStoreProvider, appPreferencesProvider, castManagerProvider, easyCastManagerProvider, screenUtilProvider, analyticsTrackerProvider, networkMonitorProvider, stringProviderProvider, channelLoaderProvider, dialogHelperProvider, toasterProvider,
        castSessionManagerProvider, castMediaLoaderProvider, previewPlayerManagerProvider, castWrapperProvider, easyCastOnboardingPresenterProvider, playerPresenterProvider, com.lanvonex.core.component.player.StreamInfoViewStateFactoryProvider.create(), easyCastControllerProvider, dataSourceSwitcherProvider, playerViewStateBuilderProvider, imageUrlsResolverProvider, castPresenterProvider, watchIntentFactoryProvider, appConfigProvider, languageProviderProvider, androidVersionProvider, pipControllerProvider, recordingControllerProvider);

    // Needs only the four base fragment providers.
    this.hubTabsFragmentMembersInjector = com.lanvonex.mobile.components.hub.HubListMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider);
  }

  /**
   * Fills the fragment's fields from the providers at call time; non-memoized providers return
   * values obtained during this call.
   */
  @Override
  public void inject(DetailFragment fragment) {
    detailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HubFragment fragment) {
    hubFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses watchFragmentMembersInjector, the injector wired for MobilePlayerFragment.
   */
  @Override
  public void inject(com.lanvonex.mobile.fragments.MobilePlayerFragment fragment) {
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
   * Called once per holder; each call asks non-memoized providers, such as the dialog fragment
   * provider, for fresh values.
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

  /**
   * Carousel adapters get the settings store, session service, view holder factory and teaser
   * tracking.
   */
  @Override
  public void inject(com.lanvonex.mobile.adapter.CarouselAdapter adapter) {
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

  /**
   * Live preview pages share the TabPagerAdapter wiring with guide tab fragments.
   */
  @Override
  public void inject(com.lanvonex.mobile.components.livepreview.LivePreviewPage fragment) {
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
  public void inject(com.lanvonex.mobile.components.channel.list.ChannelDetailFragment fragment) {
    channelListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.components.shop.ShopFragment fragment) {
    subscriptionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.lanvonex.mobile.search.SearchResultsFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  /**
   * Injects the player view with the largest provider set in this component.
   */
  @Override
  public void inject(MobilePlayerView view) {
    mobilePlayerViewMembersInjector.injectMembers(view);
  }

  /**
   * RecordingsUpsellFragment is filled through hubTabsFragmentMembersInjector.
   */
  @Override
  public void inject(com.lanvonex.mobile.components.hub.RecordingsUpsellFragment fragment) {
    hubTabsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Returns a new nested component on each call; memoized providers inside it are per instance, so
   * two calls with the same module give separate SeriesPage and series repository instances.
   */
  @Override
  public com.lanvonex.mobile.components.hub.seasons.SeasonListener createSeasonListener(com.lanvonex.core.component.hub.series.SeriesPageModule hubItem) {
    return new HubItemComponentImpl(hubItem);
  }

  /**
   * Returns a new hub component each call; it shares this component's providers but builds its own
   * page repository from the given module.
   */
  @Override
  public com.lanvonex.mobile.components.hub.HubComponent createHubComponent(com.lanvonex.mobile.components.hub.DrawerItemPageResolver module) {
    return new HubComponentImpl(module);
  }

  /**
   * Nested, non-static component for one series page; it reads the outer provider fields directly
   * and adds series-specific providers.
   */
  private final class HubItemComponentImpl implements com.lanvonex.mobile.components.hub.seasons.SeasonListener {
    /**
     * Memoized per nested instance; the series presenter, page loader and season presenter share
     * one SeriesPage.
     */
    private Provider<com.lanvonex.core.component.hub.series.SeriesPage> seriesPageProvider;

    private Provider<com.lanvonex.core.component.hub.series.SeriesRepository2> seriesRepository2Provider;

    private Provider<com.lanvonex.core.component.hub.series.SeriesViewStateMapper> hubItemMapperProvider;

    /**
     * Typed SeriesRepository and memoized per nested instance, built from the module, series data
     * source, mapper and channel repository.
     */
    private Provider<com.lanvonex.core.component.hub.series.SeriesRepository> hubItemRepositoryProvider;

    private Provider<com.lanvonex.core.component.recording.series.SeriesRecordingStatus> recordingStatusResolverProvider;

    private Provider<com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase> fetchProgramUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.batch.RecordingByTeaserUseCase> recordSeriesUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.series.SeriesPresenter> hubItemPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.seasons.SeriesFragment> hubItemFragmentMembersInjector;

    private Provider<com.lanvonex.core.component.hub.collection.RecordingPlayingStateSource> recordingTeaserMapperProvider;

    private Provider<com.lanvonex.core.component.hub.series.recording.SeriesPageLoader> seriesPageLoaderProvider;

    private Provider<com.lanvonex.core.component.hub.batch.RemoveRecordingsBatch> removeRecordingsBatchProvider;

    private Provider<com.lanvonex.core.component.hub.series.recording.SeasonPresenter> relatedItemsPresenterProvider;

    private Provider<com.lanvonex.core.views.live.LiveProgressTimePresenter> liveProgressPresenterProvider;

    private Provider<com.lanvonex.core.views.live.RecordingPresenter> liveRecordingPresenterProvider;

    private Provider<com.lanvonex.core.component.hub.options.HubOptionViewFactory> hubOptionViewFactoryProvider;

    private Provider<com.lanvonex.core.component.hub.options.HubOptionsPresenter> optionsPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog> optionsBottomSheetMembersInjector;

    private Provider<com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog> optionsBottomSheetProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment> relatedItemsFragmentMembersInjector;

    /**
     * The series page module; null is rejected in the constructor before any provider is built
     * from it.
     */
    private final com.lanvonex.core.component.hub.series.SeriesPageModule hubItemModule;

    @SuppressWarnings("unchecked")
    private HubItemComponentImpl(com.lanvonex.core.component.hub.series.SeriesPageModule hubItem) {
      // checkNotNull throws NullPointerException on a null module, and must run before initialize
      // because initialize passes hubItemModule to two factories.
      this.hubItemModule = Preconditions.checkNotNull(hubItem);
      initialize();
    }

    private void initialize() {
      // Memoized SeriesPage from the module, shared by everything below that needs the current
      // page.
      this.seriesPageProvider = DoubleCheck.provider(com.lanvonex.core.component.hub.series.SeriesPageFactory.create(hubItemModule));

      // Series data source built on the outer ZapiService2 provider; not memoized.
      this.seriesRepository2Provider = com.lanvonex.core.component.hub.series.SeriesRepositoryFactory.create(serviceFactoryProvider);

      // View state mapper from outer settings, network, strings, ProgramHelper, AndroidVersion and
      // Resources providers.
      this.hubItemMapperProvider = com.lanvonex.core.component.hub.series.SeriesViewStateMapperFactory.create(MembersInjectors.noOp(), settingsStoreProvider, networkMonitorProvider, stringProviderProvider, programHelperProvider,
          androidVersionProvider, resourcesProvider);

      // Memoized, so both presenters built below share one series repository per nested instance.
      this.hubItemRepositoryProvider = DoubleCheck.provider(com.lanvonex.core.component.hub.series.SeriesPresenterFactory.create(hubItemModule, seriesRepository2Provider, hubItemMapperProvider, epgRepositoryProvider));

      // Series recording status resolver from the settings store; the series and season presenters
      // both take it.
      this.recordingStatusResolverProvider = com.lanvonex.core.component.recording.series.IsSeriesRecordingActiveFactory.create(settingsStoreProvider);

      // These two use cases are built again inside each nested component, not shared with the hub
      // component.
      this.fetchProgramUseCaseProvider = com.lanvonex.core.component.hub.batch.LocalRecorderStatusFactory.newFactory(MembersInjectors.noOp(), programRepositoryProvider, schedulerProviderProvider);

      this.recordSeriesUseCaseProvider = com.lanvonex.core.component.hub.batch.HubViewModelFactory.create(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider);

      // Series presenter mixes outer use cases (fetch, record, delete, cancel) with the two built
      // here, all passed by position.
      this.hubItemPresenterProvider = com.lanvonex.core.component.hub.series.SeriesPresenter_Factory.create(MembersInjectors.noOp(), seriesPageProvider, hubItemRepositoryProvider, observeOnSchedulerProvider, schedulerProviderProvider, fetchRecordingsUseCaseProvider,
          com.lanvonex.core.service.retrofit.ZapiNoArgFactory.getInstance(), com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), recordingStatusResolverProvider, recordingRepositoryProvider, analyticsTrackerProvider,
          com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance(), recordProgramUseCaseProvider, fetchProgramUseCaseProvider, deleteRecordingUseCaseProvider, recordSeriesUseCaseProvider, cancelRecordingUseCaseProvider);

      // Injector used by onSeasonChanged; it adds the series presenter, dialog helper and account
      // provider to the four base providers.
      this.hubItemFragmentMembersInjector = com.lanvonex.mobile.components.hub.seasons.SeasonFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, hubItemPresenterProvider,
          com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance(), dialogHelperProvider, accountProviderProvider);

      // Recording playing-state source from the recording store, watch manager and local recording
      // repository.
      this.recordingTeaserMapperProvider = com.lanvonex.core.component.hub.collection.RecordingPlayingStateSourceFactory.factory(recordingStoreProvider, watchManagerProvider, programRepositoryProvider);

      // Season page loader reuses the memoized SeriesPage and the series data source and mapper.
      this.seriesPageLoaderProvider = com.lanvonex.core.component.hub.series.recording.SeriesPageLoaderFactory.create(seriesPageProvider, seriesRepository2Provider, hubItemMapperProvider, epgRepositoryProvider, recordingTeaserMapperProvider);

      this.removeRecordingsBatchProvider = com.lanvonex.core.component.hub.batch.RemoveRecordingsBatchFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider);

      // Season presenter takes the page loader, removal batch and a recording selection state from
      // a static factory.
      this.relatedItemsPresenterProvider = com.lanvonex.core.component.hub.series.recording.SeasonPresenterFactory.create(MembersInjectors.noOp(), seriesPageProvider, seriesPageLoaderProvider, observeOnSchedulerProvider, schedulerProviderProvider, analyticsTrackerProvider, recordingStatusResolverProvider,
          removeRecordingsBatchProvider, com.lanvonex.core.component.hub.options.RecordingSelectionStateFactory.create());

      // Live progress and live recording presenters each get their own DelayedRunner provider.
      this.liveProgressPresenterProvider = LiveProgressTimePresenterFactory.create(MembersInjectors.noOp(), com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), dateFormatterProvider);

      this.liveRecordingPresenterProvider = com.lanvonex.core.views.live.RecordingPresenterFactory.create(MembersInjectors.noOp(), com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), recordingFormatterProvider);

      // Option views built from Resources, LayoutInflater and the dimension converter.
      this.hubOptionViewFactoryProvider = com.lanvonex.core.component.hub.options.HubOptionsViewFactory.create(resourcesProvider, layoutInflaterProvider, screenUtilProvider);

      this.optionsPresenterProvider = com.lanvonex.core.component.hub.options.HubOptionsPresenterFactory.create(MembersInjectors.noOp());

      this.optionsBottomSheetMembersInjector = com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog_MembersInjector.create(screenUtilProvider, hubOptionViewFactoryProvider, optionsPresenterProvider);

      // The dialog factory holds the injector from the previous line, so each dialog it creates
      // already has its fields filled; reversing these two lines would pass a null injector.
      this.optionsBottomSheetProvider = com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog_Factory.create(optionsBottomSheetMembersInjector);

      // Season fragment injector takes the options dialog provider, so each fragment can create
      // its own sort and filter dialog.
      this.relatedItemsFragmentMembersInjector = com.lanvonex.mobile.components.hub.series.season.SeasonOptionsMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, relatedItemsPresenterProvider, liveProgressPresenterProvider,
          liveRecordingPresenterProvider, dialogHelperProvider, optionsBottomSheetProvider);
    }

    /**
     * Only injects the target's fields; it does not change the season itself.
     */
    @Override
    public void onSeasonChanged(com.lanvonex.mobile.components.hub.seasons.SeriesFragment target) {
      hubItemFragmentMembersInjector.injectMembers(target);
    }

    /**
     * Fills a season detail fragment through relatedItemsFragmentMembersInjector.
     */
    @Override
    public void onSeasonDetailChanged(com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment target) {
      relatedItemsFragmentMembersInjector.injectMembers(target);
    }
  }

  /**
   * Nested component for one hub page, keyed by the DrawerItemPageResolver it was created with.
   */
  private final class HubComponentImpl implements com.lanvonex.mobile.components.hub.HubComponent {
    private Provider<com.lanvonex.core.component.hub.navigation.SubNavigationPresenter> tabsPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.submenu.SubMenuFragment> collectionFragmentMembersInjector;

    private Provider<com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase> fetchProgramUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.batch.RecordingByTeaserUseCase> recordSeriesUseCaseProvider;

    private Provider<com.lanvonex.core.component.hub.HubRecordingPresenter> hubRecordingPresenterProvider;

    private Provider<com.lanvonex.core.component.hub.collection.TeaserCollectionRepository> teaserServiceProvider;

    private Provider<com.lanvonex.core.component.hub.teaser.TeaserItemFactory> teaserFactoryProvider;

    private Provider<com.lanvonex.core.component.hub.collection.RecordingPlayingStateSource> recordingTeaserMapperProvider;

    private Provider<com.lanvonex.core.component.recording.series.SeriesRecordingStatus> recordingStatusResolverProvider;

    private Provider<com.lanvonex.core.component.hub.collection.TeaserRecordingMapper> recordingStatusMapperProvider;

    private Provider<com.lanvonex.core.component.hub.collection.TeaserCollectionPresenterFactory> teaserRepositoryProvider;

    private Provider<com.lanvonex.core.views.live.LiveProgressTimePresenter> liveProgressPresenterProvider;

    private Provider<com.lanvonex.core.views.live.RecordingPresenter> liveRecordingPresenterProvider;

    private Provider<com.lanvonex.core.component.hub.batch.RemoveRecordingsBatch> removeRecordingsBatchProvider;

    private Provider<com.lanvonex.mobile.components.hub.HubViewCreator> hubViewCreatorProvider;

    private Provider<com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository> recordingNumberRepositoryProvider;

    private Provider<com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter> recordingNumberPresenterProvider;

    private MembersInjector<com.lanvonex.mobile.components.hub.HubFragment2> hubPageFragmentMembersInjector;

    private Provider<com.lanvonex.core.component.hub.subnavigation.SubNavigationZapiDataSource> subNavigationZapiDataSourceProvider;

    private Provider<com.lanvonex.core.component.hub.subnavigation.SubNavigationRepository> collectionRepositoryProvider;

    private Provider<com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter> collectionPresenterProvider;

    private Provider<com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter> togglePresenterProvider;

    private Provider<com.lanvonex.core.component.hub.PageZapiDataSource> pageServiceProvider;

    private Provider<HubPageFactory> pageMapperProvider;

    private Provider<HubPageRepository> pageRepositoryProvider;

    private Provider<com.lanvonex.core.component.hub.hubpage.LoadHubUseCase> navigationUseCaseProvider;

    /**
     * The resolver passed to createHubComponent; the page repository factory reads it.
     */
    private final com.lanvonex.mobile.components.hub.DrawerItemPageResolver hubModule;

    @SuppressWarnings("unchecked")
    private HubComponentImpl(com.lanvonex.mobile.components.hub.DrawerItemPageResolver module) {
      // checkNotNull rejects a null resolver before initialize uses it.
      this.hubModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * tabsPresenterProvider is declared first but assigned near the end, because it needs
     * navigationUseCaseProvider built from the page repository.
     */
    private void initialize() {
      this.fetchProgramUseCaseProvider = com.lanvonex.core.component.hub.batch.LocalRecorderStatusFactory.newFactory(MembersInjectors.noOp(), programRepositoryProvider, schedulerProviderProvider);

      this.recordSeriesUseCaseProvider = com.lanvonex.core.component.hub.batch.HubViewModelFactory.create(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider);

      // Hub recording presenter built from outer use cases plus the two created just above.
      this.hubRecordingPresenterProvider = HubRecordingPresenterFactory.newInstance(MembersInjectors.noOp(), observeOnSchedulerProvider, fetchRecordingsUseCaseProvider, com.lanvonex.core.service.retrofit.ZapiNoArgFactory.getInstance(), recordProgramUseCaseProvider, fetchProgramUseCaseProvider,
          deleteRecordingUseCaseProvider, recordSeriesUseCaseProvider, cancelRecordingUseCaseProvider);

      // Teaser collection repository built on ZapiService2 and the settings store.
      this.teaserServiceProvider = TeaserCollectionRepositoryFactory.create(serviceFactoryProvider, settingsStoreProvider);

      this.teaserFactoryProvider = com.lanvonex.core.component.hub.teaser.HubComponentFactory.factory(MembersInjectors.noOp(), recordingFormatterProvider, programHelperProvider, networkMonitorProvider, settingsStoreProvider,
          androidVersionProvider);

      this.recordingTeaserMapperProvider = com.lanvonex.core.component.hub.collection.RecordingPlayingStateSourceFactory.factory(recordingStoreProvider, watchManagerProvider, programRepositoryProvider);

      this.recordingStatusResolverProvider = com.lanvonex.core.component.recording.series.IsSeriesRecordingActiveFactory.create(settingsStoreProvider);

      // Recording status mapper wraps the status resolver built on the previous line.
      this.recordingStatusMapperProvider = com.lanvonex.core.component.hub.collection.RecordingItemFactory.factory(recordingStatusResolverProvider);

      // The teaser presenter factory combines the teaser service, both schedulers, item factory,
      // channel repository, both mappers and a removal filter from a static factory.
      this.teaserRepositoryProvider = com.lanvonex.core.component.hub.collection.TeaserCollectionPresenterFactoryProvider.create(teaserServiceProvider, schedulerProviderProvider, observeOnSchedulerProvider, teaserFactoryProvider, epgRepositoryProvider, recordingTeaserMapperProvider, recordingStatusMapperProvider,
          com.lanvonex.core.component.hub.collection.RemovalTeaserFilterFactory.factory());

      this.liveProgressPresenterProvider = LiveProgressTimePresenterFactory.create(MembersInjectors.noOp(), com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), dateFormatterProvider);

      this.liveRecordingPresenterProvider = com.lanvonex.core.views.live.RecordingPresenterFactory.create(MembersInjectors.noOp(), com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), recordingFormatterProvider);

      this.removeRecordingsBatchProvider = com.lanvonex.core.component.hub.batch.RemoveRecordingsBatchFactory.newFactory(MembersInjectors.noOp(), recordingRepositoryProvider, schedulerProviderProvider);

      // Hub view creator joins the teaser presenter factory, live presenters and removal batch, so
      // those must be built first.
      this.hubViewCreatorProvider = com.lanvonex.mobile.components.hub.HubPresenterFactory.create(teaserRepositoryProvider, com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), analyticsTrackerProvider, liveProgressPresenterProvider, liveRecordingPresenterProvider, observeOnSchedulerProvider, removeRecordingsBatchProvider);

      this.recordingNumberRepositoryProvider = com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository_Factory.create(recordingStoreProvider, settingsStoreProvider, appPreferencesProvider);

      // Recording number presenter reads the repository from the line above and both schedulers.
      this.recordingNumberPresenterProvider = com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter_Factory.create(MembersInjectors.noOp(), recordingNumberRepositoryProvider, schedulerProviderProvider, observeOnSchedulerProvider,
          stringProviderProvider);

      // Injector used by injectHubFragment; it takes the recording, view and recording-number
      // presenters.
      this.hubPageFragmentMembersInjector = com.lanvonex.mobile.components.hub.HubFragmentMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, hubRecordingPresenterProvider, hubViewCreatorProvider,
          recordingNumberPresenterProvider, dialogHelperProvider, accountProviderProvider, appPreferencesProvider, settingsStoreProvider, com.lanvonex.core.tracking.TeaserTrackingProvider.getInstance());

      this.subNavigationZapiDataSourceProvider = com.lanvonex.core.component.hub.subnavigation.SubNavigationZapiDataSource_Factory.create(serviceFactoryProvider);

      // Sub-navigation repository wraps the data source from the previous line.
      this.collectionRepositoryProvider = com.lanvonex.core.component.hub.subnavigation.SubNavigationRepository_Factory.create(subNavigationZapiDataSourceProvider, observeOnSchedulerProvider);

      this.collectionPresenterProvider = com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter_Factory.create(MembersInjectors.noOp(), collectionRepositoryProvider, schedulerProviderProvider, observeOnSchedulerProvider, com.lanvonex.core.util.DelayedRunnerFactory.createProvider(), analyticsTrackerProvider);

      this.togglePresenterProvider = com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter_Factory.create(MembersInjectors.noOp(), appPreferencesProvider);

      // Page data source, page mapper and page repository form a chain; the repository also
      // receives the hub module.
      this.pageServiceProvider = com.lanvonex.core.component.hub.PageZapiDataSourceProvider.newInstance(serviceFactoryProvider, settingsStoreProvider);

      this.pageMapperProvider = HubPageFactoryProvider.newInstance(com.lanvonex.core.component.hub.HubViewStateFactoryProvider.getInstance());

      this.pageRepositoryProvider = com.lanvonex.mobile.components.hub.HubPageProvidesFactory.create(hubModule, pageServiceProvider, pageMapperProvider, settingsStoreProvider);

      // Load-hub use case reads the page repository just built.
      this.navigationUseCaseProvider = com.lanvonex.core.component.hub.hubpage.LoadHubUseCaseFactory.create(MembersInjectors.noOp(), pageRepositoryProvider, schedulerProviderProvider);

      this.tabsPresenterProvider = com.lanvonex.core.component.hub.navigation.SubNavigationPresenterFactory.create(navigationUseCaseProvider, schedulerProviderProvider, observeOnSchedulerProvider);

      // Sub-menu fragments get the sub-navigation, toggle and tabs presenters.
      this.collectionFragmentMembersInjector = com.lanvonex.mobile.components.hub.submenu.ToggleMembersInjector.create(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, collectionPresenterProvider, togglePresenterProvider, tabsPresenterProvider);
    }

    /**
     * Fills a HubFragment2 from this hub's providers.
     */
    @Override
    public void injectHubFragment(com.lanvonex.mobile.components.hub.HubFragment2 target) {
      hubPageFragmentMembersInjector.injectMembers(target);
    }

    /**
     * Fills a SubMenuFragment through collectionFragmentMembersInjector.
     */
    @Override
    public void injectHubPageListener(com.lanvonex.mobile.components.hub.submenu.SubMenuFragment target) {
      collectionFragmentMembersInjector.injectMembers(target);
    }
  }

  /**
   * Collects the three inputs; each setter rejects null and returns the Builder for chaining.
   */
  public static final class Builder {
    private FragmentModule coreModule;

    private ProgramBottomSheetModule appModule;

    private com.lanvonex.core.di.MobileComponent appComponent;

    private Builder() {
    }

    /**
     * Checks inputs in a fixed order and reports only the first one missing; the Builder is then
     * handed to the constructor, which reads its fields.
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

    /**
     * A null module throws NullPointerException here, not in build(); calling a setter twice keeps
     * the last value.
     */
    public Builder coreModule(FragmentModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder appModule(ProgramBottomSheetModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Parent component whose getters back the Factory-wrapped providers; the component captures
     * this value in initialize, so calls after build() do not affect it.
     */
    public Builder appComponent(com.lanvonex.core.di.MobileComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
