/*
 * Shows a full-width dialog pinned to the top of the screen that holds a horizontal, page-snapping
 * carousel of channel programs for controlling a cast session. State properties such as player,
 * controls, overlay, ad cues and actions are sent as change payloads to the carousel item at
 * selectedPosition. They reach the adapter only once a position is known and the dialog exists.
 * When a scroll settles on a different channel, the PIN form is reset and a channel-changed action
 * follows after a delay, while starting a drag emits an idle playback action. onCreateDialog
 * builds the carousel and registers a source listener on the cast selector, which dismissing the
 * dialog clears again.
 */
package com.lanvonex.mobile.views.cast

import android.app.Dialog
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v7.app.AppCompatDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bbv.player.R
import com.lanvonex.core.BaseActivity
import com.lanvonex.core.channel.ChannelData
import com.lanvonex.core.component.pin.PinListener
import com.lanvonex.core.component.pin.PinPresenter
import com.lanvonex.core.component.pin.PinState
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.legal.SessionPrefs
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.provider.AndroidVersion
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.PlaybackProgress
import com.lanvonex.mobile.components.mediaplayer.PlaybackStateIdle
import com.lanvonex.mobile.components.mediaplayer.PlayerAction
import com.lanvonex.mobile.components.mediaplayer.PlayerActionChannelChanged
import com.lanvonex.mobile.components.mediaplayer.PlayerActionPlay
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter
import com.lanvonex.mobile.views.zapping.DataSourceSelector
import com.lanvonex.mobile.views.zapping.DataSourceSwitcher
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder
import com.lanvonex.mobile.views.zapping.items.ZappingDataSource
import com.lanvonex.mobile.views.zapping.items.ZappingStreamItem
import javax.inject.Provider

/**
 * Dependencies come from the hosting BaseActivity's component the first time a dialog is created,
 * and a null castPresenter is what marks injection as not yet done.
 */
class CastControllerDialog : AppCompatDialogFragment() {
    @javax.inject.Inject
    lateinit var simpleTimer: DelayedRunner

    @javax.inject.Inject
    lateinit var zappingFacade: DataSourceSwitcher

    @javax.inject.Inject
    lateinit var programBaseInfoMapper: PlayerViewStateBuilder

    @javax.inject.Inject
    lateinit var watchManager: WatchManager

    @javax.inject.Inject
    lateinit var androidOSProvider: AndroidVersion

    @javax.inject.Inject
    lateinit var mobileRecordingPresenterProvider: Provider<RecordingProgramPresenter>

    @javax.inject.Inject
    lateinit var sessionPrefs: SessionPrefs

    /**
     * Adapter position of the item that receives state payloads. It stays null until the dialog is
     * shown or a scroll settles, and until then every notifyItemChanged call does nothing.
     */
    private var selectedPosition: Int? = null
    var actionListener: ((PlayerAction) -> Unit)? = null
        set(value) {
            // Wraps the caller's listener so that a play action closes the dialog instead of being
            // forwarded, while other actions pass through; a null value gives a wrapper that drops
            // them. The getter therefore returns the wrapper, not the value that was set.
            val listener: (PlayerAction) -> Unit = { action ->
                if (action == PlayerActionPlay.INSTANCE) {
                    dismiss()
                } else {
                    value?.invoke(action)
                }
            }
            field = listener
            carouselAdapter?.setActionListener(listener)
            // The payload carries the unwrapped value, while the adapter above was given the
            // wrapper.
            notifyItemChanged(CastProgramAdapter.PlayerActionHolder(value))
        }
    var overlayState: PlaybackProgress? = null
        set(value) {
            field = value
            // Overlay progress is forwarded only while no settled user scroll has suppressed
            // updates and the PIN view is not showing. The value is still stored and is sent again
            // when the dialog is shown.
            if (value != null && !scrollSuppressed && castPresenter?.isPinViewShown != true) {
                notifyItemChanged(value)
            }
        }
    var mediaState: NormalizedAdCues? = null
        set(value) {
            field = value
            notifyItemChanged(value)
        }

