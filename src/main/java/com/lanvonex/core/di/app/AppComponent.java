/*
 * Declares what the application-wide graph exposes: inject overloads that fill the fields of
 * objects created elsewhere (the application, two services, a TIF session and a view), and getters
 * that hand shared instances to code that cannot be injected. Getter names do not always match
 * what they return: getUserProvider yields a StringProvider, getChannelProvider a LeakCanaryHelper
 * and getPreferences a SubscriptionPurchaser, so look a binding up by its return type. Java
 * chooses an inject overload by the argument's compile-time type.
 */
package com.lanvonex.core.di.app;

import android.app.Application;
import android.content.res.Resources;

import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.component.channel.ChannelListPresenter;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.channel.availability.AvailabilityResolver;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.TifService;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.tif.TifChannelManager;
import com.lanvonex.core.tif.TifSession;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.views.VpView;

public interface AppComponent {
    /**
     * Returns a ChannelListPresenter, not a component type; whether each call gives a new one
     * depends on how the binding is scoped.
     */
    ChannelListPresenter getChannelComponent();

    /**
     * The application's injected fields stay unset until this runs, so anything in the application
     * that reads them must come after this call.
     */
    void inject(LanvonexApplication instance);

    void inject(ZapiService service);

    void inject(TifService service);

    void inject(TifSession session);

    void inject(VpView view);

    DateUtils getDateUtils();

    StringProvider getUserProvider();

    AndroidVersion getAndroidVersion();

    CastWrapper getCastWrapper();

    DateFormatProvider getDateFormatProvider();

    NetworkMonitor getNetworkMonitor();

    /**
     * Uses the fully qualified name of Facebook's LoginManager, so no import is needed.
     */
    com.facebook.login.LoginManager getFacebookLoginManager();

    GoogleApiAvailability getGoogleApiAvailability();

    ObserveOnScheduler getPlayerConfig();

    SchedulerProvider getSchedulerProvider();

    TifChannelManager getTifChannelManager();

    /**
     * SessionModuleFactory builds an AppConfig from an AppPreferences, the type that
     * getCoreSession returns.
     */
    AppConfig getSession();

    AppPreferences getCoreSession();

    AvailabilityResolver getAvailabilityResolver();

    ApiCache getApiCache();

    AnalyticsTracker getAnalyticsTracker();

    ZapiClient getZapiClient();

    LocalRecordingRepository getLocalRecordingRepository();

    DetailsFragmentFactory getDetailsFragmentFactory();

    SessionService getSessionService();

    /**
     * The ZapiService2 returned here is a different type from the ZapiService passed to inject
     * above and from the ZapiClient getter.
     */
    ZapiService2 getRetrofitService();

    WatchManager getWatchManager();

    BroadcastHelper getBroadcastHelper();

    EpgRepository2 getEpgRepository2();

    /**
     * SessionPrefs and the AppPreferences from getCoreSession are separate types, and
     * ServiceFactory needs both to build PlaybackControls.
     */
    SessionPrefs getSessionPrefs();

    PowerDetailsRepository getPowerDetailsRepository();

    Application getApplication();

    DateFormatter getDateFormatter();

    SsoLogoutHelper getNetworkUtil();

    PlaybackControls getPlaybackControls();

    com.lanvonex.core.util.SubscriptionPurchaser getPreferences();

    Resources getResources();

    LeakCanaryHelper getChannelProvider();
}
