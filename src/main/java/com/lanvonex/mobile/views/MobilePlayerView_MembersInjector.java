package com.lanvonex.mobile.views;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.player.ads.PlayerAdPresenter;
import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.component.player.PlayerPresenter;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.language.LanguageProvider;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DimensionConverter;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.views.PlayerFragmentMembersInjector;
import com.lanvonex.core.views.WatchViewPresenter;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.easycast.EasyCastPlayer;
import com.lanvonex.mobile.components.easycast.RemotePlaybackController;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingController;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenterView;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.views.zapping.DataSourceSwitcher;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects MobilePlayerView's dependencies; provider field names do not match the types or the
 * members they fill, so follow the assignments rather than the names.
 */
public final class MobilePlayerView_MembersInjector implements MembersInjector<MobilePlayerView> {
    private final Provider<com.lanvonex.core.epg.EpgRepository2> playerSession;
    private final Provider<PlaybackControls> accountManager;
    private final Provider<ProgramHelper> userPreferences;
    private final Provider<DelayedRunner> deviceInfo;
    private final Provider<SchedulerProvider> analyticsTracker;
    private final Provider<ObserveOnScheduler> experimentsManager;
    private final Provider<WatchViewPresenter> appViews;
    private final Provider<SessionPrefs> sessionTracker;
    private final Provider<AppPreferences> appConfig;
    private final Provider<CastHelper> castManager;
    private final Provider<EasyCastPlayer> easyCastManager;
    private final Provider<DimensionConverter> streamingSettings;
    private final Provider<AnalyticsTracker> subscriptionManager;
    private final Provider<NetworkMonitor> channelRepository;
    private final Provider<StringProvider> programRepository;
    private final Provider<ChannelLoader> deviceStore;
    private final Provider<DialogHelper> favoritesRepository;
    private final Provider<Toaster> watchlistRepository;
    private final Provider<CastManager> castSessionManager;
    private final Provider<CastSessionState> castDiscovery;
    private final Provider<PreviewPresenterView> previewPlayer;
    private final Provider<CastWrapper> trackingCache;
    private final Provider<EasycastOnboardingController> easyCastOnboarding;
    private final Provider<PlayerPresenter> playerController;
    private final Provider<StreamInfoViewStateFactory> playerEventBus;
    private final Provider<RemotePlaybackController> easyCastController;
    private final Provider<DataSourceSwitcher> zappingState;
    private final Provider<PlayerViewStateBuilder> zappingController;
    private final Provider<ChannelData.Factory> streamQualitySettings;
    private final Provider<PlayerAdPresenter> adsManager;
    private final Provider<WatchIntentFactory> watchIntentFactory;
    private final Provider<AppConfig> appSettings;
    private final Provider<LanguageProvider> cacheStore;
    private final Provider<AndroidVersion> channelList;
    private final Provider<PipController> epgSource;
    private final Provider<RecordingProgramPresenter> recordingManager;

