/*
 * Dagger factory that builds a TeaserItemFactory in two steps. It first constructs the object from
 * five provider values: the recording bottom sheet builder, program helper, network monitor,
 * session prefs and Android version. It then hands the new object to the members injector to fill
 * its injected members. Providers are queried again on every get or create call, so reuse across
 * calls depends on their scoping.
 */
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

public final class HubComponentFactory implements Factory<TeaserItemFactory> {
    /**
     * This applies injection to members that the constructor does not take, after construction.
     */
    private final MembersInjector<TeaserItemFactory> membersInjector;
    private final Provider<RecordingBottomSheetBuilder> recordingProvider;
    private final Provider<ProgramHelper> programHelperProvider;
    private final Provider<NetworkMonitor> networkMonitorProvider;
    private final Provider<SessionPrefs> settingsProvider;
    private final Provider<AndroidVersion> androidVersionProvider;

    @Override
    public TeaserItemFactory get() {
        return create();
    }

    public HubComponentFactory(MembersInjector<TeaserItemFactory> membersInjector,
            Provider<RecordingBottomSheetBuilder> recordingProvider,
            Provider<ProgramHelper> programHelperProvider,
            Provider<NetworkMonitor> networkMonitorProvider,
            Provider<SessionPrefs> settingsProvider,
            Provider<AndroidVersion> androidVersionProvider) {
        // These asserts check only when assertions are enabled. Otherwise a null provider is kept
        // and throws in create.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert recordingProvider != null;
        this.recordingProvider = recordingProvider;
        assert programHelperProvider != null;
        this.programHelperProvider = programHelperProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert androidVersionProvider != null;
        this.androidVersionProvider = androidVersionProvider;
    }

    public TeaserItemFactory create() {
        // Construction must happen before member injection, because the injector works on a
        // finished instance. The five arguments follow the constructor's parameter order.
        return MembersInjectors.injectMembers(
                membersInjector, new TeaserItemFactory(recordingProvider.get(), programHelperProvider.get(), networkMonitorProvider.get(), settingsProvider.get(), androidVersionProvider.get()));
    }

    public static Factory<TeaserItemFactory> factory(MembersInjector<TeaserItemFactory> membersInjector,
            Provider<RecordingBottomSheetBuilder> recordingProvider,
            Provider<ProgramHelper> programHelperProvider,
            Provider<NetworkMonitor> networkMonitorProvider,
            Provider<SessionPrefs> settingsProvider,
            Provider<AndroidVersion> androidVersionProvider) {
        return new HubComponentFactory(membersInjector, recordingProvider, programHelperProvider, networkMonitorProvider, settingsProvider, androidVersionProvider);
    }
}
