package com.lanvonex.mobile.components.hub

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bbv.player.R
import com.lanvonex.core.AppPreferences
import com.lanvonex.core.LifecycleCallbacks
import com.lanvonex.core.ViewIds
import com.lanvonex.core.component.hub.HubItem
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.HubRecordingPresenter
import com.lanvonex.core.component.hub.HubView2
import com.lanvonex.core.component.hub.emptystate.EmptyStateAction
import com.lanvonex.core.component.hub.emptystate.EmptyStateType
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.hub.series.SeriesListener
import com.lanvonex.core.component.hub.teaser2.ActionListener
import com.lanvonex.core.component.hub.teaser2.HubAction
import com.lanvonex.core.component.hub.collection.TeaserCollectionView
import com.lanvonex.core.component.hub.tracking.ItemTrackingProvider
import com.lanvonex.core.component.hub.verticalview.HubLayoutType
import com.lanvonex.core.component.hub.verticalview.VerticalViewState
import com.lanvonex.core.component.navigation.NavigationListener
import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberView
import com.lanvonex.core.di.component.MobileComponent
import com.lanvonex.core.legal.SessionPrefs
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.provider.AccountProvider
import com.lanvonex.core.provider.DialogHelper
import com.lanvonex.core.tracking.RowLayout
import com.lanvonex.core.tracking.TeaserTracking
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetListener
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheet
import com.lanvonex.mobile.components.hub.carousel.CarouselView
import com.lanvonex.mobile.components.hub.collection.HubCollectionView
import com.lanvonex.mobile.components.hub.submenu.SubMenuFragment
import com.lanvonex.mobile.components.hub.toggle.HubToggleSelectionListener
import com.lanvonex.mobile.components.tracking.LongTrackingListener
import com.lanvonex.mobile.components.tracking.TimedTrackingListener
import com.lanvonex.mobile.components.tracking.TrackingEventListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.TitleListener
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject

