/*
 * Shows search results in an expandable list that a presenter fills through the View2 callbacks;
 * the presenter is attached in onStart and detached in onStop, so callbacks are expected only
 * between those two. A search starts from the fragment arguments on each start (a query string or
 * a TV series id) or from typed text passed to queryChanged, which is debounced on a main-thread
 * handler. Child clicks go back to the presenter according to the result's type, and the
 * presenter's show callbacks forward the chosen content to the host, when the host implements
 * SearchFragmentListener.
 */
package com.lanvonex.mobile.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import com.bbv.player.R
import com.lanvonex.core.AppConfig
import com.lanvonex.core.CloseListener
import com.lanvonex.core.channel.ChannelData
import com.lanvonex.core.di.component.MobileComponent
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.provider.DateFormatProvider
import com.lanvonex.core.provider.DialogHelper
import com.lanvonex.core.search.SearchContract
import com.lanvonex.core.search.SearchPresenter
import com.lanvonex.core.search.SearchResults
import com.lanvonex.core.search.avod.AvodSearchResult
import com.lanvonex.core.search2.ChannelSearchResult
import com.lanvonex.core.search.factory.ShowSearchResult
import com.lanvonex.core.search.model.TvodSearchResult
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.ContentClickListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject

class SearchResultsFragment : BaseDrawerFragment(), SearchContract.View2 {
    @Inject
    lateinit var searchPresenter: SearchPresenter

    @Inject
    lateinit var dataProvider: DateFormatProvider

    @Inject
    lateinit var preferenceStore: AppConfig

    @Inject
    lateinit var alertDialogProvider: DialogHelper

    @Inject
    lateinit var searchResultsListAdapter: SearchResultsListAdapter

    private var progressHeaderView: View? = null
    /**
     * Set in onAttach only when the host context implements SearchFragmentListener; otherwise it
     * stays null and every navigation callback below does nothing.
     */
    private var listener: SearchFragmentListener? = null

    /**
     * Holds only the pending debounced search; removeCallbacksAndMessages(null) clears everything
     * posted here at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Looked up on each access; view!! throws before onViewCreated or after the view is destroyed.
     */
    private val search_results_list: ExpandableListView
        get() = view!!.findViewById<ExpandableListView>(R.id.search_results_list)!!

    private val search_hint_no_results: View
        get() = view!!.findViewById<View>(R.id.search_hint_no_results)!!

