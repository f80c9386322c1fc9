/*
 * Defines the calls exchanged with a video controller. They show and hide the controls and the
 * buffering indicator, report that playback started or paused, and attach a controls state, stream
 * source, PIN protection view and overlay. The same contract also lets callers ask whether
 * playback is running or buffering, and pause, resume or release it. PreviewPlayerView hands an
 * implementation straight to its MobileVideoControllerView, and PreviewVideoControllerListener
 * extends it without adding methods.
 */
package com.lanvonex.mobile.components.mediaplayer;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackProgress;

/**
 * Listener to view playback changes
 */
public interface VideoControllerListener {

    void showControls();

    void setPlayerListener(PlayerControlsViewState playerControlsViewState);

    void setStreamSource(ChannelData streamSource);

    void setPinProtectionView(NormalizedAdCues view);

    void setOverlayView(PlaybackProgress playbackProgress);

    void hideControls();

    void showBuffering();

    void hideBuffering();

    void onPlaybackStarted();

    void onPlaybackPaused();

    boolean isPlaying();

    boolean isBuffering();

    void release();

    void pause();

    void resume();
}
