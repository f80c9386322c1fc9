/*
 * Dagger factory that makes a new DateTimePresenter on each get call and runs member injection on
 * it before returning it.
 */
package com.lanvonex.core.views;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DateTimePresenterFactory implements Factory<DateTimePresenter> {
    private final MembersInjector<DateTimePresenter> membersInjector;

    @Override
    public DateTimePresenter get() {
        return createPresenter();
    }

    public DateTimePresenterFactory(MembersInjector<DateTimePresenter> membersInjector) {
        // This check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public DateTimePresenter createPresenter() {
        // Uses the package-private constructor, so this factory must stay in the presenter's
        // package.
        return MembersInjectors.injectMembers(membersInjector, new DateTimePresenter());
    }

    public static Factory<DateTimePresenter> create(MembersInjector<DateTimePresenter> membersInjector) {
        return new DateTimePresenterFactory(membersInjector);
    }
}
