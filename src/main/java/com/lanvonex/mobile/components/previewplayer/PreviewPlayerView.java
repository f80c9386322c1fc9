/*
 * Shows a preview video surface and forwards almost everything to an embedded
 * MobileVideoControllerView. Player callbacks drive the controller's buffering flag, which is on
 * while preparing or buffering and off when ready or paused; ready and paused also refresh the
 * controls. Failure and stop hide the whole view. showPreview and hidePreview switch both this
 * layout and the SurfaceView, then notify an optional VisibilityListener. As a PlayerView it
 * exposes only the surface and the subtitle view, returning null for every other output. The three
 * child views are set by ButterKnife in setupView, so every method touching them needs that
 * binding to have run first.
 */
package com.lanvonex.mobile.components.previewplayer;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.pin.PinListener;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.player.PlayerView;
import com.lanvonex.core.k.player.StreamingListener;
import com.lanvonex.core.player.StreamFormatListener;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerListener;
import com.lanvonex.mobile.components.mediaplayer.VideoControllerListener;

public class PreviewPlayerView extends ConstraintLayout implements PlayerListener,
        PlayerView, PreviewPlayerListener {

    /**
     * These fields are filled by ButterKnife.bind in setupView through the generated binding, and
     * they stay null in edit mode, where setupView returns early.
     */
    @BindView(R.id.view_preview_player_surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.view_preview_player_subtitles)
    SubtitleView subtitlesView;
    @BindView(R.id.view_preview_player_controllers)
    MobileVideoControllerView videoControllerView;

    /**
     * This field is optional; while it is null, showPreview and hidePreview report nothing.
     */
    private VisibilityListener visibilityListener;

    public PreviewPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        // In the layout editor preview, inflation and binding are skipped, so the bound fields
        // remain null there.
        if (isInEditMode()) {
            return;
        }
        // Inflation must come before ButterKnife.bind, because bind looks the child views up by id
        // inside this inflated layout.
        inflate(getContext(), R.layout.view_preview_player, this);
        ButterKnife.bind(this);

        setBackgroundResource(R.color.video_background);
        // The controls are locked at once; this has to follow bind, since videoControllerView is
        // null until then.
        videoControllerView.getPresenter().setControlsLocked(true);

        // A tap on the video surface asks the controller to resume playback.
        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                videoControllerView.resumePlayback();
            }
        });
    }

    /**
     * The same listener is also set on the SurfaceView, because the surface is clickable and takes
     * its own touches, which would otherwise never reach the listener on this layout.
     */
    @Override
    public void setOnTouchListener(final OnTouchListener listener) {
        super.setOnTouchListener(listener);
        surfaceView.setOnTouchListener(listener);
    }

    @Override
    public void onPlaybackStateChanged(final int playbackState) {
        // Not used for preview player.
    }

    @Override
    public void onReady() {
        // Ready and paused both clear the buffering indicator.
        setPreviewBuffering(false);
        updateControllerView();
    }

    @Override
    public void onPaused() {
        setPreviewBuffering(false);
        updateControllerView();
    }

    /**
     * Finishing goes straight to the controller's state listener and leaves the buffering flag
     * unchanged.
     */
    @Override
    public void onFinished() {
        videoControllerView.getPlayerStateListener().onFinished();
    }

    @Override
    public void onBuffering() {
        // Buffering and preparing both turn the buffering indicator on, the opposite of ready
        // and paused.
        setPreviewBuffering(true);
    }

    @Override
    public void onPreparing() {
        setPreviewBuffering(true);
    }

    /**
     * This refreshes through the presenter's refreshAll, whereas updateControllerView calls the
     * controller's refreshControls.
     */
    public void requestRefresh() {
        videoControllerView.getPresenter().refreshAll();
    }

    /**
     * Any earlier listener is replaced; passing null turns visibility notifications off.
     */
    public void setVisiblityListener(final VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void showPreview() {
        // The listener runs after both views change, so it sees the new state, and it fires on
        // every call even when the view was already visible.
        setVisibility(VISIBLE);
        surfaceView.setVisibility(VISIBLE);

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged();
        }
    }

    @Override
    public void hidePreview() {
        setVisibility(GONE);
        surfaceView.setVisibility(GONE);

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged();
        }
    }

    /**
     * This is set to true by onBuffering and onPreparing and to false by onReady and onPaused.
     */
    public void setPreviewBuffering(final boolean buffering) {
        videoControllerView.setBuffering(buffering);
    }

    /**
     * A failed load hides the preview just as a stop does.
     */
    @Override
    public void onFailed() {
        hidePreview();
    }

    /**
     * PreviewPresenter calls this right after starting playback; here it only delegates to the
     * controller's verifyYouthPin.
     */
    @Override
    public void stopPlayback() {
        videoControllerView.verifyYouthPin();
    }

    @Override
    public void onStopped() {
        hidePreview();
    }

    /**
     * PreviewPresenter.notifyListenersReady passes the presenter itself in as the player.
     */
    @Override
    public void setPlayerControl(final Player2 player) {
        videoControllerView.setPlayerControl(player);
    }

    /**
     * This is called from PreviewPresenter.onTracksReady and only delegates to the controller's
     * restoreState.
     */
    @Override
    public void releasePlayer() {
        videoControllerView.restoreState();
    }

    /**
     * PreviewPresenter passes null here on detach, clearing the controller's listener.
     */
    @Override
    public void setVideoControllerListener(final VideoControllerListener videoControllerListener) {
        videoControllerView.setVideoControllerListener(videoControllerListener);
    }

    public void setOnPinProtectionListener(final PinListener listener) {
        videoControllerView.setOnPinProtectionListener(listener);
    }

    public void updateControllerView() {
        videoControllerView.refreshControls();
    }

    public void showPowerGuide(final PowerGuide powerGuide) {
        videoControllerView.showPowerGuide(powerGuide);
    }

    public void setPowerGuide(final PowerGuide powerGuide) {
        videoControllerView.setPowerGuide(powerGuide);
    }

    public void updateProgram(final ChannelData channelData,
            final ProgramBaseInfo programBaseInfo) {
        videoControllerView.setProgram(channelData, programBaseInfo);
    }

    /**
     * Subtitle cues go to the bound SubtitleView, which serves as the ExoPlayer TextOutput.
     */
    @Override
    public TextOutput getTextOutput() {
        return subtitlesView;
    }

    /**
     * The preview offers no debug format output, ad container, forced-skip label, streaming
     * listener or separate Surface, so callers get null from each of these getters and must handle
     * it.
     */
    @Override
    public StreamFormatListener getVideoFormatDebugOutput() {
        return null;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public FrameLayout getAdUiContainer() {
        return null;
    }

    @Override
    public TextView getAdForcedSkip() {
        return null;
    }

    @Override
    public StreamingListener getStreamingListener() {
        return null;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    public MobileVideoControllerView getVideoControllerView() {
        return videoControllerView;
    }

    /**
     * The controller itself is handed out as the PIN input handler, so PIN events go straight to
     * it.
     */
    public MediaPlayerListener getPinInputEventHandler() {
        return videoControllerView;
    }

    /**
     * The view counts as locked while the controller's youth PIN view is visible.
     */
    public boolean isPinLocked() {
        return videoControllerView.isYouthPinVisible();
    }

    /**
     * Called after every showPreview or hidePreview call.
     */
    public interface VisibilityListener {
        void onVisibilityChanged();
    }

}
