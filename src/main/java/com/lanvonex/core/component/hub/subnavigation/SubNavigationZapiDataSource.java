package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.service.retrofit.ZapiService;

import io.reactivex.Single;

import java.util.List;

public final class SubNavigationZapiDataSource {
    private final ZapiService zapiInterface;

    public SubNavigationZapiDataSource(ZapiService zapiInterface) {
        this.zapiInterface = zapiInterface;
    }

    /**
     * Requests the sub navigation for one id and keeps only its tab list from the response.
     */
    public final Single<List<HubItemSubNavigationTab>> fetchSubNavigationTabs(String publicId) {
        Single tabs = zapiInterface.getSubNavigation(publicId).map((io.reactivex.functions.Function) TabsExtractor.INSTANCE);
        return tabs;
    }
}
