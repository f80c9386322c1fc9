/*
 * Drives the registration screen for both plain and single-sign-on sign-up, pushing text, hints
 * and errors into an attached RegisterView. attachView picks the newsletter option by country and
 * shows legal text. onSsoLogin stores the SSO account and, for Facebook, fetches the profile,
 * whose birthday and gender flow back through onBirthdaySelected and the view. The birthday and
 * accountInfo fields carry state into register, which validates input and then calls
 * registerAccount or updateAccount depending on whether accountInfo is set. Each asynchronous
 * result re-reads the view and is dropped when none is attached.
 */
package com.lanvonex.mobile.components.login;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.bbv.player.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.lanvonex.core.component.login.FacebookGraphRequestFactory;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.response.CredentialsResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter2 extends LifecyclePresenter<RegisterPresenter2.RegisterView> {
	
  private final SessionPrefs config;
  private final StringProvider registerProvider;
  private final DateFormatter clock;
  private final AnalyticsTracker userPreferences;
  
  /**
   * Stays null until a date is picked or read from the Facebook profile; register refuses to
   * submit while it is null.
   */
  private org.joda.time.DateTime birthday;
  /**
   * Set by onSsoLogin. Null means plain sign-up; non-null switches register to the account-update
   * path and lets the password field be blank.
   */
  private AccountInfo accountInfo;
  private final SessionService apiService;
  private final NetworkMonitor sessionProvider;
  private final FacebookGraphRequestFactory ssoHelper;

  public RegisterPresenter2(StringProvider registerProvider, SessionPrefs config, DateFormatter clock,
                              AnalyticsTracker userPreferences, NetworkMonitor sessionProvider, SessionService apiService,
                              FacebookGraphRequestFactory ssoHelper) {
    this.config = config;
    this.registerProvider = registerProvider;
    this.clock = clock;
    this.userPreferences = userPreferences;
    this.sessionProvider = sessionProvider;
    this.apiService = apiService;
    this.ssoHelper = ssoHelper;
  }

  @Override
  public void attachView(RegisterView view) {
    super.attachView(view);

    // Only DE and CH get a newsletter text. The ints 0 and 8 equal View.VISIBLE and View.GONE, and
    // every other country gets no text with the two values swapped.
    String countryCode = config.getAliasedCountryCode();
    if (countryCode.equals("DE")) {
      view.setNewsletterOption(registerProvider.getString(R.string.email_newsletter_full_de), 0, 8);
    } else if (countryCode.equals("CH")) {
      view.setNewsletterOption(registerProvider.getString(R.string.email_newsletter_full_ch), 0, 8);
    } else {
      view.setNewsletterOption(null, 8, 0);
    }

    // A blank legal text leaves the info text unset; otherwise it is parsed as HTML before
    // display.
    String legalText = registerProvider.getRegisterLegalText();
    if (!registerProvider.isBlank(legalText)) {
    		Spanned asHtml = Html.fromHtml(legalText);
      view.showInfoText(asHtml);
    }
  }

  /**
   * Receives the result of registerAccount; success hands control back to the view, and each error
   * is turned into a single message string.
   */
  private ResponseCallback<SessionResponse> sessionCallback = new ResponseCallback<SessionResponse>() {
    @Override
    public void onSuccess(SessionResponse data) {
      RegisterView view = getView2();
      if (view == null) {
        return;
      }
      view.onRegistrationSuccess();
    }

    @Override
    public void onError(ZapiException exception) {
      RegisterView view = getView2();
      if (view == null) {
        return;
      }
      String loginError = exception.getErrorValue("login");
      // Cases are tested in order. Code 203 with a non-blank login value shows the server's own
      // text, and code 202 with HTTP status 409 shows the account-exists message. Anything else
      // falls through to the switch.
      if (exception.getErrorCode() == 203 && !registerProvider.isBlank(loginError)) {
        view.showError(loginError);
      } else if (exception.getErrorCode() == 202 && exception.getHttpStatus() == 409) {
        view.showError(registerProvider.getString(R.string.register_activity_account_exists));
      } else {
	        String errorMessage;
	        switch (exception.getErrorCode()) {
	          case 3:
	            // Code 3 additionally asks the session service to refresh the session; the message
	            // it builds is the same as the default branch.
	            apiService.refreshSessionSilently();
	            errorMessage = new StringBuilder(registerProvider.getString(R.string.register_activity_info_problem)).append(registerProvider.format(" (%d)", exception.getErrorCode())).toString();
	            break;
	
	          case 12:
	            errorMessage = new StringBuilder(registerProvider.getString(R.string.login_activity_system_error_locale_support)).toString();
	            break;
	
	          default:
	            // Appends the code to the generic text; for example, code 57 gives the
	            // info-problem text followed by " (57)" via registerProvider.format.
	            errorMessage = new StringBuilder(registerProvider.getString(R.string.register_activity_info_problem)).append(registerProvider.format(" (%d)", exception.getErrorCode())).toString();
	            break;
	        }
	
	        view.showError(errorMessage);
      }
    }
  };

  /**
   * Receives the result of updateAccount on the SSO path; every error shows the same generic SSO
   * message, whatever its code.
   */
  private ResponseCallback<CredentialsResponse> credentialsCallback = new ResponseCallback<CredentialsResponse>() {
    @Override
    public void onSuccess(CredentialsResponse data) {
      RegisterView view = getView2();
      if (view == null) {
        return;
      }
      view.onRegistrationSuccess();
    }

    @Override
    public void onError(ZapiException exception) {
      RegisterView view = getView2();
      if (view == null) {
        return;
      }
      view.showError(registerProvider.getString(R.string.register_sso_error));
    }
  };

  private GraphRequest.GraphJSONObjectCallback graphCallback = new GraphRequest.GraphJSONObjectCallback() {
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
      // A Graph error skips the whole profile. A JSONException, such as from a missing birthday
      // key, abandons the rest, so a missing birthday also skips gender.
      if (response.getError() == null) {
        try {
          Date birthday = DateUtils.parseDate(object.getString("birthday"));
          if (birthday != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthday);
            // Calendar months start at 0, which onBirthdaySelected expects; for example, 15 March
            // arrives as (15, 2, year) and is stored as Joda month 3.
            onBirthdaySelected(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
          }

          // The birthday is stored before this view check, so it is kept even if the view has
          // detached; setting the gender needs a view.
          RegisterView view = getView2();
          if (view == null) {
            return;
          }
          String gender = object.getString("gender");
          if (gender == null) {
            return;
          }
          if (registerProvider.isBlank(gender)) {
            return;
          }
          // When Gender.find returns null, the gender selection is left as it was.
          Gender genderProfile = Gender.find(gender);
          if (genderProfile != null) {
            view.setGender(genderProfile);
          }
        } catch (JSONException e) {
          // ignored
        }
      }
    }
  };

  public void onSsoLogin(SsoProvider provider, AccountInfo accountInfo) {
    // Stored before the view check, so a later register call takes the SSO path even if no view
    // was attached at this point.
    this.accountInfo = accountInfo;

    RegisterView view = getView2();
    if (view == null) {
      return;
    }

    view.setEmail(accountInfo.getLogin());
    view.setTitle(registerProvider.getString(R.string.register_sso_title));
    view.setPasswordHint(registerProvider.getString(R.string.register_sso_password_hint));
    view.setPasswordVisibility(View.VISIBLE);

    // Only Facebook triggers a profile request; other providers leave birthday and gender to the
    // user.
    if (SsoProvider.FACEBOOK.equals(provider)) {
      requestFacebookProfile();
    }
  }

  public void onBirthdaySelected(int day, int month, int year) {
    // Starts from the current date and time, so the stored value carries today's time of day. The
    // month + 1 converts the 0-based Calendar or picker month to Joda's 1-based month.
    this.birthday = new org.joda.time.DateTime().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(day);
    RegisterView view = getView2();
    if (view == null) {
      return;
    }
    // The formatted date is shown as the hint, with no error text passed alongside it.
    view.setBirthdayHint(clock.formatDate(birthday), null);
  }

  public void updateBirthdayView() {
    RegisterView view = getView2();
    if (view == null) {
      return;
    }
    // Passes the current birthday, which may be null, so the picker can open on the earlier
    // choice.
    view.openDatePicker(birthday);
  }

    public void register(String email,
                         String password,
                         String passwordConfirmation,
                         Gender gender,
                         boolean newsletterSubscritpion) {
    RegisterView view = getView2();
    if (view == null) {
      return;
    }

    // Checks run in this order and stop at the first failure. Each validation failure records
    // trackSignupState(null, false); the offline case below records nothing.
    if (registerProvider.isBlank(email)) {
      view.showEmailError(registerProvider.getString(R.string.register_activity_invalid_email));
      userPreferences.trackSignupState(null, false);
    } else
      if ((registerProvider.isBlank(password)) && (accountInfo == null)) {
      view.showPasswordError(registerProvider.getString(R.string.register_activity_invalid_password));
      userPreferences.trackSignupState(null, false);
    } else
      if (((accountInfo == null) && registerProvider.isBlank(passwordConfirmation)) || !password.equals(passwordConfirmation)) {
      view.showPasswordError(registerProvider.getString(R.string.register_sso_password_dialog_text));
      userPreferences.trackSignupState(null, false);
    } else
      if (gender == null) {
      view.showGenderError(registerProvider.getString(R.string.register_select_gender_error));
      userPreferences.trackSignupState(null, false);
    } else
      if (birthday == null) {
      view.showBirthdayError(registerProvider.getString(R.string.register_select_birthday_error));
      userPreferences.trackSignupState(null, false);
    } else
        if (!sessionProvider.isConnected()) {
            view.showEmailError(registerProvider.getString(R.string.no_internet_connection));
        } else {
      // The birthday is sent to the service as epoch milliseconds.
      long birthdayMillis = birthday.getMillis();

      view.showProgress();

      // Plain sign-up creates a new account and reports through sessionCallback. The SSO path
      // updates the existing account, sending the password held in accountInfo together with the
      // new password and confirmation, and reports through credentialsCallback.
      if (accountInfo == null) {
        apiService.registerAccount(email, password, birthdayMillis, gender, newsletterSubscritpion, this.sessionCallback);
      } else {
        apiService.updateAccount(email,
                accountInfo.getPassword(),
                password,
                passwordConfirmation,
                birthdayMillis,
                gender,
                newsletterSubscritpion,
                this.credentialsCallback);
      }
    }
  }

  private void requestFacebookProfile() {
    RegisterView view = getView2();
    if (view == null) {
      return;
    }
    // Without an access token no request is made, so birthday and gender stay unfilled.
    if (view.getAccessToken() == null) {
      return;
    }

    GraphRequest request = ssoHelper.newMeRequest(view.getAccessToken(), this.graphCallback);

    Bundle parameters = new Bundle();
    // The fields parameter limits what the Graph response contains; graphCallback reads only
    // birthday and gender from it.
    parameters.putString("fields", "id,name,email,gender,birthday");
    request.setParameters(parameters);
    // Runs off the calling thread; the result arrives later in graphCallback.
    request.executeAsync();
  }

  /**
   * Describes what is rendered when model data changes
   */
  public interface RegisterView {
	public void showProgress() ;
	public void setPasswordVisibility(final int v);
	public void showInfoText(Spanned a);
	public void setGender(Gender gg);
    void showEmailError(CharSequence msg);
    void showError(String s);
    void setBirthdayHint(String text, String error);
    /**
     * The two ints are visibility values that the view applies, as chosen in attachView.
     */
    void setNewsletterOption(String option, int noNewsletter, int newsletter);
    void openDatePicker(org.joda.time.DateTime birthday);
    void onRegistrationSuccess();
    void showPasswordError(CharSequence msg);
    void setEmail(String email);
    AccessToken getAccessToken();
    void showGenderError(CharSequence msg);
    void setTitle(String title);
    void showBirthdayError(CharSequence msg);
    void setPasswordHint(String password_hint);
  }
}
