/*
 * Builds a new RecordingListLoader on every get call from the context, LoaderManager and
 * StringProvider its providers supply, then passes it through the members injector before
 * returning it. The providers are read at get time, not when the factory is created.
 */
package com.lanvonex.core.loader;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.lanvonex.core.provider.StringProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecordingListLoaderFactory implements Factory<RecordingListLoader> {
  private final MembersInjector<RecordingListLoader> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<LoaderManager> loaderManagerProvider;
  private final Provider<StringProvider> stringProviderProvider;

  public RecordingListLoaderFactory(MembersInjector<RecordingListLoader> membersInjector,
      Provider<Context> contextProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<StringProvider> stringProviderProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loaderManagerProvider != null;
    this.loaderManagerProvider = loaderManagerProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public RecordingListLoader get() {
    return MembersInjectors.injectMembers(membersInjector, new RecordingListLoader(contextProvider.get(), loaderManagerProvider.get(), stringProviderProvider.get()));
  }

  public static Factory<RecordingListLoader> create(MembersInjector<RecordingListLoader> membersInjector,
      Provider<Context> contextProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<StringProvider> stringProviderProvider) {
    // Static entry point; each call returns a separate factory wrapping the given providers.
    return new RecordingListLoaderFactory(membersInjector, contextProvider, loaderManagerProvider, stringProviderProvider);
  }
}
