/*
 * Dagger Factory for ChannelListItemFactory: get() builds a new factory from the current
 * ProgramHelper and DateFormatter providers, and create is a static shortcut to the constructor.
 */
package com.lanvonex.core.component.channel.listitem;

import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.ProgramHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListItemFactory_Factory implements
		Factory<ChannelListItemFactory> {
	private final Provider<ProgramHelper> programInfoHelperProvider;
	private final Provider<DateFormatter> dateFormatHelperProvider;

	public ChannelListItemFactory_Factory(
			Provider<ProgramHelper> programInfoHelperProvider,
			Provider<DateFormatter> dateFormatHelperProvider) {
		// The asserts run only with assertions enabled, so in normal runs a null provider fails at
		// the first get().
		assert programInfoHelperProvider != null;
		this.programInfoHelperProvider = programInfoHelperProvider;
		assert dateFormatHelperProvider != null;
		this.dateFormatHelperProvider = dateFormatHelperProvider;
	}

	@Override
	public ChannelListItemFactory get() {
		// Argument order follows the constructor: program helper first, date formatter second.
		return new ChannelListItemFactory(
				programInfoHelperProvider.get(),
				dateFormatHelperProvider.get());
	}

	public static Factory<ChannelListItemFactory> create(
			Provider<ProgramHelper> programInfoHelperProvider,
			Provider<DateFormatter> dateFormatHelperProvider) {
		return new ChannelListItemFactory_Factory(
				programInfoHelperProvider,
				dateFormatHelperProvider);
	}
}
