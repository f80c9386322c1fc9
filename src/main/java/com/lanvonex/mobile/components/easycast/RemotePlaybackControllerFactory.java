package com.lanvonex.mobile.components.easycast;

import dagger.internal.Factory;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastSessionState;

import javax.inject.Provider;

/**
 * Builds a new controller on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class RemotePlaybackControllerFactory implements Factory<RemotePlaybackController> {
    private final Provider<WatchManager> zapiServiceProvider;
    private final Provider<CastHelper> setTopBoxControllerProvider;
    private final Provider<EasyCastPlayer> chromecastControllerProvider;
    private final Provider<PlaybackControls> playerStateProvider;
    private final Provider<AppPreferences> analyticsProvider;
    private final Provider<CastSessionState> castSelectionProvider;

    public RemotePlaybackControllerFactory(Provider<WatchManager> zapiServiceProvider, Provider<CastHelper> setTopBoxControllerProvider, Provider<EasyCastPlayer> chromecastControllerProvider, Provider<PlaybackControls> playerStateProvider, Provider<AppPreferences> analyticsProvider, Provider<CastSessionState> castSelectionProvider) {
        // These asserts only run with assertions enabled; otherwise a null provider fails later
        // inside get().
        assert zapiServiceProvider != null;
        this.zapiServiceProvider = zapiServiceProvider;
        assert setTopBoxControllerProvider != null;
        this.setTopBoxControllerProvider = setTopBoxControllerProvider;
        assert chromecastControllerProvider != null;
        this.chromecastControllerProvider = chromecastControllerProvider;
        assert playerStateProvider != null;
        this.playerStateProvider = playerStateProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert castSelectionProvider != null;
        this.castSelectionProvider = castSelectionProvider;
    }

    @Override
    public RemotePlaybackController get() {
        return new RemotePlaybackController(
                zapiServiceProvider.get(),
                setTopBoxControllerProvider.get(),
                chromecastControllerProvider.get(),
                playerStateProvider.get(),
                analyticsProvider.get(),
                castSelectionProvider.get()
        );
    }

    /**
     * Static entry point that wraps the six providers in a new factory.
     */
    public static Factory<RemotePlaybackController> create(Provider<WatchManager> zapiServiceProvider, Provider<CastHelper> setTopBoxControllerProvider, Provider<EasyCastPlayer> chromecastControllerProvider, Provider<PlaybackControls> playerStateProvider, Provider<AppPreferences> analyticsProvider, Provider<CastSessionState> castSelectionProvider) {
        return new RemotePlaybackControllerFactory(zapiServiceProvider, setTopBoxControllerProvider, chromecastControllerProvider, playerStateProvider, analyticsProvider, castSelectionProvider);
    }
}
