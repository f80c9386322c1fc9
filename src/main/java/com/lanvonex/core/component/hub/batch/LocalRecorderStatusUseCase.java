/*
 * Stops a local recording by id through LocalRecordingRepository and returns the repository's
 * Single unchanged as the use case result. The constructor hands the scheduler to
 * ObservableUseCase and keeps only the repository. createObservable reads the single id held in
 * the immutable Params value and forwards it to stopLocalRecording. Params defines value equality,
 * a matching hash and a readable toString over that one id.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.LocalRecorderStatusResponse;
import com.lanvonex.core.usecase.ObservableUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class LocalRecorderStatusUseCase
        extends ObservableUseCase<LocalRecorderStatusResponse, LocalRecorderStatusUseCase.Params> {

    private final LocalRecordingRepository localRecordingRepository;


    public LocalRecorderStatusUseCase(LocalRecordingRepository localRecordingRepository,
                                      SchedulerProvider subscribeOnScheduler) {
        super(subscribeOnScheduler);
        // Kotlin's parameter checks throw at construction if either argument is null, so later
        // calls can rely on a non-null repository.
        Intrinsics.checkParameterIsNotNull(localRecordingRepository, "localRecordingRepository");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        this.localRecordingRepository = localRecordingRepository;

    }

    @Override
    public Single<LocalRecorderStatusResponse> createObservable(Params data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The Single is passed through untouched: no mapping, side effect or error handling is
        // added here, so any failure from stopLocalRecording reaches the subscriber as is.
        return this.localRecordingRepository.stopLocalRecording(data.getLocalRecordingId());
    }

    public static final class Params {

        private final long localRecordingId;

        public final long getLocalRecordingId() {
            return localRecordingId;
        }


        public Params(long localRecordingId) {
            this.localRecordingId = localRecordingId;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase.Params) {
                    com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase.Params params = (com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase.Params) other;
                    if (this.localRecordingId == params.localRecordingId) {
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
            long id = this.localRecordingId;
            // Folds the 64-bit id into 32 bits by XORing its high half into its low half, the same
            // scheme as Long.hashCode. For example, id 5 gives 5, while id 4294967297 (2^32 + 1)
            // gives 0x100000000, which becomes 0 after the int cast.
            return (int) (id ^ id >>> 32);
        }

        @Override
        public String toString() {
            return "Params(localRecordingId=" + this.localRecordingId + ")";
        }

    }
}
