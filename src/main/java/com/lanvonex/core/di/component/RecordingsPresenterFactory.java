/*
 * Produces a ShowSearchRepository with the time code "g", while EpgPresenterFactory and
 * ListPresenterFactory reach the same constructor with "e" and "l". Of the six values it resolves
 * per call, only the service, the session prefs and the channels reach the repository.
 */
package com.lanvonex.core.di.component;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.search.datasource.shows.ShowSearchRepository;
import com.lanvonex.core.service.ZapiClient;

/**
 * Builds a ShowSearchRepository through FragmentModule.createRecordingsPresenter, resolving all six providers
 * on every get().
 */
public final class RecordingsPresenterFactory implements Factory<ShowSearchRepository> {
    /**
     * Serves only as the source of createRecordingsPresenter; nothing here reads its fragment.
     */
    private final FragmentModule module;

    private final Provider<ZapiClient> serviceProvider;

    /**
     * Resolved on each call and then dropped by createRecordingsPresenter, yet its failure still
     * aborts get().
     */
    private final Provider<PowerDetailsRepository> powerDetailsProvider;

    /**
     * This value becomes the repository's fourth argument and sessionProvider's the third, the
     * reverse of the order in which they are resolved.
     */
    private final Provider<ChannelRepository> channelProvider;

    private final Provider<SessionPrefs> sessionProvider;

    /**
     * Resolved and then discarded, as are the power details and recording data source values.
     */
    private final Provider<RecordingBottomSheetBuilder> bottomSheetBuilderProvider;

    private final Provider<RecordingDataSource> recordingDataSourceProvider;

    public RecordingsPresenterFactory(FragmentModule module, Provider<ZapiClient> serviceProvider,
            Provider<PowerDetailsRepository> powerDetailsProvider,
            Provider<ChannelRepository> channelProvider,
            Provider<SessionPrefs> sessionProvider,
            Provider<RecordingBottomSheetBuilder> bottomSheetBuilderProvider,
            Provider<RecordingDataSource> recordingDataSourceProvider) {
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert powerDetailsProvider != null;
        this.powerDetailsProvider = powerDetailsProvider;
        assert channelProvider != null;
        this.channelProvider = channelProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert bottomSheetBuilderProvider != null;
        this.bottomSheetBuilderProvider = bottomSheetBuilderProvider;
        assert recordingDataSourceProvider != null;
        this.recordingDataSourceProvider = recordingDataSourceProvider;
    }

    @Override
    public ShowSearchRepository get() {
        return providePresenter();
    }

    /**
     * Each call yields a new ShowSearchRepository, because the module constructs one every time. Providers
     * are resolved left to right, so an earlier failure stops the later ones from being resolved.
     */
    public ShowSearchRepository providePresenter() {
        // createRecordingsPresenter always constructs with new, so the null check matters only for
        // an overriding subclass of FragmentModule.
        return Preconditions.checkNotNull(
                module.createRecordingsPresenter(
                        serviceProvider.get(), powerDetailsProvider.get(),
                        channelProvider.get(),
                        sessionProvider.get(), bottomSheetBuilderProvider.get(),
                        recordingDataSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShowSearchRepository> create(FragmentModule module, Provider<ZapiClient> serviceProvider,
            Provider<PowerDetailsRepository> powerDetailsProvider,
            Provider<ChannelRepository> channelProvider,
            Provider<SessionPrefs> sessionProvider,
            Provider<RecordingBottomSheetBuilder> bottomSheetBuilderProvider,
            Provider<RecordingDataSource> recordingDataSourceProvider) {
        // The positional order must match the constructor; because the Provider type arguments all
        // differ, a swap becomes a compile error.
        return new RecordingsPresenterFactory(module, serviceProvider, powerDetailsProvider,
                channelProvider, sessionProvider, bottomSheetBuilderProvider,
                recordingDataSourceProvider);
    }
}
