/*
 * Media session that presents the set top box as a remote playback target. Volume requests reach a
 * remote VolumeProviderCompat (maximum 100, starting at 0), which forwards them to an attached
 * SetTopBoxRouteProvider and keeps its own level matched to it. setVolumeListener attaches the
 * listener and switches the session to remote playback. syncVolume feeds in volume changes learned
 * elsewhere.
 */
package com.lanvonex.mobile.components.easycast;

import android.content.Context;
import android.support.v4.media.VolumeProviderCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

public final class SetTopBoxMediaSession extends MediaSessionCompat {

    /**
     * May be null; the provider callbacks skip forwarding when it is.
     */
    private SetTopBoxRouteProvider volumeListener;

    private final VolumeProviderCompat volumeProvider;

    private SetTopBoxRouteProvider getVolumeListener() {
        return volumeListener;
    }

    public SetTopBoxMediaSession(Context context) {
        super(context, "STB-CAST-Provider");

        setFlags(2);

        /*
         * Remote volume provider: volume changes are forwarded to the volume
         * listener and the current volume is kept in sync with it.
         */
        volumeProvider = (VolumeProviderCompat)new VolumeProviderCompat(2, 100, 0) {
            // Forwards the request first, and skips setCurrentVolume when the level already
            // matches.
            @Override
            public void onSetVolumeTo(int volume) {
                super.onSetVolumeTo(volume);
                SetTopBoxRouteProvider volumeListener = SetTopBoxMediaSession.this.getVolumeListener();
                if (volumeListener != null) {
                    volumeListener.onVolumeSet(volume);
                }

                if (this.getCurrentVolume() == volume) {
                    return;
                }

                setCurrentVolume(volume);
            }

            // The provider and the controller take the listener's reported volume, so the level
            // shown follows the listener rather than a local step.
            @Override
            public void onAdjustVolume(int direction) {
                super.onAdjustVolume(direction);
                SetTopBoxRouteProvider listener = SetTopBoxMediaSession.this.getVolumeListener();
                if (listener != null) {
                    listener.onVolumeUpdated(direction);
                }

                listener = SetTopBoxMediaSession.this.getVolumeListener();
                if (listener != null) {
                    setCurrentVolume(listener.getVolume());
                    MediaControllerCompat controller = SetTopBoxMediaSession.this.getController();
                    if (controller != null) {
                        int volume = listener.getVolume();

                        controller.setVolumeTo(volume, 0);
                    }
                }

            }
        };
    }

    /**
     * Writes only on a change, so repeated equal levels do not reset the provider.
     */
    public final void syncVolume(int volume) {
        if (volumeProvider.getCurrentVolume() != volume) {
            volumeProvider.setCurrentVolume(volume);
        }

    }

    /**
     * A null listener sets the volume to 0. The volume is set before setPlaybackToRemote, so the
     * session starts by reporting it.
     */
    public final void setVolumeListener(SetTopBoxRouteProvider value) {
        volumeListener = value;
        int currentVolume = value != null ? value.getVolume() : 0;
        volumeProvider.setCurrentVolume(currentVolume);
        setPlaybackToRemote(volumeProvider);
    }
}
