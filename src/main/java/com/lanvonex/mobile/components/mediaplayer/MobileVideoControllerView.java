/*
 * Hosts the mobile video player overlay: a buffering spinner, a youth-PIN entry view and the
 * player control bar, all inflated and bound in the constructor. Most public methods and all
 * control-bar actions pass straight to the injected MediaPlayerPresenter. The presenter calls back
 * through the MediaControllerView2 methods to toggle controls, keep-screen-on flags and system UI.
 * The hosting Activity's window and decor view are captured once at construction. Youth-PIN state
 * goes through a separate PinPresenter that this view shares with the PIN input view.
 */
package com.lanvonex.mobile.components.mediaplayer;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.pin.PinListener;
import com.lanvonex.core.component.pin.PinPresenter;
import com.lanvonex.core.component.pin.PinState;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.di.MobileComponent;
import com.lanvonex.core.k.player.PlaybackController;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.ViewUtilsKt;
import com.lanvonex.core.views.BasePlayerView;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackProgress;
import com.lanvonex.mobile.views.YouthPinProtectionView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

@SuppressLint("ViewConstructor")
public class MobileVideoControllerView extends BasePlayerView<MediaPlayerPresenter> implements MediaControllerContract.MediaControllerView2, MediaPlayerListener {
    public static final String TAG = "MobileVideoControllerView";
    @Inject
    MediaPlayerPresenter presenter;
    @BindView(R.id.media_controller_youth_input)
    YouthPinProtectionView youthPinProtectionView;
    @BindView(R.id.media_controller_extra_buffering)
    ProgressBar bufferingView;
    @BindView(R.id.media_controller_player_control)
    PlayerControlView playerControlView;
    @Inject
    PinPresenter youthPinPresenter;
    @Inject
    AccountProvider snackBarProvider;
    @Inject
    AndroidVersion platformInfo;
    private final Window window;
    private final View decorView;

    public MobileVideoControllerView(final Context context, final AttributeSet attrs) throws Throwable {
        super(context, attrs);
        // Injection must run first: the statements below use youthPinPresenter and
        // snackBarProvider, and inject(MobileComponent) is where the presenter gets bound to this
        // view.
        inject(getContext());
        // Inflates the layout with this view as its attached parent. ButterKnife then fills the
        // @BindView fields and wires the recording-button click through the generated binding
        // class, so the PIN view is non-null only from here on.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true));
        // The PIN view and this class share one PinPresenter, so PIN state applied in
        // onPlayerEvent reaches the visible PIN input.
        youthPinProtectionView.setYouthPinPresenter(youthPinPresenter);
        youthPinProtectionView.setSnackBarProvider(snackBarProvider);
        onControlsTapped();
        // The control bar reports actions through a callback that returns Unit, and the method
        // reference adapts handleControllerAction to it.
        playerControlView.setPlayerActionListener(this::handleControllerAction);
        // Window and decor view are cached in final fields because the keep-screen-on and
        // system-UI methods use them on each call.
        window = ViewUtilsKt.getActivity(this).getWindow();
        decorView = window.getDecorView();
    }

