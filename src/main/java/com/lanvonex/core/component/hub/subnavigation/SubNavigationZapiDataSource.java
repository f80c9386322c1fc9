package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.service.retrofit.ZapiService;

import io.reactivex.w;

import java.util.List;

public final class SubNavigationZapiDataSource {
    private final ZapiService zapiInterface;

    public SubNavigationZapiDataSource(ZapiService zapiInterface) {
        this.zapiInterface = zapiInterface;
    }

    /**
     * Requests the sub navigation for one id and keeps only its tab list from the response.
     */
    public final w<List<HubItemSubNavigationTab>> fetchSubNavigationTabs(String publicId) {
        w tabs = zapiInterface.getSubNavigation(publicId).d((io.reactivex.c.g) TabsExtractor.INSTANCE);
        return tabs;
    }
}
