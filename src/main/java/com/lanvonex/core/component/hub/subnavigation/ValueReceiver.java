/*
 * Callback through which a single value, such as a chosen tab, is handed to its receiver.
 */
package com.lanvonex.core.component.hub.subnavigation;

public interface ValueReceiver<T> {
    void receive(T value);
}
