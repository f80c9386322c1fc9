/*
 * Tracks a timeshift window for playback as an immutable TimeshiftSettings snapshot plus a mutable
 * live edge in milliseconds, both compared against the injected Clock. A register response
 * replaces the settings and moves the live edge to the window's left edge. advanceLiveEdge then
 * moves the edge forward one second per call, and the window, offset and live-edge queries measure
 * it against the clock. Settings changes swap in a whole TimeshiftSettings object rather than
 * editing one. saveSettings writes the current object to AppPreferences when preferences were
 * given.
 */
package com.lanvonex.core.component.timeshift;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.provider.Clock;

import java.util.concurrent.TimeUnit;

public class Timeshift {

    private static final long INVALID_TIME = -1;

    private final Clock timeProvider;

    protected final AppPreferences appPrefs;
    private long liveEdgeInMs;

    protected TimeshiftSettings settings;

    public Timeshift(Clock timeProvider, AppPreferences appPrefs) {
        this.timeProvider = timeProvider;
        this.appPrefs = appPrefs;
        if (appPrefs != null) {
            settings = appPrefs.getTimeshiftSettings();
            liveEdgeInMs = settings.getTimeWindowLeftEdgeInMs();
        } else {
            // Without preferences the live edge keeps its default of 0; the default settings are
            // invalid, so getLiveEdgeInMs returns the clock time instead.
            settings = new TimeshiftSettings();
        }
    }

    public TimeshiftSettings getSettings() {
        return settings;
    }

    public void setSettings(TimeshiftSettings settings) {
        // Replaces only the settings; liveEdgeInMs keeps its current value.
        this.settings = settings;
    }

    public void updateFromRegisterResponse(RegisterTimeshiftResponse response) {
        // The offset arrives in seconds, and the long multiplier keeps the product out of int
        // overflow, e.g. 3600 becomes 3,600,000 ms. The left edge is the clock time now, and the
        // earlier watch flag is carried over.
        settings = new TimeshiftSettings(response.getAllowedOffset() * 1000L,
                response.getRegisteredAt(),
                timeProvider.currentTimeMillis(),
                settings.isWatchRequestSuccessful() ,
                response.getAllowedQuality(),
                response.isForwardSeeking());
        liveEdgeInMs = settings.getTimeWindowLeftEdgeInMs();
    }

    public void setWatchRequestSuccessful(boolean watchRequestSuccessful) {
        settings = new TimeshiftSettings(settings.getTimeWindowSizeInMs(),
                settings.getRegisteredAtInSec(),
                settings.getTimeWindowLeftEdgeInMs(),
                watchRequestSuccessful,
                settings.getAllowedQuality(),
                settings.isForwardSeekingAllowed());
    }

    public long getLiveEdgeInMs() {
        if (!settings.isValid()) {
            return timeProvider.currentTimeMillis();
        }
        return liveEdgeInMs;
    }

    public boolean isForwardSeekingAllowed() {
        return settings.isForwardSeekingAllowed();
    }

    public void reset() {
        settings = new TimeshiftSettings();
        liveEdgeInMs = settings.getTimeWindowLeftEdgeInMs();
    }

    public boolean isWatchRequestSuccessful() {
        return settings.isWatchRequestSuccessful();
    }

    public void advanceLiveEdge() {
        // After reset the live edge is -1, so this check keeps it from moving until the next
        // register response sets it again.
        if (liveEdgeInMs != INVALID_TIME) {
            liveEdgeInMs += TimeUnit.SECONDS.toMillis(1);
        }
    }

    public void saveSettings() {
        if (appPrefs == null) {
            return;
        }
        appPrefs.setTimeshiftSettings(settings);
    }

    public QualityLevel getAllowedQuality() {
        return settings.getAllowedQuality();
    }

    public boolean isInTimeWindow() {
        if (!settings.isValid()) {
            return false;
        }
        // E.g. window 3,600,000, live edge 1,000,000, clock 4,000,000: 3,000,000 < 3,600,000, so
        // the result is true.
        return timeProvider.currentTimeMillis() - liveEdgeInMs < settings.getTimeWindowSizeInMs();
    }

    public long getOffsetInMs() {
        // After a successful watch request this returns -1. Otherwise, e.g. live edge 1,000,000
        // and clock 1,030,000 give -30,000; with invalid settings both terms read the clock, so
        // the result is near 0.
        if (isWatchRequestSuccessful()) {
            return INVALID_TIME;
        }
        return getLiveEdgeInMs() - timeProvider.currentTimeMillis();
    }

    public boolean isAtLiveEdge(long offsetMs) {
        // The caller's offset counts only after a successful watch request. E.g. left edge
        // 1,000,000 and one advanceLiveEdge since registering give a live edge of 1,001,000: an
        // offset of 0 gives false, a counted offset of 1000 gives true.
        long offset = isWatchRequestSuccessful() ? offsetMs : 0;
        return settings.getTimeWindowLeftEdgeInMs() + offset >= liveEdgeInMs;
    }

    @Override
    public String toString() {
        return "Timeshift{"
                + ", timeProvider=" + timeProvider
                + ", appPrefs=" + appPrefs
                + ", settings=" + settings
                + '}';
    }
}
