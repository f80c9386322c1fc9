/*
 * Immutable value pairing a DRM security level string with a maximum HDCP level string. It has
 * value-based equality, hashing and text form, and either field may be null.
 */
package com.lanvonex.core.system.drm;

import java.util.Objects;

public final class DrmCapabilities {
    private final String drmLevel;
    private final String maxHdcpLevel;

    public DrmCapabilities(String drmLevel, String maxHdcpLevel) {
        this.drmLevel = drmLevel;
        this.maxHdcpLevel = maxHdcpLevel;
    }

    public final String getDrmLevel() {
        return this.drmLevel;
    }

    public final String getMaxHdcpLevel() {
        return this.maxHdcpLevel;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise both fields must match, and a null matches
        // only null.
        if (this != other) {
            if (other instanceof DrmCapabilities) {
                DrmCapabilities drmCapabilities = (DrmCapabilities) other;
                if (Objects.equals(this.drmLevel, drmCapabilities.drmLevel) && Objects.equals(this.maxHdcpLevel, drmCapabilities.maxHdcpLevel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.drmLevel;
        int i = 0;
        // The hash is 31 * hash(drmLevel) + hash(maxHdcpLevel), with 0 for null, so two null
        // fields give 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.maxHdcpLevel;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DrmCapabilities(drmLevel=");
        stringBuilder.append(this.drmLevel);
        stringBuilder.append(", maxHdcpLevel=");
        stringBuilder.append(this.maxHdcpLevel);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
