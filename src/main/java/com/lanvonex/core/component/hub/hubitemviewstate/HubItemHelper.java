/*
 * Supplies hub item builders with shared derived values: image and logo URLs sized by connection
 * quality, live intervals, recording eligibility, recordability flags and watched progress.
 * Session data comes from SessionPrefs, the connection class from NetworkMonitor and the OS level
 * from AndroidVersion. Record checks are delegated to ProgramHelper, which subclasses can also
 * reach through getProgramInfoHelper. Sizes are read from the connection on each call, so URLs
 * built after a network change pick up the new size.
 */
package com.lanvonex.core.component.hub.hubitemviewstate;

import android.os.Build.VERSION_CODES;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.hub.collection.IsRecordingPlaying;
import com.lanvonex.core.component.hub.teaser2.RecordingViewStateData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.views.live.LiveProgramStatus;

import org.joda.time.DateTime;

public abstract class HubItemHelper {
    private final SessionPrefs sessionPrefs;
    private final NetworkMonitor connectivityProvider;
    private final ProgramHelper programInfoHelper;
    private final AndroidVersion androidOsProvider;

    public HubItemHelper(SessionPrefs sessionPrefs, NetworkMonitor connectivityProvider, ProgramHelper programInfoHelper,
                         AndroidVersion androidOsProvider) {
        this.sessionPrefs = sessionPrefs;
        this.connectivityProvider = connectivityProvider;
        this.programInfoHelper = programInfoHelper;
        this.androidOsProvider = androidOsProvider;
    }

    protected final ProgramHelper getProgramInfoHelper() {
        return this.programInfoHelper;
    }

    /**
     * Wi-Fi or better picks "480x270", any other connection picks "320x180". Both getImageUrl and
     * buildImageUrl use this value.
     */
    private final String getImageSize() {
        return this.connectivityProvider.isWifiOrBetter() ? "480x270" : "320x180";
    }

    /**
     * Logos share the large size on Wi-Fi but drop to "240x135" otherwise, which is smaller than
     * the non-Wi-Fi image size.
     */
    private final String getLogoSize() {
        return this.connectivityProvider.isWifiOrBetter() ? "480x270" : "240x135";
    }

    /**
     * Returns false when there is no stored session, rather than failing.
     */
    public final boolean isRecordingEligible() {
        SessionInfo session = this.sessionPrefs.getSession();
        return session != null && session.isRecordingEligible();
    }

    /**
     * Returns null as soon as the info, its start or its end is missing. Otherwise it builds the
     * interval from the two epoch-millisecond values.
     */
    public final LiveProgramStatus toLiveInterval(ProgramBaseInfo baseInfo) {
        LiveProgramStatus liveInterval;
        if (baseInfo != null) {
            DateTime start = baseInfo.getStartDateTime();
            if (start != null) {

                long startTime = start.getMillis();
                DateTime end = baseInfo.getEndDateTime();
                if (end != null) {
                    long endTime = end.getMillis();
                    liveInterval = new LiveProgramStatus(startTime, endTime);
                } else {
                    liveInterval = null;
                }
            } else {
                liveInterval = null;
            }
        } else {
            liveInterval = null;
        }

        return liveInterval;
    }

    /**
     * Returns the ripple drawable only on API 21 (LOLLIPOP) or later, and null below it, so
     * callers must handle null.
     */
    public final Integer getRippleEffectId() {
        return this.androidOsProvider.isAtLeast(VERSION_CODES.LOLLIPOP) ? R.drawable.ripple_effect : null;
    }

    public final String getImageUrl(Teaser teaser) {
        return teaser.getImage(this.sessionPrefs.getImageBaseUrl(), this.getImageSize());
    }

    public final String getLogoUrl(Teaser teaser) {
        return teaser.getLogo(this.sessionPrefs.getImageBaseUrl(), this.getLogoSize(), true);
    }

