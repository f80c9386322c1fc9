/*
 * Dagger factory that builds a RemotePlaybackController. It holds one Provider per constructor
 * argument and calls each of them afresh inside get, so every get call builds a new controller
 * from whatever the providers return at that moment. The static create method only wraps the
 * constructor, so callers can obtain a Factory without naming this class.
 */
package com.lanvonex.mobile.components.easycast;

import dagger.internal.Factory;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastSessionState;

import javax.inject.Provider;

public final class RemotePlaybackControllerFactory implements Factory<RemotePlaybackController> {
    private final Provider<WatchManager> watchManagerProvider;
    private final Provider<CastHelper> castHelperProvider;
    private final Provider<EasyCastPlayer> chromecastControllerProvider;
    private final Provider<PlaybackControls> playbackControlsProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<CastSessionState> castSelectionProvider;

    public RemotePlaybackControllerFactory(Provider<WatchManager> watchManagerProvider, Provider<CastHelper> castHelperProvider, Provider<EasyCastPlayer> chromecastControllerProvider, Provider<PlaybackControls> playbackControlsProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CastSessionState> castSelectionProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, on its first get.
        assert watchManagerProvider != null;
        this.watchManagerProvider = watchManagerProvider;
        assert castHelperProvider != null;
        this.castHelperProvider = castHelperProvider;
        assert chromecastControllerProvider != null;
        this.chromecastControllerProvider = chromecastControllerProvider;
        assert playbackControlsProvider != null;
        this.playbackControlsProvider = playbackControlsProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert castSelectionProvider != null;
        this.castSelectionProvider = castSelectionProvider;
    }

    @Override
    public RemotePlaybackController get() {
        // No caching here: every call builds a new instance. The providers are read in the same
        // order as the controller's constructor parameters, so swapping two same-typed arguments
        // would go unnoticed.
        return new RemotePlaybackController(
                watchManagerProvider.get(),
                castHelperProvider.get(),
                chromecastControllerProvider.get(),
                playbackControlsProvider.get(),
                appPreferencesProvider.get(),
                castSelectionProvider.get()
        );
    }

    /**
     * Equivalent to calling the constructor; it exists so the result can be typed as Factory.
     */
    public static Factory<RemotePlaybackController> create(Provider<WatchManager> watchManagerProvider, Provider<CastHelper> castHelperProvider, Provider<EasyCastPlayer> chromecastControllerProvider, Provider<PlaybackControls> playbackControlsProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CastSessionState> castSelectionProvider) {
        return new RemotePlaybackControllerFactory(watchManagerProvider, castHelperProvider, chromecastControllerProvider, playbackControlsProvider, appPreferencesProvider, castSelectionProvider);
    }
}
