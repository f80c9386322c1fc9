// Stand-in for ExoPlayer's IMA extension (extension-ima), not the library: that extension is not
// served, and the IMA SDK's ad manager runs in a WebView that the host does not have. This loader
// fetches the VAST document itself and hands its first media file to ExoPlayer 2.14.2's
// AdsMediaSource as a single preroll ad; any failure leaves the content to play without ads. The
// IMA SDK's listeners get a loaded ads manager, its STARTED event once the player has prepared
// the ad, and CONTENT_RESUME_REQUESTED when the ad is skipped. No player is handed to the loader
// (AdsMediaSource gives none, and the app calls no setPlayer), so the ad plays on the loader's own
// clock: its VAST duration after STARTED, the ad is marked played and the listeners are told
// COMPLETED, CONTENT_RESUME_REQUESTED and ALL_ADS_COMPLETED, as the SDK tells them.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImaAdsLoader implements AdsLoader {
    private static final Pattern DURATION = Pattern.compile("<Duration>\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)\\s*</Duration>", Pattern.CASE_INSENSITIVE);
    /**
     * Only the first MediaFile in the document is taken, whatever its type or bitrate, and Wrapper
     * tags are not followed, so a VAST that only points to another VAST gives no ad; IMA follows
     * wrappers and picks a media file the player supports.
     */
    private static final Pattern MEDIA_FILE = Pattern.compile("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]\\s]+)", Pattern.CASE_INSENSITIVE);

    private final Uri adTagUri;
    private final int vastLoadTimeoutMs;
    private final ImaSdkSettings imaSdkSettings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SdkAdsLoader sdkAdsLoader = new SdkAdsLoader();
    private final AdsManagerStandIn adsManager = new AdsManagerStandIn();
    private Player player;
    private EventListener eventListener;
    private AdPlaybackState adPlaybackState;
    private long adDurationMs;

    private ImaAdsLoader(Uri adTagUri, int vastLoadTimeoutMs, ImaSdkSettings imaSdkSettings) {
        this.adTagUri = adTagUri;
        this.vastLoadTimeoutMs = vastLoadTimeoutMs;
        this.imaSdkSettings = imaSdkSettings;
    }

    /** The IMA SDK loader; it keeps the listeners, but no IMA ad manager is ever loaded. */
    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return sdkAdsLoader;
    }

    /** Skips the ad that is playing, so the content starts. */
    public void stopAd() {
        if (adPlaybackState != null && adPlaybackState.adGroupCount > 0) {
            update(adPlaybackState.withSkippedAdGroup(0));
            adsManager.send(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        }
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        player = null;
        eventListener = null;
    }

    /**
     * The types are ignored, so the media file chosen may be one the player cannot play; the
     * library's loader passes them to IMA as the MIME types it may choose.
     */
    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider, EventListener eventListener) {
        this.eventListener = eventListener;
        if (adPlaybackState != null) {
            eventListener.onAdPlaybackState(adPlaybackState);
            return;
        }
        final Object id = adsId;
        new Thread(() -> {
            Uri mediaUri = loadMediaFileUri();
            mainHandler.post(() -> {
                AdPlaybackState state = new AdPlaybackState(id, 0L);
                state = mediaUri != null
                        ? state.withAdCount(0, 1).withAdUri(0, 0, mediaUri)
                        : state.withSkippedAdGroup(0);
                update(state);
                if (mediaUri != null) {
                    for (com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener listener : new ArrayList<>(sdkAdsLoader.adsLoadedListeners)) {
                        listener.onAdsManagerLoaded(adsManager);
                    }
                }
            });
        }, "ImaAdsLoader").start();
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
        this.eventListener = null;
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
        adsManager.send(AdEvent.AdEventType.STARTED);
        // adDurationMs stays 0 when the VAST has no Duration, so the ad is marked played at once;
        // otherwise, say 00:00:15.500, the timer runs 15500 ms from prepare whether or not the
        // player pauses or buffers, where the SDK follows the player's own position.
        mainHandler.postDelayed(this::completeAd, adDurationMs);
    }

    /** Ends the preroll once it has played its duration, unless it was skipped or failed. */
    private void completeAd() {
        if (adPlaybackState == null || adPlaybackState.adGroupCount == 0
                || adPlaybackState.adGroups[0].count < 1 || adPlaybackState.adGroups[0].states[0] != AdPlaybackState.AD_STATE_AVAILABLE) {
            return;
        }
        update(adPlaybackState.withPlayedAd(0, 0));
        adsManager.send(AdEvent.AdEventType.COMPLETED);
        adsManager.send(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        adsManager.send(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
        if (adPlaybackState != null) {
            update(adPlaybackState.withAdLoadError(adGroupIndex, adIndexInAdGroup));
        }
    }

    private void update(AdPlaybackState state) {
        adPlaybackState = state;
        if (eventListener != null) {
            eventListener.onAdPlaybackState(state);
        }
    }

    private Uri loadMediaFileUri() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(adTagUri.toString()).openConnection();
            connection.setConnectTimeout(vastLoadTimeoutMs);
            connection.setReadTimeout(vastLoadTimeoutMs);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            String vast = out.toString("UTF-8");
            Matcher duration = DURATION.matcher(vast);
            if (duration.find()) {
                adDurationMs = (long) ((Integer.parseInt(duration.group(1)) * 3600 + Integer.parseInt(duration.group(2)) * 60
                        + Double.parseDouble(duration.group(3))) * 1000);
            }
            Matcher matcher = MEDIA_FILE.matcher(vast);
            return matcher.find() ? Uri.parse(matcher.group(1).trim()) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private final class SdkAdsLoader implements com.google.ads.interactivemedia.v3.api.AdsLoader {
        private final List<AdsLoadedListener> adsLoadedListeners = new ArrayList<>();
        /**
         * No listener here is ever called: a failed load only marks the ad group skipped, where
         * the SDK would send an AdErrorEvent.
         */
        private final List<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<>();

        @Override
        public void contentComplete() {
        }

        @Override
        public ImaSdkSettings getSettings() {
            return imaSdkSettings;
        }

        /**
         * Ads are fetched only by start; unlike the SDK, a request made here loads nothing and
         * fires no listener.
         */
        @Override
        public void requestAds(AdsRequest adsRequest) {
        }

        @Override
        public String requestStream(StreamRequest streamRequest) {
            return null;
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            adsLoadedListeners.add(listener);
        }

        @Override
        public void removeAdsLoadedListener(AdsLoadedListener listener) {
            adsLoadedListeners.remove(listener);
        }

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            adErrorListeners.add(listener);
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            adErrorListeners.remove(listener);
        }

        @Override
        public void release() {
            adsLoadedListeners.clear();
            adErrorListeners.clear();
        }
    }

    /** The loaded ads manager of the one preroll, which tells its listeners of the ad's events. */
    private final class AdsManagerStandIn implements AdsManager, AdsManagerLoadedEvent {
        private final List<AdEvent.AdEventListener> adEventListeners = new ArrayList<>();

        private void send(AdEvent.AdEventType type) {
            AdEvent event = new AdEvent() {
                @Override
                public AdEventType getType() {
                    return type;
                }

                // getAd is null for every event, where the SDK gives the ad for events such as
                // STARTED and COMPLETED.
                @Override
                public Ad getAd() {
                    return null;
                }

                @Override
                public Map<String, String> getAdData() {
                    return Collections.emptyMap();
                }
            };
            for (AdEvent.AdEventListener listener : new ArrayList<>(adEventListeners)) {
                listener.onAdEvent(event);
            }
        }

        @Override
        public AdsManager getAdsManager() {
            return this;
        }

        @Override
        public StreamManager getStreamManager() {
            return null;
        }

        @Override
        public Object getUserRequestContext() {
            return null;
        }

        @Override
        public List<Float> getAdCuePoints() {
            return Collections.singletonList(0f);
        }

        @Override
        public void addAdEventListener(AdEvent.AdEventListener listener) {
            adEventListeners.add(listener);
        }

        @Override
        public void removeAdEventListener(AdEvent.AdEventListener listener) {
            adEventListeners.remove(listener);
        }

        @Override
        public void skip() {
            stopAd();
        }

        /**
         * Playback is not driven from here: start, pause and resume do nothing, and the ad plays
         * only as AdsMediaSource plays it.
         */
        @Override
        public void start() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void discardAdBreak() {
        }

        @Override
        public void requestNextAdBreak() {
        }

        @Override
        public void clicked() {
        }

        @Override
        public void init() {
        }

        @Override
        public void init(AdsRenderingSettings settings) {
        }

        @Override
        public void destroy() {
        }

        @Override
        public Ad getCurrentAd() {
            return null;
        }

        @Override
        public boolean isCustomPlaybackUsed() {
            return false;
        }

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        }

        @Override
        public AdProgressInfo getAdProgressInfo() {
            return null;
        }

        @Override
        public void focus() {
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
    }

    public static final class Builder {
        private final Context context;
        private int vastLoadTimeoutMs = -1;
        private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
            this.vastLoadTimeoutMs = vastLoadTimeoutMs;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        public ImaAdsLoader buildForAdTag(Uri adTagUri) {
            return new ImaAdsLoader(adTagUri, vastLoadTimeoutMs > 0 ? vastLoadTimeoutMs : 10000, imaSdkSettings);
        }
    }
}
