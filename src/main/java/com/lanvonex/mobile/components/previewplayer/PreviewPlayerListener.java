/*
 * Operations PreviewPresenter drives on its preview view: it calls showPreview then stopPlayback
 * after starting, hidePreview on stop, setPlayerControl from notifyListenersReady and
 * releasePlayer from onTracksReady.
 */
package com.lanvonex.mobile.components.previewplayer;

import com.lanvonex.core.k.player.Player2;
import com.lanvonex.mobile.components.mediaplayer.VideoControllerListener;

public interface PreviewPlayerListener {

    void showPreview();

    void hidePreview();

    void stopPlayback();

    void setPlayerControl(Player2 player);

    void releasePlayer();

    void setVideoControllerListener(VideoControllerListener videoControllerListener);

}
