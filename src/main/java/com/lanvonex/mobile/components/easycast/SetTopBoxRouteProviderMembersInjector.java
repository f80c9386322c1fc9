/*
 * Dagger members injector that fills the five package-private dependency fields of
 * SetTopBoxRouteProvider from their providers. Each injectMembers call reads every provider at
 * that moment and assigns the results directly, with no checks on the values. In the provider's
 * own constructor, registerWithApp asks the application component to inject and then uses the
 * injected client to connect, so these fields must be set before that call returns.
 */
package com.lanvonex.mobile.components.easycast;

import dagger.MembersInjector;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;

import javax.inject.Provider;

public final class SetTopBoxRouteProviderMembersInjector implements MembersInjector<SetTopBoxRouteProvider> {
    private final Provider<DelayedRunner> timerProvider;
    private final Provider<StringProvider> userProvider;
    private final Provider<SetTopBoxClient> setTopBoxClientProvider;
    private final Provider<CastSessionState> castManagerProvider;
    private final Provider<CastManager> castConnectionProvider;

    public SetTopBoxRouteProviderMembersInjector(Provider<DelayedRunner> timerProvider, Provider<StringProvider> userProvider, Provider<SetTopBoxClient> setTopBoxClientProvider, Provider<CastSessionState> castManagerProvider, Provider<CastManager> castConnectionProvider) {
        // These checks run only with assertions enabled; otherwise null providers are stored and
        // fail at injection time.
        assert timerProvider != null;
        this.timerProvider = timerProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert setTopBoxClientProvider != null;
        this.setTopBoxClientProvider = setTopBoxClientProvider;
        assert castManagerProvider != null;
        this.castManagerProvider = castManagerProvider;
        assert castConnectionProvider != null;
        this.castConnectionProvider = castConnectionProvider;
    }

    public static MembersInjector<SetTopBoxRouteProvider> create(Provider<DelayedRunner> timerProvider, Provider<StringProvider> userProvider, Provider<SetTopBoxClient> setTopBoxClientProvider, Provider<CastSessionState> castManagerProvider, Provider<CastManager> castConnectionProvider) {
        return new SetTopBoxRouteProviderMembersInjector(timerProvider, userProvider, setTopBoxClientProvider, castManagerProvider, castConnectionProvider);
    }

    @Override
    public void injectMembers(SetTopBoxRouteProvider instance) {
        // A null target fails at once with a message, instead of at the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.timer = timerProvider.get();
        instance.userProvider = userProvider.get();
        // The client assigned here is the one registerWithApp connects immediately after
        // injection.
        instance.controller = setTopBoxClientProvider.get();
        instance.castManager = castManagerProvider.get();
        instance.castConnection = castConnectionProvider.get();
    }
}
