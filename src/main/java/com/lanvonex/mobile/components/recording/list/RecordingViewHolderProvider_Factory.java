/*
 * Creates RecordingViewHolderProvider for Dagger, passing it the RecordingViewHolder provider and
 * then running membersInjector on the new object.
 */
package com.lanvonex.mobile.components.recording.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordingViewHolderProvider_Factory implements Factory<RecordingViewHolderProvider> {
    private final MembersInjector<RecordingViewHolderProvider> membersInjector;

    private final Provider<RecordingViewHolder> viewHolderProvider;

    public RecordingViewHolderProvider_Factory(MembersInjector<RecordingViewHolderProvider> membersInjector,
                                               Provider<RecordingViewHolder> viewHolderProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewHolderProvider != null;
        this.viewHolderProvider = viewHolderProvider;
    }

    @Override
    public RecordingViewHolderProvider get() {
        // The Provider object itself is passed, not one holder drawn from it, so no holder is
        // created here; RecordingViewHolderProvider receives the means to obtain holders later.
        return MembersInjectors.injectMembers(membersInjector, new RecordingViewHolderProvider(viewHolderProvider));
    }

    public static Factory<RecordingViewHolderProvider> create(
            MembersInjector<RecordingViewHolderProvider> membersInjector, Provider<RecordingViewHolder> viewHolderProvider) {
        return new RecordingViewHolderProvider_Factory(membersInjector, viewHolderProvider);
    }
}
