/*
 * Wraps the local recorder calls of ZapiService2. Each method takes the service's request Single
 * and maps every emitted response through the Kotlin function returned by
 * zapiErrorHandler.checkSuccess(), which is fetched anew on each call and adapted to RxJava by
 * FunctionAdapter. The raw Single is then returned under the declared response type without a
 * checked cast, so that type depends on what the service and the check emit.
 */
package com.lanvonex.core.component.ads.recordings;

import com.lanvonex.core.service.response.LocalRecorderStatusResponse;
import com.lanvonex.core.service.response.LocalRecordersResponse;
import com.lanvonex.core.service.response.LocalRecordingResponse;
import com.lanvonex.core.service.response.LocalRecordingsResponse;
import com.lanvonex.core.service.retrofit.ZapiResponseTransformer;
import com.lanvonex.core.service.retrofit.ZapiService2;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocalRecordingDataSource {

    private final ZapiService2 zapiInterface;
    /**
     * Supplies the check function applied to every response in this class.
     */
    private final ZapiResponseTransformer zapiErrorHandler;

    public LocalRecordingDataSource(ZapiService2 zapiInterface, ZapiResponseTransformer zapiErrorHandler) {
        Intrinsics.checkParameterIsNotNull(zapiInterface, "zapiInterface");
        Intrinsics.checkParameterIsNotNull(zapiErrorHandler, "zapiErrorHandler");
        this.zapiInterface = zapiInterface;
        this.zapiErrorHandler = zapiErrorHandler;
    }

    /**
     * recorderId goes straight into the request; LocalRecordingRepository only calls this with an
     * id above zero.
     */
    public final Single<LocalRecordingsResponse> getPendingRecordings(int recorderId) {
        Single request = this.zapiInterface.getPendingRecordings(recorderId);
        Function1 successCheck = this.zapiErrorHandler.checkSuccess();
        // FunctionAdapter is needed because Single.map takes an RxJava Function, not a Kotlin
        // Function1.
        Single checked = request.map(successCheck != null ? new FunctionAdapter(successCheck) : null);
        // Throws if map returned null; the string is only the error message.
        Intrinsics.checkExpressionValueIsNotNull(checked, "zapiInterface.getPending\u2026essfulOrThrowException())");
        return checked;
    }

    public final Single<LocalRecordingsResponse> getRecentRecordings(int recorderId) {
        Single request = this.zapiInterface.getRecentCompletions(recorderId);
        Function1 successCheck = this.zapiErrorHandler.checkSuccess();
        Single checked = request.map(successCheck != null ? new FunctionAdapter(successCheck) : null);
        Intrinsics.checkExpressionValueIsNotNull(checked, "zapiInterface.getRecentL\u2026essfulOrThrowException())");
        return checked;
    }

    /**
     * Takes a long recording id rather than the int recorder id used by the fetch and schedule
     * methods.
     */
    public final Single<LocalRecorderStatusResponse> stopRecording(long recordingId) {
        Single request = this.zapiInterface.stopLocalRecording(recordingId);
        Function1 successCheck = this.zapiErrorHandler.checkSuccess();
        Single checked = request.map(successCheck != null ? new FunctionAdapter(successCheck) : null);
        Intrinsics.checkExpressionValueIsNotNull(checked, "zapiInterface.postStopLo\u2026essfulOrThrowException())");
        return checked;
    }

    /**
     * Sends both the recorder and the program; LocalRecordingRepository passes its current
     * recorder id, which may still be -1.
     */
    public final Single<LocalRecordingResponse> scheduleRecording(int recorderId, long programId) {
        Single request = this.zapiInterface.scheduleLocalRecording(recorderId, programId);
        Function1 successCheck = this.zapiErrorHandler.checkSuccess();
        Single checked = request.map(successCheck != null ? new FunctionAdapter(successCheck) : null);
        Intrinsics.checkExpressionValueIsNotNull(checked, "zapiInterface.postSchedu\u2026essfulOrThrowException())");
        return checked;
    }

    /**
     * Needs no id; LocalRecordingRepository reads the first recorder of this response to drive the
     * other calls.
     */
    public final Single<LocalRecordersResponse> getLocalRecorders() {
        Single request = this.zapiInterface.getLocalRecorders();
        Function1 successCheck = this.zapiErrorHandler.checkSuccess();
        Single checked = request.map(successCheck != null ? new FunctionAdapter(successCheck) : null);
        Intrinsics.checkExpressionValueIsNotNull(checked, "zapiInterface.localRecor\u2026essfulOrThrowException())");
        return checked;
    }
}
