/*
 * Dagger factory that builds a RecordingPresenter on each get call. It takes a fresh DelayedRunner
 * and RecordingBottomSheetBuilder from its providers, then passes the new object through the
 * members injector. The static create method only wraps the constructor. The providers decide
 * whether instances are shared between presenters.
 */
package com.lanvonex.core.views.live;

import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.util.DelayedRunner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecordingPresenterFactory implements Factory<RecordingPresenter> {
    private final MembersInjector<RecordingPresenter> membersInjector;

    private final Provider<DelayedRunner> simpleTimerProvider;

    private final Provider<RecordingBottomSheetBuilder> recordingViewStateProviderProvider;

    public RecordingPresenterFactory(
            MembersInjector<RecordingPresenter> membersInjector,
            Provider<DelayedRunner> simpleTimerProvider,
            Provider<RecordingBottomSheetBuilder> recordingViewStateProviderProvider) {
        // The null checks are Java assert statements, so they run only when assertions are
        // enabled. Otherwise a null argument goes undetected until get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert simpleTimerProvider != null;
        this.simpleTimerProvider = simpleTimerProvider;
        assert recordingViewStateProviderProvider != null;
        this.recordingViewStateProviderProvider = recordingViewStateProviderProvider;
    }

    @Override
    public RecordingPresenter get() {
        // Injection happens after construction, so injected members are not yet set inside the
        // RecordingPresenter constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RecordingPresenter(
                        simpleTimerProvider.get(), recordingViewStateProviderProvider.get()));
    }

    public static Factory<RecordingPresenter> create(
            MembersInjector<RecordingPresenter> membersInjector,
            Provider<DelayedRunner> simpleTimerProvider,
            Provider<RecordingBottomSheetBuilder> recordingViewStateProviderProvider) {
        return new RecordingPresenterFactory(membersInjector, simpleTimerProvider, recordingViewStateProviderProvider);
    }
}
