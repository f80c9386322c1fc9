/*
 * Click listener that closes the dialog it was given at construction; HowToDialogFragment puts one
 * on its got-it button.
 */
package com.lanvonex.mobile.fragments;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
