/*
 * Declares the display operations of the settings screen that SettingsPresenter drives. The view
 * only renders what it is told: text, AppPreferences.Environment values, flags or a ConsentInfo.
 * Every decision about when to call these stays in the presenter.
 */
package com.lanvonex.mobile.components.settings;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.model.ConsentInfo;

public interface SettingsContract {

    interface View {
        void showEmail(String emailText);

        void showDeviceName(String deviceNameText);

        void showDebugMenu();

        void showWifiBitrate(AppPreferences.Environment wifiSetting);

        void showMobileBitrate(AppPreferences.Environment mobileSetting);

        /**
         * SettingsPresenter calls this only when the picked value differs from the stored one;
         * showWifiBitrate instead re-shows the stored value.
         */
        void showWifiBitrateSelection(AppPreferences.Environment selectedWifiSetting);

        void showMobileBitrateSelection(AppPreferences.Environment selectedMobileSetting);

        void setRecallEnabled(final boolean recallEnabled);

        void setAnalyticsEnabled(boolean isEnabled);

        void setVideoInfoEnabled(boolean isEnabled);

        void setZapiEnvironmentVisible(boolean isEnabled);

        void setAppboyEnabled(boolean isEnabled);

        void setCrashlyticsEnabled(boolean isEnabled);

        void setDebugInfoVisible(boolean isVisible);

        void setLeakCanaryEnabled(boolean isEnabled);

        void showLoginDialog();

        void showConsent(ConsentInfo consent);

        void setNotificationsEnabled(boolean isEnabled);

        void setPipVisible(boolean isVisible);
    }
}
