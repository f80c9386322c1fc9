/*
 * Finds the required background image, signup and login views, stores the first two on the
 * fragment, and routes their clicks to onSignupClick and onLoginClick through debouncing
 * listeners. It keeps its own references to both clicked views so unbind can remove their
 * listeners, since the login view is not stored on the fragment. unbind clears everything and
 * throws on a second call.
 */
package com.lanvonex.mobile.components.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OnboardingFragment_ViewBinding implements Unbinder {
    private OnboardingFragment target;
    /**
     * Held here so unbind can detach the click listeners; only signupView is also stored on the
     * fragment.
     */
    private View signupView;
    private View loginView;

    public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
        this.target = target;

        // Required lookups throw if the layout lacks the id, so after binding these fields are
        // non-null until unbind.
        target.backgroundSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.onboarding_background_simpledraweeview,
                "field 'backgroundSimpleDraweeView'", SimpleDraweeView.class);

        View view = Utils.findRequiredView(source, R.id.onboarding_signup_textview, "method 'onSignupClick'");
        target.signupButton = view;
        signupView = view;

        // The debouncing listener drops a click that arrives before the previous one has been
        // released on the main thread, so a double tap opens the login screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignupClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.onboarding_login_textview, "method 'onLoginClick'");

        loginView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
        final OnboardingFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundSimpleDraweeView = null;
        target.signupButton = null;

        // Removing the listeners drops the anonymous listeners' hold on the fragment.
        signupView.setOnClickListener(null);
        signupView = null;

        loginView.setOnClickListener(null);
        loginView = null;
    }
}
