/*
 * Robolectric shadows that stand in for the Cast framework's Play services side. A router
 * selection travels through TvRouteProvider to Sessions.start, which builds a CastSession around
 * one CastTv with its device and RemoteMediaClient; app commands then go through MediaClient to
 * the TV, and TV changes come back as callbacks posted to the main looper. TVS and the cached
 * CastContext are static and outlive a test, so TVS must be emptied after use. Callbacks that are
 * posted only arrive once a test runs the main looper.
 */
package com.lanvonex.mobile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.TransformedResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zapi.stub.CastTv;

/**
 * Part of the host: Google Play services' cast part. The served Cast framework keeps its work in
 * Play services (the module that CastContext loads), which Robolectric's device lacks; these
 * shadows do that work for the members the app calls. The cast context takes the receiver app id
 * from the app's options provider (the manifest's meta-data) and publishes each TV on the phone's
 * network ({@link #TVS}) to the media router, in the cast category of that id; selecting a TV's
 * route starts a session on it and tells the session manager's listeners, unselecting ends it. The
 * session's media client hands the app's commands to the TV (zapi.stub.CastTv, in stubs/) and
 * answers from the TV's media status; the TV's changes come back as status callbacks.
 */
public final class ShadowCast {
    /**
     * The TVs on the phone's network; the cast context publishes those there when it is made. A
     * test that puts one there takes it away after it.
     */
    public static final List<CastTv> TVS = new ArrayList<>();
    /**
     * Prefix of session ids; Sessions appends a counter starting at 1, so the first session is
     * cast-session-1, the second cast-session-2.
     */
    private static final String SESSION_ID = "cast-session-";

    private ShadowCast() {
    }

    @Implements(value = CastContext.class, isInAndroidSdk = false)
    public static class Context {
        /**
         * Last CastContext handed out; static, so it survives between tests and is checked against
         * the current application before reuse.
         */
        private static CastContext instance;

        /**
         * Application this context was built for; getSharedInstance compares it to spot an
         * instance left from an earlier test.
         */
        private android.content.Context app;
        private SessionManager sessionManager;

        /**
         * Runs in place of the real constructor: builds a SessionManager by reflection with null
         * for its zzt parameter, gives its shadow the context and options it needs to build
         * sessions, and adds one route provider per entry of TVS. Only TVs listed at this moment
         * are published; ones added later are not.
         */
        @Implementation
        protected void __constructor__(android.content.Context context, CastOptions options, List<SessionProvider> providers) {
            app = context;
            sessionManager = ReflectionHelpers.callConstructor(SessionManager.class,
                    ClassParameter.from(com.google.android.gms.cast.framework.zzt.class, null),
                    ClassParameter.from(android.content.Context.class, context));
            // The Sessions shadow has no constructor of its own, so its fields are set directly
            // here.
            Sessions sessions = Shadow.extract(sessionManager);
            sessions.context = context;
            sessions.options = options;
            MediaRouter router = MediaRouter.getInstance(context);
            for (CastTv tv : TVS) {
                // Each TV gets its own provider, published under the cast category of the receiver
                // id from the app's options.
                router.addProvider(new TvRouteProvider(context, tv, sessions, options.getReceiverApplicationId()));
            }
        }

        /**
         * One cast context for each run of the app (a test's application), the one that runs now:
         * an earlier test's app, whose objects outlive its test and may still be called on the main
         * looper, gets none, as Play services answers an app it can't serve; a context made for it
         * would publish the TVs to the router once more, and so would the next one of the running app.
         */
        @Implementation
        protected static CastContext getSharedInstance(android.content.Context context) throws Exception {
            // Normalised to the application context so activities and the application compare the
            // same.
            android.content.Context app = context.getApplicationContext();
            if (app != RuntimeEnvironment.getApplication()) {
                throw new IllegalStateException("Cast is not available to an app whose run is over");
            }
            // The cached context is reused only when it was built for this very application; a new
            // test's application gets a fresh one, whose constructor publishes the current TVS
            // again.
            if (instance == null || Shadow.<Context>extract(instance).app != app) {
                // Reads the options provider class name from the manifest meta-data under
                // CastContext's key; without that meta-data the lookup throws.
                Bundle metaData = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // The provider is created with its no-argument constructor, and its options and
                // extra session providers go into the reflective constructor, which the shadow
                // constructor above handles.
                OptionsProvider provider = (OptionsProvider) Class.forName(
                        metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)).newInstance();
                instance = ReflectionHelpers.callConstructor(CastContext.class,
                        ClassParameter.from(android.content.Context.class, app),
                        ClassParameter.from(CastOptions.class, provider.getCastOptions(app)),
                        ClassParameter.from(List.class, provider.getAdditionalSessionProviders(app)));
            }
            return instance;
        }

