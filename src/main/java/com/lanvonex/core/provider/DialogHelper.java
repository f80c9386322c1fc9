/*
 * Builds and shows the app's alert dialogs from string resources. Every method pulls its own
 * AlertDialog.Builder from the injected provider instead of keeping one, so settings made for one
 * dialog are not carried on a stored builder. Texts that need arguments or plural forms go through
 * StringProvider, and config decides which upgrade dialog appears. Dialogs that must open with a
 * given button focused are created first, handed to focusButtonOnShow for a show listener, and
 * only then shown, because that listener has to be in place before show() to fire.
 */
package com.lanvonex.core.provider;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.CloseListener;

import javax.inject.Provider;

public class DialogHelper {
    private final AppConfig config;
    /**
     * Held as a provider rather than a builder because a builder accumulates message, buttons and
     * listeners; each get() is meant to start a clean dialog.
     */
    private final Provider<AlertDialog.Builder> builderProvider;
    private final StringProvider stringProvider;

    public DialogHelper(AppConfig config, Provider<AlertDialog.Builder> builderProvider, StringProvider stringProvider) {
        this.config = config;
        this.builderProvider = builderProvider;
        this.stringProvider = stringProvider;
    }

    /**
     * Gives callers a builder from the same source, so custom dialogs share its configuration.
     */
    public AlertDialog.Builder getBuilder() {
        return builderProvider.get();
    }

    public void showWifiRequiredDialog() {
        AlertDialog.Builder builder = builderProvider.get();
        // A null listener means the button only dismisses the dialog.
        builder.setMessage(R.string.wifi_required)
                .setCancelable(true)
                .setNeutralButton(R.string.cancel, null)
                .show();
    }

