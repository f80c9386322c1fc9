/*
 * Drives a set top box over HTTP. connect splits an API URL into a base URL and a path, builds a
 * Retrofit SetTopBoxApi for that base and stores the listener. The command methods then enqueue
 * asynchronous requests against that path. Most commands never notify the listener and at most log
 * problems; fetchStatus, loadMedia and getMediaInfo report through SetTopBoxCallback. loadMedia
 * and fetchStatus share lastStatusTime, so polled statuses that arrive while a load is pending, or
 * that are not newer than the last load, are dropped.
 */
package com.lanvonex.mobile.components.easycast;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.models.SetTopBoxEvent;
import com.lanvonex.mobile.models.SetTopBoxSeekTo;
import com.lanvonex.mobile.models.SetTopBoxSetAudioTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSetSubtitleTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSkip;
import com.lanvonex.mobile.models.SetTopBoxVolume;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client around {@link SetTopBoxApi}.
 */
public class SetTopBoxClient {

    private static final String LOG_TAG = SetTopBoxClient.class.getSimpleName();

    /**
     * Both are injected. httpClient backs every Retrofit instance built here, and clock stamps the
     * play, pause, quit and info requests.
     */
    private final OkHttpClient httpClient;
    private final Clock clock;

    /**
     * Set only by connect and null before it. fetchStatus and loadMedia check it before notifying.
     */
    private SetTopBoxCallback listener;

    /**
     * baseUrl holds the scheme, host and optional port. apiUrl is the full URL last accepted by
     * connect and is compared to skip repeat connects. apiPath is the URL path without its leading
     * slash.
     */
    private String baseUrl;
    private String apiUrl;
    private String apiPath;
    /**
     * Status baseline with three states: 0 means there is no baseline, and Long.MAX_VALUE means a
     * load is pending and polling is paused. Any other value is the updatedAt of the last load
     * reply, and a polled status must be strictly newer than it to be delivered.
     */
    private long lastStatusTime = 0;
    private Retrofit retrofit;
    private SetTopBoxApi api;

    public SetTopBoxClient(OkHttpClient httpClient, Clock clock) {
        this.httpClient = httpClient;
        this.clock = clock;
    }