    var playerState: StreamInfoViewState = StreamInfoViewState(null, null, null, null, false, 0, 0, null, null, 511)
        set(value) {
            field = value
            // A new player state lifts the suppression left by a settled user scroll, so overlay
            // updates flow again.
            scrollSuppressed = false
            // title reaches the adapter constructor only in onCreateDialog, so later changes reach
            // the item only through the payload below.
            title = value.castDeviceName ?: ""
            notifyItemChanged(value)
        }
    var viewState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value
            notifyItemChanged(value)
        }

    /**
     * Set when a scroll settles without scrollToCenter having started it. It blocks overlay
     * updates until playerState is set or scrollToCenter runs.
     */
    private var scrollSuppressed = false
    private val dataSource: ZappingDataSource
        get() = zappingFacade.castSelector.currentSource
    private val currentStream: ZappingStreamItem?
        get() = zappingFacade.castSelector.currentStream

    /**
     * These lookups go through the dialog's recycler, so they give null before onCreateDialog or
     * once the dialog is gone.
     */
    private val carouselAdapter: CastProgramAdapter?
        get() = dialog?.findViewById<RecyclerView>(com.lanvonex.core.R.id.castControllerDialogRecycler)?.let {
            it.adapter as? CastProgramAdapter
        }

    /**
     * Relies on the LinearLayoutManager installed in onCreateDialog; any other layout manager
     * would make the cast fail.
     */
    private val firstVisiblePosition: Int?
        get() = dialog?.findViewById<RecyclerView>(com.lanvonex.core.R.id.castControllerDialogRecycler)?.let { dialogRecycler ->
            val layoutManager = dialogRecycler.layoutManager as LinearLayoutManager
            layoutManager.findFirstVisibleItemPosition()
        }

    /**
     * The adapter's startPosition, the carousel index where stream 0 sits, or 0 when the dialog,
     * recycler or adapter is missing.
     */
    private val adapterOffset: Int
        get() = dialog?.let { dialog ->
            val dialogRecycler = dialog.findViewById<RecyclerView>(com.lanvonex.core.R.id.castControllerDialogRecycler)
            (dialogRecycler?.adapter as? CastProgramAdapter)?.startPosition
        } ?: 0

    @JvmField
    @javax.inject.Inject
    var castPresenter: PinPresenter? = null
    private var centerPosition: Int = 0
    private var scrolling: Boolean = false
    private var touchListener: View.OnTouchListener? = null
    private var currentProgram: ProgramBaseInfo? = null
    private var pendingState: PinListener? = null
    private var title: CharSequence = ""

    private val currentChannelIndex: Int
        get() {
            val programBaseInfo = currentStream?.programBaseInfo
            // Looks up the currently streaming program's channel by cid; the cid is null when
            // there is no current stream.
            return dataSource.indexOfCid(programBaseInfo?.cid)
        }

    private val selectedProgram: ProgramBaseInfo?
        get() {
            // Gives null when nothing is selected or the source is empty. Otherwise the carousel
            // position is folded into the source, so with 8 streams position 13 gives stream 5.
            val selectedPosition = selectedPosition ?: return null
            val source = dataSource
            val count = source.size
            if (count == 0) return null
            val stream = source.getItem(selectedPosition % count)
            return stream?.programBaseInfo
        }

    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    /**
     * Listener handed to the PIN presenter once the dependencies are injected.
     */
    fun setPendingState(callback: PinListener?) {
        pendingState = callback
    }

    fun setPinInputState(pinInputState: PinState) {
        castPresenter?.applyState(pinInputState)
    }

    /**
     * Returns to the channel that was centered before the last settled selection. Setting
     * scrolling marks the move as programmatic, so its idle event does not suppress overlay
     * updates.
     */
    fun scrollToCenter() {
        dialog?.findViewById<RecyclerView>(com.lanvonex.core.R.id.castControllerDialogRecycler)?.apply {
            scrolling = true
            scrollSuppressed = false
            smoothScrollToPosition(centerPosition)
            // The selection is set at once, before the smooth scroll ends, so payloads already
            // target the destination item.
            selectedPosition = centerPosition
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Only idle and dragging are handled; other scroll states are ignored.
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val position = firstVisiblePosition
                    if (position != null && dataSource.size > 0) {
                        // The carousel index can exceed the source size, so it is folded modulo
                        // the size to get a stream index; with 10 channels, position 23 maps to
                        // stream 3. An empty source is skipped.
                        val streamIndex = position % dataSource.size
                        currentProgram = dataSource.getItem(streamIndex)?.programBaseInfo

                        // Settling on the channel that is already streaming changes nothing: no
                        // new selection, no PIN reset and no channel change.
                        if (currentProgram == zappingFacade.castSelector.currentStream?.programBaseInfo) {
                            return
                        }

                        // The previous selection becomes the center that scrollToCenter returns
                        // to.
                        centerPosition = selectedPosition ?: centerPosition
                        selectedPosition = position

                        //Reset cast controller pin form
                        val presenter = castPresenter
                        presenter?.let {
                            it.reset()
                            // The reset presenter is sent again so the item redraws its PIN form.
                            notifyItemChanged(it)
                        }

                        if (!scrolling) {
                            scrollSuppressed = true
                            scrolling = false
                        }

                        val channelData = dataSource.getChannelData(streamIndex)
                        channelData?.let {
                            // The callback keeps the channel data captured here and reads
                            // actionListener only when the 250 delay elapses, so whichever
                            // listener is set at that time receives the change.
                            simpleTimer.schedule(250, ScrollSettleCallback(channelData))
                        }
                    }
                }
                // Starting a drag reports an idle playback state through the wrapped listener.
                RecyclerView.SCROLL_STATE_DRAGGING -> actionListener?.invoke(PlaybackStateIdle.INSTANCE)
            }
        }

        private inner class ScrollSettleCallback(private val channelData: ChannelData) : DelayedRunner.Callback {
            override fun onDelayElapsed() {
                actionListener?.invoke(PlayerActionChannelChanged(channelData))
            }
        }
    }

    fun stopWatching() {
        castPresenter?.resumePinEntry()
    }

    private fun injectDependencies() {
        val attachingActivity = activity
        // Throws IllegalStateException for any other activity type, because only BaseActivity's
        // component is used for injection.
        check(attachingActivity is BaseActivity) { "Activity must be of type BaseActivity" }
        val activity = attachingActivity
        activity.activityComponent.inject(this)
        // A listener stored by setPendingState reaches the presenter only here, during the one
        // injection, so it takes effect only if it was set before the first dialog was created.
        pendingState?.let {
            castPresenter?.setListener(it, false)
        }
    }

    /**
     * On API 21 and above, the dialog window gets the framework controller of the activity's
     * compat media controller, so media and volume keys pressed while the dialog has focus go to
     * that session. When the activity has no controller, the window's controller is set to null.
     */
    private fun attachMediaController(dialog: Dialog) {
        //Media sessions was introduced in API level 21
        if (androidOSProvider.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            activity?.let {
                dialog.window!!.mediaController = MediaControllerCompat.getMediaController(it)?.mediaController as? MediaController
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (castPresenter == null) {
            injectDependencies()
        }
        // Requires the fragment to be attached to an activity, since activity!! throws otherwise.
        val dialog = Dialog(activity!!, R.style.OverlayDialog)
        dialog.setContentView(R.layout.dialog_cast_full_controller_container)
        // The window spans the full width, takes its content's height and is anchored to the top.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.TOP)

        attachMediaController(dialog)

        dialog.findViewById<RecyclerView>(com.lanvonex.core.R.id.castControllerDialogRecycler)?.let { dialogRecycler ->
            val zappingDataSource = dataSource
            val imageBaseUrl = sessionPrefs.imageBaseUrl
            val background = ContextCompat.getColor(dialogRecycler.context, R.color.nuance10_60_alpha)
            val adapter = CastProgramAdapter(zappingDataSource, imageBaseUrl, background, programBaseInfoMapper, title, mobileRecordingPresenterProvider)

            (dialogRecycler.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // Places the carousel just below the activity's main toolbar; the !! throws if the
                // activity is gone or has no toolbar with that id.
                it.topMargin = activity?.let { activity ->
                    activity.findViewById<Toolbar>(com.lanvonex.core.R.id.main_toolbar)?.height
                }!!
            }
            dialogRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            dialogRecycler.adapter = adapter
            val pagerSnapHelper = PagerSnapHelper()
            // Snapping makes each fling end on a single page before the idle state is reported.
            pagerSnapHelper.attachToRecyclerView(dialogRecycler)
            dialogRecycler.addOnScrollListener(scrollListener)

            //Scroll to position belonging to currently playing channel
            centerPosition = adapterOffset + currentChannelIndex
            // For example, with startPosition 500 and the current channel at index 3, the carousel
            // opens at position 503.
            dialogRecycler.scrollToPosition(centerPosition)

            // Both callbacks re-sync the carousel, and onStreamChanged re-reads this dialog's
            // dataSource instead of taking one from the event.
            zappingFacade.castSelector.setSourceListener(object : DataSourceSelector.SourceListener {
                override fun onSourceChanged(dataSource: ZappingDataSource) {
                    syncCarousel(dialogRecycler, adapter, dataSource)
                }

                override fun onStreamChanged(currentStream: ZappingStreamItem) {
                    syncCarousel(dialogRecycler, adapter, this@CastControllerDialog.dataSource)
                }
            })
        }

        // Removing the listener stops the selector from calling back into this recycler and
        // adapter after the dialog closes.
        dialog.setOnDismissListener { zappingFacade.castSelector.setSourceListener(null) }

        return dialog
    }

    /**
     * Swaps in the new source and, if the item in view is not the current channel, jumps to
     * startPosition plus that channel's index. The count comes from the selector's current source,
     * and when that is empty nothing is updated. For example, with a count of 10 and first visible
     * item 47, the item folds to 7, and a current index of 2 jumps to startPosition + 2.
     */
    private fun syncCarousel(dialogRecycler: RecyclerView, adapter: CastProgramAdapter, dataSource: ZappingDataSource) {
        val firstVisible = (dialogRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val count = this.dataSource.size

        if (count > 0) {
            val replacementPosition = firstVisible % count

            //Update adapter using the new datasource
            adapter.setZappingDataSource(dataSource)

            val currentStream = currentChannelIndex
            if (replacementPosition != currentStream) {
                val offset = adapter.startPosition
                dialogRecycler.scrollToPosition(offset + currentStream)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The support DialogFragment calls this after onCreateDialog, so the adapter lookups here find
     * the adapter built there.
     */
    override fun setupDialog(dialog: Dialog?, style: Int) {
        carouselAdapter?.setTouchListener(touchListener)
        carouselAdapter?.setHeaderClickListener { dialog?.dismiss() }
        carouselAdapter?.setActionListener(actionListener)

        // On show, the selection is taken from the item in view and then the program and every
        // stored state are sent to it, because setter calls made earlier had no position to
        // target.
        dialog?.setOnShowListener {
            selectedPosition = firstVisiblePosition
            refreshSelectedItemView()

            //Update item view with current media state
            notifyItemChanged(playerState)
            notifyItemChanged(viewState)
            overlayState?.let { notifyItemChanged(it) }
            notifyItemChanged(castPresenter)
            mediaState?.let { notifyItemChanged(it) }
        }
    }

    /**
     * Each start sends the PIN presenter to the selected item again and applies the PIN input
     * state that watchManager returns for false.
     */
    override fun onStart() {
        super.onStart()

        //Refresh the selected item with the PIN presenter
        notifyItemChanged(castPresenter)

        //Update PIN input state
        setPinInputState(watchManager.getLevel(false))
    }

    /**
     * Sends a partial-change payload to the selected item only; with no selection or no adapter
     * the payload is dropped.
     */
    private fun notifyItemChanged(`object`: Any?) {
        selectedPosition?.let {
            carouselAdapter?.notifyItemChanged(it, `object`)
        }
    }

    /**
     * Unlike notifyItemChanged, this sends only a program that resolves to non-null.
     */
    private fun refreshSelectedItemView() {
        selectedPosition?.let { position ->
            selectedProgram?.let { program ->
                carouselAdapter?.notifyItemChanged(position, program)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
