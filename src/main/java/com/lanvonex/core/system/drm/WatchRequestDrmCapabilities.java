/*
 * Immutable pair of DrmCapabilities, one for the local device and one for the cast receiver. Its
 * equality, hashing and text form delegate to DrmCapabilities, so two pairs built from equal
 * strings compare equal.
 */
package com.lanvonex.core.system.drm;

import java.util.Objects;

public final class WatchRequestDrmCapabilities {
    private final DrmCapabilities cast;
    private final DrmCapabilities local;

    /**
     * The parameters run local then cast while the fields are declared cast first, so callers must
     * pass the local value first.
     */
    public WatchRequestDrmCapabilities(DrmCapabilities local, DrmCapabilities cast) {
        this.local = local;
        this.cast = cast;
    }

    public final DrmCapabilities getLocal() {
        return this.local;
    }

    public final DrmCapabilities getCast() {
        return this.cast;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WatchRequestDrmCapabilities) {
                WatchRequestDrmCapabilities watchRequestDrmCapabilities = (WatchRequestDrmCapabilities) other;
                if (Objects.equals(this.local, watchRequestDrmCapabilities.local) && Objects.equals(this.cast, watchRequestDrmCapabilities.cast)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DrmCapabilities drmCapabilities = this.local;
        int i = 0;
        // The hash is 31 * hash(local) + hash(cast), with 0 for null; the two parts come from
        // DrmCapabilities.hashCode.
        int hashCode = (drmCapabilities != null ? drmCapabilities.hashCode() : 0) * 31;
        drmCapabilities = this.cast;
        if (drmCapabilities != null) {
            i = drmCapabilities.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each part is rendered with its own toString, e.g.
        // WatchRequestDrmCapabilities(local=DrmCapabilities(drmLevel=L1, maxHdcpLevel=HDCP_V2_2),
        // cast=...).
        stringBuilder.append("WatchRequestDrmCapabilities(local=");
        stringBuilder.append(this.local);
        stringBuilder.append(", cast=");
        stringBuilder.append(this.cast);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
