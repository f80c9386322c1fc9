package com.lanvonex.core.cast;

/**
 * Read-only checks of the current cast session state.
 */
public interface CastWrapper {
    boolean isCasting();

    boolean isCastReady();

    boolean isCastAvailable();

    boolean isConnected();

    boolean supportsPlayReady();

    boolean isPlayReadyReceiver();
}
