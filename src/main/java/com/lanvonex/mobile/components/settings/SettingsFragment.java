/*
 * Shows the settings overlay: it loads a SettingsInfo from SettingsPrefs in onStart, pushes it
 * into the bound widgets in onResume and whenever SettingsPrefs reports a change, collects edits
 * back into that object through widget listeners, and writes it out in onStop together with the
 * push subscription type and two tracking flags. The SettingsPresenter is bound in onAttach and
 * unbound in onDetach; it drives the debug, environment, consent and dialog widgets through the
 * SettingsContract.View methods, and toggles on those widgets are forwarded back to it.
 * onViewCreated must run before onStart, because it creates the repository that onStart reads
 * from.
 */
package com.lanvonex.mobile.components.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.appboy.enums.NotificationSubscriptionType;
import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.model.SettingsInfo;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.PushNotificationManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.provider.VersionProvider;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.fragments.OverlayFragment;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.SettingsSwitchView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Settings overlay. Pushes edits into a SettingsInfo loaded in onStart and saved in onStop. The
 * presenter drives the debug and environment widgets through the SettingsContract.View callbacks.
 */
public class SettingsFragment extends OverlayFragment implements SettingsPrefs.SettingsListener, SettingsContract.View {

    /**
     * Tag for the Logger.debug calls made in onStop and refreshSettings.
     */
    private static final String logTag = SettingsFragment.class.getSimpleName();

    @BindView(R.id.settings_chromecast_container_layout)
    View chromecastLayout;
    @BindView(R.id.settings_pip_switch)
    SettingsSwitchView pipSwitch;
    @BindView(R.id.settings_video_info)
    SettingsSwitchView videoInfoSwitchView;
    @BindView(R.id.settings_chromecast_receiver_app_id_edittext)
    EditText chromecastReceiverAppIdEditText;

    @BindView(R.id.settings_version_number)
    TextView versionNumberTextView;
    @BindView(R.id.settings_pip_label)
    View pipSettingsLabel;
    @BindView(R.id.pip_divider)
    View pipDivider;

    @BindView(R.id.layout_settings_enable_recall)
    View enableRecallLayout;
    @BindView(R.id.settings_recall_info_button)
    View recallInfoButton;
    @BindView(R.id.settings_activate_recall_button)
    Button activateRecallButton;
    @BindView(R.id.settings_imprint)
    TextView imprint;
    @BindView(R.id.settings_imprint_divider)
    View imprintDivider;
    //--- Appboy push notifications
    @BindView(R.id.settings_appboy_divider)
    View dividerAppboyView;
    @BindView(R.id.settings_appboy_header)
    View headerAppboyView;
    @BindView(R.id.settings_appboy_settingsswitch)
    SettingsSwitchView appboySettingsSwitchView;
    //---
    @BindView(R.id.settings_google_analytics_settingsswitch)
    SettingsSwitchView googleAnalyticsSettingsSwitchView;
    @BindView(R.id.settings_adjust_settingsswitch)
    SettingsSwitchView adjustSettingsSwitchView;
    @BindView(R.id.crashlytics_switch) SettingsSwitchView crashlyticsSwitch;
    @BindView(R.id.settings_debug_info)
    View debugSettingsView;
    @BindView(R.id.settings_zapi_environment)
    View zapiEnvironmentView;
    @BindView(R.id.settings_zrs_environment)
    View zrsEnvironmentView;
    @BindView(R.id.settings_zapi_environment_spinner)
    Spinner zapiEnvironmentSpinner;
    @BindView(R.id.settings_zrs_environment_spinner)
    Spinner zrsEnvironmentSpinner;
    @BindView(R.id.settings_wifi_bitrate_settingsspinner)
    SettingsSpinnerView wifiBitrateSettingsSpinnerView;
    @BindView(R.id.settings_mobile_bitrate_settingsspinner)
    SettingsSpinnerView mobileBitrateSettingsSpinnerView;

    @BindView(R.id.layout_settings_consents)
    LinearLayout consentsLayout;
    @BindView(R.id.settings_leak_canary)
    SettingsSwitchView leakCanarySwitchView;

    @BindView(R.id.text_settings_privacy_policy)
    TextView privacyPolicyTextView;

    @Inject
    AnalyticsTracker tracker;

    /**
     * Queried for which tracking and push sections are shown, and for the imprint URL used by both
     * the visibility check and openImprint.
     */
    @Inject
    AppConfig featureFlags2;

    @Inject
    AppPreferences appPreferences;

