/*
 * Dagger factory that produces a SeriesRecordingStatus from a session-preferences provider. Every
 * get() reads the provider anew and returns a fresh instance, and create wraps a provider in a new
 * factory.
 */
package com.lanvonex.core.component.recording.series;

import com.lanvonex.core.legal.SessionPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsSeriesRecordingActiveFactory implements Factory {
    private final Provider<SessionPrefs> sessionPrefsProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public IsSeriesRecordingActiveFactory(Provider<SessionPrefs> sessionPrefsProvider) {
        // Checked only with assertions enabled; a null provider otherwise fails on the first
        // newInstance call.
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
    }

    public SeriesRecordingStatus newInstance() {
        return new SeriesRecordingStatus(this.sessionPrefsProvider.get());
    }

    public static Factory<SeriesRecordingStatus> create(Provider<SessionPrefs> sessionPrefsProvider) {
        return new IsSeriesRecordingActiveFactory(sessionPrefsProvider);
    }
}
