/*
 * Immutable snapshot of the player's control bar: one ControlButtonState per button plus the
 * remaining-time display, a control mode and three flags. The masked constructor fills unset
 * buttons with the shared hidden state. The no-argument constructor uses it to build a state with
 * every button hidden and loading on. equals, hashCode and toString compare, hash and print every
 * field in declaration order, so a new field must be added to all of them and to both
 * constructors.
 */
package com.lanvonex.core.component.player;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlsViewState {

    /**
     * Every button field is non-null once constructed, because the primary constructor rejects
     * null for each of them.
     */
    private final ControlButtonState rewind;
    private final ControlButtonState forward;
    private final ControlButtonState playPause;
    private final ControlButtonState switchToLive;
    private final ControlButtonState restart;
    private final ControlButtonState mediaTracks;
    private final ControlButtonState pip;
    private final ControlButtonState fullscreen;
    private final ControlButtonState volume;
    private final ControlButtonState progress;
    /**
     * The only reference field that is not null-checked, so it can be null; the no-argument
     * constructor sets it to null.
     */
    private final PlayerControlMode controlMode;

    /**
     * Flags are compared and hashed by value; the defaults are paused false, showOnlyTitle true
     * and loading true.
     */
    private final boolean paused;
    private final boolean showOnlyTitle;
    private final boolean loading;
    private final ControlButtonState remainingTime;

    public final ControlButtonState getRewind() {
        return this.rewind;
    }

    public final ControlButtonState getForward() {
        return this.forward;
    }

    public final ControlButtonState getPlayPause() {
        return this.playPause;
    }

    public final ControlButtonState getSwitchToLive() {
        return this.switchToLive;
    }

    public final ControlButtonState getRestart() {
        return this.restart;
    }

    public final ControlButtonState getMediaTracks() {
        return this.mediaTracks;
    }

    public final ControlButtonState getPip() {
        return this.pip;
    }

    public final ControlButtonState getFullscreen() {
        return this.fullscreen;
    }

    public final ControlButtonState getVolume() {
        return this.volume;
    }

    public final ControlButtonState getProgress() {
        return this.progress;
    }

    /**
     * May return null, since controlMode is never checked and defaults to null.
     */
    public final PlayerControlMode getControlMode() {
        return this.controlMode;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final boolean isShowOnlyTitle() {
        return this.showOnlyTitle;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final ControlButtonState getRemainingTime() {
        return this.remainingTime;
    }

    /**
     * Takes all fifteen values positionally; the eleven ControlButtonState arguments are checked
     * first, so a null among them throws before any field is assigned.
     */
    public PlayerControlsViewState(ControlButtonState rewind, ControlButtonState forward, ControlButtonState playPause, ControlButtonState switchToLive, ControlButtonState restart, ControlButtonState mediaTracks, ControlButtonState pip, ControlButtonState fullscreen, ControlButtonState volume, ControlButtonState progress, PlayerControlMode controlMode, boolean paused, boolean showOnlyTitle, boolean loading, ControlButtonState remainingTime) {
        // Intrinsics.checkParameterIsNotNull throws, citing the parameter name, when the value is
        // null.
        Intrinsics.checkParameterIsNotNull(rewind, "rewind");
        Intrinsics.checkParameterIsNotNull(forward, "forward");
        Intrinsics.checkParameterIsNotNull(playPause, "playPause");
        Intrinsics.checkParameterIsNotNull(switchToLive, "switchToLive");
        Intrinsics.checkParameterIsNotNull(restart, "restart");
        Intrinsics.checkParameterIsNotNull(mediaTracks, "mediaTracks");
        Intrinsics.checkParameterIsNotNull(pip, "pip");
        Intrinsics.checkParameterIsNotNull(fullscreen, "fullscreen");
        Intrinsics.checkParameterIsNotNull(volume, "volume");
        Intrinsics.checkParameterIsNotNull(progress, "progress");
        Intrinsics.checkParameterIsNotNull(remainingTime, "remainingTime");
        this.rewind = rewind;
        this.forward = forward;
        this.playPause = playPause;
        this.switchToLive = switchToLive;
        this.restart = restart;
        this.mediaTracks = mediaTracks;
        this.pip = pip;
        this.fullscreen = fullscreen;
        this.volume = volume;
        this.progress = progress;
        // controlMode is stored without a check, unlike the button states above.
        this.controlMode = controlMode;
        this.paused = paused;
        this.showOnlyTitle = showOnlyTitle;
        this.loading = loading;
        this.remainingTime = remainingTime;
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public PlayerControlsViewState(ControlButtonState rewind, ControlButtonState forward, ControlButtonState playPause, ControlButtonState switchToLive, ControlButtonState restart, ControlButtonState mediaTracks, ControlButtonState pip, ControlButtonState fullscreen, ControlButtonState volume, ControlButtonState progress, PlayerControlMode controlMode, boolean paused, boolean showOnlyTitle, boolean loading, ControlButtonState remainingTime, int defaultsMask) {
        // Bits 1 through 512 map in order to rewind through progress, 1024 to controlMode, 2048 to
        // paused, 4096 to showOnlyTitle, 8192 to loading and 16384 to remainingTime. A set bit
        // swaps a button for ControlButtonHiddenState.INSTANCE, the mode for null, paused for
        // false and the other two flags for true. Replacement happens before the null checks, so a
        // null passed under a set bit is accepted. For example, mask 3 with null rewind and
        // forward makes both hidden.
        this((defaultsMask & 1) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : rewind,
                (defaultsMask & 2) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : forward,
                (defaultsMask & 4) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : playPause,
                (defaultsMask & 8) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : switchToLive,
                (defaultsMask & 16) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : restart,
                (defaultsMask & 32) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : mediaTracks,
                (defaultsMask & 64) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : pip,
                (defaultsMask & 128) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : fullscreen,
                (defaultsMask & 256) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : volume,
                (defaultsMask & 512) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : progress,
                (defaultsMask & 1024) != 0 ? (PlayerControlMode)null : controlMode,
                (defaultsMask & 2048) != 0 ? false : paused,
                (defaultsMask & 4096) != 0 ? true : showOnlyTitle,
                (defaultsMask & 8192) != 0 ? true : loading,
                (defaultsMask & 16384) != 0 ? (ControlButtonState)ControlButtonHiddenState.INSTANCE : remainingTime);
    }

    /**
     * Mask 32767 sets all fifteen low bits (2^15 - 1), so every null and false passed here is
     * replaced: all buttons and the remaining time are hidden, the mode is null, paused is false,
     * and showOnlyTitle and loading are true.
     */
    public PlayerControlsViewState() {
        this((ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (ControlButtonState)null, (PlayerControlMode)null, false, false, false, (ControlButtonState)null, 32767);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; otherwise the argument must be a
        // PlayerControlsViewState with every field equal.
        if (this != o) {
            if (o instanceof PlayerControlsViewState) {
                PlayerControlsViewState other = (PlayerControlsViewState) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
                // ControlButtonState and its ControlButtonEnabledState, ControlButtonHiddenState
                // and ControlButtonTextState subclasses don't override equals, so button states
                // match only when they are the same object, as with the shared INSTANCE
                // singletons.
                if (Intrinsics.areEqual(this.rewind, other.rewind) && Intrinsics.areEqual(this.forward, other.forward) && Intrinsics.areEqual(this.playPause, other.playPause) && Intrinsics.areEqual(this.switchToLive, other.switchToLive) && Intrinsics.areEqual(this.restart, other.restart) && Intrinsics.areEqual(this.mediaTracks, other.mediaTracks) && Intrinsics.areEqual(this.pip, other.pip) && Intrinsics.areEqual(this.fullscreen, other.fullscreen) && Intrinsics.areEqual(this.volume, other.volume) && Intrinsics.areEqual(this.progress, other.progress) && Intrinsics.areEqual(this.controlMode, other.controlMode) && this.paused == other.paused && this.showOnlyTitle == other.showOnlyTitle && this.loading == other.loading && Intrinsics.areEqual(this.remainingTime, other.remainingTime)) {
                    return true;
                }
            }
            // A null or differently typed argument, or any differing field, ends here.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the fields in declaration order; a null field contributes 0 and
        // each flag contributes 1 or 0.
        ControlButtonState state = this.rewind;
        int result;
        if(state != null) {
            result = state.hashCode();
        } else {
            result = 0;
        }

        // Each step adds the next field's hash and multiplies by 31; int overflow simply wraps, so
        // the result stays deterministic.
        result *= 31;
        state = this.forward;
        int part;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.playPause;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.switchToLive;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.restart;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.mediaTracks;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.pip;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.fullscreen;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.volume;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        state = this.progress;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        // controlMode uses its own hashCode, which PlayerControlMode and the four mode classes
        // beside it don't override, so mode hashes follow object identity.
        PlayerControlMode mode = this.controlMode;
        if(mode != null) {
            part = mode.hashCode();
        } else {
            part = 0;
        }
        result = (result + part) * 31;

        // Flags enter as 1 or 0. For example, if every object part hashed to 0 and only loading
        // were true, loading's 1 is multiplied by 31 once before remainingTime adds 0, giving 31.
        part = this.paused?1:0;
        result = (result + part) * 31;

        part = this.showOnlyTitle?1:0;
        result = (result + part) * 31;

        part = this.loading?1:0;
        result = (result + part) * 31;

        state = this.remainingTime;
        if(state != null) {
            part = state.hashCode();
        } else {
            part = 0;
        }

        // The last field is added without a final multiplication, matching the usual Kotlin
        // data-class hash shape.
        return result + part;
    }

    @Override
    public String toString() {
        // Output lists every field as name=value in declaration order, with each button state
        // printed through its own toString.
        StringBuilder builder = new StringBuilder()
                .append("PlayerControlsViewState(rewind=").append(this.rewind)
                .append(", forward=").append(this.forward)
                .append(", playPause=").append(this.playPause)
                .append(", switchToLive=").append(this.switchToLive)
                .append(", restart=").append(this.restart)
                .append(", mediaTracks=").append(this.mediaTracks)
                .append(", pip=").append(this.pip)
                .append(", fullscreen=").append(this.fullscreen)
                .append(", volume=").append(this.volume)
                .append(", progress=").append(this.progress)
                .append(", controlMode=").append(this.controlMode)
                .append(", paused=").append(this.paused)
                .append(", showOnlyTitle=").append(this.showOnlyTitle)
                .append(", loading=").append(this.loading)
                .append(", remainingTime=").append(this.remainingTime);

        return builder.append(")").toString();
    }
}
