/*
 * Dagger factory that builds a new CastControllerPresenter on every get call. The shared INSTANCE
 * is the factory itself, not a single presenter.
 */
package com.lanvonex.mobile.views.castcontroller;

import dagger.internal.Factory;

public final class CastControllerPresenterProvider implements
        Factory {
    private static final CastControllerPresenterProvider INSTANCE = new CastControllerPresenterProvider();

    public CastControllerPresenter create() {
        return new CastControllerPresenter();
    }

    @Override
    public Object get() {
        return this.create();
    }

    public static Factory<CastControllerPresenter> getInstance() {
        return INSTANCE;
    }
}
