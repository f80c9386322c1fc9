/*
 * Asks RecordingRepository to record one program and returns its Single of RecordingInfo to the
 * caller. The constructor validates the repository and scheduler, passes the scheduler to
 * ObservableUseCase and also keeps its own reference to it. createObservable reads the program id
 * and tracking label from an immutable Params value and forwards them to recordProgram unchanged.
 * Params holds three values and takes part in equality, hashing and toString with all of them.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.usecase.ObservableUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that records a program by id and returns the recording info.
 */
public final class RecordingInfoUseCase
        extends ObservableUseCase<RecordingInfo, RecordingInfoUseCase.Params> {

    private final RecordingRepository recordingRepository;

    private final SchedulerProvider subscribeOnScheduler;

    public RecordingInfoUseCase(RecordingRepository recordingRepository,
                                SchedulerProvider subscribeOnScheduler) {
        super(subscribeOnScheduler);
        // A null repository or scheduler throws here, at construction, rather than when the Single
        // is first built.
        Intrinsics.checkParameterIsNotNull(recordingRepository, "recordingRepository");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        this.recordingRepository = recordingRepository;
        this.subscribeOnScheduler = subscribeOnScheduler;

    }

    @Override
    public Single<RecordingInfo> createObservable(Params data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // A null data throws immediately. Otherwise the repository's Single is returned without
        // added mapping or error handling, so its success value and failures reach the subscriber
        // directly.
        return this.recordingRepository.recordProgram(data.getProgramId(), data.getTrackingReferenceLabel());
    }

    public static final class Params {

        private final long programId;

        public final long getProgramId() {
            return programId;
        }


        private final boolean userCanRecord;



        private final String trackingReferenceLabel;

        public final String getTrackingReferenceLabel() {
            return trackingReferenceLabel;
        }


        public Params(long programId, boolean userCanRecord, String trackingReferenceLabel) {
            // The label must be non-null; the id and boolean are primitives, so every value of
            // them is accepted, including 0 and negative ids.
            Intrinsics.checkParameterIsNotNull(trackingReferenceLabel, "trackingReferenceLabel");
            this.programId = programId;
            this.userCanRecord = userCanRecord;
            this.trackingReferenceLabel = trackingReferenceLabel;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Params) {
                    Params params = (Params) other;
                    // All three fields take part, so two requests that differ only in the boolean
                    // are not equal.
                    if (this.programId == params.programId && this.userCanRecord == params.userCanRecord && Intrinsics.areEqual((Object) this.trackingReferenceLabel, (Object) params.trackingReferenceLabel)) {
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
            long id = this.programId;
            // The hash combines fields as ((idHash * 31) + flag) * 31 + labelHash, where the flag
            // is 1 for true and 0 for false. For example, id 1, true and label "a" (97) give 31,
            // then 32 * 31 = 992, then 992 + 97 = 1089.
            int result = (int) (id ^ id >>> 32) * 31;
            int canRecord = this.userCanRecord ? 1 : 0;

            result = (result + canRecord) * 31;
            String label = this.trackingReferenceLabel;
            int labelHash;
            // A null label counts as 0, matching how equals treats null, although the constructor
            // already rejects it.
            if (label != null) {
                labelHash = label.hashCode();
            } else {
                labelHash = 0;
            }

            return result + labelHash;
        }

        @Override
        public String toString() {
            return "Params(programId=" + this.programId + ", userCanRecord=" + this.userCanRecord + ", trackingReferenceLabel=" + this.trackingReferenceLabel + ")";
        }

    }
}
