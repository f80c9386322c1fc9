package com.lanvonex.mobile.search;

import android.content.Context;

import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory that builds a new SearchResultsListAdapter on every get().
 */
public final class SearchResultsListAdapterFactory implements Factory<SearchResultsListAdapter> {
	private final MembersInjector<SearchResultsListAdapter> searchResultsProvider;
	private final Provider<Context> contextProvider;
	private final Provider<DateFormatProvider> recordingsProvider;
	private final Provider<ProgramHelper> utilsProvider;
	private final Provider<StringProvider> stringsProvider;
	
	@Override
	public SearchResultsListAdapter get() {
		return newAdapter();
	}
	
	public SearchResultsListAdapterFactory(MembersInjector<SearchResultsListAdapter> searchResultsProvider, Provider<Context> contextProvider, Provider<DateFormatProvider> recordingsProvider, Provider<ProgramHelper> utilsProvider, Provider<StringProvider> stringsProvider) {
		// These asserts are active only when assertions are enabled.
		assert searchResultsProvider != null;
		this.searchResultsProvider = searchResultsProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert recordingsProvider != null;
		this.recordingsProvider = recordingsProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert stringsProvider != null;
		this.stringsProvider = stringsProvider;
	}
	
	/**
	 * Constructs the adapter from freshly provided dependencies, then runs member injection on it.
	 * The injected members are set only after the constructor has run.
	 */
	public SearchResultsListAdapter newAdapter() {
		return MembersInjectors.injectMembers(searchResultsProvider, new SearchResultsListAdapter(contextProvider.get(), recordingsProvider.get(), utilsProvider.get(), stringsProvider.get()));
	}
	
	public static Factory<SearchResultsListAdapter> create(MembersInjector<SearchResultsListAdapter> searchResultsProvider, Provider<Context> contextProvider, Provider<DateFormatProvider> recordingsProvider, Provider<ProgramHelper> utilsProvider, Provider<StringProvider> stringsProvider) {
		return new SearchResultsListAdapterFactory(searchResultsProvider, contextProvider, recordingsProvider, utilsProvider, stringsProvider);
	}
}
