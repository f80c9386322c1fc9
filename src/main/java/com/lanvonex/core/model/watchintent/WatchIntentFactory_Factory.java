/*
 * Dagger factory that builds WatchIntentFactory from seventeen providers, one for each constructor
 * dependency. The providers are stored at construction, and nothing is resolved until get() runs.
 * Each get() then calls every provider once, in a fixed order, and passes the results by position
 * to a new WatchIntentFactory. Whether those results are shared or fresh objects depends on how
 * each binding is scoped, not on this class. create() is the static entry point and returns a new
 * factory object on each call, unlike the params factory, which hands out one shared instance.
 */
package com.lanvonex.core.model.watchintent;

import dagger.internal.Factory;

import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.k.streams.TvodRentalStream;
import com.lanvonex.core.k.streams.TvodTrailerStream;
import com.lanvonex.core.channel.availability.AvailabilityResolver;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.language.LanguageProvider;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.system.drm.WatchRequestCapabilitiesProvider;
import com.lanvonex.core.util.ProgramHelper;

import javax.inject.Provider;

public final class WatchIntentFactory_Factory implements Factory<WatchIntentFactory> {
    /**
     * Each field holds a Provider rather than the dependency itself, so a dependency is looked up
     * only when get() runs and may differ between calls.
     */
    private final Provider<ChannelLoader> channelLoaderProvider;
    /**
     * Supplies a NetworkMonitor, passed second to WatchIntentFactory.
     */
    private final Provider<NetworkMonitor> connectivityProvider;
    /**
     * Supplies the CastWrapper, passed third.
     */
    private final Provider<CastWrapper> castWrapperProvider;
    /**
     * Supplies the StreamTypeResolver, passed fourth.
     */
    private final Provider<StreamTypeResolver> streamTypeResolverProvider;
    /**
     * Supplies the WatchIntentParamsValidator, passed fifth.
     */
    private final Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider;
    /**
     * Supplies ZapiService2, the service type that the intents in this package call for their
     * watch requests; passed sixth.
     */
    private final Provider<ZapiService2> zapiInterfaceProvider;
    /**
     * Supplies a ProgramHelper, passed seventh.
     */
    private final Provider<ProgramHelper> programInfoHelperProvider;
    /**
     * Supplies the LanguageProvider, passed eighth.
     */
    private final Provider<LanguageProvider> languageProvider;
    /**
     * This field and the six below supply the per-type stream factories. They are passed ninth
     * through fifteenth in the order live, recording, recall, timeshift, avod, TVOD rental, TVOD
     * trailer.
     */
    private final Provider<LiveStream.LiveStreamFactory> livePlayableFactoryProvider;
    private final Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider;
    private final Provider<RecallStream.RecallStreamFactory> recallPlayableFactoryProvider;
    private final Provider<TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider;
    private final Provider<AvodStream.AvodStreamFactory> avodPlayableFactoryProvider;
    private final Provider<TvodRentalStream.Factory> tvodRentalPlayableFactoryProvider;
    private final Provider<TvodTrailerStream.Factory> tvodTrailerPlayableFactoryProvider;
    /**
     * Supplies the WatchRequestCapabilitiesProvider, itself a provider type wrapped here in a
     * javax.inject Provider; passed sixteenth.
     */
    private final Provider<WatchRequestCapabilitiesProvider> watchRequestDrmCapabilitiesProvider;
    /**
     * Last argument, and it keeps that position in create, in the constructor and in get.
     */
    private final Provider<AvailabilityResolver> availabilityResolverProvider;

