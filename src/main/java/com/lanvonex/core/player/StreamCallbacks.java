/*
 * Groups the callback contracts for stream playback: Callbacks adds nothing to LifecycleCallbacks,
 * and Listener receives stream changes, playback start, stop and finish, readiness, and
 * ZapiException errors.
 */
package com.lanvonex.core.player;

import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.service.retrofit.ZapiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StreamCallbacks {


    interface Callbacks extends LifecycleCallbacks { }


    interface Listener {


        /**
         * The stream may be null.
         */
        void onStreamChanged(@Nullable BaseStream stream);


        void onPlaybackStarted();


        void onPlaybackStopped();


        void onPlaybackFinished();


        void onStreamReady();


        void onError(@NotNull ZapiException exception);
    }
}
