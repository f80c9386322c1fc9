package com.lanvonex.core.di.component;

import javax.a.a_2;

import a.a.b_2;
import a.a.d;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.search.result.factory.Presenter;
import com.lanvonex.core.service.ZapiClient;

/**
 * Builds a Presenter from FragmentModule with six providers, each resolved on every get().
 */
public final class EpgPresenterFactory implements b_2<Presenter> {
    private final FragmentModule module;

    private final a_2<ZapiClient> serviceProvider;

    private final a_2<PowerDetailsRepository> powerDetailsProvider;

    private final a_2<ChannelRepository> channelProvider;

    private final a_2<SessionPrefs> sessionProvider;

    private final a_2<RecordingBottomSheetBuilder> bottomSheetBuilderProvider;

    private final a_2<RecordingDataSource> recordingDataSourceProvider;

    /**
     * Parameter order must match create.
     */
    public EpgPresenterFactory(FragmentModule module, a_2<ZapiClient> serviceProvider,
            a_2<PowerDetailsRepository> powerDetailsProvider,
            a_2<ChannelRepository> channelProvider,
            a_2<SessionPrefs> sessionProvider,
            a_2<RecordingBottomSheetBuilder> bottomSheetBuilderProvider,
            a_2<RecordingDataSource> recordingDataSourceProvider) {
        // Java asserts run only when assertions are enabled, so a null provider may otherwise go
        // unnoticed until get().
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
    public Presenter get() {
        return providePresenter();
    }

    /**
     * Each call creates a new Presenter, with providers resolved left to right.
     */
    public Presenter providePresenter() {
        return d.a(
                module.createListPresenter(serviceProvider.get(),
                        powerDetailsProvider.get(),
                        channelProvider.get(), sessionProvider.get(), bottomSheetBuilderProvider.get(),
                        recordingDataSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory; same arguments and order as the constructor.
     */
    public static b_2<Presenter> create(FragmentModule module, a_2<ZapiClient> serviceProvider,
            a_2<PowerDetailsRepository> powerDetailsProvider,
            a_2<ChannelRepository> channelProvider,
            a_2<SessionPrefs> sessionProvider,
            a_2<RecordingBottomSheetBuilder> bottomSheetBuilderProvider,
            a_2<RecordingDataSource> recordingDataSourceProvider) {
        return new EpgPresenterFactory(module, serviceProvider, powerDetailsProvider, channelProvider,
                sessionProvider, bottomSheetBuilderProvider, recordingDataSourceProvider);
    }
}
