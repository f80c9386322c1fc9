/*
 * Shows one season's episodes in a RecyclerView and passes many user and presenter events up to a
 * parent fragment that must implement Listener. A SeasonPresenter from the injected provider
 * drives the screen through the SeasonContract.View2 callbacks. It pushes episode lists, scroll
 * targets, edit state and counts, and the fragment reports scrolls, sort choices and selection
 * changes back to it. The EpisodesAdapter gets the live-progress and recording presenter
 * providers, and this fragment as both its tracking provider and view presenter. A
 * SelectionActionCallback runs batch selection, with this fragment as its listener only between
 * onStart and onStop.
 */
package com.lanvonex.mobile.components.hub.series.season

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import com.bbv.player.R
import com.lanvonex.core.LifecycleCallbacks
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.HubEditMode
import com.lanvonex.core.component.hub.options.HubItemSelector
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.HubOptionsContract
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.component.hub.series.EpisodeViewState
import com.lanvonex.core.component.hub.series.EpisodesAdapter
import com.lanvonex.core.component.hub.series.recording.SeasonContract
import com.lanvonex.core.component.hub.series.recording.SeasonPresenter
import com.lanvonex.core.component.hub.teaser2.ActionListener
import com.lanvonex.core.component.hub.teaser2.HubAction
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider
import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.di.component.MobileComponent
import com.lanvonex.core.fragment.BaseFragment
import com.lanvonex.core.provider.DialogHelper
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.components.hub.options.SelectionActionCallback
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog
import com.lanvonex.mobile.components.hub.seasons.SeriesFragment
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_series_season.*

