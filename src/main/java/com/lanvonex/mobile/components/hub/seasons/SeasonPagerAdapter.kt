/*
 * Feeds season pages to a pager, where each page is a SeriesSeasonFragment built from a season
 * number and the expanded flag. updateSeasons rebuilds the list, and instantiateItem records each
 * page's fragment on its SeasonState. getItemPosition then uses that link to move a fragment to
 * its new index or drop it.
 */
package com.lanvonex.mobile.components.hub.seasons

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.lanvonex.core.component.hub.series.SeasonViewState
import com.lanvonex.mobile.components.common.tabs.FragmentPagerBase
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment

class SeasonPagerAdapter(fragmentManager: FragmentManager
) : FragmentPagerBase(fragmentManager) {

    private var seasons: List<SeasonState> = emptyList()
    private var isExpanded: Boolean = false

    fun getSeasons(): List<SeasonState> {
        return seasons
    }

    /**
     * Only fragments created later by getItem pick up this flag.
     */
    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    fun updateSeasons(seasonsViewState: List<SeasonViewState>) {
        val updatedSeasons = ArrayList<SeasonState>()

        seasonsViewState.forEach { seasonViewState ->
            var season = seasons.firstOrNull { it.seasonViewState.seasonNo == seasonViewState.seasonNo }

            if (season == null) {
                season = SeasonState(seasonViewState, null)
            }

            updatedSeasons.add(season)
        }

        seasons = updatedSeasons
        // Makes the pager call getItemPosition for its current fragments.
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return seasons[position].seasonViewState.seasonName
    }

    override fun getItem(position: Int): Fragment {
        return SeriesSeasonFragment.newInstance(seasons[position].seasonViewState.seasonNo, isExpanded)
    }

    override fun getFragmentTag(position: Int): String {
        return seasons[position].seasonViewState.seasonName
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every page comes from getItem, so the cast holds for pages this adapter creates.
        val seriesSeasonFragment = super.instantiateItem(container, position) as SeriesSeasonFragment
        seasons[position].seasonDetail = seriesSeasonFragment
        return seriesSeasonFragment
    }

    override fun getItemPosition(`object`: Any): Int {
        val index = seasons.indexOfFirst { it.seasonDetail == `object` }
        // A fragment whose season is gone returns POSITION_NONE, so the pager removes it.
        return if (index != -1) index else POSITION_NONE
    }

    override fun getCount(): Int {
        return seasons.size
    }

    /**
     * Linear search by seasonNo; for seasons numbered 3 and 4, an id of 4 returns 1 and an id of 7
     * returns -1.
     */
    fun indexOfSeason(seasonId: Int): Int {
        for (i in seasons.indices) {
            if (seasons.get(i).seasonViewState.seasonNo == seasonId) {
                return i
            }
        }
        return -1
    }

}
