/*
 * A constraint layout that lays a seek bar over a background view that draws ad cue markers. The
 * init block inflates the layout, caps the bar at 1000 steps, recolors its layers and lines the
 * background up with the bar's padding. Callers set mode and progress, whose setters restyle the
 * thumb and enabled state and update the values and clip bounds. setActivated reapplies both so
 * the activated look takes effect. Child views are found once through getCachedView and kept in a
 * map.
 */
package com.lanvonex.core.component.player

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.bbv.player.R
import com.lanvonex.core.ViewIds
import com.lanvonex.core.views.AdCueDrawable
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.PlaybackProgress
import com.lanvonex.core.views.TouchConsumingSeekBar
import java.util.HashMap

class ProgressControl constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Created on first use by getCachedView and maps view ids to views already found.
     */
    private var viewCache: HashMap<Int, View>? = null

    private val thumbFilled = ContextCompat.getDrawable(context, R.drawable.progress_thumb_filled_dark)
    private val thumbEmpty = ContextCompat.getDrawable(context, R.drawable.empty)
    private val progressColor = ContextCompat.getColor(context, R.color.b100)

    private val adCueDrawable = AdCueDrawable(context)

    init {
        inflate(context, R.layout.progress_control, this)

        // The ad cue drawable is the background view's background, so cues passed to setAdCues are
        // drawn behind the bar.
        getCachedView(ViewIds.CastViewIds.progress_control_background).background = adCueDrawable

        (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).max =
            MAX_PROGRESS

        val progressDrawable =
            (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar)
                .progressDrawable

        // Tints the secondary progress layer, then swaps the background layer for a bitmap-less
        // BitmapDrawable so the track itself draws nothing and the cue background shows through.
        tintLayer(
            progressDrawable,
            android.R.id.secondaryProgress,
            ContextCompat.getColor(context, R.color.nuance70)
        )

        (progressDrawable as? LayerDrawable)?.setDrawableByLayerId(
            android.R.id.background,
            BitmapDrawable()
        )

        (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).isFocusable =
            false

        (getCachedView(ViewIds.CastViewIds.progress_control_background)
            .layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                // Margins equal to the bar's horizontal padding make the cue background span only
                // the track, so cue positions match bar positions.
                leftMargin =
                    (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar)
                        .paddingLeft
                rightMargin =
                    (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar)
                        .paddingRight
            }
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).setOnSeekBarChangeListener(
            onSeekBarChangeListener
        )
    }

    fun setAdCues(adCues: NormalizedAdCues?) {
        // A null cue set passes null marker positions on to the drawable.
        adCueDrawable.setMarkerPositions(adCues?.cues)
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Assigning each property to itself reruns its setter, so the thumb, enabled state and
        // shown values are recomputed for the new activated flag.
        mode = mode
        progress = progress
    }

    var mode: PlayerControlMode? = null
        set(value) {
            field = value

            // Only these mode cases retint the progress layer and pick a thumb; the thumb is empty
            // while activated or when the mode is disabled.
            when (value) {
                is ControlModeCustom,
                is ControlModeMinimal,
                ControlModeHidden.INSTANCE,
                ControlModeFull.INSTANCE -> {
                    val progressDrawable =
                        (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).progressDrawable
                    tintLayer(progressDrawable, android.R.id.progress, progressColor)

                    (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).thumb =
                        if (isActivated || value?.enabled == false) thumbEmpty else thumbFilled
                }
            }

            (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).thumbOffset =
                -1
            (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).isEnabled =
                !isActivated && value?.enabled == true
        }

    var progress: PlaybackProgress? = null
        set(value) {
            field = value
            // A null progress leaves the bar unchanged; while activated both progress values show
            // as 0.
            if (value != null) {
                (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).max =
                    MAX_PROGRESS
                (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).progress =
                    if (isActivated) 0 else value.progress
                (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).secondaryProgress =
                    if (isActivated) 0 else value.secondaryProgress

                // Example: bar width 500, visibleStart 200 and a thumb 20 wide give 500*200/1000 -
                // 10 = 90, so the leftmost 90 pixels are clipped; integer division truncates.
                val offset =
                    ((getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).width * value.visibleStart / MAX_PROGRESS) - (getCachedView(
                        ViewIds.CastViewIds.progress_control_progressbar
                    ) as TouchConsumingSeekBar).thumb.intrinsicWidth / 2
                // clip away the part of the seek bar left of the visible start
                ViewCompat.setClipBounds(
                    getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar,
                    Rect(
                        offset,
                        0,
                        (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).right,
                        (getCachedView(ViewIds.CastViewIds.progress_control_progressbar) as TouchConsumingSeekBar).bottom
                    )
                )
            }
        }

    /**
     * Drawables that are not LayerDrawables, or lack the layer, are skipped; SRC_ATOP recolors the
     * layer while keeping its alpha.
     */
    private fun tintLayer(drawable: Drawable, id: Int, color: Int) {
        (drawable as? LayerDrawable)?.findDrawableByLayerId(id)?.setColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private companion object {
        const val MAX_PROGRESS = 1000
    }

    /**
     * The first lookup of an id calls findViewById and stores the view, and later lookups reuse
     * it; an id with no view throws through the !! assertion.
     */
    fun getCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache!!.getOrPut(id) { findViewById<View>(id)!! }
    }
}
