/*
 * Turns a SearchResults snapshot into an expandable list of category headers with result rows
 * under them. updateSearchResults rebuilds the groups list from the non-empty categories and
 * notifies the view. The list widget then pulls counts, headers and rows through the
 * BaseExpandableListAdapter overrides. Each row's layout and binder are picked by its group's
 * viewHolderClass, and a recycled row is reused only when its tag is a holder of that same class.
 * Collapse state is kept by label in collapsedGroupNames, which onGroupCollapsed and
 * onGroupExpanded fill and getGroupView enforces, so it survives a rebuild of the groups.
 */
package com.lanvonex.mobile.search

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bbv.player.R
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lanvonex.core.provider.DateFormatProvider
import com.lanvonex.core.provider.StringProvider
import com.lanvonex.core.search.SearchResults
import com.lanvonex.core.search.avod.AvodSearchResult
import com.lanvonex.core.search2.ChannelSearchResult
import com.lanvonex.core.search.factory.ShowSearchResult
import com.lanvonex.core.search.model.TvodSearchResult
import com.lanvonex.core.util.DateUtils
import com.lanvonex.core.util.ProgramHelper
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale

/**
 * localeProvider is read only once, for its dateFormat. programInfoHelper and stringProvider are
 * used only when binding show rows.
 */
