/*
 * Declares the app-wide Dagger bindings: platform objects drawn from the single
 * LanvonexApplication, RxJava schedulers, the Room database and its DAO, the player, and several
 * bindings whose concrete class is chosen at call time from configuration or device checks.
 * Factory classes in this package call these methods, pulling each method's parameters from other
 * providers. No method here carries a scope annotation, so sharing depends on how a value is made:
 * getInstance singletons, CrashReporter.INSTANCE and the stored application are shared, while
 * several other methods construct a new object on every call.
 */
package com.lanvonex.core.di.app;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.facebook.common.internal.Preconditions;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvonex.context.ContextHolder;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingsLoader;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.MediaSourceFactory;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.player.PlayerFactory;
import com.lanvonex.core.player.StreamPlayer;
import com.lanvonex.core.provider.AmazonQuirksDetector;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.ConnectivityMonitor;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.AmazonAdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.GoogleAdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.NoAdvertisingIdProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.CrashReporter;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.core.util.logging.CrashlyticsLogger;
import com.lanvonex.core.util.logging.NoOpLogger;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * App-wide module; the one LanvonexApplication passed in backs the LanvonexApplication, Application and
 * Context bindings.
 */
@Module
public class AppModule2 {

    /**
     * Set once in the constructor and returned, or read from, by the LanvonexApplication,
     * Application, Context and ContentResolver bindings, so all of them go back to the same
     * object.
     */
    private final LanvonexApplication application;

    public AppModule2(LanvonexApplication application) {
        // Failing here with a NullPointerException keeps every later binding that returns
        // application from handing out null.
        this.application = Preconditions.checkNotNull(application);
    }

    @Provides
    LanvonexApplication provideApplicationComponent() {
        return application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    Resources provideResources(Context context) {
        return context.getResources();
    }

    /**
     * The {@link LoginManager} is only provided when the {@link AppConfig}
     * enables SSO via Facebook.
     *
     * @param config the {@link AppConfig}
     * @return the {@link LoginManager}, or null if Facebook SSO is not enabled
     */
    @Provides
    LoginManager provideFacebookLogin(AppConfig config) {
        // If the SSO provider list lacks FACEBOOK, including when it is empty, this returns null;
        // FacebookLoginManagerFactory does not wrap the call in checkNotNull, so that null reaches
        // injection sites, which must handle it.
        if (config.getSsoProviders().contains(SsoProvider.FACEBOOK)) {
            return LoginManager.getInstance();
        } else {
            return null;
        }
    }

    @Provides
    CrashReporter provideUtils() {
        // Returns the shared CrashReporter.INSTANCE rather than a new object, so every injection
        // site sees the same reporter.
        return CrashReporter.INSTANCE;
    }

    @Provides
    ChannelLoader provideContextHelper(final Context context, ChannelCursorMapper settings,
                                       SessionPrefs data, NetworkMonitor preference) {
        // Builds a new ChannelLoader on every call, passing the arguments in the order its
        // constructor takes them.
        return new ChannelLoader(context, settings, data, preference);
    }

    @Provides
    RecordingsLoader provideLayoutHelper(final Context context) {
        return new RecordingsLoader(context);
    }

    @Provides
    SchedulerProvider provideSchedulers() {
        // Each call returns a new anonymous SchedulerProvider, but its methods return RxJava's
        // shared io, computation and trampoline schedulers, so separate instances behave alike.
        return new SchedulerProvider() {
            @Override
            public Scheduler getIoScheduler() {
                return Schedulers.io();
            }

            @Override
            public Scheduler getComputationScheduler() {
                return Schedulers.computation();
            }

            @Override
            public Scheduler getTrampolineScheduler() {
                return Schedulers.trampoline();
            }
        };
    }

    @Provides
    ObserveOnScheduler provideMainScheduler() {
        return new ObserveOnScheduler() {

            @Override
            public Scheduler getMainScheduler() {
                // AndroidSchedulers.mainThread() delivers work on the Android main thread, where
                // view updates must happen.
                return AndroidSchedulers.mainThread();
            }
        };
    }

    @Provides
    PlaybackControls providePlaybackControls(Context context,
                                             SessionPrefs sessionPrefs,
                                             StringProvider stringProvider,
                                             AppPreferences appPreferences,
                                             AnalyticsTracker analyticsTracker,
                                             SettingsPrefs settingsPrefs,
                                             NetworkMonitor networkMonitor,
                                             PlayerFactory playerFactory,
                                             MediaSourceFactory mediaSourceFactory,
                                             ImaAdsLoaderFactory imaAdsLoaderFactory,
                                             ContextHolder contextHolder,
                                             UriBuilderProvider uriBuilderProvider) {
        // The PlaybackControls binding is backed by a StreamPlayer built fresh from the twelve
        // injected collaborators; their order must match the StreamPlayer constructor.
        return new StreamPlayer(context, sessionPrefs, stringProvider, appPreferences,
                analyticsTracker, settingsPrefs, networkMonitor, playerFactory, mediaSourceFactory,
                imaAdsLoaderFactory, contextHolder, uriBuilderProvider);
    }

    @Provides
    ContentResolver provideContentResolver() {
        return application.getContentResolver();
    }

    @Provides
    LayoutInflater provideLayoutInflater(Context context) {
        // getSystemService returns Object, so the cast to LayoutInflater is needed.
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    LanvonexRoomDatabase provideDatabase(Context context) {
        // Opens the database file lanvonex.db. If the schema version changes without a matching
        // migration, fallbackToDestructiveMigration makes Room drop and recreate the tables,
        // losing stored data instead of throwing. Every call of this method builds a new database
        // object.
        return Room.databaseBuilder(context, LanvonexRoomDatabase.class, "lanvonex.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    EpgEntityDao provideChannelDao(LanvonexRoomDatabase database) {
        return database.getEpgDao();
    }

    @Provides
    GoogleApiAvailability provideGoogleApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }

    @Provides
    protected NetworkMonitor providePreferenceStore(Context context) {
        // The NetworkMonitor binding is served by a new ConnectivityMonitor on every call.
        return new ConnectivityMonitor(context);
    }

    @Provides
    protected AdvertisingIdProvider provideAdvertisingId(
            Context context,
            PlayServicesChecker playServicesChecker,
            AmazonQuirksDetector amazonQuirksDetector) {
        // Amazon is checked first, so with both checks true this gives
        // AmazonAdvertisingIdProvider. Amazon false and Play Services true gives
        // GoogleAdvertisingIdProvider, and false/false gives NoAdvertisingIdProvider, so the
        // result is never null.
        if (amazonQuirksDetector.isAmazonQuirksAvailable()) {
            return new AmazonAdvertisingIdProvider(context);
        } else if (playServicesChecker.isPlayServicesAvailable()) {
            return new GoogleAdvertisingIdProvider(context);
        } else {
            return new NoAdvertisingIdProvider();
        }
    }

    @Provides
    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    ApiCache provideAnalyticsHelper(Context context, AppPreferences analytics, AppConfig settings) {
        // Both flags must be true. With the config enabled but Crashlytics off in preferences, or
        // the reverse, the method falls back to NoOpLogger. Because of the && short-circuit,
        // preferences are not read when the config flag is false.
        if (settings.isApiCacheEnabled() && analytics.isCrashlyticsEnabled()) {
            return new CrashlyticsLogger(context);
        } else {
            return new NoOpLogger();
        }
    }
}
