/*
 * Shows Android toasts from text or from a string resource. The one-argument overloads go through
 * the static $default helpers with mask 2, which swaps the placeholder duration 0 for LENGTH_LONG
 * before the two-argument method runs; e.g. showText("Hi") reaches showText("Hi", LENGTH_LONG).
 */
package com.lanvonex.core.provider;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * can be used to show a system toast with a CharSequence or a string resource as input
 */
public final class Toaster {

    private final Context context;
    @SuppressWarnings("unused")
    private final StringProvider stringProvider;

    public Toaster(Context context, StringProvider stringProvider) {
        this.context = context;
        this.stringProvider = stringProvider;
    }

    public final void showText(CharSequence charSequence, int duration) {
        Toast.makeText(context, charSequence, duration).show();
    }

    public final void showResource(@StringRes int resource, int duration) {
        // Toast.makeText resolves the resource itself, and an unknown id throws
        // Resources.NotFoundException.
        Toast.makeText(context, resource, duration).show();
    }

    public final void showResource(@StringRes int resource) {
        showResource$default(this, resource, 0, 2, null);
    }

    public final void showText(CharSequence charSequence) {
        showText$default(this, charSequence, 0, 2, null);
    }

    public static void showText$default(Toaster toaster, CharSequence charSequence, int duration, int mask, Object o) {
        // Bit 2 of mask marks duration as unset; when it is clear, the caller's duration passes
        // through unchanged. The trailing Object argument is ignored.
        if ((mask & 2) != 0) duration = Toast.LENGTH_LONG;
        toaster.showText(charSequence, duration);
    }

    public static void showResource$default(Toaster toaster, int resource, int duration, int mask, Object o) {
        if ((mask & 2) != 0) duration = Toast.LENGTH_LONG;
        toaster.showResource(resource, duration);
    }
}