    // Forwards an action from the player controls to the presenter.
    private Unit handleControllerAction(final PlayerAction playerAction) {
        // Singleton actions are matched by reference equality against their INSTANCE objects.
        // Actions that carry a value, a position or a volume, are matched with instanceof and
        // their payload is passed to the presenter. An action that matches no branch is ignored.
        if (playerAction == PlayerActionPlay.INSTANCE) {
            presenter.onControlsDismissed();
        } else if (playerAction == PlayerActionSeekBackward.INSTANCE) {
            presenter.pause();
        } else if (playerAction == PlayerActionDismiss.INSTANCE) {
            presenter.seekBack();
        } else if (playerAction == PlayerActionUnmute.INSTANCE) {
            presenter.onFastForwardClicked();
        } else if (playerAction == PlayerActionPause.INSTANCE) {
            presenter.onSeekForward();
        } else if (playerAction == PlayerActionMute.INSTANCE) {
            presenter.onActionButtonClicked();
        } else if (playerAction == PlaybackStateBuffering.INSTANCE) {
            presenter.openProgramDetail();
        } else if (playerAction == PlayerActionSeekForward.INSTANCE) {
            presenter.showAudioTrackDialog();
        } else if (playerAction == PlayerActionRetry.INSTANCE) {
            presenter.onViewStarted();
        } else if (playerAction == PlayerActionStop.INSTANCE) {
            presenter.onViewPaused();
        } else if (playerAction instanceof PlayerActionSetPosition) {
            presenter.seekRelative(((PlayerActionSetPosition) playerAction).getPosition());
        } else if (playerAction instanceof PlayerActionSetVolume) {
            presenter.seekAndUpdate(((PlayerActionSetVolume) playerAction).getVolume());
        } else if (playerAction instanceof PlayerActionReset) {
            presenter.keepControlsVisible();
        }
        // The result carries no information; null is returned in place of Unit.INSTANCE.
        return null;
    }

    @Override
    public MediaPlayerPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void inject(final MobileComponent component) {
        component.inject(this);
        presenter.bindView(this);
    }

    @Override
    protected ProgressBar getBufferingView() {
        return bufferingView;
    }

    /**
     * The buffering flag is passed unchanged as the presenter's controls-visible value.
     */
    public void setBuffering(final boolean buffering) {
        presenter.setControlsVisible(buffering);
    }

    @Override
    public void setPlayerControl(final Player2 player) {
        presenter.setPlaybackController(player);
    }

    /**
     * Any trackball motion counts as interaction with the controls. Returning false leaves the
     * event unconsumed, so normal trackball handling still runs.
     */
    @Override
    public boolean onTrackballEvent(final MotionEvent event) {
        presenter.onControlsInteracted();
        return false;
    }

    /**
     * All key events go to the presenter first. It can hand an event back through onKeyEvent,
     * which calls the framework's default dispatch via super and so does not recurse into this
     * override.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        return presenter.handleKeyEvent(event);
    }

    public void setGraphValues(final List<Float> graphRates) {
        presenter.setGraphValues(graphRates);
    }

    public void setCastDeviceName(CharSequence deviceName) {
        presenter.setControlsTitle(deviceName);
    }

    public void setVideoControllerListener(final VideoControllerListener videoControllerListener) {
        presenter.setView(videoControllerListener);
    }

    public void setFullScreenControls(boolean fullscreen) {
        presenter.setControlsLocked(fullscreen);
    }

    public void onAdStarted() {
        presenter.onAdStarted();
    }

    public void onPlaybackStarted() {
        presenter.onPlaybackStarted();
    }

    /**
     * The presenter is notified only when no PIN entry is showing; while the PIN view is up, the
     * call does nothing.
     */
    public void verifyYouthPin() {
        if (!youthPinPresenter.isPinViewShown()) {
            presenter.onPlaybackEnded();
        }
    }

    public void setRoute(final PlaybackController.Route route) {
        presenter.setRoute(route);
    }

    public void restoreState() {
        presenter.onViewHidden();
    }

    public void setAdCues(final NormalizedAdCues normalizedAdCues) {
        playerControlView.setNormalizedAdCues(normalizedAdCues);
    }

    /**
     * Ad cues are set directly on the control bar, but they are cleared by giving the presenter an
     * empty list through showGraph.
     */
    public void clearAdCues() {
        presenter.showGraph(Collections.emptyList());
    }

