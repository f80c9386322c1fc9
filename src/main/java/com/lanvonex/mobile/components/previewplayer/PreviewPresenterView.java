/*
 * Operations PreviewPresenter offers to its callers: attaching and detaching a preview view with
 * its controller listener, starting and stopping streams, and registering a PlayerView,
 * PlayerListeners and a PlaybackCallback. It also answers queries about liveness, duration, track
 * counts and channel id, several of which come from StreamPlayer.
 */
package com.lanvonex.mobile.components.previewplayer;

import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.PlaybackCallback;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.player.PlayerView;

public interface PreviewPresenterView {

    void startPlayback(final BaseStream playable, boolean isAudio);

    void attachPlayer(PreviewPlayerListener playerView,
                      PreviewVideoControllerListener videoControllerListener);

    void detachPlayer();

    void attachView(PlayerView view);

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void stop();

    void attachCallback(final PlaybackCallback playbackCallback);

    boolean isLive();

    long getDuration();

    int getTrackCount(int trackType);

    String getChannelId();
}
