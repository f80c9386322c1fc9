/*
 * Dagger factory that returns the SeriesPage held by the given module on each get(). A null page
 * makes Preconditions.checkNotNull throw a NullPointerException with the given message.
 */
package com.lanvonex.core.component.hub.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeriesPageFactory implements Factory<SeriesPage> {
	private final SeriesPageModule module;

	public SeriesPageFactory(SeriesPageModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public SeriesPage get() {
		return Preconditions.checkNotNull(module.getSeriesPage(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<SeriesPage> create(SeriesPageModule module) {
		return new SeriesPageFactory(module);
	}
}
