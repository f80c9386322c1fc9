/*
 * Shows a four-field PIN entry and acts as the view a PinPresenter drives. It reports key presses,
 * the IME Done action and visibility changes to the presenter. The presenter in turn sets field
 * visibility, heading, hints, blocked progress, errors and focus. The presenter arrives after
 * construction through setYouthPinPresenter, and every call to it is skipped while it is null.
 * Snackbar messages go through a separately set AccountProvider, whose action asks the presenter
 * to show the input again.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.bbv.player.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanvonex.core.component.pin.PinPresenter;
import com.lanvonex.core.provider.AccountProvider;

public class YouthPinProtectionView extends FrameLayout implements PinPresenter.PinView {
    /**
     * Null until setYouthPinPresenter is called; each use is null-checked.
     */
    private PinPresenter presenter;

    @BindView(R.id.youth_pin_input_fields)
    View inputFields;
    @BindView(R.id.youth_pin_input_field_1)
    EditText pinField1;
    @BindView(R.id.youth_pin_input_field_2)
    EditText pinField2;
    @BindView(R.id.youth_pin_input_field_3)
    EditText pinField3;
    @BindView(R.id.youth_pin_input_field_4)
    EditText pinField4;
    @BindView(R.id.youth_pin_input_blocked_views)
    View pinBlockedViews;
    @BindView(R.id.youth_pin_heading_text_view)
    TextView headingTextView;
    @BindView(R.id.youth_pin_content_text_view)
    TextView contentTextView;
    @BindView(R.id.youth_pin_input_blocked_progress)
    DonutProgress blockedProgress;
    /**
     * Used only to show and dismiss snackbars. While it is null, showMessage drops its text and
     * clearFields skips the dismissal.
     */
    private AccountProvider snackBarProvider;


    public YouthPinProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setYouthPinPresenter(PinPresenter youthPinPresenter) {
        presenter = youthPinPresenter;
        // A null presenter is stored but not attached. Either way, the soft keyboard is then
        // hidden through showBlockedViews.
        if (presenter != null) {
            youthPinPresenter.attachView(this);
        }
        showBlockedViews();
    }

    public void setSnackBarProvider(AccountProvider snackBarProvider) {
        this.snackBarProvider = snackBarProvider;
    }

    private void init(Context context) {
        View root = inflate(context, R.layout.view_youth_pin_input, this);
        ButterKnife.bind(this, root);
        // The first field gets no key listener, so only fields two to four report keys to the
        // presenter.
        pinField2.setOnKeyListener(keyListener);
        pinField3.setOnKeyListener(keyListener);
        pinField4.setOnKeyListener(keyListener);
        // One masking instance is shared by all four fields.
        MaskingTransformationMethod passwordMask = new MaskingTransformationMethod();
        pinField1.setTransformationMethod(passwordMask);
        pinField2.setTransformationMethod(passwordMask);
        pinField3.setTransformationMethod(passwordMask);
        pinField4.setTransformationMethod(passwordMask);

    }

    @Override
    public void setVisibility(int visibility) {
        // The presenter is told whether the PIN is shown on every visibility change, including
        // those from refreshKeyboard and hidePinView.
        super.setVisibility(visibility);
        // Before a presenter is set, visibility changes are not reported at all.
        if (presenter != null) {
            presenter.onPinShownChanged(visibility == View.VISIBLE);
        }
    }


    @OnTouch
    public boolean onInputFieldTouch(final View v, final MotionEvent event) {
        // On ACTION_DOWN the keyboard opens on the first field and the touch is consumed. Other
        // actions return false and pass on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showKeyboard();
                v.performClick();
                return true;
            default:
                return false;
        }
    }


    @Override
    public void focusFirstField() {
        // Clearing sets empty text, which the text-change handlers ignore, so focus ends on the
        // first field.
        pinField4.setText("");
        pinField3.setText("");
        pinField2.setText("");
        pinField1.setText("");
        pinField1.requestFocus();
    }

    @OnTextChanged
    public void onPinField1Changed(CharSequence text) {
        // Typing one character, say 7, gives length 1 and moves focus to the second field.
        if (text.length() > 0) {
            pinField2.requestFocus();
        }
    }

    @OnTextChanged
    public void onPinField2Changed(CharSequence text) {
        if (text.length() > 0) {
            pinField3.requestFocus();
        }
    }

    @OnTextChanged
    public void onPinField3Changed(CharSequence text) {
        if (text.length() > 0) {
            pinField4.requestFocus();
        }
    }

    @OnEditorAction
    public boolean onPinDone(final TextView v, int actionId, KeyEvent event) {
        // Submits the four texts as they stand, only on Done and only when a presenter is set.
        // False is returned in every case, leaving the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_DONE && presenter != null) {
            presenter.submitPin(pinField1.getText().toString(), pinField2.getText().toString(), pinField3.getText().toString(), pinField4.getText().toString());
        }
        return false;
    }

    public OnKeyListener keyListener = new OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Maps the field id to a zero-based position, so field 3 gives 2; any other id keeps
            // 0.
            int position = 0;
            switch (v.getId()) {
                case R.id.youth_pin_input_field_2:
                    position = 1;
                    break;
                case R.id.youth_pin_input_field_3:
                    position = 2;
                    break;
                case R.id.youth_pin_input_field_4:
                    position = 3;
                    break;
            }
            // Without a presenter the key is not consumed and is handled normally.
            return presenter != null && presenter.onKey(v, position, keyCode, event);
        }
    };

    @Override
    public void showKeyboard() {
        //noinspection ConstantConditions
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Dropping focus and requesting it again makes the first field focused even when it
        // already was, before the keyboard is asked to show for it.
        pinField1.clearFocus();
        pinField1.requestFocus();
        imm.showSoftInput(pinField1, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showBlockedViews() {
        //noinspection ConstantConditions
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the soft keyboard, using the first field's window token; the blocked views
        // themselves are toggled by setPinBlockedViewsVisible.
        imm.hideSoftInputFromWindow(pinField1.getWindowToken(), 0);
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * View interface implementations
     * ---------------------------------------------------------------------------------------------
     */

    @Override
    public boolean isShown() {
        // Checks only this view's own visibility, unlike View.isShown, which also checks
        // ancestors.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setPinInputMode(int mode) {
        // No-op
    }

    @Override
    public void clearPinInput() {
        // No-op
    }

    @Override
    public void setPinInputFieldsVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden group takes no layout space; the same
        // holds for the blocked views below.
        inputFields.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPinBlockedViewsVisible(boolean visible) {
        pinBlockedViews.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPinHeadingText(String text) {
        headingTextView.setText(text);
    }

    @Override
    public void hideHint() {
        // No-op
    }

    @Override
    public void showHint(String hint, boolean error) {
        contentTextView.setText(hint);
        // The error flag is carried as the text view's activated state.
        contentTextView.setActivated(error);
    }

    @Override
    public void resetView() {
        // No-op
    }

    @Override
    public void setBlockedProgress(int progress) {
        blockedProgress.setProgress(progress);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void focusField(int position) {
        // Positions 0 to 3 use the same numbering as keyListener; any other value does nothing.
        switch (position) {
            case 0:
                clearEditText(pinField1);
                break;
            case 1:
                clearEditText(pinField2);
                break;
            case 2:
                clearEditText(pinField3);
                break;
            case 3:
                clearEditText(pinField4);
                break;
        }
    }

    private void clearEditText(EditText field) {
        field.setText("");
        field.requestFocus();
    }

    @Override
    public void clearFields() {
        // Dismisses any open snackbar before resetting all four fields.
        if (snackBarProvider != null) {
            snackBarProvider.dismissSnackBar();
        }
        focusFirstField();
    }

    @Override
    public void showMessage(String msg) {
        if (snackBarProvider == null) {
            return;
        }
        // The snackbar's click action asks the presenter to show the PIN input again, if one is
        // set.
        snackBarProvider.showSnackBar(msg, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.showPinInput();
                }
            }
        });
    }

    @Override
    public void refreshKeyboard() {
        // Only makes this view visible; the keyboard is not opened here.
        setVisibility(VISIBLE);
    }

    @Override
    public void hidePinView() {
        setVisibility(GONE);
    }
}
