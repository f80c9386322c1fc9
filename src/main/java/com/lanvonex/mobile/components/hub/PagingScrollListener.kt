package com.lanvonex.mobile.components.hub

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * A unidirectional paging scroll listener that performs callback for given threshold.
 */
internal class PagingScrollListener(
    private val prefetchDistance: Int,
    private val pageSize: Int,
    private val listener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Highest last-visible position seen so far. Scrolling back up never lowers it, so callbacks
     * are only considered while moving forward.
     */
    private var lastVisiblePosition = 0
    private var lastLoadedPage: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only works with a LinearLayoutManager. Any other layout manager throws a
        // ClassCastException on the first scroll.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val curLastVisible = linearLayoutManager.findLastVisibleItemPosition()

        if (curLastVisible < lastVisiblePosition)
            return

        lastVisiblePosition = curLastVisible

        val totalItemCount = recyclerView.adapter?.itemCount

        // only continue when the item count is known and the threshold is reached.
        if (totalItemCount != null && curLastVisible > (totalItemCount - prefetchDistance)) {
            // integer division, rounds down
            val loadedPage = totalItemCount / pageSize

            // skip pages that were already requested to avoid duplicate callbacks.
            if (loadedPage > lastLoadedPage) {
                // Example: pageSize 20 and 40 items loaded gives page 2. It is requested once, and
                // further scrolling fires nothing until the item count reaches 60.
                lastLoadedPage = loadedPage

                // request the next page
                listener.invoke(loadedPage)
            }
            return
        }
    }
}
