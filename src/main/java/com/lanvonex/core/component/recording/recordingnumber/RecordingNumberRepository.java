/*
 * Builds a single stream of RecordingNumber values from three sources: the session's limits, the
 * stored last playlist duration and the recording count. The duration and size sub-streams are
 * each built with combineLatest and then combined again. As a result, observe emits only after
 * every source has produced a value, and emits again whenever any of them changes. No state is
 * kept beyond the injected sources.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import com.google.common.base.Optional;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingNumberRepository {

    private final RecordingDataSource recordingsDataSource;
    private final SessionPrefs sessionPrefs;
    private final AppPreferences appPrefs;

    public final Observable<RecordingNumber> observe() {
        // The duration stream must come first and the size stream second, to match the parameter
        // order of RecordingCombiner.
        Observable recordingNumberObservable = Observable.combineLatest((ObservableSource) this.observeRecordingDuration(), (ObservableSource) this.observeRecordingSize(), (BiFunction) RecordingCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(recordingNumberObservable, "Observable.combineLatest…)\n            }\n        )");
        return recordingNumberObservable;
    }

    private final Observable<RecordingSize> observeRecordingSize() {
        // Maps session info to its raw maximum size. RecordingSizeCombiner later turns zero or
        // less into null, meaning unlimited.
        Observable maxPlaylistSizeObservable = this.sessionPrefs.sessionObservable().map((Function) MaxPlaylistSizeMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(maxPlaylistSizeObservable, "sessionPrefs.sessionInfo…ap { it.maxPlaylistSize }");
        // Pairs the maximum with the current count. For a maximum of 10 and 3 recordings, it
        // yields RecordingSize(3, 10).
        Observable recordingSizeObservable = Observable.combineLatest((ObservableSource) maxPlaylistSizeObservable, (ObservableSource) this.recordingsDataSource.getRecordingCount(), (BiFunction) RecordingSizeCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(recordingSizeObservable, "Observable.combineLatest…)\n            }\n        )");
        return recordingSizeObservable;
    }

    private final Observable<Optional<RecordingDuration>> observeRecordingDuration() {
        Observable maxPlaylistDurationObservable = this.sessionPrefs.sessionObservable().map((Function) MaxPlaylistDurationMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(maxPlaylistDurationObservable, "sessionPrefs.sessionInfo…stDuration)\n            }");
        // An absent maximum makes the pair absent, so the last playlist duration only matters when
        // the session sets a limit.
        Observable recordingDurationObservable = Observable.combineLatest((ObservableSource) maxPlaylistDurationObservable, (ObservableSource) this.appPrefs.observePlaylistDuration(), (BiFunction) RecordingDurationCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(recordingDurationObservable, "Observable.combineLatest…         )\n            })");
        return recordingDurationObservable;
    }

    public RecordingNumberRepository(RecordingDataSource recordingsDataSource, SessionPrefs sessionPrefs, AppPreferences appPrefs) {
        Intrinsics.checkParameterIsNotNull(recordingsDataSource, "recordingsDataSource");
        Intrinsics.checkParameterIsNotNull(sessionPrefs, "sessionPrefs");
        Intrinsics.checkParameterIsNotNull(appPrefs, "appPrefs");
        this.recordingsDataSource = recordingsDataSource;
        this.sessionPrefs = sessionPrefs;
        this.appPrefs = appPrefs;
    }
}
