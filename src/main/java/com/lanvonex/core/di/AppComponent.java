/*
 * Declares the accessors shared by the app-wide dependency graph, where each method takes no
 * parameters and hands out one object of its return type. MobileComponent extends it with
 * mobile-only accessors and inject methods. Many method names differ from their return types, so
 * callers and implementations are matched by the return type, not the name.
 */
package com.lanvonex.core.di;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.login.FacebookGraphRequestFactory;
import com.lanvonex.core.component.recording.RecordingResponseCallback;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.channel.availability.AvailabilityResolver;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.SsoLogoutHelper;

public interface AppComponent {
    AppPreferences getSessionManager();

    /**
     * MobileComponent.getProgramHelper also returns ProgramHelper, so an implementation of
     * MobileComponent exposes this type through two methods.
     */
    ProgramHelper getPreferences();

    DateFormatProvider getPlaybackProvider();

    ObserveOnScheduler getWatchlistProvider();

    LocalRecordingRepository getDetailComponent();

    /**
     * AppModule.provideDetailComponent returns this type, as a new DetailFragmentFactory on each
     * call.
     */
    DetailsFragmentFactory getDetailModule();

    RecordingResponseCallback getRecordingComponent();

    AnalyticsTracker getTimeUtil();

    DateUtils getTextUtil();

    AppConfig getAppConfig();

    DialogHelper getChannelRepository();

    ApiCache getDiskCache();

    DateFormatter getAppStorage();

    WatchManager getApiService();

    /**
     * Context and Application are separate accessors, and nothing in this interface says they
     * return the same object.
     */
    Context getContext();

    Resources getResources();

    /**
     * Returns the type named CallbackManager.
     */
    com.facebook.CallbackManager getFacebookSdk();

    FacebookGraphRequestFactory getLoginComponent();

    ChannelLoader getStreamCache();

    NetworkMonitor getChannelStore();

    BroadcastHelper getChannelProvider();

    PlaybackControls getUserSettings();

    /**
     * AppModule.provideProgramRepository returns this type as an EpgRepositoryImpl, and
     * MediaPlayerFactory and ProgramRepositoryFactory deal in the same type.
     */
    EpgRepository2 getProgramRepository();

    ZapiClient getSyncService();

    SessionService getRetrofitService();

    ZapiService2 getApiManager();

    ContentResolver getContentResolver();

    LayoutInflater getLayoutInflater();

    GoogleApiAvailability getPlayServicesAvailability();

    SsoLogoutHelper getNetworkUtil();

    LeakCanaryHelper getCacheProvider();

    /**
     * Returns the type named GoogleSignInApi.
     */
    com.google.android.gms.auth.api.signin.GoogleSignInApi getGoogleSignInClient();

    Application getApplication();

    /**
     * Returns SessionPrefs; MobileComponent separately exposes SettingsPrefs through
     * getSettingsPrefs.
     */
    SessionPrefs getPlayerConfig();

    AmazonAuthorizationManager getAmazonAuth();

    com.google.android.gms.common.api.GoogleApiClient getGoogleApiClient();

    com.facebook.login.LoginManager getFacebookLogin();

    /**
     * SchedulerProvider and the ObserveOnScheduler from getWatchlistProvider are both scheduler
     * types, and the modules pass them side by side to EpgRepositoryImpl and MediaPlayerPresenter.
     */
    SchedulerProvider getRecordingsProvider();

    /**
     * AppModule.provideEventTracker returns this type as a new DefaultAvailabilityResolver.
     */
    AvailabilityResolver getEventTracker();

    /**
     * AppModule.provideCastSession returns this type by wrapping a CastSessionState in
     * CastStateWrapper.
     */
    CastWrapper getCastHelper();
}
