/*
 * Builds series-recording status queries from teasers and returns a stream of the answers. Teasers
 * without a teasable id give no query, so the list passed on can be shorter than the input. The
 * stream starts with an empty list, so subscribers get a value before the status source emits
 * anything.
 */
package com.lanvonex.core.component.hub.collection

import com.lanvonex.core.component.recording.series.IsSeriesRecordingActive
import com.lanvonex.core.component.recording.series.SeriesRecordingActiveDataModel
import com.lanvonex.core.component.recording.series.SeriesRecordingStatus
import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import io.reactivex.Observable

class TeaserRecordingMapper(
    private val isSeriesRecordingActiveUseCase: SeriesRecordingStatus
) {

    fun checkSeriesRecordingActive(teasers: List<Teaser>): Observable<List<IsSeriesRecordingActive>> {
        val query: List<SeriesRecordingActiveDataModel> = teasers.mapNotNull { it.toSeriesRecordingQuery() }
        return isSeriesRecordingActiveUseCase.observeAll(query).startWith(emptyList<IsSeriesRecordingActive>())
    }

    // For series teasers the cid and series id are taken from the teasable, otherwise from the program info
    private fun Teaser.toSeriesRecordingQuery(): SeriesRecordingActiveDataModel? {
        return when (teasableId) {
            null -> null
            else -> when (teasableType) {
                // Requires a TV_SERIES teaser's teasable to be a SeriesTeasable, or the cast
                // throws.
                TeasableType.TV_SERIES -> (teasable as SeriesTeasable).let { SeriesRecordingActiveDataModel(teasableId, it.cid, it.seriesId) }
                else -> programBaseInfo.let { SeriesRecordingActiveDataModel(teasableId, it?.cid, it?.seriesId) }
            }
        }
    }
}
