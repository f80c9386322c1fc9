/*
 * A preview-specific type of VideoControllerListener that adds no methods of its own.
 */
package com.lanvonex.mobile.components.previewplayer;

import com.lanvonex.mobile.components.mediaplayer.VideoControllerListener;

public interface PreviewVideoControllerListener extends VideoControllerListener {
}
