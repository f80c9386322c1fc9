/*
 * Manages Android picture-in-picture for a player activity. An activity must be attached before
 * enterPip, updatePipParams or reopenActivity do anything, and detach clears it. enterPip and
 * updatePipParams both build PictureInPictureParams from the stored video size, the pipEnabled
 * flag and the player state, adding at most one play/pause RemoteAction that fires a PIP_ACTION
 * broadcast. setPipEnabled pushes new params at once, and the short methods near the end delegate
 * to the main ones.
 */
package com.lanvonex.core.provider;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bbv.player.R;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.util.Logger;

import kotlin.collections.CollectionsKt;

public final class PipController {

   // Intent action for media controls from Picture-in-Picture mode.
    public static String PIP_ACTION = "com.lanvonex.action.PIP_MEDIA_CONTROL";
    public static String PIP_CONTROL_TYPE_KEY = "pip_control_type";
    /**
     * Request code for the PendingIntent; the same value is also put in the broadcast extra under
     * PIP_CONTROL_TYPE_KEY.
     */
    public static int PIP_REQUEST_CODE = 1;

    private final AndroidVersion androidOs;
    private final PlaybackControls playerControl;
    private final AppPreferences appPrefs;
    private final StringProvider stringProvider;
    private final IconProvider iconProvider;
    private final IntentProvider intentProvider;
    private final PackageManager packageManager;

    /**
     * Set between attach and detach; while it is null every PiP method returns false or does
     * nothing.
     */
    private Activity activity;
    /**
     * Both stay 0 until setVideoSize is called, and a 0 width or height suppresses the play/pause
     * action.
     */
    private int videoWidth;
    private int videoHeight;
    private boolean pipEnabled;

    public PipController(
            AndroidVersion androidOs,
            PlaybackControls playerControl,
            AppPreferences appPrefs,
            StringProvider stringProvider,
            IconProvider iconProvider,
            IntentProvider intentProvider,
            PackageManager packageManager) {
        this.androidOs = androidOs;
        this.playerControl = playerControl;
        this.appPrefs = appPrefs;
        this.stringProvider = stringProvider;
        this.iconProvider = iconProvider;
        this.intentProvider = intentProvider;
        this.packageManager = packageManager;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final boolean isInPipMode() {
        if (activity != null) {
            // isInPictureInPictureMode exists from API 24, but isPipSupported demands API 26
            // first, so it is only reached on Oreo or later.
            return isPipSupported() && activity.isInPictureInPictureMode();
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final boolean isPipSupported() {
        // Needs both API 26, where PictureInPictureParams exists, and the device feature flag; if
        // either is missing the result is false.
        return (androidOs.isAtLeast(Build.VERSION_CODES.O) && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE));
    }

    public final boolean isPipControlEnabled() {
        return this.appPrefs.isAutoPipOnAppLeaveEnabled();
    }

    public final void setPipControlEnabled(boolean value) {
        this.appPrefs.setAutoPipOnAppLeaveEnabled(value);
    }

    public final boolean isPlaybackActive() {
        // A playable ad counts as active playback, so enterPip can proceed while an ad is ready.
        return this.playerControl.isPlaying() || this.playerControl.isAdPlayable();
    }

    private PictureInPictureParams buildPipParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        // The action is added only when PiP is enabled, the size is known and no ad is playable;
        // for example setVideoSize(1920, 0) leaves the action list empty.
        if (pipEnabled && videoWidth != 0 && videoHeight != 0 && !playerControl.isAdPlayable()) {
            final boolean playbackActive = isPlaybackActive();
            // Label and icon both follow playbackActive, so the single action shows a pause form
            // while playing and a play form otherwise.
            String string = stringProvider.getString(playbackActive ? R.string.pause : R.string.epg_detailed_button );
            String description = string;
            // Tapping the button in the PiP window sends this broadcast, which a receiver
            // registered for PIP_ACTION must handle.
            RemoteAction remoteAction = new RemoteAction(iconProvider.createIcon(activity, playbackActive ? R.drawable.pause : R.drawable.play), description, description,
                    PendingIntent.getBroadcast(activity, PIP_REQUEST_CODE, new Intent(PIP_ACTION).putExtra(PIP_CONTROL_TYPE_KEY, PIP_REQUEST_CODE), 0));
            builder.setActions(com.google.common.collect.Lists.newArrayList(new RemoteAction[]{remoteAction}));

        } else {
            // An empty list replaces any action set earlier, so the window shows no controls.
            builder.setActions(CollectionsKt.emptyList());
        }
        return builder.build();
    }

    public final void attach(Activity activity) {
        this.activity = activity;
    }

    public final void detach() {
        this.activity = null;
    }

    public final void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }



    @TargetApi(Build.VERSION_CODES.O)
    public final boolean enterPip() {
        Activity activity = this.activity;
        if (activity != null) {
            // Entering needs both device support and active playback; otherwise false is returned
            // without asking the system.
            if (isPipSupported() && isPlaybackActive()) {
                try {
                    activity.enterPictureInPictureMode(buildPipParams());
                    return true;
                } catch (IllegalStateException e) {
                    Logger.error(PipLogTag.getTag(), "Pip is enabled by system but not supported by device");
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }



    public final void reopenActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            // REORDER_TO_FRONT brings an existing instance of the same activity class to the front
            // rather than starting a new one.
            if (isPipSupported() && isInPipMode()) {
                activity.startActivity(intentProvider.createIntentWithFlags(activity, activity.getClass(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void updatePipParams() {
        Activity activity = this.activity;
        // Returns without effect when no activity is attached or PiP is unsupported, so callers
        // may call it at any time.
        if (activity != null && isPipSupported()) {
            try {
                activity.setPictureInPictureParams(buildPipParams());
            } catch (IllegalStateException e) {
                Logger.error(PipLogTag.getTag(), "Pip is enabled by system but not supported by device");
            }
        }
    }

    public final void setPipEnabled(boolean enabled) {
        // The flag is stored first so the params rebuilt just after reflect it.
        pipEnabled = enabled;
        updatePipParams();
    }

    public final void updateActions() { updatePipParams(); }

    public final void onAdsFinished() { updatePipParams(); }

    public final boolean isInPictureInPicture() { return isInPipMode(); }

    public final boolean shouldEnterOnPause() { return isPipControlEnabled(); }

    public final boolean isSupported() { return isPipSupported(); }

    public final boolean enter() { return enterPip(); }


    /**
     * Empty holder with a private constructor; the public Companion field is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
    public static final Companion Companion = new Companion();

}
