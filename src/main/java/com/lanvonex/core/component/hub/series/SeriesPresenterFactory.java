/*
 * Dagger factory producing SeriesRepository instances. Each get() pulls a data source, a
 * view-state mapper and a channel repository from their providers and hands them to the module,
 * which adds its SeriesPage. Because the module constructs a new repository on every call, every
 * get() yields a distinct SeriesRepository.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.channel.ChannelRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SeriesPresenterFactory implements Factory<SeriesRepository> {
	private final SeriesPageModule module;
	private final Provider<SeriesRepository2> seriesZapiDataSource;
	private final Provider<SeriesViewStateMapper> seriesViewStateFactory;
	private final Provider<ChannelRepository> channelRepositoryProvider;

	public SeriesPresenterFactory(
	  SeriesPageModule module,
	  Provider<SeriesRepository2> seriesZapiDataSource,
	  Provider<SeriesViewStateMapper> seriesViewStateFactory,
	  Provider<ChannelRepository> channelRepositoryProvider) {
		// These asserts run only when the JVM has assertions enabled; otherwise a null argument
		// surfaces as a NullPointerException on the first get().
		assert module != null;
		this.module = module;
		assert seriesZapiDataSource != null;
		this.seriesZapiDataSource = seriesZapiDataSource;
		assert seriesViewStateFactory != null;
		this.seriesViewStateFactory = seriesViewStateFactory;
		assert channelRepositoryProvider != null;
		this.channelRepositoryProvider = channelRepositoryProvider;
	}

	@Override
	public SeriesRepository get() {
		// Providers are read here on each call, not at construction, so their current values are
		// used every time.
		return Preconditions.checkNotNull(module.createSeriesPresenter(seriesZapiDataSource.get(), seriesViewStateFactory.get(), channelRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<SeriesRepository> create(SeriesPageModule module, Provider<SeriesRepository2> seriesZapiDataSource, Provider<SeriesViewStateMapper> seriesViewStateFactory, Provider<ChannelRepository> channelRepositoryProvider) {
		return new SeriesPresenterFactory(module, seriesZapiDataSource, seriesViewStateFactory, channelRepositoryProvider);
	}
}
