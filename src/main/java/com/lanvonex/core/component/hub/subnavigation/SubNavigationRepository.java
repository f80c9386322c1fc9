/*
 * Turns a sub navigation id into a Maybe of its tabs, fetched through the data source and
 * delivered on the main scheduler. An empty id completes at once without any fetch.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.scheduler.ObserveOnScheduler;

import io.reactivex.Maybe;

import java.util.List;

public final class SubNavigationRepository {
    private final SubNavigationZapiDataSource zapiDataSource;
    private final ObserveOnScheduler observeOnScheduler;

    public SubNavigationRepository(SubNavigationZapiDataSource subPageZapiDataSource,
                            ObserveOnScheduler observeOnScheduler) {
        this.zapiDataSource = subPageZapiDataSource;
        this.observeOnScheduler = observeOnScheduler;
    }

    public final Maybe<List<HubItemSubNavigationTab>> getTabs(String subNavigationPublicId) {
        // isEmpty throws NullPointerException on a null id before anything is fetched.
        if (subNavigationPublicId.isEmpty()) {
            return Maybe.empty();
        }
        // flatMapMaybe turns the Single into a Maybe that succeeds with the list whenever the
        // fetch succeeds, even with an empty list. Fetch errors pass through to the subscriber.
        return zapiDataSource
                .fetchSubNavigationTabs(subNavigationPublicId)
                .flatMapMaybe((io.reactivex.functions.Function) ListToMaybeMapper.INSTANCE)
                .observeOn(observeOnScheduler.getMainScheduler());
    }
}