class HubFragment2 : BaseDrawerFragment(),
    HubView2,
    TeaserCollectionView.TeaserCollectionViewListener,
    ActionListener,
    ItemTrackingProvider,
    ProgramBottomSheetListener,
    CarouselView.CarouselListener,
    SubMenuFragment.Listener,
    HubToggleSelectionListener {

    lateinit var hubComponent: HubComponent
    @Inject
    lateinit var hubPresenter: HubRecordingPresenter
    @Inject
    lateinit var hubViewFactory: HubViewCreator
    @Inject
    lateinit var recordingNumberViewPresenter: RecordingNumberPresenter
    @Inject
    lateinit var alertDialogProvider: DialogHelper
    @Inject
    lateinit var snackBarProvider: AccountProvider
    @Inject
    lateinit var appPrefs: AppPreferences
    @Inject
    lateinit var sessionPrefs: SessionPrefs
    @Inject
    lateinit var trackingHelper: AnalyticsTracker
    @Inject
    lateinit var trackingLabelFactory: TeaserTracking

    var listener: Listener? = null
        private set
    var hubType: HubType? = null
        private set
    private var mTrackingObject: TrackingObject? = null
    private var mEmptyStateType: EmptyStateType? = null
    private var mBottomSheet: RecordingBottomSheet? = null
    private var teaserCollectionView: HubCollectionView? = null
    private var verticalViewState: VerticalViewState? = null
    private var title: String? = null
    private var drawerItem = DrawerItem.NONE

    private var resId: Int = -1

    override fun showRecordingConfirmation() {
        hubViewFactory.refresh()
    }

    override fun getDrawerItem(): DrawerItem = drawerItem

    override fun getLayoutResId(): Int = R.layout.fragment_hub2

    override fun getTrackingObject(): TrackingObject? = null

    protected override fun getLifecycleListener(): LifecycleCallbacks = hubPresenter

    override fun getTitleResId(): Int = resId

    /**
     * Recordings and highlights take their page id from the current session, drill-down from the
     * opened collection; any other type yields null, which is then passed on to tracking as is.
     */
    private val pagePublicId: String?
        get() = when (hubType) {
            HubType.RECORDING -> sessionPrefs.session?.recordingsPagePublicId
            HubType.DRILL_DOWN -> verticalViewState?.contentId
            HubType.HIGHLIGHTS -> sessionPrefs.session?.startPagePublicId
            else -> {
                null
            }
        }

    override fun shouldShowDrawer(): Boolean = true

    private val screenTrackingLabel: TrackingObject
        get() = when (hubType) {
            HubType.HIGHLIGHTS -> Tracking.Screen.highlightsScreen
            HubType.RECORDING -> Tracking.Screen.recordingsScreen
            HubType.DRILL_DOWN -> Tracking.Screen.drilldownScreen
            else -> TrackingObject("")
        }

    override fun onHubPageSelected(hubPage: HubPage) {
        hubPresenter.showHubPage(hubPage)
    }

    private fun readArguments() {
        val args = arguments ?: return
        this.mTrackingObject = args.getParcelable<Parcelable>(
            "TRACKING_REFERENCE_LABEL"
        ) as? TrackingObject
        // When no title id is passed, the title falls back to the empty string resource rather
        // than keeping -1.
        resId = args.getInt("TITLE_RES_ID", R.string.empty_string)

        if (args.containsKey("EMPTY_VIEW_CONFIGURATION")) {
            // The factory stores this with putSerializable but it is read with the untyped get and
            // a hard cast, so the stored class must be exactly EmptyStateType or this
            // throws.
            this.mEmptyStateType = args.get("EMPTY_VIEW_CONFIGURATION") as EmptyStateType
        }
        if (args.containsKey("VERTICAL_VIEW_STATE")) {
            // Stored with putParcelable by newDrillDownFragment; only drill-down fragments carry
            // this key, so the other hub types leave verticalViewState null.
            this.verticalViewState = args.get("VERTICAL_VIEW_STATE") as VerticalViewState
        }
        // The cast is non-null, so a bundle without HUB_TYPE throws here; every factory in the
        // companion object puts one.
        hubType = args.getSerializable("HUB_TYPE") as HubType

        hubType?.let {
            drawerItem = when (it) {
                HubType.RECORDING -> DrawerItem.HUBTYPE_RECORDINGS
                HubType.HIGHLIGHTS -> DrawerItem.HIGHLIGHTS_2
                else -> DrawerItem.NONE
            }
        }
    }

    /**
     * The host context must implement Listener, or the cast throws when the fragment is attached.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        listener = context as Listener
    }

    override fun injectComponent(fragmentComponent: MobileComponent) {
        // Arguments must be read before building the module, because DrawerItemPageResolver takes drawerItem,
        // which readArguments derives from HUB_TYPE; swapping these two lines would always pass
        // DrawerItem.NONE.
        readArguments()
        hubComponent = fragmentComponent.createHubComponent(DrawerItemPageResolver(drawerItem))
        hubComponent.injectHubFragment(this)
    }

    /**
     * The sub-menu child is added once here and later found by SubMenuFragment.TAG in onRetry,
     * onClose and the show and hide callbacks; each of them does nothing if it is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceChildFragment(R.id.subMenu, SubMenuFragment.newInstance(), SubMenuFragment.TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hubPresenter.attachView(this)

        // Empty-state texts and the button action exist only for hubs built with an
        // EmptyStateType, which the factories supply only for recordings.
        bindEmptyStateViews()
        mEmptyStateType?.let { emptyViewConfiguration ->
            view.findViewById<View>(ViewIds.CastViewIds.emptyStateButton)!!.setOnClickListener {
                listener?.openHubPage(emptyViewConfiguration.action)
            }
        }

        val recordingNumberView = view.findViewById<RecordingNumberView>(
            ViewIds.CastViewIds.numberOfRecordingView
        )
        recordingNumberView!!.setRecordingNumberViewPresenter(recordingNumberViewPresenter)

        // The title for drill-down pages comes as a plain string; it is applied to the host in
        // onResume.
        val args = arguments
        if (args != null) {
            verticalViewState?.let { showVerticalView(it) }
            title = args.getString("TITLE_STRING")
        }
    }

    /**
     * Recordings are reported as the hub screen here, while screenTrackingLabel reports them as
     * the recordings screen; a missing or other hub type tracks nothing.
     */
    override fun onStart() {
        super.onStart()
        when (hubType) {
            HubType.RECORDING -> {
                trackingHelper.trackScreen(Tracking.Screen.hubScreen, pagePublicId)
            }
            HubType.DRILL_DOWN -> {
                trackingHelper.trackScreen(Tracking.Screen.drilldownScreen, pagePublicId)
            }
            HubType.HIGHLIGHTS -> {
                trackingHelper.trackScreen(Tracking.Screen.highlightsScreen, pagePublicId)
            }
            else -> {
                return
            }
        }
    }

    /**
     * Resent on every resume so the host title is updated when it returns to this fragment.
     */
    override fun onResume() {
        super.onResume()

        title?.let {
            listener?.onTitleChanged(it)
        }
    }

    /**
     * The presenter is detached together with the view it was attached to in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hubPresenter.detachView()
    }

    /**
     * An empty list leaves the current content untouched instead of clearing it, so a transient
     * empty result does not blank the page.
     */
    override fun showItems(hubViewStates: List<HubItem>) {

        if (hubViewStates.isEmpty()) {
            return
        }
        // Switching to row mode clears both containers and hides the vertical container, so rows
        // and a vertical view are never shown at the same time.
        view!!.findViewById<LinearLayout>(
            ViewIds.CastViewIds.hubElementsLinearLayout
        )!!.removeAllViews()
        view!!.findViewById<LinearLayout>(
            ViewIds.CastViewIds.verticalViewContainer
        )!!.removeAllViews()
        view!!.findViewById<LinearLayout>(
            ViewIds.CastViewIds.verticalViewContainer
        )!!.visibility = View.GONE
        view!!.findViewById<LinearLayout>(
            ViewIds.CastViewIds.hubElementsLinearLayout
        )!!.visibility = View.VISIBLE
        view!!.findViewById<NestedScrollView>(
            ViewIds.CastViewIds.hubElementsScrollView
        )!!.visibility = View.VISIBLE

        // The view is cleared even when the context is already gone; in that case the page stays
        // empty.
        val context = context ?: return
        for (hubViewState in hubViewStates) {
            // This fragment serves as all four listeners the factory needs for each row.
            val view = hubViewFactory.createView(hubViewState, context, this, this,
                this, this)
            this.view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.hubElementsLinearLayout)!!.addView(view)
        }
    }

    private fun bindEmptyStateViews() {
        mEmptyStateType?.let {
            val imageView = view!!.findViewById<ImageView>(ViewIds.CastViewIds.emptyStateImageView)
            imageView!!.setImageResource(it.iconRes)
            view!!.findViewById<TextView>(ViewIds.CastViewIds.emptyStateTitle)!!.setText(it.titleRes)
            view!!.findViewById<TextView>(ViewIds.CastViewIds.emptyStateText)!!.setText(it.textRes)
            view!!.findViewById<Button>(
                ViewIds.CastViewIds.emptyStateButton)!!
                .setText(it.buttonLabelRes)
        }
    }

    override fun showLoading3() {
        setContentVisible(true)
    }

    override fun hideLoading3() {
        setContentVisible(false)
    }

    /**
     * Toggles the row scroll view and all empty-state views together; showLoading3 makes them
     * visible and hideLoading3 hides them.
     */
    private fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        view!!.findViewById<NestedScrollView>(
                        ViewIds.CastViewIds.hubElementsScrollView)!!.visibility = visibility
        view!!.findViewById<ImageView>(
                ViewIds.CastViewIds.emptyStateImageView)!!.visibility = visibility
        view!!.findViewById<TextView>(ViewIds.CastViewIds.emptyStateTitle)!!.visibility = visibility
        view!!.findViewById<TextView>(ViewIds.CastViewIds.emptyStateText)!!.visibility = visibility
        view!!.findViewById<Button>(ViewIds.CastViewIds.emptyStateButton)!!.visibility = visibility
    }

    /**
     * The mirror of showItems: clears both containers and shows only the vertical container,
     * hiding the row scroll view.
     */
    override fun showVerticalView(verticalViewState: VerticalViewState) {
        view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.verticalViewContainer)!!.removeAllViews()
        view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.hubElementsLinearLayout)!!.removeAllViews()
        view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.verticalViewContainer)!!.visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.hubElementsLinearLayout)!!.visibility = View.GONE
        view!!.findViewById<NestedScrollView>(
                ViewIds.CastViewIds.hubElementsScrollView)!!.visibility = View.GONE

        val context = context ?: return
        // Drill-down pages always use a grid; other hubs restore the layout type the user last
        // picked.
        val savedViewType =
            if (hubType == HubType.DRILL_DOWN) {
                HubLayoutType.GRID
            } else {
                appPrefs.selectedHubViewType
            }

        // Kept in a field so later layout-type changes can be applied to this same view.
        this.teaserCollectionView = hubViewFactory
            .createVerticalView(context, verticalViewState, this, this, this, savedViewType)
        view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.verticalViewContainer)!!.addView(teaserCollectionView as View?)
    }

    override fun onRetry() {
        val subMenuFragment = childFragmentManager
                .findFragmentByTag(SubMenuFragment.TAG) as? SubMenuFragment ?: return
        subMenuFragment.startSubMenu()
    }

    override fun onClose() {
        val subMenuFragment = childFragmentManager
                .findFragmentByTag(SubMenuFragment.TAG) as? SubMenuFragment ?: return
        subMenuFragment.stopSubMenu()
    }

    override fun onSubMenuHidden() {
        val fragment = this.childFragmentManager.findFragmentByTag(SubMenuFragment.TAG) ?: return
        childFragmentManager.beginTransaction()
            .hide(fragment)
            .commit()
    }

    override fun onSubMenuShown() {
        val fragment = this.childFragmentManager.findFragmentByTag(SubMenuFragment.TAG) ?: return
        childFragmentManager.beginTransaction()
            .show(fragment)
            .commit()
    }

    override fun onSelected(subNavigationId: String) {
        val subMenuFragment = childFragmentManager
            .findFragmentByTag(SubMenuFragment.TAG) as? SubMenuFragment ?: return
        subMenuFragment.showTitle(subNavigationId)
    }

    /**
     * A collection view that asks to be attached is instead taken out of its container: a vertical
     * view also hides its container and shows the row and empty-state views again, while a
     * carousel is only dropped from the row list.
     */
    override fun attach(teaserCollectionView: TeaserCollectionView) {
        if (teaserCollectionView is HubCollectionView) {
            view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.verticalViewContainer
            )!!.visibility = View.GONE
            view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.verticalViewContainer
            )!!.removeView(teaserCollectionView as View?)
            showLoading3()
        } else if (teaserCollectionView is CarouselView) {
            view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.hubElementsLinearLayout
            )!!.removeView(teaserCollectionView as View?)
        }
    }

    /**
     * Called when the user selected an action.
     *
     * @param hubItemAction the action that was clicked
     */
    override fun onActionSelected(hubItemAction: HubAction, trackingReferenceLabel: TrackingObject) {
        hubPresenter.onActionSelected(hubItemAction, trackingReferenceLabel)
    }

    override fun openProgramDetails(
        programId: Long,
        cid: String,
        teaserId: String,
        trackingReferenceLabel: TrackingObject
    ) {
        listener?.openProgramDetails(programId, cid, teaserId, trackingReferenceLabel)
    }

    override fun openSeriesDetails(
        number: Int,
        cid: String,
        isForPick: Boolean,
        trackingReferenceLabel: TrackingObject
    ) {
        listener?.openSeriesDetails(number, cid, isForPick, trackingReferenceLabel)
    }

    override fun onCancelRecording(hubItemViewState: HubItemViewState<ProgramHubItem>) {
        super.onCancelRecording(hubItemViewState)
    }

    override fun showRecordingAction(programId: Long, trackingReferenceLabel: TrackingObject) {
        listener?.showRecordingAction(programId, trackingReferenceLabel)
    }

    override fun showUnrecordAction(cid: String, trackingReferenceLabel: TrackingObject) {
        listener?.showUnrecordAction(cid, trackingReferenceLabel)
    }

    override fun showSeriesAction(contentId: Long, programId: String?,
                                  trackingReferenceLabel: TrackingObject) {
        listener?.showSeriesAction(contentId, programId, trackingReferenceLabel)
    }

    override fun showRecordingState(
        hubItemViewState: HubItemViewState<ProgramHubItem>,
        recordingViewState: RecordingViewState
    ) {

        // Without a host activity or without variants there is nothing to offer, so no bottom
        // sheet is shown.
        val fm = activity?.supportFragmentManager ?: return
        val actions = recordingViewState.variants ?: return

        // Any bottom sheet still registered under the shared tag is removed first, so repeated
        // taps do not stack several sheets in the activity's fragment manager.
        fm.beginTransaction().apply {
            fm.findFragmentByTag(RecordingBottomSheet.TAG)?.let {
                remove(it)
            }
        }.commit()

        // The sheet lives in the activity's fragment manager, not the child one, and is kept in
        // mBottomSheet so that a chosen variant or a scheduled recording can dismiss it.
        mBottomSheet = RecordingBottomSheet.newInstance(actions)
        mBottomSheet?.setListener(this)
        mBottomSheet?.show(fm, ProgramBottomSheetData(hubItemViewState, screenTrackingLabel.name))
    }

    override fun onVariantChosen(
        bottomSheetActionItem: RecordingViewState.RecordingVariant,
        programBottomSheetData: ProgramBottomSheetData
    ) {
        mBottomSheet?.dismiss()
        hubPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    /**
     * Scheduling from the sheet closes it and opens the teaser, tracked under this screen's label.
     */
    override fun onRecordingScheduled(programId: Long, cid: String, teaserId: String) {
        mBottomSheet?.dismiss()
        openProgramDetails(programId, cid, teaserId, screenTrackingLabel)
    }

    override fun onRecordingAction(hubItemViewState: HubItemViewState<ProgramHubItem>,
                                   recordingViewState: RecordingViewState) {
        hubPresenter.onRecordingAction(hubItemViewState, recordingViewState)
    }

    fun showErrorDialog(messageRes: Int) {
        alertDialogProvider.builder
            .setMessage(messageRes)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun refresh() {
        Toast.makeText(context, R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT).show()
    }

    override fun reset() {
        Toast.makeText(context, R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT).show()
    }

    override fun retry() {
        Toast.makeText(context, R.string.playlist_error, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        Toast.makeText(context, R.string.playlist_too_large, Toast.LENGTH_LONG).show()
    }

    override fun hideLoading() {
        Toast.makeText(context, R.string.added_to_playlist, Toast.LENGTH_SHORT).show()
    }

    override fun showRecordingCancelled(title: String?, recordingId: Long, teaserId: String) {
        snackBarProvider.showSnackBar(R.string.undelete_recording_hint, title, View.OnClickListener {
            hubPresenter.unDeleteRecording(teaserId)
        })
    }

    override fun openRecording(title: String?, recordingId: Long, teaserId: String) =
        showRecordingCancelled(title, recordingId, teaserId)

    override fun scrollToTop() {
        Toast.makeText(context, R.string.undelete_recording_success, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        Toast.makeText(context, R.string.undelete_recording_failed, Toast.LENGTH_SHORT).show()
    }

    override fun showEmpty() {
        Toast.makeText(context, R.string.playlist_error, Toast.LENGTH_SHORT).show()
    }

    override fun showError() {
        Toast.makeText(context, R.string.series_recording_canceled, Toast.LENGTH_SHORT).show()
    }

    override fun showSeriesRecordingError() {
        Toast.makeText(context, R.string.playlist_error, Toast.LENGTH_SHORT).show()
    }

    override fun showSeriesRecordingPlaylistTooLarge() {
        Toast.makeText(context, R.string.playlist_too_large, Toast.LENGTH_SHORT).show()
    }

    override fun showSeriesRecordingActivated() {
        Toast.makeText(context, R.string.series_recording_activated, Toast.LENGTH_SHORT).show()
    }

    override fun dismiss() = showSeriesRecordingError()

    override fun clear() = showSeriesRecordingPlaylistTooLarge()

    override fun showContent() = showSeriesRecordingActivated()

    override fun showRecordingConfirmationDialog(
        messageRes: Int,
        title: String,
        seriesId: Long?,
        trackingReferenceLabel: String
    ) {
        // Only the positive button confirms; any other button or dismissal does nothing.
        val onClick = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                hubPresenter.recordSeries(seriesId, title, true, trackingReferenceLabel)
            }
        }
        alertDialogProvider.builder.setTitle(title).setMessage(messageRes)
            .setPositiveButton(R.string.ok, onClick).setNegativeButton(R.string.cancel, onClick).show()
    }

    override fun onHeaderClicked(contentId: String, title: String) {
        showVerticalViewWithTracking(VerticalViewState(contentId, title = title))
    }

    override fun createTrackingObject(
        row: Int,
        collectionId: String,
        collectionLayout: RowLayout
    ): TrackingObject {
        // Only recordings rows carry the page id and the carousel's position; every other hub uses
        // grid teaser tracking keyed by collection and row.
        if (hubType == HubType.RECORDING) {
            return trackingLabelFactory.createHubRowTracking(pagePublicId,
                collectionId, collectionLayout,
                findCollectionIndex(collectionId), row)
        }
        return trackingLabelFactory.createGridTeaserTracking(collectionId, row)
    }

    /**
     * Without a host there is nowhere to open the view, so the call is dropped.
     */
    fun showVerticalViewWithTracking(verticalViewState: VerticalViewState) {
        val listener = listener ?: return
        val trackingReferenceLabel = trackingLabelFactory
            .createCarouselTracking(pagePublicId, verticalViewState.contentId)

        listener.openVerticalViewWithTracking(verticalViewState, trackingReferenceLabel)
    }

    /**
     * Drill-down pages keep their fixed grid, so layout changes from outside are ignored there.
     */
    fun setLayoutType(type: HubLayoutType) {
        if (hubType == HubType.DRILL_DOWN) {
            return
        }
        teaserCollectionView?.setLayoutType(type)
    }

    override fun hideEmptyState() {
        view!!.findViewById<RecordingNumberView>(
            ViewIds.CastViewIds.numberOfRecordingView
        )!!.visibility = View.GONE
    }

    override fun showEmptyState() {
        view!!.findViewById<RecordingNumberView>(
            ViewIds.CastViewIds.numberOfRecordingView
        )!!.visibility = View.VISIBLE
    }

    /**
     * Same guard as setLayoutType: the toggle has no effect on drill-down pages.
     */
    override fun onLayoutTypeChanged(type: HubLayoutType) {
        if (hubType == HubType.DRILL_DOWN) {
            return
        }
        teaserCollectionView?.setLayoutType(type)
    }

    /**
     * Returns the child position among all children of the row container, not a count of carousels
     * only, because non-carousel children are skipped but still counted; returns -1 when no
     * carousel has that id.
     */
    private fun findCollectionIndex(collectionId: String?): Int {
        for (i in 0 until view!!.findViewById<LinearLayout>(
            ViewIds.CastViewIds.hubElementsLinearLayout
        )!!.childCount) {
            val collectionView = view!!.findViewById<LinearLayout>(
                ViewIds.CastViewIds.hubElementsLinearLayout
            )!!.getChildAt(i) as? CarouselView ?: continue

            if (collectionView.collectionId == collectionId) {
                return i
            }
        }
        return -1
    }

    /**
     * Cleared so the fragment keeps no reference to its host after detach; every call through
     * listener is null-safe because of this.
     */
    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    interface Listener : NavigationListener, SeriesListener, TrackingEventListener, TimedTrackingListener,
        LongTrackingListener, TitleListener {
        fun openHubPage(action: EmptyStateAction)

        fun openVerticalViewWithTracking(verticalViewState: VerticalViewState,
                                         trackingLabel: TrackingObject)
    }

    /**
     * Each factory sets HUB_TYPE, which readArguments needs; only drill-down passes a title string
     * and a vertical view state, and only recordings passes an empty-state configuration.
     */
    companion object Factory {
        fun newRecordingsFragment(): HubFragment2 {
            val fragment = HubFragment2()

            val bundle = Bundle()
            bundle.putParcelable("TRACKING_REFERENCE_LABEL", Tracking.Screen.navigationScreen)
            bundle.putInt("TITLE_RES_ID", R.string.hubtype_recordings)

            bundle.putSerializable("EMPTY_VIEW_CONFIGURATION", EmptyStateType.RECORDINGS)
            bundle.putSerializable("HUB_TYPE", HubType.RECORDING)

            fragment.arguments = bundle

            return fragment
        }

        fun newHighlightsFragment(): HubFragment2 {
            val fragment = HubFragment2()

            val bundle = Bundle()
            bundle.putParcelable("TRACKING_REFERENCE_LABEL", Tracking.Screen.navigationScreen)
            bundle.putInt("TITLE_RES_ID", R.string.highlights)

            bundle.putSerializable("HUB_TYPE", HubType.HIGHLIGHTS)

            fragment.arguments = bundle

            return fragment
        }

        fun newDrillDownFragment(
            verticalViewState: VerticalViewState,
            trackingReferenceLabel: TrackingObject
        ): HubFragment2 {
            val fragment = HubFragment2()
            val bundle = Bundle()
            bundle.putString("TITLE_STRING", verticalViewState.title)
            bundle.putParcelable("TRACKING_REFERENCE_LABEL", trackingReferenceLabel)
            bundle.putParcelable("VERTICAL_VIEW_STATE", verticalViewState)
            bundle.putSerializable("HUB_TYPE", HubType.DRILL_DOWN)

            fragment.arguments = bundle
            return fragment
        }
    }
}
