/*
 * A bottom-sheet dialog fragment that inflates the audio and subtitle layout and hands control to
 * a presenter registered through register. Once the view exists, the presenter's onCreate runs, so
 * register has to be called before onViewCreated. The presenter then uses findCachedView and
 * createTrackItem to look up views and build radio-button rows for each track.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.bbv.player.R
import com.lanvonex.core.LifecycleCallbacks
import com.lanvonex.core.presenter.LifecycleRegistrar

class AudioSubtitleBottomSheet : BottomSheetDialogFragment(), LifecycleRegistrar {

    private var presenter: LifecycleCallbacks? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.audio_subtitle_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is skipped if register has not run yet. It always passes null instead of the
        // fragment's saved state.
        presenter?.onCreate(null)
    }

    override fun register(presenterLifecycle: LifecycleCallbacks) {
        presenter = presenterLifecycle
    }

    /**
     * This searches the current view hierarchy on every call. It returns null before onCreateView
     * and after the view is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun createTrackItem(@StringRes label: Int, checked: Boolean, root: ViewGroup, id: Int): RadioButton {
        // Inflating against root gives the button the right layout params, but attachToRoot is
        // false, so the caller must add the button to root itself.
        val radioButton = LayoutInflater.from(context).inflate(R.layout.media_track_item, root, false) as RadioButton
        radioButton.run {
            // The qualifier picks the fragment's resources instead of the RadioButton's own
            // getResources inside run.
            text = this@AudioSubtitleBottomSheet.resources.getString(label)
            isChecked = checked
            // The this. prefix is needed because the bare name id refers to the parameter.
            this.id = id
        }

        return radioButton
    }
}