    public MobilePlayerView_MembersInjector(Provider<com.lanvonex.core.epg.EpgRepository2> playerSession, Provider<PlaybackControls> accountManager, Provider<ProgramHelper> userPreferences, Provider<DelayedRunner> deviceInfo, Provider<SchedulerProvider> analyticsTracker, Provider<ObserveOnScheduler> experimentsManager, Provider<WatchViewPresenter> appViews, Provider<SessionPrefs> sessionTracker, Provider<AppPreferences> appConfig, Provider<CastHelper> castManager, Provider<EasyCastPlayer> easyCastManager, Provider<DimensionConverter> streamingSettings, Provider<AnalyticsTracker> subscriptionManager, Provider<NetworkMonitor> channelRepository, Provider<StringProvider> programRepository, Provider<ChannelLoader> deviceStore, Provider<DialogHelper> favoritesRepository, Provider<Toaster> watchlistRepository, Provider<CastManager> castSessionManager, Provider<CastSessionState> castDiscovery, Provider<PreviewPresenterView> previewPlayer, Provider<CastWrapper> trackingCache, Provider<EasycastOnboardingController> easyCastOnboarding, Provider<PlayerPresenter> playerController, Provider<StreamInfoViewStateFactory> playerEventBus, Provider<RemotePlaybackController> easyCastController, Provider<DataSourceSwitcher> zappingState, Provider<PlayerViewStateBuilder> zappingController, Provider<ChannelData.Factory> streamQualitySettings, Provider<PlayerAdPresenter> adsManager, Provider<WatchIntentFactory> watchIntentFactory, Provider<AppConfig> appSettings, Provider<LanguageProvider> cacheStore, Provider<AndroidVersion> channelList, Provider<PipController> epgSource, Provider<RecordingProgramPresenter> recordingManager) {
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert playerSession != null;
        this.playerSession = playerSession;
        assert accountManager != null;
        this.accountManager = accountManager;
        assert userPreferences != null;
        this.userPreferences = userPreferences;
        assert deviceInfo != null;
        this.deviceInfo = deviceInfo;
        assert analyticsTracker != null;
        this.analyticsTracker = analyticsTracker;
        assert experimentsManager != null;
        this.experimentsManager = experimentsManager;
        assert appViews != null;
        this.appViews = appViews;
        assert sessionTracker != null;
        this.sessionTracker = sessionTracker;
        assert appConfig != null;
        this.appConfig = appConfig;
        assert castManager != null;
        this.castManager = castManager;
        assert easyCastManager != null;
        this.easyCastManager = easyCastManager;
        assert streamingSettings != null;
        this.streamingSettings = streamingSettings;
        assert subscriptionManager != null;
        this.subscriptionManager = subscriptionManager;
        assert channelRepository != null;
        this.channelRepository = channelRepository;
        assert programRepository != null;
        this.programRepository = programRepository;
        assert deviceStore != null;
        this.deviceStore = deviceStore;
        assert favoritesRepository != null;
        this.favoritesRepository = favoritesRepository;
        assert watchlistRepository != null;
        this.watchlistRepository = watchlistRepository;
        assert castSessionManager != null;
        this.castSessionManager = castSessionManager;
        assert castDiscovery != null;
        this.castDiscovery = castDiscovery;
        assert previewPlayer != null;
        this.previewPlayer = previewPlayer;
        assert trackingCache != null;
        this.trackingCache = trackingCache;
        assert easyCastOnboarding != null;
        this.easyCastOnboarding = easyCastOnboarding;
        assert playerController != null;
        this.playerController = playerController;
        assert playerEventBus != null;
        this.playerEventBus = playerEventBus;
        assert easyCastController != null;
        this.easyCastController = easyCastController;
        assert zappingState != null;
        this.zappingState = zappingState;
        assert zappingController != null;
        this.zappingController = zappingController;
        assert streamQualitySettings != null;
        this.streamQualitySettings = streamQualitySettings;
        assert adsManager != null;
        this.adsManager = adsManager;
        assert watchIntentFactory != null;
        this.watchIntentFactory = watchIntentFactory;
        assert appSettings != null;
        this.appSettings = appSettings;
        assert cacheStore != null;
        this.cacheStore = cacheStore;
        assert channelList != null;
        this.channelList = channelList;
        assert epgSource != null;
        this.epgSource = epgSource;
        assert recordingManager != null;
        this.recordingManager = recordingManager;
    }

