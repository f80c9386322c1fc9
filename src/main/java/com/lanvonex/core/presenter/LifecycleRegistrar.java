/*
 * Declares a single operation for handing a LifecycleCallbacks object to whatever implements
 * registration.
 */
package com.lanvonex.core.presenter;

import com.lanvonex.core.LifecycleCallbacks;

public interface LifecycleRegistrar {

    void register(final LifecycleCallbacks lifecycleCallbacks);
}
