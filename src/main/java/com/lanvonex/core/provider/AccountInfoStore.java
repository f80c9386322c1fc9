/*
 * Injectable helper with no state that converts an HTML string into a Spanned through
 * Html.fromHtml, so every instance gives the same result for the same input.
 */
package com.lanvonex.core.provider;

import android.text.Html;
import android.text.Spanned;

import javax.inject.Inject;

/**
 * Turns the account texts that the server and the string resources give as HTML (legal hints with
 * links) into text the views can show.
 */
public class AccountInfoStore {

    @Inject
    public AccountInfoStore() {
    }

    public Spanned toSpanned(String html) {
        return Html.fromHtml(html);
    }
}
