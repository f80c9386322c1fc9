/*
 * Shows one series page: its image, channel logo and title, a switch for recording the whole
 * series, and a tab strip with a pager of seasons. The injected presenter drives the screen
 * through the SeriesView callbacks, and the fragment sends user input back to it: switch toggles,
 * dialog confirmations, bottom-sheet choices and snackbar undo. Navigation and tracking events go
 * to the host activity through Listener. The arguments written by newInstance are read in
 * injectComponent. The presenter is attached in onViewCreated and detached in onDestroyView, and
 * every view lookup uses !!, so view callbacks only work between those two points.
 */
package com.lanvonex.mobile.components.hub.seasons

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.bbv.player.R
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.LifecycleCallbacks
import com.lanvonex.core.ViewIds
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.hub.options.HubEditMode
import com.lanvonex.core.component.hub.options.HubOptionsContract
import com.lanvonex.core.component.hub.series.SeriesPageModule
import com.lanvonex.core.component.hub.series.SeriesPage
import com.lanvonex.core.component.hub.series.SeriesPresenter
import com.lanvonex.core.component.hub.series.SeriesView
import com.lanvonex.core.component.hub.series.SeriesViewState
import com.lanvonex.core.component.hub.teaser2.HubAction
import com.lanvonex.core.component.program.ProgramDetailsListener
import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.di.component.MobileComponent
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.provider.AccountProvider
import com.lanvonex.core.provider.DialogHelper
import com.lanvonex.core.tracking.TeaserTracking
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetListener
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheet
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment
import com.lanvonex.mobile.components.tracking.LongTrackingListener
import com.lanvonex.mobile.components.tracking.TimedTrackingListener
import com.lanvonex.mobile.components.tracking.TrackingEventListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject

/**
 * Acts as the presenter's view, the pager's page listener, the recording bottom sheet's listener
 * and the season pages' listener.
 */
