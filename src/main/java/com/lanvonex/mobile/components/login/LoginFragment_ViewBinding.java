/*
 * Binds LoginFragment's toolbar, overlay view and tablet flag from the inflated view and its
 * resources, and unbind clears the two view fields. Both view lookups are optional, so those
 * fields may end up null. A second unbind call throws IllegalStateException.
 */
package com.lanvonex.mobile.components.login;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {

        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'",
                Toolbar.class);

        target.overlayView = source.findViewById(R.id.fullscreen_transparent_overlay);

        Resources resources = source.getContext().getResources();
        // Read from resources, so its value follows the device's resource qualifiers; unbind
        // leaves this primitive untouched.
        target.isTablet = resources.getBoolean(R.bool.tablet_ui);
    }

    @Override
    public void unbind() {
        final LoginFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.overlayView = null;
    }
}
