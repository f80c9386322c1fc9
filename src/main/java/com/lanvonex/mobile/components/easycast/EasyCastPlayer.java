/*
 * Mirrors playback on a set-top box reached through a SetTopBoxRouteProvider. Streams are turned
 * into MediaEvents by the PlayableConverter and sent to the box's SetTopBoxClient, while status
 * changes and media events come back through the route provider's listener callbacks. The position
 * is kept locally in seconds: a repeating ticker task advances it once a second, receiver status
 * timestamps correct it, and seeks wait on the scheduler so that rapid seeks collapse into one
 * remote command. The flags streamRequested and castEnded, together with the stored receiver
 * status, decide whether the player reports streaming and when ContentListeners hear that a stream
 * was requested. Remote commands are skipped until setController has supplied a controller.
 */
package com.lanvonex.mobile.components.easycast;

import com.bbv.player.R;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.cast.BaseCastPlayer;
import com.lanvonex.mobile.factory.PlayableConverter;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.PlayerState;
import com.lanvonex.mobile.models.settopbox.ReceiverMode;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EasyCastPlayer extends BaseCastPlayer implements SetTopBoxRouteProvider.SetTopBoxListener {
    private static final String TAG = "i";
    /**
     * Seeks within this many milliseconds of each other are sent to the box as one.
     */
    private static final long seekDelay = 500L;
    private final StringProvider resources;
    private final DelayedRunner scheduler;
    private final DelayedRunner ticker;
    private PlayableConverter eventFactory;
    private SetTopBoxRouteProvider controller;
    /**
     * Last status passed to onStatusChanged; isCastMode reads its mode, so cast mode is false
     * until the first status change arrives.
     */
    private ReceiverStatusEvent receiverStatus;
    /**
     * Last media event accepted by onMediaEvent; it is cleared on disconnect and route unselect,
     * so the next event is always forwarded.
     */
    private MediaEvent lastMediaEvent;
    /**
     * Set when playAt sends a stream or when notifyStreamRequested runs; isStreaming returns it
     * unless castEnded is set.
     */
    private boolean streamRequested = false;
    /**
     * Set by disconnect and cleared by resetStreamState and onDeviceRemoved; while it is true,
     * isStreaming is false and setStream does not notify a request.
     */
    private boolean castEnded = false;

    // real time position and duration of the video and audio asset currently loaded
    private PlayerState playerState;
    /**
     * Position is held in seconds, and -1 means unknown. getDuration converts it to
     * milliseconds, so 42 is reported as 42000. The -1 is passed through unchanged.
     */
    private long position = -1L;
    /**
     * Millisecond time of the newest accepted status or of the last local seek. Statuses stamped
     * at or before it are ignored, so a status stamped before a seek cannot overwrite the seeked
     * position.
     */
    private long lastUpdatedAt = 0;
    /**
     * Reset value equal to Long.MIN_VALUE + 1; each status change replaces it with the receiver's
     * duration, and getCurrentPosition returns it.
     */
    private long duration = -9223372036854775807L;
    private int trackIndex = -1;

    /**
     * A copy-on-write set lets listeners be added or removed while a notification loop is
     * iterating; adding the same listener twice keeps one entry.
     */
    final Set<ContentListener> listeners = new CopyOnWriteArraySet<>();

    public interface ContentListener {
        void showStream(final BaseStream stream);

        void onStreamStopped();

        void onConnected();

        void onStreamRequested();

        void onDisconnected();
    }

    /**
     * Registers this player as the provider's listener before resetting; resetStreamState also
     * calls onConnected on every ContentListener.
     */
    public void setController(SetTopBoxRouteProvider controller) {
        this.controller = controller;
        controller.addListener(this);
        resetPlayerState();
        resetStreamState();
    }

    @Override
    public void onDeviceSelected(String routeId, String deviceId, String friendlyName, SetTopBoxRouteProvider provider) {
        // A newly selected device starts with unknown player state and castEnded cleared.
        resetStreamState();
    }

    /**
     * Yields null while no controller is set, so every remote command below checks for null first.
     */
    private SetTopBoxClient getRemote() {
        return (controller == null) ? null : controller.getController();
    }

    public EasyCastPlayer(
            final AppPreferences appPreferences,
            final SessionPrefs sessionPrefs,
            final StringProvider resources,
            final Clock clock,
            final DelayedRunner scheduler,
            final DelayedRunner ticker,
            final PlayableConverter eventFactory,
            final ChannelData.Factory playbackFactory) {
        super(sessionPrefs, appPreferences.getTimeshiftSettings(), clock, playbackFactory);

        this.resources = resources;
        this.scheduler = scheduler;
        this.ticker = ticker;
        this.eventFactory = eventFactory;
    }

    final public void addListener(final ContentListener listener) {
        // Null is ignored, and the log line appears only when the set did not already hold the
        // listener.
        if (listener != null && listeners.add(listener)) {
            Logger.debug(TAG, "Successfully added the new ContentListener: " + listener);
        }
    }

    final public void removeListener(final ContentListener listener) {
        if (listener != null && listeners.remove(listener)) {
            Logger.debug(TAG, "Successfully removed the existing ContentListener: " + listener);
        }
    }

    /**
     * Listeners hear onStreamStopped even without a controller. Only with a controller are the
     * flags cleared and castEnded set, which keeps isStreaming false until resetStreamState or
     * onDeviceRemoved clears it.
     */
    public void disconnect() {
        for (ContentListener listener : listeners) {
            listener.onStreamStopped();
        }

        if (controller == null) {
            return;
        }
        streamRequested = false;
        castEnded = true;
        lastMediaEvent = null;
        controller.disconnectController();
    }

    public boolean isStreaming() {
        if (castEnded) {
            return false;
        }
        return streamRequested;
    }

    /**
     * A local playback start is reported to content listeners as onDisconnected.
     */
    @Override
    public void onPlaybackStarted() {
        for (ContentListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    /**
     * playAt uses loadMedia for a new stream, while sendMediaEventUpdate sends setMediaInfo for
     * the stream already shown.
     */
    private void sendMediaEvent(MediaEvent mediaEvent) {
        SetTopBoxClient remote = getRemote();
        if (remote != null) {
            remote.loadMedia(mediaEvent);
        }
    }

    private void sendMediaEventUpdate(MediaEvent mediaEvent) {
        SetTopBoxClient remote = getRemote();
        if (remote != null) {
            remote.setMediaInfo(mediaEvent);
        }
    }

    public String getDeviceName() {
        return resources.getFormattedString(R.string.easycast_set_top_box_name, resources.getString(R.string.app_name));
    }

    /**
     * Rebuilds the current stream's media event with a freshly computed timeshift offset and sends
     * it as a media info update.
     */
    public void updateStreamInfo() {
        updateStreamOffset(streamer);
    }

    public void sendRefresh() {
        SetTopBoxClient remote = getRemote();
        if (remote != null) {
            remote.getAudioTrackInfos();
        }
    }

    public void sendStop() {
        SetTopBoxClient remote = getRemote();
        if (remote != null) {
            remote.getSubtitleTrackInfos();
        }
    }

    public BaseStream getCurrentStream() {
        return streamer;
    }

    /**
     * Unlike onStatusChanged, this event is not stored; it only triggers a media info request when
     * the stored status is in cast mode.
     */
    @Override
    public void onStatusUpdated(ReceiverStatusEvent receiverStatus) {
        notifyReceiverUpdate();
    }

    @Override
    public void onStatusChanged(ReceiverStatusEvent receiverStatus) {
        handleReceiverStatus(receiverStatus);
    }

    /**
     * Stops the position ticker and clears both flags, so isStreaming turns false and a later
     * setStream can notify a request again.
     */
    @Override
    public void onDeviceRemoved(String deviceName) {
        ticker.cancel();
        streamRequested = false;
        castEnded = false;
    }

    @Override
    public void onDeviceUnselected(String lastRoute) {
        lastMediaEvent = null;
        ticker.cancel();
        streamRequested = false;
        disconnect();
    }

    @Override
    public void onVolumeChanged(int volume) {
        // not supported
    }

    @Override
    public Boolean isMuted2() {
        // not supported
        return null;
    }

    @Override
    public void pause() {
        // Sends the box a play command, marks the state PLAYING and notifies state listeners
        // through applyPlayerState, which also schedules the ticker.
        Logger.debug(TAG, "play");
        SetTopBoxClient remote = getRemote();
        if (remote != null) {
            remote.play();
            playerState = PlayerState.PLAYING;
            applyPlayerState(playerState);
            // Start our progress ticker when playback starts.
            ticker.scheduleRepeating(1000, 1000, new PositionIncrementer());
        }
    }

    @Override
    public void release() {
        // Sends the box a pause command and marks the state PAUSED. The ticker is cancelled even
        // without a remote, so the local position stops advancing.
        Logger.debug(TAG, "pause");
        SetTopBoxClient remote = getRemote();
        if (remote != null) {
            remote.pause();
            playerState = PlayerState.PAUSED;
            applyPlayerState(playerState);
        }
        ticker.cancel();
    }

    @Override
    public long getCurrentPosition() {
        return duration;
    }

    @Override
    public long getDuration() {
        return position == -1 ? position : 1000 * position;
    }

    @Override
    public void seekTo(final long position) {
        scheduler.cancel();
        if (streamer == null) {
            return;
        }
        lastUpdatedAt = clock.currentTimeMillis();
        // Recordings, recall and AVOD streams get an absolute seek: seekTo(125400) stores 125
        // seconds and sends seekTo(125) after 500 ms. Other streams get a relative seek: from 100
        // seconds, seekTo(130000) gives a delta of 30 and sends seekBy(30).
        if (streamer instanceof RecordingPlayable || streamer instanceof RecallStream || streamer instanceof AvodStream) {
            this.position = position / 1000;
            scheduler.schedule(seekDelay, new SeekTask(this.position));
        } else {
            // relative seek; the position is kept locally
            long seekOffset = position / 1000;
            long delta = seekOffset - this.position;
            this.position += delta;
            scheduler.schedule(seekDelay, new ProgressTask(delta));
        }
    }

    @Override
    public boolean isSeekable() {
        // Paused or unknown state reports not seekable.
        return playerState == PlayerState.PLAYING;
    }

    @Override
    public boolean selectTrack(int trackType, int trackIndex) {
        SetTopBoxClient remote = getRemote();
        if (remote == null) {
            return false;
        }
        final List<MediaTrack> tracks = getTracks(trackType);
        if (trackIndex < tracks.size() && trackIndex >= 0) {
            String id = tracks.get(trackIndex).getId();
            // 1: audio, 3: subtitles
            if (trackType == 1) {
                remote.enableAudioTrack(id);
                return true;
            } else if (trackType == 3) {
                remote.enableSubtitleTrack(id);
                return true;
            }
        }
        return false;
    }

    @Override
    public void play(BaseStream stream, boolean play, boolean forcePlay) {
        playAt(stream, play, forcePlay, -1, null);
    }

    @Override
    public void playAt(BaseStream stream, boolean ignoreCache, boolean forcePlay, long position, String streamUrl) {
        if (controller == null) {
            return;
        }
        // do not execute the same stream twice
        if (stream == null) {
            return;
        }
        if (stream.equals(streamer)) {
            return;
        }
        // The requested position in milliseconds becomes the timeshift offset and later the local
        // position in seconds. play passes -1, and -1 / 1000 is 0 in integer division, so the
        // position starts at 0 rather than at unknown.
        this.timeshiftOffset = position;
        streamRequested = true;
        Logger.debug(TAG, "playStream");
        if (controller != null) {
            controller.setMuteState(true);
        }
        this.streamer = stream;
        timeshiftSettings = getTimeshiftService(stream);
        Long offset = getStreamOffset(stream);

        final MediaEvent mediaEvent = eventFactory.toMediaEvent(stream, offset, powerGuide);
        if (mediaEvent == null) {
            return;
        }

        this.position = timeshiftOffset / 1000;
        ticker.scheduleRepeating(1000, 1000, new PositionIncrementer());
        sendMediaEvent(mediaEvent);
    }

    /**
     * The offset is 0 for any stream that is not a TimeshiftPlayable; otherwise the base class
     * supplies it from the stream's channel.
     */
    private Long getStreamOffset(BaseStream stream) {
        Long offset = 0L;
        if (stream instanceof TimeshiftPlayable) {
            offset = getTimeshiftOffset(((TimeshiftPlayable) stream).getChannel());
        }
        return offset;
    }

    private void updateStreamOffset(BaseStream stream) {
        Logger.debug(TAG, "update set top box stream info");
        sendStreamInfo(stream);
    }

    private void sendStreamInfo(BaseStream stream) {
        Long offset = getStreamOffset(stream);
        final MediaEvent mediaEvent = eventFactory.toMediaEvent(stream, offset, powerGuide);
        if (mediaEvent == null) {
            return;
        }
        sendMediaEventUpdate(mediaEvent);
    }

    @Override
    public void stop3() {
        if (controller == null) {
            return;
        }
        Logger.debug(TAG, "stop()");
        ticker.cancel();
        if (streamer != null) {
            streamer.updateZapiProgress(false, getPosition());
        }
        pendingAudioIndex = getSelectedTrack(1);
        selectedStreamId = getEnabledSubtitleLanguage();
        for (PlayerListener listener : stateListeners) {
            listener.onStopped();
        }
        streamer = null;
    }

    @Override
    public final void updatePosition() {
        if (streamer == null) {
            return;
        }
        long prePadding = streamer.getStreamInfo().getPaddingInfo().getPre().getMillis();
        liveTime = position * 1000 - prePadding;
    }

    @Override
    public int getQuality() {
        return pendingAudioIndex;
    }

    @Override
    public String getStreamUrl() {
        return selectedStreamId;
    }

    @Override
    public boolean isCasting() {
        return isStreaming();
    }

    /***************************************************************
     * EasyCast specific
     ***************************************************************/

    private void applyPlayerState(PlayerState playerState) {
        if (playerState == PlayerState.PAUSED) {
            for (PlayerListener listener : stateListeners) {
                listener.onPaused();
                ticker.cancel();
            }
        } else if (playerState == PlayerState.PLAYING) {
            for (PlayerListener listener : stateListeners) {
                listener.onReady();
                ticker.scheduleRepeating(1000, 1000, new PositionIncrementer());
            }
        }
    }

    /**
     * Adds one second per tick and does not check for -1, so an unknown position becomes 0 on the
     * first tick.
     */
    private class PositionIncrementer implements DelayedRunner.Callback {

        public PositionIncrementer() {
        }

        @Override
        public void onDelayElapsed() {
            // incremental update of the position
            position += 1;
        }

    }

    /**
     * Holds the seconds delta captured when seekTo ran; the remote is looked up only when the
     * delay elapses.
     */
    private class ProgressTask implements DelayedRunner.Callback {
        private final long delta;

        public ProgressTask(long delta) {
            this.delta = delta;
        }

        @Override
        public void onDelayElapsed() {
            SetTopBoxClient remote = getRemote();
            if (remote != null) {
                remote.seekBy(delta);
            }
        }

    }

    /**
     * Absolute target in seconds. If the controller is gone when the delay elapses, no call is
     * made.
     */
    private class SeekTask implements DelayedRunner.Callback {
        private final long position;

        public SeekTask(long position) {
            this.position = position;
        }

        @Override
        public void onDelayElapsed() {
            SetTopBoxClient remote = getRemote();
            if (remote != null) {
                remote.seekTo(position);
            }
        }
    }

    /**
     * The state is applied first so the ticker starts or stops, then position, duration and tracks
     * are applied. The status is stored before notifyReceiverUpdate because isCastMode reads the
     * stored field.
     */
    private void handleReceiverStatus(ReceiverStatusEvent receiverStatus) {
        updatePlayerState(receiverStatus);
        updatePosition(receiverStatus);
        updateDuration(receiverStatus);

        applyReceiverTracks(receiverStatus);

        this.receiverStatus = receiverStatus;
        notifyReceiverUpdate();
    }

    /**
     * The box's track lists are installed first, then the pending audio track and preferred
     * language are applied, and the resulting selection is read back so later calls start from it.
     */
    private void applyReceiverTracks(ReceiverStatusEvent receiverStatus) {
        setAudioTracks(receiverStatus.getAudioTracks(), receiverStatus.getAudioTrackId());
        setSubtitleTracks(receiverStatus.getSubtitleTracks(), receiverStatus.getSubtitleTrackId());
        applyPendingAudioTrack();
        applyPreferredLanguage();
        selectedStreamId = getEnabledSubtitleLanguage();
        pendingAudioIndex = getSelectedTrack(1);
    }

    private void resetStreamState() {
        castEnded = false;
        resetPlayerState();
        for (ContentListener listener : listeners) {
            listener.onConnected();
        }
    }

    private void resetPlayerState() {
        playerState = PlayerState.UNKNOWN;
        position = -1;
        duration = -9223372036854775807L;
    }

    public boolean isCastMode() {
        // False until a status change has been stored.
        return receiverStatus != null && receiverStatus.getMode() == ReceiverMode.CAST_MODE;
    }

    void notifyReceiverUpdate() {
        if (!isCastMode()) {
            return;
        }
        SetTopBoxClient remote = getRemote();
        if (remote != null) {
            remote.getMediaInfo();
        }
    }

    /**
     * Turns a media event from the box back into a stream and shows it through setStream.
     */
    private void sendEvent(final MediaEvent event) {
        setStream(eventFactory.toPlayable(null, event, powerGuide));
    }

    private void updatePlayerState(ReceiverStatusEvent receiverStatus) {
        // UNKNOWN from the receiver is ignored, so a known state is kept, and listeners are
        // notified only on an actual change.
        if (receiverStatus.getPlayerState() == PlayerState.UNKNOWN) {
            return;
        }
        if (playerState != receiverStatus.getPlayerState()) {
            playerState = receiverStatus.getPlayerState();
            applyPlayerState(playerState);
        }
    }

    private void updatePosition(ReceiverStatusEvent receiverStatus) {
        // updatedAt is a decimal millisecond time parsed with Long.parseLong, which throws on
        // non-numeric text. The reported position is moved forward by the time since the stamp:
        // 100 seconds stamped 2500 ms ago gives (100000 + 2500) / 1000 = 102. A stamp that is not
        // in the past still advances lastUpdatedAt but leaves the position unchanged.
        final String updatedAt = receiverStatus.getUpdatedAt();
        if (!resources.isBlank(updatedAt)) {
            long updatedSince = Long.parseLong(updatedAt);
            if (updatedSince > lastUpdatedAt) {
                lastUpdatedAt = updatedSince;
                long currentTime = clock.currentTimeMillis();
                long position = receiverStatus.getPosition() * 1000L;
                long updatedAgo = currentTime - updatedSince;
                if (updatedAgo > 0) {
                    this.position = (position + updatedAgo) / 1000;
                }
            }
        }
    }

    private void updateDuration(ReceiverStatusEvent receiverStatus) {
        duration = receiverStatus.getDuration();
    }

    @Override
    public void onMediaEvent(final MediaEvent event) {
        if (lastMediaEvent == null || isMediaEventChanged(event)) {
            lastMediaEvent = event;
            sendEvent(event);
        }
    }

    private boolean isMediaEventChanged(MediaEvent event) {
        if (lastMediaEvent == null && event == null) {
            return false;
        }
        if (lastMediaEvent != null && event != null) {
            return
                    !DateUtils.equalsNullSafe(lastMediaEvent.getChannel(), event.getChannel()) ||
                            !DateUtils.equalsNullSafe(lastMediaEvent.getStreamInfo(), event.getStreamInfo()) ||
                            !DateUtils.equalsNullSafe(lastMediaEvent.getProgram(), event.getProgram()) ||
                            !DateUtils.equalsNullSafe(lastMediaEvent.getRecording(), event.getRecording());
        }
        return true;
    }

    private void notifyStreamRequested() {
        streamRequested = true;
        for (ContentListener listener : listeners) {
            listener.onStreamRequested();
        }
    }

    private void setStream(BaseStream stream) {
        // Notifies a request only for a stream shown outside cast mode while none was requested
        // and casting had not ended. streamRequested then stays true until disconnect or a device
        // removal or unselect clears it.
        if (!isCastMode() && !streamRequested && !castEnded) {
            notifyStreamRequested();
        }
        this.streamer = stream;
        for (ContentListener listener : listeners) {
            listener.showStream(streamer);
        }
    }
}
