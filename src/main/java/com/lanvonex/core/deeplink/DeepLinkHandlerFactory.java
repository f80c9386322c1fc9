package com.lanvonex.core.deeplink;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import a.a.b_2;
import javax.a.a_2;

public final class DeepLinkHandlerFactory implements b_2<DeepLinkHandler> {

    private final a_2<StringProvider> resourceProvider;
    private final a_2<SessionService> partnerTrackerProvider;
    private final a_2<AppConfig> featuresProvider;

    public DeepLinkHandlerFactory(a_2<StringProvider> resourceProvider,
                                  a_2<SessionService> partnerTrackerProvider,
                                  a_2<AppConfig> featuresProvider) {
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert partnerTrackerProvider != null;
        this.partnerTrackerProvider = partnerTrackerProvider;
        assert featuresProvider != null;
        this.featuresProvider = featuresProvider;
    }

    @Override
    public DeepLinkHandler get() {
        return new DeepLinkHandler(resourceProvider.get(), partnerTrackerProvider.get(), featuresProvider.get());
    }

    public static b_2<DeepLinkHandler> create(a_2<StringProvider> resourceProvider,
                                              a_2<SessionService> partnerTrackerProvider,
                                              a_2<AppConfig> featuresProvider) {
        return new DeepLinkHandlerFactory(resourceProvider, partnerTrackerProvider, featuresProvider);
    }
}