    /**
     * Sends an absolute position with no timestamp. The reply is ignored and only a transport
     * failure is logged, so callers get no confirmation.
     */
    void seekTo(long seekTo) {
        SetTopBoxSeekTo event = new SetTopBoxSeekTo();
        event.setSeekTo(seekTo);
        api
                .seekTo(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed seekTo request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    /**
     * Same fire-and-forget shape as seekTo, but sends a SetTopBoxSkip offset to the same seek
     * operation.
     */
    void seekBy(long seekBy) {
        SetTopBoxSkip event = new SetTopBoxSkip();
        event.setSkipSeconds(seekBy);

        api
                .seekBy(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed seekBy request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    /**
     * Stamped with the injected clock's time. As with pause and quit, the listener is not told the
     * outcome in any case.
     */
    void play() {
        SetTopBoxEvent event = new SetTopBoxEvent();
        event.setTimestamp(clock.currentTimeMillis());

        api
                .play(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed play request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    void pause() {
        SetTopBoxEvent event = new SetTopBoxEvent();
        event.setTimestamp(clock.currentTimeMillis());

        api
                .pause(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed pause request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    void quit() {
        SetTopBoxEvent event = new SetTopBoxEvent();
        event.setTimestamp(clock.currentTimeMillis());

        api
                .quit(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {

                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed quit request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    /**
     * Reports through listener.onMediaInfo on any HTTP-successful reply. HTTP errors and transport
     * failures are only logged, and the listener is not called for them.
     */
    void getMediaInfo() {
        SetTopBoxEvent event = new SetTopBoxEvent();
        event.setTimestamp(clock.currentTimeMillis());
        api
                .getMediaInfo(apiPath, event)
                .enqueue(new Callback<MediaEvent>() {
                    @Override
                    public void onResponse(Call<MediaEvent> call, Response<MediaEvent> response) {
                        if (!response.isSuccessful()) {
                            Logger.warn(LOG_TAG, "get media info: unsuccesful response from set top box at " + baseUrl);
                            return;
                        }

                        MediaEvent data = response.body();
                        // A body without a stream counts as no media, so the listener gets null
                        // instead of an event with no stream.
                        if (null != data && data.getStream() == null) {
                            data = null;
                        }

                        // Both branches deliver the same value; the success flag only decides
                        // whether a warning is logged. Example: a body with a stream but success
                        // false is still passed on, after the warning.
                        if (null != data && data.getSuccess()) {
                            listener.onMediaInfo(data);
                        } else {
                            Logger.warn(LOG_TAG, "get media info: non-succes response from set top box at " + baseUrl );
                            listener.onMediaInfo(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<MediaEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed get_media_info request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    /**
     * The reply is discarded here, and only transport failures are logged. getAudioTrackInfos
     * works the same way for audio tracks.
     */
    void getSubtitleTrackInfos() {
        SetTopBoxEvent event = new SetTopBoxEvent();
        event.setTimestamp(clock.currentTimeMillis());
        api
                .getSubtitleTrackInfos(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {}

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed get_subtitle_track_infos request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    void getAudioTrackInfos() {
        SetTopBoxEvent event = new SetTopBoxEvent();
        event.setTimestamp(clock.currentTimeMillis());
        api
                .getAudioTrackInfos(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {}

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed get_audio_track_infos request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    /**
     * Sends the subtitle id with no timestamp and does not report the outcome. enableAudioTrack
     * does the same for audio.
     */
    void enableSubtitleTrack(String subtitleId) {
        SetTopBoxSetSubtitleTrackEvent event = new SetTopBoxSetSubtitleTrackEvent();
        event.setSubtitleId(subtitleId);
        api
                .enableSubtitleTrack(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {}

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed enable_subtitle_track request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    void enableAudioTrack(String audioTrackId) {
        SetTopBoxSetAudioTrackEvent event = new SetTopBoxSetAudioTrackEvent();
        event.setAudioTrackId(audioTrackId);
        api
                .enableAudioTrack(apiPath, event)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {}

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed enable_audio_track request from set top box at " + baseUrl + ": " + t.getMessage());
                    }

                });
    }

    /**
     * Polls get_status and hands the result to listener.onStatus. A newer successful status is
     * passed on. An HTTP error, a success-false body or a transport failure is passed as null. A
     * status that is not newer than lastStatusTime is dropped with no callback at all.
     */
    void fetchStatus() {
        // Skips the poll before connect has built an api and while loadMedia has a load pending.
        if (null == api || lastStatusTime == Long.MAX_VALUE) {
            return;
        }
        api
                .getStatus(apiPath)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                        if (listener == null) {
                            return;
                        }

                        // The age check runs before the HTTP check and uses the parsed updatedAt;
                        // a missing or unparseable value counts as 0. Example: with lastStatusTime
                        // 1500, updatedAt 1400 or 1500 is dropped and 1600 goes on. With baseline
                        // 0, an unparseable updatedAt is also dropped, since 0 >= 0. A poll
                        // already in flight when a load starts is dropped, because nothing exceeds
                        // Long.MAX_VALUE.
                        ReceiverStatusEvent data = response.body();
                        if (null != data) {
                            // ignore statuses not newer than the last load
                            if (lastStatusTime >= org.apache.commons.lang3.math.NumberUtils.toLong(data.getUpdatedAt(), 0L)) {
                                return;
                            }
                        }

                        if (!response.isSuccessful()) {
                            Logger.warn(LOG_TAG, "unsuccesful response from set top box at " + baseUrl);
                            listener.onStatus(null);
                            return;
                        }

                        // Delivering a status leaves lastStatusTime unchanged; only loadMedia
                        // moves the baseline.
                        if (null != data && data.getSuccess()) {
                            listener.onStatus(data);

                        } else {
                            Logger.warn(LOG_TAG, "non-succes response from set top box at " + baseUrl);
                            listener.onStatus(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "failed status request from set top box at " + baseUrl + ": " + t.getMessage());

                        // A transport failure reaches the listener the same way as an HTTP error,
                        // as null.
                        if (listener != null) {
                            listener.onStatus(null);
                        }
                    }

                });
    }

    /**
     * Sends the media through set_event and reports the reply through listener.onLoaded. It does
     * nothing before connect or for a null event. Every reply or failure sets lastStatusTime back
     * to 0 or to a new baseline, so polling does not stay paused once the request completes.
     */
    void loadMedia(final MediaEvent mediaEvent) {
        if (null == api || mediaEvent == null) {
            return;
        }
        // blocks status polling until the load response arrives
        lastStatusTime = Long.MAX_VALUE;
        api
                .setEvent(apiPath, mediaEvent)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                        // An HTTP error resets the baseline without calling onLoaded, so the
                        // listener only hears about loads that got a 2xx reply.
                        if (!response.isSuccessful()) {
                            Logger.warn(LOG_TAG, "load unsuccesful response from set top box at " + baseUrl + ", payload " + mediaEvent.toString());
                            lastStatusTime = 0;
                            return;
                        }

                        ReceiverStatusEvent data = response.body();

                        // The success flag only decides whether to warn; onLoaded below receives
                        // the body either way, possibly null.
                        if (null != data && data.getSuccess()) {

                        } else {
                            Logger.warn(LOG_TAG, "load non-succes response from set top box at " + baseUrl + ", payload " + mediaEvent.toString());
                        }

                        // onLoaded runs before the baseline is rebased. While it runs,
                        // lastStatusTime is still Long.MAX_VALUE, so a fetchStatus call made from
                        // it returns without polling.
                        if (listener != null) {
                            listener.onLoaded(data);
                        }

                        // Resumes polling with the new status time as the baseline. On an HTTP
                        // error, a null body or a transport failure polling resumes with no
                        // baseline.
                        if (data != null) {
                            // Example: a reply with updatedAt 1700 makes later polls deliver only
                            // statuses above 1700. An unparseable updatedAt gives 0.
                            lastStatusTime = org.apache.commons.lang3.math.NumberUtils.toLong(data.getUpdatedAt(), 0L);
                        } else {
                            lastStatusTime = 0;
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "load failed: " + t.getMessage() + ", payload " + mediaEvent.toString());
                        lastStatusTime = 0;
                    }

                });
    }

    /**
     * Pushes updated media info without touching the status baseline. The result is only logged,
     * and the listener is never told.
     */
    void setMediaInfo(final MediaEvent mediaEvent) {
        if (null == api || mediaEvent == null) {
            return;
        }

        api
                .updateMediaInfo(apiPath, mediaEvent)
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                        if (!response.isSuccessful()) {
                            Logger.warn(LOG_TAG, "set_media_info unsuccesful response from set top box at " + baseUrl + ", payload " + mediaEvent.toString());
                            return;
                        }

                        ReceiverStatusEvent data = response.body();

                        if (null != data && data.getSuccess()) {

                        } else {
                            Logger.warn(LOG_TAG, "set_media_info non-succes response from set top box at " + baseUrl + ", payload " + mediaEvent.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.warn(LOG_TAG, "set_media_info failed: " + t.getMessage() + ", payload " + mediaEvent.toString());
                    }
                });
    }

    /**
     * Does nothing before connect, and only logs the outcome.
     */
    void setVolume(int volume) {
        if (null == api) {
            return;
        }

        // Example: 150 becomes 100 and -5 becomes 0, matching the 0 to 100 range of
        // SetTopBoxMediaSession's volume provider.
        volume = Math.max(Math.min(volume, 100), 0);

        // A copy is needed because volume was reassigned above, so the anonymous callback cannot
        // capture it directly.
        final int volumeFinal = volume;

        api
                .setVolume(apiPath, new SetTopBoxVolume(volume))
                .enqueue(new Callback<ReceiverStatusEvent>() {
                    @Override
                    public void onResponse(Call<ReceiverStatusEvent> call, Response<ReceiverStatusEvent> response) {
                        if (!response.isSuccessful()) {
                            Logger.error(LOG_TAG, "set volume to " + volumeFinal + ", unsuccesful response from set top box at " + baseUrl);
                            return;
                        }

                        ReceiverStatusEvent data = response.body();

                        if (null != data && data.getSuccess()) {
                            Logger.error(LOG_TAG, "set volume to " + volumeFinal + ", succes");
                        } else {
                            Logger.error(LOG_TAG, "set volume to " + volumeFinal + ", non-succes response from set top box at " + baseUrl);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReceiverStatusEvent> call, Throwable t) {
                        Logger.error(LOG_TAG, "set volume to " + volumeFinal + " failed: " + t.getMessage());
                    }

                });
    }

    void connect(final String apiUrl, SetTopBoxCallback listener) {
        if (isBlank(apiUrl)) {
            return;
        }

        if (apiUrl.equals(this.apiUrl)) {
            return;
        }

        String baseUrl = toBaseUrl(apiUrl);
        String apiPath = toApiPath(apiUrl);

        if (isBlank(baseUrl)) {
            return;
        }

        this.listener = listener;
        this.apiUrl = apiUrl;
        this.apiPath = stripLeadingSlash(apiPath);
        this.baseUrl = baseUrl;
        // Both caches are cleared first because createRetrofit reuses any existing Retrofit, which
        // would keep the old base URL.
        this.retrofit = null;
        this.api = null;
        this.api = ensureApi();

        Logger.debug(LOG_TAG, "initialized set top box client for API " + apiUrl);
    }

    /**
     * Builds the Retrofit once and afterwards returns the cached instance, ignoring the argument.
     * Clearing retrofit is the only way to change its base URL.
     */
    @Nullable
    private Retrofit createRetrofit(@Nullable String baseUrl) {
        if (baseUrl == null) {
            return null;
        }
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build();
        }
        return retrofit;
    }

    /**
     * Returns the existing api or builds one from baseUrl. It returns null when baseUrl is blank
     * and leaves api null when the base has no host.
     */
    @Nullable
    private SetTopBoxApi ensureApi() {
        if (isBlank(baseUrl)) {
            return null;
        }

        // The api field is cleared in connect, so a new base URL gets a new api here.
        if (api == null && hasHost(baseUrl)) {
            // createRetrofit cannot return null here, because baseUrl was checked as non-blank
            // above.
            api = createRetrofit(baseUrl).create(SetTopBoxApi.class);
        }

        return api;
    }

    /**
     * Keeps only protocol, host and any explicit port, dropping path and query; a malformed URL
     * gives null. getPort is -1 when no port is written, so no port suffix is added.
     */
    @Nullable
    private String toBaseUrl(@Nullable String apiUrl) {
        if (isBlank(apiUrl)) {
            return null;
        }

        try {
            URL url = new URL(apiUrl);

            return url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort());

        } catch (MalformedURLException ex) {
            return null;
        }
    }

    /**
     * Returns only the path, so a query string in the API URL is lost. A URL with no path gives an
     * empty string.
     */
    @Nullable
    private String toApiPath(@Nullable String apiUrl) {
        if (isBlank(apiUrl)) {
            return null;
        }

        try {
            URL url = new URL(apiUrl);

            return url.getPath();

        } catch (MalformedURLException ex) {
            return null;
        }
    }

    /**
     * Example: /stb/api becomes stb/api. Only one leading slash is removed, and a blank value is
     * returned unchanged.
     */
    private static String stripLeadingSlash(String apiPath) {
        if (isBlank(apiPath)) {
            return apiPath;
        }
        return apiPath.startsWith("/") ? apiPath.substring(1) : apiPath;
    }

    private boolean hasHost(@Nullable String baseUrl) {
        if (isBlank(baseUrl)) {
            return false;
        }

        return !isBlank(Uri.parse(baseUrl).getHost());
    }

    private static boolean isBlank(@Nullable String value) {
        return com.appboy.support.StringUtils.isNullOrEmpty(value);
    }

    /**
     * Results for the callers of the client: onLoaded answers loadMedia, onStatus answers
     * fetchStatus, and onMediaInfo answers getMediaInfo. Null means the reply was missing, failed
     * or unusable.
     */
    public interface SetTopBoxCallback {

        void onLoaded(@Nullable ReceiverStatusEvent status);

        void onStatus(@Nullable ReceiverStatusEvent status);

        void onMediaInfo(@Nullable MediaEvent ev);
    }
}
