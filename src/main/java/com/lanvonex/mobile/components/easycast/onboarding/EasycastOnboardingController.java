/*
 * Decides when to show the Easycast onboarding dialogs and records how often they were shown. It
 * acts only while a listener is set and only when a cast app id is configured and cast routes
 * exist. setListener, onStart, onResume and route changes all run the same check. That check shows
 * at most one of two dialogs under one shared fragment tag, in a fixed priority order. Preference
 * flags and a counter make each step happen a limited number of times. The short tip is dismissed
 * by a timer that calls back into onDelayElapsed.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.media.MediaRouter;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.cast.CastManager;

import java.util.List;

public final class EasycastOnboardingController implements DelayedRunner.Callback, CastManager.RouteListener {

    private final CastManager easycastManager;
    private final FragmentManager fragmentManager;
    private final DelayedRunner onboardingTimer;
    private final AppPreferences appPrefs;
    private final StringProvider stringProvider;
    private final AppConfig variant;
    /**
     * Short tip dialog, shown at most four times and closed by the timer; fullOnboardingDialog
     * below is the larger dialog.
     */
    private final CastOnboardingDialogFragment onboardingDialog;
    private final EasycastFullOnboardingDialog fullOnboardingDialog;

    @Nullable
    private OnboardingListener listener;

    public EasycastOnboardingController(EasycastFullOnboardingProvider dialogImplFactory,
                                 CastManager easycastManager,
                                 FragmentManager fragmentManager,
                                 DelayedRunner onboardingTimer,
                                 AppPreferences appPrefs,
                                 StringProvider stringProvider,
                                 AppConfig variant) {
        this.easycastManager = easycastManager;
        this.fragmentManager = fragmentManager;
        this.onboardingTimer = onboardingTimer;
        this.appPrefs = appPrefs;
        this.stringProvider = stringProvider;
        this.variant = variant;
        // Both dialogs are created once here and reused for every show during this controller's
        // lifetime.
        final CastOnboardingDialogFragment tempDialogImpl = dialogImplFactory.provideHelper();
        onboardingDialog = tempDialogImpl;
        fullOnboardingDialog = dialogImplFactory.provideDialog();
    }

    public void setListener(@Nullable OnboardingListener listener) {
        this.listener = listener;
        // The tip dialog gets the same listener, so clearing it here also clears it there.
        onboardingDialog.setListener(listener);

        // Route callbacks are wanted only while someone listens; passing null unregisters this
        // controller from the cast manager.
        if (listener != null) {
            easycastManager.addRouteListener(this);
        } else {
            easycastManager.removeRouteListener(this);
        }

        showOnboardingIfNeeded();
    }

    /**
     * Priority order: the first time a device is detected, the full dialog is shown. Next, the
     * full dialog is shown once when the listener asks for full onboarding. Otherwise the tip is
     * shown while the counter is below 4. For example, counts 0, 1, 2 and 3 each show a tip, and
     * at 4 nothing more is shown.
     */
    private void showOnboardingIfNeeded() {
        final OnboardingListener listener;

        // Reads the field once, so later branches use the same listener even if setListener runs
        // meanwhile.
        if ((listener = this.listener) == null) {
            return;
        }

        if (this.stringProvider.isBlank(variant.getEasycastAppId()) || !easycastManager.hasCastRoutes()) {
            // easycast is not set up or not available
            return;
        }

        // Both dialogs use this tag, so this also finds one already added to the fragment manager.
        final Fragment previousTipDialog = fragmentManager.findFragmentByTag("EASYCAST_ONBOARDING_DIALOG");

        if (fullOnboardingDialog.isShown() || onboardingDialog.isShown() || previousTipDialog != null && previousTipDialog.isAdded()) {
            return;
        }

        // The flag is written before showing, so a repeat call never shows this dialog a second
        // time.
        if (!appPrefs.isEasycastOnboardingFullDeviceDetected()) {
            appPrefs.setEasycastOnboardingFullDeviceDetected(true);
            showDialog(fullOnboardingDialog);

        } else if (listener.shouldShowFullOnboarding() && !appPrefs.isEasycastOnboardingFullPlayback()) {
            appPrefs.setEasycastOnboardingFullPlayback(true);
            showDialog(fullOnboardingDialog);

        } else if (listener.shouldShowTip() && appPrefs.getEasycastOnboardingPreviewCount() < 4) {
            appPrefs.setEasycastOnboardingPreviewCount(appPrefs.getEasycastOnboardingPreviewCount() + 1);
            showDialog(onboardingDialog);
            // Auto-dismisses the tip after onboardingTimerTimeMs (4000 ms, i.e. 4 s) through
            // onDelayElapsed.
            onboardingTimer.schedule(onboardingTimerTimeMs, this);
        }
    }

    private void showDialog(DialogFragment dialog) {
        dialog.show(fragmentManager, "EASYCAST_ONBOARDING_DIALOG");
    }

    public void onResume() {
        showOnboardingIfNeeded();
    }

    public void onStart() {
        showOnboardingIfNeeded();
    }

    @Override
    public void onDelayElapsed() {
        // dismiss commits a fragment transaction, which fails after state is saved; in that case
        // the tip is left open.
        if (!fragmentManager.isStateSaved()) {
            onboardingDialog.dismiss();
        }
    }

    @Override
    public void onRoutesAdded(List<MediaRouter.RouteInfo> routes) {
        showOnboardingIfNeeded();
    }

    /**
     * An added or removed route is another chance to show onboarding.
     */
    @Override
    public void onRoutesRemoved(List<MediaRouter.RouteInfo> routes) {
        showOnboardingIfNeeded();
    }

    public interface OnboardingListener extends CastOnboardingDialogFragment.CastOnboardingListener {

        boolean shouldShowTip();

        boolean shouldShowFullOnboarding();
    }

    private static final int onboardingTimerTimeMs = 4000;
}
