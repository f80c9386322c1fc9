package com.lanvonex.core.cast;

/**
 * Three read-only checks of the current cast session state.
 */
public interface CastWrapper {
    boolean isCasting();

    boolean isCastReady();

    boolean isCastAvailable();
}
