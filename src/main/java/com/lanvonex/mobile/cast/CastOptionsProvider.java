/*
 * Supplies the Cast framework's options: which receiver app to launch and how the media
 * notification looks and acts. getCastOptions first fills its two injected fields from the
 * application's component. It then builds notification options and wraps them in media options
 * that name ZVideoIntentReceiver as the handler for notification buttons. Last, it sets the
 * receiver id chosen by getChromecastReceiverAppId.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.bbv.player.R;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.MobileActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CastOptionsProvider implements OptionsProvider {
  public static final String TAG = CastOptionsProvider.class.getSimpleName();

  @Inject StringProvider stringProvider;

  @Inject AppConfig variant;

  public CastOptionsProvider() {}

  /**
   * Injection must come first, because getChromecastReceiverAppId reads stringProvider and
   * variant. The cast assumes appContext is the LanvonexApplication instance and throws
   * ClassCastException otherwise.
   */
  @Override
  public CastOptions getCastOptions(Context appContext) {
    ((LanvonexApplication) appContext).getComponent().inject(this);

    // The order of this list matters, because the compact indices below point into it by position.
    List<String> buttonActions = new ArrayList<>();
    buttonActions.add(MediaIntentReceiver.ACTION_REWIND);
    buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK);
    buttonActions.add(MediaIntentReceiver.ACTION_FORWARD);
    buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING);

    // Compact indices {1, 2, 3} put toggle playback, forward and stop casting in the collapsed
    // notification, while rewind shows only when expanded. The skip step is 30000 ms, and the 10
    // and 30 second skip icons reuse the plain forward and rewind drawables.
    NotificationOptions notificationOptions =
        new NotificationOptions.Builder()
            .setActions(buttonActions, new int[] {1, 2, 3})
            .setSkipStepMs(30000)
            .setTargetActivityClassName(MobileActivity.class.getName())
            .setStopLiveStreamDrawableResId(R.drawable.ic_notification_stop)
            .setPauseDrawableResId(R.drawable.ic_notification_pause)
            .setPlayDrawableResId(R.drawable.ic_notification_play)
            .setDisconnectDrawableResId(R.drawable.ic_notification_disconnect)
            .setForwardDrawableResId(R.drawable.ic_notification_forward)
            .setForward10DrawableResId(R.drawable.ic_notification_forward)
            .setForward30DrawableResId(R.drawable.ic_notification_forward)
            .setRewindDrawableResId(R.drawable.ic_notification_rewind)
            .setRewind10DrawableResId(R.drawable.ic_notification_rewind)
            .setRewind30DrawableResId(R.drawable.ic_notification_rewind)
            .setSmallIconDrawableResId(R.drawable.ic_stat_action_notification)
            .build();
    CastMediaOptions mediaOptions =
        new CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setMediaIntentReceiverClassName(ZVideoIntentReceiver.class.getName())
            .build();
    return new CastOptions.Builder()
        .setReceiverApplicationId(getChromecastReceiverAppId())
        .setCastMediaOptions(mediaOptions)
        .build();
  }

  /**
   * Uses the override only when it is neither blank nor the literal text "null". As set here it is
   * "null", so the default id from the app config is logged and returned.
   */
  private String getChromecastReceiverAppId() {
    String overriddenAppId = "null";

    if (!stringProvider.isBlank(overriddenAppId) && !("null".equals(overriddenAppId))) {
      Logger.debug(TAG, "override chromecast receiver app id: " + overriddenAppId);
      return overriddenAppId;
    }
    Logger.debug(TAG, "default chromecast receiver app id: " + variant.getDefaultChromecastReceiverAppId());
    return variant.getDefaultChromecastReceiverAppId();
  }

  /**
   * Returns no extra session providers, so only the Cast session type is offered.
   */
  @Override
  public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
    return null;
  }
}
