/*
 * Immutable display state for the recording-number view: the label text, the donut's maximum and
 * progress, and whether the donut is shown.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingNumberViewState {
	   private final String text;
	   /**
	    * The donut's maximum; 0 in the unlimited-size state.
	    */
	   private final int progressMax;
	   private final float progress;
	   private final boolean progressVisible;

	   @Override
	   public boolean equals(Object object) {
	      // Progress is compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
	      // This keeps equals consistent with the bit-based hash.
	      return this != object?(object instanceof RecordingNumberViewState && Intrinsics.areEqual(this.text, ((RecordingNumberViewState)object).text) && this.progressMax == ((RecordingNumberViewState)object).progressMax && Float.compare(this.progress, ((RecordingNumberViewState)object).progress) == 0 && this.progressVisible == ((RecordingNumberViewState)object).progressVisible):true;
	   }

	   @Override
	   public int hashCode() {
	      String textValue = this.text;
	      // Folds each field in with the factor 31: the float through its bit pattern and the
	      // boolean as 1 or 0.
	      int result = (((textValue != null?textValue.hashCode():0) * 31 + this.progressMax) * 31 + Float.floatToIntBits(this.progress)) * 31;
	      return result + (this.progressVisible ? 1 : 0);
	   }

	   @Override
	   public String toString() {
	      return "RecordingNumberViewState(text=" + this.text + ", progressMax=" + this.progressMax + ", progress=" + this.progress + ", progressVisible=" + this.progressVisible + ")";
	   }

	   public RecordingNumberViewState(String text, int progressMax, float progress, boolean progressVisible) {
	      // Text is required; Intrinsics throws when it is null.
	      Intrinsics.checkParameterIsNotNull(text, "text");
	      this.text = text;
	      this.progressMax = progressMax;
	      this.progress = progress;
	      this.progressVisible = progressVisible;
	   }

	   // Kotlin default-arguments constructor: mask bits 2, 4 and 8 replace the matching argument by its default.
	   public RecordingNumberViewState(String text, int progressMax, float progress, boolean progressVisible, int mask) {
	      this(text, (mask & 2) != 0 ? 0 : progressMax, (mask & 4) != 0 ? 0.0F : progress, (mask & 8) != 0 ? false : progressVisible);
	   }

	   public final String getText() {
	      return this.text;
	   }

	   public final int getProgressMax() {
	      return this.progressMax;
	   }

	   public final float getProgress() {
	      return this.progress;
	   }

	   public final boolean isProgressVisible() {
	      return this.progressVisible;
	   }
}
