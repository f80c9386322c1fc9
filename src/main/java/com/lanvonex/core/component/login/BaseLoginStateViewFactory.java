/*
 * Builds a BaseLoginStateView for Dagger each time get or createView is called. It asks each of
 * its four providers (SSO presenter, strings, context, toaster) for a value, passes them to the
 * view's constructor, and then runs the members injector over the new view. The factory keeps only
 * the injector and the providers, never a view, so every call returns a new instance.
 */
package com.lanvonex.core.component.login;

import android.content.Context;

import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BaseLoginStateViewFactory implements Factory<BaseLoginStateView> {

    /**
     * Runs after construction, so any field or method injection it performs sees a fully
     * constructed view.
     */
    private final MembersInjector<BaseLoginStateView> membersInjector;

    private final Provider<SsoLoginPresenter> ssoPresenterProvider;

    private final Provider<StringProvider> resourcesProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Toaster> toasterProvider;

    public BaseLoginStateViewFactory(MembersInjector<BaseLoginStateView> membersInjector,
                                     Provider<SsoLoginPresenter> ssoPresenterProvider,
                                     Provider<StringProvider> resourcesProvider,
                                     Provider<Context> contextProvider,
                                     Provider<Toaster> toasterProvider) {
        // Java only evaluates assert statements when assertions are enabled in the JVM; otherwise
        // a null argument is stored and only fails later, when get dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert ssoPresenterProvider != null;
        this.ssoPresenterProvider = ssoPresenterProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
    }

    @Override
    public BaseLoginStateView get() {

        // Delegates so that Factory.get and a direct createView call build the view in exactly the
        // same way.
        return createView();
    }

    public BaseLoginStateView createView() {
        // Each provider is read at the moment of this call, in the order the BaseLoginStateView
        // constructor expects: presenter, strings, context, toaster.
        return MembersInjectors.injectMembers(
                membersInjector,
                new BaseLoginStateView(
                        ssoPresenterProvider.get(),
                        resourcesProvider.get(),
                        contextProvider.get(),
                        toasterProvider.get()));
    }

    /**
     * Static entry point with the same effect as the constructor, returning the instance typed as
     * the Factory interface.
     */
    public static Factory<BaseLoginStateView> create(MembersInjector<BaseLoginStateView>
                                                             membersInjector,
                                                     Provider<SsoLoginPresenter> ssoPresenterProvider,
                                                     Provider<StringProvider> resourcesProvider,
                                                     Provider<Context> contextProvider,
                                                     Provider<Toaster> toasterProvider) {
        return new BaseLoginStateViewFactory(
                membersInjector,
                ssoPresenterProvider,
                resourcesProvider,
                contextProvider,
                toasterProvider);

    }
}
