/*
 * Keeps app settings under fixed string keys in one SharedPreferences file, storing plain values
 * directly and composite objects as JSON through Gson. Reads take a per-key default when the key
 * is absent, and several setters clear a key by removing it or storing null, so the getter falls
 * back to that default. Some setters guard their write, such as the EPG window, which only widens,
 * and the UUID, which is written once. resetAll chains the setters to return most keys to their
 * defaults. Server environments are stored as enum ordinals.
 */
package com.lanvonex.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.component.hub.verticalview.HubLayoutType;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.util.SystemProperties;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.UUID;

import org.joda.time.Duration;
import org.joda.time.Instant;

/**
 * Typed wrapper over the private "lanvonex.prefs" file. Writes use apply(), so the in-memory value
 * changes at once and the disk write happens later. Observe* methods emit the current value and
 * then every later change of their key.
 */
public class AppPreferences {

    private static final String TAG = "b";

    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_PLAYLIST_DURATION = "playlist_duration";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_GOOGLE_TK = "google_tk";
    private static final String KEY_LAST_START = "last_start";
    private static final String KEY_LAST_LIVE_CHANNEL = "last_live_channel";
    private static final String KEY_LAST_WATCH_INTENT_PARAMS = "last_playable_watch_intent_params";
    private static final String KEY_LAST_USAGE_WARNING_RESET_TIME = "last_usage_warning_reset_time";
    private static final String KEY_LAST_STREAM_POS = "last_stream_pos";
    private static final String KEY_LAST_STREAM_PLAY_WHEN_READY = "last_stream_play_when_ready";
    private static final String KEY_SHOW_ONBOARDING = "show_onboarding";
    private static final String KEY_OSD_HINT_SHOW_COUNT = "osd_hint_show_count";
    private static final String KEY_OPEN_DRAWER_AT_STARTUP = "open_drawer_at_startup";

    private static final String KEY_EPG_START_TIME = "epg_start";
    private static final String KEY_EPG_END_TIME = "epg_end";
    private static final String KEY_TIMESHIFT_SETTINGS = "timeshift_settings";
    private static final String KEY_TIMESTAMP_CHANNELLIST_LOADING = "timestamp_channellist_loading";
    private static final String KEY_EASYCAST_ONBOARDING_FULL_PLAYBACK = "easycast_onboarding_full_playback";
    private static final String KEY_EASYCAST_ONBOARDING_FULL_DEVICE_DETECTED = "easycast_onboarding_full_device_detected";
    private static final String KEY_EASYCAST_ONBOARDING_HINT_COUNT = "easycast_onboarding_preview_count";
    private static final String KEY_FAILED_SUBSCRIPTION = "failed_subscription";
    private static final String KEY_APP_PREVIOUS_VERSION_CODE = "app_previous_version_code";
    private static final String KEY_SHOW_ONLY_FAVORITES = "show_only_favorites";
    private static final String KEY_ANALYTICS_TRACKING_ENABLED = "analytics_tracking_enabled";
    private static final String KEY_CRASHLYTICS_ENABLED = "crashlytics_enabled";
    private static final String KEY_ADJUST_TRACKING_ENABLED = "adjust_tracking_enabled";
    private static final String KEY_DEBUG_SETTINGS_ENABLED = "debug_settings_enabled";
    private static final String KEY_VIDEO_STATS_ENABLED = "video_stats_enabled";
    private static final String KEY_CLEAR_CHANNEL = "clear_channel";
    private static final String KEY_CHROMECAST_RECEIVER_APP_ID = "CHROMECAST_RECEIVER_APP_ID";
    private static final String KEY_KEY_STREAM_STATISTICS_VIEW_ENABLED = "key_stream_statistics_view_enabled";
    private static final String KEY_LEAK_CANARY_ENABLED = "leak_canary_enabled";

    private static final String KEY_EASYCAST_DEVICE_ID = "easycast_device_id";
    private static final String KEY_EASYCAST_DEVICE_NAME = "easycast_device_name";
    private static final String KEY_EASYCAST_SET_TOP_BOX_URL = "easycast_set_top_box_url";
    private static final String KEY_EASYCAST_SET_TOP_BOX_USER_ID = "easycast_set_top_box_user_id";
    private static final String KEY_EASYCAST_SET_TOP_BOX_DEVICE_ID = "easycast_set_top_box_device_id";
    private static final String KEY_EASYCAST_SET_TOP_BOX_DEVICE_NAME = "easycast_set_top_box_device_name";

