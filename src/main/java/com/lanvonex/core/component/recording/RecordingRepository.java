/*
 * Wraps the recording calls of ZapiService2 in RxJava Singles and keeps local state in step with
 * each successful response. That state is the playlist duration in AppPreferences, the cached
 * recordings in RecordingDataSource and, for removal and undelete, the shared RemovedTeaserState
 * singleton. The success side effects run upstream of the subscriber, so they finish before the
 * caller receives the value. Both series overloads share handleSeriesResponse, which also
 * schedules a recordings refresh through SessionService; that refresh happens only when
 * SessionPrefs holds a recording-eligible session. Errors go through ZapiExceptionMapper, and on
 * the series paths one error code leads to a session fetch instead of a rethrow.
 */
package com.lanvonex.core.component.recording;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.hub.collection.RemovedTeaserState;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.service.response.RecordingResponse;
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse;
import com.lanvonex.core.service.response.StopSeriesRecordingResponse;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RecordingRepository {
    private final SessionService sessionService;
    private final ZapiService2 zapiService;
    private final AppPreferences appPrefs;
    private final RecordingDataSource recordingDataSource;
    private final ZapiExceptionMapper zapiExceptionMapper;
    private final SessionPrefs sessionPrefs;
    private final AnalyticsTracker analyticsTracker;

    public RecordingRepository(SessionService zapiClient,
                               ZapiService2 zapiInterface,
                               AppPreferences appPrefs,
                               RecordingDataSource recordingDataSource,
                               ZapiExceptionMapper zapiExceptionFactory,
                               SessionPrefs sessionPrefs,
                               AnalyticsTracker trackingHelper
    ) {
        this.sessionService = zapiClient;
        this.zapiService = zapiInterface;
        this.appPrefs = appPrefs;
        this.recordingDataSource = recordingDataSource;
        this.zapiExceptionMapper = zapiExceptionFactory;
        this.sessionPrefs = sessionPrefs;
        this.analyticsTracker = trackingHelper;
    }

    /**
     * Adds a single program to the playlist. The map step saves the playlist duration before it
     * extracts the recording, so the preference is updated even if a later step fails. The success
     * step then tracks the set action with the caller's label and caches the recording. Failures
     * of the request, the map or the success step are all replaced by the mapped ZapiException,
     * because onErrorResumeNext sits below all of them.
     */
    public Single<RecordingInfo> recordProgram(long programId, String trackingReferenceLabel) {
        return zapiService.addProgramToPlaylist(programId)
                .map(recordingResponse -> {
                    appPrefs.setPlaylistDuration(recordingResponse);
                    return recordingResponse.getRecording();
                })
                .doOnSuccess(recordingInfo -> {
                    analyticsTracker.trackEvent(null,
                            null,
                            Tracking.Category.recordingsCategory,
                            Tracking.ActionEvent.setAction,
                            trackingReferenceLabel
                    );
                    recordingDataSource.insertRecording(recordingInfo);
                })
                .onErrorResumeNext(error -> Single.<RecordingInfo>error(zapiExceptionMapper.fromThrowable(error)));
    }

    /**
     * Removes one recording. Only on success is teaserId stored as the pending removal id in
     * RemovedTeaserState, the cached recording deleted by its id, and the new playlist duration
     * saved.
     */
    public Single<PlaylistDurationResponse> removeRecording(long recordingId, String teaserId) {
        return zapiService.removeFromPlaylist(recordingId)
                .doOnSuccess(response -> {
                    RemovedTeaserState.INSTANCE.setPendingRemovalId(teaserId);
                    recordingDataSource.deleteRecording(recordingId);
                    appPrefs.setPlaylistDuration(response);
                }).doOnError(error -> zapiExceptionMapper.fromThrowable(error));
    }

    /**
     * Starts a series recording from one program. The series flag is sent as the string True, and
     * forceSeriesRecording is passed through unchanged.
     */
    public Single<RecordSeriesResult> recordSeries(long programId, boolean forceSeriesRecording, String trackingReferenceLabel) {
        Single<RecordingResponse> single = zapiService.addProgramToPlaylistWithSeries(programId, "True", forceSeriesRecording);
        return handleSeriesResponse(single, Tracking.ActionEvent.setSeriesAction, trackingReferenceLabel);
    }

    /**
     * Identifies the series by season id and channel id instead of a program. The caching,
     * refresh, tracking and error handling are the same as in the other overload, through
     * handleSeriesResponse.
     */
    public Single<RecordSeriesResult> recordSeries(int seasonId, String cid, boolean forceSeriesRecording, String trackingReferenceLabel) {
        Single<RecordingResponse> single = zapiService.startSeriesRecording(seasonId, cid, forceSeriesRecording);
        return handleSeriesResponse(single, Tracking.ActionEvent.setSeriesAction, trackingReferenceLabel);
    }

    /**
     * Stops a series recording. On success the playlist duration is saved first, then a refresh is
     * scheduled, and the unset-series action is tracked last. For example, a response with isAsync
     * true schedules the refresh with delay 3500, and a synchronous one schedules it with 0.
     */
    public Single<StopSeriesRecordingResponse> stopSeriesRecording(int seasonId, String channelId, String trackingReferenceLabel) {
        return zapiService.removeSeriesRecording(seasonId, channelId)
                .doOnSuccess(stopSeriesRecordingResponse -> {
                    appPrefs.setPlaylistDuration(stopSeriesRecordingResponse);
                    if (stopSeriesRecordingResponse.isAsync()) {
                        refreshRecordingsDelayed(3500);
                    } else {
                        refreshRecordingsDelayed(0);
                    }
                    analyticsTracker.trackEvent(null, null, Tracking.Category.recordingsCategory, Tracking.ActionEvent.unsetSeriesAction, trackingReferenceLabel);
                })
                .doOnError(error -> {
                    // Error 464 triggers a session refresh; any other error is rethrown
                    ZapiException zapiException = zapiExceptionMapper.fromThrowable(error);
                    // On 464 the session is fetched again; the original error still reaches
                    // the caller, which reports the failed stop.
                    if (zapiException.getErrorCode() == 464) {
                        sessionService.fetchSession((ResponseCallback) null);
                    } else {
                        throw zapiException;
                    }
                });
    }

    /**
     * Restores a deleted recording. The map step records teaserId as the last removed id in
     * RemovedTeaserState and saves the duration before the recording is re-inserted into the local
     * cache.
     */
    public Single<RecordingInfo> undeleteRecording(long recordingId, String teaserId) {
        return zapiService.undeleteRecording(recordingId)
                .map(recordingResponse -> {
                    RemovedTeaserState.INSTANCE.setLastRemovedId(teaserId);
                    appPrefs.setPlaylistDuration(recordingResponse);
                    return recordingResponse.getRecording();
                })
                .doOnSuccess(recordingInfo -> recordingDataSource.insertRecording(recordingInfo))
                .doOnError(error -> zapiExceptionMapper.fromThrowable(error));
    }

    /**
     * Is also called from the success paths above. With no session, or a session that is not
     * recording eligible, it returns without calling SessionService.
     */
    public void refreshRecordingsDelayed(long delay) {
        if (isRecordingEligible()) {
            sessionService.refreshRecordingsDelayed(delay);
        }
    }

    /**
     * A null session counts as ineligible, so no refresh is requested before a session has been
     * stored.
     */
    private boolean isRecordingEligible() {
        SessionInfo sessionInfo = sessionPrefs.getSession();
        return sessionInfo != null && sessionInfo.isRecordingEligible();
    }

    /**
     * The success step runs on the raw RecordingResponse, before SeriesRecordingMapper turns it
     * into a RecordSeriesResult. In order, it caches the recording, saves the duration, schedules
     * the refresh (3500 when the series was recorded asynchronously, otherwise 0) and tracks the
     * given action.
     */
    private Single<RecordSeriesResult> handleSeriesResponse(
            Single<RecordingResponse> single,
            Tracking.TrackingObject action,
            String trackingReferenceLabel
    ) {
        return single.doOnSuccess(response -> {
            recordingDataSource.insertRecording(response.getRecording());
            appPrefs.setPlaylistDuration(response);
            if (response.getSeries().seriesRecordedAsynchronously) {
                refreshRecordingsDelayed(3500L);
            } else {
                refreshRecordingsDelayed(0);
            }
            analyticsTracker.trackEvent(null, null, Tracking.Category.recordingsCategory, action, trackingReferenceLabel);
        })
                .map(SeriesRecordingMapper.INSTANCE)
                .doOnError(error -> {
                    // Error 461 triggers a session refresh; any other error is rethrown
                    ZapiException zapiException = zapiExceptionMapper.fromThrowable(error);
                    // When the code is 461, nothing is thrown here, so the original error still
                    // reaches the subscriber unchanged after the session fetch.
                    if (zapiException.getErrorCode() == 461) {
                        sessionService.fetchSession((ResponseCallback) null);
                    } else {
                        throw zapiException;
                    }

                });

    }

    /**
     * Removes recordings by id. The ids are joined with comma and space, with no prefix, suffix or
     * limit, so [4, 7, 9] is sent as "4, 7, 9". force becomes "True" or null, and the other
     * parameters are null and an empty map. On success the cache drops the ids listed in the
     * response, not the ids that were requested.
     */
    public final Single<RecordingsBatchRemovalResponse> batchRemoveRecordings(List<Long> recordingIds, boolean force) {
        return zapiService.batchRemoveRecordings(CollectionsKt.joinToString(recordingIds, ", ", "", "", -1, "...", null), null, force ? "True" : null, null, MapsKt.<String, String>emptyMap()).doOnSuccess(new Consumer<RecordingsBatchRemovalResponse>() {
           @Override
           public void accept(RecordingsBatchRemovalResponse response) {
              RecordingRepository.this.appPrefs.setPlaylistDuration((PlaylistDurationResponse)response);
              RecordingRepository.this.recordingDataSource.deleteRecordings(response.getRecordingIds());
           }
        });
    }

   /**
    * Removes by teaser collection public id instead of by id list. excludeRecordingIds must be
    * non-null because isEmpty is called on it, and an empty list is sent as null rather than as an
    * empty string. A null extraParams is sent as an empty map. The success handling matches the
    * id-based overload.
    */
   public final Single<RecordingsBatchRemovalResponse> batchRemoveRecordings(String teaserCollectionPublicId, List<Long> excludeRecordingIds, Map<String, String> extraParams, boolean force) {
      return this.zapiService
              .batchRemoveRecordings((String)null, teaserCollectionPublicId, force ? "True" : null, !excludeRecordingIds.isEmpty() ? CollectionsKt.joinToString(excludeRecordingIds, ", ", "", "", -1, "...", null) : null, extraParams != null ? (Map)extraParams : (Map)MapsKt.emptyMap())
              .doOnSuccess(new Consumer<RecordingsBatchRemovalResponse>() {
           @Override
           public void accept(RecordingsBatchRemovalResponse response) {
              RecordingRepository.this.appPrefs.setPlaylistDuration((PlaylistDurationResponse)response);
              RecordingRepository.this.recordingDataSource.deleteRecordings(response.getRecordingIds());
           }
        });
   }
}
