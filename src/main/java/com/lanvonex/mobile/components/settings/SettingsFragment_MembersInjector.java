package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.BroadcastRegistry;
import com.lanvonex.core.provider.BuildInfo;
import com.lanvonex.core.provider.DialogFactory;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.Notifier;
import com.lanvonex.core.provider.PushManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.ServiceProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracker;
import com.lanvonex.core.util.logging.ApiCache;
import com.lanvonex.mobile.fragments.OverlayFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the settings fragment's fields, base class fields first, then its own.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector< SettingsFragment > {
    private final Provider< Tracker > trackerProvider;
    private final Provider< BroadcastRegistry > broadcastRegistryProvider;
    /**
     * Parameter names do not always match their types here, for example LeakCanaryHelper under
     * fragmentRegistryProvider. Only the type decides the binding.
     */
    private final Provider< LeakCanaryHelper > fragmentRegistryProvider;
    private final Provider< ApiCache > debugLoggerProvider;
    private final Provider< AppConfig > clientCoreProvider;
    private final Provider< AppPreferences > appPreferencesProvider;
    private final Provider< SessionPrefs > configurationProvider;
    private final Provider< SessionService > recallServiceProvider;
    private final Provider< SettingsPresenter > presenterProvider;
    private final Provider< StringProvider > urlValidatorProvider;
    private final Provider< DialogFactory > dialogFactoryProvider;
    private final Provider< BuildInfo > buildInfoProvider;
    private final Provider< PushManager > pushManagerProvider;
    private final Provider< Notifier > notifierProvider;
    private final Provider< ServiceProvider > serviceProviderProvider;

    public SettingsFragment_MembersInjector(Provider< Tracker > trackerProvider, Provider< BroadcastRegistry > broadcastRegistryProvider, Provider< LeakCanaryHelper > fragmentRegistryProvider, Provider< ApiCache > debugLoggerProvider, Provider< AppConfig > clientCoreProvider, Provider< AppPreferences > appPreferencesProvider, Provider< SessionPrefs > configurationProvider, Provider< SessionService > recallServiceProvider, Provider< SettingsPresenter > presenterProvider, Provider< StringProvider > urlValidatorProvider, Provider< DialogFactory > dialogFactoryProvider, Provider< BuildInfo > buildInfoProvider, Provider< PushManager > pushManagerProvider, Provider< Notifier > notifierProvider, Provider< ServiceProvider > serviceProviderProvider) {
        // Assertions only check when the JVM runs with -ea, so in a normal run a null provider
        // shows up later in injectMembers.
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
     * Static factory that passes its arguments straight to the constructor in the same order.
     */
    public static MembersInjector< SettingsFragment > create(Provider< Tracker > trackerProvider, Provider< BroadcastRegistry > broadcastRegistryProvider, Provider< LeakCanaryHelper > fragmentRegistryProvider, Provider< ApiCache > debugLoggerProvider, Provider< AppConfig > clientCoreProvider, Provider< AppPreferences > appPreferencesProvider, Provider< SessionPrefs > configurationProvider, Provider< SessionService > recallServiceProvider, Provider< SettingsPresenter > presenterProvider, Provider< StringProvider > urlValidatorProvider, Provider< DialogFactory > dialogFactoryProvider, Provider< BuildInfo > buildInfoProvider, Provider< PushManager > pushManagerProvider, Provider< Notifier > notifierProvider, Provider< ServiceProvider > serviceProviderProvider) {
        return new SettingsFragment_MembersInjector(trackerProvider, broadcastRegistryProvider, fragmentRegistryProvider, debugLoggerProvider, clientCoreProvider, appPreferencesProvider, configurationProvider, recallServiceProvider, presenterProvider, urlValidatorProvider, dialogFactoryProvider, buildInfoProvider, pushManagerProvider, notifierProvider, serviceProviderProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // Rejects a null instance before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base and overlay fields come first so the superclass state is in place before this
            // class's own fields.
            BaseFragment_MembersInjector.injectPageTracker(instance, this.trackerProvider);
            BaseFragment_MembersInjector.injectBroadcastRegistry(instance, this.broadcastRegistryProvider);
            BaseFragment_MembersInjector.injectFragmentRegistry(instance, this.fragmentRegistryProvider);
            BaseFragment_MembersInjector.injectDebugLogger(instance, this.debugLoggerProvider);
            OverlayFragment_MembersInjector.injectAppConfig(instance, this.clientCoreProvider);
            // Each get() may return a new or a shared instance, depending on the scope of its
            // binding.
            instance.featureSettings = this.appPreferencesProvider.get();
            instance.configuration = this.configurationProvider.get();
            instance.recallService = this.recallServiceProvider.get();
            // trackerProvider also filled the page tracker above, so get() is called on it twice.
            instance.tracker = this.trackerProvider.get();
            instance.presenter = this.presenterProvider.get();
            // clientCoreProvider is read twice as well: once for the overlay's app config and once
            // for featureFlags2.
            instance.featureFlags2 = this.clientCoreProvider.get();
            instance.urlValidator = this.urlValidatorProvider.get();
            instance.dialogFactory = this.dialogFactoryProvider.get();
            instance.buildInfo = this.buildInfoProvider.get();
            instance.pushManager = this.pushManagerProvider.get();
            instance.notifier = this.notifierProvider.get();
            instance.serviceProvider = this.serviceProviderProvider.get();
        }
    }
}
