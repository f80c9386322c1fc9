/*
 * Builds CarouselAdapter instances that all share the injection component, which is taken from the
 * fragment once at construction, and passes through each caller's listener, context id and
 * carousel index.
 */
package com.lanvonex.mobile.adapter;

import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;

public class CarouselAdapterFactory {

    /**
     * This holds the injection component.
     */
    private final MobileComponent component;

    CarouselAdapterFactory(BaseFragment fragment) {
        this.component = fragment.getComponent();
    }

    public CarouselAdapter create(CarouselAdapter.CarouselListener listener, String contextId, int index) {
        return new CarouselAdapter(component, listener, contextId, index);
    }
}
