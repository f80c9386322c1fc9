/*
 * Turns a query cursor into the RecordingInfo list that RecordingCursorMapper builds from it; the
 * shared INSTANCE is the row mapper for recordings queries, which emit an empty list when no row
 * arrives.
 */
package com.lanvonex.core.component.recording;

import android.database.Cursor;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.RecordingCursorMapper;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class CursorToRecordingsMapper<T, R> implements Function<Cursor, List<RecordingInfo>> {
  public static final CursorToRecordingsMapper INSTANCE = new CursorToRecordingsMapper();

  @Override
  public List<RecordingInfo> apply(Cursor cursor) {
    return mapCursor(cursor);
  }

  @NotNull
  public final List<RecordingInfo> mapCursor(@NotNull Cursor it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return (new RecordingCursorMapper(it)).getRecordingsList();
  }

  CursorToRecordingsMapper() {
  }
}
