/*
 * Dagger factory that makes a new SearchResultsListAdapter on every get(). It builds the adapter
 * from the current values of the context, DateFormatProvider, ProgramHelper and StringProvider
 * providers, then runs the members injector on it. Both steps happen in newAdapter.
 */
package com.lanvonex.mobile.search;

import android.content.Context;

import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchResultsListAdapterFactory implements Factory<SearchResultsListAdapter> {
	private final MembersInjector<SearchResultsListAdapter> searchResultsProvider;
	private final Provider<Context> contextProvider;
	private final Provider<DateFormatProvider> dateFormatProviderProvider;
	private final Provider<ProgramHelper> programHelperProvider;
	private final Provider<StringProvider> stringsProvider;
	
	@Override
	public SearchResultsListAdapter get() {
		return newAdapter();
	}
	
	public SearchResultsListAdapterFactory(MembersInjector<SearchResultsListAdapter> searchResultsProvider, Provider<Context> contextProvider, Provider<DateFormatProvider> dateFormatProviderProvider, Provider<ProgramHelper> programHelperProvider, Provider<StringProvider> stringsProvider) {
		assert searchResultsProvider != null;
		this.searchResultsProvider = searchResultsProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert dateFormatProviderProvider != null;
		this.dateFormatProviderProvider = dateFormatProviderProvider;
		assert programHelperProvider != null;
		this.programHelperProvider = programHelperProvider;
		assert stringsProvider != null;
		this.stringsProvider = stringsProvider;
	}
	
	/**
	 * Constructor dependencies are resolved first. MembersInjectors.injectMembers then applies
	 * field injection to the new adapter and returns that same adapter, so callers never get one
	 * whose injected fields are still unset.
	 */
	public SearchResultsListAdapter newAdapter() {
		return MembersInjectors.injectMembers(searchResultsProvider, new SearchResultsListAdapter(contextProvider.get(), dateFormatProviderProvider.get(), programHelperProvider.get(), stringsProvider.get()));
	}
	
	/**
	 * Static entry equivalent to calling the constructor. Its null asserts only fire when JVM
	 * assertions are enabled.
	 */
	public static Factory<SearchResultsListAdapter> create(MembersInjector<SearchResultsListAdapter> searchResultsProvider, Provider<Context> contextProvider, Provider<DateFormatProvider> dateFormatProviderProvider, Provider<ProgramHelper> programHelperProvider, Provider<StringProvider> stringsProvider) {
		return new SearchResultsListAdapterFactory(searchResultsProvider, contextProvider, dateFormatProviderProvider, programHelperProvider, stringsProvider);
	}
}