class SeriesFragment : BaseDrawerFragment(), ViewPager.OnPageChangeListener, SeriesView,
    ProgramBottomSheetListener, SeriesSeasonFragment.Listener {
    /**
     * The host activity, cast in onAttach and cleared in onDetach; every call uses ?., so events
     * that arrive while detached are dropped.
     */
    private var listener: Listener? = null

    /**
     * Created in onViewCreated and null before that, so any ?. call made earlier does nothing.
     */
    private var seasonPagerAdapter: SeasonPagerAdapter? = null
    private val titleResId = R.string.playlist

    @Inject
    lateinit var seriesPresenter: SeriesPresenter

    @Inject
    lateinit var trackingHelper: AnalyticsTracker

    @Inject
    lateinit var appDependency: TeaserTracking

    @Inject
    lateinit var alertDialogProvider: DialogHelper

    @Inject
    lateinit var snackBarProvider: AccountProvider

    /**
     * Assigned in injectComponent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seriesComponent: SeasonListener

    /**
     * Holds the last sheet shown, so onVariantChosen and onRecordingScheduled can dismiss it.
     */
    private var bottomSheet: RecordingBottomSheet? = null

    /**
     * Puts the recording controls in the enabled state. The listener is removed first, so setting
     * isChecked from code does not call toggleSeriesRecording back into the presenter.
     */
    override fun showLoading2() {
        view!!.findViewById<Switch>(ViewIds.CastViewIds.seriesRecordingStateSwitch)!!.apply {
            setOnCheckedChangeListener(null)
        }
        view!!.findViewById<TextView>(ViewIds.CastViewIds.seriesRecordingStateText)!!.setText(R.string.series_recording_enabled)
        view!!.findViewById<TextView>(ViewIds.CastViewIds.seriesRecordingStateIcon)!!.visibility = View.VISIBLE
        view!!.findViewById<Switch>(ViewIds.CastViewIds.seriesRecordingStateSwitch)!!.isChecked = true
        // Put back only after the checked state is set, so only later user toggles reach the
        // presenter.
        setRecordingSwitchListener()
    }

    /**
     * Each user toggle passes the switch's new checked state to the presenter, which starts or
     * stops the series recording.
     */
    private fun setRecordingSwitchListener() {
        view!!.findViewById<Switch>(ViewIds.CastViewIds.seriesRecordingStateSwitch)!!.apply {
            setOnCheckedChangeListener { _, isChecked ->
                seriesPresenter.toggleSeriesRecording(isChecked)
            }
        }
    }

    /**
     * Mirror of showLoading2: disabled text, icon removed from layout, switch unchecked, with the
     * listener detached while the state is set.
     */
    override fun hideLoading2() {
        view!!.findViewById<Switch>(ViewIds.CastViewIds.seriesRecordingStateSwitch)!!.apply {
            setOnCheckedChangeListener(null)
        }
        view!!.findViewById<TextView>(ViewIds.CastViewIds.seriesRecordingStateText)!!.setText(R.string.series_recording_disabled)
        view!!.findViewById<TextView>(ViewIds.CastViewIds.seriesRecordingStateIcon)!!.visibility =
          View.GONE
        view!!.findViewById<Switch>(ViewIds.CastViewIds.seriesRecordingStateSwitch)!!.isChecked = false
        setRecordingSwitchListener()
    }

    /**
     * The presenter receives this fragment's lifecycle callbacks.
     */
    override fun getLifecycleListener(): LifecycleCallbacks = seriesPresenter

    override fun getTitleResId() = titleResId

    override fun getLayoutResId() = R.layout.fragment_series

    override fun getDrawerItem(): DrawerItem? {
        return null
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException unless the host context implements Listener.
        listener = context as Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun injectComponent(fragmentComponent: MobileComponent) {
        // The keys and types match those written by newInstance. The casts are not safe casts, so
        // a missing argument throws here.
        val seriesId = arguments?.get("SERIES_ID") as Int
        val channelId = arguments?.get("CHANNEL_ID") as String

        val isRecordingsOnly = arguments?.get("RECORDINGS_ONLY") as Boolean

        val seriesPage = SeriesPage(seriesId, channelId, isRecordingsOnly)
        // The component is built for this series, channel and recordings-only flag.
        seriesComponent = fragmentComponent.createSeasonListener(SeriesPageModule(seriesPage))
        seriesComponent.onSeasonChanged(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From here the presenter may call any SeriesView method.
        seriesPresenter.attachView(this)
        // childFragmentManager ties the season pages to this fragment's lifecycle.
        seasonPagerAdapter = SeasonPagerAdapter(childFragmentManager)
        view!!.findViewById<ViewPager>(ViewIds.CastViewIds.seriesSeasonsPager)!!.apply {
            // Lets onPageSelected track tab switches; it is removed again in onDestroyView.
            addOnPageChangeListener(this@SeriesFragment)
            adapter = seasonPagerAdapter
        }
        // The tabs are filled from the adapter's page titles and stay in sync with the pager.
        view!!.findViewById<TabLayout>(ViewIds.CastViewIds.seriesSeasonsTabs)!!.setupWithViewPager(view!!.findViewById<ViewPager>(ViewIds.CastViewIds.seriesSeasonsPager))
        updateImageLayout()
    }

    /**
     * The height dimension can come from configuration-qualified resources, so the layout is
     * rebuilt on each change.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        updateImageLayout()
    }

    /**
     * The value is a pixel size. If it is positive, for example 200, the image is 200px tall and
     * the tabs' bottom is pinned to the image's bottom, so they overlay it. If it is zero, the
     * image wraps its content and the tabs' top sits at the image's bottom.
     */
    private fun updateImageLayout() {
        val imageHeightResId = resources.getDimensionPixelSize(R.dimen.series_image_height)
        val layoutParam = if (imageHeightResId > 0) {
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeightResId)
        } else {
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
      view!!.findViewById<SimpleDraweeView>(ViewIds.CastViewIds.seriesImage)!!.layoutParams = layoutParam

        // The focus point is given as fractions of the image: centred horizontally and one third
        // down from the top.
        view!!.findViewById<SimpleDraweeView>(ViewIds.CastViewIds.seriesImage)!!.hierarchy
          .setActualImageFocusPoint(PointF(0.5f, 0.333f))
        val constraintSet = ConstraintSet()
        constraintSet.clone(view!!.findViewById<ConstraintLayout>(ViewIds.CastViewIds.seriesConstraintLayout))
        // Both vertical anchors are cleared before one is connected. Otherwise an anchor from an
        // earlier configuration would remain next to the new one.
        constraintSet.clear(R.id.seriesSeasonsTabs, ConstraintSet.TOP)
        constraintSet.clear(R.id.seriesSeasonsTabs, ConstraintSet.BOTTOM)
        if (imageHeightResId > 0) {
            constraintSet.connect(R.id.seriesSeasonsTabs, ConstraintSet.BOTTOM, R.id.seriesImage, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(R.id.seriesSeasonsTabs, ConstraintSet.TOP, R.id.seriesImage, ConstraintSet.BOTTOM)
        }
        // Writes the changed constraints back onto the layout.
        constraintSet.applyTo(view!!.findViewById<ConstraintLayout>(ViewIds.CastViewIds.seriesConstraintLayout))
    }

    /**
     * The title goes to the host, the images and title text are set, and the season list replaces
     * the adapter's pages.
     */
    override fun showSeries(seriesViewState: SeriesViewState) {
        listener?.onTitleChanged(seriesViewState.title)
      view!!.findViewById<SimpleDraweeView>(ViewIds.CastViewIds.seriesImage)!!.setImageURI(seriesViewState.imageUri)
      view!!.findViewById<SimpleDraweeView>(ViewIds.CastViewIds.seriesChannelLogo)!!.setImageURI(seriesViewState.channelLogoUri)
      view!!.findViewById<TextView>(ViewIds.CastViewIds.seriesRecordingTitle)!!.setText(seriesViewState.title)
        seasonPagerAdapter?.updateSeasons(seriesViewState.seasonViewStates)
    }

    override fun onDestroyView() {
        super.onDestroyView()
      // The listener is removed and the presenter detached, so no callbacks reach the torn-down
      // views.
      view!!.findViewById<ViewPager>(ViewIds.CastViewIds.seriesSeasonsPager)!!.removeOnPageChangeListener(this)
        seriesPresenter.detachView()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ignored
    }

    /**
     * getOrNull turns a position outside the current season list into null, and nothing is
     * tracked. Otherwise a tab-switch event is sent with the season name as its label.
     */
    override fun onPageSelected(position: Int) {
        val season = seasonPagerAdapter?.getSeasons()?.getOrNull(position)
        season?.let {
            trackingHelper.trackEvent(
                null,
                null,
                Tracking.Category.seriesInfoCategory,
                Tracking.ActionEvent.switchTabAction,
                it.seasonViewState.seasonName
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // ignored
    }

    /**
     * Each of these view callbacks only shows a short Toast with the named string and leaves the
     * views unchanged.
     */
    override fun showEmpty() {
        Toast.makeText(context, R.string.playlist_error, Toast.LENGTH_SHORT).show()
    }

    override fun showError() {
        Toast.makeText(context, R.string.series_recording_canceled, Toast.LENGTH_SHORT).show()
    }

    override fun dismiss() {
        Toast.makeText(context, R.string.playlist_error, Toast.LENGTH_SHORT).show()
    }

    override fun clear() {
        Toast.makeText(context, R.string.playlist_too_large, Toast.LENGTH_SHORT).show()
    }

    override fun showContent() {
        Toast.makeText(context, R.string.series_recording_activated, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reuses showContent's series_recording_activated toast.
     */
    override fun showRecordingSuccess() = showContent()

    // Code 428 from the series recording request: the recordings have no room left.
    override fun showRecordingLimitReached() = clear()

    // A confirmed recording changes the episodes' states, so the series is loaded again.
    override fun showRecordingConfirmation() = seriesPresenter.refresh()

    override fun openRecording(
        title: String?,
        recordingId: Long,
        teaserId: String
    ) {
        // The snackbar's action restores the recording by teaserId through the presenter.
        snackBarProvider.showSnackBar(R.string.undelete_recording_hint, title) { seriesPresenter.unDeleteRecording(teaserId) }
    }

    /**
     * A cancelled recording gets the same undo snackbar as openRecording.
     */
    override fun showRecordingCancelled(title: String?, recordingId: Long, teaserId: String) = openRecording(title, recordingId, teaserId)

    override fun showRecordingConflict(
        messageResId: Int,
        title: String
    ) {
        alertDialogProvider.showAddRecordingsDialog(messageResId, title, { _, which ->
            when (which) {
                // Only the positive button records the series; any other button causes no call
                // here.
                DialogInterface.BUTTON_POSITIVE -> seriesPresenter.recordSeries()
            }
        })
    }

    override fun scrollToTop() {
        Toast.makeText(context, R.string.undelete_recording_success, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        Toast.makeText(context, R.string.undelete_recording_failed, Toast.LENGTH_SHORT).show()
    }

    override fun showRecordingState(
        hubItemViewState: HubItemViewState<ProgramHubItem>,
        recordingViewState: RecordingViewState
    ) {
        val fragmentManager = activity?.supportFragmentManager
        val recordingActions = recordingViewState.variants

        // Returns without showing anything if the fragment has no activity or the state has no
        // variants.
        if (fragmentManager == null || recordingActions == null) {
            return
        }

        // Remove a bottom sheet that is still attached before showing a new one
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(RecordingBottomSheet.TAG)?.let { transaction.remove(it) }
        transaction.commit()
        // A fresh sheet is built on each call, so it always shows the latest variants.
        bottomSheet = RecordingBottomSheet.newInstance(recordingActions)
        // The listener is set before show so that choosing a variant reaches this fragment.
        bottomSheet?.setListener(this@SeriesFragment)
        // The data carries the hub item and the category name, and it is handed back with the
        // chosen variant in onVariantChosen.
        bottomSheet?.show(fragmentManager, ProgramBottomSheetData(hubItemViewState, Tracking.Category.seriesInfoCategory.name))
    }

    override fun onRecordingAction(
        hubItemViewState: HubItemViewState<ProgramHubItem>,
        recordingViewState: RecordingViewState
    ) {
        // Recording actions from season pages are passed to the presenter unchanged.
        seriesPresenter.onRecordingAction(hubItemViewState, recordingViewState)
    }

    override fun onVariantChosen(
        bottomSheetActionItem: RecordingViewState.RecordingVariant,
        programBottomSheetData: ProgramBottomSheetData
    ) {
        // The sheet is closed before the presenter acts on the choice, using the data the sheet
        // was shown with.
        bottomSheet?.dismiss()
        seriesPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    /**
     * These open* and show*Action callbacks forward navigation and tracking to the host Listener;
     * they do nothing while detached.
     */
    override fun showRecordingAction(
        recordingId: Long,
        trackingReferenceLabel: TrackingObject
    ) {
        listener?.onLongTrackingEvent(recordingId, trackingReferenceLabel)
    }

    override fun showUnrecordAction(
        cid: String,
        trackingReferenceLabel: TrackingObject
    ) {
        listener?.onTrackingEvent(cid, trackingReferenceLabel)
    }

    override fun showSeriesAction(
        recordingId: Long,
        cid: String?,
        trackingReferenceLabel: TrackingObject
    ) {
        listener?.onTimedTrackingEvent(recordingId, cid, trackingReferenceLabel)
    }

    override fun openProgramDetails(
        recordingId: Long,
        cid: String,
        teaserId: String,
        trackingReferenceLabel: TrackingObject
    ) {

        listener?.onShowProgramDetails(recordingId, cid, teaserId, trackingReferenceLabel)
    }

    override fun onActionSelected(hubItemAction: HubAction, trackingReferenceLabel: TrackingObject) {
        seriesPresenter.onActionSelected(hubItemAction, trackingReferenceLabel)
    }

    /**
     * Opening series details is not handled on this page.
     */
    override fun openSeriesDetails(
        clickPositionInHub: Int,
        cid: String,
        isReminderSet: Boolean,
        trackingReferenceTrackingObject: TrackingObject
    ) {
        //ignored
    }

    override fun onRecordingScheduled(
        recordingId: Long,
        cid: String,
        teaserId: String
    ) {
        // Closes any open recording sheet, then opens the program details under the series-info
        // category.
        bottomSheet?.dismiss()
        openProgramDetails(recordingId, cid, teaserId, Tracking.Category.seriesInfoCategory)
    }

    override fun onFilterClick() {
        // Pops the back stack of the manager that holds this fragment.
        fragmentManager?.popBackStack()
    }

    /**
     * INVISIBLE keeps the controls' space, so the layout does not shift when they disappear.
     */
    override fun showRecordingStopped() {
      view!!.findViewById<TextView>(ViewIds.CastViewIds.seriesRecordingStateText)!!.visibility = View.INVISIBLE
      view!!.findViewById<TextView>(ViewIds.CastViewIds.seriesRecordingStateIcon)!!.visibility =
        View.INVISIBLE
      view!!.findViewById<Switch>(ViewIds.CastViewIds.seriesRecordingStateSwitch)!!.visibility = View.INVISIBLE
    }

    override fun onFilterOptions(optionsViewState: HubEditMode) {
      // Sends the presenter's filter and sort state to the edit view.
      view!!.findViewById<EditFilterAndSortView>(ViewIds.CastViewIds.editSortAndFilterView)!!
        .setOptionsViewState(optionsViewState)
    }

    override fun setContractListener(contractListener: HubOptionsContract.HubOptionsContractListener?) {
      // A null listener is passed through as it is.
      view!!.findViewById<EditFilterAndSortView>(ViewIds.CastViewIds.editSortAndFilterView)!!
        .setOnEditFilterAndSortListener(contractListener)
    }

    override fun loadMoreEpisodes() {
      // Collapses the app bar.
      view!!.findViewById<AppBarLayout>(ViewIds.CastViewIds.appBarLayout)!!.setExpanded(false)
    }

    /**
     * Maps the given season to a pager index. If indexOfSeason returns 2, page 2 is selected and
     * the adapter is set to expanded. A result of -1, or null before the adapter exists, changes
     * nothing.
     */
    override fun showSeasonNumber(position: Int) {
        val seasonIndex: Int? = seasonPagerAdapter?.indexOfSeason(position)
        if (seasonIndex != null && seasonIndex != -1) {
          view!!.findViewById<ViewPager>(ViewIds.CastViewIds.seriesSeasonsPager)!!.currentItem = seasonIndex
            seasonPagerAdapter?.setExpanded(true)
        }
    }

    override fun getTrackingObject(): TrackingObject? {
        return null
    }

    override fun onLoadingStarted() {
      // Loading clears the edit view's selection; onLoadingFinished shows selection mode again.
      view!!.findViewById<EditFilterAndSortView>(ViewIds.CastViewIds.editSortAndFilterView)!!.resetSelection()
    }

    override fun onLoadingFinished() {
      view!!.findViewById<EditFilterAndSortView>(ViewIds.CastViewIds.editSortAndFilterView)!!.showSelectionMode()
    }

    override fun onSeasonSelected(position: Int) {
      // Passes the position to the edit view as its selected count.
      view!!.findViewById<EditFilterAndSortView>(ViewIds.CastViewIds.editSortAndFilterView)!!.updateSelectedCount(position)
    }

    override fun onSortRequestedByListener() {
        // Any sort change reloads the series through the presenter.
        seriesPresenter.refresh()
    }

    /**
     * The host activity must implement this; onAttach casts to it.
     */
    interface Listener : ProgramDetailsListener, TrackingEventListener, TimedTrackingListener, LongTrackingListener {
        fun onTitleChanged(title: String)
    }

    companion object {
        /**
         * Stores the values under the keys that injectComponent reads, with the types its casts
         * expect.
         */
        fun newInstance(
            seriesId: Int,
            cid: String,
            isRecordingsOnly: Boolean
        ): SeriesFragment {
            val f = SeriesFragment()
            val args = Bundle()
            args.putString("CHANNEL_ID", cid)
            args.putInt("SERIES_ID", seriesId)
            args.putBoolean("RECORDINGS_ONLY", isRecordingsOnly)
            f.arguments = args
            return f
        }
    }
}
