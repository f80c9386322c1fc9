/*
 * Fills the dependency fields of a HubCollectionView for Dagger. The four providers are captured
 * at construction, through create or the constructor, and injectMembers reads them in one pass.
 * The options dialog provider is handed over as is. The fragment manager, preferences and dialog
 * helper are resolved with get() at injection time.
 */
package com.lanvonex.mobile.components.hub.collection;

import android.support.v4.app.FragmentManager;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutMembersInjector implements MembersInjector<HubCollectionView> {
  private final Provider<SortAndFilterOptionsDialog> optionsProvider;
  
  private final Provider<FragmentManager> fragmentManagerProvider;
  
  private final Provider<AppPreferences> appPreferencesProvider;
  
  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * The assert checks run only when Java assertions are enabled; with them off, a null provider is
   * stored and fails later, in injectMembers.
   */
  public LayoutMembersInjector(Provider<SortAndFilterOptionsDialog> paramProvider1, Provider<FragmentManager> paramProvider2, Provider<AppPreferences> paramProvider3, Provider<DialogHelper> paramProvider4) {
    assert paramProvider1 != null;
    this.optionsProvider = paramProvider1;
    assert paramProvider2 != null;
    this.fragmentManagerProvider = paramProvider2;
    assert paramProvider3 != null;
    this.appPreferencesProvider = paramProvider3;
    assert paramProvider4 != null;
    this.dialogHelperProvider = paramProvider4;
  }
  
  public static MembersInjector<HubCollectionView> create(Provider<SortAndFilterOptionsDialog> paramProvider1, Provider<FragmentManager> paramProvider2, Provider<AppPreferences> paramProvider3, Provider<DialogHelper> paramProvider4) {
    return new LayoutMembersInjector(paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }
  
  @Override
  public void injectMembers(HubCollectionView paramHubCollectionView) {
    // A null target is rejected before any field is written.
    if (paramHubCollectionView == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // The Provider itself is stored, not an instance, so the view can ask for a dialog each time
    // it needs one instead of receiving one at injection.
    paramHubCollectionView.filterAndSortOptionsDialogProvider = this.optionsProvider;
    paramHubCollectionView.fragmentManager = this.fragmentManagerProvider.get();
    paramHubCollectionView.appPrefs = this.appPreferencesProvider.get();
    paramHubCollectionView.alertDialogProvider = this.dialogHelperProvider.get();
  }
}
