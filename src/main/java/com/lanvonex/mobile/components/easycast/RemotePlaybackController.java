/*
 * Sends playback commands and queries to one of two remote targets, picked from the cast session
 * state. The set-top box helper wins when isCastConnected is true; otherwise the easy-cast player
 * is used when isCastPlaying is true. Most methods do nothing, or return null, when neither check
 * holds. The WatchManager holds the current playable, which connectIfIdle fills from the active
 * remote stream and stop clears. AppPreferences receives the last position, play-when-ready flag,
 * watch intent and last live channel so they can be read back later.
 */
package com.lanvonex.mobile.components.easycast;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.k.player.PlaybackController;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastSessionState;

import java.util.List;

public class RemotePlaybackController {
    private static final String TAG = "a";

    private final WatchManager zapiService;
    private final CastHelper setTopBoxController;
    private final EasyCastPlayer chromecastController;
    private final PlaybackControls playerState;
    private final AppPreferences analytics;
    private final CastSessionState castSelection;

    public RemotePlaybackController(WatchManager zapiService,
                                    CastHelper setTopBoxController,
                                    EasyCastPlayer chromecastController,
                                    PlaybackControls playerState,
                                    AppPreferences analytics,
                                    CastSessionState castSelection) {
        this.zapiService = zapiService;
        this.setTopBoxController = setTopBoxController;
        this.chromecastController = chromecastController;
        this.playerState = playerState;
        this.analytics = analytics;
        this.castSelection = castSelection;
    }

    /**
     * Reads only the local PlaybackControls, not either remote target: true while it is playing or
     * buffering.
     */
    public boolean isPlaybackActive() {
        return playerState.isPlaying() || playerState.isBuffering();
    }

    /**
     * Because the set-top box check comes first, it alone gets the stream when both checks are
     * true. The set-top box receives playWhenReady as given, but the easy-cast player is always
     * passed true in that slot.
     */
    public void playOnRemote(BaseStream stream, boolean playWhenReady, long pos, String sessionId) {
        if (castSelection.isCastConnected()) {
            setTopBoxController.playAt(stream, true, playWhenReady, pos, sessionId);
        } else if (castSelection.isCastPlaying()) {
            chromecastController.playAt(stream, true, true, pos, sessionId);
        } else {
            // With no target selected, the request is logged and dropped; no exception is raised.
            Logger.warn(TAG, "play on remote player: neither set top box nor chromecast selected");
        }
    }

    public void pause() {
        if (castSelection.isCastConnected()) {
            setTopBoxController.onLiveShowChanged();
        } else if (castSelection.isCastPlaying()) {
            chromecastController.updateStreamInfo();
        }
    }

    public void connectIfIdle() {
        // Runs only when no playable is held. If neither remote is selected, getActiveSession
        // returns null and null is what gets passed to setPlayable.
        if (zapiService.getPlayable() == null) {
            BaseStream stream = getActiveSession(); //request current remote stream and connect to it
            zapiService.setPlayable(stream);
        }
    }

    /**
     * Picks the target with isCastRequested and isCastSelected, not the connected and playing
     * checks that the other methods use.
     */
    public BaseStream getActiveSession() {
        if (castSelection.isCastRequested()) {
            return setTopBoxController.getCurrentStream();
        } else if (castSelection.isCastSelected()) {
            return chromecastController.getCurrentStream();
        }
        return null;
    }

    /**
     * The flags are cleared and the playable dropped before the branch; the remote states are read
     * first, so either branch can still run.
     */
    public void stop() {
        boolean castConnected = castSelection.isCastConnected();
        boolean castPlaying = castSelection.isCastPlaying();
        castSelection.setForced(false);
        castSelection.setCastStarted(false);
        zapiService.clearPlayable();

        if (castConnected) {
            setTopBoxController.stop3();
            setTopBoxController.sendIdleScreen();
        } else if (castPlaying) {
            chromecastController.stop3();
            castSelection.setSelected(false);
            chromecastController.disconnect();
            castSelection.onCastStopped();
        }
    }

    public void release() {
        if (castSelection.isCastConnected()) {
            setTopBoxController.selectSubtitleTrack();
            setTopBoxController.selectAudioTrack();
        } else if (castSelection.isCastPlaying()) {
            chromecastController.sendRefresh();
            chromecastController.sendStop();
            chromecastController.notifyReceiverUpdate();
        }
    }

    /**
     * Returns the device name of whichever target is active, or null when neither is.
     */
    public String getDeviceId() {
        if (castSelection.isCastConnected()) {
            return setTopBoxController.getDeviceName();
        } else if (castSelection.isCastPlaying()) {
            return chromecastController.getDeviceName();
        }

        return null;
    }

    public void reportPlayback(BaseStream streams, long streamPosition, Boolean playerPlaying) {
        // With no stream the stored position is -1 whatever streamPosition holds. For example,
        // reportPlayback(null, 42000, true) stores -1, true and a null watch intent. playerPlaying
        // is passed on as a Boolean and may be null.
        analytics.setLastStreamPos(streams == null ? -1 : streamPosition);
        analytics.setLastStreamPlayWhenReady(playerPlaying);
        analytics.setLastWatchIntentParams(streams != null ? streams.getWatchIntentParams() : null);
    }

    public void reportCurrentStream() {
        BaseStream stream = zapiService.getPlayable();
        // A null playable fails both instanceof tests, so it is skipped; other stream types leave
        // the last live channel unchanged.
        if (stream instanceof LiveStream || stream instanceof TimeshiftPlayable) {
            analytics.setLastLiveChannel(stream.getMediaId());
        }
    }

    public void applyAudioTrack(PlaybackController playbackController, Player2 controller) {
        BaseStream stream = zapiService.getPlayable();
        // All three must hold: a current playable, an active cast on the PlaybackController, and a
        // non-null player.
        if (stream == null || !playbackController.isCasting() || controller == null) {
            return;
        }

        // The selected audio language code is what gets written through setStreamUrl.
        stream.setStreamUrl(getSelectedLanguage(controller));
    }

    /**
     * A remote target reports its own selected language. Only when neither target is active is the
     * local player's selected audio track used.
     */
    private String getSelectedLanguage(Player2 controller) {
        if (castSelection.isCastConnected()) {
            return setTopBoxController.getSelectedAudioLanguage();
        } else if (castSelection.isCastPlaying()) {
            return chromecastController.getSelectedAudioLanguage();
        } else {
            // track type 1 = audio
            List<MediaTrack> audioTracks = controller.getTracks(1);
            int selectedTrack = controller.getSelectedTrack(1);
            // An index equal to or beyond the list size yields null. With two tracks, index 1
            // gives the second track's ISO code and index 2 gives null.
            return selectedTrack < audioTracks.size() ? audioTracks.get(selectedTrack).getLanguageIso() : null;
        }
    }
}
