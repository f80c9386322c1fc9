/*
 * Drawer screen that shows the recordings upsell layout and passes taps on its call-to-action
 * button to the hosting context. The host becomes the listener on attach and is released on
 * detach. The button is bound after the view is created, and again after a configuration change
 * re-inflates the layout into the existing root.
 */
package com.lanvonex.mobile.components.hub

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bbv.player.R
import com.lanvonex.core.di.component.MobileComponent
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem

class RecordingsUpsellFragment : BaseDrawerFragment() {

    var listener: Listener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement Listener fails here with a cast exception, so every
        // activity that shows this fragment must implement it.
        listener = context as Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUpsellButton()
    }

    /**
     * The layout is swapped in place instead of recreating the fragment. The new button instance
     * has no click handler, so it must be bound again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (view as? ViewGroup)?.let { container ->
            container.removeAllViewsInLayout()
            // inflate the view again
            layoutInflater.inflate(getLayoutResId(), container, true)
            bindUpsellButton()
        }
    }

    private fun bindUpsellButton() {
        view?.findViewById<Button>(R.id.upsellCta)?.let {
            // The listener is read at click time, so a click after detach does nothing.
            it.setOnClickListener { listener?.onUpsellCtaClicked() }
        }
    }

    override fun injectComponent(fragmentComponent: MobileComponent) {
        fragmentComponent.inject(this)
    }

    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.Screen.recordingsUpsellScreen

    override fun getDrawerItem(): DrawerItem = DrawerItem.UPSELL_RECORDINGS

    override fun getTitleResId(): Int = R.string.playlist

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_recordings_upsell

    interface Listener {
        fun onUpsellCtaClicked()
    }

    companion object {
        fun newInstance(): RecordingsUpsellFragment {
            return RecordingsUpsellFragment()
        }
    }
}
