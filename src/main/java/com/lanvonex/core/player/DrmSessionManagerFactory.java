/*
 * Builds an ExoPlayer DRM session manager for a stream type, fetching licenses over HTTP from the
 * URL passed as customDataValue through an HTTP data source factory made by
 * DataSourceFactoryProvider. Widevine DASH without that value, and a device that rejects the
 * chosen scheme, both give null instead of a manager.
 */
package com.lanvonex.core.player;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.util.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.UUID;

import javax.inject.Inject;


/**
 * Houses the drm session manager's creation routine
 */
public final class DrmSessionManagerFactory {

    public static final Companion Companion = new Companion();

    @NotNull
    private final DataSourceFactoryProvider dataSourceFactory;
    private final DrmEventLogger drmEventListener = new DrmEventLogger();

    @Inject
    public DrmSessionManagerFactory(@NotNull DataSourceFactoryProvider dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    @Nullable
    public DrmSessionManager createDrmSessionManager(@NotNull StreamType streamType, @Nullable String customDataValue, @NotNull String userAgent, @NotNull Handler handler) {
        // Widevine streams need a license url to acquire the DRM session
        if (StreamType.DASH_WIDEVINE == streamType) {
            // Only Widevine gets this early exit; other types continue even with a null or empty
            // value, which HttpMediaDrmCallback then receives as given.
            if (customDataValue == null || customDataValue.length() == 0) {
                return null;
            }
        }

        UUID drmScheme = getDrmSchemeUUID(streamType);

        DefaultDrmSessionManager drmSessionManager;
        try {
            // Mask 2 leaves the second parameter of createHttpDataSourceFactory at its default, so
            // only userAgent is supplied here.
            HttpMediaDrmCallback mediaDrmCallback = new HttpMediaDrmCallback(customDataValue,
                    DataSourceFactoryProvider.createHttpDataSourceFactory$default(dataSourceFactory, userAgent, null, 2, null));

            // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device lacks
            // the scheme, which the catch below turns into a null result.
            drmSessionManager = new DefaultDrmSessionManager(drmScheme,
                    FrameworkMediaDrm.newInstance(drmScheme),
                    mediaDrmCallback, null);

            // ExoPlayer 2.14 has no listeners on the manager: its session events reach
            // drmEventListener only through a media source's addDrmEventListener.

        } catch (UnsupportedDrmException e) {
            Logger.error(TAG, "DRM not supported by device");
            return null;
        }
        return drmSessionManager;
    }

    /**
     * Widevine DASH maps to the Widevine UUID and every other type, including ones without DRM, to
     * PlayReady.
     */
    private static UUID getDrmSchemeUUID(@NotNull StreamType streamType) {
        return StreamType.DASH_WIDEVINE == streamType ? C.WIDEVINE_UUID : C.PLAYREADY_UUID;
    }

    private static final String TAG = DrmSessionManagerFactory.class.getSimpleName();

    /**
     * Has no members; the private constructor leaves the static instance above as the only one.
     */
    public static final class Companion {

        private Companion() {
        }

    }
}