    public void showUpgradeDialog(final CloseListener closeListener) {
        AlertDialog.Builder builder = builderProvider.get();

        // With in-app purchase available, the upgrade button only notifies the close listener,
        // which may be null; otherwise a plain message with a link is shown.
        if (config.isInAppPurchaseAvailable()) {
            builder.setMessage(R.string.upgrade_dialog_message)
                    .setPositiveButton(R.string.upgrade_button_iap, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            if (closeListener != null) {
                                closeListener.onClose();
                            }
                        }
                    })
                    .setNeutralButton(R.string.cancel, null)
                    .show();
        } else {
            // Created rather than shown straight from the builder, so the dialog object is kept
            // for the message-view lookup after show().
            AlertDialog alertDialog = builder.setMessage(R.string.upgrade_hiq_needed_link_to_website)
                    .setNeutralButton(R.string.ok, null)
                    .create();

            alertDialog.show();

            // The message view is looked up only after show(), when the content exists, and
            // instanceof also rejects null. LinkMovementMethod makes links in the message text
            // respond to clicks.
            if (alertDialog.findViewById(android.R.id.message) instanceof TextView) {
                TextView msgTxt = ((TextView) alertDialog.findViewById(android.R.id.message));
                msgTxt.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public void showInternalNetworkDialog() {
        AlertDialog alertDialog = builderProvider.get()
                .setMessage(R.string.internal_network_required)
                .setNeutralButton(R.string.ok, null)
                .create();

        // The show listener is set before show() so that it fires for this showing.
        focusButtonOnShow(DialogInterface.BUTTON_NEUTRAL, alertDialog);

        alertDialog.show();

        if (alertDialog.findViewById(android.R.id.message) instanceof TextView) {
            TextView msgTxt = ((TextView) alertDialog.findViewById(android.R.id.message));
            msgTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * One positive button that only dismisses and starts out focused.
     */
    public void showMessageWithPositive(int messageResId, int positiveButtonTextId) {
        AlertDialog alertDialog = builderProvider.get()
                .setMessage(messageResId)
                .setPositiveButton(positiveButtonTextId, null)
                .create();

        focusButtonOnShow(DialogInterface.BUTTON_POSITIVE, alertDialog);
        alertDialog.show();
    }

    public void showResetPasswordDialog() {
        // The reset URL is passed as the format argument for the message's placeholder.
        AlertDialog alertDialog = builderProvider.get()
                .setTitle(R.string.reset_password_dialog_title)
                .setMessage(stringProvider.getFormattedString(R.string.reset_password_dialog_message, "https://tv-provider.example/tv/passwort-reset/"))
                .setPositiveButton(R.string.ok, null)
                .create();

        focusButtonOnShow(DialogInterface.BUTTON_POSITIVE, alertDialog);

        alertDialog.show();
    }

    /**
     * The positive button runs retryListener; the cancel button or back only dismisses, because
     * the dialog is cancelable.
     */
    public void showNetworkRequiredDialog(DialogInterface.OnClickListener retryListener) {
        builderProvider.get()
                .setMessage(R.string.network_required)
                .setCancelable(true)
                .setNeutralButton(R.string.cancel, null)
                .setPositiveButton(R.string.retry, retryListener)
                .show();
    }

    public void showTvodExpiredDialog() {
        builderProvider.get()
                .setMessage(R.string.tvod_expired_rental)
                .setCancelable(true)
                .setNeutralButton(R.string.ok, null)
                .show();
    }

    /**
     * Resolves the resource to text and reuses showMessage, so both paths show the same cancelable
     * dialog with one OK button.
     */
    public void showMessageResource(@StringRes int message) {
        showMessage(stringProvider.getString(message));
    }

    @SuppressWarnings("WeakerAccess")
    public void showMessage(String message) {
        builderProvider.get()
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton(R.string.ok, null)
                .show();
    }

    public void showRecallActivatedDialog() {
        builderProvider.get()
                .setTitle(R.string.recall_activated)
                .setMessage(R.string.recall_activated_info)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Both exit variants go through showExitDialog and differ only in the message; their button
     * labels come from the timeshift resources in both cases.
     */
    public void showLeaveRecallDialog(DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        showExitDialog(R.string.leave_recall_show_dialog_message, positiveListener, negativeListener);
    }

    public void showExitTimeshiftDialog(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showExitDialog(R.string.exit_from_timeshift_dialog_message, positiveListener, negativeListener);
    }

    /**
     * Cancelling the dialog is routed to negativeListener with BUTTON_NEUTRAL as the which value,
     * so callers can treat it like declining yet still tell it apart from a real negative click.
     * The negative button starts focused, so an immediate confirm key press declines.
     */
    private void showExitDialog(@StringRes int mesageResId, DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        AlertDialog alertDialog = builderProvider.get()
                .setMessage(mesageResId)
                .setPositiveButton(R.string.exit_from_timeshift_dialog_ok, positiveListener)
                .setNegativeButton(R.string.exit_from_timeshift_dialog_cancel, negativeListener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    }
                })
                .create();

        focusButtonOnShow(DialogInterface.BUTTON_NEGATIVE, alertDialog);

        alertDialog.show();
    }

    public void showNoProductsDialog() {
        builderProvider.get()
                .setMessage(R.string.shop_no_products_available)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * episodeNumber serves twice, as the quantity that picks the plural form and as the first
     * format argument; with 3 and title T, the plural form for 3 is chosen and filled with 3 and
     * T.
     */
    public void showAddRecordingsDialog(int episodeNumber, String seriesTitle, DialogInterface.OnClickListener listener) {
        builderProvider.get()
                .setTitle(R.string.add_to_recordings)
                .setMessage(
                        stringProvider.getPluralString(
                                R.plurals.series_recording_to_many_episodes_plurals,
                                episodeNumber,
                                episodeNumber,
                                seriesTitle))
                .setPositiveButton(R.string.add_all, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The count fills the warning's placeholder; the positive button runs listener and cancel only
     * dismisses.
     */
    public void showBatchRemovalDialog(int israclNumber, DialogInterface.OnClickListener listener) {
        builderProvider.get()
                .setTitle(R.string.batch_recording_removal_warning_title)
                .setMessage(
                        stringProvider.getFormattedString(
                                R.string.batch_recording_removal_warning,
                                israclNumber
                        )
                )
                .setPositiveButton(R.string.remove_from_playlist, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Not cancelable, so back cannot close it, and a button is added only for each non-null click
     * listener; with all three null it has no buttons. The shown dialog is returned so the caller
     * can dismiss it, and dismissListener fires however it closes.
     */
    public AlertDialog showConsentDialog(
            String title,
            String message,
            DialogInterface.OnClickListener agreeClickListener,
            DialogInterface.OnClickListener disagreeClickListener,
            DialogInterface.OnClickListener moreInformationClickListener,
            DialogInterface.OnDismissListener dismissListener
    ) {
        AlertDialog.Builder builder = builderProvider.get()
                .setMessage(message)
                .setTitle(title)
                .setOnDismissListener(dismissListener)
                .setCancelable(false);

        if (agreeClickListener != null) {
            builder.setPositiveButton(R.string.dialog_consent_button_agree, agreeClickListener);
        }

        if (disagreeClickListener != null) {
            builder.setNegativeButton(R.string.dialog_consent_button_disagree, disagreeClickListener);
        }

        if (moreInformationClickListener != null) {
            // Passes the resolved text instead of the resource id; either form sets the same
            // label.
            builder.setNeutralButton(stringProvider.getString(R.string.dialog_consent_button_more), moreInformationClickListener);
        }

        return builder.show();
    }

    /**
     * Focuses the given button once the dialog is shown.
     *
     * @param buttonType DialogInterface.BUTTON_NEGATIVE, {@link DialogInterface#BUTTON_NEUTRAL} or {@link DialogInterface#BUTTON_POSITIVE}.
     * @param alertDialog the dialog whose button gets the focus
     * @return the given dialog
     */
    private static AlertDialog focusButtonOnShow(final int buttonType, AlertDialog alertDialog) {
        // setOnShowListener replaces any show listener set earlier on the dialog, so calling this
        // twice keeps only the last button choice.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (!(dialog instanceof AlertDialog)) {
                    return;
                }
                // getButton returns null for a button that was never added, and then nothing is
                // focused. Making the button focusable in touch mode lets requestFocus succeed
                // even while the device is in touch mode.
                final Button button = ((AlertDialog) dialog).getButton(buttonType);
                if (button != null) {
                    button.setFocusable(true);
                    button.setFocusableInTouchMode(true);
                    button.requestFocus();
                }
            }
        });
        return alertDialog;
    }
}
