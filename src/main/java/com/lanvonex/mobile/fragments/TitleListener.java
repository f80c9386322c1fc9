/*
 * Callback that passes a changed title string to a listener.
 */
package com.lanvonex.mobile.fragments;

public interface TitleListener {
    void onTitleChanged(String title);
}
