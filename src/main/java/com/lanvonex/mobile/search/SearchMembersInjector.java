/*
 * Dagger members injector that fills a SearchResultsFragment from nine providers captured once at
 * construction. On each injectMembers call, the first four providers are passed as providers to
 * BaseFragment_MembersInjector helpers together with the fragment. The other five are resolved
 * with get() and assigned straight to fragment fields, so every injection asks those providers
 * again for instances.
 */
package com.lanvonex.mobile.search;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.fragment.BaseFragment_MembersInjector;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.search.SearchPresenter;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.logging.ApiCache;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchMembersInjector implements MembersInjector<SearchResultsFragment> {
   private final Provider<AnalyticsTracker> analyticsTrackerProvider;
   private final Provider<BroadcastHelper> broadcastHelperProvider;
   private final Provider<LeakCanaryHelper> leakCanaryHelperProvider;
   private final Provider<ApiCache> apiCacheProvider;
   private final Provider<SearchPresenter> searchPresenterProvider;
   private final Provider<DateFormatProvider> dateFormatProvider;
   private final Provider<AppConfig> appConfigProvider;
   private final Provider<DialogHelper> dialogHelperProvider;
   private final Provider<SearchResultsListAdapter> adapterProvider;

   /**
    * These asserts only run when JVM assertions are enabled. Without them a null provider is
    * stored and surfaces only when injectMembers uses it.
    */
   public SearchMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<SearchPresenter> searchPresenterProvider, Provider<DateFormatProvider> dateFormatProvider, Provider<AppConfig> appConfigProvider, Provider<DialogHelper> dialogHelperProvider, Provider<SearchResultsListAdapter> adapterProvider) {
      assert analyticsTrackerProvider != null;

      this.analyticsTrackerProvider = analyticsTrackerProvider;
      assert broadcastHelperProvider != null;

      this.broadcastHelperProvider = broadcastHelperProvider;
      assert leakCanaryHelperProvider != null;

      this.leakCanaryHelperProvider = leakCanaryHelperProvider;
      assert apiCacheProvider != null;

      this.apiCacheProvider = apiCacheProvider;
      assert searchPresenterProvider != null;

      this.searchPresenterProvider = searchPresenterProvider;
      assert dateFormatProvider != null;

      this.dateFormatProvider = dateFormatProvider;
      assert appConfigProvider != null;

      this.appConfigProvider = appConfigProvider;
      assert dialogHelperProvider != null;

      this.dialogHelperProvider = dialogHelperProvider;
      assert adapterProvider != null;

      this.adapterProvider = adapterProvider;
   }

   /**
    * Static entry that builds the injector exactly as the constructor does and returns it typed as
    * MembersInjector.
    */
   public static MembersInjector<SearchResultsFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BroadcastHelper> broadcastHelperProvider, Provider<LeakCanaryHelper> leakCanaryHelperProvider, Provider<ApiCache> apiCacheProvider, Provider<SearchPresenter> searchPresenterProvider, Provider<DateFormatProvider> dateFormatProvider, Provider<AppConfig> appConfigProvider, Provider<DialogHelper> dialogHelperProvider, Provider<SearchResultsListAdapter> adapterProvider) {
      return (MembersInjector<SearchResultsFragment>) (new SearchMembersInjector(analyticsTrackerProvider, broadcastHelperProvider, leakCanaryHelperProvider, apiCacheProvider, searchPresenterProvider, dateFormatProvider, appConfigProvider, dialogHelperProvider, adapterProvider));
   }

   @Override
   public void injectMembers(SearchResultsFragment instance) {
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // Base fragment fields are injected first, and the providers themselves are handed over
         // rather than resolved values.
         BaseFragment_MembersInjector.injectPageTracker(instance, this.analyticsTrackerProvider);
         BaseFragment_MembersInjector.injectBroadcastRegistry(instance, this.broadcastHelperProvider);
         BaseFragment_MembersInjector.injectFragmentRegistry(instance, this.leakCanaryHelperProvider);
         BaseFragment_MembersInjector.injectDebugLogger(instance, this.apiCacheProvider);
         // Field names do not match the types: the DateFormatProvider value goes to dataProvider,
         // the AppConfig value to preferenceStore and the DialogHelper value to
         // alertDialogProvider.
         instance.searchPresenter = this.searchPresenterProvider.get();
         instance.dataProvider = this.dateFormatProvider.get();
         instance.preferenceStore = this.appConfigProvider.get();
         instance.alertDialogProvider = this.dialogHelperProvider.get();
         instance.searchResultsListAdapter = this.adapterProvider.get();
      }
   }
}