    /**
     * Gives null when the session's image base URL is null or empty, or when src is null or empty.
     * Otherwise it joins them as base + "/" + src + "/format_" + size + ".jpg". For example, base
     * "b" and src "x" on Wi-Fi give "b/x/format_480x270.jpg".
     */
    public final String buildImageUrl(String src) {
        boolean baseUrl = false;
        String imageBaseUrl = this.sessionPrefs.getImageBaseUrl();
        boolean baseUrlMissing = imageBaseUrl == null || imageBaseUrl.length() == 0;

        if (baseUrlMissing) {
            baseUrl = true;
        } else if (src == null || src.length() == 0) {
            baseUrl = true;
        }

        Object URL;
        if (baseUrl) {
            URL = null;
        } else {
            URL = imageBaseUrl + "/" + src + "/format_" + this.getImageSize() + ".jpg";
        }

        return (String)URL;
    }

    /**
     * The recording info is read only when a play state is present. Recordability and series
     * recordability are derived here rather than passed in, so every RecordingViewStateData built
     * through this method applies the same rules.
     */
    public final RecordingViewStateData createRecordingViewStateData(IsRecordingPlaying playState, ChannelData channel, ProgramBaseInfo program,
                                                                     boolean hideWatchButton, LocalRecordingInfo localRecording) {
        RecordingInfo recordingInfo = playState != null ? playState.getRecordingInfo() : null;

        boolean recordable = this.isRecordable(channel, recordingInfo, program);
        boolean seriesRecordable = this.isSeriesRecordable(program);
        return new RecordingViewStateData(playState, recordable, seriesRecordable, channel, hideWatchButton, localRecording);
    }

    public final String getBlackLogoUrl(ChannelData channel) {
        return channel.getLogoUrl(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false);
    }

    public final String getWhiteLogoUrl(ChannelData channel) {
        return channel.getLogoUrl(LogoBackColor.WHITE, ChannelData.DIMEN_84_48, false);
    }

    /**
     * For a full ProgramInfo, the item is recordable if either the channel allows recording or the
     * program can be recorded locally. Any other case, including a null program, is decided from
     * the recording info alone, which may itself be null.
     */
    private final boolean isRecordable(ChannelData channel, RecordingInfo recordingInfo, ProgramBaseInfo program) {
        boolean recordable;
        boolean localRecordable;
        boolean canRecord;
        if (program instanceof ProgramInfo) {
            canRecord = this.programInfoHelper.canRecord(channel, (ProgramInfo) program);
            localRecordable = this.programInfoHelper.isLocalRecordable((ProgramInfo) program);
            recordable = canRecord || localRecordable;
        } else {
            recordable = this.programInfoHelper.canRecordRecording(recordingInfo);
        }

        return recordable;
    }

    /**
     * A null program is never series-recordable.
     */
    private final boolean isSeriesRecordable(ProgramBaseInfo program) {
        return program != null && program.isSeriesRecordingEligible();
    }

    // Watched share of the recording, capped at 1; null when unknown or not positive
    public final Float getProgressFraction(RecordingInfo recording) {
        DateTime start;
        if (recording != null) {
            start = recording.getStartDateTime();
        } else {
            start = null;
        }

        DateTime end;
        if (recording != null) {
            end = recording.getEndDateTime();
        } else {
            end = null;
        }

        DateTime position;
        if (recording != null) {
            position = recording.getPositionDateTime();
        } else {
            position = null;
        }

        Float f;
        if (start != null && end != null && position != null) {
            // The duration is computed in float milliseconds. With start 0, end 1000 and position
            // 250 the fraction is 0.25, and position 1500 gives 1.5, which is capped to 1. A
            // position at or before start gives 0 or less and returns null. When end equals start,
            // a later position gives +Infinity, which caps to 1, and an equal position gives NaN,
            // which fails both tests and returns null.
            float duration = (float)(end.getMillis() - start.getMillis());
            float fraction = (float)(position.getMillis() - start.getMillis()) / duration;
            if (fraction > 1.0f) {
                f = 1.0F;
            } else if (fraction > 0) {
                f = fraction;
            } else {
                f = null;
            }
        } else {
            f = null;
        }

        return f;
    }
}
