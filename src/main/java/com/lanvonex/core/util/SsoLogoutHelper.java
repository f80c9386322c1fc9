/*
 * Signs the user out of the single-sign-on providers that AppConfig lists, one method per
 * provider; a method whose provider is not listed returns at once. Google's token is cleared
 * through Play services on a new background thread. Facebook logs out through the injected
 * LoginManager when a current access token exists. Amazon clears its authorization state
 * asynchronously through a listener that ignores the outcome. Caught failures go to Logger.w and
 * do not reach the caller.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.amazon.identity.auth.device.shared.APIListener;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.GoogleAuthException;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.model.SsoProvider;

import java.io.IOException;

public class SsoLogoutHelper
{
  private static final String TAG = "x";
  private final Context context;
  private final LoginManager facebookLoginManager;
  private final AppConfig ssoConfig;
  private final AppPreferences tokenStore;
  
  SsoLogoutHelper(Context context, AppPreferences tokenStore, LoginManager facebookLoginManager, AppConfig ssoConfig)
  {
    this.context = context;
    this.tokenStore = tokenStore;
    this.facebookLoginManager = facebookLoginManager;
    this.ssoConfig = ssoConfig;
  }
  
  public void logoutGoogle()
  {
    if (!this.ssoConfig.getSsoProviders().contains(SsoProvider.GOOGLE)) {
      return;
    }
    final String token = this.tokenStore.getGoogleTk();
    // Nothing to clear when no Google token is stored.
    if (TextUtils.isEmpty(token)) {
      return;
    }
    // clearing the token does blocking I/O, so it runs off the calling thread
    new Thread()
    {
      @Override
      public void run()
      {
        try
        {
          com.google.android.gms.auth.GoogleAuthUtil.clearToken(SsoLogoutHelper.this.context, token);
        }
        catch (GoogleAuthException | IOException e)
        {
          Logger.w(SsoLogoutHelper.TAG, e.getMessage());
        }
        finally
        {
          // Runs in finally, so the stored token is removed even when clearToken throws. This
          // write happens on the background thread, after logoutGoogle has returned.
          SsoLogoutHelper.this.tokenStore.setGoogleTk(null);
        }
      }
    }.start();
  }
  
  public void logoutFacebook()
  {
    if (!this.ssoConfig.getSsoProviders().contains(SsoProvider.FACEBOOK)) {
      return;
    }
    // logOut is skipped when there is no current access token or no LoginManager was injected.
    if ((AccessToken.getCurrentAccessToken() != null) && (this.facebookLoginManager != null)) {
      this.facebookLoginManager.logOut();
    }
  }
  
  public void logoutAmazon()
  {
    if (!this.ssoConfig.getSsoProviders().contains(SsoProvider.AMAZON)) {
      return;
    }
    try
    {
      // Bundle.EMPTY passes no options, and both callbacks are empty, so success and failure are
      // both ignored.
      new AmazonAuthorizationManager(this.context, Bundle.EMPTY).clearAuthorizationState(new APIListener()
      {
        public void onSuccess(Bundle bundle) {}
        
        public void onError(AuthError error) {}
      });
      return;
    }
    catch (IllegalArgumentException e)
    {
      // The IllegalArgumentException from the Amazon calls is logged as an invalid API key and not
      // rethrown.
      Logger.w(TAG, "Amazon SSO: invalid api key");
    }
  }
}