    @Inject
    SessionPrefs sessionPrefs;

    /**
     * Used here only for its isBlank checks on URLs: imprint, privacy policy and consent redirect.
     */
    @Inject
    StringProvider urlValidator;
    @Inject
    DialogHelper dialogFactory;

    /**
     * sendLogout is the request made when recall is activated, and fetchSession is called after it
     * succeeds.
     */
    @Inject
    SessionService recallService;

    @Inject
    Toaster notifier;

    @Inject
    PushNotificationManager pushManager;

    @Inject
    GsonProvider serviceProvider;

    @Inject VersionProvider buildInfo;

    /**
     * Created in onViewCreated; this fragment is registered as its listener only between onStart
     * and onStop.
     */
    private SettingsPrefs settingsRepository;
    /**
     * Working copy of the stored settings, replaced on each load in onStart and onSettingsChanged
     * and saved in onStop. The bitrate listeners use it without a null check; only the push switch
     * listener checks for null.
     */
    private SettingsInfo settingsInfo;
    /**
     * All Bitrate constants in declaration order, because EnumSet iterates by ordinal. A spinner
     * position is used directly as an index into this list, so the labels must be built in the
     * same order.
     */
    private List<Bitrate> bitrates;
    /**
     * The first onItemSelected per spinner only sets this flag and is not tracked, so the
     * selection made when the stored value is first shown is not reported as a user change; every
     * later selection is tracked.
     */
    private boolean wifiBitrateSelectedOnce = false;
    private boolean mobileBitrateSelectedOnce = false;
    /**
     * Push state captured in onStart; onStop compares it with the final switch state to choose
     * between OPTED_IN and SUBSCRIBED.
     */
    private boolean pushEnabledAtStart = true;

