/*
 * Reads and writes recordings through the content resolver. Reads are live sqlbrite queries on the
 * recordings provider, run on the I/O scheduler, and each emitted cursor is mapped by a mapper
 * singleton into a list or a count. Writes go straight to the resolver: deletes by id, and inserts
 * of values built by toContentValues. Read queries default to the recordings content URI and to
 * newest start first.
 */
package com.lanvonex.core.component.recording;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.RecordingContract;
import com.lanvonex.core.provider.RecordingCountQuery;
import com.lanvonex.core.scheduler.SchedulerProvider;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public final class RecordingDataSource {
  private final ContentResolver contentResolver;
  private final SchedulerProvider subscribeOnScheduler;

  public static final RecordingDataSource.Companion Companion = new RecordingDataSource.Companion();

  @NotNull
  public final Observable<List<RecordingInfo>> getRecordings() {
    // Mask 15 sets all four low bits, so the content URI, no selection, "start DESC" and the full
    // projection are all used.
    return queryRecordings$default(this, (Uri)null, (String)null, (String)null, (String[])null, 15, (Object)null);
  }

  @NotNull
  public final Observable<Integer> getRecordingCount() {
    // Queries with the count projection and maps each emitted cursor to one Integer. Unlike
    // queryRecordings there is no default value, so a run with no row emits nothing.
    Observable<Integer> countObservable = this.buildQuery(this.getContentUri(), (String)null, "start DESC", RecordingCountQuery.PROJECTION).mapToOne((Function)CursorToCountMapper.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(countObservable, "query(projection = Recor…r(it).recordingNumber() }");
    return countObservable;
  }

  @NotNull
  public final Observable<List<RecordingInfo>> getRecordingsByProgramId(long programId) {
    Uri uri = RecordingContract.RecordingsTable.withProgramId(programId);
    Intrinsics.checkExpressionValueIsNotNull(uri, "RecordingProvider.Record….withProgramId(programId)");
    // Mask 14 leaves bit 1 clear, so the program-specific URI is kept while selection, sort order
    // and projection take their defaults.
    return queryRecordings$default(this, uri, (String)null, (String)null, (String[])null, 14, (Object)null);
  }

  @NotNull
  public final Observable<List<RecordingInfo>> getRecordingById(long recordingId) {
    Uri uri = RecordingContract.RecordingsTable.withId(recordingId);
    Intrinsics.checkExpressionValueIsNotNull(uri, "RecordingProvider.Recordings.withId(recordingId)");
    // Same as the program query: the id URI is kept and the other three arguments take their
    // defaults.
    return queryRecordings$default(this, uri, (String)null, (String)null, (String[])null, 14, (Object)null);
  }

  // Applies the default arguments of queryRecordings for each bit set in the mask.
  public static Observable queryRecordings$default(RecordingDataSource dataSource, Uri uri, String selection, String sortOrder, String[] projection, int mask, Object marker) {
    if ((mask & 1) != 0) {
      uri = dataSource.getContentUri();
    }

    if ((mask & 2) != 0) {
      selection = (String)null;
    }

    if ((mask & 4) != 0) {
      sortOrder = "start DESC";
    }

    if ((mask & 8) != 0) {
      projection = (String[])null;
    }

    return dataSource.queryRecordings(uri, selection, sortOrder, projection);
  }

  @NotNull
  public final Observable<List<RecordingInfo>> queryRecordings(@NotNull Uri uri, @Nullable String selection, @NotNull String sortOrder, @Nullable String[] projection) {
    Intrinsics.checkParameterIsNotNull(uri, "uri");
    Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
    // When a run yields no row, mapToOneOrDefault emits an empty list, so subscribers get a value
    // on every run.
    Observable<List<RecordingInfo>> recordings = this.buildQuery(uri, selection, sortOrder, projection).mapToOneOrDefault((Function)CursorToRecordingsMapper.INSTANCE, CollectionsKt.emptyList());
    Intrinsics.checkExpressionValueIsNotNull(recordings, "query(uri, selection, so…dingsList }, emptyList())");
    return recordings;
  }

  public final void deleteRecording(long recordingId) {
    // The id is written into a one-element IN clause; no selection arguments are passed.
    this.contentResolver.delete(this.getContentUri(), "id IN (" + recordingId + ")", (String[])null);
  }

  public final void deleteRecordings(@NotNull List<Long> recordingIds) {
    Intrinsics.checkParameterIsNotNull(recordingIds, "recordingIds");
    // Ids are joined with ", " and no length limit (-1), so [4, 7] becomes "id IN (4, 7)".
    this.contentResolver.delete(this.getContentUri(), "id IN (" + CollectionsKt.joinToString(recordingIds, ", ", "", "", -1, "...", null) + ")", (String[])null);
  }

  @Nullable
  public final Uri insertRecording(@Nullable RecordingInfo recording) {
    // A null recording inserts nothing and returns null.
    if (recording == null) {
      return null;
    } else {
      ContentValues cv = RecordingDataSource.toContentValues(recording);
      // The returned value is the URI the resolver reports for the new row.
      return this.contentResolver.insert(RecordingContract.RecordingsTable.CONTENT_URI, cv);
    }
  }

  @NotNull
  public final Uri getContentUri() {
    Uri contentUri = RecordingContract.RecordingsTable.CONTENT_URI;
    Intrinsics.checkExpressionValueIsNotNull(contentUri, "RecordingProvider.Recordings.CONTENT_URI");
    return contentUri;
  }

  /**
   * Every call builds a fresh SqlBrite wrapper on the I/O scheduler. The final false means only
   * changes notified for this exact URI re-run the query, not changes under descendant URIs.
   */
  private final com.squareup.sqlbrite2.QueryObservable buildQuery(Uri uri, String selection, String sortOrder, String[] projection) {
    return (new com.squareup.sqlbrite2.SqlBrite.Builder()).build().wrapContentProvider(this.contentResolver, this.subscribeOnScheduler.getIoScheduler())
        .createQuery(uri, projection, selection, (String[])null, sortOrder, false);
  }

  public RecordingDataSource(@NotNull ContentResolver contentResolver, @NotNull SchedulerProvider subscribeOnScheduler) {
    super();
    Intrinsics.checkParameterIsNotNull(contentResolver, "contentResolver");
    Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
    this.contentResolver = contentResolver;
    this.subscribeOnScheduler = subscribeOnScheduler;
  }

  /**
   * Static entry point that delegates to the Companion, so callers need no instance.
   */
  public static final ContentValues toContentValues(@NotNull RecordingInfo recording) {
    return RecordingDataSource.Companion.toContentValues(recording);
  }

  public static final class Companion {
    private Companion() {
      super();
    }

    /**
     * Copies each field to its column. Booleans are stored as 1 or 0, the large image URL goes
     * under "image_url_tumb", and start_milis holds the start DateTime as epoch milliseconds. A
     * null start DateTime throws before it is stored.
     */
    public final ContentValues toContentValues(@NotNull RecordingInfo recording) {
      Intrinsics.checkParameterIsNotNull(recording, "recording");
      ContentValues cv = new ContentValues();
      cv.put("id", Long.valueOf(recording.getId()));
      cv.put("cid", recording.getCid());
      cv.put("start", recording.getStart());
      cv.put("end", recording.getEnd());
      cv.put("episode_title", recording.getEpisodeTitle());
      cv.put("title", recording.getTitle());
      cv.put("image_url", recording.getImageUrl());
      cv.put("image_url_tumb", recording.getImageUrlLarge());
      cv.put("level", recording.getLevel());
      cv.put("partial", recording.isPartial() ? 1 : 0);
      cv.put("position", recording.getPosition());
      cv.put("program_id", Long.valueOf(recording.getProgramId()));
      cv.put("image_token", recording.getImageToken());
      DateTime startDateTime = recording.getStartDateTime();
      Intrinsics.checkExpressionValueIsNotNull(startDateTime, "recording.startDateTime");
      cv.put("start_milis", Long.valueOf(startDateTime.getMillis()));
      cv.put("tv_series_id", Integer.valueOf(recording.getTvSeriesId()));
      cv.put("series_recording_eligible", recording.isSeriesRecordingEligible() ? 1 : 0);
      cv.put("expiration", recording.getExpiration());
      return cv;
    }
  }
}
