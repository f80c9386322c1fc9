/*
 * WebView subclass that keeps at most one Listener reference, replaced by setListener and dropped
 * by clearListener so the view stops holding it; the Listener interface declares no methods.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView that can hold a listener. */
public class ListenableWebView extends WebView {
    private Listener listener;

    public ListenableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public interface Listener {
    }
}
