/*
 * Fills the injectable fields of a SettingsFragment from fifteen Dagger providers. The
 * constructor, reached through create, only stores the providers, and nothing is fetched until
 * injectMembers runs. That call first hands the providers to the BaseFragment and OverlayFragment
 * injectors so the superclass fields are set. It then assigns the fragment's own fields by calling
 * get() on each provider. The generic type of each Provider, not its name, tells what it supplies;
 * for example configurationProvider supplies SessionPrefs.
 */
package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.VersionProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.provider.PushNotificationManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector< SettingsFragment > {
    /**
     * Used twice in injectMembers: once for the BaseFragment page tracker and once for the tracker
     * field, with a separate get() call each time.
     */
    private final Provider< AnalyticsTracker > trackerProvider;
    private final Provider< BroadcastHelper > broadcastRegistryProvider;
    private final Provider< LeakCanaryHelper > fragmentRegistryProvider;
    private final Provider< ApiCache > debugLoggerProvider;
    private final Provider< AppConfig > clientCoreProvider;
    private final Provider< AppPreferences > appPreferencesProvider;
    private final Provider< SessionPrefs > configurationProvider;
    private final Provider< SessionService > recallServiceProvider;
    /**
     * Whether each injection receives a new presenter or a shared one depends on how this provider
     * is bound.
     */
    private final Provider< SettingsPresenter > presenterProvider;
    private final Provider< StringProvider > urlValidatorProvider;
    private final Provider< DialogHelper > dialogFactoryProvider;
    private final Provider< VersionProvider > buildInfoProvider;
    private final Provider< PushNotificationManager > pushManagerProvider;
    private final Provider< Toaster > notifierProvider;
    private final Provider< GsonProvider > serviceProviderProvider;

    /**
     * Each argument is checked only by a Java assert, which runs solely when assertions are
     * enabled. Otherwise a null provider is stored and throws a NullPointerException at its first
     * get().
     */
    public SettingsFragment_MembersInjector(Provider< AnalyticsTracker > trackerProvider, Provider< BroadcastHelper > broadcastRegistryProvider, Provider< LeakCanaryHelper > fragmentRegistryProvider, Provider< ApiCache > debugLoggerProvider, Provider< AppConfig > clientCoreProvider, Provider< AppPreferences > appPreferencesProvider, Provider< SessionPrefs > configurationProvider, Provider< SessionService > recallServiceProvider, Provider< SettingsPresenter > presenterProvider, Provider< StringProvider > urlValidatorProvider, Provider< DialogHelper > dialogFactoryProvider, Provider< VersionProvider > buildInfoProvider, Provider< PushNotificationManager > pushManagerProvider, Provider< Toaster > notifierProvider, Provider< GsonProvider > serviceProviderProvider) {
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert broadcastRegistryProvider != null;
        this.broadcastRegistryProvider = broadcastRegistryProvider;
        assert fragmentRegistryProvider != null;
        this.fragmentRegistryProvider = fragmentRegistryProvider;
        assert debugLoggerProvider != null;
        this.debugLoggerProvider = debugLoggerProvider;
        assert clientCoreProvider != null;
        this.clientCoreProvider = clientCoreProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert recallServiceProvider != null;
        this.recallServiceProvider = recallServiceProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert urlValidatorProvider != null;
        this.urlValidatorProvider = urlValidatorProvider;
        assert dialogFactoryProvider != null;
        this.dialogFactoryProvider = dialogFactoryProvider;
        assert buildInfoProvider != null;
        this.buildInfoProvider = buildInfoProvider;
        assert pushManagerProvider != null;
        this.pushManagerProvider = pushManagerProvider;
        assert notifierProvider != null;
        this.notifierProvider = notifierProvider;
        assert serviceProviderProvider != null;
        this.serviceProviderProvider = serviceProviderProvider;
    }

    /**
     * Static entry point that forwards its fifteen providers, in the same order, to the
     * constructor.
     */
    public static MembersInjector< SettingsFragment > create(Provider< AnalyticsTracker > trackerProvider, Provider< BroadcastHelper > broadcastRegistryProvider, Provider< LeakCanaryHelper > fragmentRegistryProvider, Provider< ApiCache > debugLoggerProvider, Provider< AppConfig > clientCoreProvider, Provider< AppPreferences > appPreferencesProvider, Provider< SessionPrefs > configurationProvider, Provider< SessionService > recallServiceProvider, Provider< SettingsPresenter > presenterProvider, Provider< StringProvider > urlValidatorProvider, Provider< DialogHelper > dialogFactoryProvider, Provider< VersionProvider > buildInfoProvider, Provider< PushNotificationManager > pushManagerProvider, Provider< Toaster > notifierProvider, Provider< GsonProvider > serviceProviderProvider) {
        return new SettingsFragment_MembersInjector(trackerProvider, broadcastRegistryProvider, fragmentRegistryProvider, debugLoggerProvider, clientCoreProvider, appPreferencesProvider, configurationProvider, recallServiceProvider, presenterProvider, urlValidatorProvider, dialogFactoryProvider, buildInfoProvider, pushManagerProvider, notifierProvider, serviceProviderProvider);
    }

    /**
     * Injects an existing fragment in place; it does not create one.
     */
    @Override
    public void injectMembers(SettingsFragment instance) {
        // A null fragment is rejected here with a NullPointerException before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass members go first, BaseFragment before OverlayFragment, and these
            // injectors receive the providers themselves rather than fetched values.
            BaseFragment_MembersInjector.injectPageTracker(instance, this.trackerProvider);
            BaseFragment_MembersInjector.injectBroadcastRegistry(instance, this.broadcastRegistryProvider);
            BaseFragment_MembersInjector.injectFragmentRegistry(instance, this.fragmentRegistryProvider);
            BaseFragment_MembersInjector.injectDebugLogger(instance, this.debugLoggerProvider);
            OverlayFragmentMembersInjector.injectClientCore(instance, this.clientCoreProvider);
            // From here on each field gets the value of one get() call, assigned directly, so
            // these fields must be visible to this class and cannot be private.
            instance.appPreferences = this.appPreferencesProvider.get();
            instance.sessionPrefs = this.configurationProvider.get();
            instance.recallService = this.recallServiceProvider.get();
            // Same provider as the page tracker injected above, fetched again.
            instance.tracker = this.trackerProvider.get();
            instance.presenter = this.presenterProvider.get();
            // featureFlags2 receives the AppConfig from clientCoreProvider, the same source
            // already passed to the OverlayFragment injector.
            instance.featureFlags2 = this.clientCoreProvider.get();
            instance.urlValidator = this.urlValidatorProvider.get();
            instance.dialogFactory = this.dialogFactoryProvider.get();
            instance.buildInfo = this.buildInfoProvider.get();
            instance.pushManager = this.pushManagerProvider.get();
            instance.notifier = this.notifierProvider.get();
            // This is the last assignment; an added injected field needs its own provider field, a
            // constructor and create parameter, and a line here.
            instance.serviceProvider = this.serviceProviderProvider.get();
        }
    }
}
