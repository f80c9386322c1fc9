/*
 * Dagger members injector that fills the fields of an already-constructed MobilePlayerView from
 * thirty-six providers. The constructor and create only store the providers; nothing is resolved
 * until injectMembers runs. injectMembers first passes four providers to
 * PlayerFragmentMembersInjector, then calls get() on providers one by one and assigns each result
 * to a field of the instance. Several provider field names differ from the instance field they
 * fill, so trace a dependency by following the assignments in injectMembers rather than the names.
 */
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
 * Member injection suits framework-created views like MobilePlayerView, whose constructor the
 * container does not call, so fields are set after construction instead of passed in.
 */
public final class MobilePlayerView_MembersInjector implements MembersInjector<MobilePlayerView> {
    /**
     * Each field holds a source, not a value; the object is obtained only when injectMembers calls
     * get(), so every injection asks the provider again.
     */
    private final Provider<com.lanvonex.core.epg.EpgRepository2> epgRepository2Provider;
    private final Provider<PlaybackControls> playbackControlsProvider;
    private final Provider<ProgramHelper> programHelperProvider;
    /**
     * Despite its name this holds the DelayedRunner source and is handed to injectTimeshiftTimer;
     * the instance's own deviceInfo field is filled from androidVersionProvider.
     */
    private final Provider<DelayedRunner> deviceInfo;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
    private final Provider<WatchViewPresenter> watchViewPresenterProvider;
    private final Provider<SessionPrefs> sessionTracker;
    /**
     * Holds the AppPreferences source, which fills instance.watchParamsStore; instance.appConfig
     * is filled from sessionTracker.
     */
    private final Provider<AppPreferences> appConfig;
    private final Provider<CastHelper> castManager;
    private final Provider<EasyCastPlayer> easyCastManager;
    private final Provider<DimensionConverter> dimensionConverterProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Holds the NetworkMonitor source, which fills instance.liveStateProvider;
     * instance.channelRepository comes from channelLoaderProvider.
     */
    private final Provider<NetworkMonitor> channelRepository;
    private final Provider<StringProvider> stringProviderProvider;
    private final Provider<ChannelLoader> channelLoaderProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<Toaster> toasterProvider;
    private final Provider<CastManager> castSessionManager;
    private final Provider<CastSessionState> castDiscovery;
    private final Provider<PreviewPresenterView> previewPlayer;
    private final Provider<CastWrapper> castWrapperProvider;
    private final Provider<EasycastOnboardingController> easyCastOnboarding;
    private final Provider<PlayerPresenter> playerController;
    private final Provider<StreamInfoViewStateFactory> streamInfoViewStateFactoryProvider;
    private final Provider<RemotePlaybackController> easyCastController;
    private final Provider<DataSourceSwitcher> dataSourceSwitcherProvider;
    /**
     * Holds the PlayerViewStateBuilder source, which fills instance.zapAdapterFactory;
     * instance.zappingController is filled from dataSourceSwitcherProvider.
     */
    private final Provider<PlayerViewStateBuilder> zappingController;
    /**
     * Holds the ChannelData.Factory source, which fills instance.channelListProvider.
     */
    private final Provider<ChannelData.Factory> streamQualitySettings;
    private final Provider<PlayerAdPresenter> adsManager;
    private final Provider<WatchIntentFactory> watchIntentFactory;
    private final Provider<AppConfig> appSettings;
    private final Provider<LanguageProvider> languageProviderProvider;
    private final Provider<AndroidVersion> androidVersionProvider;
    private final Provider<PipController> pipControllerProvider;
    private final Provider<RecordingProgramPresenter> recordingManager;

