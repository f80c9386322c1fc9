/*
 * Immutable pair of a recording added right away, which may be null, and a flag for recordings
 * added in the background; equality, hash and string form all use both fields.
 */
package com.lanvonex.core.component.recording;

import com.lanvonex.core.model.RecordingInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordSeriesResult {

  @Nullable private final RecordingInfo addedRecordingSync;

  private final boolean addedRecordingsAsync;

  public RecordSeriesResult (@Nullable RecordingInfo addedRecordingSync, boolean addedRecordingsAsync) {
    this.addedRecordingSync = addedRecordingSync;
    this.addedRecordingsAsync = addedRecordingsAsync;
  }

  @NotNull
  @Override
  public String toString() {
    return "RecordSeriesResult(addedRecordingSync=" + this.addedRecordingSync + ", addedRecordingsAsync=" + this.addedRecordingsAsync + ")";
  }

  @Override
  public int hashCode() {
    RecordingInfo recording = this.addedRecordingSync;
    // A null recording hashes as 0 before the multiply by 31, and a true flag adds 1, so equal
    // results always hash equally.
    int result = (recording != null ? recording.hashCode() : 0) * 31;
    boolean async = this.addedRecordingsAsync;
    int asyncHash = async ? 1 : async ? 1 : 0;
    return result + asyncHash;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // The same reference is equal at once; otherwise, other must be a RecordSeriesResult whose
    // recording matches null-safely and whose flag is the same.
    if (this != other) {
      if (other instanceof RecordSeriesResult) {
        RecordSeriesResult that = (RecordSeriesResult)other;
        if (Intrinsics.areEqual(this.addedRecordingSync, that.addedRecordingSync) && this.addedRecordingsAsync == that.addedRecordingsAsync) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
