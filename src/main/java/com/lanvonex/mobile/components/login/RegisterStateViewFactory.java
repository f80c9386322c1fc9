/*
 * Builds RegisterStateView objects. It resolves a presenter, a StringProvider and a
 * GenderSpinnerAdapter from their providers, passes them to the constructor, and then runs the
 * members injector on the result. Each get() or createView() call makes a new view.
 */
package com.lanvonex.mobile.components.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.lanvonex.mobile.adapter.GenderSpinnerAdapter;
import com.lanvonex.core.provider.StringProvider;

import javax.inject.Provider;

public final class RegisterStateViewFactory implements Factory {
  private final MembersInjector<RegisterStateView> viewInjector;
  private final Provider<RegisterPresenter2> presenterProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<GenderSpinnerAdapter> adapter;
    /**
     * Raw Factory method; it returns the result of createView as Object.
     */
    @Override
    public Object get() {
  	  return this.createView();
    }
  public RegisterStateViewFactory(
      MembersInjector<RegisterStateView> viewInjector,
      Provider<RegisterPresenter2> presenterProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<GenderSpinnerAdapter> adapter) {
    // These checks run only when assertions are enabled.
    assert viewInjector != null;
    this.viewInjector = viewInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert adapter != null;
    this.adapter = adapter;
  }

  public RegisterStateView createView() {
    // Whether several views share one presenter depends on how the RegisterPresenter2 provider is
    // bound, since it is resolved anew on each call.
    return MembersInjectors.injectMembers(
        viewInjector,
        new RegisterStateView(presenterProvider.get(), stringProviderProvider.get(), adapter.get()));
  }

  public static Factory<RegisterStateView> create(
      MembersInjector<RegisterStateView> viewInjector,
      Provider<RegisterPresenter2> presenterProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<GenderSpinnerAdapter> adapter) {
    return new RegisterStateViewFactory(viewInjector, presenterProvider, stringProviderProvider, adapter);
  }
}
