/*
 * Dagger factory that builds a DividerDecoration with the Context from its provider, then runs the
 * members injector on the new object. A new decoration is made on every get call. The static
 * create method only wraps the constructor.
 */
package com.lanvonex.core.views.recyclerview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import android.content.Context;

public final class DividerDecorationFactory implements Factory<DividerDecoration> {
    private final MembersInjector<DividerDecoration> membersInjector;

    private final Provider<Context> contextProvider;

    public DividerDecorationFactory(
            MembersInjector<DividerDecoration> membersInjector, Provider<Context> contextProvider) {
        // These checks use Java assert, so they run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DividerDecoration get() {
        // The Context is read from the provider on each call, not when the factory is created.
        return MembersInjectors.injectMembers(membersInjector, new DividerDecoration(contextProvider.get()));
    }

    public static Factory<DividerDecoration> create(
            MembersInjector<DividerDecoration> membersInjector, Provider<Context> contextProvider) {
        return new DividerDecorationFactory(membersInjector, contextProvider);
    }
}
