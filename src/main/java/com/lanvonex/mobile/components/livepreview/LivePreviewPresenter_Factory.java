/*
 * Builds LivePreviewPresenter instances. Each get call constructs a new presenter from the loader
 * and session preferences providers, then runs the members injector on it before returning it.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LivePreviewPresenter_Factory implements Factory<LivePreviewPresenter> {

    /**
     * Applied to every new presenter after its constructor runs.
     */
    private final MembersInjector<LivePreviewPresenter> presenterProvider;

    private final javax.inject.Provider<ChannelLoader> channelListProvider;

    private final javax.inject.Provider<SessionPrefs> favoriteSourceProvider;

    /**
     * The providers are stored, not resolved, so each get receives whatever the providers return
     * at that time.
     */
    public LivePreviewPresenter_Factory(
            MembersInjector<LivePreviewPresenter> presenterProvider,
            javax.inject.Provider<ChannelLoader> channelListProvider,
            javax.inject.Provider<SessionPrefs> favoriteSourceProvider) {
        // These checks run only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert channelListProvider != null;
        this.channelListProvider = channelListProvider;
        assert favoriteSourceProvider != null;
        this.favoriteSourceProvider = favoriteSourceProvider;
    }

    @Override
    public LivePreviewPresenter get() {
        // The presenter constructor is package-private, so this factory must stay in the same
        // package.
        return MembersInjectors.injectMembers(presenterProvider,
                new LivePreviewPresenter(channelListProvider.get(), favoriteSourceProvider.get()));
    }

    public static Factory<LivePreviewPresenter> create(
            MembersInjector<LivePreviewPresenter> presenterProvider,
            javax.inject.Provider<ChannelLoader> channelListProvider,
            javax.inject.Provider<SessionPrefs> favoriteSourceProvider) {
        return new LivePreviewPresenter_Factory(presenterProvider, channelListProvider, favoriteSourceProvider);
    }
}
