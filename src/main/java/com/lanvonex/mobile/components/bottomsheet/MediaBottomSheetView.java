/*
 * Lists what the presenter asks of the sheet: showing and closing it, adding checked or unchecked
 * track entries by label resource and index, toggling the section titles and attaching the group
 * listeners.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.widget.RadioGroup;

public interface MediaBottomSheetView {

    void setPresenter(MediaBottomSheetPresenter presenter);

    void show();

    void dismiss();

    void addAudioTrack(int audioLabelRes, boolean isChecked, int index);

    void addSubtitleTrack(int subtitleLabelRes, boolean isChecked, int index);

    void setAudioTitleVisible(boolean visible);

    void setSubtitleTitleVisible(boolean visible);

    void setAudioCheckedListener(RadioGroup.OnCheckedChangeListener onAudioTrackCheckedListener);

    void setSubtitleCheckedListener(RadioGroup.OnCheckedChangeListener onSubtitleTrackCheckedListener);
}
