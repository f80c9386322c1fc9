/*
 * A ConstraintLayout that shows hub teaser items in a RecyclerView, laid out either as a
 * single-column list or as an autofit grid, and passes events between the teaser adapter, an
 * edit/filter/sort bar and a RecordingSelectionPresenter. A factory method builds each instance,
 * assigns the presenter, listeners and tracking provider, and installs the layout manager. The
 * presenter then drives the view through the TeaserCollectionView callbacks, while sort, filter,
 * selection and item-action events flow back to the presenter or to the outer listeners. Attaching
 * to a window connects the adapter, the presenter and the listeners, and detaching disconnects
 * them. The lateinit fields must therefore be set before the view is attached.
 */
package com.lanvonex.mobile.components.hub.collection

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import com.bbv.player.R
import com.lanvonex.core.AppPreferences
import com.lanvonex.core.BaseActivity
import com.lanvonex.core.R as CoreR
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.hub.hubitemviewstate.HubItem
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.HubEditMode
import com.lanvonex.core.component.hub.options.HubItemSelector
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.HubOptionsContract
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.component.hub.teaser.TeaserAdapter
import com.lanvonex.core.component.hub.collection.RecordingSelectionPresenter
import com.lanvonex.core.component.hub.collection.TeaserCollectionView
import com.lanvonex.core.component.hub.teaser2.ActionListener
import com.lanvonex.core.component.hub.teaser2.HubAction
import com.lanvonex.core.component.hub.teaser2.TeaserViewState
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider
import com.lanvonex.core.component.hub.tracking.ItemTrackingProvider
import com.lanvonex.core.component.hub.verticalview.HubLayoutType
import com.lanvonex.core.component.hub.verticalview.SpacingItemDecoration
import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.provider.DialogHelper
import com.lanvonex.core.tracking.RowLayout
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.views.GridAutofitLayoutManager
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.components.hub.PagingScrollListener
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import com.lanvonex.mobile.components.hub.options.SelectionActionCallback
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog
import javax.inject.Provider

/**
 * This view holds a recycler view showing (recording) items
 */
class HubCollectionView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), TeaserCollectionView, ActionListener, CollectionTrackingProvider, BaseFilterAndSortOptionsDialog.FilterAndSortListener, HubOptionsContract.HubOptionsContractListener, SelectionActionCallback.SelectionListener {
    /**
     * The body is empty, so the given title is not shown; getTrackingObject reads the presenter's
     * title instead.
     */
    override fun setTitle(title: String) {

    }

    /**
     * Only one layout manager is installed at a time, but after setLayoutType switches layouts
     * both fields can be non-null; scrollToTop scrolls whichever ones exist.
     */
    private var gridLayoutManager: GridAutofitLayoutManager? = null
    private var listLayoutManager: LinearLayoutManager? = null
    /**
     * Kept so setPagination can remove the previous listener before adding a new one.
     */
    private var paginationScrollListener: PagingScrollListener? = null

    /**
     * The grid spacing decoration; kept so that switching to the list layout can remove it from
     * the RecyclerView.
     */
    private var itemDecoration: SpacingItemDecoration? = null

    /**
     * Orientation at construction time; onConfigurationChanged compares against it and passes
     * changes to the grid layout manager.
     */
    private var orientation = context.resources.configuration.orientation

    /**
     * Its listener points at this view only while the view is attached; startEdit and endEdit
     * start and finish it.
     */
    private val filterAndSortOptions = SelectionActionCallback()

