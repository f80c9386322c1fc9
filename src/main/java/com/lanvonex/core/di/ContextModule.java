/*
 * Creates objects tied to one FragmentActivity: the activity itself, its support managers and
 * content resolver, and sign-in clients for Google, Amazon and Facebook. Each sign-in client is
 * built only when AppConfig lists that provider. The dependency factories in this package call
 * these methods and pass in what each needs, such as AppConfig or PlayServicesChecker. The Google
 * client, Amazon and Facebook methods return null when their provider is not configured, and their
 * factories pass that null on rather than rejecting it.
 */
package com.lanvonex.core.di;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.util.Logger;

/**
 * Returns context based dependencies.
 */
public class ContextModule {

    public static final String TAG = "g";
    /**
     * The activity is returned as both Activity and Context, and it is the source of the fragment
     * manager, loader manager and content resolver.
     */
    private FragmentActivity activity;

    public ContextModule(FragmentActivity activity) {
        this.activity = activity;
    }

    Activity provideActivity() {
        return this.activity;
    }

    Context provideContext() {
        return this.activity;
    }

    LayoutInflater provideLayoutInflater(Context context) {
        // getSystemService returns Object, so the result is cast.
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    GoogleSignInOptions provideGoogleSignInOptions() {
        // Default sign-in options, with the email address also requested.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    }

    GoogleApiClient provideGoogleApiClient(GoogleSignInOptions googleSignInOptions, AppConfig appConfig, PlayServicesChecker playServicesChecker) {
        // Both conditions must hold; without Play services, or without GOOGLE in the config, the
        // method returns null.
        if (appConfig.getSsoProviders().contains(SsoProvider.GOOGLE) && playServicesChecker.isPlayServicesAvailable()) {
            return new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Logger.debug(TAG, "Google Login Connection Failed");
                        }
                    }
                    )
                    .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                    .build();
        }

        return null;
    }

    AmazonAuthorizationManager provideAmazonAuthorizationManager(AppConfig appConfig) {
        if (appConfig.getSsoProviders().contains(SsoProvider.AMAZON)) {
            // Returns null both when AMAZON is not configured and when the constructor throws
            // IllegalArgumentException, so callers cannot tell the two apart.
            try {
                return new AmazonAuthorizationManager(activity, Bundle.EMPTY);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        return null;
    }

    LoaderManager provideLoaderManager() {
        return activity.getSupportLoaderManager();
    }

    CallbackManager provideFacebookCallbackManager(AppConfig appConfig) {
        if (appConfig.getSsoProviders().contains(SsoProvider.FACEBOOK)) {
            // A new CallbackManager is created on each call when FACEBOOK is configured; otherwise
            // the result is null.
            return CallbackManager.Factory.create();
        }

        return null;
    }

    GoogleSignInApi provideGoogleSignInClientApi() {
        // Returns the static Auth.GoogleSignInApi entry point, not an object built here.
        return Auth.GoogleSignInApi;
    }

    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    com.google.android.gms.ads.doubleclick.PublisherAdView provideAdsClient(Context context) {
        // A new ad view is built on each call from the given Context.
        return new com.google.android.gms.ads.doubleclick.PublisherAdView(context);
    }

    ChannelLoader provideChannelLoader(Context context, LoaderManager loaderManager,
                                       ChannelCursorMapper channelCursorMapper,
                                       SessionPrefs sessionPrefs,
                                       NetworkMonitor networkMonitor) {
        // Passes the five arguments straight to a new ChannelLoader on each call.
        return new ChannelLoader(context, loaderManager, channelCursorMapper, sessionPrefs, networkMonitor);
    }

    ContentResolver provideContentResolver() {
        return activity.getContentResolver();
    }

    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

}
