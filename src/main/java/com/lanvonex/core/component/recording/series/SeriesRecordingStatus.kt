/*
 * Tells, per teaser, whether its series is being recorded by combining the eligibility and
 * recorded-series streams from session prefs. observeAll runs observeOne for each teaser and
 * merges the results into one list in input order, and RecordedSeriesMatcher decides each combined
 * emission.
 */
package com.lanvonex.core.component.recording.series

import com.lanvonex.core.legal.SessionPrefs
import com.lanvonex.core.model.SeriesSummaryInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class SeriesRecordingStatus(private val sessionPrefs: SessionPrefs) {

    fun observeAll(teaserSeriesData: List<SeriesRecordingActiveDataModel>): Observable<List<IsSeriesRecordingActive>> {
        val observables = teaserSeriesData.map {
            observeOne(it.teasableId, it.cid, it.seriesId)
        }
        // Emits only once every per-teaser stream has emitted; an empty input list completes
        // without emitting.
        return Observable.combineLatest(observables, CombinedStatusMapper)
    }

    fun observeOne(teasableId: String, cid: String?, seriesId: Int?): Observable<IsSeriesRecordingActive> {
        // A null cid or a null or negative seriesId gives one fixed false value without
        // subscribing to the prefs.
        return if (seriesId == null || seriesId < 0 || cid == null) {
            Observable.just(IsSeriesRecordingActive(teasableId, false))
        } else {
            Observable.combineLatest(
                sessionPrefs.recordingEligibleObservable(),
                sessionPrefs.seriesObservable(),
                RecordedSeriesMatcher(teasableId, seriesId, cid)
            )
        }
    }

    private object CombinedStatusMapper : Function<Array<Any?>, List<IsSeriesRecordingActive>> {

        override fun apply(output: Array<Any?>): List<IsSeriesRecordingActive> {
            // Values arrive in source order, so the list lines up with teaserSeriesData.
            return output.map { it as IsSeriesRecordingActive }
        }
    }

    private class RecordedSeriesMatcher(
        private val teasableId: String,
        private val seriesId: Int?,
        private val cid: String
    ) : BiFunction<Boolean, Set<SeriesSummaryInfo>, IsSeriesRecordingActive> {
        override fun apply(isRecordingEligible: Boolean, recordedTvSeries: Set<SeriesSummaryInfo>): IsSeriesRecordingActive {
            // Ineligibility gives false without checking the set; otherwise both series id and cid
            // must match one entry, so seriesId 7 recorded on another cid still gives false.
            return if (!isRecordingEligible) {
                IsSeriesRecordingActive(teasableId, false)
            } else {
                val isSeriesRecorded = recordedTvSeries.any { it.id == seriesId && it.cid == cid }
                if (isSeriesRecorded) IsSeriesRecordingActive(teasableId, true) else IsSeriesRecordingActive(teasableId, false)
            }
        }
    }
}