    /**
     * Parameter order must match create and the field list; all parameters have distinct generic
     * types, so a swapped argument fails to compile rather than injecting the wrong object.
     */
    public MobilePlayerView_MembersInjector(Provider<com.lanvonex.core.epg.EpgRepository2> epgRepository2Provider, Provider<PlaybackControls> playbackControlsProvider, Provider<ProgramHelper> programHelperProvider, Provider<DelayedRunner> deviceInfo, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<WatchViewPresenter> watchViewPresenterProvider, Provider<SessionPrefs> sessionTracker, Provider<AppPreferences> appConfig, Provider<CastHelper> castManager, Provider<EasyCastPlayer> easyCastManager, Provider<DimensionConverter> dimensionConverterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<NetworkMonitor> channelRepository, Provider<StringProvider> stringProviderProvider, Provider<ChannelLoader> channelLoaderProvider, Provider<DialogHelper> dialogHelperProvider, Provider<Toaster> toasterProvider, Provider<CastManager> castSessionManager, Provider<CastSessionState> castDiscovery, Provider<PreviewPresenterView> previewPlayer, Provider<CastWrapper> castWrapperProvider, Provider<EasycastOnboardingController> easyCastOnboarding, Provider<PlayerPresenter> playerController, Provider<StreamInfoViewStateFactory> streamInfoViewStateFactoryProvider, Provider<RemotePlaybackController> easyCastController, Provider<DataSourceSwitcher> dataSourceSwitcherProvider, Provider<PlayerViewStateBuilder> zappingController, Provider<ChannelData.Factory> streamQualitySettings, Provider<PlayerAdPresenter> adsManager, Provider<WatchIntentFactory> watchIntentFactory, Provider<AppConfig> appSettings, Provider<LanguageProvider> languageProviderProvider, Provider<AndroidVersion> androidVersionProvider, Provider<PipController> pipControllerProvider, Provider<RecordingProgramPresenter> recordingManager) {
        // Java asserts run only when assertions are enabled; otherwise a null provider is stored
        // silently and fails later with a NullPointerException at its get() in injectMembers.
        assert epgRepository2Provider != null;
        this.epgRepository2Provider = epgRepository2Provider;
        assert playbackControlsProvider != null;
        this.playbackControlsProvider = playbackControlsProvider;
        assert programHelperProvider != null;
        this.programHelperProvider = programHelperProvider;
        assert deviceInfo != null;
        this.deviceInfo = deviceInfo;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
        assert observeOnSchedulerProvider != null;
        this.observeOnSchedulerProvider = observeOnSchedulerProvider;
        assert watchViewPresenterProvider != null;
        this.watchViewPresenterProvider = watchViewPresenterProvider;
        assert sessionTracker != null;
        this.sessionTracker = sessionTracker;
        assert appConfig != null;
        this.appConfig = appConfig;
        assert castManager != null;
        this.castManager = castManager;
        assert easyCastManager != null;
        this.easyCastManager = easyCastManager;
        assert dimensionConverterProvider != null;
        this.dimensionConverterProvider = dimensionConverterProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert channelRepository != null;
        this.channelRepository = channelRepository;
        assert stringProviderProvider != null;
        this.stringProviderProvider = stringProviderProvider;
        assert channelLoaderProvider != null;
        this.channelLoaderProvider = channelLoaderProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
        assert castSessionManager != null;
        this.castSessionManager = castSessionManager;
        assert castDiscovery != null;
        this.castDiscovery = castDiscovery;
        assert previewPlayer != null;
        this.previewPlayer = previewPlayer;
        assert castWrapperProvider != null;
        this.castWrapperProvider = castWrapperProvider;
        assert easyCastOnboarding != null;
        this.easyCastOnboarding = easyCastOnboarding;
        assert playerController != null;
        this.playerController = playerController;
        assert streamInfoViewStateFactoryProvider != null;
        this.streamInfoViewStateFactoryProvider = streamInfoViewStateFactoryProvider;
        assert easyCastController != null;
        this.easyCastController = easyCastController;
        assert dataSourceSwitcherProvider != null;
        this.dataSourceSwitcherProvider = dataSourceSwitcherProvider;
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
        assert languageProviderProvider != null;
        this.languageProviderProvider = languageProviderProvider;
        assert androidVersionProvider != null;
        this.androidVersionProvider = androidVersionProvider;
        assert pipControllerProvider != null;
        this.pipControllerProvider = pipControllerProvider;
        assert recordingManager != null;
        this.recordingManager = recordingManager;
    }

