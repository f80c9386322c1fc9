/*
 * Handles taps on the cast media notification buttons, adding app bookkeeping around the Cast
 * framework's default handling.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.MobileApp;

import javax.inject.Inject;

/** Media Intent Receiver for Cast-specific actions */
public class ZVideoIntentReceiver extends MediaIntentReceiver {
  @Inject WatchManager watchManager;

  @Inject CastHelper castHelper;

  @Inject CastSessionState castSessionState;

  @Override
  public void onReceive(Context context, Intent intent) {
    ((MobileApp) context.getApplicationContext()).getComponent().inject(this);

    // The injected fields are null until the inject call above. Stop casting clears the playable
    // and records the stop before super.onReceive lets the framework handle the intent.
    if (MediaIntentReceiver.ACTION_STOP_CASTING.equals(intent.getAction())) {
      watchManager.clearPlayable();
      castSessionState.onCastStopped();
    }

    super.onReceive(context, intent);
  }

  @Override
  protected void onReceiveActionTogglePlayback(Session session) {
    // When CastHelper reports active playback, the playable is cleared before toggling; otherwise
    // the toggle alone runs.
    if (castHelper.isPlaybackActive()) {
      watchManager.clearPlayable();
    }
    castHelper.togglePlayPause();
  }

  @Override
  protected void onReceiveActionForward(Session session, long actionDurationMs) {
    // The framework's duration argument is unused; the skip length comes from CastHelper.
    castHelper.skipLongForward();
  }

  @Override
  protected void onReceiveActionRewind(Session session, long actionDurationMs) {
    super.onReceiveActionRewind(session, actionDurationMs);
  }
}
