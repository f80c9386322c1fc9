package com.lanvonex.core.k.player;

import com.lanvonex.core.player.BaseStream;

/**
 * Controls the playback of streams, either locally or through a cast device.
 */
public interface PlaybackController {

    /**
     * Where the stream is played: locally or on a cast device.
     */
    enum Route {
        /**
         * Playback on this device.
         */
        LOCAL,
        CAST
    }


    /**
     * Starts the given stream; showToast and asLive are passed through unchanged to the
     * implementation.
     */
    void play(BaseStream baseStream, boolean showToast, boolean asLive);

    /**
     * Starts the stream at position, with streamId naming the stream being played.
     */
    void playAt(
            BaseStream mediaStream,
            boolean autoselfPlay2,
            boolean shouldStart,
            long position,
            String streamId);

    void setStreamId(final String streamUrl);

    String getStreamUrl();

    boolean isCasting();

    boolean isPlaying();

    void stop3();

    void removeStreamingListener(final StreamingListener listener);

    /**
     * Adds a streaming listener.
     */
    void addStreamingListener(final StreamingListener listener);

    void setQuality(int streamQuality);

    int getQuality();

    /**
     * Returns the current playback position.
     */
    long getPosition();

    /**
     * Reports whether playback is LOCAL or CAST.
     */
    Route getRoute();

}