    private val spacingInPixels by lazy {
        resources.getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding)
    }
    /**
     * A grid column is itemWidthPixel plus spacingInPixels wide; for example, a 160 px item with 8
     * px padding gives 168 px columns.
     */
    private val itemWidthPixel by lazy {
        resources.getDimensionPixelSize(R.dimen.mobile_carrousel_item_width)
    }

    /**
     * One dp in pixels, truncated: at density 3.0 it is 3 px, but at density 0.75 it truncates to
     * 0, so no scroll delta is ignored.
     */
    private val deltaThreshold: Int by lazy { (1 * context.resources.displayMetrics.density).toInt() }

    /**
     * Registered only by addScrollListener; it forwards the vertical delta dy and ignores state
     * changes.
     */
    private val scrollListener= object: RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx:Int, dy:Int) {
            handleScrollDelta(dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    }

    /**
     * A fixed value; getTrackingObject reports it for every position, whatever layout is shown.
     */
    val collectionLayout: RowLayout = RowLayout.GRID

    /**
     * Assigned by the factory methods; attach, detach and most callbacks use it, so reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var teaserCollectionPresenter: RecordingSelectionPresenter
    lateinit var hubTrackingProvider: ItemTrackingProvider

    /**
     * Both listeners are set to null on detach, so callbacks routed through them are dropped until
     * the view is attached again.
     */
    var hubItemActionListener: ActionListener? = null
    var teaserCollectionViewListener: TeaserCollectionView.TeaserCollectionViewListener? = null

    private var detachedHubItemActionListener: ActionListener? = null
    private var detachedCollectionViewListener: TeaserCollectionView.TeaserCollectionViewListener? = null

    /**
     * Each setHubOptions call takes a new dialog from this provider and shows it with
     * fragmentManager.
     */
    lateinit var filterAndSortOptionsDialogProvider: Provider<SortAndFilterOptionsDialog>
    lateinit var fragmentManager: FragmentManager

    /**
     * Assigned in init after the layout is inflated; it is set on the RecyclerView only while the
     * view is attached.
     */
    private val adapter: TeaserAdapter

    lateinit var appPrefs: AppPreferences

    lateinit var alertDialogProvider: DialogHelper

    /**
     * Recorded by the factory methods; reading it on a view built directly with the constructor
     * throws.
     */
    lateinit var verticalViewType: HubLayoutType

    companion object Factory {
        /**
         * Wires the presenter, listeners and presenter providers into a fresh view, installs a
         * LinearLayoutManager and switches the adapter to LIST mode so items bind in list form.
         */
        fun createListView(context: Context,
                           teaserCollectionPresenter: RecordingSelectionPresenter,
                           hubItemActionListener: ActionListener,
                           teaserCollectionListener: TeaserCollectionView.TeaserCollectionViewListener,
                           hubTrackingProvider: ItemTrackingProvider,
                           liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
                           recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>): HubCollectionView {
            val collectionView = HubCollectionView(context)
            collectionView.teaserCollectionPresenter = teaserCollectionPresenter
            collectionView.hubItemActionListener = hubItemActionListener
            collectionView.hubTrackingProvider = hubTrackingProvider
            collectionView.setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
            collectionView.setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconViewPresenterProvider)
            collectionView.itemDecoration?.let {
                collectionView.findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.removeItemDecoration(it)
            }
            collectionView.listLayoutManager = LinearLayoutManager(context)
            collectionView.findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.layoutManager = collectionView.listLayoutManager
            collectionView.adapter.verticalViewMode = HubLayoutType.LIST
            collectionView.adapter.notifyDataSetChanged()
            collectionView.verticalViewType = HubLayoutType.LIST
            collectionView.teaserCollectionViewListener = teaserCollectionListener
            return collectionView
        }

        /**
         * Same wiring as createListView, but installs a GridAutofitLayoutManager sized to item
         * width plus spacing, and adds a SpacingItemDecoration using the same padding.
         */
        fun createGridView(context: Context,
                           teaserCollectionPresenter: RecordingSelectionPresenter,
                           hubItemActionListener: ActionListener,
                           teaserCollectionListener: TeaserCollectionView.TeaserCollectionViewListener,
                           hubTrackingProvider: ItemTrackingProvider,
                           liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
                           recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>): HubCollectionView {
            val collectionView = HubCollectionView(context)
            collectionView.teaserCollectionPresenter = teaserCollectionPresenter
            collectionView.hubItemActionListener = hubItemActionListener
            collectionView.hubTrackingProvider = hubTrackingProvider
            collectionView.setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
            collectionView.setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconViewPresenterProvider)

            collectionView.itemDecoration?.let {
                collectionView.findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.removeItemDecoration(it)
            }
            val padding = collectionView.spacingInPixels
            collectionView.gridLayoutManager = GridAutofitLayoutManager(context, collectionView.itemWidthPixel + padding, collectionView.orientation)

            collectionView.findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.layoutManager = collectionView.gridLayoutManager
            collectionView.itemDecoration = SpacingItemDecoration(padding)
            collectionView.itemDecoration?.let {
                collectionView.findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.addItemDecoration(it)
            }
            collectionView.adapter.verticalViewMode = HubLayoutType.GRID
            collectionView.adapter.notifyDataSetChanged()
            collectionView.verticalViewType = HubLayoutType.GRID
            collectionView.teaserCollectionViewListener = teaserCollectionListener
            return collectionView
        }
    }

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException. Injection runs
     * first, and the layout is inflated before any findViewById call, because those views exist
     * only after inflation.
     */
    init {
        (context as BaseActivity).activityComponent.inject(this)
        ConstraintLayout.inflate(context, R.layout.vertical_view, this)

        adapter = TeaserAdapter(collectionTrackingProvider = this)
        findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.setOnEditFilterAndSortListener(this)
    }

    /**
     * Forwards the provider to the adapter; the factories call this for each new view.
     */
    fun setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>) {
        this.adapter.liveProgressTimeViewPresenterProvider = liveProgressTimeViewPresenterProvider
    }

    fun setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>) {
        this.adapter.recordingStatusLiveIconPresenterProvider = recordingStatusLiveIconViewPresenterProvider
    }

    /**
     * The adapter is connected first, then the presenter attaches. The elvis assignments keep any
     * listener already set and otherwise restore the one saved on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.adapter = adapter
        teaserCollectionPresenter.attachView(this)
        teaserCollectionViewListener = teaserCollectionViewListener ?: detachedCollectionViewListener
        hubItemActionListener = hubItemActionListener ?: detachedHubItemActionListener
        adapter.listener = this
        adjustEditViewHeight()
        filterAndSortOptions.setListener(this)
    }



    /**
     * Sets the edit bar height to the theme's actionBarSize plus edit_filter_sort_height; for
     * example, 56 dp at density 3 gives 168 px plus that dimension. If the theme does not resolve
     * actionBarSize, the height stays unchanged.
     */
    private fun adjustEditViewHeight() {
        val tv = TypedValue()
        if (context.theme
                        .resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    resources.displayMetrics)
            val editFilterAndSortLayoutParams = findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.layoutParams
            editFilterAndSortLayoutParams.height = actionBarHeight + resources.getDimensionPixelSize(R.dimen.edit_filter_sort_height)
            findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.layoutParams = editFilterAndSortLayoutParams
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disconnects the adapter; onAttachedToWindow sets it again.
        findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.adapter = null
        teaserCollectionPresenter.detachView()
        // These two listeners are kept here and restored in onAttachedToWindow, so callbacks
        // that go through them keep working after a detach and reattach.
        detachedCollectionViewListener = teaserCollectionViewListener
        detachedHubItemActionListener = hubItemActionListener
        teaserCollectionViewListener = null
        adapter.listener = null
        hubItemActionListener = null
        filterAndSortOptions.setListener(null)
    }

    /**
     * Reacts only when the orientation has actually changed. Only the grid manager uses the
     * orientation; the list layout needs no update.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            gridLayoutManager?.setOrientationMode(orientation)
        }
    }

    /**
     * The old listener is removed first, so repeated calls never stack several pagers. Each page
     * the listener requests is loaded through the presenter.
     */
    override fun setPagination(pageSize: Int) {
        paginationScrollListener?.let {
            findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.removeOnScrollListener(it)
        }
        paginationScrollListener = PagingScrollListener(4, pageSize) {
            teaserCollectionPresenter.loadPage(it)
        }

        paginationScrollListener?.let {
            findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.addOnScrollListener(it)
        }
    }

    /**
     * Routes every scroll delta to handleScrollDelta, which toggles the edit bar mode.
     */
    override fun addScrollListener() {
        findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.addOnScrollListener(scrollListener)
    }

    override fun setTeaserViewStateList(teaserViewStateList: List<TeaserViewState<*>>) {
        // The cast is unchecked because of generic erasure, so no element type is verified here.
        adapter.submitList(teaserViewStateList as List<TeaserViewState<out HubItem>>)
    }

    override fun refreshView() {
        // Asks the outer listener to attach this view again.
        teaserCollectionViewListener?.attach(this)
    }

    override fun setSubNavigationPublicId(subNavigationId: String) {
        teaserCollectionViewListener?.onSelected(subNavigationId)
    }

    /**
     * Builds and shows a fresh sort-and-filter dialog that reports choices back through
     * onSortSelected and onFilterSelected; fragmentManager must be set beforehand.
     */
    override fun setHubOptions(hubOptions: HubOptions) {
        val sortAndFilterOptionsDialog = filterAndSortOptionsDialogProvider.get()
        sortAndFilterOptionsDialog.setListener(this)
        sortAndFilterOptionsDialog.applyHubOptions(hubOptions)
        sortAndFilterOptionsDialog.show(fragmentManager, null)
    }

    override fun onSortSelected(sort: String) {
        teaserCollectionPresenter.changeSort(sort)
    }

    override fun onFilterSelected(filterParam: String, filterValue: String, selected: Boolean) {
        teaserCollectionPresenter.applyFilter(filterParam, filterValue, selected)
    }

    /**
     * The visibility value is applied as a View visibility constant, and the count is shown as
     * plain text.
     */
    override fun showCounts(visibility: Int, count: Int) {
        findViewById<TextView>(CoreR.id.filterCount)!!.text = count.toString()
        findViewById<TextView>(CoreR.id.filterCount)!!.visibility = visibility;
    }

    /**
     * Defers the scroll until the next global layout, so it runs after newly submitted items are
     * laid out. The listener removes itself so it fires only once, and a null manager is skipped.
     */
    override fun scrollToTop() {
        findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                listLayoutManager?.scrollToPosition(0)
                gridLayoutManager?.scrollToPosition(0)
            }
        })
    }

    /**
     * Forwards item actions to the outer listener; they are dropped while the view is detached.
     */
    override fun onActionSelected(hubItemAction: HubAction, trackingReferenceLabel: Tracking.TrackingObject) {
        hubItemActionListener?.onActionSelected(hubItemAction, trackingReferenceLabel)
    }

    override fun onRecordingAction(hubItemViewState: HubItemViewState<ProgramHubItem>, recordingViewState: RecordingViewState) {
        hubItemActionListener?.onRecordingAction(hubItemViewState, recordingViewState);
    }

    /**
     * GRID builds a new autofit manager and adds a spacing decoration; LIST removes the current
     * decoration and installs a new linear manager. notifyDataSetChanged rebinds every item in the
     * new adapter mode.
     */
    fun setLayoutType(type: HubLayoutType) {
        when (type) {
            HubLayoutType.GRID -> {
                val padding = spacingInPixels
                gridLayoutManager = GridAutofitLayoutManager(context, itemWidthPixel + padding, orientation)
                findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.layoutManager = gridLayoutManager
                adapter.verticalViewMode = HubLayoutType.GRID
                itemDecoration = SpacingItemDecoration(padding)
                itemDecoration?.let {
                    findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.addItemDecoration(it)
                }
                adapter.notifyDataSetChanged()
            }
            HubLayoutType.LIST -> {
                itemDecoration?.let {
                    findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.removeItemDecoration(it)
                }
                listLayoutManager = LinearLayoutManager(context)
                findViewById<RecyclerView>(CoreR.id.verticalRecyclerView)!!.layoutManager = listLayoutManager
                adapter.verticalViewMode = HubLayoutType.LIST
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun reload() {
        teaserCollectionPresenter.reloadTeasers()
    }

    /**
     * Combines the item position, the presenter's title and the fixed GRID layout into a tracking
     * object.
     */
    override fun getTrackingObject(position: Int): Tracking.TrackingObject {
        return hubTrackingProvider.createTrackingObject(position, teaserCollectionPresenter.title, collectionLayout)
    }

    override fun startEdit() {
        // The context must be an AppCompatActivity for this cast to succeed.
        filterAndSortOptions.start(context as AppCompatActivity)
    }

    override fun endEdit() {
        filterAndSortOptions.finish()
    }

    override fun onCancelRecording(hubItemViewState: HubItemViewState<ProgramHubItem>) {
        // Cancelling a recording is routed to the presenter as a click on that item.
        teaserCollectionPresenter.onItemClicked(hubItemViewState)
    }

    override fun setHubItemSelector(hubItemSelectedProvider: HubItemSelector) {
        // The adapter uses the selector for item selection state, and the edit bar shows the
        // selector's maxCount.
        adapter.options = hubItemSelectedProvider
        findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.updateSelectedCount(hubItemSelectedProvider.maxCount)
    }

    override fun showRemovalDialog(count: Int) {
        // Any click delivered to this listener triggers removal; the which argument is not
        // checked.
        alertDialogProvider.showBatchRemovalDialog(count, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                teaserCollectionPresenter.onRemoveClicked()
            }
        })
    }

    override fun setEditMode(optionsViewState: HubEditMode) {
        findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.setOptionsViewState(optionsViewState)
    }

    override fun showRemovalSuccess(count: Int) {
        // Count is passed twice: once to choose the plural form and once as the format argument.
        Toast.makeText(context, resources.getQuantityString(R.plurals.batch_recording_removal_success_message, count, count), Toast.LENGTH_SHORT).show()
    }

    /**
     * The edit-bar clicks map to presenter calls: filter to showHubOptions, sort to showLoading,
     * edit to showSelectedCount, and close to hideLoading.
     */
    override fun onFilterClicked() {
        teaserCollectionPresenter.showHubOptions()
    }

    override fun onSortClicked() {
        teaserCollectionPresenter.showLoading()
    }

    override fun onEditClicked() {
        teaserCollectionPresenter.showSelectedCount()
    }

    override fun onCloseClicked() {
        teaserCollectionPresenter.hideLoading()
    }

    /**
     * Deltas smaller than one dp are ignored; a positive dy shows edit mode and a negative dy
     * shows select-all mode. At density 2, dy = 1 is ignored, dy = 5 shows edit mode, and dy = -5
     * shows select-all mode.
     */
    fun handleScrollDelta(delta: Int) {
        if (Math.abs(delta) < deltaThreshold)
            return

        when (delta > 0) {
            true -> {
                findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.showEditMode()
            }
            false -> {
                findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.showSelectAllMode()
            }
        }
    }

    override fun onSelectAll() {
        teaserCollectionPresenter.deselectAll()
    }

    override fun onUnselectAll() {
        teaserCollectionPresenter.selectAll()
    }

    /**
     * Collapses the adapter items, notifies the outer listener through onRetry, and resets the
     * edit bar's selection.
     */
    override fun onSelectionStarted() {
        adapter.collapsed = true
        teaserCollectionViewListener?.onRetry()
        findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.resetSelection()
    }

    /**
     * Clears the presenter's selection before expanding the items again, then notifies the outer
     * listener and returns the edit bar to selection mode.
     */
    override fun onSelectionEnded() {
        teaserCollectionPresenter.clearSelection()
        adapter.collapsed = false
        teaserCollectionViewListener?.onClose()
        findViewById<EditFilterAndSortView>(CoreR.id.editSortAndFilterView)!!.showSelectionMode()
    }

    override fun setToggleState(toggleState: SelectionAction) {
        // Passes the toggle state on to the selection callback that is active while editing.
        filterAndSortOptions.setToggleState(toggleState)
    }
}
