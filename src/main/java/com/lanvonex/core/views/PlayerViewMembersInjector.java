/*
 * Dagger members injector that fills a BasePlayerView's package-private dataProvider field with a
 * DialogHelper taken from a provider. The static helper does the same injection without needing an
 * injector instance.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.provider.DialogHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerViewMembersInjector<Presenter extends PlayerControlsPresenter> implements MembersInjector<BasePlayerView<Presenter>> {
    /**
     * Must be assigned before injectMembers; it is set through the constructor.
     */
    private Provider<DialogHelper> presenterProvider;

    public PlayerViewMembersInjector(Provider<DialogHelper> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BasePlayerView<Presenter> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Gets a DialogHelper from the provider on each call.
        instance.dataProvider = presenterProvider.get();
    }

    public static <Presenter extends PlayerControlsPresenter> void injectDataProvider(BasePlayerView<Presenter> instance, Provider<DialogHelper> dataProvider) {
        // Unlike injectMembers, this has no explicit null check, so a null instance fails at the
        // field write.
        instance.dataProvider = dataProvider.get();
    }
}