    override fun getDrawerItem(): DrawerItem? {
        return null
    }

    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.Screen.searchScreen
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? SearchFragmentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated with the list as parent only for layout params (attach is false); showLoading
        // and hideLoading add and remove it as a list header.
        progressHeaderView = layoutInflater.inflate(
            R.layout.list_item_progress,
            search_results_list,
            false
        ) as LinearLayout
        val exList = search_results_list
        exList.setAdapter(searchResultsListAdapter)
        // Passing null removes the expand/collapse arrow drawn beside each group.
        exList.setGroupIndicator(null)
        exList.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                return this@SearchResultsFragment.handleChildClick(groupPosition, childPosition)
            }
        })
    }

    public override fun onStart() {
        super.onStart()
        searchPresenter.attachView(this)
        val args = getArguments()
        // The query key is checked before the series key. This runs on every start, so coming back
        // to the fragment repeats the search.
        if (args != null && args.containsKey(KEY_QUERY_STRING)) {
            searchQuery(args.getString(KEY_QUERY_STRING)!!)
        } else if (args != null && args.containsKey(KEY_TV_SERIES_ID)) {
            searchTvSeries(args.getString(KEY_TV_SERIES_ID)!!)
        }
    }

    override fun onPause() {
        // Drops a pending debounced search so it does not fire while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    public override fun onStop() {
        searchPresenter.detachView()
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Each call cancels the previous pending search and schedules a new one. Example: "a" at 0 ms,
     * then "ab" at 400 ms; the first runnable is removed and search("ab") runs at 1400 ms. Always
     * returns false.
     */
    fun queryChanged(newQuery: String): Boolean {
        handler.removeCallbacksAndMessages(null)
        // Debounce: search only once the query has stayed unchanged for a second
        handler.postDelayed(object : Runnable {
            override fun run() {
                searchPresenter.search(newQuery)
            }
        }, 1000L)
        return false
    }

    private fun searchTvSeries(tvSeriesId: String): Boolean {
        // Cancels a pending typed search so it cannot replace these results up to a second later.
        handler.removeCallbacksAndMessages(null)
        return searchPresenter.loadTvSeries(tvSeriesId)
    }

    private fun searchQuery(query: String): Boolean {
        // Same cancel as in searchTvSeries, then searches at once without the debounce delay.
        handler.removeCallbacksAndMessages(null)
        return searchPresenter.search(query)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_results

    override fun getTitleResId(): Int = R.string.search

    override fun injectComponent(fragmentComponent: MobileComponent) {
        fragmentComponent.inject(this)
    }

    override fun showResults(results: SearchResults) {
        searchResultsListAdapter.updateSearchResults(results)
        // The empty view is set only on an empty result and is not cleared; the list itself shows
        // or hides it according to whether the adapter is empty.
        if (results.isEmpty()) {
            search_results_list.emptyView = search_hint_no_results
        }
    }

    override fun showLoading() {
        search_results_list.addHeaderView(progressHeaderView)
    }

    override fun hideLoading() {
        search_results_list.removeHeaderView(
            progressHeaderView
        )
    }

    override fun showError() {
    }

    override fun showProgram(programInfo: ProgramInfo) {
        if (listener != null) {
            listener!!.openProgramInfo(programInfo, emptyList(), Tracking.Screen.searchScreen)
        }
    }

    override fun showChannel(channelData: ChannelData) {
        if (listener != null) {
            listener!!.openChannel(channelData, Tracking.Screen.searchScreen)
        }
    }

    override fun showAvodVideo(avodVideo: AvodVideo) {
        listener?.openAvodVideo(avodVideo, emptyList(), Tracking.Screen.searchScreen)
    }

    override fun showTvodFilm(tvodFilm: TvodFilm) {
        listener?.openTvodFilm(tvodFilm, emptyList(), Tracking.Screen.searchScreen)
    }

    override fun showUnavailableChannel(item: ChannelSearchResult) {
        // A channel available on the current connection gets the Wi-Fi dialog; otherwise the
        // upgrade dialog is shown, and closing it calls the host's onConfirmed.
        if (item.channelData.isAvailableOnCurrentConnection) {
            alertDialogProvider.showWifiRequiredDialog()
        } else {
            alertDialogProvider.showUpgradeDialog(
                object : CloseListener {
                    override fun onClose() {
                        listener?.onConfirmed()
                    }
                })
        }
    }

    /**
     * Looks up the clicked child in the adapter and hands it to the presenter method for its
     * runtime type; any other type is ignored. Always returns true, so the list treats the click
     * as handled.
     */
    private fun handleChildClick(groupPosition: Int, childPosition: Int): Boolean {
        val result = searchResultsListAdapter.getChild(groupPosition, childPosition)
        if (result is ShowSearchResult) {
            searchPresenter.onShowResultSelected(result)
        } else if (result is ChannelSearchResult) {
            searchPresenter.onChannelResultSelected(result)
        } else if (result is AvodSearchResult) {
            searchPresenter.onAvodResultSelected(result)
        } else if (result is TvodSearchResult) {
            searchPresenter.onTvodResultSelected(result)
        }
        return true
    }

    /**
     * Contract the host implements to open content; the fragment calls it with the search screen
     * as the tracking object.
     */
    interface SearchFragmentListener : ContentClickListener {
        fun onConfirmed()

        fun openChannel(channelData: ChannelData, trackingObject: Tracking.TrackingObject)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_QUERY_STRING = "query_string"

        private const val KEY_TV_SERIES_ID = "tv_series_id"

        /**
         * The query goes into the arguments bundle, which the framework keeps when it recreates
         * the fragment, and onStart reads it from there.
         */
        fun newInstance(query: String): SearchResultsFragment {
            val f = SearchResultsFragment()
            val args = Bundle()
            args.putString(KEY_QUERY_STRING, query)
            f.setArguments(args)
            return f
        }

        /**
         * Stores the series id and its title under separate keys; onStart loads the series from
         * the id.
         */
        fun newInstance(tvSeriesId: String, tvSeriesTitle: String): SearchResultsFragment {
            val f = SearchResultsFragment()
            val args = Bundle()
            args.putString(KEY_TV_SERIES_ID, tvSeriesId)
            args.putString("tv_series_title", tvSeriesTitle)
            f.setArguments(args)
            return f
        }
    }
}
