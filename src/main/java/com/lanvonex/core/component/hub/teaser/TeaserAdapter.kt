/*
 * Shows hub teasers in a RecyclerView, fed by a diffed list of TeaserViewState items. For each
 * row, getItemViewType picks a view type from the kind of hub item (program, series or other) and
 * from verticalViewMode. createTeaserViewHolder builds the matching holder, and
 * bindTeaserViewHolder casts the item to the state type that holder expects. Both presenter
 * providers are lateinit, so they must be set before any program holder is created. Setting
 * options or collapsed rebinds every row, and recycled holders are unbound and lose their
 * listener.
 */
package com.lanvonex.core.component.hub.teaser

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.lanvonex.core.component.hub.hubitemviewstate.NoHubItem
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem
import com.lanvonex.core.component.hub.hubitemviewstate.SeriesHubItem
import com.lanvonex.core.component.hub.options.HubItemSelector
import com.lanvonex.core.component.hub.teaser2.ActionListener
import com.lanvonex.core.component.hub.teaser2.HubViewHolder
import com.lanvonex.core.component.hub.teaser2.ListTypeTeaserViewHolder
import com.lanvonex.core.component.hub.teaser2.LiveTeaserViewHolder
import com.lanvonex.core.component.hub.teaser2.SeriesGridViewHolder
import com.lanvonex.core.component.hub.teaser2.TeaserSeriesViewHolder
import com.lanvonex.core.component.hub.teaser2.TeaserViewHolder2
import com.lanvonex.core.component.hub.teaser2.TeaserViewState
import com.lanvonex.core.component.hub.tracking.CollectionTrackingProvider
import com.lanvonex.core.component.hub.verticalview.HubLayoutType
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import javax.inject.Provider

