/*
 * Dagger factory with no dependencies that returns a new HubViewStateFactory on every get call.
 * One shared instance of the factory serves every caller.
 */
package com.lanvonex.core.component.hub;

import dagger.internal.Factory;

public final class HubViewStateFactoryProvider implements Factory {

    private static final com.lanvonex.core.component.hub.HubViewStateFactoryProvider instance =
            new com.lanvonex.core.component.hub.HubViewStateFactoryProvider();

    @Override
    public final com.lanvonex.core.component.hub.HubViewStateFactory get()  {
        return new HubViewStateFactory();
    }

    public static Factory<HubViewStateFactory> getInstance() {
        return instance;
    }
}
