/*
 * Immutable count of the recordings in use together with an optional maximum, compared by both.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingSize {
   private final int inUse;
   /**
    * Null means no playlist limit; RecordingSizeCombiner sets null for any maximum of zero or
    * less.
    */
   private final Integer max;

   @Override
   public boolean equals(Object object) {
      return this != object?(object instanceof RecordingSize && this.inUse == ((RecordingSize)object).inUse && Intrinsics.areEqual(this.max, ((RecordingSize)object).max)):true;
   }

   @Override
   public int hashCode() {
      // The hash is 31 times the count plus the maximum's hash, or plus 0 when unlimited.
      int result = this.inUse * 31;
      Integer maxValue = this.max;
      return result + (maxValue != null?maxValue.hashCode():0);
   }

   @Override
   public String toString() {
      return "RecordingSize(inUse=" + this.inUse + ", max=" + this.max + ")";
   }

   public RecordingSize(int inUse, Integer max) {
      this.inUse = inUse;
      this.max = max;
   }

   public final int getInUse() {
      return this.inUse;
   }

   public final Integer getMax() {
      return this.max;
   }
}
