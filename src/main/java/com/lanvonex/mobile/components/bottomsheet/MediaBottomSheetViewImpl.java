/*
 * Backs the view interface with an AudioSubtitleBottomSheet shown through the given fragment
 * manager. Each call looks up its container or title by a cached view id and changes it, so the
 * sheet's views must exist before the presenter adds entries. setPresenter hands the presenter the
 * sheet as its lifecycle registrar, so the sheet's lifecycle is what triggers onCreate.
 */
package com.lanvonex.mobile.components.bottomsheet;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvonex.core.ViewIds;
import com.lanvonex.core.presenter.LifecycleRegistrar;

public final class MediaBottomSheetViewImpl implements MediaBottomSheetView {

    private final AudioSubtitleBottomSheet view;
    private final FragmentManager fragmentManager;

    public MediaBottomSheetViewImpl(
            AudioSubtitleBottomSheet view,
            FragmentManager fragmentManager
    ) {
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setPresenter(MediaBottomSheetPresenter mediaBottomSheetPresenter) {
        // The sheet must implement LifecycleRegistrar, or this cast throws ClassCastException.
        mediaBottomSheetPresenter.attach((LifecycleRegistrar) view);
    }

    @Override
    public void show() {
        // A null tag is passed, so the fragment is added without a tag to look it up by later.
        view.show(fragmentManager, null);
    }

    @Override
    public void dismiss() {
        view.dismiss();
    }

    @Override
    public void addAudioTrack(int trackLabelRes, boolean selected, int id) {
        // Entries are appended in call order, so their order in the group follows the order in
        // which the presenter walks its list.
        RadioGroup container = (RadioGroup) view.findCachedView(ViewIds.CastViewIds.mediaAudioContainer);
        container.addView((View) view.createTrackItem(trackLabelRes, selected, (RadioGroup) view.findCachedView(ViewIds.CastViewIds.mediaSubtitlesContainer), id));
    }

    @Override
    public void addSubtitleTrack(final int trackLabelRes, boolean selected, int id) {
        RadioGroup container = (RadioGroup) view.findCachedView(ViewIds.CastViewIds.mediaSubtitlesContainer);
        container.addView((View) view.createTrackItem(trackLabelRes, selected, (RadioGroup) view.findCachedView(ViewIds.CastViewIds.mediaSubtitlesContainer), id));
    }

    @Override
    public void setAudioTitleVisible(boolean visible) {
        TextView mediaAudioTitle = (TextView) view.findCachedView(ViewIds.CastViewIds.mediaAudioTitle);
        // GONE rather than INVISIBLE, so a hidden title takes up no space in the layout.
        mediaAudioTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubtitleTitleVisible(boolean visible) {
        TextView mediaSubtitlesTitle = (TextView) view.findCachedView(ViewIds.CastViewIds.mediaSubtitlesTitle);
        mediaSubtitlesTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAudioCheckedListener(RadioGroup.OnCheckedChangeListener onAudioTrackCheckedListener) {
        RadioGroup mediaAudioContainer = (RadioGroup) view.findCachedView(ViewIds.CastViewIds.mediaAudioContainer);
        // A RadioGroup holds a single checked-change listener, so this replaces any earlier one on
        // the group.
        mediaAudioContainer.setOnCheckedChangeListener(onAudioTrackCheckedListener);
    }

    @Override
    public void setSubtitleCheckedListener(RadioGroup.OnCheckedChangeListener onSubtitleTrackCheckedListener) {
        RadioGroup mediaSubtitlesContainer = (RadioGroup) view.findCachedView(ViewIds.CastViewIds.mediaSubtitlesContainer);
        mediaSubtitlesContainer.setOnCheckedChangeListener(onSubtitleTrackCheckedListener);
    }
}
