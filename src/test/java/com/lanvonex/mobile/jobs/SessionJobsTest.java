/*
 * Runs the app's sign-in, sign-up, password reset, account, consent and settings flows under
 * Robolectric, against a ZapiServer that is started before each test with one known account and
 * stopped after it. Tests begin either with Start.logIn, which lands on the main screen, or with
 * Start.useSandbox, Start.launch and Start.openLogin or Start.follow, which leave the onboarding
 * activity open for typing. Private helpers fill in forms and press buttons, each followed by
 * Start.settle so that queued work finishes before assertions run. Checks read the UI (field
 * errors, toasts, dialogs, started intents) and the server's state (recorded requests, accounts,
 * sessions, single sign-on logins). loggedIn counts sessions tied to an account, so 0 or 1 tells
 * whether a login took effect.
 */
package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.bbv.player.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.mobile.ShadowGoogleApiAvailability;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.views.SettingsSwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Arrays;

import zapi.stub.ZapiServer;

/** The session-and-account jobs, each run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * The only account on the server at the start of each test; sign-up tests create further
     * accounts under other addresses.
     */
    private static final String LOGIN = "anna@example.org";
    private static final String PASSWORD = "secret1";

    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        server.start(80);
        server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logInWithEmailAndPassword() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        assertTrue(server.requests.contains("POST /zapi/v2/account/login"));
        // Exactly one server session must be tied to an account after a single login.
        assertEquals(1, loggedIn());
        assertNotNull("no main content after login", main.getSupportFragmentManager().findFragmentByTag("content"));
        List<String> texts = Start.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Coming up"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowAtTheEmailField() throws Exception {
        Start.useSandbox();
        Activity onboarding = Start.openLogin(Start.launch());
        EditText email = onboarding.findViewById(R.id.login_email);

        // Every login error, including the password errors, is set on the email field; each
        // attempt replaces the previous error there.
        typeAndLogIn(onboarding, LOGIN, "wrong");
        assertEquals("Sign in failed.", String.valueOf(email.getError()));
        typeAndLogIn(onboarding, "", PASSWORD);
        assertEquals("Please enter a valid email address.", String.valueOf(email.getError()));
        typeAndLogIn(onboarding, LOGIN, "");
        assertEquals("Please enter a valid password.", String.valueOf(email.getError()));

        // The empty-email and empty-password attempts are stopped in the app, so only the wrong
        // password produces a login request.
        assertEquals("only the wrong password reaches the server", 1,
                server.requests.stream().filter("POST /zapi/v2/account/login"::equals).count());
        assertEquals(0, loggedIn());
        assertFalse(onboarding.isFinishing());
    }

    @Test
    public void unreachableServerShowsNoConnection() throws Exception {
        Start.useSandbox();
        Activity onboarding = Start.openLogin(Start.launch());
        // The server is stopped only after onboarding is open, so the launch works and only the
        // login call fails to connect.
        server.stop();
        typeAndLogIn(onboarding, LOGIN, PASSWORD);
        assertEquals("No internet connection",
                String.valueOf(((EditText) onboarding.findViewById(R.id.login_email)).getError()));
        assertFalse(onboarding.isFinishing());
    }

    @Test
    public void createAnAccount() throws Exception {
        Activity onboarding = openSignup();
        // fillRegistration picks 1990 as the birth year and the second gender entry, which the
        // server stores as "male" and "1990".
        fillRegistration(onboarding, "ben@example.org", "secret2", "secret2");
        assertTrue(server.accounts.containsKey("ben@example.org"));
        assertEquals("male", server.accounts.get("ben@example.org").profile.get("gender"));
        assertEquals("1990", server.accounts.get("ben@example.org").profile.get("yearborn"));
        assertEquals(1, loggedIn());
        assertTrue("onboarding did not close after sign-up", onboarding.isFinishing());
    }

    @Test
    public void signUpWithDifferingPasswordsOrAnExistingEmail() throws Exception {
        Activity onboarding = openSignup();
        // Different passwords fail before any request: the error sits on the password field and no
        // account-creation call is sent.
        fillRegistration(onboarding, "ben@example.org", "secret2", "secret3");
        assertEquals("Please choose a password.",
                String.valueOf(((EditText) onboarding.findViewById(R.id.register_input_password)).getError()));
        assertFalse(server.requests.contains("POST /zapi/v2/account/new"));

        ((EditText) onboarding.findViewById(R.id.register_input_email)).setText(LOGIN);
        ((EditText) onboarding.findViewById(R.id.register_input_password_repeat)).setText("secret2");
        onboarding.findViewById(R.id.register_submit_button).performClick();
        Start.settle();
        // The server rejects the existing address, the app shows a toast, and the existing
        // account's password stays as it was.
        assertEquals("An account with this email address already exists.", ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, server.accounts.get(LOGIN).password);
        assertEquals(0, loggedIn());
        assertFalse(onboarding.isFinishing());
    }

    @Test
    public void forgotPassword() throws Exception {
        Activity onboarding = openForgotPassword();
        requestReset(onboarding, LOGIN);
        // A reset request to a known address must leave a reset token on that account.
        assertNotNull("no reset token on the server", server.accounts.get(LOGIN).resetToken);
        assertTrue(Start.texts(onboarding.getWindow().getDecorView())
                .contains("We sent a link to reset your password to " + LOGIN + "."));
        assertTrue(Start.texts(onboarding.getWindow().getDecorView()).contains("Back to sign in"));
    }

    @Test
    public void forgotPasswordNeedsAKnownEmail() throws Exception {
        Activity onboarding = openForgotPassword();
        EditText email = onboarding.findViewById(R.id.forgot_password_email);
        // With the email field empty, the submit button must be disabled.
        email.setText("");
        assertFalse("submit is enabled without an e-mail", onboarding.findViewById(R.id.forgot_password_submit).isEnabled());

        requestReset(onboarding, "nobody@example.org");
        assertEquals("The password could not be reset.", String.valueOf(email.getError()));
        // An unknown address must not give a reset token to any account.
        assertTrue(server.accounts.values().stream().allMatch(account -> account.resetToken == null));
    }

    @Test
    public void accountScreenAndLogOut() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_account);
        assertTrue(Start.texts(main.getWindow().getDecorView()).contains(LOGIN));

        // Log out asks for confirmation first; only the dialog's positive button sends the logout
        // request.
        main.findViewById(R.id.account_logout_button).performClick();
        Start.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/v2/account/logout"));
        assertEquals(0, loggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened after log out", next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        Activity onboarding = Start.start(next);
        // After log out, onboarding shows exactly these two texts, in this order.
        assertEquals(Arrays.asList("Sign up", "Log in"), Start.texts(onboarding.getWindow().getDecorView()));
    }

    @Test
    public void settingsConsentAndRecall() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_settings);
        View consent = main.findViewById(R.id.consent_privacy_settings_switch);
        assertTrue(Start.texts(consent).contains("Analytics"));
        // The tap goes to the inner settings_switch of the consent row, and the server stores the
        // analytics consent as true.
        consent.findViewById(R.id.settings_switch).performClick();
        Start.settle();
        assertEquals(Boolean.TRUE, server.accounts.get(LOGIN).consents.get("analytics"));

        Button recall = main.findViewById(R.id.settings_activate_recall_button);
        recall.performClick();
        Start.settle();
        // Activating recall records a start time on the server; the button then turns disabled and
        // changes its label.
        assertNotNull("recall not activated on the server", server.accounts.get(LOGIN).recallStartTime);
        assertFalse(recall.isEnabled());
        assertEquals("Recall activated", recall.getText().toString());
    }

    @Test
    public void helpAndFeedback() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_help);
        assertTrue(Start.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("Help", "Feedback")));
        main.findViewById(R.id.help_help_link).performClick();
        // The help link opens an https page through ACTION_VIEW; the feedback link opens a mailto
        // intent whose text names the signed-in account.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https", help.getData().getScheme());

        Start.settle();
        main.findViewById(R.id.help_feedback_link).performClick();
        Start.settle();
        Intent feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("Account: " + LOGIN));
    }

    @Test
    public void consentDialogs() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        // Right after login the consent dialogs come one after another: analytics first (1 of 2),
        // then terms (2 of 2) once it is answered.
        AlertDialog analytics = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(analytics.isShowing());
        assertTrue(Start.texts(analytics.getWindow().getDecorView()).contains("Analytics (1 of 2)"));
        analytics.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Start.settle();

        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(terms.getWindow().getDecorView()).contains("Terms of use (2 of 2)"));
        // The terms consent can only be confirmed, so its negative button is not shown.
        assertFalse("a confirmation-only consent offers no decline", terms.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        // Declining analytics is stored as false and accepting terms as true, both answers
        // reaching the server.
        assertEquals(Boolean.FALSE, server.accounts.get(LOGIN).consents.get("analytics"));
        assertEquals(Boolean.TRUE, server.accounts.get(LOGIN).consents.get("terms"));
    }

    /** The consent dialog that follows an answer closes when the app pauses. */
    @Test
    public void consentDialogAfterAnAnswerClosesWhenTheAppPauses() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Start.settle();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(terms.getWindow().getDecorView()).contains("Terms of use (2 of 2)"));
        // Pauses the main activity through the instrumentation without finishing it; the open
        // terms dialog must then close.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Start.settle();
        assertFalse("the terms dialog stays open while paused", terms.isShowing());
    }

    @Test
    public void signInWithAmazonThenCompleteTheAccount() throws Exception {
        Start.useSandbox();
        Activity onboarding = Start.openLogin(Start.launch());
        // The server keys single sign-on logins by provider and token; this sign-in creates a new
        // account that still has to be completed.
        onboarding.findViewById(R.id.login_sso_amazon).performClick();
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/v2/account/login/amazon"));
        ZapiServer.Account account = server.ssoLogins.get("amazon:amazon-stand-in-token");
        assertNotNull(account);
        assertTrue(Start.texts(onboarding.getWindow().getDecorView()).contains("Complete your registration"));

        // The sign-in leads on to the registration form, birthday picker included, so the same
        // helper completes the account.
        fillRegistration(onboarding, "carla@example.org", "secret4", "secret4");
        assertEquals("carla@example.org", account.login);
        assertEquals("secret4", account.password);
        // Completing the registration clears the account's new-user flag and sets the login and
        // password typed in.
        assertFalse(account.newSsoUser);
        assertTrue("onboarding did not close", onboarding.isFinishing());
    }

    @Test
    public void signInWithFacebookToAKnownAccount() throws Exception {
        // Ties the provider token to the known account so that this sign-in logs in to it and
        // creates no new account.
        server.ssoLogins.put("facebook:" + LoginManager.STAND_IN_TOKEN, server.accounts.get(LOGIN));
        Start.useSandbox();
        Activity onboarding = Start.openLogin(Start.launch());
        onboarding.findViewById(R.id.login_sso_facebook).performClick();
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/v2/account/login/facebook"));
        assertEquals(1, loggedIn());
        assertTrue("onboarding did not close after signing in", onboarding.isFinishing());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void signInWithGoogleToAKnownAccount() throws Exception {
        // The test's @Config shadow of GoogleApiAvailability lets the Google sign-in path run
        // under Robolectric.
        server.ssoLogins.put("google:" + GoogleAuthUtil.STAND_IN_TOKEN, server.accounts.get(LOGIN));
        Start.useSandbox();
        Activity onboarding = Start.openLogin(Start.launch());
        onboarding.findViewById(R.id.login_sso_google).performClick();
        Start.settle();

        // Android runs the sign-in activity that the sign-in intent names and hands its answer back
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity hub = Start.start(signIn);
        assertTrue(hub.isFinishing());
        shadowOf(onboarding).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        Start.settleUntil(onboarding::isFinishing);
        assertTrue(server.requests.contains("POST /zapi/v2/account/login/google"));
        assertEquals(1, loggedIn());
        assertTrue("onboarding did not close after signing in", onboarding.isFinishing());
    }

    @Test
    public void settingsBitRateAndPictureInPicture() throws Exception {
        // The picture-in-picture switch only shows when the device reports this feature; the test
        // without it expects the switch hidden.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_settings);
        // The Wi-Fi bit rate starts at "High"; entry 0 is "Low", as the check after reopening
        // shows.
        assertEquals("High", wifiBitrate(main).getSelectedItem());
        wifiBitrate(main).setSelection(0);
        Start.settle();
        SettingsSwitchView pip = main.findViewById(R.id.settings_pip_switch);
        assertTrue(pip.isShown());
        assertTrue(pip.isChecked());
        pip.findViewById(R.id.settings_switch).performClick();
        Start.settle();
        assertFalse(preferences().isAutoPipOnAppLeaveEnabled());

        // Leaving settings and coming back builds the screen again, so the values shown there come
        // from what was stored.
        Start.openDrawerItem(main, R.id.nav_help);
        Start.openDrawerItem(main, R.id.nav_settings);
        assertEquals("the bit rate was not kept", "Low", wifiBitrate(main).getSelectedItem());
        assertFalse(((SettingsSwitchView) main.findViewById(R.id.settings_pip_switch)).isChecked());
    }

    @Test
    public void settingsPrivacyLinkWithoutImprintOrPictureInPicture() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_settings);
        // Without the picture-in-picture feature, an imprint address, or debug mode turned on,
        // these three rows stay hidden.
        assertFalse("this build has no imprint address", main.findViewById(R.id.settings_imprint).isShown());
        assertFalse("the device has no picture-in-picture", main.findViewById(R.id.settings_pip_switch).isShown());
        assertFalse(main.findViewById(R.id.settings_debug_info).isShown());

        main.findViewById(R.id.text_settings_privacy_policy).performClick();
        Start.settle();
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy link opens the provider's terms page through ACTION_VIEW.
        assertEquals("https://provider.example/agb/agb-frame/", privacy.getDataString());
    }

    @Test
    public void debugSettingsOnTheTenthTapThenVideoInfoAndTheApiEnvironment() throws Exception {
        FragmentActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_settings);
        // Debug settings need ten taps on the version number: nine leave them hidden, and the
        // tenth shows them with a toast.
        tapVersion(main, 9);
        assertFalse("debug settings after nine taps", main.findViewById(R.id.settings_debug_info).isShown());
        tapVersion(main, 1);
        assertEquals("Debug notification sent", ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.settings_debug_info).isShown());

        main.findViewById(R.id.settings_video_info).findViewById(R.id.settings_switch).performClick();
        Start.settle();
        assertTrue(preferences().isVideoStatsEnabled());

        Spinner environment = main.findViewById(R.id.settings_zapi_environment_spinner);
        // The environment starts as SANDBOX; picking QA asks for confirmation before anything
        // changes.
        assertEquals(AppPreferences.Environment.SANDBOX, environment.getSelectedItem());
        environment.setSelection(AppPreferences.Environment.QA.ordinal());
        Start.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Start.settle();
        assertEquals(AppPreferences.Environment.SANDBOX, environment.getSelectedItem());
        assertEquals(AppPreferences.Environment.SANDBOX, preferences().getZapiEnvironment());

        environment.setSelection(AppPreferences.Environment.QA.ordinal());
        Start.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        assertEquals(AppPreferences.Environment.QA, preferences().getZapiEnvironment());
        assertTrue("not logged out for the new environment", server.requests.contains("POST /zapi/v2/account/logout"));
    }

    private static Spinner wifiBitrate(Activity main) {
        // The spinner sits inside the bit-rate settings row, so it is looked up within that row.
        return main.findViewById(R.id.settings_wifi_bitrate_settingsspinner).findViewById(R.id.settings_spinner_view_spinner);
    }

    private static void tapVersion(Activity main, int times) {
        for (int i = 0; i < times; i++) {
            main.findViewById(R.id.settings_version_number).performClick();
            Start.settle();
        }
    }

    private static AppPreferences preferences() {
        // The app's preferences come from its component's core session and are read again on every
        // call, so each check sees the current values.
        return ((LanvonexApplication) RuntimeEnvironment.getApplication()).getComponent().getCoreSession();
    }

    /** The server's sessions that an account is logged in to. */
    private long loggedIn() {
        // Counts the server sessions tied to an account; sessions without an account do not count.
        return server.sessions.values().stream().filter(session -> session.account != null).count();
    }

    /** Launches the app and taps "Sign up" on onboarding; the register screen opens with its birthday picker. */
    private static Activity openSignup() throws Exception {
        Start.useSandbox();
        // Start.follow leaves the onboarding activity open, and its sign-up link opens the
        // register screen with the birthday picker already showing.
        Activity onboarding = Start.follow(Start.launch());
        onboarding.findViewById(R.id.onboarding_signup_textview).performClick();
        Start.settle();
        return onboarding;
    }

    /** Picks 15 January 1990 in the open birthday picker, fills the form, chooses "Male" and submits. */
    private static void fillRegistration(Activity onboarding, String email, String password, String repeat) {
        // The birthday picker must be the most recent dialog. DatePicker months start at 0, so
        // (1990, 0, 15) is 15 January 1990.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        ((EditText) onboarding.findViewById(R.id.register_input_email)).setText(email);
        ((EditText) onboarding.findViewById(R.id.register_input_password)).setText(password);
        ((EditText) onboarding.findViewById(R.id.register_input_password_repeat)).setText(repeat);
        ((Spinner) onboarding.findViewById(R.id.register_gender_spinner)).setSelection(1);
        Start.settle();
        onboarding.findViewById(R.id.register_submit_button).performClick();
        Start.settle();
    }

    /** Launches the app, opens the login screen from onboarding and taps "forgot password". */
    private static Activity openForgotPassword() throws Exception {
        Start.useSandbox();
        Activity onboarding = Start.openLogin(Start.launch());
        onboarding.findViewById(R.id.login_forgot_password).performClick();
        Start.settle();
        return onboarding;
    }

    private static void requestReset(Activity onboarding, String email) {
        ((EditText) onboarding.findViewById(R.id.forgot_password_email)).setText(email);
        onboarding.findViewById(R.id.forgot_password_submit).performClick();
        Start.settle();
    }

    private static void typeAndLogIn(Activity onboarding, String login, String password) {
        ((EditText) onboarding.findViewById(R.id.login_email)).setText(login);
        ((EditText) onboarding.findViewById(R.id.login_password)).setText(password);
        // Credentials are typed straight into the fields and the login button is pressed; settle
        // lets the request and its error or success handling finish.
        onboarding.findViewById(R.id.login_button).performClick();
        Start.settle();
    }
}
