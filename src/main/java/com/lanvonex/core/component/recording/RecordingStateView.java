/*
 * View callbacks for a recording state's color, text, count, refresh and enabled check.
 */
package com.lanvonex.core.component.recording;

public interface RecordingStateView {

  void setColor(int color);

  void setText(CharSequence text);

  void setCount(int count);

  void refresh();

  boolean isEnabled();
}
