package com.lanvonex.core.component.hub.teaser;

import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.util.ProgramHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory that builds a TeaserItemFactory from five providers, then runs member injection
 * on the new instance.
 */
public final class HubComponentFactory implements Factory<TeaserItemFactory> {
    private final MembersInjector<TeaserItemFactory> membersInjector;
    private final Provider<RecordingBottomSheetBuilder> recordingProvider;
    private final Provider<ProgramHelper> utilProvider;
    private final Provider<NetworkMonitor> sessionProvider;
    private final Provider<SessionPrefs> settingsProvider;
    /**
     * Field names do not match their types; the constructor order (recording, util, session,
     * settings, program) is what decides which dependency goes where.
     */
    private final Provider<AndroidVersion> programProvider;

    @Override
    public TeaserItemFactory get() {
        return create();
    }

    public HubComponentFactory(MembersInjector<TeaserItemFactory> membersInjector,
            Provider<RecordingBottomSheetBuilder> recordingProvider,
            Provider<ProgramHelper> utilProvider,
            Provider<NetworkMonitor> sessionProvider,
            Provider<SessionPrefs> settingsProvider,
            Provider<AndroidVersion> programProvider) {
        // Null checks run only when assertions are enabled; otherwise a null provider fails later,
        // inside create().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert recordingProvider != null;
        this.recordingProvider = recordingProvider;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert programProvider != null;
        this.programProvider = programProvider;
    }

    /**
     * Each call asks every provider afresh and returns a new instance, so no TeaserItemFactory is
     * shared unless a provider itself caches.
     */
    public TeaserItemFactory create() {
        // Member injection runs after construction, so injected fields are not yet set while the
        // constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector, new TeaserItemFactory(recordingProvider.get(), utilProvider.get(), sessionProvider.get(), settingsProvider.get(), programProvider.get()));
    }

    /**
     * Static entry point that just wraps the providers in a new factory.
     */
    public static Factory<TeaserItemFactory> factory(MembersInjector<TeaserItemFactory> membersInjector,
            Provider<RecordingBottomSheetBuilder> recordingProvider,
            Provider<ProgramHelper> utilProvider,
            Provider<NetworkMonitor> sessionProvider,
            Provider<SessionPrefs> settingsProvider,
            Provider<AndroidVersion> programProvider) {
        return new HubComponentFactory(membersInjector, recordingProvider, utilProvider, sessionProvider, settingsProvider, programProvider);
    }
}
