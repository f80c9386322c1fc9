/*
 * Register form screen in the login flow. bindView binds the form widgets, wires the gender
 * spinner and attaches this view to RegisterPresenter2. Submit, birthday and gender events go to
 * that presenter, which renders back through the RegisterPresenter2.RegisterView methods. Requests
 * that leave the form (errors, progress, date picker, switching to login, success and the access
 * token) go through Listener, which RegisterPresenter sets while the REGISTER screen is shown.
 * With no listener, those requests are dropped and getAccessToken returns null.
 */
package com.lanvonex.mobile.components.login;

import android.app.DatePickerDialog;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.facebook.AccessToken;
import com.lanvonex.core.component.login.BaseLoginView;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.mobile.adapter.GenderSpinnerAdapter;
import com.lanvonex.mobile.views.GenderSpinner;

public class RegisterStateView extends BaseLoginView<RegisterPresenter2> implements DatePickerDialog.OnDateSetListener,
        AdapterView.OnItemSelectedListener, RegisterPresenter2.RegisterView {

    /**
     * Implemented by RegisterPresenter, which installs itself in showState and clears itself in
     * hideState.
     */
    public interface Listener {

        void showError(String error);

        void showDatePicker(org.joda.time.DateTime localDate, DatePickerDialog.OnDateSetListener listener);

        void openLogin();

        void onRegistered();

        void showProgress();

        AccessToken getAccessToken();
    }

    /**
     * Holds the selected gender. Submit reads the gender from this adapter rather than from the
     * spinner.
     */
    private final GenderSpinnerAdapter genderAdapter;

    /**
     * Null until RegisterPresenter sets it, and set back to null when the register screen is
     * hidden.
     */
    private Listener listener;

    @BindView(R.id.register_hint)
    TextView registerHintTextView;
    @BindView(R.id.register_input_email)
    EditText registerEmailEditText;
    @BindView(R.id.register_input_password)
    EditText registerPasswordEditText;
    @BindView(R.id.register_input_password_repeat)
    EditText registerPasswordRepeatEditText;
    @BindView(R.id.register_text_sso_password_info)
    View registerSsoPasswordInfoView;
    @BindView(R.id.register_mock_edit_text_error_gender)
    EditText registerMockErrorGenderEditText;
    @BindView(R.id.register_gender_spinner)
    GenderSpinner registerGenderSpinner;
    // Only used to show an error on the birthdate.
    @BindView(R.id.register_mock_edit_text_error_birthdate)
    EditText registerMockErrorBirthdateEditText;
    @BindView(R.id.register_date_hint)
    TextView registerBirthdateHintTextView;
    @BindView(R.id.register_newsletter_checkbox)
    CheckBox registerNewsletterCheckBox;
    @BindView(R.id.register_agb_hint)
    TextView registerAgbHintTextView;
    @BindView(R.id.register_newsletter_hint)
    TextView registerNewsletterHintTextView;
    /**
     * Chooses between the two resources that getLayoutResource returns.
     */
    @BindBool(R.bool.tablet_ui)
    boolean isTablet;

    // the first selection callback of the spinner is skipped
    boolean skipNextSelection = true;

    public RegisterStateView(RegisterPresenter2 presenter,
                             StringProvider stringProvider, GenderSpinnerAdapter genderAdapter) {
        super(presenter, stringProvider);
        this.genderAdapter = genderAdapter;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        registerGenderSpinner.setAdapter(genderAdapter);
        registerGenderSpinner.setOnItemSelectedListener(this);

        // Attaching last means the presenter gets a view whose widgets are already bound and whose
        // spinner already has its adapter and listener.
        presenter.attachView(this);
    }

    @Override
    public LoginScreen getScreen() {
        return LoginScreen.REGISTER;
    }

    @Override
    protected int getLayoutResource() {
        if (isTablet) {
            return R.string.register_activity_title;
        } else {
            return R.string.register_activity_ok;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.id.register_container;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @OnClick
    public void onLoginClicked() {
        if (listener != null) {
            listener.openLogin();
        }
    }

    @OnClick
    void onRegisterBirthdateHintClicked() {
        presenter.updateBirthdayView();
    }

    @OnClick
    void onRegisterSubmitClicked() {
        // If any text field is unbound, the tap is ignored and nothing reaches the presenter.
        if (registerEmailEditText == null
                || registerPasswordEditText == null
                || registerPasswordRepeatEditText == null) {
            return;
        }
        // Consent is true when the checkbox is absent, GONE, or checked. For example, GONE and
        // unchecked gives true, while VISIBLE and unchecked gives false; INVISIBLE and unchecked
        // also gives false.
        boolean agreesToNewsletter = registerNewsletterCheckBox == null
                || registerNewsletterCheckBox.getVisibility() == View.GONE
                || registerNewsletterCheckBox.isChecked();
        // The raw field texts are passed as typed, with the adapter's current gender and the
        // consent flag.
        presenter.register(registerEmailEditText.getText().toString(),
                registerPasswordEditText.getText().toString(),
                registerPasswordRepeatEditText.getText().toString(),
                genderAdapter.getSelectedGender(),
                agreesToNewsletter);
    }

    @Override
    public void showProgress() {
        if (listener != null) {
            listener.showProgress();
        }
    }

    /**
     * A finished registration ends the whole login flow through onRegistered.
     */
    @Override
    public void onRegistrationSuccess() {
        if (this.listener != null) {
            this.listener.onRegistered();
        }
    }

    @Override
    public void showError(String message) {
        if (listener != null) {
            listener.showError(message);
        }
    }

    /**
     * Opens the date picker on the given birthday, with this view receiving the chosen
     * date.
     */
    @Override
    public void openDatePicker(org.joda.time.DateTime date) {
        if (listener != null) {
            listener.showDatePicker(date, this);
        }
    }

    @Override
    public void setEmail(String email) {
        if (registerEmailEditText != null) {
            registerEmailEditText.setText(email);
            // Once an email is set, the field can no longer be edited or focused.
            registerEmailEditText.setEnabled(false);
            registerEmailEditText.setFocusable(false);
        }
    }

    @Override
    public void setNewsletterOption(String text, int textVisibility, int checkboxVisibility) {
        if (registerNewsletterHintTextView != null) {
            registerNewsletterHintTextView.setText(text);
            registerNewsletterHintTextView.setVisibility(textVisibility);
        }
        if (registerNewsletterCheckBox != null) {
            registerNewsletterCheckBox.setVisibility(checkboxVisibility);
        }
    }

    @Override
    public void showInfoText(Spanned text) {
        if (registerAgbHintTextView != null) {
            registerAgbHintTextView.setText(text);
            // LinkMovementMethod makes the links in the Spanned text respond to taps.
            registerAgbHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void setGender(Gender gender) {
        if (registerGenderSpinner != null) {
            // The spinner index comes from the adapter's position for that gender.
            registerGenderSpinner.setSelection(genderAdapter.getPosition(gender));
        }
    }

    @Override
    public void setBirthdayHint(String text, String error) {
        if (registerBirthdateHintTextView != null) {
            registerBirthdateHintTextView.setText(text);
            // Passing a null error clears any error shown on the hint.
            registerBirthdateHintTextView.setError(error);
        }
    }

    @Override
    public AccessToken getAccessToken() {
        if (listener != null) {
            return listener.getAccessToken();
        }
        return null;
    }

    @Override
    public void showEmailError(CharSequence message) {
        // The email and password errors go on their own fields. Gender and birthday errors go on
        // the mock EditTexts, since only EditText shows an error this way.
        showFieldError(registerEmailEditText, message);
    }

    @Override
    public void showPasswordError(CharSequence message) {
        showFieldError(registerPasswordEditText, message);
    }

    @Override
    public void showGenderError(CharSequence message) {
        // the gender error is shown on a separate EditText
        showFieldError(registerMockErrorGenderEditText, message);
    }

    @Override
    public void showBirthdayError(CharSequence message) {
        // Shown on the mock EditText described at its field, not on the birthday hint.
        showFieldError(registerMockErrorBirthdateEditText, message);
    }

    @Override
    public void setTitle(String title) {
        if (registerHintTextView != null) {
            registerHintTextView.setText(title);
        }
    }

    @Override
    public void setPasswordHint(String hint) {
        if (registerPasswordEditText != null) {
            registerPasswordEditText.setHint(hint);
        }
    }

    @Override
    public void setPasswordVisibility(int visibility) {
        if (registerSsoPasswordInfoView != null) {
            registerSsoPasswordInfoView.setVisibility(visibility);
        }
    }

    /**
     * When several errors are shown in a row, the last field shown keeps the focus.
     */
    private void showFieldError(EditText editText, CharSequence message) {
        if (editText != null) {
            editText.setError(message);
            editText.requestFocus();
        }
    }

    @Override
    protected boolean canGoBack() {
        return false;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Arguments go day, month, year. The month stays zero-based, as Android's date picker
        // delivers it.
        presenter.onBirthdaySelected(dayOfMonth, monthOfYear, year);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The flag is set only when the object is built, so only the first callback of this
        // instance is skipped, not one per bind.
        if (skipNextSelection) {
            skipNextSelection = false;
            return;
        }
        // Picking a gender clears any gender error and records the position in the adapter.
        registerMockErrorGenderEditText.setError(null);
        genderAdapter.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
