/*
 * Declares what the consent presenter needs from its view: building an AlertDialog from text and
 * listeners, and opening a redirect URL.
 */
package com.lanvonex.mobile.components.consent;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public interface ConsentDialogContract {

    interface ConsentDialogView {

        /**
         * The decline and redirect listeners can be null, so implementations must handle both
         * cases.
         */
        AlertDialog createDialog(String title,
                                 String message,
                                 DialogInterface.OnClickListener acceptListener,
                                 DialogInterface.OnClickListener declineListener,
                                 DialogInterface.OnClickListener redirectListener,
                                 DialogInterface.OnDismissListener dismissListener);

        void openUrl(String url);
    }
}
