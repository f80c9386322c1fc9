/*
 * Supplies BottomSheetPresenter instances for dependency injection: provider() returns the one
 * shared factory, while get() and createPresenter() build a new presenter on each call, so
 * injection sites never share a presenter.
 */
package com.lanvonex.mobile.components.common.bottomsheet.presenter;

import dagger.internal.Factory;

public final class BottomSheetPresenterFactory implements Factory {
    private static final BottomSheetPresenterFactory INSTANCE = new BottomSheetPresenterFactory();

    @Override
    public Object get() {
        return this.createPresenter();
    }

    public BottomSheetPresenter createPresenter() {
        return new BottomSheetPresenter();
    }

    public static Factory<BottomSheetPresenter> provider() {
        return INSTANCE;
    }
}
