/*
 * Loads the consent list through ZapiService2 and keeps it in memory so that later loads skip the
 * request until a consent update succeeds. loadConsentInfos serves the cache when it holds entries
 * and otherwise maps the getConsents response, storing the list as a side effect. updateConsent
 * maps the update response to its success flag and drops the cache when that flag is true. Both
 * cache writes run inside map callbacks, so they happen only once a caller subscribes and the
 * response arrives, not when the Single is built.
 */
package com.lanvonex.core.component.consent;

import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.service.response.ConsentResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentRepository {
    private final ZapiService2 zapiInterface;
    /**
     * Cache of the last loaded consents. An empty list means nothing is cached, so a server answer
     * with no consents is fetched again on every load.
     */
    private List<ConsentInfo> consentInfos = new ArrayList<>();

    public ConsentRepository(ZapiService2 zapiInterface) {
        Intrinsics.checkParameterIsNotNull(zapiInterface, "zapiInterface");
        this.zapiInterface = zapiInterface;
    }

    public final Single<List<ConsentInfo>> loadConsentInfos() {
        if (consentInfos.isEmpty()) {

            Single<List<ConsentInfo>> map = zapiInterface.getConsents()
                    .map(new Function<ConsentResponse, List<ConsentInfo>>() {
                        @Override
                        public final List<ConsentInfo> apply(ConsentResponse it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // The response list goes on to the subscriber unchanged, while the
                            // cache gets its own copy.
                            List<ConsentInfo> consentInfoList = it.getConsentInfoList();
                            setConsentInfos(consentInfoList);
                            return consentInfoList;
                        }
                    });
            Intrinsics.checkExpressionValueIsNotNull(map, "zapiInterface.consentLis\u2026ntInfos\n                }");
            return map;
        } else {
            Single<List<ConsentInfo>> just = Single.just(consentInfos);
            Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(consentInfos)");
            // This branch emits the cached list itself, and clearing the cache replaces it
            // rather than emptying it in place.
            return just;
        }
    }

    private final void setConsentInfos(List<ConsentInfo> newList) {
        // A null list leaves the cache as it was. Otherwise the cache becomes a new mutable copy,
        // so later changes to the response list do not reach it.
        if (newList == null) {
            return;
        }
        consentInfos = CollectionsKt.toMutableList((Collection) newList);
    }

    /**
     * Sends consentId and flags through the service and emits whether the server reported success.
     */
    public final Single<Boolean> updateConsent(String consentId, String flags) {
        Single<Boolean> map = zapiInterface.updateConsent(consentId, flags)
                .map(new Function<ZapiSuccessResponse, Boolean>() {
                    @Override
                    public Boolean apply(ZapiSuccessResponse it) {
                        return isUpdateSuccessful(it);
                    }

                    public final boolean isUpdateSuccessful(ZapiSuccessResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        boolean success = it.isSuccess();
                        ConsentRepository.this.clearConsentInfos(success);
                        return success;
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(map, "zapiInterface.updateCons\u2026sentUpdated\n            }");
        return map;
    }

    private final void clearConsentInfos(boolean isConsentUpdated) {
        // A failed update keeps the cached consents. Only a reported success makes the next
        // loadConsentInfos fetch again.
        if (isConsentUpdated) {
            consentInfos = new ArrayList<>();
        }
    }
}
