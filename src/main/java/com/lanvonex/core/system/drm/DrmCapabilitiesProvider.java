/*
 * Probes the device's Widevine DRM once, during construction, and keeps the result as a
 * DrmCapabilities value. The constructor opens a MediaDrm session for the Widevine scheme, reads
 * the security level and the maximum HDCP level, then releases the session. A failed read falls
 * back to a placeholder string instead of throwing. If the scheme is not supported at all, both
 * values become placeholders.
 */
package com.lanvonex.core.system.drm;

import android.annotation.SuppressLint;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.lanvonex.core.util.Logger;

import java.util.UUID;

public final class DrmCapabilitiesProvider {
    private final String logTag = "DrmCapabilities";
    private final String PROPERTY_SECURITY_LEVEL = "securityLevel";
    private final String PROPERTY_MAX_HDCP = "maxHdcpLevel";
    /**
     * Used as the security level when Widevine is absent or its level cannot be read.
     */
    private final String unsupportedValue = "unsupported";
    /**
     * Assigned by the constructor; getDrmCapabilities returns this same object on every call.
     */
    public DrmCapabilities drmCapabilities;
    // Widevine DRM scheme UUID
    private final UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);

    public DrmCapabilitiesProvider() {
        initDrmCapabilities();
    }

    public final DrmCapabilities getDrmCapabilities() {
        return this.drmCapabilities;
    }

    @SuppressLint({"WrongConstant"})
    private final void initDrmCapabilities() {
        String securityLevel;
        String maxHdcpLevel;
        try {
            // The MediaDrm constructor throws UnsupportedSchemeException when the device lacks
            // Widevine, and the catch below turns that into "unsupported" plus HDCP_LEVEL_UNKNOWN.
            MediaDrm mediaDrm = new MediaDrm(this.widevineUuid);
            securityLevel = readSecurityLevel(mediaDrm);
            maxHdcpLevel = readMaxHdcpLevel(mediaDrm);
            // Both reads come before the release because they need the open session.
            releaseDrm(mediaDrm);
        } catch (UnsupportedSchemeException e) {
            securityLevel = this.unsupportedValue;
            maxHdcpLevel = HdcpLevel.HDCP_LEVEL_UNKNOWN.name();
        }
        this.drmCapabilities = new DrmCapabilities(securityLevel, maxHdcpLevel);
    }

    private final void releaseDrm(MediaDrm mediaDrm) {
        // close() exists only from API 28; older releases use release().
        if (Build.VERSION.SDK_INT >= 28) {
            mediaDrm.close();
        } else {
            mediaDrm.release();
        }
    }

    @SuppressLint({"WrongConstant"})
    private final String readMaxHdcpLevel(MediaDrm mediaDrm) {
        String str;
        try {
            // getMaxHdcpLevel exists from API 28 and returns an int that is mapped to an enum
            // name. Older versions return the raw property string as the plugin gives it, which
            // need not be an HdcpLevel name.
            if (Build.VERSION.SDK_INT >= 28) {
                str = mapHdcpLevel(mediaDrm.getMaxHdcpLevel()).name();
            } else {
                String propertyString = mediaDrm.getPropertyString(this.PROPERTY_MAX_HDCP);
                str = propertyString;
            }
            return str;
        } catch (IllegalStateException e) {
            Logger.error(this.logTag, "IllegalStateException when reading max hdcp level", e);
            return HdcpLevel.HDCP_LEVEL_UNKNOWN.name();
        } catch (IllegalArgumentException e2) {
            Logger.error(this.logTag, "IllegalArgumentException when reading max hdcp level", e2);
            return HdcpLevel.HDCP_LEVEL_UNKNOWN.name();
        }
    }

    @SuppressLint({"WrongConstant"})
    private final String readSecurityLevel(MediaDrm mediaDrm) {
        try {
            // Only IllegalStateException is handled here, and it yields "unsupported", the same
            // value as a missing scheme.
            return mediaDrm.getPropertyString(this.PROPERTY_SECURITY_LEVEL);
        } catch (IllegalStateException e) {
            Logger.error(this.logTag, "IllegalStateException when reading widevine security level", e);
            return this.unsupportedValue;
        }
    }

    // Maps the MediaDrm HDCP level constant; Integer.MAX_VALUE means no digital output
    private final HdcpLevel mapHdcpLevel(int i) {
        // Example: a level of 3 maps to HDCP_V2. A level of 0, or any value above 5 other than
        // Integer.MAX_VALUE, maps to HDCP_LEVEL_UNKNOWN.
        switch (i) {
            case 1:
                return HdcpLevel.HDCP_NONE;
            case 2:
                return HdcpLevel.HDCP_V1;
            case 3:
                return HdcpLevel.HDCP_V2;
            case 4:
                return HdcpLevel.HDCP_V2_1;
            case 5:
                return HdcpLevel.HDCP_V2_2;
            default:
                if (i != Integer.MAX_VALUE) {
                    return HdcpLevel.HDCP_LEVEL_UNKNOWN;
                }
                return HdcpLevel.HDCP_NO_DIGITAL_OUTPUT;
        }
    }
}
