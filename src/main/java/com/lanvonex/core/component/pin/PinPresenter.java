/*
 * Drives a four-field pin entry screen from PinState values. applyState stores a state and renders
 * it: a configuration error, a wrong-pin prompt with tries-left hints, a blocked countdown that
 * BlockTimer ticks every second, or a timed block that DelayedRunner ends by reopening the
 * request. The stored state is rendered again on attachView and reattach, so a view attached later
 * catches up. A valid submission goes to PinListener as one concatenated string together with
 * keepPinOnSubmit. triesLeft holds -1 when no count is known and 0 while blocked, and onKey reads
 * it.
 */
package com.lanvonex.core.component.pin;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bbv.player.R;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.AmazonQuirksDetector;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.CountdownHelper;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;

import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.Period;

public class PinPresenter extends LifecyclePresenter<PinPresenter.PinView> implements DelayedRunner.Callback, CountdownHelper.CountdownListener {

    private static final String TAG = "j";

    /**
     * Minutes and seconds are each zero-padded to two digits around a colon, so a Period of 65000
     * ms prints as 01:05.
     */
    private static final PeriodFormatterBuilder TIME_FORMAT = new PeriodFormatterBuilder()
            .minimumPrintedDigits(2).printZeroAlways().appendMinutes()
            .appendSeparator(":")
            .minimumPrintedDigits(2).printZeroAlways().appendSeconds();

    private final DelayedRunner scheduler;
    private final BlockTimer blockTimer;
    private final StringProvider stringProvider;

    /**
     * Passed unchanged to both PinListener callbacks.
     */
    private boolean keepPinOnSubmit;
    private PinListener listener;
    /**
     * Set to -1 at start, on reset and when a countdown finishes, to 0 by showBlockedState, and
     * otherwise copied from WrongPinState.
     */
    private int triesLeft = -1;

    /**
     * The last state applied, or the state set by showConfigurationError or reset; it is rendered
     * again when a view attaches.
     */
    private PinState state = IdleState.instance;
    private final AmazonQuirksDetector amazonQuirksDetector;

    public PinPresenter(DelayedRunner scheduler,
                        BlockTimer blockTimer,
                        StringProvider stringProvider, AmazonQuirksDetector amazonQuirksDetector) {
        this.scheduler = scheduler;
        this.blockTimer = blockTimer;
        this.stringProvider = stringProvider;
        this.amazonQuirksDetector = amazonQuirksDetector;
    }

    public void setListener(PinListener listener, boolean keepPinOnSubmit) {
        this.listener = listener;
        this.keepPinOnSubmit = keepPinOnSubmit;
    }

    public boolean isPinViewShown() {
        PinView view = getView();
        return view != null && view.isShown();
    }

    @Override
    public void attachView(PinView pinView) {
        super.attachView(pinView);
        // The stored state is rendered before the input mode is set, so a view attached during a
        // block shows the block straight away.
        applyState(state);
        // Mode 2 is passed when amazonQuirksDetector reports quirks as available, and mode 1
        // otherwise.
        pinView.setPinInputMode(amazonQuirksDetector.isAmazonQuirksAvailable() ? 2 : 1);
    }

    // region View actions

    public void submitPin(String digit1, String digit2, String digit3, String digit4) {
        PinView pinView = getView();
        if (pinView == null) {
            return;
        }
        // On a blank field, validatePin moves focus to it and the submission stops here.
        if (!validatePin(digit1, digit2, digit3, digit4, pinView)) {
            return;
        }
        pinView.hidePinView();
        // The view is hidden before the listener is told, and the fields are joined in order, so
        // "1","2","3","4" is sent as "1234".
        notifyListener(digit1, digit2, digit3, digit4);
    }

    private void notifyListener(String digit1, String digit2, String digit3, String digit4) {
        if (listener != null) {
            listener.onPinSubmitted(digit1 + digit2 + digit3 + digit4, keepPinOnSubmit);
        }
    }

    /**
     * Checks the fields in order and focuses the first blank one by its index, 0 to 3; for example
     * "7", "", "", "2" focuses field 1.
     */
    private boolean validatePin(String digit1, String digit2, String digit3, String digit4, PinView pinView) {
        if (stringProvider.isBlank(digit1)) {
            pinView.focusField(0);
            return false;
        } else if (stringProvider.isBlank(digit2)) {
            pinView.focusField(1);
            return false;
        } else if (stringProvider.isBlank(digit3)) {
            pinView.focusField(2);
            return false;
        } else if (stringProvider.isBlank(digit4)) {
            pinView.focusField(3);
            return false;
        }
        return true;
    }

