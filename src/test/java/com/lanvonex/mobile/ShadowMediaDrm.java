/*
 * Makes every DRM scheme unsupported: the static check answers false, and constructing a MediaDrm
 * always throws.
 */
package com.lanvonex.mobile;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Part of the host: the JVM that Robolectric runs the app on has no DRM module, so it answers as a
 * device without one does, refusing every scheme (Robolectric's own MediaDrm would be created and
 * then report no properties at all).
 */
@Implements(MediaDrm.class)
public class ShadowMediaDrm {

    @Implementation
    protected void __constructor__(UUID uuid) throws UnsupportedSchemeException {
        // The message carries the UUID, so a failing test shows which scheme the app asked for.
        throw new UnsupportedSchemeException("no DRM module on this host for " + uuid);
    }

    @Implementation
    protected static boolean isCryptoSchemeSupported(UUID uuid) {
        return false;
    }
}
