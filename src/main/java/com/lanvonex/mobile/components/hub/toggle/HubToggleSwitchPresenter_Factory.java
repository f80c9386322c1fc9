/*
 * Dagger factory for HubToggleSwitchPresenter. Each get() asks the AppPreferences provider for a
 * value, passes it to the constructor and then runs the members injector on the new presenter
 * before returning it.
 */
package com.lanvonex.mobile.components.hub.toggle;

import com.lanvonex.core.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HubToggleSwitchPresenter_Factory
        implements Factory {
    private final MembersInjector<HubToggleSwitchPresenter> membersInjector;

    private final Provider<AppPreferences> appPrefsProvider;

    /**
     * The raw Factory type makes get() return Object; createPresenter gives the typed result.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public HubToggleSwitchPresenter_Factory(
            MembersInjector<HubToggleSwitchPresenter> membersInjector,
            Provider<AppPreferences> appPrefsProvider) {

        // Asserts only run with assertions enabled. Without them a null provider is stored and
        // throws NullPointerException on the first createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appPrefsProvider != null;
        this.appPrefsProvider = appPrefsProvider;
    }

    public HubToggleSwitchPresenter createPresenter() {

        return MembersInjectors.injectMembers(
                membersInjector,  new HubToggleSwitchPresenter(
                        appPrefsProvider.get()));


    }

    public static Factory<HubToggleSwitchPresenter> create(
            MembersInjector<HubToggleSwitchPresenter> membersInjector,
            Provider<AppPreferences> appPrefsProvider) {

        return
                new HubToggleSwitchPresenter_Factory(
                        membersInjector, appPrefsProvider);
    }


}
