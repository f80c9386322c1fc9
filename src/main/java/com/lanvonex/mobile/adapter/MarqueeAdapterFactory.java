/*
 * Builds MarqueeAdapter instances for dependency injection. Each get() call asks the four
 * providers for their current values and passes them to the package-private constructor. It then
 * runs the members injector on the new adapter before returning it. The factory keeps no adapter
 * of its own, so every call yields a distinct instance, and create is a static shortcut for the
 * constructor.
 */
package com.lanvonex.mobile.adapter;

import android.view.LayoutInflater;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.OrientationProvider;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MarqueeAdapterFactory implements Factory<MarqueeAdapter> {
    private final MembersInjector<MarqueeAdapter> membersInjector;
    private final Provider<SessionPrefs> sessionPrefsProvider;
    private final Provider<LayoutInflater> inflaterProvider;
    private final Provider<ViewHolderFactory> viewHolderFactoryProvider;
    private final Provider<OrientationProvider> orientationProviderProvider;

    public MarqueeAdapterFactory(
            MembersInjector<MarqueeAdapter> membersInjector,
            Provider<SessionPrefs> sessionPrefsProvider,
            Provider<LayoutInflater> inflaterProvider,
            Provider<ViewHolderFactory> viewHolderFactoryProvider,
            Provider<OrientationProvider> orientationProviderProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is only noticed when get() dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert inflaterProvider != null;
        this.inflaterProvider = inflaterProvider;
        assert viewHolderFactoryProvider != null;
        this.viewHolderFactoryProvider = viewHolderFactoryProvider;
        assert orientationProviderProvider != null;
        this.orientationProviderProvider = orientationProviderProvider;
    }

    @Override
    public MarqueeAdapter get() {
        // The adapter is constructed first, so its constructor already has the session, inflater,
        // view holder factory and orientation provider before any injected members are set.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MarqueeAdapter(
                        sessionPrefsProvider.get(),
                        inflaterProvider.get(),
                        viewHolderFactoryProvider.get(),
                        orientationProviderProvider.get()));
    }

    /**
     * Takes the same providers in the same order as the constructor and adds no checks of its own.
     */
    public static Factory<MarqueeAdapter> create(
            MembersInjector<MarqueeAdapter> membersInjector,
            Provider<SessionPrefs> sessionPrefsProvider,
            Provider<LayoutInflater> inflaterProvider,
            Provider<ViewHolderFactory> viewHolderFactoryProvider,
            Provider<OrientationProvider> orientationProviderProvider) {
        return new MarqueeAdapterFactory(
                membersInjector,
                sessionPrefsProvider,
                inflaterProvider,
                viewHolderFactoryProvider,
                orientationProviderProvider);
    }
}
