/*
 * Logging contract: report a throwable, a message with a throwable, or a plain message.
 */
package com.lanvonex.core.util.logging;

public interface ApiCache {
    void log(Throwable throwable);

    void log(String msg, Throwable throwable);

    void log(String message);
}
