/*
 * Turns the stream of known recordings into a stream of per-recording playing flags. Each
 * recordings list from the data source is combined with the watch manager's current playable, and
 * the result is re-emitted whenever either source changes. A separate stream exposes the local
 * recordings list, seeded with an empty list.
 */
package com.lanvonex.core.component.hub.collection;

import com.google.common.base.Optional;
import com.lanvonex.core.component.ads.recordings.LocalRecordingRepository;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.service.retrofit.WatchManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingPlayingStateSource {
    private final RecordingDataSource recordingDataSource;
    private final WatchManager watchManager;
    private final LocalRecordingRepository localRecordingRepository;

    public RecordingPlayingStateSource(RecordingDataSource recordingDataSource, WatchManager watchManager, LocalRecordingRepository localRecordingRepository) {
        Intrinsics.checkParameterIsNotNull(recordingDataSource, "recordingDataSource");
        Intrinsics.checkParameterIsNotNull(watchManager, "watchManager");
        Intrinsics.checkParameterIsNotNull(localRecordingRepository, "localRecordingRepository");
        this.recordingDataSource = recordingDataSource;
        this.watchManager = watchManager;
        this.localRecordingRepository = localRecordingRepository;
    }

    /**
     * switchMap drops the inner stream built for the previous recordings list as soon as a new
     * list arrives. Flags are therefore always computed against the latest list, never a stale
     * one.
     */
    public final Observable<List<IsRecordingPlaying>> observeRecordingStates() {
        return this.recordingDataSource.getRecordings().switchMap(new Function<List<? extends RecordingInfo>, Observable<List<IsRecordingPlaying>>>() {
            @Override
            public Observable<List<IsRecordingPlaying>> apply(List<? extends RecordingInfo> list) {
                Intrinsics.checkParameterIsNotNull(list, "it");
                return RecordingPlayingStateSource.this.buildPlayingStates(list);
            }
        });
    }

    public final Observable<List<LocalRecordingInfo>> observeLocalRecordings() {
        // startWith makes subscribers receive an empty list at once, before the repository emits
        // anything.
        return this.localRecordingRepository.getLocalRecordings(false).startWith(CollectionsKt.<LocalRecordingInfo>emptyList());
    }

    private final Observable<List<IsRecordingPlaying>> buildPlayingStates(List<? extends RecordingInfo> list) {
        // With no recordings, the method emits one empty list without subscribing to the watch
        // manager, so playable changes trigger no work.
        if (list.isEmpty()) {
            Observable<List<IsRecordingPlaying>> emptyResult = Observable.just(CollectionsKt.emptyList());
            Intrinsics.checkExpressionValueIsNotNull(emptyResult, "Observable.just(emptyList())");
            return emptyResult;
        }
        // Pairs every recording with whether it is the one currently playing
        Observable<List<IsRecordingPlaying>> playingStates = this.watchManager.getPlayableObservable().map(new Function<Optional<BaseStream>, List<IsRecordingPlaying>>() {
            @Override
            public List<IsRecordingPlaying> apply(Optional<BaseStream> playableOptional) {
                Intrinsics.checkParameterIsNotNull(playableOptional, "playableOptional");
                Iterable<? extends RecordingInfo> iterable = list;
                // The output list is presized to the recordings count; collectionSizeOrDefault
                // falls back to 10 only for non-collection iterables.
                Collection<IsRecordingPlaying> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // Output order matches input order, one entry per recording.
                for (RecordingInfo info : iterable) {
                    collection.add(new IsRecordingPlaying(info, RecordingPlayingStateSource.this.isRecordingPlaying(playableOptional, info)));
                }
                return (List<IsRecordingPlaying>) collection;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(playingStates, "watchManager.observePlay\u2026          }\n            }");
        return playingStates;
    }

    /**
     * Returns true only when a playable is present, is a RecordingPlayable, carries a recording,
     * and that recording's id equals the given one.
     */
    private final boolean isRecordingPlaying(Optional<BaseStream> playableOptional, RecordingInfo recordingInfo) {
        BaseStream playable = playableOptional.orNull();
        if (!(playable != null)) {
            return false;
        }
        // Non-recording playables, such as other stream types, are nulled here so they fall
        // through to false.
        if (!(playable instanceof RecordingPlayable)) {
            playable = null;
        }
        RecordingPlayable recordingPlayable = (RecordingPlayable) playable;
        Object obj = null;
        if (recordingPlayable != null) {
            obj = recordingPlayable.getRecordingInfo();
        }
        RecordingInfo recordingInfo2 = (RecordingInfo) obj;
        // Matching is by id, not by equals. A recording object whose other fields differ from the
        // playing one still counts as playing when the ids match.
        if (recordingInfo2 == null || recordingInfo2.getId() != recordingInfo.getId()) {
            return false;
        }
        return true;
    }
}
