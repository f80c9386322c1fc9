/*
 * Shows a dimmed overlay dialog that plays a swipe-up pointer animation twice and closes itself
 * when the swipe listener reports the expected gesture. The root view is pushed below the cast
 * controller using the height that the listener supplies, and the same listener is told when a
 * swipe dismisses the dialog. A shown flag is set by each show override and by onStart, and
 * cleared in onStop, so isShown answers true from the moment a show call starts until the dialog
 * stops.
 */
package com.lanvonex.mobile.components.easycast.onboarding

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatDialogFragment
import android.widget.FrameLayout
import android.widget.ImageView
import com.bbv.player.R
import com.lanvonex.core.ViewIds
import com.lanvonex.mobile.views.EmptyPlaceholder
import com.lanvonex.mobile.views.SwipeTouchListener

open class CastOnboardingDialogFragment : AppCompatDialogFragment() {
    private var shown: Boolean = false

    var listener: CastOnboardingListener? = null

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = getContext()!!
        val dialog = Dialog(context, R.style.OverlayDialog)
        dialog.setContentView(R.layout.cast_onboarding_player)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setDimAmount(0.3f)

        val root = dialog.findViewById<ConstraintLayout>(ViewIds.Id.root)!!
        // This cast requires the root's parent in the layout to be a FrameLayout; any other parent
        // type throws a ClassCastException here.
        val params = root.layoutParams as FrameLayout.LayoutParams
        // The listener is read only at dialog creation, so it must be assigned before show; if it
        // is unset, the inflated margin stays as it is.
        listener?.let {
            // A hidden controller drops the layout's own margin as well. A visible one adds to it,
            // so a margin of 16 and a controller height of 120 give 136.
            val topMargin = if (it.isCastControllerHidden) {
                0
            } else {
                params.topMargin + it.castControllerViewHeight
            }
            params.topMargin = topMargin
        }

        // dismiss the onboarding when the expected swipe is detected
        root.setOnTouchListener(SwipeTouchListener({
            // Only the EmptyPlaceholder.INSTANCE value closes the dialog and notifies the
            // listener; the dialog ignores any other value from the swipe listener.
            if (it == EmptyPlaceholder.INSTANCE) {
                dialog.dismiss()
                listener?.onDismissed()
            }
        }, resources.displayMetrics.density))

        return dialog
    }

    override fun onStart() {
        super.onStart()
        shown = true

        // Two animator instances are inflated from the same resource and aimed at the same
        // pointer, so the swipe animation plays twice in a row.
        val animator_up1 =
            AnimatorInflater.loadAnimator(context, R.animator.swipe_up) as AnimatorSet
        val animator_up2 =
            AnimatorInflater.loadAnimator(context, R.animator.swipe_up) as AnimatorSet

        animator_up1.setTarget(dialog.findViewById<ImageView>(ViewIds.Id.pointer))
        animator_up2.setTarget(dialog.findViewById<ImageView>(ViewIds.Id.pointer))

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animator_up1, animator_up2)
        animatorSet.start()
    }

    override fun show(manager: FragmentManager, tag: String) {
        shown = true
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String): Int {
        shown = true
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String) {
        shown = true
        super.showNow(manager, tag)
    }

    override fun onStop() {
        super.onStop()
        shown = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun isShown(): Boolean {
        return shown
    }

    interface CastOnboardingListener {
        val isCastControllerHidden: Boolean

        val castControllerViewHeight: Int

        fun onDismissed()
    }
}
