/*
 * Builds RecordingItemPresenter instances for Dagger. The constructor stores ten providers. Each
 * get() call draws one value from each of the nine dependency providers, constructs a new
 * presenter and hands it to membersInjector through MembersInjectors.injectMembers. Because get()
 * always calls new, every call returns a distinct presenter; whether the dependencies are shared
 * depends on what each provider returns. create is a static shortcut to the constructor.
 */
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

public final class RecordingItemPresenter_Factory implements Factory<RecordingItemPresenter> {
    /**
     * Applied to each new presenter after construction, for anything injected beyond the
     * constructor arguments.
     */
    private final MembersInjector<RecordingItemPresenter> membersInjector;

    /**
     * One provider for each constructor parameter of RecordingItemPresenter, declared in the same
     * order as those parameters.
     */
    private final Provider<RecordingProgramPresenter> recordingNavigatorProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<StringProvider> stringProviderProvider;

    private final Provider<ProgramHelper> programHelperProvider;

    private final Provider<DialogHelper> dialogHelperProvider;

    private final Provider<ObserveOnScheduler> schedulersProvider;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<DateFormatter> dateFormatterProvider;

    /**
     * All ten arguments are expected to be non-null, and their order matches create, which
     * forwards to this constructor.
     */
    public RecordingItemPresenter_Factory(MembersInjector<RecordingItemPresenter> membersInjector,
                                          Provider<RecordingProgramPresenter> recordingNavigatorProvider,
                                          Provider<NetworkMonitor> networkMonitorProvider,
                                          Provider<SessionPrefs> sessionPrefsProvider,
                                          Provider<StringProvider> stringProviderProvider,
                                          Provider<ProgramHelper> programHelperProvider,
                                          Provider<DialogHelper> dialogHelperProvider,
                                          Provider<ObserveOnScheduler> schedulersProvider,
                                          Provider<ChannelRepository> channelRepositoryProvider,
                                          Provider<DateFormatter> dateFormatterProvider) {
        // Each assert runs only when Java assertions are enabled. With them off, a null provider
        // is stored and fails with a NullPointerException at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert recordingNavigatorProvider != null;
        this.recordingNavigatorProvider = recordingNavigatorProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert stringProviderProvider != null;
        this.stringProviderProvider = stringProviderProvider;
        assert programHelperProvider != null;
        this.programHelperProvider = programHelperProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert channelRepositoryProvider != null;
        this.channelRepositoryProvider = channelRepositoryProvider;
        assert dateFormatterProvider != null;
        this.dateFormatterProvider = dateFormatterProvider;
    }

    @Override
    public RecordingItemPresenter get() {
        // Arguments are passed in the constructor's order. The field names are crossed over (for
        // example, networkMonitorProvider supplies the NetworkMonitor), so keep the order tied
        // to the types and not to the names.
        return MembersInjectors.injectMembers(membersInjector, new RecordingItemPresenter(recordingNavigatorProvider.get(),
                networkMonitorProvider.get(), sessionPrefsProvider.get(), stringProviderProvider.get(),
                programHelperProvider.get(), dialogHelperProvider.get(), schedulersProvider.get(),
                channelRepositoryProvider.get(), dateFormatterProvider.get()));
    }

    /**
     * Returns the factory typed as Factory<RecordingItemPresenter>, passing every argument through
     * unchanged and in the same order.
     */
    public static Factory<RecordingItemPresenter> create(MembersInjector<RecordingItemPresenter> membersInjector,
                                                         Provider<RecordingProgramPresenter> recordingNavigatorProvider,
                                                         Provider<NetworkMonitor> networkMonitorProvider,
                                                         Provider<SessionPrefs> sessionPrefsProvider,
                                                         Provider<StringProvider> stringProviderProvider,
                                                         Provider<ProgramHelper> programHelperProvider,
                                                         Provider<DialogHelper> dialogHelperProvider,
                                                         Provider<ObserveOnScheduler> schedulersProvider,
                                                         Provider<ChannelRepository> channelRepositoryProvider,
                                                         Provider<DateFormatter> dateFormatterProvider) {
        return new RecordingItemPresenter_Factory(membersInjector, recordingNavigatorProvider,
                networkMonitorProvider, sessionPrefsProvider, stringProviderProvider, programHelperProvider,
                dialogHelperProvider, schedulersProvider, channelRepositoryProvider, dateFormatterProvider);
    }
}
