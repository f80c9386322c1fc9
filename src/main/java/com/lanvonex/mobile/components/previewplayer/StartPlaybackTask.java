/*
 * Posted by PreviewPresenter.attachPlayer to a Handler; when run, it passes the captured stream to
 * the presenter's startPlayback with isAudio set to true.
 */
package com.lanvonex.mobile.components.previewplayer;

import com.lanvonex.core.player.BaseStream;

/**
 * Runnable which starts playback.
 */
final class StartPlaybackTask implements Runnable {
    private final BaseStream playable;
    private final PreviewPresenter presenter;

    StartPlaybackTask(final BaseStream playable, final PreviewPresenter presenter) {
        this.playable = playable;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // This goes through startPlayback's view check, so nothing starts if the presenter was
        // detached before the task ran.
        presenter.startPlayback(playable, true);
    }
}
