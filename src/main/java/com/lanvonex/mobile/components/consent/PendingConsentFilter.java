/*
 * Acts as the map step of the presenter's consent load. Built with the session read when the load
 * starts, it returns a new list of the loaded consents, in their loaded order, whose identifiers
 * appear in that session's consent list and whose value is null.
 */
package com.lanvonex.mobile.components.consent;

import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.model.SessionInfo;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Emits a list of consents filtered out to only those containing pending(unanswered) consents
 */

final class PendingConsentFilter implements Function<List<ConsentInfo>, List<ConsentInfo>> {
    public final List<ConsentInfo> filterPendingConsents(List<ConsentInfo> list) {
        Collection arrayList = new ArrayList();
        for (Object next : list) {
            ConsentInfo consentInfo = (ConsentInfo) next;
            if (sessionInfo.getConsentList().contains(consentInfo.getIdentifier())) {
                // A consent with any non-null value is left out even when its identifier is
                // listed.
                if (consentInfo.getValue() == null) {
                    arrayList.add(next);
                }
            }
        }
        return (List) arrayList;
    }

    private final SessionInfo sessionInfo;

    @Override
    public List<ConsentInfo> apply(List<ConsentInfo> list) {
        return filterPendingConsents(list);
    }


    PendingConsentFilter(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}
