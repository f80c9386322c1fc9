/*
 * Callbacks for player state: a generic hook that takes an int state code, plus one method for
 * each specific state. Defaults supplies attach and detach hooks that do nothing.
 */
package com.lanvonex.core.k.player;

public interface PlayerListener {
    final class Defaults {

        /**
         * Does nothing.
         */
        public static void onAttach(PlayerListener listener) {

        }

        /**
         * Does nothing.
         */
        public static void onDetach(PlayerListener listener) {

        }
    }

    void onPlaybackStateChanged(final int state);

    void onFinished();

    void onBuffering();

    void onReady();

    void onPaused();

    void onPreparing();

    void onFailed();

    void onStopped();
}
