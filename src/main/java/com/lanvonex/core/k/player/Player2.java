/*
 * Operations a player exposes: play state and seekability, track listing and selection by type and
 * index, seeking, listener registration, view attachment, pause, release, and position, duration
 * and buffer queries.
 */
package com.lanvonex.core.k.player;

import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.player.PlaybackCallback;

import java.util.List;

public interface Player2 {
    boolean isPlaying();

    boolean isSeekable();

    boolean selectTrack(final int type, final int index);

    List<MediaTrack> getTracks(final int type);

    int getSelectedTrack(final int type);

    void seekTo(final long target);

    void addListener(final PlayerListener listener);

    void removeListener(final PlayerListener listener);

    void attachView(final PlaybackCallback target);

    void pause();

    void release();

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    /**
     * The return type is a boxed Boolean rather than a primitive, so a caller that unboxes it must
     * allow for null.
     */
    Boolean isMuted2();
}