    @Inject SettingsPresenter presenter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected void injectComponent(MobileComponent components) {
        components.inject(this);
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        // The presenter receives this overlay's lifecycle callbacks.
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Bound here and unbound in onDetach, so presenter calls into this view only happen while
        // the fragment is attached.
        presenter.bindView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.unbindView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before onStart, which loads settings from it.
        settingsRepository = new SettingsPrefs(getActivity(), serviceProvider);

        bitrates = new ArrayList<>(EnumSet.allOf(Bitrate.class));

        final List<String> bitrateLabels = new ArrayList<>();
        for (final Bitrate bitrate : bitrates) {
            bitrateLabels.add(getResources().getString(bitrate.resIdLabel));
        }

        // One adapter serves both spinners, so both show the same labels at the same positions,
        // matching the order of bitrates.
        final ArrayAdapter<String> bitrateAdapter = new ArrayAdapter<>(
                getActivity().getApplicationContext(), R.layout.list_item_settings_spinner, bitrateLabels);
        wifiBitrateSettingsSpinnerView.setAdapter(bitrateAdapter);
        mobileBitrateSettingsSpinnerView.setAdapter(bitrateAdapter);

        final AdapterView.OnItemSelectedListener wifiBitrateSpinnerListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Stores the chosen constant. The tracking label is "high" only for Bitrate.HIGH
                // and "low" for any other constant.
                settingsInfo.setWifiBitrate(bitrates.get(position));
                if (wifiBitrateSelectedOnce) {
                    tracker.trackEvent(Tracking.Screen.settingsScreen.bitrateWlanTracking,
                            bitrates.get(position).equals(Bitrate.HIGH) ? "high" : "low",
                            null, null, null);
                } else
                    wifiBitrateSelectedOnce = true;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // Nothing to do
            }
        };
        final AdapterView.OnItemSelectedListener mobileBitrateSpinnerListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                settingsInfo.setMobileBitrate(bitrates.get(position));
                if (mobileBitrateSelectedOnce) {
                    tracker.trackEvent(Tracking.Screen.settingsScreen.bitrateMobileTracking,
                            bitrates.get(position).equals(Bitrate.HIGH) ? "high" : "low",
                            null, null, null);
                } else
                    mobileBitrateSelectedOnce = true;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // Nothing to do
            }
        };
        wifiBitrateSettingsSpinnerView.setOnItemSelectedListener(wifiBitrateSpinnerListener);
        mobileBitrateSettingsSpinnerView.setOnItemSelectedListener(mobileBitrateSpinnerListener);

        //--- Appboy push notifications
        if (!featureFlags2.isAppboyEnabled()) {
            dividerAppboyView.setVisibility(View.GONE);
            headerAppboyView.setVisibility(View.GONE);
            appboySettingsSwitchView.setVisibility(View.GONE);
        }

        if (!featureFlags2.isGoogleAnalyticsEnabled()) {
            googleAnalyticsSettingsSwitchView.setVisibility(View.GONE);
        }

        if (!featureFlags2.isAdjustEnabled()) {
            adjustSettingsSwitchView.setVisibility(View.GONE);
        }
        // The imprint row and its divider are made visible only for a non-blank URL; otherwise
        // they keep the visibility set in the layout.
        if (!urlValidator.isBlank(featureFlags2.getImprintUrl())) {
            imprintDivider.setVisibility(View.VISIBLE);
            imprint.setVisibility(View.VISIBLE);
        }

        appboySettingsSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Guarded because settingsInfo is null until the first onStart. onStop copies the
                // switch state into settingsInfo again in any case.
                if (settingsInfo != null) {
                    settingsInfo.setPushNotificationsEnabled(isChecked);
                }
            }
        });

        privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String privacyPolicyUrlFallback = "https://provider.example/agb/agb-frame/";
                String privacyPolicyUrl;

                // The literal is tested first; the privacy policy URL from sessionPrefs is used
                // only when that literal is blank.
                if (urlValidator.isBlank(privacyPolicyUrlFallback)) {
                    privacyPolicyUrl = sessionPrefs.getPrivacyPolicy();
                } else {
                    privacyPolicyUrl = privacyPolicyUrlFallback;
                }

                Uri uri = Uri.parse(privacyPolicyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Items are the Environment constants in declaration order, so spinner position equals
        // ordinal. onZapiEnvironmentSelected and showWifiBitrate both depend on this mapping, and
        // likewise the ZRS pair.
        zapiEnvironmentSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_settings_spinner_right, AppPreferences.Environment.values()));
        zrsEnvironmentSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_settings_spinner_right, AppPreferences.Environment.values()));

        //--- Attach recall switch logic
        setupRecall();

        // Forwards each toggle of this switch to presenter.onAnalyticsToggled; setDebugInfoVisible
        // sets its checked state from the presenter side.
        leakCanarySwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onAnalyticsToggled(isChecked);
            }
        });

        // Only afterTextChanged does anything. It passes the whole current text to the presenter
        // on every edit, and also when showDeviceName calls setText.
        chromecastReceiverAppIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onChromecastAppIdChanged(s.toString());
            }
        });

        videoInfoSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onVideoInfoToggled(isChecked);
            }
        });
    }

    /**
     * Inflates one consent row without attaching it, fills it in, then appends it to
     * consentsLayout. Rows are only ever added here, so calling showConsent twice for the same
     * consent gives two rows.
     */
    private void addConsentView(final ConsentInfo consentInfo) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        final View consentView = layoutInflater.inflate(R.layout.consent_privacy_settings, consentsLayout, false);

        final TextView moreTextView = consentView.findViewById(R.id.consent_privacy_settings_label);

        // The "more" label is shown and made clickable only when the consent has a non-blank
        // redirect URL; otherwise it is hidden.
        if (!urlValidator.isBlank(consentInfo.getRedirectUrl())) {
            moreTextView.setText(R.string.dialog_consent_button_more);
            moreTextView.setOnClickListener(consentClickListener(consentInfo));
        } else {
            moreTextView.setVisibility(View.GONE);
        }

        final SettingsSwitchView switchView = consentView.findViewById(R.id.consent_privacy_settings_switch);
        switchView.setText(consentInfo.getTitle());
        // A null consent value is shown as unchecked.
        switchView.setChecked(consentInfo.getValue() != null ? consentInfo.getValue() : false);
        // The listener is attached after setChecked, so showing the initial value does not send an
        // update to the presenter.
        switchView.setOnCheckedChangeListener(consentChangeListener(consentInfo));

        consentsLayout.addView(consentView);
    }

    private CompoundButton.OnCheckedChangeListener consentChangeListener(final ConsentInfo consent) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends the consent's identifier and the new state; the value kept in consentInfo
                // itself is not changed here.
                presenter.updateConsent(consent.getIdentifier(), isChecked);
            }
        };
    }

    private View.OnClickListener consentClickListener(final ConsentInfo consent) {

        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A second check with TextUtils.isEmpty, which is true only for null or zero
                // length, before the URL is opened in a VIEW intent.
                if (!TextUtils.isEmpty(consent.getRedirectUrl())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(consent.getRedirectUrl())));
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();

        // Load comes before capturing pushEnabledAtStart, so the capture reflects the stored value
        // and not an earlier in-memory copy.
        settingsInfo = settingsRepository.loadSettings();
        pushEnabledAtStart = settingsInfo.arePushNotificationsEnabled();
        // Registered after the load, so a change notification always replaces an already loaded
        // settingsInfo.
        settingsRepository.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onStart, so settingsInfo is loaded when the widgets are filled.
        refreshSettings();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistered before saving, so this fragment is no longer a listener when saveSettings
        // runs below.
        settingsRepository.removeListener(this);
        // The switch is taken as the final push setting, whether or not its listener has already
        // updated settingsInfo.
        settingsInfo.setPushNotificationsEnabled(appboySettingsSwitchView.isChecked());

        // There are three outcomes: enabled now but disabled at start gives OPTED_IN; enabled both
        // times gives SUBSCRIBED; disabled now gives UNSUBSCRIBED. None of these is sent when the
        // feature flag is off.
        if (featureFlags2.isAppboyEnabled()) {
            if (settingsInfo.arePushNotificationsEnabled()) {
                if (!pushEnabledAtStart) {
                    Logger.debug(logTag, "Appboy re-enable push notifications");
                    pushManager.getAppboyUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.OPTED_IN);
                } else {
                    Logger.debug(logTag, "Appboy enable push notifications");
                    pushManager.getAppboyUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);
                }
            } else {
                Logger.debug(logTag, "Appboy unregister push notifications");
                pushManager.getAppboyUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED);
            }
        }

        // The two tracking switches are written straight to AppPreferences rather than into
        // settingsInfo, and refreshSettings reads them back from there.
        appPreferences.setAdjustTrackingEnabled(adjustSettingsSwitchView.isChecked());
        appPreferences.setAnalyticsTrackingEnabled(googleAnalyticsSettingsSwitchView.isChecked());

        settingsRepository.saveSettings(settingsInfo);
    }

    @OnItemSelected
    public void onZapiEnvironmentSelected(int position) {
        // The position is used as an ordinal into Environment.values(), matching the adapter order
        // set in onViewCreated, and the constant is handed to presenter.onWifiBitrateSelected.
        presenter.onWifiBitrateSelected(AppPreferences.Environment.values()[position]);
    }

    @OnItemSelected
    public void onZrsEnvironmentSelected(int position) {
        // The same ordinal mapping as above, for the ZRS spinner, handed to
        // presenter.onMobileBitrateSelected.
        presenter.onMobileBitrateSelected(AppPreferences.Environment.values()[position]);
    }

    private void setupRecall() {
        // isRecallAvailable decides the button's enabled state and whether the info button is
        // shown; isRecallEligible separately decides whether the whole recall row is shown.
        boolean isUserLoggedIn = sessionPrefs.isRecallAvailable();

        if (sessionPrefs.isRecallEligible()) {
            enableRecallLayout.setVisibility(View.VISIBLE);
        } else {
            enableRecallLayout.setVisibility(View.GONE);
        }

        setupActivateRecallButton(isUserLoggedIn);
        setupRecallInfoButton(isUserLoggedIn);

    }

    private void setupActivateRecallButton(boolean isUserLoggedIn) {
        // The button is disabled when recall is already available, and its text follows from that
        // state.
        activateRecallButton.setEnabled(!isUserLoggedIn);
        updateActivateRecallText();
        activateRecallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // activateRecall only starts an asynchronous request, while the button is disabled
                // and relabelled at once. On error, the callback enables it again.
                activateRecall();
                activateRecallButton.setEnabled(false);
                updateActivateRecallText();
            }
        });
    }

    private void setupRecallInfoButton(boolean isUserLoggedIn) {
        // The info button is only ever made visible here, never hidden. Its click listener is
        // attached in both cases.
        if (isUserLoggedIn) {
            recallInfoButton.setVisibility(View.VISIBLE);
        }
        recallInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialogFactory.showRecallActivatedDialog();
            }
        });
    }

    private void updateActivateRecallText() {
        // The text follows only the enabled state: enabled shows the activate prompt, disabled
        // shows the activated text.
        if (activateRecallButton.isEnabled()) {
            activateRecallButton.setText(R.string.enable_recall_dialog_title);
        } else {
            activateRecallButton.setText(R.string.recall_activated);
        }
    }

    private void activateRecall() {
        // An ineligible session returns without any request, so neither callback runs.
        if (!sessionPrefs.isRecallEligible()) {
            return;
        }

        recallService.sendLogout(new ResponseCallback<ZapiSuccessResponse>() {
            @Override
            public void onSuccess(final ZapiSuccessResponse response) {
                // On success, the session is fetched again before the activated dialog is shown.
                clearRecallCallback();
                dialogFactory.showRecallActivatedDialog();
            }

            @Override
            public void onError(final ZapiException exception) {
                final Context context = getContext();
                // A null context means the fragment is detached, and then neither the button nor
                // the toast is touched.
                if (context != null) {
                    // Request failed, so the button is enabled again
                    activateRecallButton.setEnabled(true);
                    Toast.makeText(context, R.string.login_activity_system_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void clearRecallCallback() {
        // Refetches the session after recall is activated. Null means the result is not observed here.
        recallService.fetchSession(null);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.settingsScreen;
    }

    @OnClick
    public void openImprint() {
        // Opens nothing when the configured URL is blank.
        if(urlValidator.isBlank(featureFlags2.getImprintUrl()))
            return;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(featureFlags2.getImprintUrl()));
        startActivity(browserIntent);
    }

    @OnClick
    public void onVersionNumberClicked() {
        presenter.onVersionClicked();
    }

    @Override
    public void onSettingsChanged() {
        // Reloads from the repository and refills the widgets. Edits kept only in the previous
        // settingsInfo are replaced by the stored values.
        settingsInfo = settingsRepository.loadSettings();
        refreshSettings();
    }

    private void refreshSettings() {
        Logger.debug(logTag, "version: 2.1921.1");
        // Setting the selection can fire the spinner listener, which writes the same bitrate back
        // into settingsInfo. The first such call per spinner is the untracked one.
        wifiBitrateSettingsSpinnerView.setSelection(bitrates.indexOf(settingsInfo.getWifiBitrate()));
        mobileBitrateSettingsSpinnerView.setSelection(bitrates.indexOf(settingsInfo.getMobileBitrate()));
        // The push switch and both tracking switches are reset from storage each time; onStop
        // writes their states back.
        appboySettingsSwitchView.setChecked(settingsInfo.arePushNotificationsEnabled());
        adjustSettingsSwitchView.setChecked(appPreferences.isAdjustTrackingEnabled());
        googleAnalyticsSettingsSwitchView.setChecked(appPreferences.isAnalyticsTrackingEnabled());

        // The version label is a fixed string followed by the VersionProvider's version in
        // parentheses.
        if (!TextUtils.isEmpty("2.1921.1")) {
            final String versionInfo = "2.1921.1 (10284-" + buildInfo.getVersion() + ")";
            versionNumberTextView.setText(versionInfo);
        }
    }

    @Override
    public void setAnalyticsEnabled(boolean visible) {
        // Called by the presenter; shows or hides the debug settings block.
        debugSettingsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setZapiEnvironmentVisible(boolean visible) {
        // Shows or hides the ZAPI environment row.
        zapiEnvironmentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecallEnabled(boolean recall) {
        // Shows or hides the ZRS environment row, despite the parameter name.
        zrsEnvironmentView.setVisibility(recall ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVideoInfoEnabled(boolean value) {
        // Setting the checked state calls the switch's listener, which forwards the value to
        // presenter.onVideoInfoToggled.
        videoInfoSwitchView.setChecked(value);
    }

    @Override
    public void showWifiBitrate(AppPreferences.Environment environment) {
        // Selects by ordinal, which equals the adapter position because the adapter holds
        // Environment.values() in order.
        zapiEnvironmentSpinner.setSelection(environment.ordinal());
    }

    @Override
    public void showMobileBitrate(AppPreferences.Environment environment) {
        zrsEnvironmentSpinner.setSelection(environment.ordinal());
    }

    @Override
    public void setLeakCanaryEnabled(boolean enabled) {
        // Changes only visibility; setDebugInfoVisible controls the checked state of the same
        // switch.
        leakCanarySwitchView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDebugInfoVisible(boolean showDebugInfo) {
        leakCanarySwitchView.setChecked(showDebugInfo);
    }

    @Override
    public void setCrashlyticsEnabled(boolean enabled) {

        // The value is set before the listener is attached, so showing it does not reach the
        // presenter. Each call attaches a new listener in place of the previous one.
        crashlyticsSwitch.setVisibility(View.VISIBLE);
        crashlyticsSwitch.setChecked(enabled);
        crashlyticsSwitch.setOnCheckedChangeListener((view, on) -> onCrashlyticsToggled(view, on));
    }

    private void onCrashlyticsToggled(CompoundButton button, boolean on) {
        // Toggles of this switch are forwarded to presenter.onAdjustToggled.
        presenter.onAdjustToggled(on);
    }

    @Override
    public void setNotificationsEnabled(boolean value) {
        // Reveals the label, switch and divider together, then sets the value before attaching the
        // listener, so the initial value is not echoed back.
        pipSettingsLabel.setVisibility(View.VISIBLE);
        pipSwitch.setVisibility(View.VISIBLE);
        pipDivider.setVisibility(View.VISIBLE);
        pipSwitch.setChecked(value);
        pipSwitch.setOnCheckedChangeListener((view, on) -> onPipToggled(view, on));

    }

    private void onPipToggled (CompoundButton button, boolean on) {
        // Forwards the new switch state to presenter.setNotificationsEnabled.
        presenter.setNotificationsEnabled(on);
    }

    @Override
    public void setPipVisible(boolean value) {
        // Shows or hides the block that holds the receiver app id field.
        chromecastLayout.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAppboyEnabled(boolean enabled) {
        // Enables or disables the version label that onVersionNumberClicked responds to.
        versionNumberTextView.setEnabled(enabled);
    }

    @Override
    public void showWifiBitrateSelection(final AppPreferences.Environment environment) {
        // Confirming passes the chosen environment to presenter.onWifiBitrateChanged; declining
        // calls restoreWifiBitrate.
        showEnvironmentChangeDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onWifiBitrateChanged(environment);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.restoreWifiBitrate();
            }
        });
    }

    @Override
    public void showMobileBitrateSelection(final AppPreferences.Environment environment) {
        // Same as above for the ZRS side: confirming calls onMobileBitrateChanged, declining calls
        // restoreMobileBitrate.
        showEnvironmentChangeDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onMobileBitrateChanged(environment);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.restoreMobileBitrate();
            }
        });
    }

    /**
     * The dialog is not cancelable, so back and outside touches do not dismiss it. It closes only
     * through one of the two buttons, and each of them calls into the presenter.
     */
    private void showEnvironmentChangeDialog(DialogInterface.OnClickListener doIt, DialogInterface.OnClickListener noThanks) {
        CharSequence message = styleKillWarning("You will be logged out and you will need to kill the app and restart it for the environment change to take place");

        dialogFactory.getBuilder().setMessage(message)
                .setPositiveButton("Do it!", doIt)
                .setNegativeButton("Nah, I'm good", noThanks)
                .setCancelable(false)
                .show();
    }

    @Override
    public void showLoginDialog() {
        // Unlike the environment dialog, this one keeps the builder's default cancelability, so
        // dismissing it another way calls neither presenter method.
        dialogFactory.getBuilder()
                .setMessage(styleKillWarning("You will need to kill the app for the changes to be applied."))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.enableLeakDetection();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.hideDebugInfo();
            }
        }).show();
    }

    @Override
    public void showDebugMenu() {
        // Shows the debug notification string through the Toaster.
        notifier.showResource(R.string.settings_debug_notification, 1);
    }

    @Override
    public void showDeviceName(String deviceName) {
        // setText triggers the text watcher, so the shown value is also passed to
        // presenter.onChromecastAppIdChanged.
        chromecastReceiverAppIdEditText.setText(deviceName);;
    }

    @Override
    public void showEmail(String email) {
        // Sets only the hint, so the field's text and the watcher are not affected.
        chromecastReceiverAppIdEditText.setHint(email);
    }

    @Override
    public void showConsent(final ConsentInfo consentInfo) {
        // Each call appends one more consent row.
        addConsentView(consentInfo);
    }

    /**
     * Makes the first "kill" in the message bold and colored. The message must contain that word:
     * indexOf returns -1 otherwise, and setSpan rejects a negative start. For "You will need to
     * kill the app…", the index is 17, so both spans cover 17 to 21.
     */
    private CharSequence styleKillWarning(String message) {
        SpannableStringBuilder sb = new SpannableStringBuilder(message);

        int killIndex = sb.toString().indexOf("kill");


        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The end is killIndex plus 4, the length of "kill". The flag 0 means no inclusive or
        // exclusive span flags are set.
        sb.setSpan(boldSpan, killIndex, killIndex + 4, 0);

        ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.b100));
        sb.setSpan(fcsRed, killIndex, killIndex + 4, 0);

        return sb;
    }

    @Override
    protected int getOverlayLayoutRes() {
        // Layout inflated by OverlayFragment for this overlay.
        return R.layout.fragment_settings;
    }

    @Override
    public int getToolbarTitle() {
        return R.string.settings;
    }
}
