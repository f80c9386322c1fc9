/*
 * Connects the app's playback model to a Google Cast receiver and mirrors the receiver's state
 * back to the app's views and player listeners. The constructor registers this object as a session
 * listener. When a session starts or resumes, it attaches a custom-namespace message callback, a
 * RemoteMediaClient callback and a Cast listener. A play request stops the current media, stores
 * the new stream in the inherited streamer field and posts castStream. castStream builds a
 * MediaInfo for the stream's type, with display metadata and a JSON custom-data payload, and loads
 * it with load options. Remote status updates and receiver messages flow back through
 * onRemoteStatusUpdated and handleMessage, which drive the CastPlayerView set, playerListeners and
 * stateListeners. The state shared across these paths is streamer, timeshiftOffset, loadPending,
 * adsPlaying and pendingLoadOptions.
 */
package com.lanvonex.mobile.cast;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.JsonSyntaxException;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.WatchUrl;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.player.StreamingListener;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.GsonParser;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.cast.player.CastPlayerView;
import com.lanvonex.mobile.factory.PlayableConverter;
import com.lanvonex.mobile.models.CastMetaData;
import com.lanvonex.mobile.models.ChromecastResponse;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.MediaTrackItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * streamer, timeshiftOffset, playerListeners, stateListeners, channelMap, powerGuide, bitrate,
 * imageBaseUrl and the other fields used below are not declared in this class, so they come from
 * BaseCastPlayer or its supertypes; this class reads and writes them as shared playback state.
 */
public class CastHelper extends BaseCastPlayer implements SessionManagerListener<Session> {
    private static final String TAG = "c";
    /**
     * A copy-on-write set lets listeners add or remove themselves during a callback loop without a
     * ConcurrentModificationException. Because it is a set, add returns false for a duplicate,
     * which addListener relies on.
     */
    private final Set<CastPlayerView> listeners = new CopyOnWriteArraySet<>();
    private final Context context;
    private final GsonParser jsonParser;
    private final DelayedRunner scheduler;
    private final ChannelData.Factory streamFactory;
    private final PlayableConverter streamInfoMapper;
    private final CastContextHolder sessionProvider;
    private final AppConfig account;
    /**
     * Throttle flag for updateLiveMetadata: set when an update runs and cleared by the scheduler
     * 1000 ms later, so calls inside that window are dropped, not deferred.
     */
    private boolean liveUpdatePending = false;
    /**
     * True from a load request until its result arrives; notifyFinished and notifyError return
     * early while it is set, so idle statuses from the media being replaced do not clear streamer
     * or report an end.
     */
    private boolean loadPending = false;
    /**
     * Set by the receiver's "ads_load" message and cleared by "ads_stream_restore" or
     * "error_occurred"; refreshStream ignores the receiver's media while it is true.
     */
    private boolean adsPlaying = false;
    /**
     * Three states: null when nothing is loading or after a stop or failed load, the autoplay flag
     * of the last load request, or false after an "error_occurred" message; isMuted2 returns it
     * unchanged.
     */
    private Boolean pendingLoadOptions = null;

    /**
     * Attached to the session in onSessionStarted and detached in onSessionEnded.
     */
    Cast.Listener castCallback = new Cast.Listener() {
        @Override
        public void onApplicationMetadataChanged(ApplicationMetadata metadata) {
            super.onApplicationMetadataChanged(metadata);
            // Changed application metadata can mean the receiver now plays something else, so the
            // current stream is read again from the receiver.
            refreshStream();
        }

        @Override
        public void onApplicationDisconnected(int statusCode) {
            super.onApplicationDisconnected(statusCode);
            // Playback state is cleared through stop3 first, so streamer is already null when the
            // views hear of the disconnect.
            stop3();
            for (final CastPlayerView listener : listeners) {
                listener.onDisconnected();
            }
        }

        @Override
        public void onVolumeChanged() {
            super.onVolumeChanged();
            Logger.debug(TAG, "Chromecast system volume changed");
        }
    };

