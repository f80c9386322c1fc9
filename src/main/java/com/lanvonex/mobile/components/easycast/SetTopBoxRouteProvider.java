/*
 * Each instance stands for one set-top box: apiId addresses it through SetTopBoxClient, and
 * deviceId serves as its media route id. The constructor injects the dependencies and connects the
 * client. From then on, status events arrive at onStatus, which publishes, unpublishes or forwards
 * them depending on preselection, user id and connection state. After the route is selected,
 * KeepAliveTask asks for status every five seconds, and each answer comes back through onStatus.
 * Volume is kept within 0..100, and the route descriptor is rebuilt with the new volume when the
 * cast manager reports no control support.
 */
package com.lanvonex.mobile.components.easycast;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v7.media.MediaControlIntent;
import android.support.v7.media.MediaRouteDescriptor;
import android.support.v7.media.MediaRouteProvider;
import android.support.v7.media.MediaRouteProviderDescriptor;
import android.support.v7.media.MediaRouter;

import com.bbv.player.R;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverMode;
import com.lanvonex.mobile.models.settopbox.ReceiverState;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Publishes one set-top box as a remote media route, drives it from receiver status events and
 * forwards those events to listeners. Once unpublished, listeners is null and further events are
 * ignored until the box is published again.
 */
public class SetTopBoxRouteProvider extends MediaRouteProvider implements SetTopBoxClient.SetTopBoxCallback, EasyCastRouteController.RouteCallback {
    private static final String TAG = "c";
    private static final ArrayList<IntentFilter> controlFilters = new ArrayList<IntentFilter>();

    static {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        // A malformed MIME type is turned into an unchecked exception, so a bad literal fails
        // during class initialisation.
        addMimeType(filter, "video/*");
        controlFilters.add(filter);
    }

    private final String apiId;
    private final String deviceId;
    private final String description;
    /**
     * These package-private fields are filled by the members injector and stay null if injection
     * never runs.
     */
    DelayedRunner timer;
    StringProvider userProvider;
    SetTopBoxClient controller;
    CastSessionState castManager;
    CastManager castConnection;
    /**
     * Set to null by unpublish and replaced by a fresh empty set in publishRoute. Listeners
     * registered before an unpublish are therefore not carried over to the next publish.
     */
    private Set<SetTopBoxListener> listeners = new HashSet<>();
    private boolean connected = false;

    private boolean playbackStarted = false;

    private boolean published = false;

    /**
     * Once setPreselected has been called, this stays true in the code shown. From then on
     * onStatus can only keep or unpublish the route, never publish it.
     */
    private boolean hasPreselection = false;
    private boolean preselected = false;
    /**
     * Starts empty. It is captured from the first handled status that carries a public id while
     * this is still blank.
     */
    private String userPublicId = "";
    private ReceiverMode lastMode;
    /**
     * -1 means not known yet. reportedVolume is the last volume accepted from the box, used to
     * skip repeated reports.
     */
    private int volume = -1;
    private int reportedVolume = -1;

    public SetTopBoxRouteProvider(Context context, String apiId, String deviceId, String description) {
        super(context);
        this.apiId = apiId;
        this.deviceId = deviceId;
        if (description != null) {
            this.description = description;
        } else {
            // With no description given, the localized default from resources is used as the route
            // name.
            this.description = getContext().getResources().getString(R.string.easycast_set_top_box_description);
        }
        // Injection and connect happen inside the constructor, so the injected fields are null
        // until this returns and stay null outside a LanvonexApplication.
        registerWithApp();
    }

