/*
 * Dagger members injector that sets a DateTimeView's ticker field from a presenter provider. It
 * fills one field per call and rejects a null target.
 */
package com.lanvonex.core.views;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateTimeViewMembersInjector implements MembersInjector<DateTimeView> {
    private final Provider<DateTimePresenter> presenterProvider;

    public DateTimeViewMembersInjector(Provider<DateTimePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DateTimeView> create(Provider<DateTimePresenter> presenterProvider) {
        return new DateTimeViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DateTimeView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls the provider on each injection; whether it returns a new or shared presenter
        // depends on the provider's scope.
        instance.ticker = presenterProvider.get();
    }
}
