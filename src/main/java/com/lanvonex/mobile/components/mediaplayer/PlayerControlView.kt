/*
 * Shows the player's control overlay, with stream title, background, buttons and seek bar, and
 * reports the user's taps and drags to one listener. Callers push state objects into the
 * properties, and each setter copies its state onto the inflated child views straight away. Button
 * click handlers read the current playerControlsViewState when tapped, so later state updates take
 * effect without rebinding. The layout is inflated in init, which must happen before any setter
 * touches a child view.
 */
package com.lanvonex.mobile.components.mediaplayer

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import com.bbv.player.R
import com.lanvonex.core.component.player.ControlButtonEnabledState
import com.lanvonex.core.component.player.ControlButtonState
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.util.TimeUtils
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.PlaybackProgress
import com.lanvonex.mobile.views.ViewTooltip
import kotlinx.android.synthetic.main.player_controls.view.*

/**
 * Player control buttons, e.g. play/pause, rewind, forward, restart and live.
 */
class PlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var playerControlStreamInfoViewState: StreamInfoViewState = StreamInfoViewState(null, null, null, null, false, 0, 0, null, null, 504)
        set(value) {
            // The field is stored first because the image load below reads the property rather
            // than value.
            field = value

            playerControlsChannelIcon.setImageURI(value.iconUrl, context)

            TimeUtils.loadImage(
                playerControlsBackgroundImage,
                playerControlStreamInfoViewState.backgroundUrl,
                if (playerControlStreamInfoViewState.isBlurBackground) 50 else 0
            )

            playerControlsBackgroundImage.visibility =
                if (value.backgroundUrl == null) View.INVISIBLE else View.VISIBLE

            // The drawable resource is applied first and then replaced by a plain color unless the
            // color is -1.
            playerControlsBackgroundOverlay.setBackgroundResource(value.backgroundOverlayResourceDrawable)

            // For example, a color of -1 keeps the drawable and leaves the overlay visible, while
            // a color of 0 is applied and then hidden as GONE.
            if (value.backgroundOverlayColor != -1) {
                playerControlsBackgroundOverlay.setBackgroundColor(value.backgroundOverlayColor)
            }
            playerControlsBackgroundOverlay.visibility =
                if (value.backgroundOverlayColor != 0) View.VISIBLE else View.GONE

            playerControlsTitle.text = value.title
            playerControlsSubtitle.text = value.subTitle
            playerControlsSubtitle.visibility =
                if (value.subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    var playerControlsViewState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value

            // Each button takes its visibility, activated flag and tooltip from its own
            // ControlButtonState.
            playerControlsButtonRewind.bindState(value.rewind)
            playerControlsButtonForward.bindState(value.forward)
            playerControlsButtonRestart.bindState(value.restart)
            playerControlsButtonPlayPause.bindState(value.playPause)
            playerControlsButtonLive.bindState(value.switchToLive)
            playerControlsMediaMenuButton.bindState(value.mediaTracks)
            playerControlsPipButton.bindState(value.pip)
            playerControlsFullscreenButton.bindState(value.fullscreen)
            playerControlsVolumeButton.bindState(value.volume)

            // The progress-setter sets these two views' visibility again whenever it runs.
            playerControlsProgress.bindState(value.progress)
            playerControlsRemainingTime.bindState(value.remainingTime)

            // The play/pause glyph shows the play icon while paused and the pause icon while
            // playing.
            TimeUtils.setTextResource(
                playerControlsButtonPlayPause, if (value.isPaused) R.string.ic_z_play
                else R.string.ic_z_pause
            )

            playerControlsMain.visibility =
                if (value.isShowOnlyTitle) View.GONE else View.VISIBLE

            // This runs after the media menu's bindState above, so title-only mode hides the menu
            // whatever its state says. When not in title-only mode, the menu keeps the visibility
            // bindState gave it.
            if (value.isShowOnlyTitle) {
                playerControlsMediaMenuButton.visibility = View.GONE
            }

            // A null controlMode leaves the progress bar's previous mode unchanged.
            value.controlMode?.let {
                playerControlsProgress.mode = it
            }
        }

    var playerControlProgressViewState: PlaybackProgress? = null
        set(playbackProgress) {
            field = playbackProgress

            // A null progress keeps the last shown position and text but hides both views.
            if (playbackProgress != null) {
                playerControlsProgress.progress = playbackProgress
                playerControlsRemainingTime.text = playbackProgress.remainingTimeText
            }

            // Both views are visible only when progress is non-null and the current controls state
            // has a controlMode. Changing playerControlsViewState later does not rerun this check
            // until progress is set again.
            val visibility =
                if (playbackProgress != null && playerControlsViewState.controlMode != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            playerControlsProgress.visibility = visibility
            playerControlsRemainingTime.visibility = visibility
        }

    var normalizedAdCues: NormalizedAdCues? = null
        set(value) {
            field = value
            // Null is passed through to the progress bar as well.
            playerControlsProgress.setAdCues(value)
        }

    var playerActionListener: ((PlayerAction) -> Unit)? = null
        set(value) {
            // Every assignment replaces all button and seek bar listeners so that they capture the
            // new listener. With a null listener, enabled buttons do nothing and disabled ones
            // still show their tooltip.
            playerControlsButtonClose.bindButton(value, { ControlButtonEnabledState.INSTANCE }, PlayerActionPlay.INSTANCE)
            // The action is chosen at click time from the paused flag, not when the listener is
            // bound.
            playerControlsButtonPlayPause.bindButton(value, { playerControlsViewState.playPause }, { if (playerControlsViewState.isPaused) PlayerActionDismiss.INSTANCE else PlayerActionSeekBackward.INSTANCE })
            playerControlsButtonRewind.bindButton(value, { playerControlsViewState.rewind }, PlayerActionUnmute.INSTANCE)
            playerControlsButtonForward.bindButton(value, { playerControlsViewState.forward }, PlayerActionPause.INSTANCE)
            playerControlsButtonRestart.bindButton(value, { playerControlsViewState.restart }, PlayerActionMute.INSTANCE)
            playerControlsButtonLive.bindButton(value, { playerControlsViewState.switchToLive }, PlaybackStateBuffering.INSTANCE)
            playerControlsMediaMenuButton.bindButton(value, { playerControlsViewState.mediaTracks }, PlayerActionSeekForward.INSTANCE)
            playerControlsPipButton.bindButton(value, { playerControlsViewState.pip }, PlayerActionRetry.INSTANCE)
            playerControlsFullscreenButton.bindButton(value, { playerControlsViewState.fullscreen }, PlayerActionStop.INSTANCE)
            playerControlsVolumeButton.bindButton(value, { playerControlsViewState.volume }, PlaybackStateError.INSTANCE)

            playerControlsProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The fromUser filter keeps programmatic progress updates, such as the
                    // progress setter, from being reported back as user seeks.
                    if (fromUser) {
                        value?.invoke(PlayerActionSetPosition(progress))
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = value?.invoke(PlayerActionReset()) ?: Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.progress?.let { value?.invoke(PlayerActionSetVolume(it)) }
                }
            })
        }

    init {
        // Property initializers write their backing fields directly without calling the setters,
        // so no child view is touched before this inflation.
        inflate(context, R.layout.player_controls, this)
    }

    fun resetCloseButtonTopMargin() {
        // The cast assumes the close button's parent gives it margin layout params. Reassigning
        // the params makes the change take effect.
        val params = playerControlsButtonClose.layoutParams as MarginLayoutParams
        params.topMargin = 0
        playerControlsButtonClose.layoutParams = params
    }

    fun setCloseButtonTopMargin() {
        val params = playerControlsButtonClose.layoutParams as MarginLayoutParams
        // Restores the top margin to the space_normal dimension.
        params.topMargin = resources.getDimensionPixelSize(R.dimen.space_normal)
        playerControlsButtonClose.layoutParams = params
    }

    fun applyDefaultButtonMargins() {
        // Only the outer buttons get a margin flag. Play/pause gets padding only.
        playerControlsButtonRewind.setButtonMargins(noMarginLeft = false, noMarginRight = true)
        playerControlsButtonRestart.setButtonMargins(noMarginLeft = false, noMarginRight = true)
        playerControlsButtonPlayPause.setButtonMargins(noMarginLeft = false, noMarginRight = false)
        playerControlsButtonLive.setButtonMargins(noMarginLeft = true, noMarginRight = false)
        playerControlsButtonForward.setButtonMargins(noMarginLeft = true, noMarginRight = false)
    }

    var recordingButtonListener: (() -> Unit)? = null
        set(value) {
            // The listener is looked up when the button is clicked, so a null value makes the
            // click do nothing.
            playerControlsRecordingButton.setOnClickListener { value?.invoke() }
        }

    fun setRecordingButtonVisibility(visibility: Int) {
        playerControlsRecordingButton.visibility = visibility
    }

    fun setRecordingButtonIconFont(iconRes: Int) {
        playerControlsRecordingButton.setText(iconRes)
    }

    fun setRecordingButtonColor(color: Int) {
        playerControlsRecordingButton.setTextColor(color)
    }

    override fun setOnTouchListener(onTouchListener: OnTouchListener?) {
        super.setOnTouchListener(onTouchListener)
        // Forwarding to the header makes touches there reach the same listener as touches on this
        // view.
        playerControlsHeader.setOnTouchListener(onTouchListener)
    }

    private fun View.setButtonMargins(noMarginLeft: Boolean, noMarginRight: Boolean) {
        // The cast assumes the view sits directly in a ConstraintLayout. Margins change, and a
        // layout is requested, only when a flag is set.
        if (noMarginLeft || noMarginRight) {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            if (noMarginLeft) {
                layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
            }
            if (noMarginRight) {
                layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
            }
            this@PlayerControlView.requestLayout()
        }
        // Every call sets the padding on all four sides to the half-margin dimension, whatever the
        // flags.
        val iconPaddingOffset = resources.getDimensionPixelSize(R.dimen.player_control_button_margin_half)
        setPadding(iconPaddingOffset, iconPaddingOffset, iconPaddingOffset, iconPaddingOffset)
    }

    private fun View.bindState(state: ControlButtonState) {
        visibility = if (state.visible) VISIBLE else GONE
        // The activated flag marks a disabled button, so drawables can style it by the activated
        // state.
        isActivated = !state.enabled
        ViewTooltip.setTooltip(this, state.label)
    }

    // Wraps a fixed action in a lambda so that both overloads share one click handler.
    private fun View.bindButton(listener: ((PlayerAction) -> Unit)?, state: () -> ControlButtonState, action: PlayerAction) = bindButton(listener, state) { action }

    // The button's state is read through the lambda on each click rather than captured once.
    private fun View.bindButton(listener: ((PlayerAction) -> Unit)?, state: () -> ControlButtonState, action: () -> PlayerAction) {
        // A disabled button shows its long-click tooltip instead of firing the action
        setOnClickListener { if (!state().enabled) performLongClick() else listener?.invoke(action()) }
    }
}