    void registerWithApp() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Injection and connection happen only inside a LanvonexApplication; in any other context
        // the client is never connected.
        if (context.getApplicationContext() instanceof LanvonexApplication) {
            LanvonexApplication application = (LanvonexApplication) context.getApplicationContext();
            application.getComponent().inject(this);
            controller.connect(apiId, this);
        }
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        // The route id is not used; every call returns a new controller bound to this provider.
        return new EasyCastRouteController(this);
    }

    public void addListener(SetTopBoxListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public SetTopBoxClient getController() {
        return controller;
    }

    public String getDeviceIdentifier() {
        return deviceId;
    }

    public String getApiIdentifier() {
        return apiId;
    }

    /**
     * Asks for status right away so the preselection rule in onStatus is applied on the next
     * reply.
     */
    public void setPreselected(boolean value) {
        hasPreselection = true;
        preselected = value;
        requestConnection();
    }

    public void requestConnection() {
        if (controller != null) {
            controller.fetchStatus();
        }
    }

    public void setPlaybackStarted(boolean value) {
        playbackStarted = value;
    }

    public boolean isPlaybackStarted() {
        return playbackStarted;
    }

    @Override
    public void onRouteSelected() {
        Logger.debug(TAG, "set top box route " + apiId + " selected");

        // connected is set before the listener check. On an unpublished provider it still flips,
        // but no listener is told and no keep-alive is started.
        connected = true;
        if (listeners == null) {
            return;
        }
        for (SetTopBoxListener listener : listeners) {
            listener.onDeviceSelected(apiId, userPublicId, deviceId, this);
        }
        // The first poll runs after 5000 ms, then one every 5000 ms until timer.cancel in
        // unselect, unpublish or disconnectController.
        timer.scheduleRepeating(5000, 5000, new KeepAliveTask());
    }

    private void notifyPlaybackStarted() {
        Logger.debug(TAG, "set top box playback started");

        if (listeners != null) {
            for (SetTopBoxListener listener : listeners) {
                listener.onPlaybackStarted();
            }
        }
        // The cast-started flag is set even when no listeners remain.
        castManager.setCastStarted(true);
    }

    @Override
    public void onRouteUnselected() {
        Logger.debug(TAG, "set top box route " + apiId + " unselected");

        connected = false;
        if (listeners == null) {
            return;
        }
        // When already unpublished, the early return also skips clearing the cast flags and
        // cancelling the timer.
        castManager.setSelected(false);
        castManager.setCastStarted(false);
        timer.cancel();
        for (SetTopBoxListener listener : listeners) {
            listener.onDeviceUnselected(deviceId);
        }
    }

    public void increaseVolume() {
        // Steps are 5 and onVolumeSet clamps the result: 98 becomes 100, and an unknown volume of
        // -1 becomes 4.
        onVolumeSet(volume + 5);
    }

    public void decreaseVolume() {
        onVolumeSet(volume - 5);
    }

    @Override
    public void onVolumeSet(int value) {
        if (controller == null) {
            return;
        }
        // For example, 103 is stored as 100 and -3 as 0. The clamped value is what the box
        // receives.
        volume = Math.max(0, Math.min(100, value));
        controller.setVolume(volume);
        if (!castConnection.isControlSupported()) {
            publishRoute();
        }
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public void onVolumeUpdated(int delta) {
        // Only the sign of delta counts: +1 and +10 both raise the volume by one step of 5, and 0
        // does nothing.
        if (delta > 0) {
            increaseVolume();
        } else if (delta < 0) {
            decreaseVolume();
        }
    }

    private void updateVolume(ReceiverStatusEvent receiverStatus) {
        int remoteVolume = receiverStatus.getVolume();
        // A report is ignored if it matches the last one accepted or the local value. After
        // onVolumeSet(40), a box report of 40 notifies no one and leaves reportedVolume unchanged.
        if (reportedVolume == remoteVolume) {
            return;
        }
        if (volume == remoteVolume) {
            return;
        }
        volume = remoteVolume;
        reportedVolume = remoteVolume;

        if (listeners == null) {
            return;
        }
        for (SetTopBoxListener listener : listeners) {
            listener.onVolumeChanged(volume);
        }

        if (!castConnection.isControlSupported()) {
            publishRoute();
        }
    }

    void disconnectController() {
        SetTopBoxClient client = getController();
        // A null client means injection never ran; the timer is also left untouched in that case.
        if (client == null) {
            return;
        }
        client.quit();
        timer.cancel();
    }

    @Override
    public void onStatus(ReceiverStatusEvent event) {
        if (event == null) {
            unpublish();
            return;
        }

        if (!event.getSuccess()) {
            unpublish();
            return;
        }

        if (event.getReceiverState() == ReceiverState.SUSPENDED) {
            unpublish();
            return;
        }

        if (hasPreselection) {
            // A preselected box is kept only while playback has started. Any other status under
            // preselection unpublishes it, including when preselected is false.
            if (preselected && playbackStarted) {
                Logger.debug(TAG, "pre-selected set top box (id " + deviceId + ") not tracked in ZAPI - keeping connected: " + deviceId + ", api: " + apiId + " (mode: " + event.getMode() + ", state: " + event.getPlayerState() + " )");
                return;
            }

            if (preselected) {
                Logger.debug(TAG, "stopping set top box removed from ZAPI - id: " + deviceId + ", api: " + apiId + " (mode: " + event.getMode() + ", state: " + event.getPlayerState() + " )");
            }
            unpublish();
            return;
        }

        // The check is skipped when either id is blank. Only a change between two non-blank ids
        // unpublishes the route.
        if (!userProvider.isBlank(userPublicId) && !userProvider.isBlank(event.getPublicId()) && !userPublicId.equals(event.getPublicId())) {
            Logger.warn(TAG, "user id changed on set top box - device id: " + deviceId + ", old set top box user id: " + userPublicId + ", new set top box user id: " + event.getPublicId());
            unpublish();
            return;
        }

        if (!published) {
            Logger.debug(TAG, "publishing set top box media route: id " + deviceId);
            // The status that triggers publishing returns here and is not forwarded. Forwarding
            // starts with later statuses, once the route has been selected.
            publishRoute();
            return;
        }

        if (connected) {
            handleStatus(event);
        }
    }

    private void handleStatus(ReceiverStatusEvent event) {
        // User id and mode are updated before the listener check. Volume tracking and forwarding
        // happen only while listeners exist.
        updateUserId(event);
        updateMode(event);

        if (listeners == null) {
            return;
        }

        updateVolume(event);
        for (SetTopBoxListener listener : listeners) {
            listener.onStatusChanged(event);
        }
    }

    @Override
    public void onLoaded(ReceiverStatusEvent status) {
        if (listeners == null) {
            return;
        }
        // Only a cast-mode status updates the mode here; every status is still forwarded as
        // onStatusUpdated.
        if (status.getMode() == ReceiverMode.CAST_MODE) {
            updateMode(status);
        }
        for (SetTopBoxListener listener : listeners) {
            listener.onStatusUpdated(status);
        }
    }

    @Override
    public void onMediaInfo(MediaEvent mediaEvent) {
        if (listeners == null) {
            return;
        }
        for (SetTopBoxListener listener : listeners) {
            listener.onMediaEvent(mediaEvent);
        }
    }

    void setMuteState(boolean mute) {
        castManager.setCastStarted(mute);
    }

    private void updateUserId(ReceiverStatusEvent event) {
        // The id is captured only once: the current id must be blank and the event must carry an
        // id.
        if (!userProvider.isBlank(userPublicId) || event.getPublicId() == null) {
            return;
        }

        userPublicId = event.getPublicId();
    }

    private void updateMode(ReceiverStatusEvent event) {
        // Unknown modes and failed statuses leave lastMode as it was, so a later cast-mode status
        // is compared against the last valid mode.
        if (event.getMode() == ReceiverMode.UNKNOWN) {
            return;
        }

        if (!event.getSuccess()) {
            return;
        }

        ReceiverMode previousMode = lastMode;
        lastMode = event.getMode();

        // On every non-cast status while a cast is selected and not stalled, listeners get a null
        // media event and the session is told the cast stopped.
        if (lastMode != ReceiverMode.CAST_MODE) {
            if (castManager.isCastSelected() && !castManager.isCastStalled()) {
                Logger.debug(TAG, "Set top non cast playback mode");
                onMediaInfo(null);
                castManager.onCastStopped();
            }
            return;
        }

        // Only a change into CAST_MODE triggers anything: TV to CAST fires, while CAST followed by
        // CAST does nothing.
        if (lastMode.equals(previousMode)) {
            return;
        }

        Logger.debug(TAG, "Set top box playback mode changed to " + lastMode + " at " + apiId);
        // Reruns the selection path (connected flag, listener call, keep-alive) before reporting
        // that playback started.
        onRouteSelected();
        notifyPlaybackStarted();
    }

    private static void addMimeType(IntentFilter filter, String mimeType) {
        try {
            filter.addDataType(mimeType);
        } catch (IntentFilter.MalformedMimeTypeException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void unpublish() {
        // The timer is cancelled first, even for the fake device and for a route that is not
        // published.
        timer.cancel();
        if (isFakeSetTopBox()) {
            return;
        }
        if (!published) {
            return;
        }

        // Listeners hear of the removal before the set is dropped. Clearing the descriptor then
        // withdraws the route from the media router.
        if (listeners != null) {
            for (SetTopBoxListener listener : listeners) {
                listener.onDeviceRemoved(deviceId);
            }
        }
        listeners = null;
        setDescriptor((MediaRouteProviderDescriptor) null);
        published = false;
    }

    private boolean isFakeSetTopBox() {
        return "FAKE_SET_TOP_BOX".equals(deviceId);
    }

    private void publishRoute() {
        // The route name is the description given to the constructor (or the default). The
        // description field always uses the resource string read through userProvider. Volume may
        // be -1 if the box has not reported one yet.
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(deviceId, description)
                .setDescription(userProvider.getString(R.string.easycast_set_top_box_description))
                .addControlFilters(controlFilters)
                .setPlaybackStream(AudioManager.STREAM_MUSIC)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE)
                .setVolumeMax(100)
                .setVolume(volume)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
        // An existing listener set is kept; a new empty one is made only after an unpublish.
        if (listeners == null) {
            listeners = new HashSet<>();
        }
        published = true;
    }

    public interface SetTopBoxListener {
        void onPlaybackStarted();

        void onVolumeChanged(int volume);

        void onMediaEvent(MediaEvent mediaEvent);

        void onStatusChanged(ReceiverStatusEvent status);

        void onDeviceRemoved(String deviceId);

        void onDeviceSelected(String deviceName, String publicId, String deviceId, SetTopBoxRouteProvider setTopBoxRouteProvider);

        void onStatusUpdated(ReceiverStatusEvent status);

        void onDeviceUnselected(String deviceId);
    }


    /**
     * Only asks for status; the reply is handled by onStatus like any other status event.
     */
    private class KeepAliveTask implements DelayedRunner.Callback {
        @Override
        public void onDelayElapsed() {
            if (controller != null) {
                controller.fetchStatus();
            }
        }
    }
}
