package com.lanvonex.core.cast;

import com.lanvonex.mobile.cast.CastSessionState;

/**
 * Answers each check straight from the session state on every call, with no caching.
 */
public class CastStateWrapper implements CastWrapper {

    private final CastSessionState castController;

    public CastStateWrapper(CastSessionState castController) {
        this.castController = castController;
    }

    @Override
    public boolean isCasting() {
        // Paused counts as casting along with playing; idle does not.
        return castController.isCastPlaying() || castController.isCastPaused();
    }

    @Override
    public boolean isCastReady() {
        // Ready means the session is idle, so a playing or paused session is casting but not
        // ready.
        return castController.isCastIdle();
    }

    @Override
    public boolean isCastAvailable() {
        return castController.hasMultipleQueueItems();
    }

    @Override
    public boolean isConnected() {
        // A Chromecast session or a selected set-top box route both take a cast stream.
        return castController.isCastConnected() || castController.isCastPlaying();
    }

    @Override
    public boolean supportsPlayReady() {
        // The set-top box (easycast) plays PlayReady; a Chromecast gets Widevine.
        return castController.isCastPlaying();
    }

    @Override
    public boolean isPlayReadyReceiver() {
        return castController.isCastPlaying();
    }

}
