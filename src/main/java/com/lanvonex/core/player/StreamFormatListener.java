/*
 * Callback that reports a changed track format together with its stream type.
 */
package com.lanvonex.core.player;

import com.google.android.exoplayer2.Format;
import com.lanvonex.core.model.StreamType;

public interface StreamFormatListener {
    void onFormatChanged(StreamType trackType, Format format);
}
