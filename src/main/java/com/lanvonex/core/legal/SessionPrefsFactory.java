/*
 * Dagger factory for SessionPrefs that asks the Context provider for a context on every get() and
 * returns a new instance each time. Two instances share the same preferences file but not their
 * cached session, subjects or listeners.
 */
package com.lanvonex.core.legal;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionPrefsFactory implements Factory<SessionPrefs> {
    private final Provider<Context> contextProvider;

    @Override
    public SessionPrefs get() {
        return newInstance();
    }

    public SessionPrefsFactory(Provider<Context> provider) {
        assert (provider != null);
        this.contextProvider = provider;
    }

    public SessionPrefs newInstance() {
        return new SessionPrefs(this.contextProvider.get());
    }

    public static Factory<SessionPrefs> create(Provider<Context> provider) {
        return new SessionPrefsFactory(provider);
    }
}
