/*
 * Callbacks a login screen receives: an error message, or login success.
 */
package com.lanvonex.mobile.components.login;

public interface LoginView {

    void showError(String message);

    void onLoginSucceeded();
}
