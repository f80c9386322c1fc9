/*
 * Fetches a page by id from the ZAPI service, passing along the power-guide hash of the current
 * session.
 */
package com.lanvonex.core.component.hub;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.response.PageResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;

import io.reactivex.Single;

public final class PageZapiDataSource {

    private final ZapiService2 zapiInterface;

    private final SessionPrefs sessionPrefs;

    public PageZapiDataSource(ZapiService2 zapiInterface, SessionPrefs sessionPrefs) {
        this.zapiInterface = zapiInterface;
        this.sessionPrefs = sessionPrefs;
    }

    public final Single<PageResponse> fetchPage(String pageId) {
        ZapiService2 zapiService2 = zapiInterface;
        // The session is read on each call. With no session, the hash argument is null and the
        // request is still made.
        SessionInfo sessionInfo = sessionPrefs.getSession();
        return zapiService2.getPage(sessionInfo != null ? sessionInfo.getPowerGuideHash() : null, pageId);
    }
}