    @Override
    public boolean onKeyEvent(final KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * The window can be null; in that case both keep-screen-on methods do nothing.
     */
    @Override
    public void enableKeepScreenOn() {
        if (window != null) {
            window.addFlags(FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void disableKeepScreenOn() {
        if (window != null) {
            window.clearFlags(FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.video_player_error_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggles the visibility of this whole overlay, not only bufferingView.
     */
    @Override
    public void showSpinner() {
        setVisibility(VISIBLE);
    }

    @TargetApi(VERSION_CODES.KITKAT)
    @Override
    public void enterImmersiveMode() {
        if (platformInfo.isAtLeast(VERSION_CODES.KITKAT)) {
            decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void showControls() {
        playerControlView.setVisibility(VISIBLE);
    }

    @Override
    public void hideControls() {
        playerControlView.setVisibility(GONE);
    }

    /**
     * Lays content out as if fullscreen with stable insets but hides no bars. Because the whole
     * flag set is replaced, this also leaves immersive mode.
     */
    @Override
    public void setStableLayout() {
        decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void hideSpinner() {
        setVisibility(GONE);
    }

    /**
     * Player-side PIN state is applied to the shared PinPresenter, which drives the PIN input
     * view.
     */
    @Override
    public void onPlayerEvent(final PinState state) {
        youthPinPresenter.applyState(state);
    }

    @Override
    public void onPlaybackChanged() {
        youthPinPresenter.resumePinEntry();
    }

    public void hidePlayerPanel() {
        playerControlView.setVisibility(GONE);
    }

    /**
     * The presenter itself is the PlayerListener, so player state events go to it without passing
     * through this view.
     */
    public PlayerListener getPlayerStateListener() {
        return presenter;
    }

    public void setProgram(final ChannelData channelData, final ProgramBaseInfo programInfo) {
        presenter.onChannelChanged(channelData, programInfo);
    }

    /**
     * The overlay's visibility is read once, when the listener is registered, and passed along
     * with it.
     */
    public void setOnPinProtectionListener(final PinListener listener) {
        youthPinPresenter.setListener(listener, presenter.isOverlayVisible());
    }

    @Override
    public void setPlayerControlsViewState(PlayerControlsViewState playerControlsViewState) {
        playerControlView.setPlayerControlsViewState(playerControlsViewState);
    }

    @Override
    public void setPlayerControlStreamInfoViewState(StreamInfoViewState streamInfoViewState) {
        playerControlView.setPlayerControlStreamInfoViewState(streamInfoViewState);
    }

    @Override
    public void clearState() {
        // A new stream starts without the previous stream's progress.
        playerControlView.setPlayerControlProgressViewState(null);
    }

    /**
     * Fills the control bar's progress slot, the same one clearState resets with null.
     */
    @Override
    public void setProgress(PlaybackProgress playbackProgress) {
        playerControlView.setPlayerControlProgressViewState(playbackProgress);
    }

    public void setControlsEnabled(boolean enabled) {
        presenter.setActive(enabled);
    }

    public void resumePlayback() {
        presenter.onVisibilityToggled();
    }

    public boolean isPlayerActive() {
        return presenter.isAdPlaybackPending();
    }

    /**
     * Reads the PIN view's visibility directly, whereas verifyYouthPin asks youthPinPresenter
     * instead.
     */
    public boolean isYouthPinVisible() {
        return youthPinProtectionView.getVisibility() == VISIBLE;
    }

    public void refreshControls() {
        presenter.onContentReady();
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        playerControlView.setRecordingButtonVisibility(visibility);
    }

    @Override
    public void setRecordingButtonText(int resId) {

    }

    @Override
    public void setRecordingButtonIconFont(int iconFont) {
        playerControlView.setRecordingButtonIconFont(iconFont);
    }

    @Override
    public void setRecordingButtonColor(int color) {
        playerControlView.setRecordingButtonColor(color);
    }

    @OnClick
    public void onRecordingButtonClicked() {
        if (listener != null) {
            listener.openDetails(Tracking.Screen.mobilePlayerScreen.getName());
        }
    }

    /**
     * Forwards to onPowerGuideUpdated, while setPowerGuide below uses the presenter's separate
     * setPowerGuide.
     */
    public void showPowerGuide(PowerGuide powerGuide) {
        getPresenter().onPowerGuideUpdated(powerGuide);
    }

    public void setPowerGuide(PowerGuide powerGuide) {
        getPresenter().setPowerGuide(powerGuide);
    }
}