class SearchResultsListAdapter
constructor(private val context: Context,
            localeProvider: DateFormatProvider,
            private val programInfoHelper: ProgramHelper,
            private val stringProvider: StringProvider
) : BaseExpandableListAdapter() {
    // Labels of groups the user has collapsed. Keying by label rather than position keeps a
    // group's state across updateSearchResults even when its index shifts. Groups that carry the
    // same label share one state.
    private val collapsedGroupNames: HashSet<String> = HashSet()

    // Both formats are built once and reused for every show row. SimpleDateFormat keeps mutable
    // state, so they belong to the thread that binds views.
    private val dateFormat: SimpleDateFormat = localeProvider.dateFormat
    // The time half uses the device default locale, while the date half comes from the provider,
    // so the two parts of a subtitle can follow different locales.
    private val timeFormat = SimpleDateFormat(DateUtils.getTimePattern(), Locale.getDefault())

    // Position in this list is the group position every override receives. It is cleared and
    // refilled only in updateSearchResults.
    private val groups: ArrayList<SearchResultGroup2<out Any>> = ArrayList()

    // Rebuilds from scratch in a fixed order: channels, tvod, avod, then the three show lists.
    // Empty categories are skipped, so a group's position moves whenever a category before it
    // appears or disappears.
    fun updateSearchResults(searchResults: SearchResults) {
        groups.clear()

        if (!searchResults.channelResults.isEmpty()) {
            addOrReplaceGroup(SearchResultGroup2(context,
                    "search_type_channel",
                    ChannelSearchResult::class.java,
                    searchResults.channelResults))
        }

        if (!searchResults.programResults.isEmpty()) {
            addOrReplaceGroup(SearchResultGroup2(context,
                    "tvod",
                    TvodSearchResult::class.java,
                    searchResults.programResults))
        }

        if (!searchResults.avodResults.isEmpty()) {
            addOrReplaceGroup(SearchResultGroup2(context,
                    "avod",
                    AvodSearchResult::class.java,
                    searchResults.avodResults))
        }

        if (!searchResults.upcomingPrograms.isEmpty()) {
            addOrReplaceGroup(SearchResultGroup2(context,
                    "g",
                    ShowSearchResult::class.java,
                    searchResults.upcomingPrograms))
        }

        if (!searchResults.replays.isEmpty()) {
            addOrReplaceGroup(SearchResultGroup2(context,
                    "le",
                    ShowSearchResult::class.java,
                    searchResults.replays))
        }

        if (!searchResults.recordings.isEmpty()) {
            addOrReplaceGroup(SearchResultGroup2(context,
                    "g",
                    ShowSearchResult::class.java,
                    searchResults.recordings))
        }

        // Must come after the rebuild so the widget re-queries counts and views. Otherwise it
        // would index the new groups with counts from the old ones.
        notifyDataSetChanged()
    }

    // If a group equal to one already in the list is added, it replaces that one at the same index
    // instead of being appended. Because of this, the group count can be lower than the number of
    // non-empty categories: recordings share the "g" label with upcoming shows and take their
    // place when both are found.
    private fun addOrReplaceGroup(group: SearchResultGroup2<out Any>) {
        if (groups.contains(group)) {
            groups[groups.indexOf(group)] = group
        } else {
            groups.add(group)
        }
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    // Positions come from the list widget and are expected to be in range. An out-of-range index
    // makes ArrayList throw.
    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].results.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return groups[groupPosition].results[childPosition]
    }

    // The group id is simply the position, so the id follows the slot rather than the group's
    // content.
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    // Packs group and child into one number. Group 2, child 15 gives 2*10000+15 = 20015. Ids stay
    // distinct only while each group has fewer than 10000 children.
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return (groupPosition * 10000 + childPosition).toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    // Besides drawing the header, this brings the widget's expand state in line with
    // collapsedGroupNames. A group not recorded as collapsed is forced open, and a recorded one is
    // forced shut, so every new label starts expanded.
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var expanded = isExpanded
        var convertView = convertView

        // Only an ExpandableListView can be told to expand or collapse. For any other parent, the
        // isExpanded value passed in is drawn as given.
        if (parent is ExpandableListView) {
            if (!collapsedGroupNames.contains(groups[groupPosition].label) && !expanded) {
                parent.expandGroup(groupPosition)
                // The local flag is updated so the arrow drawn below shows the state just
                // requested rather than the stale argument.
                expanded = true
            } else if (collapsedGroupNames.contains(groups[groupPosition].label) && expanded) {
                parent.collapseGroup(groupPosition)
                expanded = false
            }
        }

        val holder: ChannelListAdapter.GroupHeaderHolder

        // A fresh header stores its GroupHeaderHolder in the tag. A recycled header was made by
        // this method, so its tag is cast back to that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.list_header, parent, false)

            holder = ChannelListAdapter.GroupHeaderHolder()
            holder.nameView = convertView!!.findViewById<TextView>(R.id.list_group_name)
            holder.indicatorView = convertView.findViewById<TextView>(R.id.list_group_ce_indicator)

            convertView.tag = holder
        } else {
            holder = convertView.tag as ChannelListAdapter.GroupHeaderHolder
        }

        holder.nameView.text = groups[groupPosition].label

        // An up arrow marks an open group and a down arrow a closed one.
        if (expanded) {
            holder.indicatorView.setText(R.string.ic_z_arrow_filled_up)
        } else {
            holder.indicatorView.setText(R.string.ic_z_arrow_filled_down)
        }

        return convertView
    }

    // Works in two passes. The first makes sure the row carries a holder of the group's
    // viewHolderClass; the second casts that tag and binds the child result into it.
    override fun getChildView(
            groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup): View? {
        var convertView = view

        val holderClass = groups[groupPosition].viewHolderClass

        // inflate a new row when there is none to recycle or it holds another kind of view holder
        if (convertView == null || convertView.tag == null || convertView.tag.javaClass != holderClass) {
            // If holderClass matches none of the four branches, convertView is left as passed in,
            // possibly null, and the second pass binds nothing.
            when {
                holderClass == ProgramDetailsViewHolder::class.java -> {
                    convertView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_result, parent, false)
                    convertView.tag = ProgramDetailsViewHolder(convertView)
                }
                holderClass == AvodViewHolder::class.java -> {
                    convertView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_result_avod, parent, false)
                    convertView.tag = AvodViewHolder(convertView)
                }
                holderClass == ChannelViewHolder::class.java -> {
                    convertView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_result_channel, parent, false)
                    convertView.tag = ChannelViewHolder(convertView)
                }
                holderClass == TvodViewHolder::class.java -> {
                    convertView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_result_tvod, parent, false)
                    convertView.tag = TvodViewHolder(convertView)
                }
            }
        }

        // Each cast relies on the group's results being of the type its viewHolderClass binds. A
        // mismatch throws ClassCastException here.
        val viewHolderClass = groups[groupPosition].viewHolderClass
        when {
            viewHolderClass == ProgramDetailsViewHolder::class.java -> {
                val holder = convertView?.tag as ProgramDetailsViewHolder
                bindProgramDetails(holder, groups[groupPosition].results[childPosition] as ShowSearchResult)
            }
            viewHolderClass == ChannelViewHolder::class.java -> {
                val holder = convertView?.tag as ChannelViewHolder
                bindChannel(holder, groups[groupPosition].results[childPosition] as ChannelSearchResult)
            }
            viewHolderClass == AvodViewHolder::class.java -> {
                val holder = convertView?.tag as AvodViewHolder
                bindAvod(holder, groups[groupPosition].results[childPosition] as AvodSearchResult)
            }
            viewHolderClass == TvodViewHolder::class.java -> {
                val holder = convertView?.tag as TvodViewHolder
                bindTvod(holder, groups[groupPosition].results[childPosition] as TvodSearchResult)
            }
        }

        return convertView
    }

    // The subtitle is built in two steps. The first produces either a status string or a date and
    // time, and the last line of this method overwrites it with that string plus the channel name.
    @SuppressLint("SetTextI18n")
    private fun bindProgramDetails(holder: ProgramDetailsViewHolder, result: ShowSearchResult) {
        holder.title.text = result.title

        if (result.episodeTitle.isNullOrEmpty()) {
            holder.episodeTitle.visibility = View.GONE
        } else {
            holder.episodeTitle.text = result.episodeTitle
            holder.episodeTitle.visibility = View.VISIBLE
        }

        var dateString = stringProvider.getString(R.string.show_status_airing_now)

        // For a replayable program the status string stands in place of a start time.
        if (programInfoHelper.isReplayable(result.programBaseInfo)) {
            holder.subtitle.text = dateString
        } else {
            // The start time is turned into a Date and formatted as date, a comma, then time,
            // using the two shared formats.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = result.startTimeMillis
            dateString = dateFormat.format(calendar.time) + ", "
            dateString += timeFormat.format(calendar.time)

            holder.subtitle.text = dateString
        }

        holder.channelLogo.setImageURI(result.channelLogoUri)

        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous item's lock state.
        if (result.isUnlocked) {
            holder.lock.visibility = View.GONE
        } else {
            holder.lock.visibility = View.VISIBLE
        }

        val thumbnailUri = result.thumbnailUri

        // With no thumbnail, the builder is used only to turn the drawable id into a resource URI,
        // which the drawee loads like any other image.
        if (thumbnailUri != null) {
            holder.thumbnail.setImageURI(thumbnailUri)
        } else {
            val placeholderRequest = ImageRequestBuilder
                    .newBuilderWithResourceId(R.drawable.recording_preview_placeholder)
                    .build()
            holder.thumbnail.setImageURI(placeholderRequest.sourceUri)
        }

        // For example, a date part "Mon 3" with time "20:15" on a channel named X ends as "Mon 3,
        // 20:15 - X".
        holder.subtitle.text = "$dateString - ${result.channelName}"
    }

    // Channel rows show only a logo and a name.
    private fun bindChannel(holder: ChannelViewHolder, result: ChannelSearchResult) {
        holder.channelLogo.setImageURI(result.logoUri)
        holder.name.text = result.title
    }

    private fun bindAvod(holder: AvodViewHolder, result: AvodSearchResult) {
        holder.title.text = result.title
        holder.subtitle.text = result.subtitle

        val thumbnailUri = result.thumbnailUri

        if (thumbnailUri != null) {
            holder.thumbnail.setImageURI(thumbnailUri)
        } else {
            val placeholderRequest = ImageRequestBuilder
                    .newBuilderWithResourceId(R.drawable.recording_preview_placeholder)
                    .build()
            holder.thumbnail.setImageURI(placeholderRequest.sourceUri)
        }

        // The provider logo is hidden rather than left as it was when absent, so a recycled row
        // never shows the previous item's logo.
        val providerLogoUri = result.providerLogoUri

        if (providerLogoUri != null) {
            holder.providerLogo.setImageURI(providerLogoUri)
            holder.providerLogo.visibility = View.VISIBLE
        } else {
            holder.providerLogo.visibility = View.GONE
        }
    }

    // Each optional field sets its visibility in both branches. Leaving one branch out would let a
    // recycled row show the previous item's category or rating.
    private fun bindTvod(holder: TvodViewHolder, result: TvodSearchResult) {
        holder.title.text = result.title
        holder.extra.text = result.extra

        // A null poster falls back to a different placeholder drawable than show and AVOD rows
        // use.
        val thumbnailUri = result.posterUri

        if (thumbnailUri != null) {
            holder.thumbnail.setImageURI(thumbnailUri)
        } else {
            val placeholderRequest = ImageRequestBuilder
                    .newBuilderWithResourceId(R.drawable.tvod_preview_placeholder)
                    .build()
            holder.thumbnail.setImageURI(placeholderRequest.sourceUri)
        }

        val category = result.category

        if (category != null) {
            holder.category.text = category
            holder.category.visibility = View.VISIBLE
        } else {
            holder.category.visibility = View.GONE
        }

        // A non-null rating is written straight into the RatingBar, which draws it against its own
        // star count and step.
        val rating = result.rating

        if (rating != null) {
            holder.rating.rating = rating
            holder.rating.visibility = View.VISIBLE
        } else {
            holder.rating.visibility = View.GONE
        }
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    // Reports empty when every group has no results, and also when there are no groups at all.
    override fun isEmpty(): Boolean {
        for (group in groups) {
            if (!group.results.isEmpty()) {
                return false
            }
        }

        return true
    }

    // Recording the label makes getGroupView keep this group shut on later redraws and after
    // rebuilds. onGroupExpanded below removes it again.
    override fun onGroupCollapsed(groupPosition: Int) {
        collapsedGroupNames.add(groups[groupPosition].label)
    }

    override fun onGroupExpanded(groupPosition: Int) {
        collapsedGroupNames.remove(groups[groupPosition].label)
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    // Each holder binds its fields with ButterKnife in init, so it must be built on a view
    // inflated from the matching layout in getChildView. A missing id fails at bind time rather
    // than on first use.
    class TvodViewHolder(view: View) {
        @BindView(R.id.list_item_search_tvod_root)
        lateinit var root: View
        @BindView(R.id.list_item_search_tvod_thumbnail)
        lateinit var thumbnail: SimpleDraweeView
        @BindView(R.id.list_item_search_tvod_category)
        lateinit var category: TextView
        @BindView(R.id.list_item_search_tvod_title)
        lateinit var title: TextView
        @BindView(R.id.list_item_search_tvod_extra_info)
        lateinit var extra: TextView
        @BindView(R.id.list_item_search_tvod_rating_stars)
        lateinit var rating: RatingBar

        init {
            ButterKnife.bind(this, view)
        }
    }

    // Fields filled by bindProgramDetails. The lock image is toggled per item and the episode
    // title is hidden when empty.
    class ProgramDetailsViewHolder(view: View) {
        @BindView(R.id.list_item_search_root)
        lateinit var root: View
        @BindView(R.id.list_item_search_thumbnail)
        lateinit var thumbnail: SimpleDraweeView
        @BindView(R.id.list_item_search_title)
        lateinit var title: TextView
        @BindView(R.id.list_item_search_episode_title)
        lateinit var episodeTitle: TextView
        @BindView(R.id.list_item_search_channel_logo)
        lateinit var channelLogo: SimpleDraweeView
        @BindView(R.id.list_item_search_results_subtitle)
        lateinit var subtitle: TextView
        @BindView(R.id.list_item_channel_lock)
        lateinit var lock: ImageView

        init {
            ButterKnife.bind(this, view)
        }
    }

    // Only the logo and name are written by bindChannel. The root view is bound but not touched by
    // this adapter.
    class ChannelViewHolder(view: View) {
        @BindView(R.id.list_item_search_channel_root)
        lateinit var root: View
        @BindView(R.id.list_item_channel_name)
        lateinit var name: TextView
        @BindView(R.id.list_item_channel_icon)
        lateinit var channelLogo: SimpleDraweeView

        init {
            ButterKnife.bind(this, view)
        }
    }

    // Fields filled by bindAvod. The provider logo is the only optional view and is hidden when
    // the result has no logo URI.
    class AvodViewHolder(view: View) {
        @BindView(R.id.list_item_search_avod_root)
        lateinit var root: View
        @BindView(R.id.list_item_search_avod_thumbnail)
        lateinit var thumbnail: SimpleDraweeView
        @BindView(R.id.list_item_search_avod_title)
        lateinit var title: TextView
        @BindView(R.id.list_item_search_avod_subtitle)
        lateinit var subtitle: TextView
        @BindView(R.id.list_item_search_avod_provider_logo)
        lateinit var providerLogo: SimpleDraweeView

        init {
            ButterKnife.bind(this, view)
        }
    }
}
