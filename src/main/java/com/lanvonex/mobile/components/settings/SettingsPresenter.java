/*
 * Drives the settings screen: it reads stored preferences and configuration, pushes them to a
 * SettingsContract.View, and writes user changes back. onCreate fills the parts shown once: the
 * notification switch, account text, consents and picture-in-picture. onStart re-reads the
 * switches and bitrates through refreshView each time the screen starts. Consent loading and
 * updating run on the I/O scheduler and report back on the main scheduler. Their subscriptions are
 * held in two Disposable fields that are replaced on each new request and disposed in onDestroy2.
 */
package com.lanvonex.mobile.components.settings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.consent.ConsentRepository;
import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.LeakCanaryHelper;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SettingsPresenter extends LifecyclePresenter< SettingsContract.View > {
    private static final String TAG = "c";
    private final SchedulerProvider ioScheduler;
    private final ObserveOnScheduler mainScheduler;
    private final SessionService sessionService;
    private final LeakCanaryHelper consentStore;
    private final PipController notificationSettings;
    private final com.lanvonex.core.AppPreferences appSettings;
    private final AppConfig userPreferences;
    private final StringProvider stringValidator;
    private final ConsentRepository analyticsTracker;
    /**
     * Subscription for the latest updateConsent call. consentDisposable below holds the latest
     * loadConsents call. Each is replaced on a new call and disposed in onDestroy2.
     */
    private Disposable updateConsentDisposable;
    private Disposable consentDisposable;
    /**
     * Counts version clicks toward the debug unlock; it is never reset, so it stays at 9 once
     * reached.
     */
    private int debugClickCount = 0;

    public SettingsPresenter(final com.lanvonex.core.AppPreferences appSettings, final SessionService sessionService, LeakCanaryHelper consentStore, final PipController notificationSettings, AppConfig userPreferences, final StringProvider stringValidator, final ConsentRepository analyticsTracker, final SchedulerProvider ioScheduler, final ObserveOnScheduler mainScheduler) {
        this.appSettings = appSettings;
        this.sessionService = sessionService;
        this.consentStore = consentStore;
        this.notificationSettings = notificationSettings;
        this.userPreferences = userPreferences;
        this.stringValidator = stringValidator;
        this.analyticsTracker = analyticsTracker;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Each step fetches the view itself and returns quietly if it is absent, so a view that is not
     * yet attached skips all four.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.updateNotificationSettings();
        this.loadUserCredentials();
        this.loadConsents();
        this.showPipSettings();
    }

    private void loadUserCredentials() {
        final SettingsContract.View view = this.getView2();
        if (view == null) {
            return;
        }

        String email = this.userPreferences.getEmail();
        if (!this.stringValidator.isBlank(email)) {
            view.showEmail(email);
        }

        String deviceName = this.userPreferences.getDeviceName();
        // With email "a@x" and device name "a@x" only the email is shown. With a null email,
        // equals returns false, so a non-blank device name is still shown.
        if (!this.stringValidator.isBlank(deviceName) && !deviceName.equals(email)) {
            view.showDeviceName(deviceName);
        }
    }

    private void loadConsents() {
        // The view is captured now, not when results arrive. If the view is missing at this
        // moment, the results are dropped even if a view attaches later.
        final SettingsContract.View view = getView2();
        // Disposing the previous subscription keeps a repeated load from delivering two sets of
        // consents to the view.
        if (consentDisposable != null) {
            consentDisposable.dispose();
        }
        // Subscribed on the I/O scheduler and observed on the main scheduler, so the view calls in
        // the callback run on the main scheduler.
        consentDisposable = analyticsTracker.loadConsentInfos()
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer< List< ConsentInfo > >() {
                    @Override
                    public void accept(final List< ConsentInfo > consentList) {
                        if (view == null) {
                            return;
                        }
                        for (final ConsentInfo consentInfo : consentList) {
                            // Confirmation-only consents are left out of what the user sees.
                            if (!consentInfo.isConfirmationOnly()) {
                                view.showConsent(consentInfo);
                            }
                        }
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept(final Throwable error) {
                        Logger.error(TAG, "consentList error", error);
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void updateNotificationSettings() {
        final SettingsContract.View view = this.getView2();
        if (view == null || !this.notificationSettings.isPipSupported()) {
            return;
        }

        view.setNotificationsEnabled(this.notificationSettings.isPipControlEnabled());
    }

    private void showPipSettings() {
        // The configuration flag is checked before the view is fetched, so with the flag off the
        // view is never asked to change PiP visibility.
        if (!this.userPreferences.isPipSettingsEnabled()) {
            return;
        }

        final SettingsContract.View view = this.getView2();
        if (view != null) {
            view.setPipVisible(this.appSettings.isCrashlyticsEnabled());
        }
    }

    public void setNotificationsEnabled(final boolean isEnabled) {
        this.notificationSettings.setPipControlEnabled(isEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so values stored while the screen was stopped are shown again.
        refreshView();
    }

    public void onVersionClicked() {
        // The debug settings unlock on the tenth click.
        if (debugClickCount < 9) {
            ++debugClickCount;
            return;
        }

        // Once the counter reaches 9, every further click comes here again and repeats the enable,
        // the refresh and showDebugMenu.
        appSettings.setDebugSettingsEnabled(true);
        getView2().setAppboyEnabled(false);
        // Runs after the flag is saved, so the debug-gated switches read the new value.
        refreshView();
        getView2().showDebugMenu();
    }

    public void onWifiBitrateSelected(AppPreferences.Environment zapiEnvironment) {
        // Picking the environment already stored does nothing. Otherwise the view is asked to show
        // the pending choice, and nothing is saved until onWifiBitrateChanged.
        if (appSettings.getZapiEnvironment().equals(zapiEnvironment)) {
            return;
        }
        final SettingsContract.View view = getView2();
        if (view != null) {
            view.showWifiBitrateSelection(zapiEnvironment);
        }
    }

    public void onMobileBitrateSelected(AppPreferences.Environment zrsEnvironment) {
        if (appSettings.getZrsEnvironment().equals(zrsEnvironment)) {
            return;
        }
        final SettingsContract.View view = getView2();
        if (view != null) {
            view.showMobileBitrateSelection(zrsEnvironment);
        }
    }

    public void onWifiBitrateChanged(AppPreferences.Environment zapiEnvironment) {
        appSettings.setZapiEnvironment(zapiEnvironment);
        // A new session is fetched after each save; updateSession discards its result.
        updateSession();
    }

    public void onMobileBitrateChanged(AppPreferences.Environment zrsEnvironment) {
        appSettings.setZrsEnvironment(zrsEnvironment);
        updateSession();
    }

    public void onAnalyticsToggled(boolean isChecked) {
        // Turning the switch on while leak detection is off shows the login dialog instead of
        // saving. Turning it off always saves false, and turning it on with detection already on
        // saves true.
        if (isChecked && !consentStore.isLeakDetectionEnabled()) {
            showLoginRequired();
        } else {
            consentStore.setLeakDetectionEnabled(isChecked);
        }
    }

    public void onAdjustToggled(boolean isChecked) {
        appSettings.setCrashlyticsEnabled(isChecked);
    }

    public void onChromecastAppIdChanged(String chromecastAppId) {
        appSettings.setChromecastReceiverAppId(chromecastAppId);
    }

    public void onVideoInfoToggled(boolean isChecked) {
        appSettings.setVideoStatsEnabled(isChecked);
    }

    public void restoreWifiBitrate() {
        final SettingsContract.View view = getView2();
        if (view != null) {
            view.showWifiBitrate(appSettings.getZapiEnvironment());
        }
    }

    public void restoreMobileBitrate() {
        final SettingsContract.View view = getView2();
        if (view != null) {
            view.showMobileBitrate(appSettings.getZrsEnvironment());
        }
    }

    public void enableLeakDetection() {
        consentStore.setLeakDetectionEnabled(true);
    }

    public void hideDebugInfo() {
        final SettingsContract.View view = getView2();
        if (view != null) {
            view.setDebugInfoVisible(false);
        }
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        // Both tracked subscriptions are disposed so their callbacks no longer reach the view; the
        // session fetch in updateSession is not tracked by either field.
        if (updateConsentDisposable != null) {
            updateConsentDisposable.dispose();
        }
        if (consentDisposable != null) {
            consentDisposable.dispose();
        }
    }

    private void refreshView() {
        final SettingsContract.View view = getView2();
        if (view == null) {
            return;
        }
        // Analytics, environment, LeakCanary and recall controls all follow the one debug-settings
        // flag, so unlocking debug mode changes all four at once; debug info instead follows the
        // leak-detection flag.
        view.setAnalyticsEnabled(appSettings.isDebugSettingsEnabled());
        view.setVideoInfoEnabled(appSettings.isVideoStatsEnabled());
        view.setZapiEnvironmentVisible(appSettings.isDebugSettingsEnabled());
        view.setLeakCanaryEnabled(appSettings.isDebugSettingsEnabled());
        view.showWifiBitrate(appSettings.getZapiEnvironment());
        view.showMobileBitrate(appSettings.getZrsEnvironment());
        view.setCrashlyticsEnabled(appSettings.isCrashlyticsEnabled());
        view.setDebugInfoVisible(consentStore.isLeakDetectionEnabled());
        view.setRecallEnabled(appSettings.isDebugSettingsEnabled());
    }

    private void showLoginRequired() {
        SettingsContract.View view = getView2();
        if (view != null) {
            view.showLoginDialog();
        }
    }

    void updateConsent(final String id, final boolean value) {
        // Example: true is sent as "1" and false as "0".
        final String flag = (value) ? "1" : "0";
        // Disposing the previous call means that after quick toggles only the latest update's
        // result is observed.
        if (updateConsentDisposable != null) {
            updateConsentDisposable.dispose();
        }

        updateConsentDisposable = this.analyticsTracker.updateConsent(id, flag)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer< Boolean >() {
                    @Override
                    public void accept(final Boolean result) {
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept(Throwable error) {
                        // Failure is logged at debug level with its message only; the view is not
                        // told.
                        Logger.debug(TAG, "UpdateConsent failure: " + error.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void updateSession() {
        this.sessionService.fetchSessionRx()
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer< SessionResponse >() {
                    @Override
                    public void accept(SessionResponse response) {
                    }
                }, new Consumer< Throwable >() {
                    // Because an error consumer is supplied, even an empty one, RxJava does not
                    // pass errors to its global error handler; failures are dropped silently.
                    @Override
                    public void accept(Throwable error) {

                    }
                });
    }
}
