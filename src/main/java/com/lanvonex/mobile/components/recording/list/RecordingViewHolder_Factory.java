/*
 * Creates each RecordingViewHolder for Dagger from a Context and a RecordingItemPresenter, then
 * runs membersInjector on it.
 */
package com.lanvonex.mobile.components.recording.list;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordingViewHolder_Factory implements Factory<RecordingViewHolder> {
    private final MembersInjector<RecordingViewHolder> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<RecordingItemPresenter> presenterProvider;

    public RecordingViewHolder_Factory(MembersInjector<RecordingViewHolder> membersInjector,
                                       Provider<Context> contextProvider,
                                       Provider<RecordingItemPresenter> presenterProvider) {
        // These checks run only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public RecordingViewHolder get() {
        // Both providers are queried on every get(), so each holder takes whatever presenter
        // presenterProvider returns at that moment. With RecordingItemPresenter_Factory behind it,
        // that is a new presenter for each holder.
        return MembersInjectors.injectMembers(membersInjector,
                new RecordingViewHolder(contextProvider.get(), presenterProvider.get()));
    }

    public static Factory<RecordingViewHolder> create(MembersInjector<RecordingViewHolder> membersInjector,
                                                      Provider<Context> contextProvider,
                                                      Provider<RecordingItemPresenter> presenterProvider) {
        return new RecordingViewHolder_Factory(membersInjector, contextProvider, presenterProvider);
    }
}
