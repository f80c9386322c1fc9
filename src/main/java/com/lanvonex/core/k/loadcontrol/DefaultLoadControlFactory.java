/*
 * Implements LoadControlFactory by returning a new ExoPlayer DefaultLoadControl, with the
 * library's default buffering settings, on every call.
 */
package com.lanvonex.core.k.loadcontrol;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;

/**
 * Creates a {@link com.google.android.exoplayer2.DefaultLoadControl} instance.
 */
public final class DefaultLoadControlFactory implements LoadControlFactory {
    @Override
    public LoadControl createLoadControl() {
        return new DefaultLoadControl();
    }
}
