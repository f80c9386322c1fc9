/*
 * Derives a PlayerControlsViewState, a show or enable decision for each control, from one snapshot
 * of the stream, program, player, timeshift and flags. The only instance state is three
 * collaborators. The program helper decides whether a program is replayable, the string provider
 * supplies the live label, and the PIP controller reports device support. Each call stands alone
 * and keeps nothing between calls.
 */
package com.lanvonex.core.component.player;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;

/**
 * Works out which player controls show and which are enabled for the current stream, program and
 * playback state. The controls presenters hand it in as their player component.
 */
public class PlayerPresenter {

    private final ProgramHelper programHelper;
    private final StringProvider stringProvider;
    private final PipController pipController;

    public PlayerPresenter(ProgramHelper programHelper, StringProvider stringProvider, PipController pipController) {
        this.programHelper = programHelper;
        this.stringProvider = stringProvider;
        this.pipController = pipController;
    }

    /**
     * castActive and localPlayback together gate media tracks and picture-in-picture, while
     * castActive alone enables volume. buffering is passed through and also forces paused to
     * false.
     */
    public PlayerControlsViewState createPlayerControlsViewState(BaseStream stream, ProgramBaseInfo program,
                                                                 Player2 player, ChannelData channel,
                                                                 Timeshift timeshift, boolean showOnlyTitle,
                                                                 boolean castActive, boolean localPlayback,
                                                                 boolean buffering, boolean adPlaying) {
        // showOnlyTitle is the presenters' shouldShowControls(): true while loading, while the PIN
        // is asked for and while a channel's info card shows, when only the title is shown.
        if (stream == null) {
            // With no stream, every field takes the no-argument constructor's defaults, whatever
            // the other arguments are.
            return new PlayerControlsViewState();
        }
        // Ads play without controls; the user can't seek or pause them.
        if (adPlaying) {
            // Every control is hidden except the eighth button argument, which is enabled here as
            // on the normal path. The mode is hidden, paused is false and remainingTime is hidden
            // rather than text.
            return new PlayerControlsViewState(ControlButtonHiddenState.INSTANCE, ControlButtonHiddenState.INSTANCE,
                    ControlButtonHiddenState.INSTANCE, ControlButtonHiddenState.INSTANCE,
                    ControlButtonHiddenState.INSTANCE, ControlButtonHiddenState.INSTANCE,
                    ControlButtonHiddenState.INSTANCE, ControlButtonEnabledState.INSTANCE,
                    ControlButtonHiddenState.INSTANCE, ControlButtonHiddenState.INSTANCE,
                    ControlModeHidden.INSTANCE, false, showOnlyTitle, buffering, ControlButtonHiddenState.INSTANCE);
        }

        // The streams' live, paused and seekable flags hold other values as the watch intents build
        // them, and the player answers "is playing" through isSeekable().
        boolean live = stream instanceof LiveStream;
        // Any stream that is not a LiveStream counts as seekable, a RecallStream included.
        boolean seekable = !live;
        // A live stream can move forward only while the timeshift buffer is behind the live edge.
        boolean forwardAllowed = !live || (timeshift != null && timeshift.isForwardSeekingAllowed());
        // Example: a live stream whose player reports isSeekable() false and is not buffering
        // gives paused true, so behindLive is true and switch-to-live shows. A null player gives
        // paused false.
        boolean paused = player != null && !player.isSeekable() && !buffering;
        // A recall of a channel's programme can go back to the channel's live stream.
        boolean behindLive = live ? paused : stream instanceof RecallStream;
        // A live stream with a known program must also be replayable per programHelper. Non-live
        // streams and a null program rely on isRestartable() alone.
        boolean restartable = stream.isRestartable()
                && (program == null || !live || programHelper.isReplayable(program));

        ControlButtonState rewind = seekable ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        ControlButtonState forward = seekable && forwardAllowed ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        ControlButtonState playPause = seekable || live ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        // Shown for a RecallStream, or for a live stream that counts as paused.
        ControlButtonState switchToLive = behindLive ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        ControlButtonState restart = restartable ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        // While casting, both media tracks and picture-in-picture hide; they also hide when
        // playback is not local.
        ControlButtonState mediaTracks = localPlayback && !castActive ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        ControlButtonState pip = localPlayback && !castActive && pipController.isPipSupported()
                ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        // The volume button drives the cast receiver's volume; the phone's own keys do it locally.
        ControlButtonState volume = castActive ? ControlButtonEnabledState.INSTANCE : ControlButtonHiddenState.INSTANCE;
        // Live streams replace the progress control with a ControlButtonTextState built without
        // text.
        ControlButtonState progress = seekable ? ControlButtonEnabledState.INSTANCE : new ControlButtonTextState();
        // Example: live and not paused shows the live label from the string resources. A paused
        // live stream or any non-live stream gets a text state with no string.
        ControlButtonState remainingTime = live && !behindLive
                ? new ControlButtonTextState(stringProvider.getString(R.string.player_live_label))
                : new ControlButtonTextState();

        // Seekable streams get full controls and live streams get minimal ones.
        PlayerControlMode controlMode;
        if (seekable) {
            controlMode = ControlModeFull.INSTANCE;
        } else if (live) {
            controlMode = ControlModeMinimal.INSTANCE;
        } else {
            controlMode = new ControlModeCustom(false);
        }

        // The arguments must follow the PlayerControlsViewState constructor order. Swapping two
        // ControlButtonState positions still compiles but swaps the buttons.
        return new PlayerControlsViewState(rewind, forward, playPause, switchToLive, restart, mediaTracks, pip,
                ControlButtonEnabledState.INSTANCE, volume, progress, controlMode, paused, showOnlyTitle, buffering,
                remainingTime);
    }
}
