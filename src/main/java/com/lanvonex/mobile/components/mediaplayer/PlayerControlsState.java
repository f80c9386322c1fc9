/*
 * Mutable flag holder shared by MediaPlayerPresenter and its base presenter. It extends
 * BaseViewControllerState with a title, an image URL, two booleans and the recording-button
 * visibility. Two base accessors are overridden onto local fields: isCastActive returns the flag
 * written by setOverlayVisible2, and isDraggingEnabled returns the flag written by
 * setOverlayVisible. Two padding dimensions are read from resources once, at construction.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Context;
import android.view.View;

import com.bbv.player.R;
import com.lanvonex.core.views.BaseViewControllerState;

public class PlayerControlsState extends BaseViewControllerState {

    private final int contentPadding;
    private final int adPadding;

    private CharSequence title;

    private String imageUrl;
    private boolean loading;
    private boolean overlayVisible = false;
    /**
     * Starts as View.GONE, so the recording button stays hidden until a visibility is set.
     */
    private int recordingButtonVisibility = View.GONE;

    public PlayerControlsState(Context context) {
        // Resolved in pixels through the Context passed in, which must have resources available.
        adPadding = context.getResources().getDimensionPixelSize(R.dimen.player_controls_top_right_padding_ad);
        contentPadding = context.getResources().getDimensionPixelSize(R.dimen.player_controls_top_right_padding_content);
    }

    @Override
    public boolean isCastActive() {
        return overlayVisible;
    }

    public void setOverlayVisible2(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean isDraggingEnabled() {
        return loading;
    }

    @Override
    public void setOverlayVisible(boolean playing) {
        this.loading = playing;
    }

    public void setRecordingButtonVisibility(int visibility) {
        recordingButtonVisibility = visibility;
    }

    public int getRecordingButtonVisibility() {
        return recordingButtonVisibility;
    }
}
