/*
 * Stops a series recording by forwarding a series id, a cid string and a tracking label to
 * RecordingRepository.stopSeriesRecording. The repository's Single is returned without added
 * mapping, side effects or error handling. The constructor validates its arguments, passes the
 * scheduler to ObservableUseCase and keeps the repository. Params is an immutable triple with
 * value equality, a hash built from all three fields and a descriptive toString.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.StopSeriesRecordingResponse;
import com.lanvonex.core.usecase.ObservableUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class StopSeriesRecordingUseCase
        extends ObservableUseCase<StopSeriesRecordingResponse, StopSeriesRecordingUseCase.Params> {

    private final RecordingRepository recordingRepository;

    public StopSeriesRecordingUseCase(RecordingRepository recordingRepository, SchedulerProvider subscribeOnScheduler) {
        super(subscribeOnScheduler);
        // Throws at construction on a null repository or scheduler, so createObservable can call
        // the repository without checks.
        Intrinsics.checkParameterIsNotNull(recordingRepository, "recordingRepository");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        this.recordingRepository = recordingRepository;

    }

    @Override
    public Single<StopSeriesRecordingResponse> createObservable(Params data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // A null data throws before the repository is called. The three values are passed in the
        // order series id, cid, label.
        return this.recordingRepository.stopSeriesRecording(data.getSeriesId(), data.getCid(), data.getTrackingReferenceLabel());
    }

    public static final class Params {

        private final int seriesId;

        public final int getSeriesId() {
            return seriesId;
        }


        private final String cid;

        public final String getCid() {
            return cid;
        }


        private final String trackingReferenceLabel;

        public final String getTrackingReferenceLabel() {
            return trackingReferenceLabel;
        }


        public Params(int seriesId, String cid, String trackingReferenceLabel) {
            // Both strings are required up front, which moves a null failure to the point where
            // the request is built rather than the repository call.
            Intrinsics.checkParameterIsNotNull(cid, "cid");
            Intrinsics.checkParameterIsNotNull(trackingReferenceLabel, "trackingReferenceLabel");
            this.seriesId = seriesId;
            this.cid = cid;
            this.trackingReferenceLabel = trackingReferenceLabel;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Params) {
                    Params params = (Params) other;
                    // All three fields must match; areEqual compares the strings by content and
                    // handles null on either side.
                    if (this.seriesId == params.seriesId && Intrinsics.areEqual((Object) this.cid, (Object) params.cid) && Intrinsics.areEqual((Object) this.trackingReferenceLabel, (Object) params.trackingReferenceLabel)) {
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
            // The hash is built as ((seriesId * 31) + cidHash) * 31 + labelHash. For example,
            // series 3, cid "a" (97) and label "b" (98) give 93, then (93 + 97) * 31 = 5890, then
            // 5890 + 98 = 5988.
            int result = this.seriesId * 31;
            String channelId = this.cid;
            int labelHash = 0;
            int cidHash;
            // A null string contributes 0, consistent with equals, even though the constructor
            // already rejects nulls.
            if (channelId != null) {
                cidHash = channelId.hashCode();
            } else {
                cidHash = 0;
            }

            result = (result + cidHash) * 31;
            String label = this.trackingReferenceLabel;
            if (label != null) {
                labelHash = label.hashCode();
            }

            return result + labelHash;
        }

        @Override
        public String toString() {
            return "Params(seriesId=" + this.seriesId + ", cid=" + this.cid + ", trackingReferenceLabel=" + this.trackingReferenceLabel + ")";
        }

    }
}
