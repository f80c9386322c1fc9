/*
 * Dagger factory that builds a RecordingBottomSheetBuilder from a session-preferences provider and
 * a program-helper provider. Each get() call reads both providers again and constructs a new
 * builder, so nothing is cached here. The static create simply wraps the two providers in a
 * factory instance.
 */
package com.lanvonex.core.component.recording;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.util.ProgramHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingBottomSheetBuilderFactory implements Factory {
    private final Provider<SessionPrefs> sessionPrefsProvider;
    private final Provider<ProgramHelper> programInfoHelperProvider;

    @Override
    public Object get() {
        return newBottomSheetBuilder();
    }

    public RecordingBottomSheetBuilderFactory(Provider<SessionPrefs> sessionPrefsProvider, Provider<ProgramHelper> programInfoHelperProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider surfaces as
        // an exception on the first get().
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert programInfoHelperProvider != null;
        this.programInfoHelperProvider = programInfoHelperProvider;
    }

    public RecordingBottomSheetBuilder newBottomSheetBuilder() {
        return new RecordingBottomSheetBuilder(this.sessionPrefsProvider.get(), this.programInfoHelperProvider.get());
    }

    public static Factory<RecordingBottomSheetBuilder> create(Provider<SessionPrefs> sessionPrefsProvider, Provider<ProgramHelper> programInfoHelperProvider) {
        return new RecordingBottomSheetBuilderFactory(sessionPrefsProvider, programInfoHelperProvider);
    }
}