    /**
     * Factory that just forwards all 36 providers to the constructor in the same order.
     */
    public static MembersInjector<MobilePlayerView> create(Provider<com.lanvonex.core.epg.EpgRepository2> playerSession, Provider<PlaybackControls> accountManager, Provider<ProgramHelper> userPreferences, Provider<DelayedRunner> deviceInfo, Provider<SchedulerProvider> analyticsTracker, Provider<ObserveOnScheduler> experimentsManager, Provider<WatchViewPresenter> appViews, Provider<SessionPrefs> sessionTracker, Provider<AppPreferences> appConfig, Provider<CastHelper> castManager, Provider<EasyCastPlayer> easyCastManager, Provider<DimensionConverter> streamingSettings, Provider<AnalyticsTracker> subscriptionManager, Provider<NetworkMonitor> channelRepository, Provider<StringProvider> programRepository, Provider<ChannelLoader> deviceStore, Provider<DialogHelper> favoritesRepository, Provider<Toaster> watchlistRepository, Provider<CastManager> castSessionManager, Provider<CastSessionState> castDiscovery, Provider<PreviewPresenterView> previewPlayer, Provider<CastWrapper> trackingCache, Provider<EasycastOnboardingController> easyCastOnboarding, Provider<PlayerPresenter> playerController, Provider<StreamInfoViewStateFactory> playerEventBus, Provider<RemotePlaybackController> easyCastController, Provider<DataSourceSwitcher> zappingState, Provider<PlayerViewStateBuilder> zappingController, Provider<ChannelData.Factory> streamQualitySettings, Provider<PlayerAdPresenter> adsManager, Provider<WatchIntentFactory> watchIntentFactory, Provider<AppConfig> appSettings, Provider<LanguageProvider> cacheStore, Provider<AndroidVersion> channelList, Provider<PipController> epgSource, Provider<RecordingProgramPresenter> recordingManager) {
        return new MobilePlayerView_MembersInjector(playerSession, accountManager, userPreferences, deviceInfo, analyticsTracker, experimentsManager, appViews, sessionTracker, appConfig, castManager, easyCastManager, streamingSettings, subscriptionManager, channelRepository, programRepository, deviceStore, favoritesRepository, watchlistRepository, castSessionManager, castDiscovery, previewPlayer, trackingCache, easyCastOnboarding, playerController, playerEventBus, easyCastController, zappingState, zappingController, streamQualitySettings, adsManager, watchIntentFactory, appSettings, cacheStore, channelList, epgSource, recordingManager);
    }

    @Override
    public void injectMembers(MobilePlayerView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base player members go through the shared injector with their providers; the rest are
        // resolved here with get().
        PlayerFragmentMembersInjector.injectSession(instance, this.playerSession);
        PlayerFragmentMembersInjector.injectTracking(instance, this.accountManager);
        PlayerFragmentMembersInjector.injectDeviceInfo(instance, this.userPreferences);
        PlayerFragmentMembersInjector.injectTimeshiftTimer(instance, this.deviceInfo);
        // Each get() is called at injection time, so the instance holds values, not providers.
        instance.subscribeOnScheduler = this.analyticsTracker.get();
        instance.observeOnScheduler = this.experimentsManager.get();
        instance.playerViewPresenter = this.appViews.get();
        instance.appConfig = this.sessionTracker.get();
        instance.watchParamsStore = this.appConfig.get();
        instance.chromecastManager = this.castManager.get();
        instance.easyCastManager = this.easyCastManager.get();
        instance.channelHelper = this.streamingSettings.get();
        instance.trackingService = this.subscriptionManager.get();
        // userPreferences serves both injectDeviceInfo and reminderHelper, so both receive values
        // from the same provider.
        instance.reminderHelper = this.userPreferences.get();
        instance.liveStateProvider = this.channelRepository.get();
        instance.featureChecker = this.programRepository.get();
        instance.channelRepository = this.deviceStore.get();
        instance.errorNotifier = this.favoritesRepository.get();
        instance.toaster = this.watchlistRepository.get();
        instance.castSessionManager = this.castSessionManager.get();
        instance.castState = this.castDiscovery.get();
        instance.previewController = this.previewPlayer.get();
        instance.deviceCapabilities = this.trackingCache.get();
        instance.onboardingPresenter = this.easyCastOnboarding.get();
        instance.playerInfoBuilder = this.playerController.get();
        instance.infoOverlayFactory = this.playerEventBus.get();
        instance.castController = this.easyCastController.get();
        instance.zappingController = this.zappingState.get();
        instance.zapAdapterFactory = this.zappingController.get();
        instance.channelListProvider = this.streamQualitySettings.get();
        instance.playerTracker = this.adsManager.get();
        instance.watchIntentFactory = this.watchIntentFactory.get();
        instance.userSession = this.appSettings.get();
        instance.audioTrackProvider = this.cacheStore.get();
        instance.deviceInfo = this.channelList.get();
        instance.audioFocusController = this.epgSource.get();
        // Both recording members come from recordingManager with separate get() calls; whether
        // they share one object depends on that provider's scope.
        instance.recordingController = this.recordingManager.get();
        instance.previewRecordingController = this.recordingManager.get();
    }
}
