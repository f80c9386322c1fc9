/*
 * HDCP output protection levels, plus unknown and no-digital-output cases, stored by name in
 * DrmCapabilities.
 */
package com.lanvonex.core.system.drm;

public enum HdcpLevel {
    HDCP_LEVEL_UNKNOWN,
    HDCP_NONE,
    HDCP_V1,
    HDCP_V2,
    HDCP_V2_1,
    HDCP_V2_2,
    HDCP_NO_DIGITAL_OUTPUT
}
