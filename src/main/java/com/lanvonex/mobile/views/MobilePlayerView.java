/*
 * Hosts the mobile video player: a main player with its controller, a preview player, a channel
 * zapping pager and a branding ad container. It routes playback between the local player,
 * Chromecast and an EasyCast set-top box. A stream arriving in onPlayerChanged(BaseStream) goes to
 * the preview, to the remote route or to local playback, and switchPlayerControl carries position,
 * quality and listeners from one PlaybackController to the next. Call order matters:
 * onTimeshiftChanged wires listeners and builds the zapping presenter and network receiver,
 * registerPlayerWatchListener subscribes and reattaches cast sessions, startPresenter stops and
 * reports playback, and stopRecallTimer and releasePlayer undo the wiring. Program-info and
 * power-guide loads dispose their previous subscription before starting again, and the host screen
 * gets every layout and state change through PlayerLayoutListener.
 */
package com.lanvonex.mobile.views;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.media.MediaRouter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.player.ads.PlayerAdPresenter;
import com.lanvonex.core.cast.CastWrapper;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.pin.BlockedUntilState;
import com.lanvonex.core.component.pin.ConfigErrorState;
import com.lanvonex.core.component.pin.IdleState;
import com.lanvonex.core.component.pin.PinBlockedState;
import com.lanvonex.core.component.pin.PinListener;
import com.lanvonex.core.component.pin.PinState;
import com.lanvonex.core.component.pin.WrongPinState;
import com.lanvonex.core.component.player.PlayerPresenter;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.timeshift.WatchCallNotRegistered;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecallWatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.StreamPlayer;
import com.lanvonex.core.k.player.PlaybackController;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.k.streams.TvodRentalStream;
import com.lanvonex.core.k.streams.TvodTrailerStream;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.provider.Toaster;
import com.lanvonex.core.provider.language.LanguageProvider;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.DimensionConverter;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.ViewUtilsKt;
import com.lanvonex.core.util.WeakHandlerTimerTask;
import com.lanvonex.core.views.VolumeLevel;
import com.lanvonex.core.views.BasePlayerView;
import com.lanvonex.core.views.BasePlayerView2;
import com.lanvonex.core.views.PlaybackProgress;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.VpView;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.player.CastPlayerView;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.easycast.EasyCastPlayer;
import com.lanvonex.mobile.components.easycast.RemotePlaybackController;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingController;
import com.lanvonex.mobile.components.mediaplayer.PlayerAction;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerListener;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.components.mediaplayer.PlaybackStateBuffering;
import com.lanvonex.mobile.components.mediaplayer.PlaybackStateError;
import com.lanvonex.mobile.components.mediaplayer.PlaybackStateIdle;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionForward;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionGoLive;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionPayload;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionPlayPause;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionRewind;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionSetPosition;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionDismiss;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionSkipForward;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionSeekBackward;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionPlay;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionUnmute;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionSetVolume;
import com.lanvonex.mobile.components.mediaplayer.PlayerActionChannelChanged;
import com.lanvonex.mobile.components.mediaplayer.VideoControllerListener;
import com.lanvonex.mobile.components.previewplayer.PreviewPlayerView;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenterView;
import com.lanvonex.mobile.components.previewplayer.PreviewVideoControllerListener;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.views.zapping.DataSourceSelector;
import com.lanvonex.mobile.views.zapping.DataSourceSwitcher;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;
import com.lanvonex.mobile.views.zapping.items.ZappingStreamItem;
import com.lanvonex.mobile.views.zapping.viewpager.ChannelPagePresenter;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingPagerAdapter;
import com.lanvonex.mobile.views.zapping.viewpager.ZappingViewPager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Controller for displaying video of selected Stream.
 */
