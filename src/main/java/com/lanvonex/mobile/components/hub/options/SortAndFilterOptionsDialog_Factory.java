/*
 * Dagger factory that builds each SortAndFilterOptionsDialog with its no-argument constructor and
 * then hands it to the members injector, so every get() returns a new, field-injected dialog.
 */
package com.lanvonex.mobile.components.hub.options;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SortAndFilterOptionsDialog_Factory
        implements Factory {
    private final MembersInjector<SortAndFilterOptionsDialog> membersInjector;

    @Override
    public Object get() {
        return createDialog();
    }

    public SortAndFilterOptionsDialog_Factory(
            MembersInjector<SortAndFilterOptionsDialog> membersInjector) {

        // The assert only checks when the JVM runs with assertions enabled; otherwise a null
        // injector is stored without complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;

    }

    public SortAndFilterOptionsDialog createDialog() {

        return MembersInjectors.injectMembers(
                membersInjector,  new SortAndFilterOptionsDialog());


    }

    public static Factory<SortAndFilterOptionsDialog> create(
            MembersInjector<SortAndFilterOptionsDialog> membersInjector) {

        return new SortAndFilterOptionsDialog_Factory(membersInjector);


    }


}
