/*
 * The constructor validates its arguments, passes the scheduler to ObservableUseCase and keeps the
 * repository. createObservable takes the recording id and teaser id from an immutable Params value
 * and hands them to undeleteRecording. The returned Single of RecordingInfo goes back unchanged,
 * so success and error both come straight from the repository. Params supplies value equality and
 * hashing over its two fields.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.usecase.ObservableUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case that restores a removed recording by its id within a teaser and returns its info.
 */
public final class RecordingByTeaserUseCase
        extends ObservableUseCase<RecordingInfo, RecordingByTeaserUseCase.Params> {

    private final RecordingRepository recordingRepository;

    public RecordingByTeaserUseCase(RecordingRepository recordingRepository,
                                    SchedulerProvider subscribeOnScheduler) {
        super(subscribeOnScheduler);
        // Either argument being null throws during construction, so createObservable never sees a
        // missing repository.
        Intrinsics.checkParameterIsNotNull(recordingRepository, "recordingRepository");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        this.recordingRepository = recordingRepository;

    }

    @Override
    public Single<RecordingInfo> createObservable(Params data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // A null data throws before the repository is touched. Both ids are passed in the order
        // the repository method expects: recording id first, then teaser id.
        return this.recordingRepository.undeleteRecording(data.getRecordingId(), data.getTeaserId());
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


        public Params(long recordingId, String teaserId) {
            // The teaser id must be non-null; recordingId is a primitive and so has no null case,
            // though any long value, zero or negative included, is accepted.
            Intrinsics.checkParameterIsNotNull(teaserId, "teaserId");
            this.recordingId = recordingId;
            this.teaserId = teaserId;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Params) {
                    Params params = (Params) other;
                    // Equal only when both the id and the teaser id match; areEqual compares the
                    // strings by content and treats two nulls as equal.
                    if (this.recordingId == params.recordingId && Intrinsics.areEqual((Object) this.teaserId, (Object) params.teaserId)) {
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
            // The id is folded to 32 bits as in Long.hashCode and then combined as idHash * 31 +
            // teaserHash. For example, id 2 with teaser "a" (97) gives 62 + 97 = 159.
            int result = (int) (id ^ id >>> 32);
            String teaser = this.teaserId;
            int teaserHash;
            if (teaser != null) {
                teaserHash = teaser.hashCode();
            } else {
                teaserHash = 0;
            }

            result = result * 31 + teaserHash;
            return result;
        }

        @Override
        public String toString() {
            // Prints both fields, so two requests for the same recording but different teasers are
            // told apart in logs.
            return "Params(recordingId=" + this.recordingId + ", teaserId=" + this.teaserId + ")";
        }

    }
}
