/*
 * Shows a sub navigation bar and a toggle switch inside a parent fragment and passes their events
 * up to it. In onViewCreated the injected presenters go to the two child views, the fragment
 * registers as their selection listener, and hubSubMenuPresenter stays attached until
 * onDestroyView. Tab selections go through receive to that presenter, which calls back the show
 * and hide methods. Those methods change view visibility and notify the parent through Listener.
 */
package com.lanvonex.mobile.components.hub.submenu

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bbv.player.R
import com.lanvonex.core.ViewIds
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.navigation.SubNavigationContract
import com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter
import com.lanvonex.core.component.hub.subnavigation.ValueReceiver
import com.lanvonex.core.component.hub.verticalview.HubLayoutType
import com.lanvonex.core.di.component.MobileComponent
import com.lanvonex.core.fragment.BaseFragment
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.components.hub.HubFragment2
import com.lanvonex.mobile.components.hub.subnavigation.SubNavigationView
import com.lanvonex.mobile.components.hub.toggle.HubToggleSelectionListener
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchView
import javax.inject.Inject

class SubMenuFragment : BaseFragment(), SubNavigationContract.View,
    ValueReceiver<HubItemSubNavigationTab>, HubToggleSelectionListener {

    companion object {
        val TAG = SubMenuFragment::class.java.simpleName

        fun newInstance(): SubMenuFragment {
            return SubMenuFragment()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_sub_menu
    @Inject
    public lateinit var hubItemSubNavigationViewPresenter: SubNavigationPresenter

    @Inject
    public lateinit var hubToggleSwitchPresenter: HubToggleSwitchPresenter

    @Inject
    public lateinit var hubSubMenuPresenter: com.lanvonex.core.component.hub.navigation.SubNavigationPresenter
    /**
     * Set from the parent in onAttach and cleared in onDetach, so each callback checks it before
     * use.
     */
    private var listener: com.lanvonex.mobile.components.hub.submenu.SubMenuFragment.Listener? = null
    override fun getTrackingObject(): Tracking.TrackingObject? = null
    override fun injectComponent(fragmentComponent: MobileComponent) {
    }

    /**
     * Toggle switch choices are passed to the parent and dropped while the fragment is detached.
     */
    override fun onLayoutTypeChanged(type: HubLayoutType) {

        listener?.onLayoutTypeChanged(type)
    }

    /**
     * Registers with the parent's hub component and throws if the parent is missing or is not a
     * HubFragment2.
     */
    override fun setupComponent() {
        (getParentFragment() as HubFragment2).hubComponent.injectHubPageListener(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws if there is no parent or if the parent does not implement Listener.
        listener = this.getParentFragment() as com.lanvonex.mobile.components.hub.submenu.SubMenuFragment.Listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subNavigationView =
            view!!.findViewById<SubNavigationView>(ViewIds.CastViewIds.subNavigationView) as SubNavigationView
        subNavigationView.setSubNavigationPresenter(hubItemSubNavigationViewPresenter)
        val hubToggleSwitchView =
            view!!.findViewById<HubToggleSwitchView>(ViewIds.CastViewIds.hubToggleSwitchView) as HubToggleSwitchView
        hubToggleSwitchView.setPresenter(hubToggleSwitchPresenter)
        (view!!.findViewById<SubNavigationView>(ViewIds.CastViewIds.subNavigationView) as SubNavigationView).setSubNavigationTabSelectionListener(
            this
        )
        (view!!.findViewById<HubToggleSwitchView>(ViewIds.CastViewIds.hubToggleSwitchView) as HubToggleSwitchView).setToggleSwitchViewSelectionListener(
            this
        )
        // Attached last, after both child views have their presenters and listeners, and paired
        // with detachView in onDestroyView.
        hubSubMenuPresenter.attachView(
            this
        )
    }

    /**
     * The presenter decides what follows a tab pick and answers through showHubPage or showTitle.
     */
    override fun receive(subNavigationTab: HubItemSubNavigationTab) {
        hubSubMenuPresenter.selectSubNavigationTab(subNavigationTab)
    }

    override fun showHubPage(hubPage: HubPage) {
        if (listener != null) {
            listener!!.onHubPageSelected(hubPage = hubPage!!)
        }
    }


    /**
     * Marks the sub navigation entry with the matching id as selected.
     */
    override fun showTitle(subNavigationId: String) {
        (view!!.findViewById<SubNavigationView>(ViewIds.CastViewIds.subNavigationView) as SubNavigationView).selectSubNavigation(
            subNavigationId
        )
    }

    /**
     * Loading is shown through the toggle switch view, and hideLoading hides that view again.
     */
    override fun showLoading() {
        (view!!.findViewById<HubToggleSwitchView>(ViewIds.CastViewIds.hubToggleSwitchView) as HubToggleSwitchView).showView()
    }

    override fun hideLoading() {
        (view!!.findViewById<HubToggleSwitchView>(ViewIds.CastViewIds.hubToggleSwitchView) as HubToggleSwitchView).hideView()
    }

    /**
     * Called by the owner of this fragment; startSubMenu and stopSubMenu only delegate to
     * hubSubMenuPresenter.
     */
    fun startSubMenu() {
        hubSubMenuPresenter.startBatchRemoval()
    }

    fun stopSubMenu() {
        hubSubMenuPresenter.onViewResumed()
    }

    /**
     * Makes the sub navigation visible before telling the parent it is shown.
     */
    override fun showContentLoaded() {
        (view!!.findViewById<SubNavigationView>(ViewIds.CastViewIds.subNavigationView) as SubNavigationView).visibility =
            View.VISIBLE
        if (listener != null) {
            listener!!.onSubMenuShown()
        }
    }

    /**
     * Tells the parent first, then sets the sub navigation to GONE so it takes no layout space.
     */
    override fun showBatchRemovalTab() {
        if (listener != null) {
            listener!!.onSubMenuHidden()
        }
        (view!!.findViewById<SubNavigationView>(ViewIds.CastViewIds.subNavigationView) as SubNavigationView).visibility =
            View.GONE
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the parent reference keeps later presenter callbacks from reaching a parent
        // this fragment has left.
        listener = null
    }

    /**
     * Detached with the view so presenter callbacks cannot reach view!! once the view is
     * gone, which would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hubSubMenuPresenter.detachView()
    }

    // Implemented by the parent fragment to receive sub menu events
    interface Listener {
        fun onSubMenuHidden()
        fun onSubMenuShown()
        fun onHubPageSelected(hubPage: HubPage)
        fun onLayoutTypeChanged(type: HubLayoutType)
    }
}