    /**
     * Switches the view back to entry mode: clears the input, swaps the blocked views for the
     * input fields, shows a non-error hint and focuses the first field with the keyboard open.
     */
    private void showPinRequest() {
        PinView view = getView();
        if (view == null) {
            return;
        }
        view.clearPinInput();
        view.setPinBlockedViewsVisible(false);
        view.setPinInputFieldsVisible(true);
        view.setPinHeadingText(stringProvider.getString(R.string.youth_pin_request));
        view.showHint(stringProvider.getString(R.string.youth_pin_request_hint), false);
        view.focusFirstField();
        view.refreshKeyboard();
        view.showKeyboard();
    }

    // endregion

    // region State

    private void showConfigurationError() {
        // The state is stored before the view check, so a view attached later still gets the
        // error.
        state = ConfigErrorState.instance;
        resetTimer();

        PinView pinView = getView();
        if (pinView == null) {
            return;
        }
        pinView.showError(stringProvider.getString(R.string.youth_pin_configuration_error));
    }

    private void resetTimer() {
        cancelTimers();
        PinView view = getView();
        if (view != null) {
            view.resetView();
        }
    }

    /**
     * triesLeft is set to 0 even without a view, but the countdown only starts once a view exists,
     * for example when attachView applies this state again.
     */
    private void showBlockedState(PinBlockedState pinBlockedState) {
        resetTimer();
        triesLeft = 0;
        PinView pinView = getView();
        if (pinView == null) {
            return;
        }
        long blockedUntil = pinBlockedState.getBlockedUntil();
        // Remaining time is measured from now, so a block ending 90000 ms from now shows 01:30 and
        // counts down from there.
        long remainingTime = blockedUntil - currentInstant().getMillis();
        pinView.hideHint();
        pinView.setPinInputFieldsVisible(false);
        pinView.setPinBlockedViewsVisible(true);
        pinView.setPinHeadingText(stringProvider.getString(R.string.youth_pin_blocked));

        pinView.showHint(stringProvider.getFormattedString(R.string.youth_pin_blocked_hint, formatDuration(remainingTime)), false);
        pinView.showBlockedViews();
        pinView.refreshKeyboard();
        // The duration is set before the timer starts because onTick divides by it.
        blockTimer.setDuration(pinBlockedState.getDuration());
        blockTimer.start(remainingTime, 1000, this);
    }

    /**
     * Every wrong-pin state shows the request again, but the tries-left hint only appears at 3 or
     * fewer tries; for example 5 tries gives a plain prompt and 2 gives an error hint.
     */
    private void showWrongPin(WrongPinState wrongPinState) {
        resetTimer();
        triesLeft = wrongPinState.getTriesLeft();

        showPinRequest();

        if (triesLeft > 3) {
            return;
        }

        PinView pinView = getView();
        if (pinView == null) {
            return;
        }
        pinView.showHint(stringProvider.getFormattedString(R.string.youth_pin_tries_left, triesLeft), true);

        if (triesLeft == 1) {
            int attempts = wrongPinState.getAttempts();
            // At one try left the message is pluralised by attempts, and an attempts value of 0 is
            // shown as 10.
            if (attempts == 0) {
                attempts = 10;
            }
            pinView.showMessage(stringProvider.getPluralString(R.plurals.youth_pin_wrong_pin, attempts, attempts));
        }
    }

    /**
     * Negative blockedUntil only cancels what was pending. An end time already past falls straight
     * into a wrong-pin prompt with 3 tries. Otherwise onDelayElapsed is scheduled; for example an
     * end 90000 ms ahead logs "90s".
     */
    private void showTimedBlock(BlockedUntilState blockedUntilState) {
        scheduler.cancel();
        long blockedUntil = blockedUntilState.getBlockedUntil();
        if (blockedUntil < 0) {
            return;
        }
        long remaining = blockedUntil - currentInstant().getMillis();
        if (remaining <= 0) {
            // state is the BlockedUntilState that applyState just stored, so its watch intent
            // carries over, and state itself is not replaced.
            showWrongPin(new WrongPinState(0, 3, state.getWatchIntent()));
        } else {
            scheduler.schedule(remaining, this);
            Logger.debug(TAG, "Pin scheduled in " + (remaining / 1000) + "s.");
        }
    }

    // endregion

    // region View logic

    private void cancelTimers() {
        scheduler.cancel();
        blockTimer.cancel();
    }

