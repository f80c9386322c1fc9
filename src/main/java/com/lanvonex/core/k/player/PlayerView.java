package com.lanvonex.core.k.player;

import android.view.Surface;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.text.TextOutput;
import com.lanvonex.core.player.StreamFormatListener;

/**
 * Provides the necessary video view, surface and event listener to the player.
 */
public interface PlayerView {
    /**
     * Container that hosts the ad UI over the video.
     */
    FrameLayout getAdUiContainer();

    TextView getAdForcedSkip();

    SurfaceView getSurfaceView();

    /**
     * Surface the player renders video frames into.
     */
    Surface getSurface();

    TextOutput getTextOutput();

    StreamingListener getStreamingListener();

    StreamFormatListener getVideoFormatDebugOutput();
}
