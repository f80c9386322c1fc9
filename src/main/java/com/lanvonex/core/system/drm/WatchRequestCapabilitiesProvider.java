/*
 * Combines this device's probed DRM capabilities with fixed capabilities for the cast receiver
 * into one WatchRequestDrmCapabilities.
 */
package com.lanvonex.core.system.drm;

import com.lanvonex.core.cast.CastWrapper;

public final class WatchRequestCapabilitiesProvider {
    private final CastWrapper castWrapper;
    private final DrmCapabilitiesProvider localProvider;

    public WatchRequestCapabilitiesProvider(CastWrapper castWrapper, DrmCapabilitiesProvider localDrmCapabilitiesProvider) {
        this.castWrapper = castWrapper;
        this.localProvider = localDrmCapabilitiesProvider;
    }

    public final WatchRequestDrmCapabilities buildCapabilities() {
        return new WatchRequestDrmCapabilities(this.localProvider.getDrmCapabilities(), selectCastCapabilities());
    }

    private final DrmCapabilities selectCastCapabilities() {
        // The cast side is not probed. A PlayReady receiver gets Playready2000 with HDCP_V1_0, and
        // any other receiver gets L1 with HDCP_V2_2.
        return this.castWrapper.isPlayReadyReceiver() ? new DrmCapabilities("Playready2000", "HDCP_V1_0") : new DrmCapabilities("L1", "HDCP_V2_2");
    }
}
