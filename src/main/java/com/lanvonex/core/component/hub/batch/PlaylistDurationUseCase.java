/*
 * The constructor checks its three arguments, gives the scheduler to ObservableUseCase and keeps
 * the repository and the tracker. createObservable turns one immutable Params value into a
 * repository Single and chains a success-only side effect that reports the request's label to the
 * tracker. The anonymous Consumer captures both the final data parameter and the tracker, so the
 * label sent is always the one from the request that built that Single. Params is a value type
 * over recording id, teaser id and label.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.usecase.ObservableUseCase;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that calls removeRecording on the repository and records a tracking event on success.
 */
public final class PlaylistDurationUseCase
        extends ObservableUseCase<PlaylistDurationResponse, PlaylistDurationUseCase.Params> {

    private final RecordingRepository recordingRepository;

    /**
     * Only used inside the success callback, so a failed removal never reaches the tracker.
     */
    private final AnalyticsTracker trackingHelper;

    public PlaylistDurationUseCase(RecordingRepository recordingRepository,
                                   SchedulerProvider subscribeOnScheduler, AnalyticsTracker trackingHelper) {
        super(subscribeOnScheduler);
        Intrinsics.checkParameterIsNotNull(recordingRepository, "recordingRepository");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        Intrinsics.checkParameterIsNotNull(trackingHelper, "trackingHelper");
        this.recordingRepository = recordingRepository;
        this.trackingHelper = trackingHelper;
    }

    @Override
    public Single<PlaylistDurationResponse> createObservable(final Params data) {
        // Unlike its sibling use cases, this method does not null-check data. A null Params fails
        // with a NullPointerException at getRecordingId, before any Single is built.
        Single<PlaylistDurationResponse> result = recordingRepository.removeRecording(data.getRecordingId(),
                data.getTeaserId())
                .doOnSuccess(new Consumer<PlaylistDurationResponse>() {
                    // Tracks the event once the response arrives.
                    @Override
                    public void accept(PlaylistDurationResponse response) {
                        // Category and action are fixed for this use case. Only the label changes
                        // from request to request, and the response value itself is not read.
                        trackingHelper.trackEvent(null, null, Tracking.Category.recordingsCategory, Tracking.ActionEvent.unsetAction,
                                data.getTrackingReferenceLabel());
                    }
                });
        // Throws if the chained Single were null; the string is only the text reported in that
        // case.
        Intrinsics.checkExpressionValueIsNotNull(result, "recordingRepository.canc…          )\n            }");
        return result;
    }

    public static final class Params {

        private final long recordingId;

        public final long getRecordingId() {
            return recordingId;
        }


        private final String teaserId;

        public final String getTeaserId() {
            return teaserId;
        }


        private final String trackingReferenceLabel;

        public final String getTrackingReferenceLabel() {
            return trackingReferenceLabel;
        }


        public Params(long recordingId, String teaserId, String trackingReferenceLabel) {
            // Both strings are required at construction. A null teaser id or label throws here
            // rather than later in the repository call or in tracking.
            Intrinsics.checkParameterIsNotNull(teaserId, "teaserId");
            Intrinsics.checkParameterIsNotNull(trackingReferenceLabel, "trackingReferenceLabel");
            this.recordingId = recordingId;
            this.teaserId = teaserId;
            this.trackingReferenceLabel = trackingReferenceLabel;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Params) {
                    Params params = (Params) other;
                    // All three fields must match for equality, with strings compared through
                    // Intrinsics.areEqual, which treats two nulls as equal.
                    if (this.recordingId == params.recordingId && Intrinsics.areEqual((Object) this.teaserId, (Object) params.teaserId) && Intrinsics.areEqual((Object) this.trackingReferenceLabel, (Object) params.trackingReferenceLabel)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            long id = this.recordingId;
            // The hash is built as ((idHash * 31) + teaserHash) * 31 + labelHash. For example, id
            // 2, teaser "a" (97) and label "b" (98) give 62, then (62 + 97) * 31 = 4929, then 4929
            // + 98 = 5027.
            int result = (int) (id ^ id >>> 32) * 31;
            String teaser = this.teaserId;
            int labelHash = 0;
            int teaserHash;
            // A null string counts as 0, matching the null handling in equals, although the
            // constructor already rejects nulls.
            if (teaser != null) {
                teaserHash = teaser.hashCode();
            } else {
                teaserHash = 0;
            }

            result = (result + teaserHash) * 31;
            String label = this.trackingReferenceLabel;
            if (label != null) {
                labelHash = label.hashCode();
            }

            return result + labelHash;
        }

        @Override
        public String toString() {
            return "Params(recordingId=" + this.recordingId + ", teaserId=" + this.teaserId + ", trackingReferenceLabel=" + this.trackingReferenceLabel + ")";
        }

    }
}
