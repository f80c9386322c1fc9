/*
 * Binds the required WebView into OnboardingWebviewFragment.webView, throwing if the layout lacks
 * it. unbind clears that field and throws when called a second time.
 */
package com.lanvonex.mobile.components.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class OnboardingWebviewFragment_ViewBinding implements Unbinder {
    private OnboardingWebviewFragment target;

    public OnboardingWebviewFragment_ViewBinding(OnboardingWebviewFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.shop_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        final OnboardingWebviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
