/*
 * View calls that RecordingPresenter uses to show, hide and set the icon of a recording indicator.
 */
package com.lanvonex.core.views.live;

public interface RecordingView {
    void showRecordingIndicator();

    void hideRecordingIndicator();

    void setRecordingStateIconResId(int iconRes);
}
