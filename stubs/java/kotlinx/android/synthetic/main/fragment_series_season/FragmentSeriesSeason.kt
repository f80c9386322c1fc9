// Stand-in for the Kotlin Android Extensions plugin's generated accessors for
// layout/fragment_series_season.xml, not the plugin: written by hand, only for the ids the code
// uses. Each access looks the view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_series_season

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.bbv.player.R

/**
 * Throws while the fragment has no view; the plugin's accessor gives null.
 */
val Fragment.seriesSeasonEpisodes: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.seriesSeasonEpisodes)!!