    /**
     * Registered on the session's RemoteMediaClient in onSessionStarted and unregistered in
     * onSessionEnding.
     */
    RemoteMediaClient.Callback mediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();
            // Every receiver status change passes through onRemoteStatusUpdated, which maps player
            // state and idle reason to listener calls.
            onRemoteStatusUpdated();
        }

        @Override
        public void onMetadataUpdated() {
            refreshStream();
        }
    };

    /**
     * Receives JSON messages the receiver sends on the custom namespace and turns them into
     * ChromecastResponse objects for handleMessage.
     */
    Cast.MessageReceivedCallback messageListener = new Cast.MessageReceivedCallback() {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            // Only the app's own namespace carries messages that ChromecastResponse can describe;
            // anything else is dropped silently.
            if (!namespace.equals("urn:x-cast:com.lanvonex.cast.media")) {
                return;
            }
            final ChromecastResponse response = jsonParser.fromJson(message, ChromecastResponse.class);
            // A null result means the parser could not map the message, so it is logged with its
            // raw text and not dispatched.
            if (response == null) {
                Logger.debug(TAG, "Unknown chromecast message: " + message);
                return;
            }
            handleMessage(response, message);
        }
    };

    /**
     * Builds the helper from injected collaborators; the timeshift settings come from
     * appPreferences once here and are not re-read later.
     */
    public CastHelper(final Context context,
                      final SessionPrefs sessionPrefs,
                      final GsonProvider gsonProvider,
                      final AppConfig accountEnablement,
                      final AppPreferences appPreferences,
                      final Clock clock,
                      final DelayedRunner scheduler,
                      final PlayableConverter streamInfoMapper,
                      final ChannelData.Factory streamFactory,
                      final CastContextHolder castContextHolder) {
        super(sessionPrefs, appPreferences.getTimeshiftSettings(), clock, streamFactory);
        // Keeping the application context rather than the passed one avoids holding an Activity
        // beyond its lifetime; refreshTracks later uses it for the main looper.
        this.context = context.getApplicationContext();
        this.jsonParser = gsonProvider.createParser(true);
        this.account = accountEnablement;
        this.scheduler = scheduler;
        this.streamInfoMapper = streamInfoMapper;
        this.streamFactory = streamFactory;
        this.sessionProvider = castContextHolder;
        Logger.debug(TAG, "Initializing CastHelper");
        // This is the only place the session listener is added, so if casting is disabled for the
        // account or no SessionManager exists at construction, this instance never receives
        // session callbacks.
        registerSessionListener();
    }

    /**
     * Connected means three things at once: casting enabled, a current session that reports
     * connected, and a RemoteMediaClient on it. updateLiveMetadata and onDeviceUnselected use this
     * as their gate.
     */
    boolean isConnected() {
        if (!account.isCastEnabled()) {
            //chromecast disabled in account
            return false;
        }
        final CastSession castSession = getCastSession();
        return castSession != null && castSession.isConnected() && castSession.getRemoteMediaClient() != null;
    }

    /**
     * Shows Play Services' own resolution dialog, with request code 0, only for errors the user
     * can resolve; other failures and a successful check do nothing.
     */
    public void checkPlayServices(final Activity activity) {
        if (!account.isCastEnabled()) {
            //chromecast disabled in account
            return;
        }
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.showErrorDialogFragment(activity, resultCode, 0);
            }
        }
    }

    /**
     * A null or already registered listener is ignored. A new one triggers refreshStream, but that
     * method only calls showStream when the receiver's stream differs from streamer, so a new view
     * may get no showStream call when nothing changed.
     */
    public final void addListener(final CastPlayerView listener) {
        if (listener != null && listeners.add(listener)) {
            refreshStream();
            Logger.debug(TAG, "Successfully added the new CastListener: " + listener);
        }
    }

    /**
     * Removing a listener that is not registered is a no-op; only a real removal is logged.
     */
    public final void removeListener(final CastPlayerView listener) {
        if (listener != null && listeners.remove(listener)) {
            Logger.debug(TAG, "Successfully removed the existing CastListener: " + listener);
        }
    }

    /**
     * Returns null when casting is disabled or no session device exists, so callers must handle a
     * missing name.
     */
    public String getDeviceName() {
        if (!account.isCastEnabled()) {
            //chromecast disabled in account
            return null;
        }
        final CastDevice castDevice = getCastDevice();
        if (castDevice == null) {
            return null;
        }
        return castDevice.getFriendlyName();
    }

    /**
     * Forwards to updateLiveMetadata, which throttles and skips updates when the program has not
     * changed.
     */
    public void onLiveShowChanged() {
        updateLiveMetadata();
    }

    @Override
    public int getQuality() {
        if (isRemoteActive()) {
            return getSelectedTrack(1);
        }
        return pendingSubtitleIndex;
    }

    @Override
    public String getStreamUrl() {
        if (isRemoteActive()) {
            return getEnabledSubtitleLanguage();
        }
        return selectedStreamId;
    }

    /**
     * Does nothing until the receiver has a media session or when it exposes no tracks of the
     * queried type; listeners are told only after the track list was pushed.
     */
    public void selectSubtitleTrack() {
        if (!isRemoteLoaded()) {
            return;
        }
        final List<MediaTrackItem> subtitleTracks = getTracksOfType(2);
        if (subtitleTracks.isEmpty()) {
            return;
        }
        final long activeTrackId = getActiveTrackId(2);
        // getActiveTrackId returns -1 when no track of the type is active; in that case the first
        // listed track's id is passed as the selection, for example "7" if the list starts with id
        // 7.
        setAudioTracks(subtitleTracks, activeTrackId != -1 ? String.valueOf(activeTrackId) : subtitleTracks.get(0).getId());
        for (StreamingListener listener : playerListeners) {
            listener.onError();
        }
        applyPendingAudioTrack();
    }

    public void selectAudioTrack() {
        if (!isRemoteLoaded()) {
            return;
        }
        final List<MediaTrackItem> audioTracks = getTracksOfType(1);
        if (audioTracks.isEmpty()) {
            return;
        }
        setSubtitleTracks(audioTracks, String.valueOf(getActiveTrackId(1)));
        for (StreamingListener listener : playerListeners) {
            listener.onError();
        }
        applyPreferredLanguage();
    }

    /**
     * Converts the receiver's tracks of the given Cast track type into MediaTrackItem pairs of
     * string id and language, in receiver order. Returns an empty list when no media info or no
     * track list exists.
     */
    private List<MediaTrackItem> getTracksOfType(final int type) {
        // The session and client are dereferenced without null checks, so callers must confirm a
        // loaded remote session first, as selectSubtitleTrack and selectAudioTrack do with
        // isRemoteLoaded.
        final RemoteMediaClient remoteMediaClient = getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        if (remoteMediaClient.getMediaStatus().getMediaInfo() == null) {
            return Collections.emptyList();
        }
        final List<MediaTrack> castTracks = remoteMediaClient.getMediaInfo().getMediaTracks();
        if (castTracks == null) {
            return Collections.emptyList();
        }
        final ArrayList<MediaTrackItem> tracks = new ArrayList<>();
        for (MediaTrack track : castTracks) {
            if (track.getType() == type) {
                tracks.add(new MediaTrackItem(String.valueOf(track.getId()), track.getLanguage()));
            }
        }
        return tracks;
    }

    /**
     * Scans the tracks of the given type and keeps the id of each one listed among the active
     * track ids, so the last matching track wins. With type-matching tracks 3 and 4 and active ids
     * [4, 9], the result is 4; with no match it stays -1.
     */
    private long getActiveTrackId(final int type) {
        final RemoteMediaClient remoteMediaClient = getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        final MediaInfo mediaInfo = remoteMediaClient.getMediaStatus().getMediaInfo();
        if (mediaInfo == null) {
            return -1;
        }

        final List<MediaTrack> castTracks = remoteMediaClient.getMediaInfo().getMediaTracks();
        if (castTracks == null) {
            return -1;
        }

        long trackId = -1;
        final long[] activeTrackIds = remoteMediaClient.getMediaStatus().getActiveTrackIds();
        for (MediaTrack track : castTracks) {
            if (track.getType() == type) {
                if (ArrayUtils.contains(activeTrackIds, track.getId())) {
                    trackId = track.getId();
                }
            }
        }
        return trackId;
    }

    /**
     * Gives the stream the receiver is playing, rebuilt from its custom data, or null when there
     * is no client, the player is idle or no media info is present.
     */
    public BaseStream getCurrentStream() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
            return null;
        }
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return null;
        }
        return getStreamInfoFromMetadata(mediaInfo);
    }

    /**
     * Syncs streamer with what the receiver plays and pushes a changed stream to the views. Idle
     * receivers, disabled casting and running ads leave state untouched.
     */
    public void refreshStream() {
        if (!account.isCastEnabled()) {
            //chromecast disabled in account
            return;
        }
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
            return;
        }
        if (adsPlaying) {
            //HACK: ignore if ad is playing
            return;
        }
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        // A non-idle player with no media info means nothing is loaded, so the views get the
        // disconnect callback instead of a stream.
        if (mediaInfo == null) {
            notifyUnloaded();
            return;
        }
        for (StreamingListener listener : playerListeners) {
            listener.onStop2();
        }
        // Track selection is posted to the main looper, so it runs after this method returns and
        // after the stream comparison below.
        refreshTracks();
        BaseStream stream = getStreamInfoFromMetadata(mediaInfo);
        // If the rebuilt stream is null, the check fails and streamer becomes null, and the views
        // receive showStream(null).
        if (stream != null && stream.isSameStream(streamer)) {
            //stream did not change, don't notify
            return;
        }
        // Assigned here as well as in notifyStreamChanged because that method returns before
        // assigning when no views are registered.
        streamer = stream;
        notifyStreamChanged(stream);
    }

    /**
     * A time of -1 tells playAt there is no explicit start, so each cast method falls back to its
     * default start position.
     */
    @Override
    public void play(final BaseStream info, final boolean autoPlay, final boolean devicePinRequired) {
        playAt(info, autoPlay, devicePinRequired, -1, null);
    }

    /**
     * Replaces whatever is casting with the given stream and starts it asynchronously. A null
     * stream or one equal to the current streamer is ignored.
     */
    @Override
    public void playAt(final BaseStream stream, final boolean autoPlay, final boolean devicePinRequired, final long time, final String langauge) {
        if (stream == null) {
            return;
        }
        if (stream.equals(streamer)) {
            return;
        }
        // Stores the requested time plus the stream's pre-padding, so the start point lines up
        // with the padded media. A time of -1 stays -1, so the cast methods below see no offset.
        timeshiftOffset = time == -1 ? -1 : time + stream.getStreamInfo().getPaddingInfo().getPre().getMillis();
        // stop3 must run before streamer is replaced: stopPlayback reports progress for the old
        // stream and then sets streamer to null, which the next line overwrites.
        stop3();
        streamer = stream;
        timeshiftSettings = getTimeshiftService(stream);
        // A Handler with no looper argument binds to the calling thread's looper, so castStream
        // runs after this method returns. It reads the streamer field at that moment, so a later
        // playAt that runs first decides what is cast.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The third flag, playWhenReady in the other players' playAt, is castStream's
                // autoPlay.
                castStream(streamer, devicePinRequired);
            }
        });
        // notify listeners that no ad is playing
        for (StreamingListener listener : playerListeners) {
            // An empty cue list tells listeners that no ad cue points apply to the new stream.
            listener.onBandwidthChanged(Collections.emptyList());
        }
    }

    @Override
    public void stop3() {
        stopPlayback(getRemoteMediaClient());
    }

    /**
     * Takes the client as a parameter so onSessionEnding can stop the ending session's client
     * directly. A null client leaves every field untouched.
     */
    private void stopPlayback(final RemoteMediaClient remoteMediaClient) {
        if (remoteMediaClient == null) {
            return;
        }
        Logger.debug(TAG, "stop()");
        if (streamer != null) {
            // Progress is reported with false and the current position before streamer is cleared
            // below.
            streamer.updateZapiProgress(false, getPosition());
        }
        // The selected track and the subtitle language are kept in fields, so getQuality and
        // getStreamUrl still answer from them once the remote player is no longer active.
        pendingSubtitleIndex = getSelectedTrack(1);
        selectedStreamId = getEnabledSubtitleLanguage();
        pendingLoadOptions = null;
        remoteMediaClient.stop();
        notifyStopped();
        // With streamer null, notifyFinished and notifyError return early, so an idle status
        // arriving after this stop does not report an end or a failure.
        streamer = null;
    }

    /**
     * Stops remote playback, then sends a JSON message of type "idle_screen" with display true on
     * the custom namespace. The send is dropped if the session is gone or disconnected.
     */
    public void sendIdleScreen() {
        stop3();
        final JSONObject responseObject = new JSONObject();
        try {
            responseObject.put("type", "idle_screen");
            responseObject.put("display", true);
            onDeviceUnselected(responseObject.toString());
        } catch (final JSONException e) {
            // Do nothing
        }
    }

    /**
     * The holder may return null; getCastSession and addSessionListener check for that, while
     * getTracksOfType and getActiveTrackId do not.
     */
    private SessionManager getSessionManager() {
        return sessionProvider.getCastContext();
    }

    private CastSession getCastSession() {
        final SessionManager castContext = getSessionManager();
        if (castContext == null) {
            return null;
        }
        return castContext.getCurrentCastSession();
    }

    private RemoteMediaClient getRemoteMediaClient() {
        final CastSession castSession = getCastSession();
        if (castSession == null) {
            return null;
        }
        return castSession.getRemoteMediaClient();
    }

    /**
     * Does nothing unless the remote player is active and a stream is set. liveTime is the value
     * from getDuration minus the pre-padding; with 125000 and a 60000 ms pre-padding it is 65000.
     */
    @Override
    public final void updatePosition() {
        if (!isRemoteActive() || streamer == null) {
            return;
        }
        long pre = streamer.getStreamInfo().getPaddingInfo().getPre().getMillis();
        liveTime = getDuration() - pre;
    }

    @Override
    public boolean isCasting() {
        return adsPlaying;
    }

    public boolean isPaused() {
        return isRemoteActive();
    }

    private CastDevice getCastDevice() {
        final CastSession castSession = getCastSession();
        if (castSession == null) {
            return null;
        }
        return castSession.getCastDevice();
    }

    /**
     * These helpers step down session, client, status and media info, and return a neutral value
     * when any link is missing: null, PLAYER_STATE_UNKNOWN, IDLE_REASON_NONE or
     * STREAM_TYPE_INVALID. Callers can then compare without null checks.
     */
    private MediaStatus getMediaStatus() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return null;
        }
        return remoteMediaClient.getMediaStatus();
    }

    private int getPlayerState() {
        final MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return MediaStatus.PLAYER_STATE_UNKNOWN;
        }
        return mediaStatus.getPlayerState();
    }

    private int getIdleReason() {
        final MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return MediaStatus.IDLE_REASON_NONE;
        }
        return mediaStatus.getIdleReason();
    }

    private MediaInfo getMediaInfo() {
        final MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return null;
        }
        return mediaStatus.getMediaInfo();
    }

    private int getStreamType() {
        final MediaInfo mediaInfo = getMediaInfo();
        if (mediaInfo == null) {
            return MediaInfo.STREAM_TYPE_INVALID;
        }
        return mediaInfo.getStreamType();
    }

    /**
     * Registers this object as the session listener only for accounts with casting enabled.
     */
    private void registerSessionListener() {
        if (!account.isCastEnabled()) {
            //chromecast disabled in account
            return;
        }
        addSessionListener(this);
    }

    /**
     * Checks enablement again and also returns when the SessionManager is null, so registration
     * quietly does not happen when the Cast context is unavailable.
     */
    private void addSessionListener(final SessionManagerListener<Session> listener) {
        if (!account.isCastEnabled()) {
            //chromecast disabled in account
            return;
        }
        final SessionManager castContext = getSessionManager();
        if (castContext == null) {
            return;
        }
        castContext.addSessionManagerListener(listener);
        Logger.debug(TAG, "addSessionManagerListener: " + listener);
    }

    /**
     * Chooses the URLs, then dispatches by stream class to the matching cast method. A stream of
     * none of these classes loads nothing. The instanceof order decides which branch wins for a
     * class matching several types.
     */
    private void castStream(final BaseStream streamer, final boolean autoPlay) {
        if (streamer == null) {
            return;
        }
        StreamInfo streamInfo = streamer.getStreamInfo();

        WatchUrl watchUrl = streamer.selectWatchUrl(bitrate);

        // A non-empty cast URL on the stream info takes priority and brings its own cast license
        // URL. Otherwise both come from the watch URL picked for the current bitrate.
        boolean useCastUrls = streamInfo.getCastUrl() != null && !streamInfo.getCastUrl().isEmpty();
        String url = useCastUrls ? streamInfo.getCastUrl() : watchUrl.getUrl();
        String licenseUrl = useCastUrls ? streamInfo.getCastLicenseUrl() : watchUrl.getLicenseUrl();
        // The ad VAST URL comes only from the stream's ad info; the timeshift branch below does
        // not pass it on.
        String vastUrl = streamInfo.getAdInfo() != null ? streamInfo.getAdInfo().getCastVastUrl() : null;

        if (streamer instanceof LiveStream) {
            // Live streams get fresh channel data built from their channel for the metadata and
            // custom data.
            ChannelData channelData = streamFactory.create(((LiveStream) streamer).getChannel());
            castChannel(channelData, (LiveStream) streamer, url, licenseUrl, vastUrl);
        } else if (streamer instanceof TimeshiftPlayable) {
            TimeshiftPlayable timeshiftPlayable = (TimeshiftPlayable) streamer;
            TimeshiftSettings timeshiftSettings = timeshiftPlayable.getTimeshiftSettings();
            castTimeshift(timeshiftSettings, timeshiftPlayable, url, licenseUrl);
        } else if (streamer instanceof RecordingPlayable) {
            castRecording((RecordingPlayable) streamer, autoPlay, url, licenseUrl, vastUrl);
        } else if (streamer instanceof RecallStream) {
            castProgram((RecallStream) streamer, autoPlay, url, licenseUrl, vastUrl);
        } else if (streamer instanceof AvodStream) {
            castVod((AvodStream) streamer, autoPlay, url, licenseUrl, vastUrl);
        }
    }

    /**
     * Posting to the main looper runs the subtitle and audio selection on the main thread after
     * the caller finishes. A null context skips track selection entirely.
     */
    private void refreshTracks() {
        if (context == null) {
            return;
        }
        final Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                selectSubtitleTrack();
                selectAudioTrack();
            }
        });
    }

    /**
     * Pushes new program metadata for a live channel to the receiver without reloading the media.
     * It runs only when casting is enabled and connected, the current stream is live on both sides
     * and no update ran in the last second.
     */
    private void updateLiveMetadata() {
        Logger.debug(TAG, "onLiveShowChanged");
        if (!account.isCastEnabled() || !isConnected()) {
            //chromecast disabled in account, return
            return;
        }

        if (!(streamer instanceof LiveStream) || getStreamType() != MediaInfo.STREAM_TYPE_LIVE) {
            return;
        }

        if (liveUpdatePending) {
            return;
        }
        liveUpdatePending = true;
        // The flag is cleared after 1000 ms whatever happens below, including the early returns
        // that skip the update.
        scheduler.schedule(1000, new DelayedRunner.Callback() {
            @Override
            public void onDelayElapsed() {
                liveUpdatePending = false;
            }
        });
        final WatchUrl watchUrl = streamer.selectWatchUrl(bitrate);
        final MediaInfo previousInfo = getMediaInfo();
        // The channel data comes from the inherited channelMap keyed by media id, not from the
        // factory used in castStream.
        final ChannelData channelData = channelMap.get(streamer.getMediaId());
        final MediaInfo newInfo = buildChannelInfo(channelData, ((LiveStream) streamer),
                watchUrl.getUrl(), watchUrl.getLicenseUrl(), null);

        // The receiver's current custom data is parsed into the same CastMetaData type as the new
        // payload so their program ids can be compared.
        final CastMetaData previousMetaData = previousInfo != null ?
                jsonParser.fromJson(previousInfo.getCustomData().toString(), CastMetaData.class) :
                null;
        final CastMetaData newMetaData = jsonParser.fromJson(newInfo.getCustomData().toString(), CastMetaData.class);
        if (newMetaData == null || newMetaData.getProgram() == null) {
            // No data in new program, skip!
            Logger.debug(TAG, "No new cast metadata, skip updating receiver");
            return;
        }
        // Identical program ids mean the receiver already shows this program, so no message is
        // sent. A missing previous id always lets the update through.
        if (previousMetaData != null
                && previousMetaData.getProgram() != null
                && previousMetaData.getProgram().getId() != null
                && previousMetaData.getProgram().getId().equals(newMetaData.getProgram().getId())) {
            // Program does not need to be updated
            Logger.debug(TAG, "Cast metadata up to date, skip updating receiver");
            return;
        }
        Logger.debug(TAG, "Update cast metadata: " + streamer.getMediaId());
        // The "update_media_info" message carries the new display metadata and custom data; no
        // load call is made, so the running stream is not reloaded.
        final JSONObject message = new JSONObject();
        try {
            message.put("type", "update_media_info");
            message.put("metadata", newInfo.getMetadata().toJson());
            message.put("customData", newInfo.getCustomData());
            onDeviceUnselected(message.toString());
        } catch (final JSONException e) {
            //NOP
        }
    }

    /**
     * Live channels load with autoplay and no play position, so the receiver chooses where to
     * start.
     */
    private void castChannel(ChannelData channel, LiveStream streamer, String url, String licenseUrl, String vastUrl) {
        streamer.getStreamInfo().setUrl(null);
        final MediaInfo info = buildChannelInfo(channel, streamer, url, licenseUrl, vastUrl);
        loadMediaAutoplay(info, true);
    }

    /**
     * The timeshift offset for the channel is used twice: inside the custom data and as the load
     * position. Timeshift always loads with autoplay, whatever the caller asked.
     */
    private void castTimeshift(TimeshiftSettings timeshiftSettings, TimeshiftPlayable timeshiftPlayable, String url, String licenseUrl) {
        timeshiftPlayable.getStreamInfo().setUrl(null);
        final long offset = getTimeshiftOffset(timeshiftPlayable.getChannel());
        final MediaInfo info = buildTimeshiftInfo(timeshiftSettings, timeshiftPlayable, url, licenseUrl, offset);

        loadMedia(info, offset, true);
    }

    /**
     * Start position, in this order: an explicit timeshiftOffset from playAt, which already
     * includes pre-padding; the saved recording position plus pre-padding; or the pre-padding
     * alone. With 120000 ms pre-padding and a saved position of 300000, the load starts at 420000.
     */
    private void castRecording(RecordingPlayable streamer, boolean autoPlay, String url, String licenseUrl, String vastUrl) {
        final MediaInfo info = buildRecordingInfo(streamer, url, licenseUrl, vastUrl);
        final long position = streamer.getRecordingInfo().getRecordingPositionInMillis();
        if (timeshiftOffset != -1) {
            loadMedia(info, timeshiftOffset, autoPlay);
            // The explicit offset is used once. It is reset only after buildRecordingInfo has
            // copied it into the custom data, so the next cast falls back to the saved position.
            timeshiftOffset = -1;
        } else if (position != 0) {
            loadMedia(info, streamer.getPrePaddingMillis() + position, autoPlay);
        } else {
            loadMedia(info, streamer.getPrePaddingMillis(), autoPlay);
        }
    }

    /**
     * Same order as recordings but without a saved position: an explicit offset is used once and
     * then reset, otherwise playback starts at the pre-padding.
     */
    private void castProgram(RecallStream streamer, boolean autoPlay, String url, String licenseUrl, String vastUrl) {
        final MediaInfo info = buildProgramInfo(streamer, url, licenseUrl, vastUrl);
        if (timeshiftOffset != -1) {
            loadMedia(info, timeshiftOffset, autoPlay);
            timeshiftOffset = -1;
        } else {
            loadMedia(info, streamer.getPrePaddingMillis(), autoPlay);
        }
    }

    /**
     * Uses the same start rules as castProgram: an explicit offset once, then the pre-padding.
     */
    private void castVod(AvodStream streamer, boolean autoPlay, String url, String licenseUrl, String vastUrl) {
        final MediaInfo info = buildVodInfo(streamer, url, licenseUrl, vastUrl);
        if (timeshiftOffset != -1) {
            loadMedia(info, timeshiftOffset, autoPlay);
            timeshiftOffset = -1;
        } else {
            loadMedia(info, streamer.getPrePaddingMillis(), autoPlay);
        }
    }

    /**
     * Title, subtitle and a 320x180 image come from the guide's current program for the channel,
     * or just the channel title when the guide has none. Without a guide the metadata carries no
     * title.
     */
    private MediaInfo buildTimeshiftInfo(TimeshiftSettings timeshiftSettings, TimeshiftPlayable timeshiftPlayable, String url, String licenseUrl, long position) {
        final MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        if (powerGuide != null) {
            final ProgramInfo programInfo = powerGuide.getNow(timeshiftPlayable.getMediaId());
            if (!PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo)) {
                metadata.putString(MediaMetadata.KEY_TITLE, programInfo.getTitle());
                metadata.putString(MediaMetadata.KEY_SUBTITLE, programInfo.getEpisodeTitle());
                String imageUrl = programInfo.getDetailImageUrl(imageBaseUrl, "320x180");
                // An empty image URL adds no image rather than an empty WebImage; the other
                // builders below do the same.
                if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl)) {
                    metadata.addImage(new WebImage(Uri.parse(imageUrl)));
                }
            } else {
                metadata.putString(MediaMetadata.KEY_TITLE, timeshiftPlayable.getChannel().getTitle());
            }
        }
        final CastMetaData metaData = buildTimeshiftMetaData(timeshiftPlayable.getStreamInfo(), timeshiftPlayable.getStreamType(), timeshiftPlayable.getChannel(), timeshiftSettings, powerGuide, url, licenseUrl, imageBaseUrl, position);
        final JSONObject customData = metaData.toJson(jsonParser);
        // The stream is declared live to the receiver even though it is timeshifted; the start
        // point travels in the custom data and the load position.
        return new MediaInfo.Builder(url)
                .setContentType(timeshiftPlayable.getMimeType())
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(metadata)
                .setCustomData(customData)
                .build();
    }

    /**
     * Package-private because updateLiveMetadata also calls it to build the comparison payload. It
     * follows the same guide-or-channel-title rule as the timeshift builder, keyed by the channel
     * id.
     */
    MediaInfo buildChannelInfo(final ChannelData channelData, final LiveStream streamer, final String watchUrl, final String licenseUrl, final String vastUrl) {
        final MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        if (powerGuide != null) {
            final ProgramInfo programInfo = powerGuide.getNow(channelData.getCid());
            if (!PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo)) {
                metadata.putString(MediaMetadata.KEY_TITLE, programInfo.getTitle());
                metadata.putString(MediaMetadata.KEY_SUBTITLE, programInfo.getEpisodeTitle());
                String imageUrl = programInfo.getDetailImageUrl(imageBaseUrl, "320x180");
                if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl)) {
                    metadata.addImage(new WebImage(Uri.parse(imageUrl)));
                }
            } else {
                metadata.putString(MediaMetadata.KEY_TITLE, channelData.getTitle());
            }
        }
        final CastMetaData metaData = buildLiveMetaData(streamer.getStreamInfo(), streamer.getStreamType(), channelData, powerGuide, watchUrl, licenseUrl, vastUrl, imageBaseUrl);
        final JSONObject customData = metaData.toJson(jsonParser);
        return new MediaInfo.Builder(watchUrl)
                .setContentType(streamer.getMimeType())
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(metadata)
                .setCustomData(customData)
                .build();
    }

    /**
     * Display data comes straight from the recording info. The custom data includes channelMap and
     * the current timeshiftOffset, and the media is declared buffered so the receiver can seek
     * within it.
     */
    MediaInfo buildRecordingInfo(final RecordingPlayable streamer, final String watchUrl, final String licenseUrl, final String vastUrl) {
        final MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        final RecordingInfo recording = streamer.getRecordingInfo();
        metadata.putString(MediaMetadata.KEY_TITLE, recording.getTitle());
        metadata.putString(MediaMetadata.KEY_SUBTITLE, recording.getEpisodeTitle());
        String imageUrl = recording.getDetailImageUrl(imageBaseUrl, "320x180");
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl)) {
            metadata.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        final CastMetaData metaData = buildRecordingMetaData(streamer.getStreamInfo(), streamer.getStreamType(), recording, watchUrl, licenseUrl, vastUrl, channelMap, timeshiftOffset);
        final JSONObject customData = metaData.toJson(jsonParser);
        return new MediaInfo.Builder(watchUrl)
                .setContentType(streamer.getMimeType())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .setCustomData(customData)
                .build();
    }

    /**
     * Recall programs use their own program info for the display data and are declared buffered
     * like recordings.
     */
    MediaInfo buildProgramInfo(final RecallStream streamer, final String watchUrl, final String licenseUrl, final String vastUrl) {
        final MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        final ProgramInfo programInfo = streamer.getProgramInfo();
        metadata.putString(MediaMetadata.KEY_TITLE, programInfo.getTitle());
        metadata.putString(MediaMetadata.KEY_SUBTITLE, programInfo.getEpisodeTitle());
        String imageUrl = programInfo.getDetailImageUrl(imageBaseUrl, "320x180");
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl)) {
            metadata.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        final CastMetaData metaData = buildRecallMetaData(streamer.getStreamInfo(), streamer.getStreamType(), programInfo, watchUrl, licenseUrl, vastUrl, channelMap, timeshiftOffset);
        final JSONObject customData = metaData.toJson(jsonParser);
        return new MediaInfo.Builder(watchUrl)
                .setContentType(streamer.getMimeType())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .setCustomData(customData)
                .build();
    }

    /**
     * Video-on-demand items take title, subtitle and image from the video; channel data plays no
     * part in their custom data.
     */
    MediaInfo buildVodInfo(final AvodStream streamer, final String watchUrl, final String licenseUrl, final String vastUrl) {
        final MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        final AvodVideo avodVideo = streamer.getVideo();
        metadata.putString(MediaMetadata.KEY_TITLE, avodVideo.getTitle());
        metadata.putString(MediaMetadata.KEY_SUBTITLE, avodVideo.getSubtitle());
        String imageUrl = avodVideo.getDetailImageUrl(imageBaseUrl, "320x180");
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl)) {
            metadata.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        final CastMetaData metaData = buildAvodMetaData(streamer.getStreamInfo(), streamer.getStreamType(), avodVideo, watchUrl, licenseUrl, vastUrl, timeshiftOffset);
        final JSONObject customData = metaData.toJson(jsonParser);
        return new MediaInfo.Builder(watchUrl)
                .setContentType(streamer.getMimeType())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .setCustomData(customData)
                .build();
    }

    @Override
    public void pause() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.play();
    }

    @Override
    public void release() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.pause();
    }

    @Override
    public long getCurrentPosition() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return -9223372036854775807L;
        }
        return remoteMediaClient.getStreamDuration();
    }

    @Override
    public long getDuration() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return -1L;
        }
        return remoteMediaClient.getApproximateStreamPosition();
    }

    @Override
    public void seekTo(long millis) {
        if (streamer instanceof TimeshiftPlayable) {
            // For timeshift the target is made relative to the end of the media, in milliseconds.
            // With a duration of 7200000 and millis of 7200030 the seek goes to 30.
            millis = toRelativePosition(millis);
        }
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.seek(millis);
    }

    private long toRelativePosition(long millis) {
        return millis - getDuration();
    }

    public void seekRelative(long millis) {
        if (!(streamer instanceof TimeshiftPlayable)) {
            millis = millis + getDuration();
        }
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.seek(millis);
    }

    /**
     * True only in the PLAYING state; paused, buffering or idle players report false.
     */
    @Override
    public boolean isSeekable() {
        final int playerState = getPlayerState();
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /**
     * Busy covers the isCasting flag, a playing player or a buffering player.
     */
    public boolean isBusy() {
        return isCasting() || isSeekable() || getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    @Override
    public Boolean isMuted2() {
        return pendingLoadOptions;
    }

    /**
     * Loaded means the client has a media session, whatever its player state.
     */
    boolean isRemoteLoaded() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return false;
        }
        return remoteMediaClient.hasMediaSession();
    }

    /**
     * Active means a media session with a non-idle player, or an idle player whose reason is an
     * interruption. In that second case the player still counts as active, even without a session
     * check.
     */
    public boolean isRemoteActive() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return false;
        }
        final int mediaStatus = remoteMediaClient.getPlayerState();
        final int idleReason = remoteMediaClient.getIdleReason();
        return (remoteMediaClient.hasMediaSession() && mediaStatus != MediaStatus.PLAYER_STATE_IDLE)
                || (mediaStatus == MediaStatus.PLAYER_STATE_IDLE && idleReason == MediaStatus.IDLE_REASON_INTERRUPTED);
    }

    /**
     * Skips forward through seekRelative by 60000 ms.
     */
    void skipLongForward() {
        seekRelative(60000);
    }

    /**
     * Skips forward through seekRelative by 30000 ms.
     */
    void skipShortForward() {
        seekRelative(30000);
    }

    /**
     * A playing live stream is stopped entirely rather than paused, which clears streamer through
     * stopPlayback.
     */
    void togglePlayPause() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        if (!remoteMediaClient.isPlaying()) {
            pause();
        } else {
            if (remoteMediaClient.isLiveStream()) {
                stop3();
                return;
            }
            release();
        }
    }

    boolean isPlaybackActive() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return false;
        }
        return remoteMediaClient.isLiveStream();
    }

    /**
     * Only types 1 and 3 can change; type 2 and any other type return false before anything
     * changes, as does a client without a media session.
     */
    @Override
    public boolean selectTrack(final int trackType, final int trackIndex) {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            return false;
        }

        if (trackType == 2) {
            Logger.debug(TAG, "changing Chromecast video tracks is currently not supported");
            return false;
        } else if (trackType != 1 && trackType != 3) {
            Logger.debug(TAG, "Unsupported track type " + trackType);
            return false;
        }
        // The local track list is updated first, because the receiver is then sent the full
        // enabled set built from it.
        setTrackEnabled(trackType, trackIndex);

        final ArrayList<Long> newActiveTrackIds = new ArrayList<>();
        // setActiveMediaTracks replaces every active track, so enabled tracks of all types from
        // the list getTracks returns are collected. With audio id 1 and text id 5 enabled, the
        // receiver gets [1, 5].
        for (com.lanvonex.core.model.MediaTrack track : getTracks(Integer.MIN_VALUE)) {
            if (track.isEnabled()) {
                try {
                    // A track id that is not a number is logged and left out, so the remaining
                    // enabled tracks are still sent.
                    newActiveTrackIds.add(Long.valueOf(track.getId()));
                } catch (final NumberFormatException e) {
                    Logger.error(TAG, "Error when converting track id", e);
                }
            }
        }
        final long[] treckIds = ArrayUtils.toPrimitive(newActiveTrackIds.toArray(new Long[newActiveTrackIds.size()]));
        getRemoteMediaClient().setActiveMediaTracks(treckIds);
        for (StreamingListener listener : playerListeners) {
            listener.onError();
        }
        return true;
    }

    /**
     * Sends a raw string on the custom namespace, dropping it silently when there is no session,
     * no connection or an empty message.
     */
    private void onDeviceUnselected(final String message) {
        final CastSession castSession = getCastSession();
        if (castSession == null || !isConnected() || org.apache.commons.lang3.StringUtils.isEmpty(message)) {
            return;
        }
        castSession.sendMessage("urn:x-cast:com.lanvonex.cast.media", message);
    }

    /**
     * A time of -1 becomes position 0. Any other value is passed on as the play position in
     * milliseconds, so 420000 starts seven minutes in.
     */
    private void loadMedia(final MediaInfo info, final long time, final boolean playWhenReady) {
        final long position = time == -1 ? 0 : time;
        final MediaLoadOptions.Builder optionsBuilder = new MediaLoadOptions.Builder()
                .setAutoplay(playWhenReady)
                .setPlayPosition(position);
        loadMediaWithOptions(info, optionsBuilder.build());
    }

    /**
     * Leaves the play position unset, unlike loadMedia.
     */
    private void loadMediaAutoplay(final MediaInfo info, final boolean playWhenReady) {
        final MediaLoadOptions.Builder optionsBuilder = new MediaLoadOptions.Builder()
                .setAutoplay(playWhenReady);
        loadMediaWithOptions(info, optionsBuilder.build());
    }

    /**
     * Starts loading on the current client. A missing client is a silent no-op, so neither the
     * flags nor the listeners change.
     */
    private void loadMediaWithOptions(final MediaInfo info, final MediaLoadOptions options) {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        // notify that stream is buffering
        for (StreamingListener listener : playerListeners) {
            listener.onBuffering();
        }
        // reset() runs after listeners hear of buffering and before the load request is made.
        reset();

        // The flag is raised before load is called, so idle statuses caused by replacing the
        // previous media are ignored by notifyFinished and notifyError.
        loadPending = true;
        pendingLoadOptions = options.getAutoplay();
        final PendingResult<RemoteMediaClient.MediaChannelResult> pendingResult = remoteMediaClient.load(info, options);
        // Both outcomes clear loadPending; only a failure also clears pendingLoadOptions and logs
        // the status code and message.
        pendingResult.then(new ResultTransform<RemoteMediaClient.MediaChannelResult, Result>() {
            @Override
            public PendingResult<Result> onSuccess(RemoteMediaClient.MediaChannelResult result) {
                loadPending = false;
                return null;
            }

            @Override
            public Status onFailure(Status status) {
                loadPending = false;
                pendingLoadOptions = null;
                Logger.debug(TAG, "Problem loading: code=" + status.getStatusCode() + ", msg=" + status.getStatusMessage());
                return super.onFailure(status);
            }
        });
    }

    /**
     * Reports whether the receiver application was launched for this session rather than joined.
     */
    private boolean wasLaunched(CastSession castSession) {
        final Cast.ApplicationConnectionResult castMetadata = castSession.getApplicationConnectionResult();
        if (castMetadata == null) {
            //HACK: metadata might be null -> assume app was launched
            return true;
        }
        return castMetadata.getWasLaunched();
    }

    /**
     * Dispatches on the message type. Errors and ad start or end adjust the ad and load flags
     * before notifying; unknown types are only logged.
     */
    void handleMessage(final ChromecastResponse response, final String message) {
        switch (response.getType()) {
            case "error_occurred":
                adsPlaying = false;
                loadPending = false;
                // After a receiver error pendingLoadOptions becomes false rather than null, so
                // isMuted2 reports false instead of no value.
                pendingLoadOptions = false;
                handleErrorResponse(response);
                break;
            case "system_volume_changed":
            case "get_system_volume":
                logVolume(response);
                break;
            case "ads_load":
                // While adsPlaying is true, refreshStream ignores the receiver's media info.
                adsPlaying = true;
                loadPending = false;
                for (StreamingListener listener : playerListeners) {
                    listener.onPause();
                }
                break;
            case "ads_stream_restore":
                loadPending = false;
                adsPlaying = false;
                for (final StreamingListener listener : playerListeners) {
                    listener.onStop2();
                }
                break;
            case "ads_info_update":
                for (StreamingListener listener : playerListeners) {
                    // Forwards the ad cue points from the message; playAt sends an empty list
                    // through the same callback.
                    listener.onBandwidthChanged(response.getAdCuePoints());
                }
                break;
            default:
                Logger.debug(TAG, "Unknown chromecast response: " + message);
        }
    }

    /**
     * Only logs; a message without volume info is ignored.
     */
    private void logVolume(final ChromecastResponse response) {
        if (response == null || response.getVolumeInfo() == null) {
            return;
        }
        Logger.debug(TAG, "chromecast system volume level " + response.getVolumeInfo().getDeviceVolume() + " (is " + (response.getVolumeInfo().isMuted() ? "" : " not ") + "muted");
    }

    /**
     * Of all error messages, only those flagged autoplay-forbidden reach state listeners; the
     * others only reset the flags in handleMessage.
     */
    private void handleErrorResponse(final ChromecastResponse response) {
        if (response == null) {
            return;
        }
        if (response.isAutoplayForbidden()) {
            notifyAutoplayForbidden();
        }
    }

    /**
     * Also used for the PAUSED player state, so both paths call onPaused on the state listeners.
     */
    private void notifyAutoplayForbidden() {
        for (final PlayerListener listener : stateListeners) {
            listener.onPaused();
        }
    }

    private void notifyPlaying() {
        for (final PlayerListener listener : stateListeners) {
            listener.onReady();
        }
    }

    /**
     * Fires at most once per stream: it returns while a load is pending or when streamer is null,
     * and clears streamer before notifying.
     */
    private void notifyFinished() {
        if (loadPending || streamer == null) {
            return;
        }
        streamer = null;
        for (final PlayerListener listener : stateListeners) {
            listener.onFinished();
        }
    }

    /**
     * Same guard as notifyFinished, so one failing stream reports onFailed once, and never during
     * a pending load.
     */
    private void notifyError() {
        if (loadPending || streamer == null) {
            return;
        }
        streamer = null;
        for (final PlayerListener listener : stateListeners) {
            listener.onFailed();
        }

    }

    private void notifyBuffering() {
        for (final PlayerListener listener : stateListeners) {
            listener.onBuffering();
        }
    }

    private void notifyIdleReason(final int idleReason) {
        for (final PlayerListener listener : stateListeners) {
            listener.onPlaybackStateChanged(idleReason);
        }
    }

    private void notifyStopped() {
        for (final PlayerListener listener : stateListeners) {
            listener.onStopped();
        }
    }

    /**
     * Rebuilds a playable stream from the receiver's custom data and display metadata. Empty
     * custom data gives null, and malformed JSON is logged and gives null.
     */
    private BaseStream getStreamInfoFromMetadata(final MediaInfo mediaInfo) {
        final String metadata = mediaInfo.getCustomData().toString();
        if (org.apache.commons.lang3.StringUtils.isEmpty(metadata)) {
            return null;
        }
        try {
            final MediaEvent streamInfo = jsonParser.fromJson(metadata, MediaEvent.class);
            return streamInfoMapper.toPlayable(mediaInfo.getMetadata(), streamInfo, powerGuide);
        } catch (final JsonSyntaxException e) {
            Logger.error(TAG, "getStreamInfoFromMetadata()", e);
        }
        return null;
    }

    /**
     * Every status update first calls onConnected on the views, then maps the player state to
     * listener calls.
     */
    private void onRemoteStatusUpdated() {
        final int mediaStatus = getPlayerState();
        final int idleReason = getIdleReason();
        for (final CastPlayerView listener : listeners) {
            listener.onConnected();
        }
        if (mediaStatus == MediaStatus.PLAYER_STATE_PLAYING) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = playing");
            notifyPlaying();
        } else if (mediaStatus == MediaStatus.PLAYER_STATE_PAUSED) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = paused");
            notifyAutoplayForbidden();
        } else if (mediaStatus == MediaStatus.PLAYER_STATE_IDLE) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = idle, reason: " + idleReason);
            // Views are reset on every idle status. Only finished and cancelled reasons lead to
            // onFinished and only error to onFailed; interrupted and other reasons stop after the
            // reset.
            notifyIdleReason(idleReason);
            for (final CastPlayerView listener : listeners) {
                listener.onReset();
            }
            switch (idleReason) {
                case MediaStatus.IDLE_REASON_FINISHED:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = FINISHED");
                    notifyFinished();
                    break;
                case MediaStatus.IDLE_REASON_CANCELED:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = CANCELLED");
                    notifyFinished();
                    break;
                case MediaStatus.IDLE_REASON_INTERRUPTED:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = IDLE_REASON_INTERRUPTED");
                    break;
                case MediaStatus.IDLE_REASON_ERROR:
                    Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = ERROR");
                    notifyError();
                    break;
                default:
                    break;
            }
        } else if (mediaStatus == MediaStatus.PLAYER_STATE_BUFFERING) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = buffering");
            notifyBuffering();
        } else if (mediaStatus == MediaStatus.PLAYER_STATE_UNKNOWN) {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = unknown. (idle screen)");
        } else {
            Logger.debug(TAG, "onRemoteMediaPlayerStatusUpdated(): Unknown player status " + mediaStatus);
        }
    }

    /**
     * Uses notifyConnected to call onPause on the views as soon as a session begins to start.
     */
    @Override
    public void onSessionStarting(final Session session) {
        notifyConnected();
    }

    /**
     * Attaches this helper's callbacks to a new or resumed Cast session and tells the views
     * whether the receiver app was launched for it. Sessions of other kinds are ignored.
     */
    @Override
    public void onSessionStarted(final Session session, final String sessionId) {
        if (!(session instanceof CastSession)) {
            return;
        }
        final CastSession castSession = (CastSession) session;
        final boolean wasLaunched = wasLaunched(castSession);
        Logger.debug(TAG, "onSessionStarted() reached with sessionId: " + session.getSessionId() + " wasLaunched: " + Boolean.toString(wasLaunched));

        try {
            // If attaching the message callback throws, the failure is swallowed, and receiver
            // messages such as ad or error notices are not delivered for this session.
            castSession.setMessageReceivedCallbacks("urn:x-cast:com.lanvonex.cast.media", messageListener);
        } catch (final IOException e) {
            // ignored
        }
        castSession.getRemoteMediaClient().registerCallback(mediaCallback);
        castSession.addCastListener(castCallback);
        // When the session joined an app that was already running, refreshStream pulls in what the
        // receiver is playing.
        if (!wasLaunched) {
            // session was not started by this app: sync with what the receiver plays
            refreshStream();
        }
        for (final CastPlayerView listener : listeners) {
            listener.setFullscreen(wasLaunched);
        }
    }

    @Override
    public void onSessionStartFailed(final Session session, final int i) {
    }

    /**
     * A resumed session goes through the same attach path as a new one and then calls onError on
     * the views through notifyMetadataChanged.
     */
    @Override
    public void onSessionResumed(final Session session, final boolean wasSuspended) {
        onSessionStarted(session, session.getSessionId());
        notifyMetadataChanged();
    }

    /**
     * Unregisters the media callback and stops playback through the ending session's own client,
     * so the stop reaches that session instead of whatever getCastSession would return.
     */
    @Override
    public void onSessionEnding(final Session session) {
        if (!(session instanceof CastSession)) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = ((CastSession) session).getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.unregisterCallback(mediaCallback);
        stopPlayback(remoteMediaClient);
        for (final CastPlayerView listener : listeners) {
            listener.onStop();
        }
    }

    @Override
    public void onSessionResuming(final Session session, final String sessionId) {

    }

    /**
     * Removes the message callback and Cast listener attached in onSessionStarted, then calls
     * showProgress on the views. Sessions that are not Cast sessions are ignored.
     */
    @Override
    public void onSessionEnded(final Session session, final int errorCode) {
        if (!(session instanceof CastSession)) {
            return;
        }
        final CastSession castSession = (CastSession) session;
        try {
            castSession.removeMessageReceivedCallbacks("urn:x-cast:com.lanvonex.cast.media");
        } catch (final IOException e) {
            // ignored
        }
        castSession.removeCastListener(castCallback);
        for (final CastPlayerView listener : listeners) {
            listener.showProgress();
        }
    }

    @Override
    public void onSessionResumeFailed(final Session session, final int i) {

    }

    @Override
    public void onSessionSuspended(final Session session, final int i) {

    }

    /**
     * Returns without assigning streamer when no views are registered; refreshStream assigns it
     * before calling, so the field is still updated.
     */
    private void notifyStreamChanged(BaseStream info) {
        if (listeners.size() == 0) {
            return;
        }
        streamer = info;
        for (final CastPlayerView listener : listeners) {
            listener.showStream(info);
        }
    }

    private void notifyUnloaded() {
        for (final CastPlayerView listener : listeners) {
            listener.onDisconnected();
        }
    }

    private void notifyConnected() {
        for (final CastPlayerView listener : listeners) {
            listener.onPause();
        }
    }

    private void notifyMetadataChanged() {
        for (final CastPlayerView listener : listeners) {
            listener.onError();
        }
    }

    /**
     * Enables exactly the track at trackIndex in the list for the given type and disables the
     * others. With three tracks and index 1 the flags become false, true, false; an index out of
     * range disables all. Types other than 1 and 3 change nothing.
     */
    private void setTrackEnabled(final int trackType, final int trackIndex) {
        List<com.lanvonex.core.model.MediaTrack> tracks = null;
        if (trackType == 3) {
            tracks = getTracks(3);
        } else if (trackType == 1) {
            tracks = getTracks(1);
        }
        if (tracks == null) {
            return;
        }
        for (int i = 0; i < tracks.size(); i++) {
            final com.lanvonex.core.model.MediaTrack track = tracks.get(i);
            if (trackIndex == i) {
                track.setEnabled(true);
            } else {
                track.setEnabled(false);
            }
        }
    }
}
