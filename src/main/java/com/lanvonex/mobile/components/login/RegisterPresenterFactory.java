/*
 * Dagger factory for RegisterPresenter. createPresenter resolves the seven providers in
 * constructor-parameter order and builds the presenter. It then runs membersInjector over it and
 * returns the injected instance. Each get() call builds a new presenter; the factory keeps no
 * instance.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.InProgressLoginState;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.StringProvider;

public final class RegisterPresenterFactory implements dagger.internal.Factory {
    /**
     * Run after construction, so any field injection on RegisterPresenter sees a fully built
     * object.
     */
    private final dagger.MembersInjector<RegisterPresenter> membersInjector;
    /**
     * Field names do not match the types supplied. This one provides the StringProvider, and
     * loginInteractorProvider provides the InProgressLoginState.
     */
    private final javax.inject.Provider<StringProvider> sessionProvider;
    private final javax.inject.Provider<BaseLoginStateView> loginStateViewProvider;
    private final javax.inject.Provider<InProgressLoginState> loginInteractorProvider;
    private final javax.inject.Provider<BaseForgotPasswordStateView> forgotPasswordViewProvider;
    private final javax.inject.Provider<RegisterStateView> registerStateViewProvider;
    /**
     * Supplies the DialogHelper, which RegisterPresenter takes as its navigationProvider argument.
     */
    private final javax.inject.Provider<DialogHelper> accountProvider;
    /**
     * Supplies the AppConfig that becomes the presenter's appInfo.
     */
    private final javax.inject.Provider<AppConfig> navigationProvider;

    public RegisterPresenterFactory(dagger.MembersInjector<RegisterPresenter> membersInjector,
                                    javax.inject.Provider<StringProvider> sessionProvider,
                                    javax.inject.Provider<BaseLoginStateView> loginStateViewProvider,
                                    javax.inject.Provider<InProgressLoginState> loginInteractorProvider,
                                    javax.inject.Provider<BaseForgotPasswordStateView> forgotPasswordViewProvider,
                                    javax.inject.Provider<RegisterStateView> registerStateViewProvider,
                                    javax.inject.Provider<DialogHelper> accountProvider,
                                    javax.inject.Provider<AppConfig> navigationProvider) {
        // These checks only run with Java assertions enabled. Otherwise a null provider is kept
        // and fails at its first get() inside createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert loginStateViewProvider != null;
        this.loginStateViewProvider = loginStateViewProvider;
        assert loginInteractorProvider != null;
        this.loginInteractorProvider = loginInteractorProvider;
        assert forgotPasswordViewProvider != null;
        this.forgotPasswordViewProvider = forgotPasswordViewProvider;
        assert registerStateViewProvider != null;
        this.registerStateViewProvider = registerStateViewProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert navigationProvider != null;
        this.navigationProvider = navigationProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public RegisterPresenter createPresenter() {
        // The argument order must follow RegisterPresenter's constructor: string provider, login
        // view, in-progress state, forgot-password view, register view, dialog helper, config.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new RegisterPresenter(
                sessionProvider.get(),
                loginStateViewProvider.get(),
                loginInteractorProvider.get(),
                forgotPasswordViewProvider.get(),
                registerStateViewProvider.get(),
                accountProvider.get(),
                navigationProvider.get()
        ));
    }

    /**
     * Static entry point for the wiring code. It forwards all eight arguments unchanged to the
     * constructor.
     */
    public static dagger.internal.Factory<RegisterPresenter> create(dagger.MembersInjector<RegisterPresenter> membersInjector,
                                                        javax.inject.Provider<StringProvider> sessionProvider,
                                                        javax.inject.Provider<BaseLoginStateView> loginStateViewProvider,
                                                        javax.inject.Provider<InProgressLoginState> loginInteractorProvider,
                                                        javax.inject.Provider<BaseForgotPasswordStateView> forgotPasswordViewProvider,
                                                        javax.inject.Provider<RegisterStateView> registerStateViewProvider,
                                                        javax.inject.Provider<DialogHelper> accountProvider,
                                                        javax.inject.Provider<AppConfig> navigationProvider) {
        return new RegisterPresenterFactory(membersInjector, sessionProvider, loginStateViewProvider, loginInteractorProvider, forgotPasswordViewProvider, registerStateViewProvider, accountProvider, navigationProvider);
    }
}
