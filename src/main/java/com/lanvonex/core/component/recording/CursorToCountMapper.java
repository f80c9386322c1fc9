/*
 * Turns a query cursor into a recording count by wrapping it in a RecordingCursorMapper and
 * returning its recordingNumber; the shared INSTANCE is passed to mapToOne for count queries.
 */
package com.lanvonex.core.component.recording;

import android.database.Cursor;

import com.lanvonex.core.provider.RecordingCursorMapper;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class CursorToCountMapper<T, R> implements Function<Cursor, Integer> {
  public static final CursorToCountMapper INSTANCE = new CursorToCountMapper();

  @Override
  public Integer apply(Cursor cursor) {
    return mapCount(cursor);
  }

  /**
   * A null cursor throws before any read happens.
   */
  public final int mapCount(@NotNull Cursor it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return (new RecordingCursorMapper(it)).recordingNumber();
  }

  public CursorToCountMapper() {}
}
