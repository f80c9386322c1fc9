/*
 * Asks the service for a sub navigation response for a public id and maps that response to its tab
 * list.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.service.retrofit.ZapiService2;

import io.reactivex.Single;

import java.util.List;

public final class SubNavigationZapiDataSource {
    private final ZapiService2 zapiInterface;

    public SubNavigationZapiDataSource(ZapiService2 zapiInterface) {
        this.zapiInterface = zapiInterface;
    }

    public final Single<List<HubItemSubNavigationTab>> fetchSubNavigationTabs(String publicId) {
        // If the extractor returns a null list, map signals an error instead of emitting.
        return zapiInterface.getSubNavigation(publicId).map((io.reactivex.functions.Function) TabsExtractor.INSTANCE);
    }
}