    /**
     * Static factory with the same parameters in the same order as the constructor; it adds no
     * checks of its own beyond the constructor's asserts.
     */
    public static MembersInjector<MobilePlayerView> create(Provider<com.lanvonex.core.epg.EpgRepository2> epgRepository2Provider, Provider<PlaybackControls> playbackControlsProvider, Provider<ProgramHelper> programHelperProvider, Provider<DelayedRunner> deviceInfo, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<WatchViewPresenter> watchViewPresenterProvider, Provider<SessionPrefs> sessionTracker, Provider<AppPreferences> appConfig, Provider<CastHelper> castManager, Provider<EasyCastPlayer> easyCastManager, Provider<DimensionConverter> dimensionConverterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<NetworkMonitor> channelRepository, Provider<StringProvider> stringProviderProvider, Provider<ChannelLoader> channelLoaderProvider, Provider<DialogHelper> dialogHelperProvider, Provider<Toaster> toasterProvider, Provider<CastManager> castSessionManager, Provider<CastSessionState> castDiscovery, Provider<PreviewPresenterView> previewPlayer, Provider<CastWrapper> castWrapperProvider, Provider<EasycastOnboardingController> easyCastOnboarding, Provider<PlayerPresenter> playerController, Provider<StreamInfoViewStateFactory> streamInfoViewStateFactoryProvider, Provider<RemotePlaybackController> easyCastController, Provider<DataSourceSwitcher> dataSourceSwitcherProvider, Provider<PlayerViewStateBuilder> zappingController, Provider<ChannelData.Factory> streamQualitySettings, Provider<PlayerAdPresenter> adsManager, Provider<WatchIntentFactory> watchIntentFactory, Provider<AppConfig> appSettings, Provider<LanguageProvider> languageProviderProvider, Provider<AndroidVersion> androidVersionProvider, Provider<PipController> pipControllerProvider, Provider<RecordingProgramPresenter> recordingManager) {
        return new MobilePlayerView_MembersInjector(epgRepository2Provider, playbackControlsProvider, programHelperProvider, deviceInfo, schedulerProviderProvider, observeOnSchedulerProvider, watchViewPresenterProvider, sessionTracker, appConfig, castManager, easyCastManager, dimensionConverterProvider, analyticsTrackerProvider, channelRepository, stringProviderProvider, channelLoaderProvider, dialogHelperProvider, toasterProvider, castSessionManager, castDiscovery, previewPlayer, castWrapperProvider, easyCastOnboarding, playerController, streamInfoViewStateFactoryProvider, easyCastController, dataSourceSwitcherProvider, zappingController, streamQualitySettings, adsManager, watchIntentFactory, appSettings, languageProviderProvider, androidVersionProvider, pipControllerProvider, recordingManager);
    }