    private static final String KEY_LAUNCHER_ALL_CHANNELS_CHANNEL_ID = "launcher_all_channels_channel_id";
    private static final String KEY_SELECTED_HUB_VIEW_TYPE = "selected_hub_view_type";

    private static final String KEY_AUTO_PIP_ON_APP_LEAVE_ENABLED = "auto_pip_on_app_leave_enabled";
    /**
     * Wraps the same prefs instance, so writes made through prefs.edit() in any setter also reach
     * the observe* streams.
     */
    private final RxSharedPreferences store;
    private final SharedPreferences prefs;

    private final Gson gson;

    public AppPreferences(Context context) {
        // The file is opened from the application context by name, so every AppPreferences
        // instance reads and writes the same file, whatever Context it was built from.
        prefs = context.getApplicationContext().getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE);
        store = RxSharedPreferences.create(prefs);
        gson = GsonProvider.getGson();
    }

    @SuppressLint("HardwareIds")
    @NonNull
    public String getUuid() {
        // Once an id is stored it is returned as is; the generation branches below run only while
        // the key is absent.
        if (prefs.contains(KEY_UUID)) {
            return prefs.getString(KEY_UUID, "");
        } else {
            String uuid;
            // the device id source depends on the build flavor
            if ("acmeAmazonUiTv".equals("initechUiMobile") && !TextUtils.isEmpty(Build.SERIAL)) {
                uuid = UUID.nameUUIDFromBytes(Build.SERIAL.getBytes()).toString();
            } else if ("globexLauncherUiTv".equals("initechUiMobile")) {
                uuid = SystemProperties.INSTANCE.getSystemProperty("ro.sgc.hw.sn", "");
                // An empty serial property falls back to a random UUID, so the stored id is never
                // empty on this branch.
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                }
            } else {
                uuid = UUID.randomUUID().toString();
            }

            // apply() updates the in-memory map before returning, so a second call made before the
            // disk write finishes already takes the contains() branch and returns the same id.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_UUID, uuid);
            editor.apply();
            return uuid;
        }
    }

    /**
     * Writes only when no id is stored yet, so it never replaces an id that getUuid already
     * generated or that an earlier call stored.
     */
    public void setUuid(final @NonNull UUID uuid) {
        if (!prefs.contains(KEY_UUID)) {
            prefs.edit().putString(KEY_UUID, uuid.toString()).apply();
        }
    }

    public void setSelectedHubViewType(HubLayoutType hubLayoutType) {
        // The layout is persisted as its span count rather than by name, and
        // getSelectedHubViewType maps it back through fromSpanCount.
        prefs.edit().putInt(KEY_SELECTED_HUB_VIEW_TYPE, hubLayoutType.getSpanCount()).apply();
    }

    public HubLayoutType getSelectedHubViewType() {
        // With nothing stored, the GRID span count is the default, so a fresh install and resetAll
        // both yield the grid layout.
        int spanCount = prefs.getInt(KEY_SELECTED_HUB_VIEW_TYPE, HubLayoutType.GRID.getSpanCount());
        return HubLayoutType.companion.fromSpanCount(spanCount);
    }

    public boolean isFirstStart() {
        // Reads true until clearFirstStart has stored false.
        return prefs.getBoolean(KEY_FIRST_START, true);
    }

    public void clearFirstStart() {
        prefs.edit().putBoolean(KEY_FIRST_START, false).apply();
    }

    public void setLastStart(long millis) {
        prefs.edit().putLong(KEY_LAST_START, millis).apply();
    }

    public void setShowOnboarding(boolean show) {
        prefs.edit().putBoolean(KEY_SHOW_ONBOARDING, show).apply();
    }

    @Nullable
    public String getLastLiveChannel() {
        return prefs.getString(KEY_LAST_LIVE_CHANNEL, null);
    }

    public void setLastLiveChannel(@Nullable String cid) {
        prefs.edit().putString(KEY_LAST_LIVE_CHANNEL, cid).apply();
    }

    public void setTimeshiftSettings(@Nullable TimeshiftSettings timeshiftSettings) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null argument removes the key instead of storing the JSON text "null", so the getter
        // falls back to a new default object.
        if (timeshiftSettings == null) {
            editor.remove(KEY_TIMESHIFT_SETTINGS);
        } else {
            editor.putString(KEY_TIMESHIFT_SETTINGS, gson.toJson(timeshiftSettings, TimeshiftSettings.class));
        }
        editor.apply();
    }

    @NonNull
    public TimeshiftSettings getTimeshiftSettings() {
        // Gson returns null for a null JSON string, which covers the case where nothing is stored.
        // The stored settings are removed right after being read, so they can be consumed only
        // once: a second call returns a fresh TimeshiftSettings.
        TimeshiftSettings timeshiftSettings = gson.fromJson(prefs.getString(KEY_TIMESHIFT_SETTINGS, null), TimeshiftSettings.class);
        setTimeshiftSettings(null);
        return timeshiftSettings != null ? timeshiftSettings : new TimeshiftSettings();
    }

    public void setLastWatchIntentParams(@Nullable final WatchIntentParams watchIntentParams) {
        SharedPreferences.Editor editor = prefs.edit();
        // The anonymous TypeToken subclass captures the WatchIntentParams type for Gson; the
        // getter builds the same type, so both directions use one mapping.
        Type type = new TypeToken<WatchIntentParams>() {
        }.getType();
        String savedWatchIntentParams = watchIntentParams == null ? null : gson.toJson(watchIntentParams, type);
        // Putting a null string is treated by SharedPreferences as removing the key, so clearing
        // leaves no entry behind.
        editor.putString(KEY_LAST_WATCH_INTENT_PARAMS, savedWatchIntentParams);
        editor.apply();
    }

    @Nullable
    public WatchIntentParams getLastWatchIntentParams() {
        Type type = new TypeToken<WatchIntentParams>() {
        }.getType();
        String cachedIntentParams = prefs.getString(KEY_LAST_WATCH_INTENT_PARAMS, null);
        // Returns null when nothing is stored, because Gson maps a null input string to null.
        return gson.fromJson(cachedIntentParams, type);
    }

    public void setLastStreamPos(long millis) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_STREAM_POS, millis);
        editor.apply();
    }

    public long getLastStreamPos() {
        // Defaults to position 0 when no position has been saved.
        return prefs.getLong(KEY_LAST_STREAM_POS, 0);
    }

    public void setLastStreamPlayWhenReady(@Nullable Boolean autoplay) {
        SharedPreferences.Editor editor = prefs.edit();
        if (autoplay == null) {
            // Removing rather than storing false lets isLastStreamPlayWhenReady fall back to its
            // default of true.
            editor.remove(KEY_LAST_STREAM_PLAY_WHEN_READY);
        } else {
            editor.putBoolean(KEY_LAST_STREAM_PLAY_WHEN_READY, autoplay);
        }
        editor.apply();
    }

    public boolean isLastStreamPlayWhenReady() {
        return prefs.getBoolean(KEY_LAST_STREAM_PLAY_WHEN_READY, true);
    }

    public void resetEpg() {
        // Both setters accept -1 as a reset. For the start, a stored 1000 is replaced because -1 <
        // 1000; for the end, -1 bypasses the later-only check.
        setEpgStart(-1);
        setEpgEnd(-1);
    }

    public void setTimestampChannellistLoading(long timestamp) {
        prefs.edit().putLong(KEY_TIMESTAMP_CHANNELLIST_LOADING, timestamp).apply();
    }

    public boolean isEasycastOnboardingFullPlayback() {
        return prefs.getBoolean(KEY_EASYCAST_ONBOARDING_FULL_PLAYBACK, false);
    }

    public void setEasycastOnboardingFullPlayback(boolean fullPlayback) {
        prefs.edit().putBoolean(KEY_EASYCAST_ONBOARDING_FULL_PLAYBACK, fullPlayback).apply();
    }

    public boolean isEasycastOnboardingFullDeviceDetected() {
        return prefs.getBoolean(KEY_EASYCAST_ONBOARDING_FULL_DEVICE_DETECTED, false);
    }

    public void setEasycastOnboardingFullDeviceDetected(boolean fullDevice) {
        prefs.edit().putBoolean(KEY_EASYCAST_ONBOARDING_FULL_DEVICE_DETECTED, fullDevice).apply();
    }

    public int getEasycastOnboardingPreviewCount() {
        return prefs.getInt(KEY_EASYCAST_ONBOARDING_HINT_COUNT, 0);
    }

    public void setEasycastOnboardingPreviewCount(int count) {
        prefs.edit().putInt(KEY_EASYCAST_ONBOARDING_HINT_COUNT, count).apply();
    }

    @Nullable
    public PendingSubscription getFailedSubscription() {
        // Without this guard Gson would still return null, but the explicit branch keeps the
        // absent case visible.
        String json = prefs.getString(KEY_FAILED_SUBSCRIPTION, null);
        if (json != null) {
            return gson.fromJson(json, PendingSubscription.class);
        } else {
            return null;
        }
    }

    public void setFailedSubscription(@Nullable PendingSubscription pendingSubscription) {
        if (pendingSubscription == null) {
            // Storing null removes the key, so getFailedSubscription returns null afterwards.
            prefs.edit().putString(KEY_FAILED_SUBSCRIPTION, null).apply();
        } else {
            String json = gson.toJson(pendingSubscription);
            prefs.edit().putString(KEY_FAILED_SUBSCRIPTION, json).apply();
        }
    }

    public boolean isAdjustTrackingEnabled() {
        return prefs.getBoolean(KEY_ADJUST_TRACKING_ENABLED, true);
    }

    @NonNull
    public Observable<Boolean> observeAdjustTrackingEnabled() {
        return store.getBoolean(KEY_ADJUST_TRACKING_ENABLED, true).asObservable();
    }

    public void setAdjustTrackingEnabled(final boolean enabled) {
        // Compares against the stored value, defaulting to true, and skips the write when nothing
        // would change; setAnalyticsTrackingEnabled below uses the same pattern.
        if (prefs.getBoolean(KEY_ADJUST_TRACKING_ENABLED, true) != enabled) {
            prefs.edit().putBoolean(KEY_ADJUST_TRACKING_ENABLED, enabled).apply();
        }
    }

    public boolean isAnalyticsTrackingEnabled() {
        return prefs.getBoolean(KEY_ANALYTICS_TRACKING_ENABLED, true);
    }

    @NonNull
    public Observable<Boolean> observeAnalyticsTrackingEnabled() {
        return store.getBoolean(KEY_ANALYTICS_TRACKING_ENABLED, true).asObservable();
    }

    public void setAnalyticsTrackingEnabled(final boolean enabled) {
        if (prefs.getBoolean(KEY_ANALYTICS_TRACKING_ENABLED, true) != enabled) {
            prefs.edit().putBoolean(KEY_ANALYTICS_TRACKING_ENABLED, enabled).apply();
        }
    }

    public boolean isCrashlyticsEnabled() {
        return prefs.getBoolean(KEY_CRASHLYTICS_ENABLED, true);
    }

    public void setCrashlyticsEnabled(final boolean enabled) {
        prefs.edit().putBoolean(KEY_CRASHLYTICS_ENABLED, enabled).apply();
    }

    public boolean isShowOnlyFavorites() {
        return prefs.getBoolean(KEY_SHOW_ONLY_FAVORITES, false);
    }

    @NonNull
    public Observable<Boolean> observeShowOnlyFavorites() {
        return store.getBoolean(KEY_SHOW_ONLY_FAVORITES, false).asObservable();
    }

    public void setShowOnlyFavorites(final boolean showOnlyFavorites) {
        // Writes only when the value flips. With false stored, passing true stores true; with true
        // stored, passing true writes nothing.
        boolean showOnlyFavoritesOld = prefs.getBoolean(KEY_SHOW_ONLY_FAVORITES, false);
        if (showOnlyFavoritesOld && !showOnlyFavorites) {
            prefs.edit().putBoolean(KEY_SHOW_ONLY_FAVORITES, false).apply();
        } else if (!showOnlyFavoritesOld && showOnlyFavorites) {
            prefs.edit().putBoolean(KEY_SHOW_ONLY_FAVORITES, true).apply();
        }
    }

    public long getEpgEnd() {
        return prefs.getLong(KEY_EPG_END_TIME, -1);
    }

    public void setEpgEnd(final long endTimeSeconds) {
        // The end only moves later, with -1 as an unconditional reset. With 5000 stored, passing
        // 4000 is ignored, 6000 is stored, and -1 is stored.
        long endTimeSecondsOld = prefs.getLong(KEY_EPG_END_TIME, -1);
        if (endTimeSeconds == -1 || endTimeSeconds > endTimeSecondsOld) {
            prefs.edit().putLong(KEY_EPG_END_TIME, endTimeSeconds).apply();
        }
    }

    public long getEpgStart() {
        return prefs.getLong(KEY_EPG_START_TIME, -1);
    }

    public void setEpgStart(final long epgStartTime) {
        // No override, so only an earlier start, or any start when none is stored, is kept.
        setEpgStartSeconds(epgStartTime, false);
    }

    public void setEpgStartTime(@NonNull Instant startTime, boolean override) {
        // Milliseconds become whole seconds by integer division, truncating the remainder: 1,500
        // ms is stored as 1.
        setEpgStartSeconds(startTime.getMillis() / 1000, override);
    }

    @Deprecated
    public void setEpgStartSeconds(final long epgStartSeconds, boolean override) {
        // -1 marks an unset start, written by resetEpg, resetAll or an absent key.
        long epgStartPrevious = prefs.getLong(KEY_EPG_START_TIME, -1);
        // The stored start only moves earlier unless override is set. With 2000 stored, passing
        // 2500 is ignored, passing 1500 is stored, and passing 2500 with override true is stored.
        if (override || epgStartPrevious == -1 || epgStartSeconds < epgStartPrevious) {
            prefs.edit().putLong(KEY_EPG_START_TIME, epgStartSeconds).apply();
        }
    }

    @Nullable
    public String getGoogleTk() {
        return prefs.getString(KEY_GOOGLE_TK, null);
    }

    public void setGoogleTk(final @Nullable String googleTk) {
        prefs.edit().putString(KEY_GOOGLE_TK, googleTk).apply();
    }

    public void setPlaylistDuration(PlaylistDurationResponse playlistDurationResponse) {
        // Stored in minutes as an int; observePlaylistDuration turns it into a Duration.
        prefs.edit().putInt(KEY_PLAYLIST_DURATION, playlistDurationResponse.getPlaylistDurationInMinutes()).apply();
    }

    @NonNull
    public Observable<Duration> observePlaylistDuration() {
        return store.getInteger(KEY_PLAYLIST_DURATION, 0).asObservable().map(new Function<Integer, Duration>() {
            @Override
            public Duration apply(final Integer minutes) throws Exception {
                return toDuration(minutes);
            }

            public Duration toDuration(final Integer minutes) {
                // Minutes become milliseconds by multiplying by 60 and 1000: 90 minutes becomes
                // 5,400,000 ms. An unset key emits a zero Duration.
                return new Duration(minutes * 60 * 1000);
            }
        });
    }

    public int getPlaylistDuration() {
        return prefs.getInt(KEY_PLAYLIST_DURATION, 0);
    }

    public int getAppPreviousVersionCode() {
        // -1 when never set; the application treats any value below its current version code as an
        // upgrade.
        return prefs.getInt(KEY_APP_PREVIOUS_VERSION_CODE, -1);
    }

    public void setAppPreviousVersionCode(int versionCode) {
        prefs.edit().putInt(KEY_APP_PREVIOUS_VERSION_CODE, versionCode).apply();
    }

    public boolean isOpenDrawerAtStartup() {
        return prefs.getBoolean(KEY_OPEN_DRAWER_AT_STARTUP, true);
    }

    public void setOpenDrawerAtStartup(boolean showDrawerOnStartup) {
        prefs.edit().putBoolean(KEY_OPEN_DRAWER_AT_STARTUP, showDrawerOnStartup).apply();
    }

    public void setLastUsageWarningResetTime(@Nullable Instant usageResetTimestamp) {
        if (usageResetTimestamp == null) {
            // A null timestamp is stored as the sentinel -1; otherwise the value is the instant's
            // epoch milliseconds.
            prefs.edit().putLong(KEY_LAST_USAGE_WARNING_RESET_TIME, -1L).apply();
        } else {
            prefs.edit().putLong(KEY_LAST_USAGE_WARNING_RESET_TIME, usageResetTimestamp.getMillis()).apply();
        }
    }

    private void resetConfirmUsage() {
        // This key has no constant of its own and is cleared only from resetAll.
        prefs.edit().remove("confirm_usage").apply();
    }

    public void resetOsdHintShowCount() {
        prefs.edit().putInt(KEY_OSD_HINT_SHOW_COUNT, 0).apply();
    }

    public boolean isDebugSettingsEnabled() {
        return prefs.getBoolean(KEY_DEBUG_SETTINGS_ENABLED, false);
    }

    public void setDebugSettingsEnabled(final boolean enabled) {
        prefs.edit().putBoolean(KEY_DEBUG_SETTINGS_ENABLED, enabled).apply();
    }

    public boolean isVideoStatsEnabled() {
        return prefs.getBoolean(KEY_VIDEO_STATS_ENABLED, false);
    }

    @NonNull
    public Observable<Boolean> observeVideoStatsEnabled() {
        return store.getBoolean(KEY_VIDEO_STATS_ENABLED, false).asObservable();
    }

    @NonNull
    public Observable<Boolean> observeClearChannel() {
        return store.getBoolean(KEY_CLEAR_CHANNEL, false).asObservable();
    }

    public void setClearChannel(final boolean clearChannel) {
        prefs.edit().putBoolean(KEY_CLEAR_CHANNEL, clearChannel).apply();
    }

    public void setVideoStatsEnabled(final boolean enabled) {
        prefs.edit().putBoolean(KEY_VIDEO_STATS_ENABLED, enabled).apply();
    }

    public void setKeyStreamStatisticsViewEnabled(final boolean enabled) {
        prefs.edit().putBoolean(KEY_KEY_STREAM_STATISTICS_VIEW_ENABLED, enabled).apply();
    }

    public void setZapiEnvironment(Environment environment) {
        // Stored by ordinal, so reordering the Environment constants would change which
        // environment an existing stored value maps to.
        prefs.edit().putInt(KEY_ZAPI_ENVIRONMENT, environment.ordinal()).apply();
    }

    public Environment getZapiEnvironment() {
        // With nothing stored, the default comes from getDefaultEnvironment. A stored int outside
        // 0 to 3 makes the array lookup throw ArrayIndexOutOfBoundsException.
        int zapiEnvironment = prefs.getInt(KEY_ZAPI_ENVIRONMENT, getDefaultEnvironment().ordinal());
        return Environment.values()[zapiEnvironment];
    }

    public void setZrsEnvironment(Environment environment) {
        prefs.edit().putInt(KEY_ZRS_ENVIRONMENT, environment.ordinal()).apply();
    }

    public Environment getZrsEnvironment() {
        // When no ZRS value is stored it falls back to the ZAPI environment, so it follows ZAPI
        // until it is set explicitly.
        int zrsEnvironment = prefs.getInt(KEY_ZRS_ENVIRONMENT, getZapiEnvironment().ordinal());
        return Environment.values()[zrsEnvironment];
    }

    public boolean isAutoPipOnAppLeaveEnabled() {
        return prefs.getBoolean(KEY_AUTO_PIP_ON_APP_LEAVE_ENABLED, true);
    }

    public void setAutoPipOnAppLeaveEnabled(final boolean enabled) {
        prefs.edit().putBoolean(KEY_AUTO_PIP_ON_APP_LEAVE_ENABLED, enabled).apply();
    }

    public String getEasycastDeviceId() {
        return prefs.getString(KEY_EASYCAST_DEVICE_ID, "");
    }

    public void setEasycastDeviceId(final String deviceId) {
        prefs.edit().putString(KEY_EASYCAST_DEVICE_ID, deviceId).apply();
    }

    public String getEasycastDeviceName() {
        return prefs.getString(KEY_EASYCAST_DEVICE_NAME, "");
    }

    public void setEasycastDeviceName(final String name) {
        prefs.edit().putString(KEY_EASYCAST_DEVICE_NAME, name).apply();
    }

    public String getEasycastSetTopBoxUrl() {
        return prefs.getString(KEY_EASYCAST_SET_TOP_BOX_URL, "");
    }

    public void setEasycastSetTopBoxUrl(final String url) {
        prefs.edit().putString(KEY_EASYCAST_SET_TOP_BOX_URL, url).apply();
    }

    public String getEasycastSetTopBoxUserId() {
        return prefs.getString(KEY_EASYCAST_SET_TOP_BOX_USER_ID, "");
    }

    public void setEasycastSetTopBoxUserId(final String userId) {
        prefs.edit().putString(KEY_EASYCAST_SET_TOP_BOX_USER_ID, userId).apply();
    }

    public String getEasycastSetTopBoxDeviceId() {
        return prefs.getString(KEY_EASYCAST_SET_TOP_BOX_DEVICE_ID, "");
    }

    public void setEasycastSetTopBoxDeviceId(final String deviceId) {
        prefs.edit().putString(KEY_EASYCAST_SET_TOP_BOX_DEVICE_ID, deviceId).apply();
    }

    public void setEasycastSetTopBoxDeviceName(String name) {
        prefs.edit().putString(KEY_EASYCAST_SET_TOP_BOX_DEVICE_NAME, name).apply();
    }

    public void setLauncherAllChannelsChannelId(long channelId) {
        prefs.edit().putLong(KEY_LAUNCHER_ALL_CHANNELS_CHANNEL_ID, channelId).apply();
    }

    public void resetAll() {
        // Each setter applies its own edit, so the keys reach disk as separate writes. Setters
        // with guards still apply them: setShowOnlyFavorites(false) writes only if true was
        // stored, and the tracking setters write only when the stored value differs.
        setClearChannel(true);
        setLastLiveChannel(null);
        setLastWatchIntentParams(null);
        setLastStreamPlayWhenReady(true);
        setLastStreamPos(0);
        setFailedSubscription(null);
        setTimestampChannellistLoading(0);
        setEpgStart(-1);
        setEpgEnd(-1);
        setShowOnlyFavorites(false);
        setAnalyticsTrackingEnabled(true);
        setAdjustTrackingEnabled(true);
        setLastUsageWarningResetTime(null);
        setDebugSettingsEnabled(false);
        setVideoStatsEnabled(false);
        setKeyStreamStatisticsViewEnabled(false);
        resetConfirmUsage();
        resetOsdHintShowCount();
        // Passing null to the Easycast string setters removes those keys, so their getters return
        // an empty string again.
        setEasycastDeviceId(null);
        setEasycastDeviceName(null);
        setEasycastSetTopBoxUrl(null);
        setEasycastSetTopBoxUserId(null);
        setEasycastSetTopBoxDeviceId(null);
        setEasycastOnboardingFullDeviceDetected(false);
        setEasycastOnboardingFullPlayback(false);
        setEasycastOnboardingPreviewCount(0);
        setLauncherAllChannelsChannelId(-1);
        setOpenDrawerAtStartup(true);
        setCrashlyticsEnabled(true);
        setSelectedHubViewType(HubLayoutType.GRID);
    }

    private Environment getDefaultEnvironment() {
        // Compares the literal against each enum's constant name, ignoring case. None of QA,
        // STAGING or SANDBOX matches "production", so the result is PRODUCTION.
        if ("production".equalsIgnoreCase(Environment.QA.toString())) {
            return Environment.QA;
        } else if ("production".equalsIgnoreCase(Environment.STAGING.toString())) {
            return Environment.STAGING;
        } else if ("production".equalsIgnoreCase(Environment.SANDBOX.toString())) {
            return Environment.SANDBOX;
        } else {
            return Environment.PRODUCTION;
        }
    }

    public boolean isLeakCanaryEnabled() {
        return prefs.getBoolean(KEY_LEAK_CANARY_ENABLED, false);
    }

    public void setLeakCanaryEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_LEAK_CANARY_ENABLED, enabled).apply();
    }


    String getChromecastReceiverAppId(String receiverAppId) {
        // Package-private; the argument serves as the fallback when no receiver id has been
        // stored.
        return prefs.getString(KEY_CHROMECAST_RECEIVER_APP_ID, receiverAppId);
    }

    public void setChromecastReceiverAppId(String id) {
        prefs.edit().putString(KEY_CHROMECAST_RECEIVER_APP_ID, id).apply();
    }

    public boolean isChromecastAvailable() {
        return false;
    }

    private static final String KEY_ZAPI_ENVIRONMENT = "zapi_environment";
    private static final String KEY_ZRS_ENVIRONMENT = "zrs_environment";

    /**
     * Persisted by ordinal, so the order of the constants is part of the stored format. value
     * holds a lowercase label that is separate from the constant name that getDefaultEnvironment
     * compares against.
     */
    public enum Environment {
        PRODUCTION("production"),
        STAGING("staging"),
        QA("qa"),
        SANDBOX("sandbox");

        private final String value;

        Environment(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
