/*
 * Tracks what the player shows in two slots, a main playable and a preview playable, each with its
 * own pin state. watch runs a WatchIntent's request on the IO scheduler and delivers the result on
 * the main scheduler. A result reporting isLive() goes into the preview slot and any other result
 * into the main slot, and listeners are told of either change. Failures are mapped to
 * ZapiException, reported, used to reset timeshift state, and passed on as the Single's error.
 * registerTimeshift swaps the current main stream for a TimeshiftPlayable built from the server's
 * response, and activatePreview moves a copy of the preview into the main slot; only the main slot
 * is mirrored on getPlayableObservable.
 */
package com.lanvonex.core.service.retrofit;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.component.pin.IdleState;
import com.lanvonex.core.component.pin.PinState;
import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.component.timeshift.WatchCallNotRegistered;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class WatchManager {

    private static final String TAG = "e";

    private final SessionService zapiClient;
    private final Timeshift timeshiftManager;
    private final ChannelData.Factory playerConfigProvider;
    private final AnalyticsTracker trackingService;
    private final ZapiResponseTransformer errorReporter;
    private final ZapiExceptionMapper zapiExceptionMapper;
    private final SchedulerProvider networkScheduler;
    private final ObserveOnScheduler mainScheduler;

    /**
     * Live watch results wait in previewPlayable until activatePreview copies one into playable;
     * registerTimeshift, reloadPlayable, switchToLive and the timeshift checks all work on
     * playable.
     */
    private BaseStream playable;
    private BaseStream previewPlayable;
    /**
     * CopyOnWriteArraySet lets a listener add or remove listeners while a notification loop runs
     * over a snapshot, and it ignores a second add of the same listener.
     */
    private final Set<WatchListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * BehaviorSubject starting with Optional.absent(), so a new subscriber at once gets the latest
     * main playable, or absent when there is none; only setPlayable feeds it.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.google.common.base.Optional<BaseStream>> playableSubject = io.reactivex.subjects.BehaviorSubject.createDefault(com.google.common.base.Optional.absent());
    /**
     * Pin state per slot; both start at IdleState, and the matching slot is reset at the start of
     * each watch.
     */
    private PinState playableLevel = IdleState.instance;
    private PinState previewLevel = IdleState.instance;
    /**
     * When non-null and non-empty, this map keyed by media id replaces the provider-based lookup
     * in getPlayerConfig.
     */
    private Map<String, ChannelData> playerConfigs;
    /**
     * Returned by resolvePlaybackCode when the stream matches its slot; 0 until setFallbackResult
     * is called.
     */
    private int fallbackResult;
    private TimeshiftPlayable.TimeshiftPlayableFactory timeshiftPlayableHelper;

    public WatchManager(SessionService zapiClient,
                        Timeshift timeshiftManager,
                        ChannelData.Factory playerConfigProvider,
                        AnalyticsTracker trackingService,
                        ZapiResponseTransformer errorReporter,
                        ZapiExceptionMapper zapiExceptionMapper,
                        SchedulerProvider networkScheduler,
                        ObserveOnScheduler mainScheduler,
                        DetailsFragmentFactory detailsFragmentFactory) {
        this.zapiClient = zapiClient;
        this.timeshiftManager = timeshiftManager;
        this.playerConfigProvider = playerConfigProvider;
        this.trackingService = trackingService;
        this.errorReporter = errorReporter;
        this.zapiExceptionMapper = zapiExceptionMapper;
        this.networkScheduler = networkScheduler;
        this.mainScheduler = mainScheduler;

        timeshiftPlayableHelper = new TimeshiftPlayable.TimeshiftPlayableFactory(zapiClient, detailsFragmentFactory);
    }

    public void setFallbackResult(int result) {
        fallbackResult = result;
    }

    public int resolvePlaybackCode(BaseStream playable) {
        // Gives -1 when the stream's media id differs from the one in the slot picked by its
        // isLive() flag, else fallbackResult; with the preview holding "a", a live stream "b"
        // yields -1 and a live stream "a" yields fallbackResult.
        final boolean toastForPayTv = isDifferentChannel(playable.getMediaId(), playable.isLive());
        return toastForPayTv ? -1 : this.fallbackResult;
    }

    public PinState getLevel(boolean isPreview) {
        return isPreview ? previewLevel : playableLevel;
    }

    public void setLevel(PinState level, boolean isPreview) {
        if (isPreview) {
            previewLevel = level;
        } else {
            playableLevel = level;
        }
    }

    public void resetLevels() {
        playableLevel = IdleState.instance;
        previewLevel = IdleState.instance;
    }

    public Single<BaseStream> watch(final WatchIntent watchIntent) {
        final boolean preview = watchIntent.isPreview();
        // Reset the target slot's pin state before the request, so a pin state left from an
        // earlier watch does not carry over to this one.
        clearLevel(preview);
        // doOnSuccess sits before onErrorResumeNext, so an exception thrown by onWatchSuccess is
        // also handled as a watch failure.
        return watchIntent.execute()
                .subscribeOn(networkScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .doOnSuccess((Consumer<BaseStream>) playable -> onWatchSuccess(watchIntent, playable))
                .onErrorResumeNext(ex -> {
                    // onWatchError always throws, so Single.just is never reached; the catch turns
                    // the mapped ZapiException into the error this Single emits.
                    try {
                        return Single.just(onWatchError(watchIntent, ex));
                    } catch (Exception mapped) {
                        return Single.<BaseStream>error(mapped);
                    }
                });
    }

    private void onWatchSuccess(WatchIntent watchIntent, BaseStream playable) throws Exception {
        final Tracking.TrackingObject trackingObject = watchIntent.getTrackingObject();
        // Tracking is skipped when the intent has no tracking object; the stream is still applied.
        if (trackingObject != null) {
            trackingService.trackEvent(null, null, Tracking.Category.watchCategory,
                    watchIntent.getTrackingAction(), trackingObject.getName());
        }
        applyPlayable(playable);
    }

    private BaseStream onWatchError(WatchIntent watchIntent, Throwable throwable) throws Exception {
        ZapiException ex = zapiExceptionMapper.map(throwable);
        // Attached before reporting, so both the reported and the rethrown exception carry the
        // watch request that failed.
        ex.setWatchIntent(watchIntent);
        errorReporter.handleException(ex);
        // Internal codes 470 and 472 reset timeshift state; independently of that, a failed
        // TimeshiftWatchIntent marks the watch request unsuccessful.
        if (ex.getInternalCode() == 472 || ex.getInternalCode() == 470) {
            timeshiftManager.reset();
        }
        if (watchIntent instanceof TimeshiftWatchIntent) {
            timeshiftManager.setWatchRequestSuccessful(false);
        }
        throw ex;
    }

    private void clearLevel(boolean isPreview) {
        if (isPreview) {
            previewLevel = IdleState.instance;
        } else {
            playableLevel = IdleState.instance;
        }
    }

    private void applyPlayable(BaseStream playable) {
        // Computed before the slot is overwritten below; afterwards the comparison would be
        // against the new stream itself and would always report no change.
        final boolean isDifferentChannel = isDifferentChannel(playable.getMediaId(), playable.isLive());
        // A timeshift stream takes the manager's current settings and marks the watch request
        // successful; any other stream discards timeshift state.
        if (playable instanceof TimeshiftPlayable) {
            ((TimeshiftPlayable) playable).setTimeshiftSettings(timeshiftManager.getSettings());
            timeshiftManager.setWatchRequestSuccessful(true);
        } else {
            timeshiftManager.reset();
        }
        if (playable.isLive()) {
            setPreviewPlayable(playable);
        } else {
            setPlayable(playable);
        }
        // onPreviewChanged fires only on a media id change, with true when the live slot changed;
        // onPlayableChanged has already fired from the setter.
        if (isDifferentChannel) {
            notifyPreviewChanged(playable.isLive());
        }
    }

    private boolean isDifferentChannel(String mediaId, boolean live) {
        // Compares with the slot the stream would occupy: live streams with previewPlayable,
        // others with playable. Two null ids count as equal and one null id as different, so
        // current null and new "x" gives true.
        final BaseStream currentPlayable = live ? getPreviewPlayable() : getPlayable();
        final String currentMediaId = currentPlayable != null ? currentPlayable.getMediaId() : null;
        if (currentMediaId == null && mediaId == null) {
            return false;
        }
        if (currentMediaId == null ^ mediaId == null) {
            return true;
        }
        return !currentMediaId.equals(mediaId);
    }

    public BaseStream getPlayable() {
        return playable;
    }

    public Observable<com.google.common.base.Optional<BaseStream>> getPlayableObservable() {
        return playableSubject;
    }

    public BaseStream getPreviewPlayable() {
        return previewPlayable;
    }

    /**
     * Aliases that delegate to the primary accessors without extra logic.
     */
    public BaseStream getCurrentStream() { return getPlayable(); }

    public void setCurrentStream(BaseStream stream) { setPlayable(stream); }

    public BaseStream getPreviewStream() { return getPreviewPlayable(); }

    public void promotePreview() throws WatchCallNotRegistered { activatePreview(); }

    public PinState getPinState(boolean isPreview) { return getLevel(isPreview); }

    public void setPinState(PinState level, boolean isPreview) { setLevel(level, isPreview); }

    public ChannelData getChannel(BaseStream stream) { return getPlayerConfig(stream); }

    public void setPlayable(BaseStream playable) {
        // Every change of the main slot, null included, should pass through here so the subject
        // and listeners stay in step with the field; null is emitted as Optional.absent().
        this.playable = playable;
        this.playableSubject.onNext(com.google.common.base.Optional.fromNullable(playable));
        notifyPlayableChanged();
    }

    public Timeshift getTimeshiftManager() {
        return timeshiftManager;
    }

    private void setPreviewPlayable(BaseStream playable) {
        // Unlike setPlayable, the preview slot is not published on playableSubject; only listeners
        // hear of it.
        this.previewPlayable = playable;
        notifyPlayableChanged();
    }

    public void registerTimeshift(TimeshiftCallback callback) {
        // Timeshift state is reset before the request. The stream is captured now, so the response
        // is applied to the stream that was current at call time even if the slot changes
        // meanwhile; a main playable must be present.
        timeshiftManager.reset();
        final BaseStream stream = getPlayable();
        zapiClient.registerTimeshift(stream.getMediaId())
                .subscribeOn(networkScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe((Consumer<RegisterTimeshiftResponse>) response -> onRegistered(stream, callback, response),
                        ex -> onRegisterFailed(stream, callback, ex));
    }

    private void onRegistered(BaseStream stream, TimeshiftCallback callback, RegisterTimeshiftResponse response) throws Exception {
        // Settings are updated from the response first, because both the new TimeshiftPlayable and
        // the callback read timeshiftManager.getSettings().
        timeshiftManager.updateFromRegisterResponse(response);
        // Rebuilds the captured stream as a TimeshiftPlayable with its fields carried over; the
        // stream must be a LiveStream, since its channel is read through that cast.
        setPlayable(timeshiftPlayableHelper.create(stream.getStreamInfo(), stream.getStreamType(), stream.getCastStreamType(),
                stream
                        .isStartAtBeginning(), false, stream.getStartTime(), stream.isRecording(),
                stream.getTrackingObject(), stream
                        .getDuration(), true, stream.isCastable(), stream.getOffset(), ((LiveStream) stream).getChannel(),
                timeshiftManager.getSettings(), stream
                        .isSeekable()));
        callback.onPlayerChanged(timeshiftManager.getSettings());
    }

    private void onRegisterFailed(BaseStream playable, TimeshiftCallback callback, Throwable throwable) throws Exception {
        ZapiException ex = zapiExceptionMapper.map(throwable);
        // On HTTP 403 the stream is unpaused and listeners are told; for every failure the
        // callback then gets onRegisterError.
        if (ex.getHttpStatus() == 403) {
            playable.setPaused(false);
            notifyPlayableChanged();
        }
        callback.onRegisterError();
    }

    public void reloadPlayable() {
        // No-op when the main slot is empty; otherwise the slot is replaced with
        // playable.copy(true), which republishes it through setPlayable.
        if (playable == null) { return; }
        setPlayable(playable.copy(true));
    }

    public void switchToLive() {
        if (playable == null) { return; }
        setPlayable(playable.copy(false));
    }

    public void activatePreview() throws WatchCallNotRegistered {
        // With no preview left by an earlier live watch there is nothing to promote, so this
        // throws WatchCallNotRegistered.
        if (previewPlayable == null) {
            throw new WatchCallNotRegistered();
        }
        setPlayable(previewPlayable.copy(true));
        // The preview slot is cleared after the copy is published, with no separate listener call.
        previewPlayable = null;
    }

    public void clearPreview() {
        // Drops the reference without a stop request or listener call; clearPreviewPlayable also
        // stops the stream.
        previewPlayable = null;
    }

    @Override
    public String toString() {
        return "WatchManager{" +
                "zapiClient=" + zapiClient +
                ", timeshift=" + timeshiftManager +
                ", playable=" + playable +
                ", previewPlayable=" + previewPlayable +
                '}';
    }

    public void updateTimeshift(boolean isToSave) {
        // With false nothing happens; settings are saved only on request.
        if (isToSave) {
            timeshiftManager.saveSettings();
        }
    }

    public void clearPlayable() {
        // Stop the stream before dropping it, reset timeshift, then publish null so observers get
        // Optional.absent().
        if (playable != null) {
            playable.sendStopRequest();
        }
        timeshiftManager.reset();
        setPlayable(null);
    }

    public void clearPreviewPlayable() {
        if (previewPlayable != null) {
            previewPlayable.sendStopRequest();
        }
        previewPlayable = null;
    }

    public void addListener(WatchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WatchListener listener) {
        listeners.remove(listener);
    }

    private void notifyPlayableChanged() {
        for (WatchListener watchListener : listeners) {
            watchListener.onPlayableChanged();
        }
    }

    private void notifyPreviewChanged(boolean changedToLive) {
        for (WatchListener watchListener : listeners) {
            watchListener.onPreviewChanged(changedToLive);
        }
    }

    public ChannelData getPlayerConfig(BaseStream baseStream) {
        if (baseStream == null) {
            return null;
        }
        // A non-empty map wins outright, so an unknown media id returns null here without trying
        // the provider. Without a map, only LiveStream and TimeshiftPlayable get a config built
        // from their channel; other streams get null.
        if (playerConfigs != null && !playerConfigs.isEmpty()) {
            return playerConfigs.get(baseStream.getMediaId());
        } else if (baseStream instanceof LiveStream) {
            return playerConfigProvider.create(((LiveStream) baseStream).getChannel());
        } else if (baseStream instanceof TimeshiftPlayable) {
            return playerConfigProvider.create(((TimeshiftPlayable) baseStream).getChannel());
        }
        return null;
    }

    public void setPlayerConfigs(Map<String, ChannelData> playerConfigs) {
        this.playerConfigs = playerConfigs;
    }

    public boolean isTimeshiftAvailable() {
        // Needs both a TimeshiftPlayable in the main slot and valid timeshift settings.
        return playable instanceof TimeshiftPlayable && timeshiftManager.getSettings().isValid();
    }

    public void resetTimeshift() {
        timeshiftManager.advanceLiveEdge();
    }

    public boolean seekTimeshift(Long seekPosition) {
        // A null position is treated as 0 before the manager is asked whether it is at the live
        // edge.
        return timeshiftManager.isAtLiveEdge(seekPosition != null ? seekPosition : 0);
    }

    public QualityLevel getTimeshiftQuality() {
        return timeshiftManager.getAllowedQuality();
    }

    /**
     * Receives the outcome of registerTimeshift on the main scheduler.
     */
    public interface TimeshiftCallback {
        void onPlayerChanged(TimeshiftSettings settings);

        void onRegisterError();
    }

    /**
     * onPlayableChanged fires on any slot change and after a 403 registration failure;
     * onPreviewChanged fires only when applyPlayable sees a new media id.
     */
    public interface WatchListener {
        void onPlayableChanged();

        void onPreviewChanged(boolean changedToLive);
    }
}