    /**
     * Stores the providers without calling any of them. No null checks are made, so a null
     * provider fails only when get() runs.
     */
    public WatchIntentFactory_Factory(Provider<ChannelLoader> channelLoaderProvider,
        Provider<NetworkMonitor> connectivityProvider,
        Provider<CastWrapper> castWrapperProvider,
        Provider<StreamTypeResolver> streamTypeResolverProvider,
        Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
        Provider<ZapiService2> zapiInterfaceProvider,
        Provider<ProgramHelper> programInfoHelperProvider,
        Provider<LanguageProvider> languageProvider,
        Provider<LiveStream.LiveStreamFactory> livePlayableFactoryProvider,
        Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider,
        Provider<RecallStream.RecallStreamFactory> recallPlayableFactoryProvider,
        Provider<TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider,
        Provider<AvodStream.AvodStreamFactory> avodPlayableFactoryProvider,
        Provider<TvodRentalStream.Factory> tvodRentalPlayableFactoryProvider,
        Provider<TvodTrailerStream.Factory> tvodTrailerPlayableFactoryProvider,
        Provider<WatchRequestCapabilitiesProvider> watchRequestDrmCapabilitiesProvider,
        Provider<AvailabilityResolver> availabilityResolverProvider) {
        this.channelLoaderProvider = channelLoaderProvider;
        this.connectivityProvider = connectivityProvider;
        this.castWrapperProvider = castWrapperProvider;
        this.streamTypeResolverProvider = streamTypeResolverProvider;
        this.watchIntentParamsValidatorProvider = watchIntentParamsValidatorProvider;
        this.zapiInterfaceProvider = zapiInterfaceProvider;
        this.programInfoHelperProvider = programInfoHelperProvider;
        this.languageProvider = languageProvider;
        this.livePlayableFactoryProvider = livePlayableFactoryProvider;
        this.recordingPlayableFactoryProvider = recordingPlayableFactoryProvider;
        this.recallPlayableFactoryProvider = recallPlayableFactoryProvider;
        this.timeshiftPlayableFactoryProvider = timeshiftPlayableFactoryProvider;
        this.avodPlayableFactoryProvider = avodPlayableFactoryProvider;
        this.tvodRentalPlayableFactoryProvider = tvodRentalPlayableFactoryProvider;
        this.tvodTrailerPlayableFactoryProvider = tvodTrailerPlayableFactoryProvider;
        this.watchRequestDrmCapabilitiesProvider = watchRequestDrmCapabilitiesProvider;
        this.availabilityResolverProvider = availabilityResolverProvider;
    }

    /**
     * Builds a new WatchIntentFactory on every call and caches nothing. Java evaluates the
     * arguments left to right, so the providers are called in field order, and an exception from
     * any of them stops construction before the later ones run.
     */
    @Override
    public WatchIntentFactory get() {
        return new WatchIntentFactory(channelLoaderProvider.get(),
            connectivityProvider.get(),
            castWrapperProvider.get(),
            streamTypeResolverProvider.get(),
            watchIntentParamsValidatorProvider.get(),
            zapiInterfaceProvider.get(),
            programInfoHelperProvider.get(),
            languageProvider.get(),
            livePlayableFactoryProvider.get(),
            recordingPlayableFactoryProvider.get(),
            recallPlayableFactoryProvider.get(),
            timeshiftPlayableFactoryProvider.get(),
            avodPlayableFactoryProvider.get(),
            tvodRentalPlayableFactoryProvider.get(),
            tvodTrailerPlayableFactoryProvider.get(),
            watchRequestDrmCapabilitiesProvider.get(),
            availabilityResolverProvider.get());
    }

    /**
     * Each call returns a separate factory object wrapping the given providers, in the same
     * parameter order as the constructor.
     */
    public static Factory<WatchIntentFactory> create(Provider<ChannelLoader> channelLoaderProvider,
        Provider<NetworkMonitor> connectivityProvider,
        Provider<CastWrapper> castWrapperProvider,
        Provider<StreamTypeResolver> streamTypeResolverProvider,
        Provider<WatchIntentParamsValidator> watchIntentParamsValidatorProvider,
        Provider<ZapiService2> zapiInterfaceProvider,
        Provider<ProgramHelper> programInfoHelperProvider,
        Provider<LanguageProvider> languageProvider,
        Provider<LiveStream.LiveStreamFactory> livePlayableFactoryProvider,
        Provider<RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider,
        Provider<RecallStream.RecallStreamFactory> recallPlayableFactoryProvider,
        Provider<TimeshiftPlayable.TimeshiftPlayableFactory> timeshiftPlayableFactoryProvider,
        Provider<AvodStream.AvodStreamFactory> avodPlayableFactoryProvider,
        Provider<TvodRentalStream.Factory> tvodRentalPlayableFactoryProvider,
        Provider<TvodTrailerStream.Factory> tvodTrailerPlayableFactoryProvider,
        Provider<WatchRequestCapabilitiesProvider> watchRequestDrmCapabilitiesProvider,
        Provider<AvailabilityResolver> availabilityResolverProvider) {
        return new WatchIntentFactory_Factory(channelLoaderProvider, connectivityProvider, castWrapperProvider,
            streamTypeResolverProvider, watchIntentParamsValidatorProvider, zapiInterfaceProvider,
            programInfoHelperProvider, languageProvider, livePlayableFactoryProvider,
            recordingPlayableFactoryProvider, recallPlayableFactoryProvider,
            timeshiftPlayableFactoryProvider, avodPlayableFactoryProvider,
            tvodRentalPlayableFactoryProvider, tvodTrailerPlayableFactoryProvider,
            watchRequestDrmCapabilitiesProvider, availabilityResolverProvider);
    }
}
