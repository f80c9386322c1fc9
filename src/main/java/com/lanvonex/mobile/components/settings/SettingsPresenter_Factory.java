/*
 * Builds SettingsPresenter instances for Dagger. get() fetches one value from each of the nine
 * providers and passes them to the SettingsPresenter constructor in its parameter order. It then
 * runs the members injector on the new object and returns it. The constructor, reached through
 * create, only checks and stores the injector and the providers.
 */
package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.component.consent.ConsentRepository;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory< SettingsPresenter > {
    /**
     * Applied after construction to fill any injected members of the presenter; the constructor
     * arguments come from the providers below.
     */
    private final MembersInjector< SettingsPresenter > membersInjector;
    /**
     * Provider names follow the constructor parameter they feed; for example
     * leakCanaryHelperProvider supplies the LeakCanaryHelper that the presenter keeps as
     * consentStore.
     */
    private final Provider< com.lanvonex.core.AppPreferences > appPreferencesProvider;
    private final Provider< SessionService > sessionServiceProvider;
    private final Provider< LeakCanaryHelper > leakCanaryHelperProvider;
    private final Provider< PipController > pipControllerProvider;
    private final Provider< com.lanvonex.core.AppConfig > appConfigProvider;
    private final Provider< StringProvider > stringValidatorProvider;
    private final Provider< ConsentRepository > analyticsTrackerProvider;
    /**
     * These two supply the objects from which the presenter takes its I/O scheduler and its main
     * scheduler.
     */
    private final Provider< SchedulerProvider > ioSchedulerProvider;
    private final Provider< ObserveOnScheduler > mainSchedulerProvider;

    /**
     * The asserts run only when Java assertions are enabled. Without them a null argument is
     * stored and surfaces as a NullPointerException at the first get().
     */
    public SettingsPresenter_Factory(MembersInjector< SettingsPresenter > membersInjector, Provider< com.lanvonex.core.AppPreferences > appPreferencesProvider, Provider< SessionService > sessionServiceProvider, Provider< LeakCanaryHelper > leakCanaryHelperProvider, Provider< PipController > pipControllerProvider, Provider< com.lanvonex.core.AppConfig > appConfigProvider, Provider< StringProvider > stringValidatorProvider, Provider< ConsentRepository > analyticsTrackerProvider, Provider< SchedulerProvider > ioSchedulerProvider, Provider< ObserveOnScheduler > mainSchedulerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert sessionServiceProvider != null;
        this.sessionServiceProvider = sessionServiceProvider;
        assert leakCanaryHelperProvider != null;
        this.leakCanaryHelperProvider = leakCanaryHelperProvider;
        assert pipControllerProvider != null;
        this.pipControllerProvider = pipControllerProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert stringValidatorProvider != null;
        this.stringValidatorProvider = stringValidatorProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert ioSchedulerProvider != null;
        this.ioSchedulerProvider = ioSchedulerProvider;
        assert mainSchedulerProvider != null;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    /**
     * Every call creates a new presenter, so whether one instance is shared depends on how this
     * factory is scoped where it is used.
     */
    @Override
    public SettingsPresenter get() {
        // Arguments are positional in the constructor's order; MembersInjectors.injectMembers
        // returns the same instance after injecting it.
        return MembersInjectors.injectMembers(this.membersInjector, new SettingsPresenter(this.appPreferencesProvider.get(), this.sessionServiceProvider.get(), this.leakCanaryHelperProvider.get(), this.pipControllerProvider.get(), this.appConfigProvider.get(), this.stringValidatorProvider.get(), this.analyticsTrackerProvider.get(), this.ioSchedulerProvider.get(), this.mainSchedulerProvider.get()));
    }

    /**
     * Static entry point that forwards its ten arguments unchanged to the constructor.
     */
    public static Factory< SettingsPresenter > create(MembersInjector< SettingsPresenter > membersInjector, Provider< com.lanvonex.core.AppPreferences > appPreferencesProvider, Provider< SessionService > sessionServiceProvider, Provider< LeakCanaryHelper > leakCanaryHelperProvider, Provider< PipController > pipControllerProvider, Provider< com.lanvonex.core.AppConfig > appConfigProvider, Provider< StringProvider > stringValidatorProvider, Provider< ConsentRepository > analyticsTrackerProvider, Provider< SchedulerProvider > ioSchedulerProvider, Provider< ObserveOnScheduler > mainSchedulerProvider) {
        return new SettingsPresenter_Factory(membersInjector, appPreferencesProvider, sessionServiceProvider, leakCanaryHelperProvider, pipControllerProvider, appConfigProvider, stringValidatorProvider, analyticsTrackerProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
