/*
 * Declares a single method that supplies an ExoPlayer LoadControl. HOLDER refers to the one
 * DefaultHolder instance, and the private constructor prevents any other instance.
 */
package com.lanvonex.core.k.loadcontrol;

import com.google.android.exoplayer2.LoadControl;

/**
 * A {@link LoadControl} factory.
 */
public interface LoadControlFactory {
    LoadControlFactory.DefaultHolder HOLDER = LoadControlFactory.DefaultHolder.INSTANCE;

    /**
     * Creates a {@link LoadControl} instance.
     */
    LoadControl createLoadControl();

    final class DefaultHolder {
        static final LoadControlFactory.DefaultHolder INSTANCE = new LoadControlFactory.DefaultHolder();

        private DefaultHolder() {
        }
    }
}