    /**
     * Called on an existing instance; every call overwrites all assigned fields with freshly
     * obtained values.
     */
    @Override
    public void injectMembers(MobilePlayerView instance) {
        // Rejecting null before any assignment means a failed call leaves no half-injected object.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These four calls pass the Provider objects themselves, so PlayerFragmentMembersInjector
        // decides when get() is invoked for them.
        PlayerFragmentMembersInjector.injectSession(instance, this.epgRepository2Provider);
        PlayerFragmentMembersInjector.injectTracking(instance, this.playbackControlsProvider);
        PlayerFragmentMembersInjector.injectDeviceInfo(instance, this.programHelperProvider);
        // The DelayedRunner source stored in the field named deviceInfo goes to the timeshift
        // timer, not to instance.deviceInfo.
        PlayerFragmentMembersInjector.injectTimeshiftTimer(instance, this.deviceInfo);
        // From here each instance field receives a value from get() at this moment; reordering
        // these lines changes only the order in which providers are resolved.
        instance.subscribeOnScheduler = this.schedulerProviderProvider.get();
        instance.observeOnScheduler = this.observeOnSchedulerProvider.get();
        instance.playerViewPresenter = this.watchViewPresenterProvider.get();
        // The field appConfig receives the SessionPrefs object from the sessionTracker provider.
        instance.appConfig = this.sessionTracker.get();
        // watchParamsStore receives the AppPreferences object from the provider field named
        // appConfig.
        instance.watchParamsStore = this.appConfig.get();
        // chromecastManager is typed from CastHelper via the field castManager; the CastManager
        // type goes to castSessionManager further down.
        instance.chromecastManager = this.castManager.get();
        instance.easyCastManager = this.easyCastManager.get();
        // channelHelper receives a DimensionConverter.
        instance.channelHelper = this.dimensionConverterProvider.get();
        instance.trackingService = this.analyticsTrackerProvider.get();
        // programHelperProvider serves both injectDeviceInfo and reminderHelper, so both receive values
        // from the same provider.
        instance.reminderHelper = this.programHelperProvider.get();
        // liveStateProvider receives the NetworkMonitor held in the provider field named
        // channelRepository.
        instance.liveStateProvider = this.channelRepository.get();
        // featureChecker receives a StringProvider.
        instance.featureChecker = this.stringProviderProvider.get();
        // The instance's channelRepository field is filled with a ChannelLoader, not from the
        // provider field of the same name.
        instance.channelRepository = this.channelLoaderProvider.get();
        instance.errorNotifier = this.dialogHelperProvider.get();
        instance.toaster = this.toasterProvider.get();
        instance.castSessionManager = this.castSessionManager.get();
        instance.castState = this.castDiscovery.get();
        instance.previewController = this.previewPlayer.get();
        // deviceCapabilities receives the CastWrapper.
        instance.deviceCapabilities = this.castWrapperProvider.get();
        instance.onboardingPresenter = this.easyCastOnboarding.get();
        // playerInfoBuilder receives the PlayerPresenter from playerController.
        instance.playerInfoBuilder = this.playerController.get();
        instance.infoOverlayFactory = this.streamInfoViewStateFactoryProvider.get();
        instance.castController = this.easyCastController.get();
        // The instance's zappingController gets the DataSourceSwitcher, while the provider field
        // named zappingController feeds the next line.
        instance.zappingController = this.dataSourceSwitcherProvider.get();
        // zapAdapterFactory receives the PlayerViewStateBuilder.
        instance.zapAdapterFactory = this.zappingController.get();
        // channelListProvider receives the ChannelData.Factory held in streamQualitySettings.
        instance.channelListProvider = this.streamQualitySettings.get();
        // playerTracker receives the PlayerAdPresenter held in adsManager.
        instance.playerTracker = this.adsManager.get();
        instance.watchIntentFactory = this.watchIntentFactory.get();
        // userSession receives the AppConfig held in appSettings.
        instance.userSession = this.appSettings.get();
        // audioTrackProvider receives the LanguageProvider.
        instance.audioTrackProvider = this.languageProviderProvider.get();
        // The instance's deviceInfo is the AndroidVersion, unrelated to this class's deviceInfo
        // provider field.
        instance.deviceInfo = this.androidVersionProvider.get();
        // audioFocusController receives the PipController.
        instance.audioFocusController = this.pipControllerProvider.get();
        // recordingManager.get() is called here and again on the next line; whether both fields
        // end up with the same object depends on how that provider is scoped.
        instance.recordingController = this.recordingManager.get();
        instance.previewRecordingController = this.recordingManager.get();
    }
}
