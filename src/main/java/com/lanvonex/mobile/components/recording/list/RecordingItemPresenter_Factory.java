package com.lanvonex.mobile.components.recording.list;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a RecordingItemPresenter from nine providers, calling get on each one every time, so the
 * presenter receives whatever instances the providers return.
 */
public final class RecordingItemPresenter_Factory implements Factory<RecordingItemPresenter> {
    private final MembersInjector<RecordingItemPresenter> membersInjector;

    private final Provider<RecordingProgramPresenter> recordingNavigatorProvider;

    private final Provider<NetworkMonitor> recordingsProviderProvider;

    private final Provider<SessionPrefs> configProvider;

    private final Provider<StringProvider> imageHelperProvider;

    private final Provider<ProgramHelper> utilProvider;

    private final Provider<DialogHelper> recordingRepositoryProvider;

    private final Provider<ObserveOnScheduler> schedulersProvider;

    private final Provider<ChannelRepository> recordingStoreProvider;

    private final Provider<DateFormatter> dateFormatterProvider;

    public RecordingItemPresenter_Factory(MembersInjector<RecordingItemPresenter> membersInjector,
                                          Provider<RecordingProgramPresenter> recordingNavigatorProvider,
                                          Provider<NetworkMonitor> recordingsProviderProvider,
                                          Provider<SessionPrefs> configProvider,
                                          Provider<StringProvider> imageHelperProvider,
                                          Provider<ProgramHelper> utilProvider,
                                          Provider<DialogHelper> recordingRepositoryProvider,
                                          Provider<ObserveOnScheduler> schedulersProvider,
                                          Provider<ChannelRepository> recordingStoreProvider,
                                          Provider<DateFormatter> dateFormatterProvider) {
        // Asserts only run when assertions are enabled, so in normal builds a null provider is not
        // caught here; it fails later when get dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert recordingNavigatorProvider != null;
        this.recordingNavigatorProvider = recordingNavigatorProvider;
        assert recordingsProviderProvider != null;
        this.recordingsProviderProvider = recordingsProviderProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert imageHelperProvider != null;
        this.imageHelperProvider = imageHelperProvider;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert recordingRepositoryProvider != null;
        this.recordingRepositoryProvider = recordingRepositoryProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert recordingStoreProvider != null;
        this.recordingStoreProvider = recordingStoreProvider;
        assert dateFormatterProvider != null;
        this.dateFormatterProvider = dateFormatterProvider;
    }

    @Override
    public RecordingItemPresenter get() {
        // Arguments are passed in the constructor's order. The field names are crossed over (for
        // example, recordingsProviderProvider supplies the NetworkMonitor), so keep the order tied
        // to the types and not to the names.
        return MembersInjectors.injectMembers(membersInjector, new RecordingItemPresenter(recordingNavigatorProvider.get(),
                recordingsProviderProvider.get(), configProvider.get(), imageHelperProvider.get(),
                utilProvider.get(), recordingRepositoryProvider.get(), schedulersProvider.get(),
                recordingStoreProvider.get(), dateFormatterProvider.get()));
    }

    /**
     * Static entry point used by the component to wire in the same ten dependencies.
     */
    public static Factory<RecordingItemPresenter> create(MembersInjector<RecordingItemPresenter> membersInjector,
                                                         Provider<RecordingProgramPresenter> recordingNavigatorProvider,
                                                         Provider<NetworkMonitor> recordingsProviderProvider,
                                                         Provider<SessionPrefs> configProvider,
                                                         Provider<StringProvider> imageHelperProvider,
                                                         Provider<ProgramHelper> utilProvider,
                                                         Provider<DialogHelper> recordingRepositoryProvider,
                                                         Provider<ObserveOnScheduler> schedulersProvider,
                                                         Provider<ChannelRepository> recordingStoreProvider,
                                                         Provider<DateFormatter> dateFormatterProvider) {
        return new RecordingItemPresenter_Factory(membersInjector, recordingNavigatorProvider,
                recordingsProviderProvider, configProvider, imageHelperProvider, utilProvider,
                recordingRepositoryProvider, schedulersProvider, recordingStoreProvider, dateFormatterProvider);
    }
}