class SeriesSeasonFragment : BaseFragment(), SeasonContract.View2, ActionListener, CollectionTrackingProvider,
        BaseFilterAndSortOptionsDialog.FilterAndSortListener, SelectionActionCallback.SelectionListener {
    override fun getLayoutResId() = R.layout.fragment_series_season

    // Set from the parent fragment in onAttach and cleared in onDetach. The null-safe calls below
    // drop events outside that window.
    private var listener: SeriesSeasonFragment.Listener? = null

    // Created in setupComponent. Until then every presenter?. call in this class does nothing.
    private var presenter: SeasonPresenter? = null

    override fun getLifecycleListener(): LifecycleCallbacks? {
        // A null presenter gives null here. A non-null presenter that is not LifecycleCallbacks
        // makes the cast throw.
        return getPresenter() as LifecycleCallbacks?
    }

    protected fun getPresenter(): SeasonPresenter? {
        return presenter
    }

    @Inject
    lateinit var seriesSeasonPresenterProvider: Provider<SeasonPresenter>
    @Inject
    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>
    @Inject
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>
    @Inject
    lateinit var alertDialogProvider: DialogHelper

    // Created with the fragment, not the view, so it outlives each view. onDestroyView clears its
    // view presenter.
    private var episodesAdapter = EpisodesAdapter()

    @Inject
    lateinit var filterAndSortOptionsDialogProvider: Provider<SortAndFilterOptionsDialog>

    private var optionsController = SelectionActionCallback()

    interface Listener : ActionListener {
        fun onSeasonSelected(count: Int)
        fun setContractListener(contractListener: HubOptionsContract.HubOptionsContractListener?)

        fun onFilterClick()
        fun onSortRequestedByListener()
        fun onFilterOptions(optionsViewState: HubEditMode)
        fun onLoadingStarted()

        fun onLoadingFinished()

        fun loadMoreEpisodes()
    }

    companion object {
        private const val SEASON_NUMBER = "SEASON_NO"
        private const val SCROLL_ITEM = "scrollToNextEpisode"

        /**
         * The two keys written here are read back with casts in onCreate, so both must always be
         * present.
         */
        fun newInstance(seasonNumber: Int, scrollCloserToNextEpisode: Boolean): SeriesSeasonFragment {
            val fragment = SeriesSeasonFragment()
            val args = Bundle()
            args.putInt(SEASON_NUMBER, seasonNumber)
            args.putBoolean(SCROLL_ITEM, scrollCloserToNextEpisode)
            fragment.setArguments(args)
            return fragment
        }
    }

    // Added only in showOptions. It passes the vertical delta so the presenter can compare it
    // against the threshold set in onCreate.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            presenter?.onScrolled(dy)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with a cast exception if there is no parent fragment or the parent does not
        // implement Listener.
        listener = parentFragment as Listener
    }

    override fun setupComponent() {
        (parentFragment as SeriesFragment).seriesComponent.onSeasonDetailChanged(this)
        presenter = seriesSeasonPresenterProvider.get()
        // Pushes the current visibility hint, so the presenter starts correct even if
        // setUserVisibleHint ran before it existed.
        presenter?.setVisible(userVisibleHint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            // Casting get() to Int throws if the season key is missing, so arguments must come
            // from newInstance.
            presenter?.setSelectedIndex(arguments.get(SEASON_NUMBER) as Int)
            // Turns a 1dp threshold into whole pixels: density 2.75 gives 2 px. With no context
            // the density falls back to 0, which gives a threshold of 0.
            val density = context?.resources?.displayMetrics?.density ?: 0f
            presenter?.setScrollThreshold((1 * density).toInt())
            presenter?.setAutoScrollDone(arguments.get(SCROLL_ITEM) as Boolean)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        presenter?.setVisible(isVisibleToUser)
    }

    override fun injectComponent(fragmentComponent: MobileComponent) {

    }

    override fun onStart() {
        super.onStart()
        optionsController.setListener(this)
    }

    override fun onStop() {
        super.onStop()
        optionsController.setListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seriesSeasonEpisodes.layoutManager = LinearLayoutManager(context)
        seriesSeasonEpisodes.adapter = episodesAdapter
        episodesAdapter.setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
        episodesAdapter.setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconPresenterProvider)
        episodesAdapter.setCollectionTrackingProvider(this)
        episodesAdapter.setViewPresenter(this)
        // Attached only after the adapter is wired, so the first items the presenter pushes land
        // in a ready list.
        presenter?.attachView(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
        // The adapter keeps living after the view is gone, so its reference back to this fragment
        // is dropped here.
        episodesAdapter.setViewPresenter(null)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // Every position reports the same series-info category.
    override fun getTrackingObject(position: Int): Tracking.TrackingObject = Tracking.Category.seriesInfoCategory

    override fun showItems(episodes: List<EpisodeViewState>) {
        episodesAdapter.submitList(episodes)
    }

    override fun scrollToPosition2(position: Int) {
        seriesSeasonEpisodes.scrollToPosition(position)
        val lastIndex = episodesAdapter.itemCount
        // Asks the parent for more episodes when the target is within the last two items. With 10
        // items, position 8 or 9 triggers it. Lists of two or fewer items never do.
        if (lastIndex > 2 && position >= lastIndex - 2) {
            listener?.loadMoreEpisodes()
        }
    }

    override fun onRecordingAction(
            hubItemViewState: HubItemViewState<ProgramHubItem>,
            recordingViewState: RecordingViewState
    ) {
        listener?.onRecordingAction(hubItemViewState, recordingViewState)
    }

    override fun onActionSelected(hubItemAction: HubAction, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onActionSelected(hubItemAction, trackingReferenceLabel)
    }

    // The presenter's edit-mode state is handed to the parent as filter options, not applied here.
    override fun setEditMode(optionsViewState: HubEditMode) {
        listener?.onFilterOptions(optionsViewState)
    }

    override fun onFilterSelected(filterParam: String, filterValue: String, selected: Boolean) {
        //Do nothing.
    }

    // A cancel request on an episode only toggles its selection. Removal waits for the batch
    // confirmation in showCount.
    override fun onCancelRecording(hubItemViewState: HubItemViewState<ProgramHubItem>) {
        presenter?.toggleItemSelection(hubItemViewState)
    }

    // This overload takes the options contract listener and passes it to the parent. The
    // MobileComponent overload above is empty.
    override fun injectComponent(contractListener: HubOptionsContract.HubOptionsContractListener?) {
        listener?.setContractListener(contractListener)
    }

    // Forwarded to the parent as onFilterClick.
    override fun showAccessError() {
        listener?.onFilterClick()
    }


    // Forwarded to the parent as onSortRequestedByListener.
    override fun showEmptyState() {
        listener?.onSortRequestedByListener()
    }

    override fun showOptions() {
        // Scroll reporting to the presenter only begins once this has been called.
        seriesSeasonEpisodes.addOnScrollListener(scrollListener)
    }

    override fun setHubOptions(hubOptions: HubOptions) {
        // Each call gets a new dialog from the provider, listening to this fragment, and shows it
        // untagged in the child fragment manager.
        val dialog = filterAndSortOptionsDialogProvider.get()
        dialog.setListener(this)
        dialog.applyHubOptions(hubOptions)

        dialog.show(childFragmentManager, null)
    }

    override fun onSortSelected(sort: String) {
        presenter?.onSortSelected(sort)
    }

    override fun hideOptions() {
        // Waits for the next layout pass so the jump to the top happens after the list has its new
        // items. The listener removes itself first, so it runs once.
        seriesSeasonEpisodes.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                seriesSeasonEpisodes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                seriesSeasonEpisodes.scrollToPosition(0)
            }
        })
    }

    override fun startEdit() {
        // The action mode needs the hosting context to be an AppCompatActivity, or the cast
        // throws.
        optionsController.start(context as AppCompatActivity)
    }

    override fun endEdit() {
        optionsController.finish()
    }

    override fun setToggleState(toggleState: SelectionAction) {
        optionsController.setToggleState(toggleState)
    }

    override fun setHubItemSelector(hubItemSelectedProvider: HubItemSelector) {
        // The adapter uses the selector to show selection state, and the parent is told the
        // maximum selectable count.
        episodesAdapter.setOptions(hubItemSelectedProvider)
        listener?.onSeasonSelected(hubItemSelectedProvider.getMaxCount())
    }

    override fun showCounts(optionCount: Int, selectedCount: Int) {
    }

    override fun showSelectedCount(selectedCount: Int) {
        // The plural form is picked by selectedCount, which also fills the number into the
        // message.
        Toast.makeText(
                context,
                this@SeriesSeasonFragment.resources.getQuantityString(
                        R.plurals.batch_recording_removal_success_message,
                        selectedCount,
                        selectedCount
                ),
                Toast.LENGTH_SHORT
        ).show()
    }

    override fun onSelectAll() {
        // Select-all is routed to restoreSelection.
        presenter?.restoreSelection()
    }

    override fun onUnselectAll() {
        // Unselect-all is routed to selectAllRecordings.
        presenter?.selectAllRecordings()
    }

    override fun onSelectionStarted() {
        // Selection mode limits the adapter to recordings and tells the parent loading has
        // started, until onSelectionEnded undoes both.
        episodesAdapter.setRecordingsOnly(true)
        listener?.onLoadingStarted()
    }

    override fun onSelectionEnded() {
        // Selection is reset before the adapter leaves selection mode, so the list is shown again
        // with no stale selection.
        presenter?.resetSelection()
        episodesAdapter.setRecordingsOnly(false)
        listener?.onLoadingFinished()
    }

    override fun showCount(count: Int) {
        // Shows the batch-removal dialog for count items. Selected recordings are removed only
        // when the dialog invokes this click listener.
        alertDialogProvider.showBatchRemovalDialog(
                count,
                DialogInterface.OnClickListener { _, _ ->
                    presenter?.removeSelectedRecordings()
                }
        )
    }

    // The no-argument tracking lookup always returns null, unlike the per-position one above.
    override fun getTrackingObject(): Tracking.TrackingObject? = null
}
