/*
 * Connects the views of the settings layout to SettingsFragment's fields and routes clicks and
 * spinner selections to its methods, using Butterknife helpers. The constructor runs after the
 * superclass binding and looks up every required view in the inflated source. It keeps the views
 * that carry listeners in its own fields. unbind later nulls the fragment's fields, detaches those
 * listeners and then lets the superclass clean up. Each binding is unbound once: a second unbind
 * throws.
 */
package com.lanvonex.mobile.components.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

public class SettingsFragment_ViewBinding extends OverlayFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private SettingsFragment target;
    /**
     * Kept, like the other three View fields here, only so unbind can remove the listener set on
     * it.
     */
    private View versionNumberView;
    private View zapiEnvironmentSpinnerView;
    private View zrsEnvironmentSpinnerView;
    private View imprintView;

    /**
     * Each lookup throws if the id is missing from the layout. The text passed to it names the
     * field and method that expected the view, so the error message points at this binding.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Fetched as a plain View first because it serves both a field and a click handler;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.settings_version_number, "field 'versionNumberTextView' and method 'onVersionNumberClicked'");
        target.versionNumberTextView = Utils.castView(view, R.id.settings_version_number, "field 'versionNumberTextView'", TextView.class);
        this.versionNumberView = view;
        // Butterknife's debouncing listener drops a click that arrives before it has re-enabled
        // itself after the previous one, so very rapid taps can reach onVersionNumberClicked fewer
        // times than they were made.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVersionNumberClicked();
            }
        });
        // Views without handlers are looked up and typed in a single call.
        target.privacyPolicyTextView = Utils.findRequiredViewAsType(source, R.id.text_settings_privacy_policy, "field 'privacyPolicyTextView'", TextView.class);
        target.consentsLayout = Utils.findRequiredViewAsType(source, R.id.layout_settings_consents, "field 'consentsLayout'", LinearLayout.class);
        target.dividerAppboyView = Utils.findRequiredView(source, R.id.settings_appboy_divider, "field 'dividerAppboyView'");
        target.headerAppboyView = Utils.findRequiredView(source, R.id.settings_appboy_header, "field 'headerAppboyView'");
        target.imprintDivider = Utils.findRequiredView(source, R.id.settings_imprint_divider, "field 'imprintDivider'");
        // Same pattern as the version number: a field plus a debounced click handler that calls
        // openImprint.
        view = Utils.findRequiredView(source, R.id.settings_imprint, "field 'imprint' and method 'openImprint'");
        target.imprint = Utils.castView(view, R.id.settings_imprint, "field 'imprint'", TextView.class);
        this.imprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openImprint();
            }
        });
        target.enableRecallLayout = Utils.findRequiredView(source, R.id.layout_settings_enable_recall, "field 'enableRecallLayout'");
        target.activateRecallButton = Utils.findRequiredViewAsType(source, R.id.settings_activate_recall_button, "field 'activateRecallButton'", Button.class);
        target.recallInfoButton = Utils.findRequiredView(source, R.id.settings_recall_info_button, "field 'recallInfoButton'");
        target.wifiBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_wifi_bitrate_settingsspinner, "field 'wifiBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
        target.mobileBitrateSettingsSpinnerView = Utils.findRequiredViewAsType(source, R.id.settings_mobile_bitrate_settingsspinner, "field 'mobileBitrateSettingsSpinnerView'", SettingsSpinnerView.class);
        target.googleAnalyticsSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_google_analytics_settingsswitch, "field 'googleAnalyticsSettingsSwitchView'", SettingsSwitchView.class);
        target.adjustSettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_adjust_settingsswitch, "field 'adjustSettingsSwitchView'", SettingsSwitchView.class);
        target.crashlyticsSwitch = Utils.findRequiredViewAsType(source, R.id.crashlytics_switch, "field 'crashlyticsSwitch'", SettingsSwitchView.class);
        target.appboySettingsSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_appboy_settingsswitch, "field 'appboySettingsSwitchView'", SettingsSwitchView.class);
        target.debugSettingsView = Utils.findRequiredView(source, R.id.settings_debug_info, "field 'debugSettingsView'");
        target.videoInfoSwitchView = Utils.findRequiredViewAsType(source, R.id.settings_video_info, "field 'videoInfoSwitchView'", SettingsSwitchView.class);
        // The spinner position, not the selected item, is passed on, so any mapping to an
        // environment happens in the fragment.
        view = Utils.findRequiredView(source, R.id.settings_zapi_environment_spinner, "field 'zapiEnvironmentSpinner' and method 'onZapiEnvironmentSelected'");
        target.zapiEnvironmentSpinner = Utils.castView(view, R.id.settings_zapi_environment_spinner, "field 'zapiEnvironmentSpinner'", Spinner.class);
        this.zapiEnvironmentSpinnerView = view;
        ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android also reports a spinner's initial selection through this listener, so
            // onZapiEnvironmentSelected can run without user input once the spinner is laid out.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                target.onZapiEnvironmentSelected(position);
            }

            // Nothing to do when the selection is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.zapiEnvironmentView = Utils.findRequiredView(source, R.id.settings_zapi_environment, "field 'zapiEnvironmentView'");
        // Same wiring as the zapi spinner, calling onZrsEnvironmentSelected with the position.
        view = Utils.findRequiredView(source, R.id.settings_zrs_environment_spinner, "field 'zrsEnvironmentSpinner' and method 'onZrsEnvironmentSelected'");
        target.zrsEnvironmentSpinner = Utils.castView(view, R.id.settings_zrs_environment_spinner, "field 'zrsEnvironmentSpinner'", Spinner.class);
        this.zrsEnvironmentSpinnerView = view;
        ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                target.onZrsEnvironmentSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.zrsEnvironmentView = Utils.findRequiredView(source, R.id.settings_zrs_environment, "field 'zrsEnvironmentView'");
        target.leakCanarySwitchView = Utils.findRequiredViewAsType(source, R.id.settings_leak_canary, "field 'leakCanarySwitchView'", SettingsSwitchView.class);
        target.pipSettingsLabel = Utils.findRequiredView(source, R.id.settings_pip_label, "field 'pipSettingsLabel'");
        target.pipSwitch = Utils.findRequiredViewAsType(source, R.id.settings_pip_switch, "field 'pipSwitch'", SettingsSwitchView.class);
        target.pipDivider = Utils.findRequiredView(source, R.id.pip_divider, "field 'pipDivider'");
        // Bound without a listener, so this binding reports no text changes to the fragment.
        target.chromecastReceiverAppIdEditText = Utils.findRequiredViewAsType(source, R.id.settings_chromecast_receiver_app_id_edittext, "field 'chromecastReceiverAppIdEditText'", EditText.class);
        target.chromecastLayout = Utils.findRequiredView(source, R.id.settings_chromecast_container_layout, "field 'chromecastLayout'");
    }

    /**
     * Runs once per binding.
     */
    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work below, so a repeated call hits the check above and throws
        // IllegalStateException.
        this.target = null;
        // After this the fragment no longer holds the bound views, and any fragment code that runs
        // later sees null fields.
        target.versionNumberTextView = null;
        target.privacyPolicyTextView = null;
        target.consentsLayout = null;
        target.dividerAppboyView = null;
        target.headerAppboyView = null;
        target.imprintDivider = null;
        target.imprint = null;
        target.enableRecallLayout = null;
        target.activateRecallButton = null;
        target.recallInfoButton = null;
        target.wifiBitrateSettingsSpinnerView = null;
        target.mobileBitrateSettingsSpinnerView = null;
        target.googleAnalyticsSettingsSwitchView = null;
        target.adjustSettingsSwitchView = null;
        target.crashlyticsSwitch = null;
        target.appboySettingsSwitchView = null;
        target.debugSettingsView = null;
        target.videoInfoSwitchView = null;
        target.zapiEnvironmentSpinner = null;
        target.zapiEnvironmentView = null;
        target.zrsEnvironmentSpinner = null;
        target.zrsEnvironmentView = null;
        target.leakCanarySwitchView = null;
        target.pipSettingsLabel = null;
        target.pipSwitch = null;
        target.pipDivider = null;
        target.chromecastReceiverAppIdEditText = null;
        target.chromecastLayout = null;
        // Listeners are detached before the stored references are dropped, because those
        // references are the only way this class reaches the views.
        this.versionNumberView.setOnClickListener(null);
        this.versionNumberView = null;
        this.imprintView.setOnClickListener(null);
        this.imprintView = null;
        ((AdapterView) this.zapiEnvironmentSpinnerView).setOnItemSelectedListener(null);
        this.zapiEnvironmentSpinnerView = null;
        ((AdapterView) this.zrsEnvironmentSpinnerView).setOnItemSelectedListener(null);
        this.zrsEnvironmentSpinnerView = null;
        // Superclass cleanup runs last, mirroring the constructor, where super ran first.
        super.unbind();
    }
}
