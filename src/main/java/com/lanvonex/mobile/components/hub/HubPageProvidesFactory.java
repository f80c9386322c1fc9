/*
 * Provides a HubPageRepository by calling createHubPage on a DrawerItemPageResolver with three
 * freshly resolved dependencies. Each get() builds a new repository, so its page id reflects the
 * session at that moment.
 */
package com.lanvonex.mobile.components.hub;

import com.lanvonex.core.component.hub.HubPageFactory;
import com.lanvonex.core.component.hub.HubPageRepository;
import com.lanvonex.core.component.hub.PageZapiDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HubPageProvidesFactory implements Factory<HubPageRepository> {
  /**
   * Fixed at construction; the drawer item it wraps decides which session page id every repository
   * from this factory uses.
   */
  private final DrawerItemPageResolver module;

  private final Provider<PageZapiDataSource> zapiDataSourceProvider;

  private final Provider<HubPageFactory> hubPageFactoryProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  public HubPageProvidesFactory(DrawerItemPageResolver module,
      Provider<PageZapiDataSource> zapiDataSourceProvider,
      Provider<HubPageFactory> hubPageFactoryProvider,
      Provider<SessionPrefs> sessionPrefsProvider) {
    assert module != null;
    this.module = module;
    assert zapiDataSourceProvider != null;
    this.zapiDataSourceProvider = zapiDataSourceProvider;
    assert hubPageFactoryProvider != null;
    this.hubPageFactoryProvider = hubPageFactoryProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
  }

  @Override
  public HubPageRepository get() {
    return provideHubPage();
  }

  public HubPageRepository provideHubPage() {
    // checkNotNull throws a NullPointerException with the given message if the resolver returns
    // null. createHubPage as shown always returns a new repository, so the check passes with it.
    // All three providers are resolved even for drawer items that ignore the session.
    return Preconditions.checkNotNull(
        module.createHubPage(zapiDataSourceProvider.get(), hubPageFactoryProvider.get(), sessionPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HubPageRepository> create(DrawerItemPageResolver module,
      Provider<PageZapiDataSource> zapiDataSourceProvider,
      Provider<HubPageFactory> hubPageFactoryProvider,
      Provider<SessionPrefs> sessionPrefsProvider) {
    return new HubPageProvidesFactory(module, zapiDataSourceProvider, hubPageFactoryProvider, sessionPrefsProvider);
  }
}
