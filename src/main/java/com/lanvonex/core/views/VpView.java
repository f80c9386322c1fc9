/*
 * Lays out the video player. It inflates its layout, binds the surface, subtitle, ad and debug
 * text views, receives its dependencies by injection, and picks a top or bottom ad banner by
 * device type. While attached to a window it registers itself with StreamInfoPresenter. It exposes
 * its bound views through the PlayerView getters. It reacts to StreamingListener playback
 * callbacks by changing debug text and banner visibility. Bandwidth history and player changes are
 * passed on to the presenter.
 */
package com.lanvonex.core.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.component.player.StreamInfoPresenter;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.PlayerView;
import com.lanvonex.core.k.player.StreamingListener;
import com.lanvonex.core.player.StreamFormatListener;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.util.Logger;

import java.util.List;

public class VpView extends RelativeLayout implements StreamInfoPresenter.StreamInfoView, StreamingListener, PlayerView {

    /**
     * Tag used for the debug log line in initialize.
     */
    private static final String TAG = VpView.class.getSimpleName();

    @BindView(R.id.view_ad_layout_ima_ui_container)
    FrameLayout adContainer;
    @BindView(R.id.player_debug_text_view_left)
    TextView debugTextViewLeft;
    @BindView(R.id.player_debug_text_view_right)
    TextView debugTextViewRight;
    @BindView(R.id.player_debug_text_view_bottom_right)
    TextView debugTextViewBottomRight;
    @BindView(R.id.view_vp_subtitles)
    SubtitleView subtitlesView;
    @BindView(R.id.view_vp_surface)
    SurfaceView surfaceView;
    @BindView(R.id.view_ad_layout_ima_forced_skip_textview)
    TextView adForcedSkip;

    /**
     * Set by the injection in initialize, as is deviceIdentifier; both stay null in edit mode.
     */
    StreamInfoPresenter playerController;
    DeviceIdentifier deviceIdentifier;
    // the banner is shown at the bottom on bigscreen devices but shown at top on other devices
    private View adBannerView;

    public VpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // In edit mode initialization stops here, so bound and injected fields stay null.
        if (isInEditMode()) {
            return;
        }

        Logger.debug(TAG, "init()");

        // Inflation must come before binding, and binding before subtitlesView is used.
        inflate(getContext(), R.layout.view_vp, this);

        ButterKnife.bind(this);

        ((LanvonexApplication) getContext().getApplicationContext()).getComponent().inject(this);

        subtitlesView.setUserDefaultStyle();
        subtitlesView.setUserDefaultTextSize();

        // Reads deviceIdentifier, so injection must already have run.
        if (isBigscreen()) {
            adBannerView = findViewById(R.id.view_ad_layout_banner_text_bottom);
        } else {
            adBannerView = findViewById(R.id.view_ad_layout_banner_text_top);
        }

        // 16:9 aspect ratio
        AspectRatioFrameLayout aspectRatioFrameLayout = findViewById(R.id.view_vp_frame);
        // The frame is held to a width-to-height ratio of about 1.78.
        aspectRatioFrameLayout.setAspectRatio(16.0f / 9.0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach follow the window lifecycle, so the presenter holds this view only
        // while it is attached.
        playerController.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playerController.detachView();
    }

    @Override
    public FrameLayout getAdUiContainer() {
        return adContainer;
    }

    @Override
    public TextView getAdForcedSkip() {
        return adForcedSkip;
    }

    @Override
    public TextOutput getTextOutput() {
        return subtitlesView;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public StreamingListener getStreamingListener() {
        // This view is its own streaming listener, so playback callbacks arrive in the on-methods
        // below.
        return this;
    }

    @Override
    public StreamFormatListener getVideoFormatDebugOutput() {
        // Video format updates for the debug output are routed to the presenter.
        return playerController;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPlay() {
        // The bottom-right debug text shows a fixed status when playback starts.
        debugTextViewBottomRight.setText("Requesting ads");
    }

    @Override
    public void onPause() {
        // The top-left debug text is cleared through the presenter, and the banner chosen in
        // initialize becomes visible.
        playerController.clearTopLeftText();
        adBannerView.setVisibility(VISIBLE);

        // let the ad container take clicks on bigscreen devices
        if (isBigscreen()) {
            adContainer.setClickable(true);
        }
    }

    @Override
    public void onStop2() {
        // Hide the ad banner.
        adBannerView.setVisibility(GONE);
    }

    @Override
    public void onBuffering() {
        // no-op
    }

    @Override
    public void onEnded() {
        // no-op
    }

    @Override
    public void onError() {
        // no-op
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBandwidthChanged(List<Float> bandwidthHistory) {
        // Bandwidth history goes straight to the presenter; this view does not draw it.
        playerController.onBandwidthUpdate(bandwidthHistory);
    }

    @Override
    public void onPlayerChanged(Player2 player) {
        // Each new player is handed to the presenter for control.
        playerController.attachPlayerControl(player);
    }

    @Override
    public void setInfoViewsVisible(boolean isVisible) {
        // One flag shows or hides all three debug text views together.
        int visibility = isVisible ? VISIBLE : GONE;
        debugTextViewLeft.setVisibility(visibility);
        debugTextViewRight.setVisibility(visibility);
        debugTextViewBottomRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setTopLeftText(CharSequence text) {
        debugTextViewLeft.setText(text);
    }

    @Override
    public void setTopRightText(CharSequence text) {
        debugTextViewRight.setText(text);
    }

    /**
     * Not part of any implemented interface; lets callers set the bottom-right debug text
     * directly.
     */
    public void setBottomRightText(CharSequence text) {
        debugTextViewBottomRight.setText(text);
    }

    private boolean isBigscreen() {
        // The constant is on the left of equals, so a null type gives false instead of throwing.
        return DeviceIdentifier.Type.ANDROID_BIGSCREEN.equals(deviceIdentifier.getType());
    }
}
