/*
 * Mutable holder for the player controls' view flags: ad playback, title-only mode, visibility,
 * dragging, buffering, playback route and the controls view state. It is plain state with no logic
 * besides a few derived answers. The playback route starts as LOCAL, so a fresh instance reports
 * local playback. isCastActive and isDraggingEnabled answer false here whatever the stored flags
 * hold; subclasses may override them.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.k.player.PlaybackController;

/**
 * Holds the view state of the player controller.
 */
public class BaseViewControllerState {
    private boolean isAdPlaying = false;
    private boolean showingOnlyTitle;
    private boolean showing;
    private boolean dragging;
    private boolean buffering;
    private PlaybackController.Route playbackLocation;
    private CharSequence next;
    /**
     * Written through setPlayerControlsViewState and read only by toString in this class.
     */
    private PlayerControlsViewState playerControlsViewState;

    public boolean isAdPlaying() {
        return isAdPlaying;
    }

    public void setAdPlaying(boolean adPlaying) {
        isAdPlaying = adPlaying;
    }

    public boolean isShowingOnlyTitle() {
        return showingOnlyTitle;
    }

    public void setShowingOnlyTitle(boolean showingOnlyTitle) {
        this.showingOnlyTitle = showingOnlyTitle;
    }


    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public PlaybackController.Route getPlaybackLocation() {
        return playbackLocation;
    }

    public void setPlaybackLocation(PlaybackController.Route playbackLocation) {
        this.playbackLocation = playbackLocation;
    }

    public BaseViewControllerState() {
        super();
        // LOCAL is the default route until a caller changes it.
        setPlaybackLocation(PlaybackController.Route.LOCAL);
    }

    public void setBuffering(final boolean buffering) {
        this.buffering = buffering;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isCastActive() {
        // Constant in this class; it ignores playbackLocation.
        return false;
    }

    public boolean isLocalPlayback() {
        // Calling equals on the constant makes a null route count as not local rather than
        // throwing.
        return PlaybackController.Route.LOCAL.equals(playbackLocation);
    }

    public boolean isDraggingEnabled() {
        // Answers false even when setDragging(true) has been called; the dragging flag and this
        // capability are separate.
        return false;
    }

    @Override
    public String toString() {
        return "BaseViewControllerState{" +
                "isAdPlaying=" + isAdPlaying +
                ", showingOnlyTitle=" + showingOnlyTitle +
                ", showing=" + showing +
                ", dragging=" + dragging +
                ", playbackLocation=" + playbackLocation +
                ", next=" + next +
                ", isBuffering=" + buffering +
                ", playerControlsViewState=" + playerControlsViewState +
                '}';
    }

    public void setOverlayVisible(boolean visible) {}

    public void setPlayerControlsViewState(PlayerControlsViewState playerControlsViewState) {
        this.playerControlsViewState = playerControlsViewState;
    }
}
