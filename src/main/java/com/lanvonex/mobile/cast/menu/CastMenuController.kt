/*
 * Drives the cast button in a menu, keeping its icon in step with the cast session and the
 * available media routes. After register, route changes from CastManager call refreshMenuItem, as
 * do hide, show and a new item from setMenuItem. refreshMenuItem picks one of two presenters,
 * stops the other one's animation and asks the chosen one to show the idle, connecting or
 * connected icon. Both presenters share the controller's menuItem and hidden fields. Nothing is
 * drawn until setMenuItem has stored an item.
 */
package com.lanvonex.mobile.cast.menu

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.support.v7.media.MediaRouter
import android.view.MenuItem
import com.bbv.player.R
import com.lanvonex.core.AppConfig
import com.lanvonex.core.provider.PlayServicesChecker
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.mobile.cast.CastManager
import com.lanvonex.mobile.cast.CastSessionState
import com.lanvonex.mobile.cast.config.CastConfig

class CastMenuController(
        private val variant: AppConfig,
        private val castCoordinator: CastSessionState,
        private val easycastManager: CastManager,
        private val resources: Resources,
        private val googlePlayServiceProvider: PlayServicesChecker
) : CastManager.RouteListener {

    private val easycastPresenter = EasycastPresenter()
    private val castingPresenter = CastingPresenter()
    private var menuItem: MenuItem? = null
    /**
     * When true, refreshMenuItem still updates the icon state but keeps the item invisible.
     */
    private var hidden = false

    /**
     * Until this is called, route changes do not refresh the icon; unregister removes the same
     * listener.
     */
    fun register() {
        easycastManager.addRouteListener(this)
    }

    fun unregister() {
        easycastManager.removeRouteListener(this)
    }

    fun setMenuItem(newMenuItem: MenuItem) {
        // The item is taken only when casting is enabled, Play Services are present and the item
        // differs from the current one. The current presenter's animation is stopped first, while
        // menuItem still points at the old item, so the old icon does not keep animating.
        if (variant.isCastEnabled() && menuItem != newMenuItem && googlePlayServiceProvider.isPlayServicesAvailable()) {
            selectPresenter().stopAnimation()
            menuItem = newMenuItem
            refreshMenuItem()
        }
    }

    fun hide() {
        hidden = true
        refreshMenuItem()
    }

    fun show() {
        hidden = false
        refreshMenuItem()
    }

    override fun onRoutesRemoved(routes: List<MediaRouter.RouteInfo>) {
        refreshMenuItem()
    }

    override fun onRoutesAdded(routes: List<MediaRouter.RouteInfo>) {
        refreshMenuItem()
    }

    /**
     * The casting presenter is chosen only when its icon option is enabled and the manager reports
     * cast routes while no entry of routeList passes isCastRoute. Every other case uses the
     * easycast presenter, including when the option is off.
     */
    fun selectPresenter(): CastPresenter = if (variant.isCastConnectingIconEnabled() && easycastManager.hasCastRoutes()
            && !containsCastRoute(easycastManager.routeList)
    ) {
        castingPresenter
    } else {
        easycastPresenter
    }

    private fun refreshMenuItem() {
        if (menuItem == null) {
            return
        }

        // Stopping the presenter that was not chosen means a switch between presenters never
        // leaves both animating the icon. A stalled session takes precedence over
        // shouldShowControls, which in turn takes precedence over idle.
        val presenter = selectPresenter()
        (if (presenter === castingPresenter) easycastPresenter else castingPresenter).stopAnimation()
        if (castCoordinator.isCastStalled) {
            presenter.showConnecting()
        } else if (castCoordinator.shouldShowControls()) {
            presenter.showConnected()
        } else {
            presenter.showIdle()
        }

        // Visibility is applied last and on every refresh, so hide and show take effect even when
        // the icon state is unchanged.
        menuItem?.isVisible = !hidden
    }

    /**
     * The cast icon shown on the onboarding pages is the one the menu shows when idle.
     */
    fun getCastConfig(): CastConfig = CastConfig(selectPresenter().getIcon().idleState.iconResId)

    private fun containsCastRoute(list: List<MediaRouter.RouteInfo>): Boolean {
        return list.any { route -> easycastManager.isCastRoute(route) }
    }

    /**
     * Start and stop handle for one presenter's icon animation; createState makes a new one on
     * each use.
     */
    interface CastIconAnimation {
        fun start()
        fun stop()
    }

    /**
     * Holds the icon set for one look of the button and a timer that keeps the connecting state up
     * for a minimum time.
     */
    abstract inner class CastPresenter(private val icon: CastIconSet) {
        private val timer = DelayedRunner()

        abstract fun createState(): CastIconAnimation

        fun getIcon(): CastIconSet {
            return icon
        }

        open fun stopAnimation() {
            timer.cancel()
            createState().stop()
        }

        /**
         * Idle cancels any pending timer, so it takes effect at once even during the connecting
         * hold.
         */
        fun showIdle() {
            timer.cancel()
            createState().stop()
            menuItem?.let { MenuItemTinter.tintMenuItem(it, resources, icon.idleState) }
        }

        fun showConnected() {
            // While the connecting hold is pending, a connected request is ignored; the timer
            // callback checks again when the hold ends.
            if (timer.isPending()) {
                return
            }

            createState().stop()
            menuItem?.let { MenuItemTinter.tintMenuItem(it, resources, icon.connectedState) }
        }

        /**
         * Example: showConnecting at t=0 tints the connecting icon, starts the animation and
         * schedules a callback for t=3000 ms. Calls to showConnecting or showConnected before then
         * return early. At 3000 ms the icon switches to connected only if shouldShowControls is
         * still true; otherwise it keeps the connecting look until the next refresh.
         */
        fun showConnecting() {
            if (timer.isPending()) {
                return
            }

            menuItem?.let { MenuItemTinter.tintMenuItem(it, resources, icon.connectingState) }
            createState().start()
            timer.schedule(3000L, object : DelayedRunner.Callback {
                override fun onDelayElapsed() {
                    if (castCoordinator.shouldShowControls()) {
                        showConnected()
                    }
                }
            })
        }
    }

    inner class CastingPresenter : CastPresenter(CastConnectingIconSet) {
        /**
         * Each handle acts on whatever AnimationDrawable the menu item shows right now, so a fresh
         * handle can stop an animation an earlier one started. The safe cast skips icons that are
         * not animated.
         */
        public override fun createState(): CastIconAnimation {
            return object : CastIconAnimation {
                override fun start() {
                    (menuItem?.icon as? AnimationDrawable)?.start()
                }

                override fun stop() {
                    (menuItem?.icon as? AnimationDrawable)?.stop()
                }
            }
        }
    }

    inner class EasycastPresenter : CastPresenter(EasycastIconSet) {
        /**
         * One animator per presenter is shared by every handle createState returns, so calling
         * stop on any handle cancels the running pulse.
         */
        private val alphaAnimator = ValueAnimator()

        init {
            // Alpha goes from 255 to 100 over 400 ms and back, repeating without end, so the icon
            // pulses.
            alphaAnimator.setIntValues(255, 100)
            alphaAnimator.duration = 400
            alphaAnimator.repeatCount = ValueAnimator.INFINITE
            alphaAnimator.repeatMode = ValueAnimator.REVERSE
        }

        public override fun createState(): CastIconAnimation {
            return object : CastIconAnimation {
                override fun start() {
                    // Old listeners are dropped first so repeated starts do not stack updates on
                    // the icon.
                    alphaAnimator.removeAllUpdateListeners()
                    alphaAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                            menuItem?.let { menuItem -> menuItem.icon?.alpha = animator.animatedValue as Int }
                        }
                    })
                    alphaAnimator.start()
                }

                override fun stop() {
                    alphaAnimator.cancel()
                }
            }
        }
    }

    open class CastIconSet(
            val idleState: CastIconState,
            val connectingState: CastIconState,
            val connectedState: CastIconState
    )

    /**
     * All three states use one drawable; only the connected state differs, by its color.
     */
    object EasycastIconSet : CastIconSet(
            CastIconState(R.drawable.ic_easycast_menu_item, R.color.nuance90),
            CastIconState(R.drawable.ic_easycast_menu_item, R.color.nuance90),
            CastIconState(R.drawable.ic_easycast_menu_item, R.color.brand_secondary)
    )

    /**
     * Here each state has its own drawable, and all three share one color.
     */
    object CastConnectingIconSet : CastIconSet(
            CastIconState(R.drawable.cast_connecting_3, R.color.nuance90),
            CastIconState(R.drawable.cast_connecting, R.color.nuance90),
            CastIconState(R.drawable.cast_connected, R.color.nuance90)
    )

    data class CastIconState(val iconResId: Int, val iconColorResId: Int)
}
