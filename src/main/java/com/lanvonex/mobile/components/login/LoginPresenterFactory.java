/*
 * Dagger factory with one shared instance. Each get() or createPresenter call still builds a new
 * LoginFragment.LoginFragmentFactory, which needs no dependencies.
 */
package com.lanvonex.mobile.components.login;

public final class LoginPresenterFactory implements dagger.internal.Factory {
    private static final LoginPresenterFactory INSTANCE = new LoginPresenterFactory();

    @Override
    public Object get() {
        return createPresenter();
    }

    public LoginFragment.LoginFragmentFactory createPresenter() {
        return new LoginFragment.LoginFragmentFactory();
    }

    public static dagger.internal.Factory<LoginFragment.LoginFragmentFactory> create() {
        return INSTANCE;
    }
}