    public void showPinInput() {
        PinView view = getView();
        if (view == null) {
            return;
        }
        view.clearFields();
        view.showKeyboard();
    }

    public void resumePinEntry() {
        cancelTimers();
        PinView view = getView();
        if (view == null) {
            return;
        }
        view.showBlockedViews();
        view.hidePinView();
    }

    /**
     * viewNumber is the field index. D-pad center opens the keyboard unless blocked, even without
     * focus. Otherwise only a focused field reacts, and Delete on an empty field moves back one
     * field, for example from field 2 to field 1.
     */
    public boolean onKey(View view, int viewNumber, int keyCode, KeyEvent event) {
        PinView pinView = getView();
        if (pinView == null) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && triesLeft != 0) {
            pinView.showKeyboard();
            return true;
        }
        // The view passed in must be an EditText for this cast.
        EditText editText = (EditText) view;
        if (editText == null || !editText.hasFocus()) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A non-empty field returns false, so the EditText deletes its own character.
            if (editText.getText().toString().length() > 0) {
                return false;
            }

            switch (viewNumber) {
                case 1:
                    pinView.focusField(0);
                    return true;
                case 2:
                    pinView.focusField(1);
                    return true;
                case 3:
                    pinView.focusField(2);
                    return true;
            }
        }
        return false;
    }

    private String formatDuration(long remainingTime) {
        return new Period(remainingTime).toString(TIME_FORMAT.toFormatter());
    }

    // endregion

    // region implicit triggers

    @Override
    public void onDelayElapsed() {
        PinView view = getView();
        if (view == null) {
            return;
        }
        showPinRequest();
        if (listener != null) {
            listener.onFlowReset(keepPinOnSubmit);
        }
    }

    @Override
    public void onTick(long remainingTime) {
        PinView pinView = getView();
        if (pinView == null) {
            return;
        }
        pinView.showHint(stringProvider.getFormattedString(R.string.youth_pin_blocked_hint, formatDuration(remainingTime)), false);
        pinView.setBlockedProgress((int) remainingTime * 1000 / (int) blockTimer.getDuration());
    }

    @Override
    public void onFinish() {
        PinView pinView = getView();
        if (pinView == null) {
            return;
        }
        triesLeft = -1;
        showPinRequest();
    }

    public void onPinShownChanged(boolean pinShown) {
        PinView view = getView();
        if (view != null && !pinShown) {
            view.showBlockedViews();
        }
    }

    // endregion

    public void reset() {
        // Stops both timers and returns to Idle without touching the view, so nothing is redrawn
        // until the next applyState.
        blockTimer.cancel();
        scheduler.cancel();
        triesLeft = -1;
        state = IdleState.instance;
    }

    public void reattach() {
        applyState(state);
    }

    /**
     * The wall clock that every remaining-time calculation subtracts from; it is package-private,
     * so other code in the package can replace it.
     */
    org.joda.time.DateTime currentInstant() {
        return new org.joda.time.DateTime();
    }

    /**
     * The state is stored before it is dispatched, and the renderers read it back.
     * ConfigErrorState is matched by identity, and IdleState or any other type is stored without
     * changing the view.
     */
    public void applyState(PinState state) {
        this.state = state;
        if (state == ConfigErrorState.instance) {
            showConfigurationError();
        } else if (state instanceof WrongPinState) {
            showWrongPin((WrongPinState) state);
        } else if (state instanceof PinBlockedState) {
            showBlockedState((PinBlockedState) state);
        } else if (state instanceof BlockedUntilState) {
            showTimedBlock((BlockedUntilState) state);
        }
    }

    /**
     * The view contract the presenter drives; field indices run from 0 to 3.
     */
    public interface PinView {

        void setPinBlockedViewsVisible(boolean visible);

        void setPinInputFieldsVisible(boolean visible);

        void setPinHeadingText(String text);

        void showHint(String text, boolean isError);

        void hideHint();

        void showError(String errorInfo);

        void showMessage(String errorInfo);

        void resetView();

        void showBlockedViews();

        /**
         * Receives the 0 to 1000 value that onTick computes.
         */
        void setBlockedProgress(int progress);

        void focusFirstField();

        void showKeyboard();

        void refreshKeyboard();

        void clearPinInput();

        void hidePinView();

        void clearFields();

        void focusField(int index);

        boolean isShown();

        /**
         * Receives 1 or 2 from attachView.
         */
        void setPinInputMode(int mode);
    }
}
