/*
 * Starts a series recording by choosing between two RecordingRepository.recordSeries overloads
 * based on the runtime subtype of Params. One subtype starts from a program id. The other starts
 * from a series id paired with a cid string. Both carry the shared boolean and tracking label held
 * in the abstract base, and both are forwarded to the repository. The repository's Single of
 * RecordSeriesResult is returned unchanged. The base's private constructor limits Params to its
 * two nested subclasses.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordSeriesResult;
import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.usecase.ObservableUseCase;

import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesRecordingUseCase
        extends ObservableUseCase<RecordSeriesResult, SeriesRecordingUseCase.Params> {

    private final RecordingRepository recordingRepository;

    public SeriesRecordingUseCase(RecordingRepository recordingRepository,
                                  SchedulerProvider subscribeOnScheduler) {
        super(subscribeOnScheduler);
        // A null argument throws here, at construction, so createObservable can use the repository
        // without checks.
        Intrinsics.checkParameterIsNotNull(recordingRepository, "recordingRepository");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        this.recordingRepository = recordingRepository;

    }

    // Recording request, either for a single program or for a whole series.
    public abstract static class Params {

        /**
         * Stored in the base so both request kinds forward it the same way.
         */
        private final boolean userCanRecord;

        public final boolean isUserCanRecord() {
            return userCanRecord;
        }


        private final String trackingReferenceLabel;

        public final String getTrackingReferenceLabel() {
            return trackingReferenceLabel;
        }


        /**
         * The base constructor does not check the label itself. Each subclass checks it right
         * after super, so a null label still throws before construction finishes.
         */
        private Params(boolean userCanRecord, String trackingReferenceLabel) {
            this.userCanRecord = userCanRecord;
            this.trackingReferenceLabel = trackingReferenceLabel;
        }

        /**
         * ByProgramId and BySeriesId do not override equals or hashCode, so two requests with the
         * same values compare unequal unless they are the same object.
         */
        public final static class ByProgramId extends Params {

            private final long programId;

            public final long getProgramId() {
                return programId;
            }

            public ByProgramId(long programId, boolean userCanRecord, String trackingReferenceLabel) {
                super(userCanRecord, trackingReferenceLabel);
                Intrinsics.checkParameterIsNotNull(trackingReferenceLabel, "trackingReferenceLabel");
                this.programId = programId;
            }
        }

        public final static class BySeriesId extends Params {

            /**
             * The int type here, against the long program id, is what selects the other
             * recordSeries overload.
             */
            private final int seriesId;

            public final int getSeriesId() {
                return seriesId;
            }


            private final String cid;

            public final String getCid() {
                return cid;
            }


            public BySeriesId(int seriesId, String cid, boolean userCanRecord, String trackingReferenceLabel) {
                super(userCanRecord, trackingReferenceLabel);
                // Both cid and label must be non-null; seriesId is a primitive and accepts any int
                // value.
                Intrinsics.checkParameterIsNotNull(cid, "cid");
                Intrinsics.checkParameterIsNotNull(trackingReferenceLabel, "trackingReferenceLabel");
                this.seriesId = seriesId;
                this.cid = cid;
            }
        }



    }

    @Override
    public Single<RecordSeriesResult> createObservable(Params data) {
        Single<RecordSeriesResult> result;
        // A null data fails both instanceof tests and reaches the exception branch rather than
        // causing a NullPointerException.
        if (data instanceof Params.ByProgramId) {
            // The program-id overload takes the id, the boolean and the label, in that order.
            result = recordingRepository.recordSeries(
                    ((Params.ByProgramId) data).getProgramId(),
                    data.isUserCanRecord(),
                    data.getTrackingReferenceLabel());

        } else if (data instanceof Params.BySeriesId) {
            // The series overload takes the series id and cid before the shared boolean and label.
            result = recordingRepository.recordSeries(
                    ((Params.BySeriesId) data).getSeriesId(),
                    ((Params.BySeriesId) data).getCid(),
                    data.isUserCanRecord(),
                    data.getTrackingReferenceLabel());
        } else {
            // Only a null Params can get here, because no subclass outside this file can call the
            // private base constructor.
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
