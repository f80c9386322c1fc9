/*
 * Keeps local recordings as a cached list in a BehaviorSubject that starts empty and replays its
 * latest list to each new subscriber. refreshLocalRecordings loads the recorders, stores the first
 * one's id, then zips its pending and recent recordings through PendingCompletedMerger and
 * publishes the result on the main scheduler. stopLocalRecording and addScheduledRecording edit
 * the cached list only after their request succeeds. addScheduledRecording uses the stored
 * recorder id, so it needs an earlier refresh that found a recorder; before that the id is -1.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.LocalRecorderStatusResponse;
import com.lanvonex.core.service.response.LocalRecordersResponse;
import com.lanvonex.core.service.response.LocalRecordingResponse;
import com.lanvonex.core.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocalRecordingRepository {

	private final LocalRecordingDataSource localRecordingDataSource;
	private final SchedulerProvider subscribeOnScheduler;
	private final ObserveOnScheduler observeOnScheduler;
	private final SessionPrefs sessionPrefs;

	/**
	 * Log tag for errors in refreshLocalRecordings.
	 */
	private final String tag;
	/**
	 * Set only by a refresh that finds at least one recorder; fetchCombinedRecordings treats any
	 * value of zero or below as no recorder.
	 */
	private int currentRecorderId;
	/**
	 * Every observer of getLocalRecordings and getRecordingsForProgram sees this one subject, and
	 * each change to the cache goes through its onNext.
	 */
	private BehaviorSubject<List<LocalRecordingInfo>> recordingsSubject;

	public LocalRecordingRepository(
			LocalRecordingDataSource localRecordingDataSource,
			SchedulerProvider subscribeOnScheduler,
			ObserveOnScheduler observeOnScheduler, SessionPrefs sessionPrefs) {
		Intrinsics.checkParameterIsNotNull(localRecordingDataSource, "localRecordingDataSource");
		Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
		Intrinsics.checkParameterIsNotNull(observeOnScheduler, "observeOnScheduler");
		Intrinsics.checkParameterIsNotNull(sessionPrefs, "sessionPrefs");

		this.tag = LocalRecordingRepository.class.getSimpleName();
		this.recordingsSubject = BehaviorSubject
				.createDefault(CollectionsKt.<LocalRecordingInfo> emptyList());
		Intrinsics.checkExpressionValueIsNotNull(this.recordingsSubject,
				"BehaviorSubject.createDe\u2026ordingInfo>>(emptyList())");
		this.currentRecorderId = -1;
		this.localRecordingDataSource = localRecordingDataSource;
		this.subscribeOnScheduler = subscribeOnScheduler;
		this.observeOnScheduler = observeOnScheduler;
		this.sessionPrefs = sessionPrefs;
	}

	public final Observable<List<LocalRecordingInfo>> getLocalRecordings(
			boolean shouldRefresh) {
		// The subject is returned without waiting for the refresh; its current list is replayed at
		// once and the refreshed list reaches subscribers when the refresh publishes it.
		if (shouldRefresh) {
			refreshLocalRecordings();
		}

		return recordingsSubject;
	}

	public final Observable<List<LocalRecordingInfo>> getRecordingsForProgram(long programId,
			boolean shouldRefresh) {
		// The filter runs on every emission of the cache; for example, a list with program ids 5,
		// 7 and 5 filtered for 5 yields the two matching entries.
		Observable<List<LocalRecordingInfo>> filtered = getLocalRecordings(shouldRefresh)
				.map(new ProgramIdFilter(programId));
		Intrinsics.checkExpressionValueIsNotNull(filtered, "localRecordings(useZapi)\u2026 == programId }\n        }");
		return filtered;
	}

	public final Single<LocalRecorderStatusResponse> stopLocalRecording(
			final long recordingId) {
		// The removal runs only when the returned Single is subscribed and the stop request
		// succeeds.
		Single request = localRecordingDataSource.stopRecording(recordingId).doOnSuccess(
				new Consumer() {
					@Override
					public void accept(Object t) {
						this.removeRecording((LocalRecorderStatusResponse) t);
					}

					public final void removeRecording(
							LocalRecorderStatusResponse it) {
						List value = recordingsSubject.getValue();
						if (value != null) {
							Iterable recordings = (Iterable) value;
							// Builds a new list rather than editing the emitted one, so lists
							// already handed to observers stay unchanged.
							Collection remaining = (Collection) (new ArrayList());

							Iterator iterator = recordings.iterator();
							while (iterator.hasNext()) {
								Object element = iterator.next();
								LocalRecordingInfo info = (LocalRecordingInfo) element;
								// Drops every entry with the stopped recording id; for example,
								// ids 10, 11, 11 minus 11 leaves just 10.
								boolean keep = info
										.getRecordingId() != recordingId;
								if (keep) {
									remaining.add(element);
								}
							}

							List remainingList = (List) remaining;
							recordingsSubject.onNext(remainingList);
						}

					}
				});
		Intrinsics.checkExpressionValueIsNotNull(request,
				"localRecordingDataSource\u2026      }\n                }");
		return request;
	}

	public final Single<LocalRecordingResponse> addScheduledRecording(final long programId) {
		// currentRecorderId is read when this method is called, not when the Single is subscribed.
		Single request = localRecordingDataSource.scheduleRecording(
				currentRecorderId, programId).doOnSuccess(new Consumer() {
			@Override
			public void accept(Object t) {
				this.addRecording((LocalRecordingResponse) t);
			}

			public final void addRecording(LocalRecordingResponse response) {
				List value = recordingsSubject.getValue();
				if (value != null) {
					// Copied into a new mutable list so the emitted list is not modified in place.
					List updated = CollectionsKt.toMutableList((Collection) value);
					if (updated != null) {
						Intrinsics.checkExpressionValueIsNotNull(response, "response");
						LocalRecordingInfo recordingInfo = response
								.getLocalRecordingInfo();
						Intrinsics.checkExpressionValueIsNotNull(recordingInfo, "response.localRecordingInfo");
						// Appended at the end with no check for an existing entry of the same
						// recording.
						updated.add(recordingInfo);
						recordingsSubject.onNext(updated);
					}
				}

			}
		});
		Intrinsics.checkExpressionValueIsNotNull(request,
				"localRecordingDataSource\u2026      }\n                }");
		return request;
	}

	public final void refreshLocalRecordings() {
		// Returns without touching the cache, so observers keep whatever list they last got.
		if (!sessionPrefs.isLocalRecordingEligible()) {
			return;
		}
		// The recorder and recording requests run on the io scheduler, and the result and error
		// handlers run on the main scheduler.
		localRecordingDataSource.getLocalRecorders()
				.doOnSuccess(new Consumer() {
					@Override
					public void accept(Object t) {
						this.handleLocalRecorders((LocalRecordersResponse) t);
					}

					public final void handleLocalRecorders(
							LocalRecordersResponse it) {
						Intrinsics.checkExpressionValueIsNotNull(it, "it");
						// Only the first recorder is used; an empty list leaves the id from any
						// earlier refresh, or -1.
						if (!it.getLocalRecorders().isEmpty()) {
							currentRecorderId = it.getLocalRecorders().get(0)
									.getRecorderId();
						}

					}
				}).flatMap(new Function() {
					@Override
					public Object apply(Object t) {
						// flatMap runs after doOnSuccess, so fetchCombinedRecordings already sees
						// the id just stored.
						return toCombinedRecordings((LocalRecordersResponse) t);
					}

					public final Single toCombinedRecordings(
							LocalRecordersResponse it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						return fetchCombinedRecordings();
					}
				}).subscribeOn(subscribeOnScheduler.getIoScheduler())
				.observeOn(observeOnScheduler.getMainScheduler())
				.subscribe(new Consumer() {
					@Override
					public void accept(Object t) {
						this.publishRecordings((List) t);
					}

					public final void publishRecordings(
							List<LocalRecordingInfo> recordings) {
						// Replaces the whole cached list with the merged one.
						recordingsSubject.onNext(recordings);
					}
				}, new Consumer() {
					@Override
					public void accept(Object t) {
						this.logError((Throwable) t);
					}

					public final void logError(Throwable it) {
						// Any failure in the chain is logged here instead of reaching the subject,
						// so the cache keeps its last list and observers are not terminated.
						Logger.error(tag,
								"Problem fetching local recordings", it);
					}
				});
	}

	// Without a known recorder there is nothing to load.
	private final Single<List<LocalRecordingInfo>> fetchCombinedRecordings() {
		// Both the starting -1 and a zero id give an empty list without any request.
		if (this.currentRecorderId <= 0) {
			Single empty = Single.just(CollectionsKt.emptyList());
			Intrinsics.checkExpressionValueIsNotNull(empty, "Single.just(emptyList())");
			return empty;
		} else {
			// zip waits for both requests and fails if either fails; pending comes first to match
			// the argument order of PendingCompletedMerger.
			Single combined = Single.zip(this.localRecordingDataSource
					.getPendingRecordings(this.currentRecorderId), this.localRecordingDataSource
					.getRecentRecordings(this.currentRecorderId),
					PendingCompletedMerger.instance);
			Intrinsics.checkExpressionValueIsNotNull(combined,
					"Single.zip(localRecordin\u2026     }\n                })");
			return combined;
		}
	}
}
