package com.lanvonex.core.player;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.lanvonex.core.util.Logger;

/** Logs {@link DefaultDrmSessionEventListener} events. */
public final class DrmEventLogger implements DefaultDrmSessionEventListener {
  public static final Companion Companion = new Companion();

  private static final String TAG = DrmEventLogger.class.getSimpleName();

  /**
   * This formatter is separate from the one in ExoAnalyticsListener, so DRM lines take their
   * elapsed time from a different instance.
   */
  private final ElapsedTimeFormatter elapsedTimeFormatter = new ElapsedTimeFormatter();


  @Override
  public void onDrmKeysRestored() {
    Logger.debug(TAG, "drmKeysRestored [" + elapsedTimeFormatter.getElapsedTimeString() + "]");
  }

  @Override
  public void onDrmKeysLoaded() {
    Logger.debug(TAG, "drmKeysLoaded [" + elapsedTimeFormatter.getElapsedTimeString() + "]");
  }

  @Override
  public void onDrmKeysRemoved() {
    Logger.debug(TAG, "drmKeysRemoved [" + elapsedTimeFormatter.getElapsedTimeString() + "]");

  }

  @Override
  public void onDrmSessionManagerError(Exception ex) {
    // DRM session errors are logged at error level with the exception attached, unlike the other
    // DRM events here, which log at debug.
    Logger.error(TAG, "internalError [" + elapsedTimeFormatter.getElapsedTimeString() + ", drmSessionManagerError]", ex);
  }

  public static final class Companion {
    private Companion() {
    }

  }
}
