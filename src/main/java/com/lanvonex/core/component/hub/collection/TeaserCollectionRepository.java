/*
 * Builds the request for one teaser collection page: it reads the current session's power guide
 * hash and hands it, together with the content id, paging, sorting and filter map, to the
 * ZapiService2 call, returning that Single.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Map;

/**
 * Loads one page of a teaser collection from the cached teaser_collections endpoint.
 */
public final class TeaserCollectionRepository {

    private final ZapiService2 zapiInterface;

    private final SessionPrefs sessionPrefs;

    public TeaserCollectionRepository(ZapiService2 zapiInterface, SessionPrefs sessionPrefs) {
        this.zapiInterface = zapiInterface;
        this.sessionPrefs = sessionPrefs;
    }

    /**
     * The power guide hash is read from the session when this is called; the filter params are
     * added to the query as given, none when there are none (ActiveFilters.toParams gives null
     * then, which Retrofit's query map refuses).
     */
    public final Single<TeaserCollectionResponse> getTeaserCollection(String contentId, int page, int perPage,
                                                                   String sorting, Map<String, String> params) {
        SessionInfo sessionInfo = sessionPrefs.getSession();
        // Without a stored session the hash argument is null; because the session is read while
        // the Single is built rather than at subscription, a later session change does not reach
        // an already built Single.
        return zapiInterface.getTeaserCollection(sessionInfo != null ? sessionInfo.getPowerGuideHash() : null,
                contentId, page, perPage, sorting, params != null ? params : Collections.<String, String>emptyMap());
    }
}
