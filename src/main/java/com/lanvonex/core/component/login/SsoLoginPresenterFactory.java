/*
 * Builds an SsoLoginPresenter for Dagger. It holds the members injector and one provider for each
 * of the presenter's fourteen constructor dependencies. Each call to get or createPresenter reads
 * every provider, constructs a new presenter from the values, and then runs the members injector
 * over it. No presenter is cached, so callers get a new instance each time; whether dependencies
 * are shared between presenters depends only on what the providers return.
 */
package com.lanvonex.core.component.login;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.facebook.CallbackManager;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AccountInfoStore;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PlayServicesChecker;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.SsoLogoutHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SsoLoginPresenterFactory implements Factory<SsoLoginPresenter> {

    /**
     * Applied after the constructor has run, so injected members see a fully constructed
     * presenter.
     */
    private final MembersInjector<SsoLoginPresenter> membersInjector;

    /**
     * A null from this provider is tolerated: the presenter then returns early from Google login
     * and skips stopping auto-management in onDestroy2.
     */
    private final Provider<com.google.android.gms.common.api.GoogleApiClient> googleClientProvider;

    /**
     * A null manager is tolerated: bindView then hides the Amazon button and loginWithAmazon
     * returns early.
     */
    private final Provider<AmazonAuthorizationManager> amazonAuthProvider;

    private final Provider<SsoLogoutHelper> ssoLogoutHelperProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<StringProvider> stringProviderProvider;

    private final Provider<SessionPrefs> sessionPrefsProvider;

    private final Provider<SessionService> sessionServiceProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    /**
     * The presenter passes this to Facebook callback registration and forwards non-Google activity
     * results to it only when it is non-null.
     */
    private final Provider<CallbackManager> callbackManagerProvider;

    /**
     * A null manager is tolerated: bindView then hides the Facebook button and skips callback
     * registration.
     */
    private final Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider;

    /**
     * Used without a null check to build the sign-in intent and to read the sign-in result.
     */
    private final Provider<com.google.android.gms.auth.api.signin.GoogleSignInApi> googleSignInClientProvider;

    /**
     * Read on every bindView to decide provider, email, credentials, register and info visibility,
     * and again on login success.
     */
    private final Provider<AppConfig> appConfigProvider;

    /**
     * Consulted on every bindView to decide whether the Google button is shown.
     */
    private final Provider<PlayServicesChecker> playServicesCheckerProvider;

    private final Provider<AccountInfoStore> accountInfoStoreProvider;

    public SsoLoginPresenterFactory(MembersInjector<SsoLoginPresenter> membersInjector,
                                    Provider<com.google.android.gms.common.api.GoogleApiClient> googleClientProvider,
                                    Provider<AmazonAuthorizationManager> amazonAuthProvider,
                                    Provider<SsoLogoutHelper> ssoLogoutHelperProvider,
                                    Provider<AppPreferences> appPreferencesProvider,
                                    Provider<StringProvider> stringProviderProvider,
                                    Provider<SessionPrefs> sessionPrefsProvider,
                                    Provider<SessionService> sessionServiceProvider,
                                    Provider<NetworkMonitor> networkMonitorProvider,
                                    Provider<CallbackManager> callbackManagerProvider,
                                    Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider,
                                    Provider<com.google.android.gms.auth.api.signin.GoogleSignInApi> googleSignInClientProvider,
                                    Provider<AppConfig> appConfigProvider,
                                    Provider<PlayServicesChecker> playServicesCheckerProvider,
                                    Provider<AccountInfoStore> accountInfoStoreProvider) {
        // These assert statements only run with assertions enabled; otherwise a null provider is
        // stored and fails when get is first called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert googleClientProvider != null;
        this.googleClientProvider = googleClientProvider;
        assert amazonAuthProvider != null;
        this.amazonAuthProvider = amazonAuthProvider;
        assert ssoLogoutHelperProvider != null;
        this.ssoLogoutHelperProvider = ssoLogoutHelperProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert stringProviderProvider != null;
        this.stringProviderProvider = stringProviderProvider;
        assert sessionPrefsProvider != null;
        this.sessionPrefsProvider = sessionPrefsProvider;
        assert sessionServiceProvider != null;
        this.sessionServiceProvider = sessionServiceProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert callbackManagerProvider != null;
        this.callbackManagerProvider = callbackManagerProvider;
        assert facebookLoginManagerProvider != null;
        this.facebookLoginManagerProvider = facebookLoginManagerProvider;
        assert googleSignInClientProvider != null;
        this.googleSignInClientProvider = googleSignInClientProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert playServicesCheckerProvider != null;
        this.playServicesCheckerProvider = playServicesCheckerProvider;
        assert accountInfoStoreProvider != null;
        this.accountInfoStoreProvider = accountInfoStoreProvider;
    }

    @Override
    public SsoLoginPresenter get() {
        // Delegates so that Factory.get and a direct createPresenter call build the presenter in
        // exactly the same way.
        return createPresenter();
    }

    public SsoLoginPresenter createPresenter() {
        // Arguments follow the order of SsoLoginPresenter's constructor, and every provider is
        // read fresh on each call.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SsoLoginPresenter(
                        googleClientProvider.get(),
                        amazonAuthProvider.get(),
                        ssoLogoutHelperProvider.get(),
                        appPreferencesProvider.get(),
                        stringProviderProvider.get(),
                        sessionPrefsProvider.get(),
                        sessionServiceProvider.get(),
                        networkMonitorProvider.get(),
                        callbackManagerProvider.get(),
                        facebookLoginManagerProvider.get(),
                        googleSignInClientProvider.get(),
                        appConfigProvider.get(),
                        playServicesCheckerProvider.get(),
                        accountInfoStoreProvider.get()));
    }

    /**
     * Static entry point with the same effect as the constructor, returning the instance typed as
     * the Factory interface.
     */
    public static Factory<SsoLoginPresenter> create(MembersInjector<SsoLoginPresenter>
                                                            membersInjector,
                                                    Provider<com.google.android.gms.common.api.GoogleApiClient> googleClientProvider,
                                                    Provider<AmazonAuthorizationManager> amazonAuthProvider,
                                                    Provider<SsoLogoutHelper> ssoLogoutHelperProvider,
                                                    Provider<AppPreferences> appPreferencesProvider,
                                                    Provider<StringProvider> stringProviderProvider,
                                                    Provider<SessionPrefs> sessionPrefsProvider,
                                                    Provider<SessionService> sessionServiceProvider,
                                                    Provider<NetworkMonitor> networkMonitorProvider,
                                                    Provider<CallbackManager> callbackManagerProvider,
                                                    Provider<com.facebook.login.LoginManager> facebookLoginManagerProvider,
                                                    Provider<com.google.android.gms.auth.api.signin.GoogleSignInApi> googleSignInClientProvider,
                                                    Provider<AppConfig> appConfigProvider,
                                                    Provider<PlayServicesChecker> playServicesCheckerProvider,
                                                    Provider<AccountInfoStore> accountInfoStoreProvider) {
        return new SsoLoginPresenterFactory(
                membersInjector,
                googleClientProvider,
                amazonAuthProvider,
                ssoLogoutHelperProvider,
                appPreferencesProvider,
                stringProviderProvider,
                sessionPrefsProvider,
                sessionServiceProvider,
                networkMonitorProvider,
                callbackManagerProvider,
                facebookLoginManagerProvider,
                googleSignInClientProvider,
                appConfigProvider,
                playServicesCheckerProvider,
                accountInfoStoreProvider);
    }
}
