/*
 * View callbacks for a recording button's text, icon font, visibility and color, all passed as
 * ints.
 */
package com.lanvonex.core.component.recording;

public interface RecordingButtonView {

  void setRecordingButtonText(int text);

  void setRecordingButtonIconFont(int icon);

  void setRecordingButtonVisibility(int visibility);

  void setRecordingButtonColor(int color);
}
