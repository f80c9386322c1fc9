/*
 * Login state for the progress screen: it has no layout resource of its own, binds to the
 * progress_container view, reports IN_PROGRESS, always allows going back, and always reports
 * itself as not active.
 */
package com.lanvonex.core.component.login;

import com.bbv.player.R;
import com.lanvonex.core.provider.StringProvider;

public class InProgressLoginState extends BaseLoginView {

    public InProgressLoginState(StringProvider settings) {
        super(null, settings);
    }

    @Override
    protected int getLayoutResource() {
        // LoginStateManager.switchState passes this value to the listener's setTitle when this
        // state becomes current.
        return NO_ID;
    }

    @Override
    public LoginScreen getScreen() {
        return LoginScreen.IN_PROGRESS;
    }

    @Override
    protected int getRootViewId() {
        return R.id.progress_container;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
