/*
 * A bottom-sheet dialog that lists recording variants and forwards the user's choices. The variant
 * list comes from the arguments set by newInstance, or from saved state, while the sheet data
 * comes from show(fragmentManager, data). Injection in onAttach has to happen before setupDialog,
 * which inflates the content, attaches the presenter, expands the sheet and builds the rows. The
 * presenter calls back into the view methods, which toggle parts of the dialog or pass events to
 * the listener. onDismiss detaches the presenter and drops the listener.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bbv.player.R
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.BaseActivity
import com.lanvonex.core.ViewIds
import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem
import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter
import java.io.Serializable
import javax.inject.Inject

class RecordingBottomSheet : BottomSheetDialogFragment(), ProgramBottomSheetContract.ProgramBottomSheetView {

    private var dialog: Dialog? = null
    private var listener: ProgramBottomSheetListener? = null
    private var actionItems: List<RecordingViewState.RecordingVariant> = emptyList()
    private var bottomSheetData: BottomSheetData? = null

    @Inject
    lateinit var bottomSheetPresenter: BottomSheetPresenter

    override fun setupDialog(dialog: Dialog?, style: Int) {
        super.setupDialog(dialog, style)
        dialog?.let {
            this.dialog = it
            val contentView = View.inflate(context, R.layout.fragment_bottom_sheet, null)
            this.dialog?.setContentView(contentView)
            // The presenter gets this view before populateDialog, so its callbacks during
            // bindSheetData can already reach the stored dialog.
            bottomSheetPresenter.setView(this)
            // The content view's parent is the sheet container inside the dialog's
            // CoordinatorLayout, and the sheet behavior is read from that container's layout
            // params.
            val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            // The sheet opens fully expanded, so every variant row is visible without dragging.
            val behavior = layoutParams.behavior as BottomSheetBehavior<*>?
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            populateDialog(this.dialog)
        }
    }

    override fun onAttach(context: Context?) {
        // This must run before setupDialog reads the lateinit bottomSheetPresenter, or that access
        // throws.
        super.onAttach(context)
        (activity as BaseActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved list is only a fallback: when arguments exist, the block below runs afterward
        // and replaces it.
        savedInstanceState?.takeIf { it.containsKey("recordingBottomSheetVariantList") }?.let {
            @Suppress("UNCHECKED_CAST")
            this.actionItems = it.getSerializable("recordingBottomSheetVariantList") as List<RecordingViewState.RecordingVariant>
        }
        arguments?.let {
            @Suppress("UNCHECKED_CAST")
            this.actionItems = it.getSerializable("recordingBottomSheetVariantList") as List<RecordingViewState.RecordingVariant>
        }
    }

    /**
     * Existing rows are removed first, so calling this again does not duplicate them. The
     * presenter receives the items and the data before the rows are built. The !! calls throw if
     * the layout lacks these views.
     */
    private fun populateDialog(dialog: Dialog?) {
        dialog?.let {
            dialog.findViewById<LinearLayout>(ViewIds.CastViewIds.contentLayout)!!.removeAllViews()
            bottomSheetPresenter.setActionItems(actionItems)
            bottomSheetPresenter.bindSheetData(bottomSheetData)
            for (actionItem in actionItems) {
                val bottomSheetItem = BottomSheetItem(dialog.context)
                bottomSheetItem.setBottomSheetActionItem(actionItem)
                bottomSheetItem.setOnClickListener {
                    // bottomSheetData is read when the row is clicked, so it reflects the value
                    // set by the latest show call.
                    bottomSheetPresenter.dispatchAction(bottomSheetData, actionItem)
                }
                dialog.findViewById<LinearLayout>(ViewIds.CastViewIds.contentLayout)!!.addView(bottomSheetItem)
            }
            dialog.findViewById<TextView>(ViewIds.CastViewIds.recordInfoView)!!.setOnClickListener {
                bottomSheetPresenter.bindHubItem(bottomSheetData)
            }
        }
    }

    override fun showBottomSheet(programBottomSheetData: ProgramBottomSheetData, bottomSheetActionItem: RecordingViewState.RecordingVariant) {
        // Nothing happens if no listener is set or the sheet has been dismissed.
        listener?.onVariantChosen(bottomSheetActionItem, programBottomSheetData)
    }

    override fun startRecording(time: Long, cid: String, teaserId: String) {
        listener?.onRecordingScheduled(time, cid, teaserId)
    }

    override fun dismissView() {
        // This only hides the divider; the dialog itself stays open.
        dialog?.let { it.findViewById<View>(ViewIds.CastViewIds.divider)?.visibility = View.GONE }
    }

    override fun showLoading() {
        dialog?.let { it.findViewById<View>(ViewIds.CastViewIds.divider)?.visibility = View.VISIBLE }
    }

    override fun showChannelLogo(channelLogoString: String) {
        dialog?.let { it.findViewById<SimpleDraweeView>(ViewIds.CastViewIds.channelIcon)?.visibility = View.VISIBLE }
        dialog?.let { it.findViewById<SimpleDraweeView>(ViewIds.CastViewIds.channelIcon)?.setImageURI(channelLogoString) }
    }

    override fun showRecordingOptions() {
        // INVISIBLE keeps the icon's space in the layout, whereas GONE would collapse it.
        dialog?.let { it.findViewById<SimpleDraweeView>(ViewIds.CastViewIds.channelIcon)?.visibility = View.INVISIBLE }
    }

    override fun showTitle(title: String) {
        dialog?.let { it.findViewById<TextView>(ViewIds.CastViewIds.programTitleTextView)?.text = title }
        dialog?.let { it.findViewById<TextView>(ViewIds.CastViewIds.programTitleTextView)?.visibility = View.VISIBLE }
    }

    override fun hideBottomSheet() {
        // Only the program title is hidden; the sheet stays on screen.
        dialog?.let { it.findViewById<TextView>(ViewIds.CastViewIds.programTitleTextView)?.visibility = View.GONE }
    }

    override fun showEpisodeTitle(episodeTitle: String) {
        dialog?.let { it.findViewById<TextView>(ViewIds.CastViewIds.episodeTitleTextView)?.text = episodeTitle }
        dialog?.let { it.findViewById<TextView>(ViewIds.CastViewIds.episodeTitleTextView)?.visibility = View.VISIBLE }
    }

    override fun showEpisodeInfo() {
        // This hides the episode title row rather than showing anything.
        dialog?.let { it.findViewById<TextView>(ViewIds.CastViewIds.episodeTitleTextView)?.visibility = View.GONE }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This uses the same key that onCreate reads, and it requires the list instance to be
        // Serializable or the cast throws. bottomSheetData is not saved, so it is null after
        // recreation until show is called again.
        outState.putSerializable("recordingBottomSheetVariantList", actionItems as Serializable)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Detaching here stops the presenter from calling back into a dismissed view. The listener
        // must be set again before the sheet is reused.
        bottomSheetPresenter.clearView()
        listener = null
    }

    fun show(fragmentManager: FragmentManager, bottomSheetData: BottomSheetData?) {
        // This is stored before the transaction, so setupDialog sees it when populating the rows.
        this.bottomSheetData = bottomSheetData
        show(fragmentManager, TAG)
    }

    fun setListener(listener: ProgramBottomSheetListener?) {
        this.listener = listener
    }

    companion object {

        val TAG: String = RecordingBottomSheet::class.java.simpleName

        fun newInstance(bottomSheetActionItemList: List<RecordingViewState.RecordingVariant>): RecordingBottomSheet {
            val fragment = RecordingBottomSheet()
            val bundle = Bundle()
            // The list is stored under the key that onCreate reads from the arguments.
            bundle.putSerializable("recordingBottomSheetVariantList", bottomSheetActionItemList as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
