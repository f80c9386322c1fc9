/*
 * Builds the app version string on first use and caches it in the instance for later calls.
 */
package com.lanvonex.core.provider;

public class VersionProvider {

    private AmazonQuirksDetector configFlags;
    private String version;

    VersionProvider(AmazonQuirksDetector configFlags) {
        this.configFlags = configFlags;
    }

    public String getVersion() {
        if (version != null) {
            return version;
        }

        boolean isPoSystem = configFlags.isAmazonQuirksAvailable();

        // The fixed version gets a "PO" suffix when Amazon quirks are detected, e.g. "2.8.2PO";
        // the detector is only queried on the first call.
        version = "2.8.2";

        if (isPoSystem) {
            version += "PO";
        }

        return version;
    }
}
