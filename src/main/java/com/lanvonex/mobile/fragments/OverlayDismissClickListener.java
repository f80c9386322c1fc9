/*
 * Click listener that closes the dialog it was given at construction; HowToDialogFragment puts one
 * on the dialog's background overlay.
 */
package com.lanvonex.mobile.fragments;

import android.app.Dialog;
import android.view.View;

final class OverlayDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    OverlayDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
