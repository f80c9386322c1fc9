/*
 * Removes a batch of recordings by choosing one of two RecordingRepository.batchRemoveRecordings
 * overloads according to the runtime subtype of Params. One subtype lists recording ids directly.
 * The other names a teaser collection, ids to leave out and an optional map of extras. Both
 * subtypes carry a shared boolean, read through getDefaults, that is passed as the last argument
 * in either case. Because Params has only a private constructor, its nested subclasses are the
 * only possible subtypes.
 */
package com.lanvonex.core.component.hub.batch;

import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse;
import com.lanvonex.core.usecase.ObservableUseCase;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveRecordingsBatch extends ObservableUseCase<RecordingsBatchRemovalResponse, RemoveRecordingsBatch.Params> {

    private final RecordingRepository recordingRepository;


    /**
     * The arguments are stored without the null checks the other use cases here perform, so a null
     * repository only shows up when createObservable runs.
     */
    public RemoveRecordingsBatch(RecordingRepository recordingRepository, SchedulerProvider subscribeOnScheduler) {
        super(subscribeOnScheduler);
        this.recordingRepository = recordingRepository;
    }

    @Override
    public Single<RecordingsBatchRemovalResponse> createObservable(Params data) {
        Single<RecordingsBatchRemovalResponse> result;
        // The subtype tests decide which repository overload runs. A null data fails both
        // instanceof checks and ends in the exception below, not in a NullPointerException.
        if (data instanceof Params.ByRecordingIds) {
            // The id list is handed over as given; an empty list is not filtered out here, so its
            // handling is left to the repository.
            result = recordingRepository.batchRemoveRecordings(((Params.ByRecordingIds) data).getRecordingIds(), data.getDefaults());
        } else if (data instanceof Params.ByTeaserCollection) {
            // Passes the collection id, the excluded ids and the extras in the order that overload
            // expects, followed by the shared flag.
            result = recordingRepository.batchRemoveRecordings(((Params.ByTeaserCollection) data).getTeaserCollectionId(),
                    ((Params.ByTeaserCollection) data).getExcludeRecordingIds(),
                    ((Params.ByTeaserCollection) data).getExtras(),
                    data.getDefaults());
        } else

        {
            // This branch can only be reached for null input, since no other subclass of Params
            // can exist.
            throw new NoWhenBranchMatchedException();
        }


        return result;
    }

    // Removal request, either by explicit recording ids or by teaser collection.
    public abstract static class Params {

        /**
         * The one value common to both request kinds; it is exposed through getDefaults, not under
         * its own name.
         */
        private final boolean forced;

        /**
         * Being private, this constructor limits subclasses to the nested types declared here,
         * which keeps the dispatch in createObservable exhaustive.
         */
        private Params(boolean forced) {
            this.forced = forced;
        }

        public final boolean getDefaults() {
            return forced;
        }

        public static final class ByRecordingIds extends Params {

            private final List<Long> recordingIds;

            public ByRecordingIds(List<Long> recordingIds, boolean forced) {
                super(forced);
                // The list must be non-null; duplicate or empty contents are not checked here.
                Intrinsics.checkParameterIsNotNull(recordingIds, "recordingIds");
                this.recordingIds = recordingIds;
            }

            public final List<Long> getRecordingIds() {
                return recordingIds;
            }
        }

        public static final class ByTeaserCollection extends Params {

            private final String teaserCollectionId;
            private final List<Long> excludeRecordingIds;
            private final Map<String, String> extras;

            public final String getTeaserCollectionId() {
                return teaserCollectionId;
            }

            public final List<Long> getExcludeRecordingIds() {
                return excludeRecordingIds;
            }

            public final Map<String, String> getExtras() {
                return extras;
            }

            public ByTeaserCollection(String teaserCollectionPublicId, List<Long> excludeRecordingIds, Map<String, String> extras, boolean forced) {
                super(forced);
                // The collection id and the excluded list are required, but extras is stored
                // without a check, so a null map can reach the repository.
                Intrinsics.checkParameterIsNotNull(teaserCollectionPublicId, "teaserCollectionPublicId");
                Intrinsics.checkParameterIsNotNull(excludeRecordingIds, "excludeRecordingIds");
                this.teaserCollectionId = teaserCollectionPublicId;
                this.excludeRecordingIds = excludeRecordingIds;
                this.extras = extras;
            }
        }


    }
}