        @Implementation
        protected SessionManager getSessionManager() {
            // The same manager object on every call, the one built in the constructor.
            return sessionManager;
        }
    }

    @Implements(value = SessionManager.class, isInAndroidSdk = false)
    public static class Sessions {
        private final List<SessionManagerListener<com.google.android.gms.cast.framework.Session>> listeners = new ArrayList<>();
        /**
         * Set by the Context shadow right after the manager is built; start uses both, so it must
         * not run before that.
         */
        private android.content.Context context;
        private CastOptions options;
        private com.google.android.gms.cast.framework.CastSession current;
        /**
         * Count of sessions started on this manager; never reset, so ids keep rising across start
         * and end pairs.
         */
        private int started;

        @Implementation
        protected void addSessionManagerListener(SessionManagerListener<com.google.android.gms.cast.framework.Session> listener) {
            // Duplicates are kept, so a listener added twice hears each event twice.
            listeners.add(listener);
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener<com.google.android.gms.cast.framework.Session> listener) {
            // Removes only the first matching occurrence.
            listeners.remove(listener);
        }

        @Implementation
        protected com.google.android.gms.cast.framework.CastSession getCurrentCastSession() {
            // Null before the first start and after end.
            return current;
        }

        /** Starts a session on the TV: the listeners hear that it starts, then that it started. */
        void start(CastTv tv) {
            // Pre-increment gives 1 for the first session, so the id is cast-session-1, then
            // cast-session-2.
            final String sessionId = SESSION_ID + (++started);
            // Built by reflection with null for its zzq and zzk parameters; the CastSession
            // shadow's constructor ignores them, and the category comes from the receiver id, as
            // on the route.
            final com.google.android.gms.cast.framework.CastSession session = ReflectionHelpers.callConstructor(
                    com.google.android.gms.cast.framework.CastSession.class,
                    ClassParameter.from(android.content.Context.class, context),
                    ClassParameter.from(String.class, CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId())),
                    ClassParameter.from(String.class, sessionId),
                    ClassParameter.from(CastOptions.class, options),
                    ClassParameter.from(com.google.android.gms.internal.cast.zzq.class, null),
                    ClassParameter.from(com.google.android.gms.cast.framework.media.internal.zzk.class, null));
            final CastSession shadow = Shadow.extract(session);
            // open runs before any listener hears of the session, so a listener may already ask it
            // for its device and media client.
            shadow.open(tv);
            // Set before onSessionStarting, so getCurrentCastSession returns the new session
            // inside that callback.
            current = session;
            // Iterates a copy, so a listener may add or remove listeners during the callback
            // without a ConcurrentModificationException.
            for (SessionManagerListener<com.google.android.gms.cast.framework.Session> listener : new ArrayList<>(listeners)) {
                listener.onSessionStarting(session);
            }
            // onSessionStarted is posted to the main looper and arrives only when the looper runs;
            // until then isConnected stays false, so a test must run the looper to see a connected
            // session.
            new Handler(Looper.getMainLooper()).post(() -> {
                shadow.connected = true;
                for (SessionManagerListener<com.google.android.gms.cast.framework.Session> listener : new ArrayList<>(listeners)) {
                    listener.onSessionStarted(session, sessionId);
                }
            });
        }

        /** Ends the session: the listeners hear that it ends, the TV's app is left, then that it ended. */
        void end() {
            com.google.android.gms.cast.framework.CastSession session = current;
            // With no current session an unselect does nothing, so no listener hears an end
            // without a start.
            if (session == null) {
                return;
            }
            // Unlike start, every step here runs within this call: ending, closing, clearing
            // current and ended.
            for (SessionManagerListener<com.google.android.gms.cast.framework.Session> listener : new ArrayList<>(listeners)) {
                listener.onSessionEnding(session);
            }
            CastSession shadow = Shadow.extract(session);
            // close comes after onSessionEnding, so those listeners still see a connected session
            // with its media client attached.
            shadow.close();
            current = null;
            for (SessionManagerListener<com.google.android.gms.cast.framework.Session> listener : new ArrayList<>(listeners)) {
                // 0 is passed as the end reason.
                listener.onSessionEnded(session, 0);
            }
        }
    }

    @Implements(value = com.google.android.gms.cast.framework.Session.class, isInAndroidSdk = false)
    public static class Session {
        private String sessionId;
        /**
         * Package-private so Sessions and CastSession set it directly; starts false.
         */
        boolean connected;

        @Implementation
        protected void __constructor__(android.content.Context context, String category, String sessionId) {
            // Context and category are dropped; only the id is kept.
            this.sessionId = sessionId;
        }

        @Implementation
        protected String getSessionId() {
            return sessionId;
        }

        @Implementation
        protected boolean isConnected() {
            return connected;
        }
    }

    @Implements(value = com.google.android.gms.cast.framework.CastSession.class, isInAndroidSdk = false)
    public static class CastSession extends Session {
        private final List<Cast.Listener> castListeners = new ArrayList<>();
        /**
         * Keyed by namespace; setting a callback for a namespace already held replaces the old
         * one.
         */
        private final Map<String, Cast.MessageReceivedCallback> channels = new HashMap<>();
        private CastTv tv;
        private CastDevice device;
        private RemoteMediaClient client;

        @Implementation
        protected void __constructor__(android.content.Context context, String category, String sessionId, CastOptions options,
                                       com.google.android.gms.internal.cast.zzq router,
                                       com.google.android.gms.cast.framework.media.internal.zzk notifications) {
        }

        void open(CastTv tv) {
            this.tv = tv;
            // Device built by reflection from the TV's id and name with video-out capability;
            // every other argument is null or 0.
            device = ReflectionHelpers.callConstructor(CastDevice.class,
                    ClassParameter.from(String.class, tv.id), ClassParameter.from(String.class, null),
                    ClassParameter.from(String.class, tv.name), ClassParameter.from(String.class, null),
                    ClassParameter.from(String.class, null), ClassParameter.from(int.class, 0),
                    ClassParameter.from(List.class, null), ClassParameter.from(int.class, CastDevice.CAPABILITY_VIDEO_OUT),
                    ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null),
                    ClassParameter.from(String.class, null), ClassParameter.from(int.class, 0),
                    ClassParameter.from(String.class, null), ClassParameter.from(byte[].class, null),
                    ClassParameter.from(String.class, null));
            // Built with null for its zzah parameter, which the MediaClient constructor ignores;
            // attach then ties the client to this TV.
            client = ReflectionHelpers.callConstructor(RemoteMediaClient.class,
                    ClassParameter.from(com.google.android.gms.cast.internal.zzah.class, null));
            MediaClient shadow = Shadow.extract(client);
            shadow.attach(tv);
        }

        void close() {
            // The TV listener is removed before the TV is stopped, so that stop is not reported to
            // the app's callbacks.
            connected = false;
            MediaClient shadow = Shadow.extract(client);
            shadow.detach();
            tv.stop();
        }

        @Implementation
        protected RemoteMediaClient getRemoteMediaClient() {
            return client;
        }

        @Implementation
        protected CastDevice getCastDevice() {
            return device;
        }

        /** The session launched the app's receiver on the TV. */
        @Implementation
        protected Cast.ApplicationConnectionResult getApplicationConnectionResult() {
            // Copied into a local because inside the anonymous class below getSessionId would call
            // its own method instead of the session's.
            final String sessionId = getSessionId();
            return new Cast.ApplicationConnectionResult() {
                // Metadata and application status are null, so code reading them must allow for
                // null.
                public ApplicationMetadata getApplicationMetadata() {
                    return null;
                }

                public String getApplicationStatus() {
                    return null;
                }

                public String getSessionId() {
                    return sessionId;
                }

                public boolean getWasLaunched() {
                    return true;
                }

                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            };
        }

        @Implementation
        protected void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
            channels.put(namespace, callback);
        }

        @Implementation
        protected void removeMessageReceivedCallbacks(String namespace) {
            channels.remove(namespace);
        }

        /**
         * Every message goes straight to the TV and answers success at once, whatever the
         * namespace and whether a callback is registered for it.
         */
        @Implementation
        protected PendingResult<Status> sendMessage(String namespace, String message) {
            tv.message(namespace, message);
            return new Answer<>(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected void addCastListener(Cast.Listener listener) {
            castListeners.add(listener);
        }

        @Implementation
        protected void removeCastListener(Cast.Listener listener) {
            castListeners.remove(listener);
        }
    }

    @Implements(value = RemoteMediaClient.class, isInAndroidSdk = false)
    public static class MediaClient {
        private final List<RemoteMediaClient.Callback> callbacks = new ArrayList<>();
        /**
         * One Runnable kept in a field, so detach removes the very object attach added; a fresh
         * method reference each time would be a different object.
         */
        private final Runnable onChange = this::changed;
        private CastTv tv;
        /**
         * Last media object read from the TV, compared by identity in changed.
         */
        private Object media;

        @Implementation
        protected void __constructor__(com.google.android.gms.cast.internal.zzah channel) {
        }

        void attach(CastTv tv) {
            this.tv = tv;
            // From here on each change the TV reports runs changed.
            tv.addListener(onChange);
        }

        void detach() {
            tv.removeListener(onChange);
        }

        /**
         * Hands the TV's change on to the callbacks, as Play services does with the TV's status: an
         * answer from the network, which comes after what the app queued along with its request.
         */
        private void changed() {
            // Compared by identity: a new media object counts as new metadata even with equal
            // content, while the same object with a new play state does not.
            final boolean newMedia = tv.media != media;
            media = tv.media;
            final Handler main = new Handler(Looper.getMainLooper());
            // Posted twice, so the callbacks run after anything the app posts to the main looper
            // right after its command returns; a single post would run before that work.
            main.post(() -> main.post(() -> {
                for (RemoteMediaClient.Callback callback : new ArrayList<>(callbacks)) {
                    // When media changed, onMetadataUpdated comes before onStatusUpdated for each
                    // callback.
                    if (newMedia) {
                        callback.onMetadataUpdated();
                    }
                    callback.onStatusUpdated();
                }
            }));
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaInfo info, MediaLoadOptions options) {
            // Media info goes to the TV as JSON text, together with the start position and
            // autoplay flag from the load options.
            tv.load(info.toJson().toString(), options.getPlayPosition(), options.getAutoplay());
            // The returned result is already complete, so a result callback set on it runs at once
            // inside setResultCallback.
            return result();
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> play() {
            tv.play();
            return result();
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> pause() {
            tv.pause();
            return result();
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> stop() {
            tv.stop();
            return result();
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> seek(long position) {
            tv.seek(position);
            return result();
        }

        @Implementation
        protected MediaStatus getMediaStatus() {
            // Read anew from the TV on each call; a null status means no media session, and the
            // getters below turn it into idle, no idle reason, zero duration or not live.
            String status = tv.status();
            try {
                return status == null ? null : new MediaStatus(new JSONObject(status));
            } catch (JSONException e) {
                // Status JSON the TV cannot parse surfaces as an unchecked exception instead of a
                // null status.
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected MediaInfo getMediaInfo() {
            MediaStatus status = getMediaStatus();
            return status == null ? null : status.getMediaInfo();
        }

        @Implementation
        protected int getPlayerState() {
            MediaStatus status = getMediaStatus();
            return status == null ? MediaStatus.PLAYER_STATE_IDLE : status.getPlayerState();
        }

        @Implementation
        protected int getIdleReason() {
            MediaStatus status = getMediaStatus();
            return status == null ? MediaStatus.IDLE_REASON_NONE : status.getIdleReason();
        }

        @Implementation
        protected long getApproximateStreamPosition() {
            // Read straight from the TV, not estimated from the last status.
            return tv.position();
        }

        @Implementation
        protected long getStreamDuration() {
            MediaInfo info = getMediaInfo();
            // Zero when the TV reports no media info.
            return info == null ? 0 : info.getStreamDuration();
        }

        @Implementation
        protected boolean isPlaying() {
            // Buffering, paused and idle all count as not playing.
            return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
        }

        @Implementation
        protected boolean isLiveStream() {
            MediaInfo info = getMediaInfo();
            return info != null && info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
        }

        /**
         * True whenever the TV reports any status, an idle one included.
         */
        @Implementation
        protected boolean hasMediaSession() {
            return getMediaStatus() != null;
        }

        @Implementation
        protected void registerCallback(RemoteMediaClient.Callback callback) {
            // Duplicates are kept, so a callback registered twice runs twice per change.
            callbacks.add(callback);
        }

        @Implementation
        protected void unregisterCallback(RemoteMediaClient.Callback callback) {
            callbacks.remove(callback);
        }

        /**
         * Success with no custom data and no media error, for every command.
         */
        private PendingResult<RemoteMediaClient.MediaChannelResult> result() {
            return new Answer<>(new RemoteMediaClient.MediaChannelResult() {
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }

                public JSONObject getCustomData() {
                    return null;
                }

                public com.google.android.gms.cast.MediaError getMediaError() {
                    return null;
                }
            });
        }
    }

    /** What Play services answers a request with once the TV took it. */
    private static class Answer<R extends com.google.android.gms.common.api.Result> extends PendingResult<R> {
        private final R result;

        Answer(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            // Returns the stored result straight away; the timed variant ignores its limit.
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        /**
         * The result exists from construction, so cancel has nothing to stop and isCanceled stays
         * false.
         */
        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            // The callback runs synchronously, on the caller's thread, before setResultCallback
            // returns.
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }

        @Override
        public <S extends com.google.android.gms.common.api.Result> TransformedResult<S> then(ResultTransform<? super R, ? extends S> transform) {
            // Calls the success or failure hook at once according to the stored status.
            if (result.getStatus().isSuccess()) {
                transform.onSuccess(result);
            } else {
                transform.onFailure(result.getStatus());
            }
            return null;
        }
    }

    /**
     * Publishes a TV to the media router as Play services does: a remote playback route of a TV in
     * the cast category of the app's receiver id. Selecting it starts a session, unselecting ends it.
     */
    private static class TvRouteProvider extends MediaRouteProvider {
        private final CastTv tv;
        private final Sessions sessions;

        TvRouteProvider(android.content.Context context, CastTv tv, Sessions sessions, String receiverAppId) {
            super(context);
            this.tv = tv;
            this.sessions = sessions;
            // The filter carries the cast category for the receiver id and remote playback, so a
            // route selector built for either category matches this route.
            android.content.IntentFilter filter = new android.content.IntentFilter();
            filter.addCategory(CastMediaControlIntent.categoryForCast(receiverAppId));
            filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
            // The descriptor is set once here and never updated; id and name come from the TV.
            setDescriptor(new MediaRouteProviderDescriptor.Builder()
                    .addRoute(new MediaRouteDescriptor.Builder(tv.id, tv.name)
                            .addControlFilter(filter)
                            .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                            .setEnabled(true)
                            .build())
                    .build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            // routeId is not checked, since this provider publishes only its one route.
            return new RouteController() {
                @Override
                public void onSelect() {
                    // Up to onSessionStarting this runs within the selection; onSessionStarted
                    // follows on the main looper.
                    sessions.start(tv);
                }

                @Override
                public void onUnselect(int reason) {
                    // Ends whichever session is current, without checking which TV it is on.
                    sessions.end();
                }
            };
        }
    }
}
