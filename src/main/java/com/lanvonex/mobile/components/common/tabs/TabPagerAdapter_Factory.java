/*
 * Dagger factory that builds a new TabPagerAdapter on every get call. It takes a string provider,
 * a fragment manager and a date format provider from its providers and passes them to the
 * adapter's constructor. It then runs the members injector over the new adapter before returning
 * it. The static create method wires the four dependencies into a factory instance.
 */
package com.lanvonex.mobile.components.common.tabs;

import android.support.v4.app.FragmentManager;

import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.StringProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TabPagerAdapter_Factory implements Factory<TabPagerAdapter> {

    private final MembersInjector<TabPagerAdapter> membersInjector;
    private final Provider<StringProvider> stringProviderProvider;
    private final Provider<FragmentManager> fragmentManagerProvider;
    private final Provider<DateFormatProvider> localeProviderProvider;

    @Override
    public TabPagerAdapter get() {
        return createInstance();
    }

    public TabPagerAdapter_Factory(MembersInjector<TabPagerAdapter> membersInjector,
                                   Provider<StringProvider> stringProviderProvider,
                                   Provider<FragmentManager> fragmentManagerProvider,
                                   Provider<DateFormatProvider> localeProviderProvider) {
        // These asserts check the arguments only when Java assertions are enabled; otherwise a
        // null surfaces at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert stringProviderProvider != null;
        this.stringProviderProvider = stringProviderProvider;
        assert fragmentManagerProvider != null;
        this.fragmentManagerProvider = fragmentManagerProvider;
        assert localeProviderProvider != null;
        this.localeProviderProvider = localeProviderProvider;
    }

    public TabPagerAdapter createInstance() {
        // Constructor injection happens first; MembersInjectors.injectMembers then applies any
        // field or method injection and returns the same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TabPagerAdapter(stringProviderProvider.get(), fragmentManagerProvider.get(), localeProviderProvider.get())
        );
    }

    public static Factory<TabPagerAdapter> create(MembersInjector<TabPagerAdapter> membersInjector,
                                                  Provider<StringProvider> stringProviderProvider,
                                                  Provider<FragmentManager> fragmentManagerProvider,
                                                  Provider<DateFormatProvider> localeProviderProvider) {
        return new TabPagerAdapter_Factory(membersInjector, stringProviderProvider, fragmentManagerProvider, localeProviderProvider);
    }
}
