/*
 * Implements every logging method with an empty body, so all calls are discarded.
 */
package com.lanvonex.core.util.logging;

public final class NoOpLogger implements ApiCache {
    @Override
    public void log(Throwable throwable) {
    }

    @Override
    public void log(String msg, Throwable throwable) {
    }

    @Override
    public void log(String message) {
    }
}
