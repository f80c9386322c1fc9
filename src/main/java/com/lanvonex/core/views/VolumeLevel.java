package com.lanvonex.core.views;

/**
 * Available volume levels.
 */
public enum VolumeLevel {
    /**
     * Full volume (1.0f).
     */
    FULL(1.0f),
    /**
     * Low volume (0.1f).
     */
    LOW(0.1f),
    /**
     * Muted (0.0f).
     */
    MUTED(0f);

    /**
     * Volume factor from 0.0 (muted) to 1.0 (full).
     */
    public final float volume;

    VolumeLevel(float volume) {
        this.volume = volume;
    }
}