public class MobilePlayerView extends BasePlayerView2 implements PlayerAdPresenter.PresenterView,
        ChannelLoader.ChannelLoaderListener, CastPlayerView, CastManager.RouteListener,
        EasyCastPlayer.ContentListener, EasycastOnboardingController.OnboardingListener,
        PreviewPlayerView.VisibilityListener, ChannelPagePresenter.ChannelPresenterView {

    private static final String TAG = MobilePlayerFragment.class.getSimpleName();
    /**
     * Runs the delayed zap task. Pending tasks are removed in onPageScrolled, scheduleZap and
     * stopRecallTimer.
     */
    private final Handler handler = new Handler();

    /**
     * Delayed zap action that scheduleZap posts on the handler. A single instance is reused.
     * Because scheduleZap and onPageScrolled remove it before reposting, a burst of zap requests
     * ends in one run, for the channel of the last request.
     */
    private class LiveWatchRunnable implements Runnable {

        /**
         * Channel to switch to. scheduleZap sets this with the zap screen as tracking object and
         * with skip-confirmation turned on.
         */
        private LiveWatchIntentParams watchParams;
        /**
         * Receives scheduleZap's second argument. Zaps from the pager (onPlayerChanged with
         * ChannelData) pass true; zaps from a controller channel-change action (zapToChannel) pass
         * false.
         */
        private boolean keepCollapsed;

        @Override
        public void run() {
            // Refreshes the preview under the same condition that made scheduleZap hide the
            // player: no cast device available, or a live preview running.
            if (!deviceCapabilities.isCastAvailable() || shouldShowTip()) {
                previewPlayerView.requestRefresh();
            }
            // Pager zaps start the live channel directly through the watch listener. Other zaps
            // hand the prepared params to the host through requestWatch.
            if (keepCollapsed) {
                getPlayerWatchListener().playLive(watchParams.getCid(), watchParams.getTrackingObject(), deviceCapabilities.isCastAvailable(), false, false);
            } else {
                listener.requestWatch(watchParams);
            }
        }
    }

    @Inject
    CastWrapper deviceCapabilities;
    @Inject
    PlayerPresenter playerInfoBuilder;
    @Inject
    StreamInfoViewStateFactory infoOverlayFactory;
    @Inject
    RemotePlaybackController castController;
    @Inject
    DataSourceSwitcher zappingController;
    @Inject
    PlayerViewStateBuilder zapAdapterFactory;
    @Inject
    ChannelData.Factory channelListProvider;
    @Inject
    PlayerAdPresenter playerTracker;
    @Inject
    WatchIntentFactory watchIntentFactory;
    @Inject
    AppConfig userSession;
    @Inject
    LanguageProvider audioTrackProvider;
    @Inject
    AndroidVersion deviceInfo;
    @Inject
    PipController audioFocusController;
    /**
     * Attached to the main controller view in updateTimeshiftUi and returned by
     * getRecordingPresenter; previewRecordingController is attached to the preview's controller
     * view instead.
     */
    @Inject
    //package-private
    RecordingProgramPresenter recordingController;
    @Inject
    //package-private
    RecordingProgramPresenter previewRecordingController;
    /**
     * The injected instance is replaced in onTimeshiftChanged by a presenter built around the new
     * pager adapter. From then on this field refers to that new presenter.
     */
    @Inject
    //package-private
    ChannelPagePresenter zapPagerController;
    @Inject
    SessionPrefs appConfig;
    @Inject
    AppPreferences watchParamsStore;
    @Inject
    CastHelper chromecastManager;
    @Inject
    EasyCastPlayer easyCastManager;
    @Inject
    CastSessionState castState;
    @Inject
    EasycastOnboardingController onboardingPresenter;
    @Inject
    PreviewPresenterView previewController;

    @BindView(R.id.mobilePlayer)
    ConstraintLayout fragmentRootLayout;

    @BindView(R.id.fragment_mobile_player_branding_day_ad_container)
    FrameLayout brandingDayAdContainer;

    @BindView(R.id.fragment_mobile_player_video_player)
    VpView videoPlayerView;

    @BindView(R.id.fragment_mobile_player_video_controller)
    //package-private
    MobileVideoControllerView mobileVideoControllerView;

    /**
     * Controller currently carrying playback: the local player, Chromecast or EasyCast. Only
     * switchPlayerControl assigns it. Most callers dereference it without a null check, so they
     * expect attachDefaultController to have run in onTimeshiftChanged or resumePlayback.
     */
    private PlaybackController playerSource;
    /**
     * Host callbacks set through setMobilePlayerViewListener. Most callbacks use this without a
     * null check, so it has to be set before playback or layout events arrive.
     */
    private PlayerLayoutListener listener;
    @BindView(R.id.fragment_mobile_player_preview_video)
    //package-private
    PreviewPlayerView previewPlayerView;

    /**
     * Whether playback should run once the next controller takes over. startPlayback and
     * reloadWatch capture it from the outgoing player, and switchPlayerControl forces it to true
     * for live streams.
     */
    private boolean playWhenReady;
    @Inject
    //package-private
    DimensionConverter channelHelper;
    @Inject
    //package-private
    AnalyticsTracker trackingService;
    @Inject
    //package-private
    ProgramHelper reminderHelper;
    @Inject
    //package-private
    NetworkMonitor liveStateProvider;
    @Inject
    //package-private
    StringProvider featureChecker;
    @Inject
    //package-private
    ChannelLoader channelRepository;
    @Inject
    //package-private
    DialogHelper errorNotifier;
    @Inject
    //package-private
    Toaster toaster;
    @Inject
    //package-private
    CastManager castSessionManager;
    @BindView(R.id.fragment_mobile_player_video_controller_anchor)
    RelativeLayout videoPlayerAnchor;
    @BindView(R.id.fragment_mobile_player_zap_view_pager)
    //package-private
    ZappingViewPager zapViewPager;
    /**
     * Created in onTimeshiftChanged. It is registered on the activity when local playback pauses
     * without a connection, and unregistered by onNetworkConnected.
     */
    @Nullable
    private BroadcastReceiver networkReceiver;
    /**
     * The hosting activity, seen as a MediaPlayerListener. It receives pin events and
     * playback-change events when castState.shouldShowControls() is true. releasePlayer clears it.
     */
    private MediaPlayerListener localPlayer;
    /**
     * The main controller view. It receives pin events when castState.shouldShowControls() is
     * false. onTimeshiftChanged sets it and releasePlayer clears it.
     */
    private MediaPlayerListener mediaPlayerView;
    private AudioManager audioManager;
    /**
     * Built on the first focus request on API 26+ and then reused. abandonAudioFocusRequest has to
     * receive the same request object that was granted.
     */
    private AudioFocusRequest audioFocusRequest;

    /**
     * Event driven listener instance for this view.
     */
    private BasePlayerView.PlayerViewListener viewListener = new BasePlayerView.PlayerViewListener() {

        // Preview controller callbacks. updateTimeshiftUi installs these on the preview's
        // controller view. Program and detail events go to the preview recording presenter, and
        // confirm events start playback through the watch listener.
        @Override
        public void showProgram(ProgramBaseInfo programBaseInfo) {
            previewRecordingController.setProgramInfo(programBaseInfo);
        }

        @Override
        public void openDetails(String programId) {
            previewRecordingController.onRecordingButtonClicked(programId, "");
        }

        @Override
        public void onWatchStateChanged() {
            previewController.stop();
        }

        @Override
        public void showRecordingConfirm(String programId, Tracking.TrackingObject trackingObject, boolean isStartOver) {
            getPlayerWatchListener().playLive(programId, trackingObject, isStartOver, false, false);
        }

        @Override
        public void showSeekTimer(String cid, Tracking.TrackingObject trackingObject, long startPosition, int duration, boolean hasCast) {
        }

        @Override
        public void showRecordDialog(ProgramInfo programInfo, Tracking.TrackingObject trackingObject, long startPosition, boolean isStartOver, boolean isFullScreen) {
            // Starts the program through the watch listener with the given start position and
            // flags. The two trailing flags are false.
            getPlayerWatchListener().playProgram(programInfo, trackingObject, startPosition, isStartOver, isFullScreen, false, false);
        }

        @Override
        public void onPlayerPrepared() {
        }

        @Override
        public void showSeekOffset(int season) {
        }
    };

    // intercept preview player events
    private final PreviewVideoControllerListener previewListener = new PreviewVideoControllerListener() {

        @Override
        public void onPlaybackStarted() {
            // Buffering ends with the first played frame, so the spinner flag is cleared before
            // the controller view redraws.
            previewPlayerView.setPreviewBuffering(false);
            previewPlayerView.updateControllerView();
        }

        @Override
        public void pause() {
            previewPlayerView.updateControllerView();
        }

        // Closing the preview stops it, then removes the preview stream from the watch manager,
        // tells the host the video closed, and reloads the ad.
        @Override
        public void release() {
            previewController.stop();
            getWatchManager().clearPreview();
            listener.onVideoClosed();
            playerTracker.reloadAd();
        }

        @Override
        public void hideControls() {
            // For the preview, hiding the controls hides the whole preview.
            previewPlayerView.hidePreview();
        }

        /* Unused, but required by {@link PreviewVideoControllerListener} */

        @Override
        public void setPlayerListener(PlayerControlsViewState state) {
        }

        @Override
        public void setStreamSource(ChannelData channelData) {
        }

        @Override
        public void setPinProtectionView(NormalizedAdCues cues) {
        }

        @Override
        public void setOverlayView(PlaybackProgress playbackProgress) {
        }

        @Override
        public void showControls() {
        }

        @Override
        public void onPlaybackPaused() {
        }

        @Override
        public boolean isBuffering() {
            return false;
        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public void resume() {
        }

        @Override
        public void hideBuffering() {
        }

        @Override
        public void showBuffering() {
        }

    };

    /**
     * Main controller callbacks. onTimeshiftChanged installs them and stopRecallTimer removes
     * them. Some are mapped onto host or picture-in-picture state: isBuffering reports whether the
     * host keeps controls visible, isPlaying whether picture-in-picture is active, and resume
     * enters picture-in-picture, showing a toast if that fails.
     */
    private final VideoControllerListener videoControllerListener = new VideoControllerListener() {

        @Override
        public void release() {
            Logger.debug(TAG, "onCloseVideo");
            // Host notification comes before the ad reload. Other paths reuse this method as the
            // common way to close the video: showZapiError, onPlayerUnavailable and hideControls.
            listener.onVideoClosed();
            playerTracker.reloadAd();
        }

        @Override
        public void showControls() {
            if (listener != null) {
                listener.exitFullScreen();
            }
        }

        @Override
        public void hideControls() {
            // Hiding the main controls closes the video through release().
            release();
        }

        @Override
        public void onPlaybackPaused() {
            Logger.debug(TAG, "onPlayerIdle");
            // Only a local route without connectivity needs to watch for the network coming back.
            // networkReceiver has to exist by then, which means onTimeshiftChanged must have run
            // first. onNetworkConnected unregisters the receiver.
            if (!liveStateProvider.isConnected() && PlaybackController.Route.LOCAL.equals(playerSource.getRoute())) {
                final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                activity.registerReceiver(networkReceiver, filter);
                Logger.debug(TAG, "Registering Network Broadcast Receiver");
            }
        }

        @Override
        public void onPlaybackStarted() {
            audioFocusController.updateActions();
            // Playback start also makes the player visible, which undoes the hiding done by
            // scheduleZap or setPlayerVisible(false).
            refreshVideoInfo(); // triggers either regular or error video info
            listener.updateLayout();
            setPlayerVisible(true);
        }

        @Override
        public void pause() {
            audioFocusController.updateActions();
            refreshVideoInfo(); // triggers either regular or error video info
        }

        @Override
        public boolean isBuffering() {
            return listener.shouldKeepControlsVisible();
        }

        @Override
        public boolean isPlaying() {
            return audioFocusController.isInPictureInPicture();
        }

        @Override
        public void resume() {
            enterPictureInPicture(true);
        }

        @Override
        public void setPlayerListener(PlayerControlsViewState state) {
            audioFocusController.updateActions();
            listener.onPlayerStateChanged(state);
        }

        @Override
        public void setOverlayView(PlaybackProgress progress) {
            listener.onProgress(progress);
        }

        @Override
        public void setPinProtectionView(NormalizedAdCues cues) {
            mobileVideoControllerView.setAdCues(cues);
            listener.onCues(cues);
        }

        @Override
        public void hideBuffering() {
            // Both buffering transitions pause castController.
            castController.pause();
        }

        @Override
        public void showBuffering() {
            castController.pause();
        }

        @Override
        public void setStreamSource(ChannelData channelData) {
            // setCurrentChannelId notifies the listener, so the channel id is forwarded only when
            // a listener exists. A null channel forwards a null id.
            if (listener != null) {
                setCurrentChannelId(channelData != null ? channelData.getCid() : null);
            }
        }
    };

    /**
     * Taps on the video resume playback only on the local route. On any cast route the tap is
     * ignored.
     */
    private final View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (!PlaybackController.Route.LOCAL.equals(playerSource.getRoute())) {
                return;
            }
            mobileVideoControllerView.resumePlayback();
        }
    };

    @NonNull
    private LiveWatchRunnable liveWatchTask = new LiveWatchRunnable();
    /**
     * Resolved once in initLayout. Receivers, picture-in-picture, the media controller and
     * UI-thread posts all use it.
     */
    private Activity activity;
    /**
     * Fires at the end of the current program. Each scheduleProgramRefresh replaces it, and
     * cancelRefreshTimer and stopRecallTimer cancel it.
     */
    @Nullable
    private Timer refreshTimer;
    /**
     * Pending program-info load of refreshVideoInfo. It is disposed before each new load, so only
     * the latest result reaches updateVideoInfo.
     */
    private Disposable watchDisposable;
    /**
     * Pending program load of loadZappingProgram, replaced the same way for each new stream.
     */
    private Disposable programDisposable;
    /**
     * Power-guide subscription from subscribePowerGuide. startPresenter disposes it.
     */
    private Disposable powerGuideDisposable;
    /**
     * Channel lookup of castRecall. releasePlayer disposes it.
     */
    private Disposable channelDisposable;

    /**
     * This Class constructor is use to setup the view context and the attribute set.
     *
     * @param context  source context.
     * @param attrs    attributes set.
     */
    public MobilePlayerView(final Context context, final AttributeSet attrs) throws Throwable {
        super(context, attrs);
        // Inflation and view binding happen in the constructor, so bound views exist before any
        // listener or lifecycle call.
        initLayout(context);
    }

    /**
     * Set the listener for this view.
     */
    public void setMobilePlayerViewListener(final PlayerLayoutListener playerLayoutListener) {
        this.listener = playerLayoutListener;
    }

    /**
     * Set the layout and initialize the view.
     *
     * @param context Source's context.
     */
    private void initLayout(final Context context) throws Throwable {
        // ButterKnife binds the inflated views into the annotated fields. Every bound view is null
        // until this returns.
        ButterKnife.bind(this, inflate(context, R.layout.player_view_mobile, this));
        activity = ViewUtilsKt.getActivity(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The audio manager is fetched only on attach. requestAudioFocus and abandonAudioFocus
        // therefore do nothing before the first attach.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The hosting activity has to implement MediaPlayerListener; otherwise this cast throws
        // ClassCastException.
        localPlayer = (MediaPlayerListener) activity;
        audioFocusController.attach(activity);
        audioFocusController.setVideoSize(R.drawable.pause, R.drawable.play);
        // Registered on the application context because onDetachedFromWindow unregisters from that
        // same context. Each attach is paired with one detach.
        activity.getApplicationContext().registerReceiver(pipActionReceiver, new IntentFilter(PipController.PIP_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        activity.getApplicationContext().unregisterReceiver(pipActionReceiver);
        super.onDetachedFromWindow();
    }

    /** The play/pause action of the picture-in-picture window, which PipController's params carry. */
    private final BroadcastReceiver pipActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A matching extra toggles playback: playWhenReady is set to the opposite of whether
            // playback is active. The picture-in-picture actions are then refreshed to match.
            if (intent.getIntExtra(PipController.PIP_CONTROL_TYPE_KEY, 0) == PipController.PIP_REQUEST_CODE) {
                getLanvonexPlayerControl().setPlayWhenReady(!audioFocusController.isPlaybackActive());
                audioFocusController.updateActions();
            }
        }
    };

    @Override
    public void showSeekOffset(final int what) {
        super.showSeekOffset(what);
        // After the base handling, castController reapplies its audio-track selection from
        // playerSource to the current player control.
        castController.applyAudioTrack(playerSource, getPlayerControl());
    }

    /**
     * Injects needed components.
     */
    @Override
    public void inject(final MobileComponent component) {
        component.inject(this);
    }

    @Override
    public boolean canShowAd() {
        // Ads are shown only while this view is attached to a window.
        return isAttachedToWindow();
    }


    /**
     * Tracking label for cast events, or null when nothing is cast or the stream is null. For
     * example, channel "XYZ" gives "abox_xyz" while EasyCast is selected, and "chromecast_xyz"
     * otherwise.
     */
    private String buildCastTrackingKey(final BaseStream stream) {
        if (castState.isCastActive() && stream != null) {
            return (castState.isCastSelected() ? "abox" : "chromecast") + "_" + stream.getChannelId().toLowerCase(Locale.getDefault());
        }
        return null;
    }

    /**
     * Entry point for a new stream. It prepares the matching controller view, applies the stored
     * quality, then picks the route: live streams play in the preview, any other stream goes to
     * the remote player while casting, and otherwise to the local player. Pin state, program info,
     * zapping item and pager are updated afterwards.
     */
    @Override
    public void onPlayerChanged(final BaseStream stream) {
        // getActiveControllerView treats live streams as preview, so live streams configure the
        // preview's controller view. Pin flags are cleared before the new playable and its channel
        // are set.
        BasePlayerView<?> controlView = getActiveControllerView(stream.isLive());
        controlView.setPinRequiredOrLocked(false);
        controlView.setPlayable(stream);
        controlView.setChannelData(getWatchManager().getChannel(stream));

        if (stream.isRecording()) {
            final String keycast = buildCastTrackingKey(stream);
            trackingService.trackEvent(null, null, Tracking.Category.castingCategory, Tracking.ActionEvent.startCastingAction, keycast);
        }

        // A result of -1 is skipped, which leaves the player's current quality in place.
        final int codeRate = getWatchManager().resolvePlaybackCode(stream);
        if (codeRate != -1) {
            getLanvonexPlayerControl().setQuality(codeRate);
        }
        final long startPosition = stream.getOffset() == -1L ? -1L : stream.getOffset();
        final String programId = stream.getProgramId();
        // The watch manager gets the current channel map before the stream is started.
        getWatchManager().setPlayerConfigs(channelRepository.getChannelMap());
        final boolean startOver = stream.isStartAtBeginning();

        if (stream.isLive()) {
            Logger.debug(TAG, "play preview: " + stream.getMediaId());
            setCurrentChannelId(getWatchManager().getPreviewStream() == null ? null : getWatchManager().getPreviewStream().getMediaId());
            previewPlayerView.setPowerGuide(getPowerGuide());
            startPreview(stream, startOver);
        } else if (castState.isCastActive()) {
            // EasyCast cannot play AVOD here. The method stops with a hint toast before any pin,
            // info or zapping update.
            if (stream instanceof AvodStream && castState.isCastSelected()) {
                toaster.showResource(R.string.cast_avod_not_implemented_hint, 1);
                return;
            }
            Logger.debug(TAG, "play remote: " + stream.getMediaId());
            onPlayerTick();
            // The first stream sent to a Chromecast switches the player to it
            attachCastControllers();
            startWatch(stream, startOver, startPosition, programId);
        } else {
            Logger.debug(TAG, "play local: " + stream.getMediaId());
            mobileVideoControllerView.setPowerGuide(getPowerGuide());
            startLocalWatch(stream, startOver, startPosition, programId);
        }
        // A stream with a start time replaces the idle pin state with BlockedUntilState, built
        // from that time and a watch intent recreated from the stream. Every other stream resets
        // to idle.
        PinState pinState = IdleState.instance;
        final Long blockedUntil = stream.getStartTime();
        if (blockedUntil != null) {
            WatchIntent watchIntent = watchIntentFactory.createFromPlayable(stream);
            pinState = new BlockedUntilState(blockedUntil, watchIntent);
        }
        // Applied with a press event, so the target view first gets onPlaybackChanged.
        applyPinState(pinState, stream.isLive(), true);
        if (stream.isRecording()) {
            refreshVideoInfo();
        }
        loadZappingProgram(stream);
        // Recordings that are not live leave the pager alone. Every other stream moves the pager
        // to its channel.
        if (!stream.isRecording() || stream.isLive()) {
            zapPagerController.onChannelChanged(channelRepository.getChannel(stream.getMediaId()));
        }
    }

    @Override
    public void onPlayerToggled(final boolean isZappingStream) {
        super.onPlayerToggled(isZappingStream);
        // The controller view of the toggled player (preview for zapping streams) is told that
        // playback started.
        getActiveControllerView(isZappingStream).onPlayerStarted();
    }

    /**
     * Loads the stream's current program on the IO scheduler and routes it to the zapping
     * controller as a ZappingStreamItem on the main thread. The previous load is disposed first,
     * so a late result for an older stream cannot overwrite the newer one. Load errors are
     * dropped.
     */
    private void loadZappingProgram(final BaseStream stream) {
        if (stream == null) {
            return;
        }
        if (programDisposable != null) {
            programDisposable.dispose();
        }

        programDisposable = stream.loadProgram(getEpgRepository(), appConfig.getImageBaseUrl())
                .subscribeOn(getSubscribeOnScheduler().getIoScheduler())
                .observeOn(getObserveOnScheduler().getMainScheduler())
                .subscribe(new Consumer<ProgramBaseInfo>() {
                    @Override
                    public void accept(final ProgramBaseInfo programBaseInfo) throws Exception {
                        onProgramLoaded(programBaseInfo);
                    }

                    void onProgramLoaded(final ProgramBaseInfo programBaseInfo) {
                        if (programBaseInfo != null) {
                            final ZappingStreamItem item = ZappingStreamItem.factory.create(stream.getMediaId(), programBaseInfo);
                            zappingController.routePlayable(item, stream);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        onProgramError(throwable);
                    }

                    void onProgramError(final Throwable e) {
                    }
                });

    }

    /**
     * Handles a failed watch request. A null exception shows only the generic toast. Errors not
     * caused by the pin close the video first, and a request that was not for casting makes the
     * local player visible again. Pin errors continue in handlePinError, network errors stop here,
     * and the rest are mapped by error code.
     */
    @Override
    public void showZapiError(final ZapiException exception) {
        Logger.debug(TAG, "EVENT_WATCH: Error");
        if (exception == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.video_player_error_message), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!exception.isPvrError()) { // if not PIN triggered error
            videoControllerListener.release();
        }

        final WatchIntent intent = exception.getWatchIntent();
        if (intent != null && !intent.isCasting()) {
            setPlayerVisible(true);
            showVideoPlayer();
        }

        if (exception.isPvrError()) {
            handlePinError(exception);
            return;
        }
        if (exception.isNetworkError()) {
            // errors are already alerted to the user
            return;
        }
        // Listed codes pick a fixed dialog or toast. Any other code shows the generic message with
        // the code appended; for example, code 999 gives the message followed by " (999)".
        switch (exception.getErrorCode()) {
            case 436:
                errorNotifier.showInternalNetworkDialog();
                break;
            case 515:
                errorNotifier.showTvodExpiredDialog();
                break;
            case 401:
                // invalid stream type
                errorNotifier.showMessageResource(R.string.streaming_error_invalid_stream_type);
                break;
            case 421:
                // invalid channel
                toaster.showResource(R.string.invalid_channel, Toast.LENGTH_SHORT);
                break;
            case 6:
            case 7:
            case 426:
                //No record access
                toaster.showResource(R.string.streaming_error_no_access_to_recording, Toast.LENGTH_SHORT);
                break;
            case 422:
                errorNotifier.showUpgradeDialog(getOpenShopListener());
                break;
            default:
                toaster.showText(getResources().getString(R.string.video_player_error_message) + String.format(Locale.getDefault(), " (%d)", Integer.valueOf(exception.getErrorCode())), Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Turns a pin error into a PinState, then updates the preview or main controller, the zapping
     * item and the program display to match. Values missing from the exception default to 0.
     */
    private void handlePinError(final ZapiException exception) {
        final int attemptsLeft = exception.getIntValue("pin_attempts_left", 0);
        final long blockedUntilMs = exception.getLongValue("pin_locked_until", 0L);
        final long blockedDuration = exception.getLongValue("pin_locked_total", 0L);
        // The locked total is divided by 60000, which treats it as milliseconds. Integer division
        // truncates: 330000 gives 5 minutes.
        final int blockDurationMin = (int) (exception.getLongValue("pin_locked_total", 0L) / 60000L);

        final WatchIntent intent = exception.getWatchIntent();
        final PinState pinState;
        // 261 and 262 give WrongPinState with remaining attempts and lock minutes, 264 gives
        // PinBlockedState with the lock end and total, 263 gives ConfigErrorState, and anything
        // else stays idle.
        switch (exception.getErrorCode()) {
            case 261:
            case 262:
                pinState = new WrongPinState(blockDurationMin, attemptsLeft, intent);
                break;
            case 264:
                pinState = new PinBlockedState(blockedUntilMs, blockedDuration, intent);
                break;
            case 263:
                pinState = ConfigErrorState.instance;
                break;
            default:
                pinState = IdleState.instance;
                break;
        }

        // The exception has to carry a watch intent; it is dereferenced from here on without a
        // check.
        final boolean isPreview = intent.isPreview();
        final boolean isRecall = intent instanceof RecallWatchIntent;
        // An idle state leaves the views untouched. Other states are applied without a press
        // event. Only wrong-pin and blocked states mark the main controller as pin-locked and give
        // it the intent's channel.
        if (pinState != IdleState.instance) {
            applyPinState(pinState, isPreview, false);
            final boolean isPinRequiredOrLocked = pinState instanceof WrongPinState || pinState instanceof PinBlockedState;
            getVideoControllerView().setPinRequiredOrLocked(isPinRequiredOrLocked);
            if (isPinRequiredOrLocked) {
                getVideoControllerView().setChannelData(findChannel(intent.getChannelId()));
            }
        }

        final boolean isCasting = intent.isCasting();
        if (isCasting) {
            refreshVideoInfo();
        }

        final ChannelData channelData = getChannel(intent);

        // For wrong-pin or blocked states outside the preview, the channel's now-playing program
        // is routed to zapping, provided the power guide has one.
        if ((pinState instanceof WrongPinState || pinState instanceof PinBlockedState) && !isPreview) {
            final ProgramBaseInfo programBaseInfo = getCurrentProgram(intent);
            if (programBaseInfo != null) {
                final String cid = channelData != null ? channelData.getCid() : null;
                final ZappingStreamItem item = ZappingStreamItem.factory.create(cid, programBaseInfo);
                zappingController.routeStream(item, isCasting, isPreview, intent.isContentZappable(), isRecall);
            }
        }
        // The main controller shows the guide and program for any non-preview request. A preview
        // updates its own controller, the current channel id and its program instead. Local
        // non-preview requests then restore the main controller's state.
        if (!isPreview) {
            mobileVideoControllerView.setPowerGuide(getPowerGuide());
            mobileVideoControllerView.setProgram(getChannel(intent), getCurrentProgram(intent));
        }
        if (isPreview) {
            previewPlayerView.updateControllerView();
            if (channelData != null) {
                setCurrentChannelId(channelData.getCid());
            }
            previewPlayerView.setPowerGuide(getPowerGuide());
            previewPlayerView.updateProgram(channelData, getCurrentProgram(intent));
        } else if (!isCasting) {
            mobileVideoControllerView.restoreState();
        }
    }


    /**
     * One-time wiring of the player views. It installs click and controller listeners, attaches
     * the preview player, picks the default controller, builds the zapping adapter and presenter,
     * and creates the network receiver. stopRecallTimer undoes it. The networkReceiver and
     * mediaPlayerView fields used by later callbacks are first set here.
     */
    @Override
    public void onTimeshiftChanged() {
        super.onTimeshiftChanged();

        previewController.attachCallback(getPlayerViewPresenter());
        videoPlayerView.setOnClickListener(videoClickListener);
        mobileVideoControllerView.setVideoControllerListener(videoControllerListener);
        // Animates size changes (CHANGING) of the anchor and its parents. collapseVideoView and
        // expandVideoView wait for this transition before notifying the host.
        final LayoutTransition transition = new LayoutTransition();
        videoPlayerAnchor.setLayoutTransition(transition);
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setAnimateParentHierarchy(true);
        previewController.attachPlayer(previewPlayerView, previewListener);
        // Chooses the controller for the current cast state. playerSource is assigned here for the
        // first time.
        attachDefaultController();
        mediaPlayerView = mobileVideoControllerView;
        final DataSourceSelector dataSourceSelector = zappingController.getLocalSelector();
        final ZappingPagerAdapter adapter = new ZappingPagerAdapter(dataSourceSelector, getContext(), zapAdapterFactory);
        zapViewPager.setAdapter(adapter);
        // Replaces the injected zapping presenter with one bound to the new adapter and the local
        // data source. The pager reports to it, and it reports back to this view.
        zapPagerController = new ChannelPagePresenter(adapter, dataSourceSelector, new DelayedRunner());
        zapViewPager.setListener(zapPagerController);
        zapPagerController.setView(this);
        playerTracker.attachView(this);

        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Only a broadcast that finds the network connected triggers the reload path.
                // Other connectivity changes are ignored.
                if (liveStateProvider.isConnected()) {
                    MobilePlayerView.this.onNetworkConnected();
                }
            }
        };

        getWatchManager().resetLevels();
    }

    /**
     * Sets up the touch listeners and restores the fullscreen layout.
     */
    public void restorePlayerLayout() {
        // Both steps dereference the host listener, so setMobilePlayerViewListener has to be
        // called first.
        setUpTouchListeners();
        setFullScreen(listener.isFullScreen()); // correct the fullscreen layout
    }

    private PinListener pinProtectionListener;

    public void setOnPinProtectionListener(final PinListener listener) {
        // One pin listener serves both controller views. It is also kept here for pin codes that
        // arrive as PlayerActionPayload strings.
        pinProtectionListener = listener;
        mobileVideoControllerView.setOnPinProtectionListener(listener);
        previewPlayerView.setOnPinProtectionListener(listener);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void registerPlayerWatchListener() {
        // Start sequence: power guide and channel subscriptions first, then player and preview
        // listeners, then reattaching any running cast session, and finally, when nothing is being
        // cast, resuming the last stored watch. playerTracker is started last.
        super.registerPlayerWatchListener();
        subscribePowerGuide();
        channelRepository.addListener(this);
        // Channels already in memory go to the cast managers at once. Later changes arrive through
        // onChanged after load().
        if (!channelRepository.getChannels().isEmpty()) {
            onChanged(channelRepository);
        }
        channelRepository.load();
        getLanvonexPlayerControl().setListener(videoPlayerView);
        previewPlayerView.setVisiblityListener(this);
        previewController.addListener(previewPlayerView);
        previewController.attachView(previewPlayerView);
        // The stop drops the preview player (detachPlayer, keeping its position): start takes it
        // back, or a preview asked for later (a zap while casting) never shows
        previewController.attachPlayer(previewPlayerView, previewListener);
        playerSource.addStreamingListener(this);
        // A connected Chromecast takes precedence over a selected EasyCast when reattaching a
        // session.
        if (castState.isCastConnected()) {
            onPlayerChanged((Player2) chromecastManager);
        } else if (castState.isCastSelected()) {
            onPlayerChanged((Player2) easyCastManager);
        }
        chromecastManager.refreshStream(); // try to reconnect if last session was active
        if (!castState.isCastActive()) { //if not casting anything
            startPendingWatch();
        }
        chromecastManager.addListener((CastPlayerView) this);
        easyCastManager.addListener((EasyCastPlayer.ContentListener) this);
        playerTracker.onStart();
    }

    /* resume player state
     *
     */
    public void resumePlayback() {
        // Resumes playback: takes audio focus (full volume when granted), reattaches the
        // controller for the cast state, refreshes the cast device name and controls, registers
        // route and onboarding listeners, and finally sets the local player to play when ready.
        requestAudioFocus();
        attachDefaultController();
        setCastDeviceName(castController.getDeviceId());
        castController.connectIfIdle();
        refreshCastControls();
        onPlayerTick();
        castSessionManager.addRouteListener(this);
        onboardingPresenter.setListener(this);
        playerTracker.onResume();
        getLanvonexPlayerControl().setPlayWhenReady(true);
    }

    /* pause player state
     *
     */
    public void pausePlayback2() {
        // Undoes the listener registrations of resumePlayback. Picture-in-picture is entered
        // without a toast when the PiP controller asks for it on pause.
        castSessionManager.removeRouteListener(this);
        onboardingPresenter.setListener((EasycastOnboardingController.OnboardingListener) null);
        playerTracker.onPause();
        if (audioFocusController.shouldEnterOnPause()) {
            enterPictureInPicture(false);
        }
    }

    /**
     * Enters picture-in-picture mode if it is supported.
     */
    private void enterPictureInPicture(final boolean displayToast) {
        // Unsupported devices return at once. A successful entry enables the controls. A failure
        // shows a toast only when displayToast is true, which is the case for the controller's
        // resume and not for pause.
        if (!audioFocusController.isSupported()) {
            return;
        }

        if (audioFocusController.enter()) {
            mobileVideoControllerView.setControlsEnabled(true);
        } else if (displayToast) {
            toaster.showResource(R.string.pip_failed_message);
        }
    }

    @Override
    public void startPresenter() {
        // Stop sequence: disposes the guide stream, gives up audio focus, removes cast listeners
        // and the program timer, and reports the stream to castController. It then stops local
        // playback and detaches the player, preview, controller panel and channel listeners.
        super.startPresenter();
        if (powerGuideDisposable != null) {
            powerGuideDisposable.dispose();
        }

        abandonAudioFocus();
        chromecastManager.removeListener((CastPlayerView) this);
        easyCastManager.removeListener((EasyCastPlayer.ContentListener) this);
        cancelRefreshTimer();

        // On the local route, castController receives the current stream, the position when
        // playing or buffering (else -1) and the mute state (null without a player control). On a
        // cast route it receives an empty report of null, -1 and null.
        final boolean localPlayback = PlaybackController.Route.LOCAL.equals(playerSource.getRoute());
        final Player2 playerControl = getPlayerControl();
        final boolean useArmedState = playerSource.isPlaying() || getLanvonexPlayerControl().isBuffering();
        if (localPlayback) {
            final long armedStartPos = useArmedState ? playerSource.getPosition() : -1L;
            final Boolean armedTitle = playerControl == null ? null : playerControl.isMuted2();
            castController.reportPlayback(getWatchManager().getCurrentStream(), armedStartPos, armedTitle);
        } else {
            castController.reportPlayback(null, -1L, null);
        }

        getWatchManager().updateTimeshift(localPlayback);

        if (PlaybackController.Route.LOCAL.equals(playerSource.getRoute())) {
            // Only the local route is stopped here. A cast route keeps playing on its device.
            playerSource.stop3();
        }
        playerSource.removeStreamingListener(this);
        if (playerControl != null) {
            playerControl.removeListener(mobileVideoControllerView.getPlayerStateListener());
        }
        previewPlayerView.setVisiblityListener(null);
        previewController.detachPlayer();
        mobileVideoControllerView.hidePlayerPanel();
        channelRepository.removeListener(this);
        playerTracker.onStop();
    }

    @Override
    public void stopRecallTimer() {
        // Undoes the wiring of onTimeshiftChanged and setOnPinProtectionListener. It also disposes
        // the pending info load, cancels the program timer, removes any pending zap, and detaches
        // picture-in-picture.
        super.stopRecallTimer();
        /*
         * remove player's OnClickListener
         */
        videoPlayerView.setOnClickListener(null);
        /*
         * remove listener
         */
        mobileVideoControllerView.setVideoControllerListener(null);
        mobileVideoControllerView.setOnPinProtectionListener(null);
        previewPlayerView.setOnPinProtectionListener(null);
        zapViewPager.setListener(null);

        zapPagerController.setView((ChannelPagePresenter.ChannelPresenterView) null);
        playerTracker.detachView();
        if (watchDisposable != null) {
            watchDisposable.dispose();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        previewController.removeListener(previewPlayerView);
        handler.removeCallbacks(liveWatchTask);
        audioFocusController.detach();
    }

    public void releasePlayer() {
        // Drops the preview callback, the ad view binding and both pin-event targets. It also
        // disposes the recall channel lookup, so no callback reaches a released player.
        previewController.attachCallback(null);
        playerTracker.unbindView();
        mediaPlayerView = null;
        localPlayer = null;
        if (channelDisposable != null) {
            channelDisposable.dispose();
        }
    }

    private void subscribePowerGuide() {
        if (powerGuideDisposable != null) {
            powerGuideDisposable.dispose();
        }

        // Each emitted guide is handled by updatePowerGuide on the main thread. Errors are
        // dropped. The previous subscription is disposed first, so repeated registration keeps a
        // single subscription.
        powerGuideDisposable = getEpgRepository().observePowerGuides()
                .subscribeOn(getSubscribeOnScheduler().getIoScheduler())
                .observeOn(getObserveOnScheduler().getMainScheduler())
                .subscribe(new Consumer<PowerGuide>() {
                    @Override
                    public void accept(final PowerGuide guide) throws Exception {
                        onGuideLoaded(guide);

                    }

                    void onGuideLoaded(final PowerGuide guide) {
                        updatePowerGuide(guide);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        onGuideError(throwable);
                    }

                    void onGuideError(final Throwable throwable) {
                    }
                });
    }

    private void startPlayback() {
        // EasyCast cannot play AVOD, so the cast is refused with a hint toast before any state
        // changes.
        if (getWatchManager().getCurrentStream() != null && getWatchManager().getCurrentStream() instanceof AvodStream && castState.isCastSelected()) {
            toaster.showResource(R.string.cast_avod_not_implemented_hint, 1);
            return;
        }

        castState.onCastStarted();

        // Records whether the local player was playing so the cast can start in the same state,
        // then stops it before switching the watch manager to live.
        playWhenReady = getLanvonexPlayerControl().isPlaying();
        getLanvonexPlayerControl().stop3();

        getWatchManager().switchToLive();

        // With an existing EasyCast session the switch is made at once. Chromecast is only marked
        // active here, and the switch happens when its session callbacks arrive; a session already
        // up (picking the TV starts it) is asked at once for the stream, by a watch request for it.
        if (castSessionManager.isStoredRouteCast()) {
            castState.setSelected(true);
            //if we already are in abox session, switch directly
            attachCastController();
        } else {
            castState.setChromecastActive(true);
            if (castState.isCastConnected()) {
                castStream(playWhenReady, -1L, getWatchManager().getCurrentStream(), Tracking.Screen.resumeScreen);
            }
        }
        // After the route change, the controller tries to resume, the host closes its local video,
        // and the player collapses to its cast layout.
        mobileVideoControllerView.getPresenter().tryResumePlayback();
        listener.onVideoClosed();
        collapseVideoView();
    }

    private void setUpTouchListeners() {
        // A blank app variant sets up nothing: no swipes and no controller action handler.
        if (featureChecker.isBlank(userSession.getAppVariant())) {
            return;
        }
        final float density = getResources().getDisplayMetrics().density;
        // Swipe up on the video hands playback to the cast route, unless a youth pin is showing.
        // Swipe direction is measured with the screen density.
        videoPlayerView.setOnTouchListener(new SwipeTouchListener(new Function1<SwipeDirection, Unit>() {
            @Override
            public Unit invoke(final SwipeDirection direction) {
                return handleSwipe(direction);
            }

            Unit handleSwipe(final SwipeDirection direction) {

                if (direction == SwipeUp.INSTANCE) {
                    //start casting only if session already exists.
                    if (!castSessionManager.isDefaultRouteSelected()) {
                        if (!mobileVideoControllerView.isYouthPinVisible()) {
                            MobilePlayerView.this.startPlayback();
                        }
                    } else {
                        // open the cast overlay
                        castSessionManager.showEasyCastDialog((Context) activity);
                    }
                }

                return null;
            }
        }, density));
        // Swipe down on the host's cast controller brings playback back to the phone through
        // reloadWatch.
        listener.setCastControllerTouchListener(new SwipeTouchListener(new Function1<SwipeDirection, Unit>() {
            @Override
            public Unit invoke(final SwipeDirection direction) {
                return handleSwipe(direction);
            }

            Unit handleSwipe(final SwipeDirection direction) {
                if (direction == SwipeDown.INSTANCE) {
                    reloadWatch();
                }
                return null;
            }
        }, density));
        // Swipe up on the preview promotes it to the main watch, unless the preview is pin-locked.
        previewPlayerView.setOnTouchListener(new SwipeTouchListener(new Function1<SwipeDirection, Unit>() {
            @Override
            public Unit invoke(final SwipeDirection direction) {
                return handleSwipe(direction);
            }

            Unit handleSwipe(final SwipeDirection direction) {
                if (direction == SwipeUp.INSTANCE && !previewPlayerView.isPinLocked()) {
                    startPreviewWatch();
                }
                return null;
            }
        }, density));
        // Maps host controller actions onto this view and the controller presenter. Singleton
        // actions are compared by identity and actions with data by instanceof. An action that
        // matches nothing does nothing, and null is returned in place of Unit.
        listener.setControllerActionHandler(new Function1<PlayerAction, Unit>() {
            @Override
            public Unit invoke(final PlayerAction action) {
                return handleControllerAction(action);
            }

            Unit handleControllerAction(final PlayerAction action) {
                if (action == PlayerActionPlay.INSTANCE) {
                    onPreviewTouch();
                    mobileVideoControllerView.getPresenter().updateControls();
                } else if (action == PlayerActionRewind.INSTANCE) {
                    onRewindClicked();
                } else if (action == PlayerActionForward.INSTANCE) {
                    onFastForwardClicked();
                } else if (action == PlayerActionUnmute.INSTANCE) {
                    mobileVideoControllerView.getPresenter().onRewindClicked();
                } else if (action == PlayerActionPlayPause.INSTANCE) {
                    mobileVideoControllerView.getPresenter().onActionButtonClicked();
                } else if (action == PlayerActionSeekBackward.INSTANCE) {
                    mobileVideoControllerView.getPresenter().pause();
                } else if (action == PlaybackStateBuffering.INSTANCE) {
                    mobileVideoControllerView.getPresenter().onPaused();
                } else if (action == PlayerActionDismiss.INSTANCE) {
                    mobileVideoControllerView.getPresenter().seekBack();
                } else if (action == PlayerActionSkipForward.INSTANCE) {
                    mobileVideoControllerView.getPresenter().skipForward();
                } else if (action == PlayerActionGoLive.INSTANCE) {
                    mobileVideoControllerView.getPresenter().onLiveButtonClicked();
                } else if (action == PlaybackStateError.INSTANCE) {
                    adjustVolume();
                } else if (action instanceof PlayerActionSetPosition) {
                    mobileVideoControllerView.getPresenter().seekRelative(((PlayerActionSetPosition) action).getPosition());
                } else if (action instanceof PlayerActionSetVolume) {
                    mobileVideoControllerView.getPresenter().seekAndUpdate(((PlayerActionSetVolume) action).getVolume());
                } else if (action instanceof PlayerActionPayload) {
                    final Object payload = ((PlayerActionPayload) action).getPayload();
                    // A payload is taken as a submitted pin only when it is a String and a pin
                    // listener has been set.
                    if (payload instanceof String && pinProtectionListener != null) {
                        pinProtectionListener.onPinSubmitted((String) payload, false);
                    }
                } else if (action == PlaybackStateIdle.INSTANCE) {
                    onPageScrolled();
                } else if (action instanceof PlayerActionChannelChanged) {
                    final ChannelData channel = ((PlayerActionChannelChanged) action).getChannelData();
                    // A zap is needed when nothing is playing or the chosen channel differs from
                    // the current stream's media id. Otherwise the same channel is just unlocked.
                    final boolean mustZapToChannel = getWatchManager().getCurrentStream() == null
                            || !DateUtils.equalsNullSafe(channel.getCid(), getWatchManager().getCurrentStream().getMediaId());
                    if (mustZapToChannel) {
                        zapToChannel(channel);
                    } else {
                        //reset pin state on correct pin
                        applyPinState(IdleState.instance, false, true);
                        refreshVideoInfo();
                    }
                }
                return null;
            }
        });

    }

    private void adjustVolume() {
        // Where cast volume control is supported, the volume UI is shown without changing the
        // level (direction 0, flag 1 shows the UI). It goes through the activity's media
        // controller if one exists, otherwise through AudioManager. Without cast volume control,
        // the host adjusts the local volume.
        if (castSessionManager.isControlSupported()) {
            final MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                mediaController.adjustVolume(0, 1);
            } else {
                final AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                if (audio != null) {
                    audio.adjustVolume(AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                }
            }
        } else {
            listener.adjustLocalVolume();
        }
    }

    /**
     * Brings playback back from the cast device. It drops the preview, reloads the current
     * playable, keeps the cast player's play state for the local player, marks casting stopped,
     * expands the player and republishes the channel id.
     */
    private void reloadWatch() {
        getWatchManager().clearPreviewPlayable();
        getWatchManager().reloadPlayable();
        playWhenReady = chromecastManager.isPlaying();
        castState.onCastStopped();
        expandVideoView();
        listener.updateLayout();
        setCurrentChannelId(getWatchManager().getCurrentStream() == null ? null : getWatchManager().getCurrentStream().getMediaId());
    }

    private void onPreviewTouch() {
        previewController.stop();
        // Reports an empty playback (null, -1, null) to castController after the preview stops.
        castController.reportPlayback(null, -1L, null);
        listener.updateLayout();
    }

    public void onCollapse() {
        // A live preview is stopped on collapse. If castController reports active playback while
        // nothing is cast, the local player is stopped too.
        if (shouldShowTip()) {
            previewController.stop();
        }
        if (castController.isPlaybackActive() && !castState.isCastActive()) {
            stopPlayer();
        }
        onFullScreenChanged(false);
    }

    private void startPreviewWatch() {
        // EasyCast cannot play AVOD, so promoting an AVOD preview is refused with a hint toast.
        if (getWatchManager().getPreviewStream() != null && getWatchManager().getPreviewStream() instanceof AvodStream && castState.isCastSelected()) {
            toaster.showResource(R.string.cast_avod_not_implemented_hint, 1);
            return;
        }

        // The preview stream decides the confirmation dialog only when
        // castState.shouldShowControls() is true. With a null stream, confirmWatch runs the action
        // at once.
        confirmWatch(null, castState.shouldShowControls() ? getWatchManager().getPreviewStream() : null, new Releasable() {
            @Override
            public void release() {
                // Copies the preview's quality and channel onto playerSource, promotes the preview
                // to the current stream and starts it through castController. It then collapses
                // the player and resets both pin handlers and the zapping stream. If no watch call
                // is registered, a toast is shown instead. The preview is stopped in both cases.
                playerSource.setQuality(previewController.getTrackCount(1));
                playerSource.setStreamId(previewController.getChannelId());
                try {
                    getWatchManager().promotePreview();
                    startWatch(getWatchManager().getCurrentStream(), previewController.isLive(), previewController.getDuration(), null);
                    collapseVideoView();
                    previewPlayerView.getPinInputEventHandler().onPlaybackChanged();
                    resetPlayerControls();
                    zappingController.reapplyStream();
                } catch (WatchCallNotRegistered watchCallNotRegistered) {
                    toaster.showResource(R.string.cast_problem);
                }
                previewController.stop();
            }
        }, null);
    }

    private void resetPlayerControls() {
        // Sends the playback-change event to the same target that applyPinState uses for
        // non-preview pin events.
        if (castState.shouldShowControls()) {
            localPlayer.onPlaybackChanged();
        } else {
            mediaPlayerView.onPlaybackChanged();
        }
    }

    /**
     * Shrinks the player to its collapsed height and tells the host. A fullscreen player leaves
     * fullscreen first and reports collapse only after the layout transition ends. A
     * non-fullscreen player reports collapse at once. Without a transition, all notifications
     * happen right away. Returns early with no current stream or when already collapsed.
     */
    private void collapseVideoView() {
        // a height of 2 marks the collapsed player
        if (getWatchManager().getCurrentStream() == null || videoPlayerView.getLayoutParams().height == 2) {
            return;
        }
        refreshVideoInfo();
        mobileVideoControllerView.setVisibility(GONE);
        final boolean wasExpanded = listener.isFullScreen();
        if (wasExpanded) {
            listener.exitFullScreen();
        } else {
            listener.onPlayerExpanded(false);
        }
        final LayoutTransition layoutTransition = videoPlayerAnchor.getLayoutTransition();
        if (layoutTransition != null) {
            // The transition listener removes itself on the first end, so one collapse notifies
            // the host only once.
            layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {

                @Override
                public void startTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                }

                @Override
                public void endTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                    layoutTransition.removeTransitionListener(this);
                    if (wasExpanded) { //notify only if was opened before
                        listener.onPlayerExpanded(false);
                    }
                    listener.updateLayout();
                }
            });
        }
        videoPlayerView.getLayoutParams().height = 2;
        if (layoutTransition == null) {
            if (wasExpanded) {
                listener.onPlayerExpanded(false);
            }
            listener.updateLayout();
        }
        brandingDayAdContainer.setVisibility(GONE);
    }

    /**
     * Reloads the program info shown for the current stream or for the current pin state.
     */
    private void refreshVideoInfo() {
        // Chooses where the overlay info comes from. A wrong-pin or blocked state uses the
        // intent's now-playing program from the power guide, or an error when the intent is
        // missing. Otherwise the current stream loads its program, and nothing happens without a
        // current stream.
        final PinState watchState = getWatchManager().getPinState(false);
        final boolean isLocked = watchState instanceof WrongPinState || watchState instanceof PinBlockedState;
        final WatchIntent intent = watchState.getWatchIntent();
        final io.reactivex.Single<ProgramBaseInfo> observable;
        BaseStream stream = null;
        ChannelData channelData = null;
        if (isLocked) {
            if (intent != null) {
                channelData = getChannel(intent);
                observable = io.reactivex.Single.just(getCurrentProgram(intent));
            } else {
                observable = io.reactivex.Single.error(new Exception("watchIntent is null"));
            }
        } else {
            stream = getWatchManager().getCurrentStream();
            if (stream == null) {
                return;
            }
            channelData = channelRepository.getChannel(stream.getMediaId());
            observable = stream.loadProgram(getEpgRepository(), appConfig.getImageBaseUrl());
        }

        // Disposing the previous load keeps a slower older request from overwriting the info of
        // the current one.
        if (watchDisposable != null) {
            watchDisposable.dispose();
        }

        // Copied into effectively final locals for use in the subscriber. A failed load is
        // dropped, so the overlay keeps its previous state.
        final boolean blockedFlag = isLocked;
        final ChannelData channelValue = channelData;
        final BaseStream streamValue = stream;

        watchDisposable = observable.subscribeOn(getSubscribeOnScheduler().getIoScheduler()).observeOn(getObserveOnScheduler().getMainScheduler()).subscribe(new Consumer<ProgramBaseInfo>() {
            @Override
            public void accept(final ProgramBaseInfo programBaseInfo) throws Exception {
                onInfoLoaded(programBaseInfo);
            }

            void onInfoLoaded(final ProgramBaseInfo programBaseInfo) {
                updateVideoInfo(programBaseInfo, blockedFlag, channelValue, intent, streamValue);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                onInfoError(throwable);
            }

            void onInfoError(Throwable e) {
            }
        });
    }

    /**
     * Pushes the loaded program to the host twice: as a stream-info overlay and as a controls view
     * state. When blocked, it also routes the program to zapping.
     */
    private void updateVideoInfo(final ProgramBaseInfo programBaseInfo, final boolean blockedFlag, final ChannelData channelValue,
                                 final WatchIntent intent, final BaseStream streamValue) {
        String logoImageUrl = null;
        // Blocked content gets no program image; the image size requested is "480x270".
        if (programBaseInfo != null && !blockedFlag) {
            logoImageUrl = programBaseInfo.getDetailImageUrl(appConfig.getImageBaseUrl(), "480x270");
        }
        final boolean isFullscreen = mobileVideoControllerView.getPresenter().isOverlayVisible();

        // The seek value from seekToLiveEdge is left out when blocked, and the background colour
        // is the mobile video-info colour.
        listener.showStreamInfo(infoOverlayFactory.createViewState(channelValue, programBaseInfo, isFullscreen, false, blockedFlag ? null : mobileVideoControllerView.getPresenter().seekToLiveEdge(),
                logoImageUrl, true, getResources().getColor(R.color.video_info_background_mobile), -1));

        if (blockedFlag && programBaseInfo != null) {
            String cid = channelValue != null ? channelValue.getCid() : null;
            final ZappingStreamItem item = ZappingStreamItem.factory.create(cid, programBaseInfo);
            // The intent is non-null here: a blocked state only reaches this point after getting a
            // program from its intent.
            final boolean isCasting = intent.isCasting();
            final boolean isPreview = intent.isPreview();
            final boolean isContentZappable = intent.isContentZappable();
            final boolean isRecall = streamValue instanceof RecallStream;
            zappingController.routeStream(item, isCasting, isPreview, isContentZappable, isRecall);
        }
        // The player counts as active only when not blocked and the controller reports an active
        // player.
        listener.onPlayerStateChanged(playerInfoBuilder.createPlayerControlsViewState(streamValue, programBaseInfo, getPlayerControl(), channelValue,
                getWatchManager().getTimeshiftManager(), blockedFlag, false, false, !blockedFlag
                        && mobileVideoControllerView.isPlayerActive(), isFullscreen));
    }


    /**
     * Restores the full player height and shows the controller. Animation callbacks are used only
     * when it is currently collapsed. The host is told expanded and given player info after the
     * transition, or at once without one, and updateLayout runs once more at the end in both
     * cases.
     */
    private void expandVideoView() {
        // stop preview
        previewController.stop();
        final LayoutTransition layoutTransition = isVideoCollapsed() ? videoPlayerAnchor.getLayoutTransition() : null;
        if (layoutTransition != null) {
            layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {

                @Override
                public void startTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                }

                @Override
                public void endTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                    layoutTransition.removeTransitionListener(this);
                    listener.updateLayout();
                    listener.onPlayerExpanded(true);
                    listener.showPlayerInfo();

                }
            });
        }
        videoPlayerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layoutTransition == null) {
            listener.updateLayout();
            listener.onPlayerExpanded(true);
            listener.showPlayerInfo();
        }
        mobileVideoControllerView.setVisibility(VISIBLE);
        listener.updateLayout();
    }

    private void showVideoPlayer() {
        // Shows the full player without transition callbacks. startLocalWatch and the error path
        // use it before local playback.
        previewController.stop();
        mobileVideoControllerView.setVisibility(VISIBLE);
        videoPlayerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setFullScreen(final boolean fullscreen) {
        // Refreshes program timers and info before the controller switches between fullscreen and
        // normal controls.
        onPlayerTick();
        mobileVideoControllerView.setFullScreenControls(fullscreen);
    }

    public void stopPlayer() {
        // Does nothing before a controller has been attached. Otherwise the watch manager's
        // playable is cleared before the controller stops.
        if (playerSource == null) {
            return;
        }
        getWatchManager().clearPlayable();
        playerSource.stop3();
    }

    public void onControlsTapped() {
        mobileVideoControllerView.onControlsTapped();
        resetAudioFocus();
    }

    /**
     * Refreshes the picture-in-picture actions and asks for audio focus again only while the
     * player control is playing.
     */
    private void resetAudioFocus() {
        audioFocusController.updateActions();
        if (isPlaying()) {
            requestAudioFocus();
        }
    }

    public boolean isPlaying() {
        final Player2 player = getPlayerControl();
        return player != null && player.isPlaying();
    }

    public void onRewindClicked() {
        mobileVideoControllerView.getPresenter().rewind();
        resetAudioFocus();
    }

    public void onFastForwardClicked() {
        mobileVideoControllerView.getPresenter().fastForward();
        resetAudioFocus();
    }

    @Override
    public void onPlayerUnavailable() {
        // Only the local route reacts to the player becoming unavailable. Live and timeshift
        // content cannot be resumed, so it is muted in picture-in-picture or closed. Other streams
        // are played again when a player control exists, and are otherwise muted in
        // picture-in-picture or closed.
        if (!PlaybackController.Route.LOCAL.equals(playerSource.getRoute())) {
            return;
        }
        final BaseStream stream = getWatchManager().getCurrentStream();
        final Player2 player = getPlayerControl();
        final boolean audioFocused = audioFocusController.isInPictureInPicture();
        boolean mustCloseVideo = stream instanceof LiveStream || stream instanceof TimeshiftPlayable;

        if (mustCloseVideo) {
            if (audioFocused) {
                getLanvonexPlayerControl().setVolume(VolumeLevel.MUTED.volume);
            } else {
                videoControllerListener.release();
            }
        } else if (player != null) {
            playerSource.play(stream, false, false);
        } else if (audioFocused) {
            getLanvonexPlayerControl().setVolume(VolumeLevel.MUTED.volume);
        } else {
            videoControllerListener.release();
        }
    }

    ///
    // Player events interface
    ///

    @Override
    public void onPlayerChanged(final Player2 playerControl) {
        // Gives the main controller the new player control and its state listener on every call,
        // then stops if the control has not changed. For a new control, the listener is removed
        // from the old one before the base class switches. Cast controls and program info are
        // refreshed unless the local player is buffering.
        final Player2 prevControl = getPlayerControl();
        if (mobileVideoControllerView != null) {
            mobileVideoControllerView.setPlayerControl(playerControl);
            playerControl.addListener(mobileVideoControllerView.getPlayerStateListener());
        }
        if (prevControl == playerControl) {
            return;
        }

        if (prevControl != null) {
            prevControl.removeListener(mobileVideoControllerView.getPlayerStateListener());
        }

        super.onPlayerChanged(playerControl);

        Logger.debug(TAG, "onPlayerControl: " + (((PlaybackController) playerControl).isCasting() ? "remote" : "local") + " playback");
        if (!getLanvonexPlayerControl().isBuffering()) {
            refreshCastControls();
            onPlayerTick();
        }
    }

    @Override
    public void onPlay() {
        Logger.debug(TAG, "onAdPreparing");
        if (mobileVideoControllerView != null) {
            // Shows the controller spinner.
            mobileVideoControllerView.showSpinner();
        }
    }

    @Override
    public void onPause() {
        // Switches the controller to ad mode, refreshes the ad tracker and tells the host an ad
        // started.
        Logger.debug(TAG, "onAdPlaying");
        if (mobileVideoControllerView != null) {
            mobileVideoControllerView.onAdStarted();
        }
        playerTracker.refreshAd();
        listener.onAdStarted();
    }

    @Override
    public void onStop2() {
        // The view updates run on the UI thread, while onboarding and the host are notified on the
        // calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "onContentPlaying");
                if (castState.isChromecastActive()) {
                    castState.setChromecastActive(true);
                } else if (castState.isCastSelected()) {
                    castState.setSelected(true);
                }
                onPlayerTick();
                if (mobileVideoControllerView != null) {
                    mobileVideoControllerView.verifyYouthPin();
                }
                playerTracker.forceShowAd();
            }
        });
        onboardingPresenter.onResume();
        listener.onContentStarted();
    }

    @Override
    public void onBuffering() {
        mobileVideoControllerView.refreshControls();
    }

    @Override
    public void onEnded() {
        audioFocusController.onAdsFinished();
    }

    @Override
    public void onBandwidthChanged(final List<Float> seekMarkers) {
        mobileVideoControllerView.setGraphValues(seekMarkers);
    }

    @Override
    public void onError() {
        mobileVideoControllerView.clearAdCues();
        refreshVideoInfo();
    }

    public void onNetworkConnected() {
        Logger.debug(TAG, "onNetworkConnectionGained");
        // The receiver is taken off the activity before reloading, matching the registration in
        // onPlaybackPaused. The player reloads only when a stream exists and the route is still
        // local.
        activity.unregisterReceiver(networkReceiver);
        if (getWatchManager().getCurrentStream() != null && PlaybackController.Route.LOCAL.equals(playerSource.getRoute())) {
            ((StreamPlayer) getLanvonexPlayerControl()).reloadIfNeeded(true);
        }
    }

    // player control management
    private void switchPlayerControl(final PlaybackController ctl) {
        switchPlayerControl(ctl, false);
    }

    /**
     * Moves playback to another controller. It collects position, quality and the getStreamUrl
     * value from the outgoing controller, stops it and moves the streaming listener. The same
     * values go to the new controller, which then restarts playback. It does nothing for null or
     * for the current controller. Switching to the local route stops the preview.
     */
    private void switchPlayerControl(final PlaybackController ctl, final boolean switchAway) {
        if (ctl == null || playerSource == ctl) {
            return;
        }
        long position = -1L;
        int bitrate = -1;
        String audioTrack = null;

        final BaseStream stream = getWatchManager().getCurrentStream();
        final boolean isLive = stream instanceof LiveStream;
        if (ctl.getRoute().equals(PlaybackController.Route.LOCAL)) {
            previewController.stop();
        }
        if (playerSource != null) {
            // Live streams restart at the live edge (-1). Others keep their place; for example, a
            // recording at 120000 on the phone continues at 120000 on the new route.
            position = isLive ? -1L : playerSource.getPosition();
            bitrate = playerSource.getQuality();
            audioTrack = playerSource.getStreamUrl();
            playerSource.stop3();
            playerSource.removeStreamingListener(this);
        }
        playerSource = ctl;
        playerSource.addStreamingListener(this);
        playerSource.setQuality(bitrate);
        playerSource.setStreamId(audioTrack);
        // Live content plays after a switch even when playWhenReady was false.
        playWhenReady = isLive || playWhenReady;
        // While casting, a timeshift stream outside its window is requested again through
        // startPendingWatch; any other stream is sent to the remote player at the old position.
        // Without casting, onStreamStopped's switch away resumes the stored watch; any other
        // switch plays locally with the TVOD audio track.
        if (castState.isCastActive()) {
            if (isCastRoute()) {
                startPendingWatch();
            } else {
                startWatch(stream, playWhenReady, position, null);
                loadZappingProgram(stream);
            }
        } else {
            if (switchAway) {
                startPendingWatch();
            } else {
                startLocalWatch(stream, playWhenReady, position, getAudioTrack(stream));
            }
        }
        mobileVideoControllerView.setRoute(playerSource.getRoute());
    }

    /**
     * True only for a timeshift stream whose position lies outside the timeshift window.
     */
    private boolean isCastRoute() {
        return getWatchManager().getCurrentStream() instanceof TimeshiftPlayable && !getWatchManager().getTimeshiftManager().isInTimeWindow();
    }

    // power guide management
    private void updatePowerGuide(final PowerGuide powerGuide) {
        // Both cast managers get the new guide. Program timers, both controllers and the info are
        // refreshed. While cast is idle, the current stream is shown again through showStream.
        chromecastManager.setPowerGuide(powerGuide);
        easyCastManager.setPowerGuide(powerGuide);
        onPlayerTick();
        mobileVideoControllerView.showPowerGuide(powerGuide);
        previewPlayerView.showPowerGuide(powerGuide);
        if (castState.isCastIdle()) {
            showStream(getWatchManager().getCurrentStream());
        }
    }

    @Override
    public void onChanged(final ChannelLoader channelLoader) {
        // Keeps both cast managers on the latest channel map.
        chromecastManager.setChannelMap(channelLoader.getChannelMap());
        easyCastManager.setChannelMap(channelLoader.getChannelMap());
    }

    private void startWatch(final BaseStream stream, final boolean useArmedState, final long startPosition, final String programId) {
        // Remote start: castController plays the stream, then the host lays the player out again.
        castController.playOnRemote(stream, useArmedState, startPosition, programId);
        listener.updateLayout();
    }

    /**
     * Local start. A null stream does nothing. Without a host listener only the player is shown.
     * Otherwise the program timer is cancelled and the local player plays from startPosition; the
     * cast controls, program info and channel id are refreshed; and castController is told the
     * current stream.
     */
    private void startLocalWatch(final BaseStream stream, final boolean useArmedState, final long startPosition, final String programId) {
        if (stream == null) {
            return;
        }
        showVideoPlayer();
        if (listener == null) {
            return;
        }
        listener.updateLayout();
        cancelRefreshTimer();

        getLanvonexPlayerControl().playAt(stream, false, useArmedState, startPosition, programId);
        refreshCastControls();
        onPlayerTick();
        setCurrentChannelId(stream.getMediaId());
        castController.reportCurrentStream();
    }

    private void startPreview(final BaseStream stream, final boolean useArmedState) {
        if (stream == null) {
            return;
        }

        // Onboarding is started with each preview. A null stream starts neither.
        previewController.startPlayback(stream, useArmedState);
        onboardingPresenter.onStart();
    }

    private void refreshCastControls() {
        castController.release();
    }

    /**
     * Periodic and event-driven refresh of the current stream. Live and timeshift streams schedule
     * a refresh at the program end. On the cast route the device name is updated, and Chromecast
     * or EasyCast is told about live changes. The overlay info is always reloaded. Does nothing
     * without a current stream.
     */
    @Override
    public void onPlayerTick() {
        final BaseStream stream = getWatchManager().getCurrentStream();
        if (stream == null) {
            return;
        }
        final boolean isLive = stream instanceof LiveStream;

        if (isLive || stream instanceof TimeshiftPlayable) {
            scheduleProgramRefresh(stream.getMediaId());
        }
        if (playerSource != null && PlaybackController.Route.CAST.equals(playerSource.getRoute())) {
            setCastDeviceNameFromSession();
            if (castState.isCastConnected()) {
                if (isLive) {
                    chromecastManager.onLiveShowChanged();
                }
            } else if (isLive) {
                easyCastManager.updateStreamInfo();
            }
        }

        refreshVideoInfo();
    }

    private void setCastDeviceNameFromSession() {
        // The device name comes from Chromecast while connected and from EasyCast otherwise. A
        // null name leaves the shown name unchanged.
        setCastDeviceName(castState.isCastConnected() ? chromecastManager.getDeviceName() : easyCastManager.getDeviceName());
    }

    private void setCastDeviceName(@Nullable final String name) {
        if (name != null) {
            mobileVideoControllerView.setCastDeviceName(name);
        }
    }

    /* Start casting the armed stream from last local stream
     *
     */
    private void startPendingWatch() {
        // Starting state and position come from the stored last-stream preferences.
        final boolean useArmedState = watchParamsStore.isLastStreamPlayWhenReady();
        final long startPosition = watchParamsStore.getLastStreamPos();
        final BaseStream stream = getWatchManager().getCurrentStream();
        final Tracking.TrackingObject trackingObject = Tracking.Screen.resumeScreen;
        final WatchIntentParams watchParams = watchParamsStore.getLastWatchIntentParams();
        // With no current stream, a stored live watch is replayed through the watch listener.
        if (stream == null && watchParams instanceof LiveWatchIntentParams) {
            final LiveWatchIntentParams watchIntentParams = (LiveWatchIntentParams) watchParams;
            getPlayerWatchListener().playLive(watchIntentParams.getCid(), trackingObject, false, false, false);
            return;
        }

        // Otherwise there must be a current stream and a non-idle cast state. The quality is reset
        // to -1 before the cast request.
        if (getWatchManager().getCurrentStream() == null || castState.isCastIdle()) {
            return;
        }
        playerSource.setQuality(-1);
        castStream(useArmedState, startPosition, stream, trackingObject);
    }

    /**
     * Re-requests the stream from the watch listener with the type-specific call. The first
     * matching type wins, and a stream of none of these types starts nothing.
     */
    private void castStream(final boolean useArmedState, final long startPosition, final BaseStream stream, final Tracking.TrackingObject trackingObject) {
        if (stream instanceof TimeshiftPlayable) {
            final String cid = ((TimeshiftPlayable) stream).getChannel().getCid();

            // Timeshift with valid settings restarts at the live edge, with its registration time
            // in seconds. Without valid settings it falls back to the channel's live stream.
            if (getWatchManager().getTimeshiftManager().getSettings().isValid()) {
                final long startTime = getWatchManager().getTimeshiftManager().getLiveEdgeInMs();
                getPlayerWatchListener().playTimeshift(cid, trackingObject, startTime, getWatchManager().getTimeshiftManager().getSettings().getRegisteredAtInSec(), useArmedState, false);
            } else { // fall back to live if there is no start time
                getPlayerWatchListener().playLive(cid, trackingObject, false, false, false);
            }
        } else if (stream instanceof LiveStream) {
            final String cid = ((LiveStream) stream).getChannel().getCid();
            getPlayerWatchListener().playLive(cid, trackingObject, false, false, false);
        } else if (stream instanceof RecordingPlayable) {
            final RecordingInfo info = ((RecordingPlayable) stream).getRecordingInfo();
            getPlayerWatchListener().playRecording(info, trackingObject, startPosition, useArmedState, false);
        } else if (stream instanceof RecallStream) {
            castRecall(useArmedState, startPosition, (RecallStream) stream, trackingObject);
        } else if (stream instanceof AvodStream) {
            final AvodVideo video = ((AvodStream) stream).getVideo();
            getPlayerWatchListener().playAvod(video, trackingObject, startPosition, useArmedState, false);
        } else if (stream instanceof TvodRentalStream) {
            // Both TVOD cases use the first configured TVOD provider key.
            final String ekey = appConfig.getFirstTvodProvider();
            getPlayerWatchListener().playFilmTvod(ekey, ((TvodRentalStream) stream).getTvodFilmRental(), trackingObject, startPosition, false);
        } else if (stream instanceof TvodTrailerStream) {
            final String ekey = appConfig.getFirstTvodProvider();
            getPlayerWatchListener().playTrailerTvod(ekey, ((TvodTrailerStream) stream).getTvodFilm(), trackingObject, startPosition, false);
        }
    }

    /**
     * Looks up the recall program's channel asynchronously. The program is played only if that
     * channel allows recall or the program counts as replayable. A failed lookup is only logged.
     * The subscription is kept in channelDisposable and disposed in releasePlayer.
     */
    private void castRecall(final boolean useArmedState, final long startPosition, final RecallStream stream, final Tracking.TrackingObject trackingObject) {
        final ProgramInfo info = stream.getProgramInfo();
        channelDisposable = channelRepository.getChannelAsync(info.getCid())
                .subscribe(new Consumer<ChannelData>() {

                    @Override
                    public void accept(final ChannelData channel) throws Exception {
                        final boolean valid = reminderHelper.canRecall(channel, info);
                        final boolean replayable = reminderHelper.isReplayable(info);
                        if (valid || replayable) {
                            getPlayerWatchListener().playProgram(info, trackingObject, startPosition, useArmedState, false, false, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        Logger.debug(TAG, "castRecall: channel lookup failed");
                    }
                });
    }

    public void onFullScreenChanged(final boolean isFullScreen) {
        // Nothing happens without a current stream. Leaving fullscreen reports the player as
        // expanded before the ad tracker and controls follow.
        if (getWatchManager().getCurrentStream() == null) {
            return;
        }
        if (!isFullScreen) {
            listener.onPlayerExpanded(true);
        }
        playerTracker.setFullscreen(isFullScreen);
        if (mobileVideoControllerView != null) {
            mobileVideoControllerView.setFullScreenControls(isFullScreen);
        }
    }

    private void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Schedules a refresh one second after the current program of the channel ends, so the next
     * program is picked up. For example, a program ending at 1000000 s, with the clock at
     * 999940000 ms, gives a delay of 1000000000 − 999940000 + 1000 = 61000 ms. Without a guide or
     * a known current program no timer is set. Any previous timer is cancelled either way.
     */
    private void scheduleProgramRefresh(final String programmId) {
        cancelRefreshTimer();
        final PowerGuide powerGuide = getPowerGuide();
        if (powerGuide == null) {
            return;
        }

        final ProgramInfo programInfo = powerGuide.getNow(programmId);
        if (PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo)) {
            return;
        }
        final long startMillis = Calendar.getInstance().getTimeInMillis();
        final long endMillis = programInfo.getEndInSeconds() * 1000L;
        //updates the currently playing program, on the correct end time.
        refreshTimer = new Timer();
        // WeakHandlerTimerTask wraps this view instead of using an anonymous task.
        refreshTimer.schedule(new WeakHandlerTimerTask(this), endMillis - startMillis + 1000L);
    }

    private void attachDefaultController() {
        // EasyCast selection takes precedence over an active Chromecast; with neither, the local
        // player is used.
        if (castState.isCastSelected()) {
            switchPlayerControl((PlaybackController) easyCastManager);
        } else if (castState.isChromecastActive()) {
            switchPlayerControl((PlaybackController) chromecastManager);
        } else {
            switchPlayerControl(getLanvonexPlayerControl());
        }
    }

    @Override
    public void handleWatchIntent(final WatchIntent intent) {
        // Gives the main controller the intent's channel and its now-playing program.
        mobileVideoControllerView.getPresenter().onChannelChanged(getChannel(intent), getCurrentProgram(intent));
    }

    private ChannelData getChannel(final WatchIntent intent) {
        final String cid = intent.getChannelId();
        return channelRepository.getChannel(cid);
    }

    /**
     * Returns the power guide's now-playing entry for the intent's channel id. Returns null when
     * no guide is loaded or the id is null.
     */
    public ProgramBaseInfo getCurrentProgram(final WatchIntent intent) {
        final String programId = intent.getChannelId();
        final PowerGuide guide = getPowerGuide();
        if (guide == null || programId == null) {
            return null;
        }
        return guide.getNow(programId);
    }

    //
    // CastPlayerInterface
    //

    public void onRemoteMediaPlayerStatusUpdated() {
        Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated: ");
    }

    public void onRemoteMediaPlayerMetadataUpdated() {
        listener.updateLayout();
    }

    @Override
    public void onStop() {
        Logger.debug(TAG, "onCastDisconnected: ");
        // On a Chromecast disconnect, the active flag is cleared and the controller's local state
        // is restored.
        castState.setChromecastActive(false);
        mobileVideoControllerView.restoreState();
    }

    @Override
    public void showStream(final BaseStream stream) {
        Logger.debug(TAG, "onCastStreamInfoChanged: " + stream);
        if (stream == null) {
            getWatchManager().setCurrentStream((BaseStream) null);
            listener.updateLayout();
            setCurrentChannelId((String) null);
        } else {
            mobileVideoControllerView.clearState();
            setCastStream(stream);

            onPlayerTick();
            if (castState.isCastSelected()) {
                castState.setSelected(true);
                attachCastController();
            } else {
                //enter cast player view
                castState.setChromecastActive(true);
                attachCastControllers();
            }
            loadZappingProgram(stream);
        }
    }

    public void onCastSessionStarted() {
        // Only reacts when Chromecast was marked active. The controller resumes, the device name
        // is shown, the local video is closed and the player is collapsed.
        if (castState.isChromecastActive()) {
            mobileVideoControllerView.getPresenter().tryResumePlayback();
            setCastDeviceName(chromecastManager.getDeviceName());
            listener.onVideoClosed();
            collapseVideoView();
        }
    }

    @Override
    public void setFullscreen(final boolean isLive) {
        // While Chromecast is active, switches to live and reattaches Chromecast. The
        // start-casting event is tracked only when the argument is true.
        if (castState.isChromecastActive()) {
            if (isLive) {
                final String cid = buildCastTrackingKey(getWatchManager().getCurrentStream());
                trackingService.trackEvent(null, null, Tracking.Category.castingCategory, Tracking.ActionEvent.startCastingAction, cid);
            }
            getWatchManager().switchToLive();
            attachCastControllers();
        }
    }

    public void onCastReconnected() {
        // A reconnect reattaches Chromecast without tracking a new start.
        setFullscreen(false);
    }

    @Override
    public void showProgress() {
        //local trigger of disconnect needed
        castState.onCastStopped();
        previewController.stop();
        // Stops the preview and hands playback back to the local player.
        switchPlayerControl(getLanvonexPlayerControl());
    }

    @Override
    public void onReset() {
        if (castState.isChromecastActive()) {
            attachCastControllers();
        }
    }

    /**
     * Chromecast only: returns while EasyCast is selected. Otherwise it shows the device name and
     * makes Chromecast both the player control and the playback controller.
     */
    private void attachCastControllers() {
        if (castState.isCastSelected()) {
            return;
        }
        setCastDeviceName(chromecastManager.getDeviceName());
        onPlayerChanged((Player2) chromecastManager);
        switchPlayerControl((PlaybackController) chromecastManager);
    }

    @Override
    public void onRoutesAdded(final List<MediaRouter.RouteInfo> routeInfos) {
        listener.updateLayout();
    }

    @Override
    public void onRoutesRemoved(final List<MediaRouter.RouteInfo> routeInfos) {
        listener.updateLayout();
        // When casting and no live preview is running, a removed route collapses the player. AVOD
        // on EasyCast is refused with a hint toast first.
        if (castState.isCastActive() && !shouldShowTip()) {
            if (getWatchManager().getCurrentStream() != null && getWatchManager().getCurrentStream() instanceof AvodStream && castState.isCastSelected()) {
                toaster.showResource(R.string.cast_avod_not_implemented_hint, 1);
                return;
            }
            collapseVideoView();
        }
    }

    public boolean isCastSessionActive() {
        return castState.isCastIdle();
    }

    public boolean isAdActive() {
        return shouldShowTip() && isCastSessionActive();
    }

    @Override
    public boolean shouldShowTip() {
        return previewController.isLive();
    }

    @Override
    public void onDismissed() {
        startPreviewWatch();
    }

    @Override
    public int getCastControllerViewHeight() {
        return listener.getCastControllerHeight();
    }

    @Override
    public boolean isCastControllerHidden() {
        // True while local playback is running.
        return PlaybackController.Route.LOCAL.equals(playerSource.getRoute()) && playerSource.isPlaying();
    }

    private boolean isVideoCollapsed() {
        // Uses the measured height, so a view that has not been measured yet (0), or a missing
        // view, counts as collapsed. Collapsed height is 2.
        return videoPlayerView == null || videoPlayerView.getMeasuredHeight() <= 2;
    }

    @Override
    public boolean shouldShowFullOnboarding() {
        return listener.isFullScreen();
    }

    //
    // EasycastPlayerInterface
    //

    @Override
    public void onConnected() {
        // On an EasyCast connection, local playback and the preview stop. A forced cast sends the
        // current stream from position 0, playing. Otherwise only an active playback of
        // DASH_PLAYREADY content is moved to EasyCast. Without a current stream nothing is cast.
        getLanvonexPlayerControl().stop3();
        previewPlayerView.hidePreview(); //stop preview
        final BaseStream stream = getWatchManager().getCurrentStream();
        if (stream == null) {
            return;
        }

        if (castState.isForced()) {
            castStream(true, 0L, stream, stream.getTrackingObject());
        } else if (castController.isPlaybackActive() && stream.getStreamType() == StreamType.DASH_PLAYREADY) {
            //start cast via easycast
            attachCastController();
        }
    }

    @Override
    public void onDisconnected() {
        // While EasyCast stays selected, it is attached again as the player control;
        // switchPlayerControl skips the switch if it is already current.
        if (castState.isCastSelected()) {
            attachCastController();
        }
    }

    @Override
    public void onStreamStopped() {
        // Clears the EasyCast selection and returns to the local player with switchAway set, so
        // the stored last watch is resumed instead of the old stream position.
        castState.setSelected(false);
        previewController.stop();
        switchPlayerControl(getLanvonexPlayerControl(), true);
    }

    @Override
    public void onStreamRequested() {
        Logger.debug(TAG, "Set top box session resumed");
        if (castState.isCastSelected()) {
            attachCastController();
        }
    }

    /**
     * Attaches the EasyCastPlayerView and switchs the player control to the
     * {@link EasyCastPlayer}
     */
    private void attachCastController() {
        // Makes EasyCast both the player control and the playback controller, marking it selected
        // first so the other cast checks see it.
        setCastDeviceName(easyCastManager.getDeviceName());
        castState.setSelected(true);
        onPlayerChanged((Player2) easyCastManager);
        switchPlayerControl((PlaybackController) easyCastManager);
    }

    private void setCastStream(final BaseStream stream) {
        // Timeshift streams also install their settings on the timeshift manager, which castStream
        // and isCastRoute read later.
        getWatchManager().setCurrentStream(stream);
        if (stream instanceof TimeshiftPlayable) { // assign the timeshift reference of the stream
            getWatchManager().getTimeshiftManager().setSettings(((TimeshiftPlayable) stream).getTimeshiftSettings());
        }
    }

    /**
     * Stores the pin state in the watch manager and forwards it to one view. The preview handler
     * receives it for previews, the activity when castState.shouldShowControls() is true, and the
     * main controller otherwise. A preview state without a press event also releases the preview
     * player. Without a press event the affected player is made visible.
     */
    private void applyPinState(final PinState pinState, final boolean preview, final boolean sendEvent) {
        getWatchManager().setPinState(pinState, preview);
        if (preview && !sendEvent) {
            previewPlayerView.releasePlayer();
        }
        if (preview) {
            applyPinState(previewPlayerView.getPinInputEventHandler(), pinState, sendEvent);
        } else if (castState.shouldShowControls()) {
            applyPinState(localPlayer, pinState, sendEvent);
        } else {
            applyPinState(mediaPlayerView, pinState, sendEvent);
        }
        if (!sendEvent && (preview || !castState.shouldShowControls())) {
            setPlayerVisible(true);
        }
    }

    /**
     * With a press event, the view first gets onPlaybackChanged and then the pin state.
     */
    private void applyPinState(final MediaPlayerListener playerView, final PinState pinState, final boolean sendPressEvent) {
        if (sendPressEvent) {
            playerView.onPlaybackChanged();
        }
        playerView.onPlayerEvent(pinState);
    }

    private void setPlayerVisible(final boolean visible) {
        // The transition is removed during the change so the visibility flip is not animated, then
        // put back.
        final LayoutTransition layoutTransition = videoPlayerAnchor.getLayoutTransition();
        videoPlayerAnchor.setLayoutTransition(null);

        final int visibility = visible ? View.VISIBLE : View.INVISIBLE;

        // Hides or shows the preview while it is not GONE; otherwise the main player and its
        // controller.
        if (isPreviewVisible()) {
            previewPlayerView.setVisibility(visibility);
        } else {
            videoPlayerView.setVisibility(visibility);
            mobileVideoControllerView.setVisibility(visibility);
        }
        videoPlayerAnchor.setLayoutTransition(layoutTransition);
    }

    private boolean isPreviewVisible() {
        return previewPlayerView.getVisibility() != View.GONE;
    }

    /*
     * Zapping functionality
     */

    @Override
    public void onPlayerChanged(final ChannelData channelData) {
        // Pager channel change. If the overlay, local playback, a live preview or a youth pin is
        // showing, the zap goes through confirmation against the stream in view (the preview when
        // live). Otherwise the pager just scrolls to the adjacent page.
        final boolean showVideoPlayer = mobileVideoControllerView.getPresenter().isOverlayVisible()
                || isCastControllerHidden() || shouldShowTip()
                || mobileVideoControllerView.isYouthPinVisible();
        if (!showVideoPlayer) {
            zapViewPager.scrollToAdjacentPage();
        } else {
            BaseStream activeStream = shouldShowTip() ? getWatchManager().getPreviewStream() : getWatchManager().getCurrentStream();
            confirmZap(channelData, activeStream, true);
        }
    }

    private void zapToChannel(@NonNull final ChannelData channel) {
        confirmZap(channel, getWatchManager().getCurrentStream(), false);
    }

    /**
     * Without a stream, the zap is scheduled and the pager set at once. Otherwise confirmWatch
     * decides: on confirm the zap is scheduled (and the pager set for pager zaps); on cancel a
     * pager zap scrolls back and any other zap notifies the host.
     */
    private void confirmZap(@NonNull final ChannelData channel, @Nullable final BaseStream stream, final boolean setChannelOnConfirm) {
        if (stream == null) {
            scheduleZap(channel, setChannelOnConfirm);
            zapViewPager.setChannel(channel);
            return;
        }
        confirmWatch(null, stream, new Releasable() {
            @Override
            public void release() {
                scheduleZap(channel, setChannelOnConfirm);
                if (setChannelOnConfirm) {
                    zapViewPager.setChannel(channel);
                }
            }
        }, new Releasable() {
            @Override
            public void release() {
                if (setChannelOnConfirm) {
                    zapViewPager.scrollToAdjacentPage();
                } else {
                    listener.onZapCancelled();
                }
            }
        });
    }

    /**
     * Leaving recall or timeshift asks the user first with the matching dialog. Params with
     * skip-confirmation, and every other stream type including null, run the confirm action at
     * once. A null cancel action makes cancelling do nothing.
     */
    public void confirmWatch(final WatchIntentParams params, @Nullable final BaseStream stream, final Releasable confirmAction, final Releasable cancelAction) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                runWatchAction(confirmAction);
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                if (cancelAction != null) {
                    cancelAction.release();
                }
            }
        };
        if (params != null && params.getSkipConfirmation()) {
            runWatchAction(confirmAction);
        } else if (stream instanceof RecallStream) {
            errorNotifier.showLeaveRecallDialog(positiveListener, negativeListener);
        } else if (stream instanceof TimeshiftPlayable) {
            errorNotifier.showExitTimeshiftDialog(positiveListener, negativeListener);
        } else {
            runWatchAction(confirmAction);
        }
    }

    private void runWatchAction(final Releasable action) {
        action.release();
    }

    @Override
    public void onPageScrolled() {
        // A new page scroll drops the pending zap, so only the page the user stops on is played.
        handler.removeCallbacks(liveWatchTask);
    }

    /**
     * Hides the player when no cast device is available or a live preview runs, then replaces any
     * pending zap and posts a new one for 200 ms later. For example, three zaps 100 ms apart run
     * only the third, 200 ms after it.
     */
    private void scheduleZap(@NonNull final ChannelData channel, final boolean keepCollapsed) {
        if (!deviceCapabilities.isCastAvailable() || shouldShowTip()) {
            setPlayerVisible(false);
        }

        handler.removeCallbacks(liveWatchTask);
        liveWatchTask.keepCollapsed = keepCollapsed;
        liveWatchTask.watchParams = new LiveWatchIntentParams(channel.getCid(), Tracking.Screen.zapScreen);
        liveWatchTask.watchParams.setSkipConfirmation(true);
        handler.postDelayed(liveWatchTask, 200L);
    }

    @Override
    public void onVisibilityChanged() {
        listener.showPlayerInfo();
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        audioFocusController.updateActions();
    }

    public void destroy() {
        // Releases the ad presenter and the controller presenter; the controller is checked for
        // null first.
        playerTracker.onDestroy();
        if (mobileVideoControllerView != null) {
            mobileVideoControllerView.getPresenter().onDestroy2();
        }
    }

    private void setCurrentChannelId(@Nullable final String cid) {
        // The host listener has to be set. A non-null id also recenters the pager on its channel.
        listener.onChannelChanged(cid);
        if (cid != null) {
            zapViewPager.recenterPage();
        }
    }

    @Override
    public ConstraintLayout getVideoPlayerRootLayout() {
        return fragmentRootLayout;
    }

    @Override
    public void showAdView(final com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        if (brandingDayAdContainer != null) {
            brandingDayAdContainer.removeView(adView);
        }
    }

    @Override
    public void setAdSize(final com.google.android.gms.ads.doubleclick.PublisherAdView adView, final int w, final int h) {
        if (brandingDayAdContainer != null) {
            brandingDayAdContainer.addView(adView, w, h);
        }
    }

    @Override
    @Nullable
    protected ChannelData getCurrentChannel() {
        return getWatchManager().getChannel(getWatchManager().getCurrentStream());
    }

    @Override
    protected ChannelData findChannel(@NonNull final String cid) {
        return channelRepository.getChannel(cid);
    }

    @Override
    protected BasePlayerView<?> getVideoControllerView() {
        return mobileVideoControllerView;
    }

    private BasePlayerView<?> getActiveControllerView(final boolean isPreview) {
        return isPreview ? previewPlayerView.getVideoControllerView() : mobileVideoControllerView;
    }

    /**
     * Only TVOD rentals have an audio track: the rental's selected track, or the preferred
     * language code when that is empty. Every other stream gives null. The result is passed as the
     * last argument of startLocalWatch.
     */
    private String getAudioTrack(@Nullable final BaseStream stream) {
        if (stream == null) {
            return null;
        }
        if (stream instanceof TvodRentalStream) {
            final String audioTrack = ((TvodRentalStream) stream).getTvodFilmRental().selectedAudioTrack;
            return TextUtils.isEmpty(audioTrack) ? audioTrackProvider.getPreferredLanguage().getCode() : audioTrack;
        }
        return null;
    }

    @Override
    public void updateTimeshiftUi() {
        // Each controller view has to implement RecordingPresenter.RecordingProgram. Recording
        // detail requests open through its own presenter, and the preview controller gets
        // viewListener as its listener.
        recordingController.attachView((RecordingPresenter.RecordingProgram) mobileVideoControllerView);
        recordingController.setRecordingsListener(mobileVideoControllerView.getPresenter()::openProgramDetail);

        mobileVideoControllerView.setListener(this);

        previewRecordingController.attachView((RecordingPresenter.RecordingProgram) previewPlayerView.getVideoControllerView());
        previewRecordingController.setRecordingsListener(previewPlayerView.getVideoControllerView().getPresenter()::openProgramDetail);
        previewPlayerView.getVideoControllerView().setListener(viewListener);

    }

    @Override
    public RecordingPresenter getRecordingPresenter() {
        return recordingController;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void requestAudioFocus() {
        // Does nothing before onAttachedToWindow. API 26+ uses a single AudioFocusRequest for
        // movie playback that pauses when ducked, and older versions use the stream-type call.
        // Only a granted request raises the player to full volume.
        if (audioManager == null) {
            return;
        }
        final int result;
        if (deviceInfo.isAtLeast(Build.VERSION_CODES.O)) {
            final AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();

            if (audioFocusRequest == null) {
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .setOnAudioFocusChangeListener(this)
                        .setWillPauseWhenDucked(true)
                        .build();
            }
            result = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            //noinspection deprecation
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            getLanvonexPlayerControl().setVolume(VolumeLevel.FULL.volume);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void abandonAudioFocus() {
        // Releases focus the same way it was requested: the legacy call with this listener before
        // API 26, the stored request on newer versions, and nothing if no request was ever built.
        if (audioManager == null) {
            return;
        }

        if (!deviceInfo.isAtLeast(Build.VERSION_CODES.O)) {
            //noinspection deprecation
            audioManager.abandonAudioFocus(this);
            return;
        }

        if (audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
    }

    @Override
    public void stopPlayback() {
        listener.onVideoClosed();
    }

    @Override
    public void pausePlayback() {
        getLanvonexPlayerControl().setPlayWhenReady(false);
    }

    public void disableCastPending() {
        // Clears the forced flag that makes onConnected cast the current stream from position 0.
        castState.setForced(false);
    }

    @Override
    public void onPlaybackStopped() {
    }

    /* Unused, but required by {@link com.lanvonex.core.views.PlayerControls.PlayerControlsListener} */

    @Override
    public void onRecordingDone() {
    }

    @Override
    public void onRecordingStarted() {
    }

    @Override
    public void onPtvrClicked() {
    }

    @Override
    public void onAdviceClicked() {
    }

    @Override
    public void onExitFullscreen() {
    }

    @Override
    public void onGuideClicked() {
    }

    @Override
    public void onWatchClicked() {
    }

    /**
     * Callbacks to the screen hosting this view: layout and expansion changes, overlay and
     * controls view states, ad and content starts, channel changes, zap cancellation and local
     * volume. It also supplies host state such as fullscreen, cast controller height, and whether
     * controls stay visible.
     */
    public interface PlayerLayoutListener {

        void onAdStarted();

        void onContentStarted();

        void setCastControllerTouchListener(View.OnTouchListener touchListener);

        void showStreamInfo(StreamInfoViewState viewState);

        void onPlayerStateChanged(PlayerControlsViewState state);

        void onCues(NormalizedAdCues cues);

        void onProgress(PlaybackProgress playbackProgress);

        void setControllerActionHandler(Function1<PlayerAction, Unit> actionHandler);

        void requestWatch(WatchIntentParams watchParams);

        void onPlayerExpanded(boolean expanded);

        void onChannelChanged(String cid);

        void showPlayerInfo();

        void updateLayout();

        int getCastControllerHeight();

        void onZapCancelled();

        void adjustLocalVolume();

        void onVideoClosed();

        void exitFullScreen();

        boolean shouldKeepControlsVisible();

        boolean isFullScreen();
    }

}
