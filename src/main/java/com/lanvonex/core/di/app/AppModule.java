/*
 * Supplies app-level objects by constructing concrete classes behind interface types: a cast
 * wrapper, a load-control factory, a preview presenter, an EPG repository, a details fragment
 * factory and an availability resolver. Each method builds a new instance per call and keeps no
 * state. Any sharing of these objects across the app therefore depends on how the factories that
 * call these methods are used.
 */
package com.lanvonex.core.di.app;

import android.content.Context;

import com.lanvonex.context.ContextHolder;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.cast.CastStateWrapper;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgRepositoryImpl;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.MediaSourceFactory;
import com.lanvonex.core.player.PlayerFactory;
import com.lanvonex.core.channel.availability.AvailabilityResolver;
import com.lanvonex.core.channel.availability.DefaultAvailabilityResolver;
import com.lanvonex.core.k.loadcontrol.DefaultLoadControlFactory;
import com.lanvonex.core.k.loadcontrol.LoadControlFactory;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.detail.DetailFragmentFactory;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenter;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenterView;

public class AppModule {

    /**
     * Wraps the given cast session state in CastStateWrapper.
     */
    CastWrapper provideCastSession(CastSessionState castProvider) {
        return new CastStateWrapper(castProvider);
    }

    /**
     * Returns a fresh DefaultLoadControlFactory. The method name does not describe its
     * LoadControlFactory result, and TrackerFactory calls it under this name.
     */
    LoadControlFactory provideTracker() {
        return new DefaultLoadControlFactory();
    }

    /**
     * Forwards all thirteen arguments unchanged and in the same order to the PreviewPresenter
     * constructor. PreviewPlayerFactory resolves them in that order, so a parameter added here
     * must be added at the same position there.
     */
    PreviewPresenterView providePreviewPlayer(Context context, SettingsPrefs playerConfig,
            SessionPrefs settingsProvider, StringProvider channelsProvider,
            AppPreferences sessionProvider, AnalyticsTracker resourcesHelper,
            NetworkMonitor epgProvider, WatchManager apiClient, PlayerFactory streamConfig,
            MediaSourceFactory tvConfig, ImaAdsLoaderFactory adsConfig,
            ContextHolder analyticsProvider, UriBuilderProvider adProvider) {
        return new PreviewPresenter(context, playerConfig, settingsProvider, channelsProvider,
                sessionProvider, resourcesHelper, epgProvider, apiClient, streamConfig, tvConfig, adsConfig,
                analyticsProvider, adProvider);
    }

    /**
     * Combines the EPG data source, PowerDetailsRepository, the two schedulers, ProgramHelper and
     * ChannelRepository into a new EpgRepositoryImpl, in the order ProgramRepositoryFactory passes
     * them.
     */
    EpgRepository2 provideProgramRepository(EpgRepository dataSource,
            PowerDetailsRepository configProvider, SchedulerProvider recordingsProvider,
            ObserveOnScheduler watchlistProvider, ProgramHelper preferences,
            ChannelRepository analytics) {
        return new EpgRepositoryImpl(dataSource, configProvider, recordingsProvider, watchlistProvider,
                preferences, analytics);
    }

    /**
     * Takes no dependencies, so DetailModuleFactory gets a new DetailFragmentFactory each time it
     * calls this.
     */
    DetailsFragmentFactory provideDetailComponent() {
        return new DetailFragmentFactory();
    }

    /**
     * Takes no dependencies, so EventTrackerFactory gets a new DefaultAvailabilityResolver each
     * time it calls this.
     */
    AvailabilityResolver provideEventTracker() {
        return new DefaultAvailabilityResolver();
    }
}