class TeaserAdapter(private val sectionId: Int? = null, private val collectionTrackingProvider: CollectionTrackingProvider) : ListAdapter<TeaserViewState<*>, HubViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same item when their hash values match, and as unchanged when the
         * states are equal. getItemId also returns hash while stable ids are on, so hashes must be
         * unique within one list.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<TeaserViewState<*>>() {
            override fun areContentsTheSame(oldItem: TeaserViewState<*>, newItem: TeaserViewState<*>): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: TeaserViewState<*>, newItem: TeaserViewState<*>): Boolean {
                return oldItem.hash == newItem.hash
            }
        }
    }

    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>
    var listener: ActionListener? = null
    /**
     * Program holders receive selectability only at bind time, so the setter calls
     * notifyDataSetChanged to rebind every row with the new selector.
     */
    var options: HubItemSelector? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The collapsed flag is also passed to program holders only at bind time, which is why every
     * row is rebound when it changes.
     */
    var collapsed: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setHasStableIds(true)
    }

    enum class ViewType(val value: Int) {
        DEFAULT_GRID(0),
        PROGRAM_LIST(1),
        PROGRAM_GRID(2),
        SERIES_LIST(3),
        SERIES_GRID(4);

        companion object ViewTypeCompanion {
            // Any value without its own entry falls back to SERIES_GRID.
            fun fromValue(value: Int): ViewType = when (value) {
                0 -> DEFAULT_GRID
                1 -> PROGRAM_LIST
                2 -> PROGRAM_GRID
                3 -> SERIES_LIST
                else -> SERIES_GRID
            }
        }
    }
    /**
     * Assigning this does not notify the adapter. Rows already on screen keep their old holder
     * type until the adapter is refreshed.
     */
    var verticalViewMode: HubLayoutType = HubLayoutType.GRID

    override fun onBindViewHolder(teaserViewHolder: HubViewHolder, position: Int) = bindTeaserViewHolder(teaserViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HubViewHolder = createTeaserViewHolder(parent, viewType)

    override fun onViewRecycled(holder: HubViewHolder) = recycleTeaserViewHolder(holder)

    /**
     * The stable id is the item's hash, so two equal hashes in one list would give the same id to
     * two rows.
     */
    override fun getItemId(position: Int): Long = getItem(position).hash

    open fun createTeaserViewHolder(parent: ViewGroup, viewType: Int): HubViewHolder {
        // Each program holder calls get() once on each presenter provider, so every holder
        // receives whatever instance the provider hands out.
        return when (ViewType.fromValue(viewType)) {
            ViewType.PROGRAM_LIST ->
                ListTypeTeaserViewHolder(parent, collectionTrackingProvider, liveProgressTimeViewPresenterProvider.get(), recordingStatusLiveIconPresenterProvider.get())
            ViewType.PROGRAM_GRID ->
                LiveTeaserViewHolder(parent, sectionId, collectionTrackingProvider, liveProgressTimeViewPresenterProvider.get(), recordingStatusLiveIconPresenterProvider.get())
            ViewType.SERIES_LIST ->
                TeaserSeriesViewHolder(parent, collectionTrackingProvider)
            ViewType.SERIES_GRID ->
                SeriesGridViewHolder(parent, sectionId, collectionTrackingProvider)
            ViewType.DEFAULT_GRID -> TeaserViewHolder2(parent, sectionId, collectionTrackingProvider)
        }
    }

    fun bindTeaserViewHolder(teaserViewHolder: HubViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is assigned again on every bind, so a listener replaced after creation
        // still reaches reused holders. If none is set, it is null.
        teaserViewHolder.actionListener = listener
        // The casts are unchecked. They hold because getItemViewType chose this holder from the
        // same hub item kind that the cast assumes.
        when (teaserViewHolder) {
            is ListTypeTeaserViewHolder -> bindProgramLiveTeaser(teaserViewHolder, item as TeaserViewState<ProgramHubItem>)
            is LiveTeaserViewHolder -> bindProgramGridTeaser(teaserViewHolder, item as TeaserViewState<ProgramHubItem>)
            is SeriesGridViewHolder -> teaserViewHolder.bind(item as TeaserViewState<SeriesHubItem>)
            is TeaserSeriesViewHolder -> teaserViewHolder.bind(item as TeaserViewState<SeriesHubItem>)
            is TeaserViewHolder2 -> teaserViewHolder.bindViewState(item as TeaserViewState<NoHubItem>)
        }
    }

    private fun bindProgramLiveTeaser(holder: ListTypeTeaserViewHolder, item: TeaserViewState<ProgramHubItem>) {
        // A row counts as not selectable whenever no options selector has been set.
        holder.bind(item,options?.isSelectable(item.hubItemViewState) ?: false, collapsed)

    }

    private fun bindProgramGridTeaser(holder: LiveTeaserViewHolder, item: TeaserViewState<ProgramHubItem>) {
        holder.bind(item, options?.isSelectable(item.hubItemViewState) ?: false, collapsed)
    }

    override fun getItemViewType(position: Int): Int {
        // Any mode other than GRID gives a list type. For example, a SeriesHubItem in a non-GRID
        // mode yields 3, which fromValue maps back to SERIES_LIST, and that creates a
        // TeaserSeriesViewHolder.
        return when(getItem(position).hubItemViewState.hubItem) {
            is ProgramHubItem -> {
                if (verticalViewMode == HubLayoutType.GRID) {
                    ViewType.PROGRAM_GRID.value
                } else {
                    ViewType.PROGRAM_LIST.value
                }
            }
            is SeriesHubItem -> {
                if (verticalViewMode == HubLayoutType.GRID) {
                    ViewType.SERIES_GRID.value
                } else {
                    ViewType.SERIES_LIST.value
                }
            }
            else -> ViewType.DEFAULT_GRID.value
        }
    }

    /**
     * The holder is unbound first, and then its listener is cleared so the recycled holder does
     * not keep the listener reference while it sits in the pool.
     */
    fun recycleTeaserViewHolder(holder: HubViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
        holder.actionListener = null
    }
}
