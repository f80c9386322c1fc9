/*
 * Represents timeshifted playback of a channel as a BaseStream, answering player queries from the
 * Channel and the guide's current entry for it. The nested factory adds the session client and
 * details-fragment factory to per-playback arguments. Mutable TimeshiftSettings travel with the
 * stream and can be replaced through the setter. Program data comes from the guide synchronously
 * via findProgram, or from the EPG repository as a Single via loadProgram. copy does not produce
 * another timeshift stream but a LiveStream on the same channel.
 */
package com.lanvonex.core.k.streams;

import android.support.v4.app.Fragment;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TimeshiftPlayable extends BaseStream {
    private final DetailsFragmentFactory detailsFragmentFactory;
    private boolean paused2;
    private final String playableType;
    private final boolean seekable3;
    /**
     * Mutable but never null, since both the constructor and the setter reject null.
     */
    private TimeshiftSettings timeshiftSettings;
    private final String contentId;
    private final Channel channel;

    public final Channel getChannel() {
        return this.channel;
    }

    public final void setTimeshiftSettings(TimeshiftSettings timeshiftSettings) {
        Intrinsics.checkParameterIsNotNull(timeshiftSettings, "<set-?>");
        this.timeshiftSettings = timeshiftSettings;
    }

    public final TimeshiftSettings getTimeshiftSettings() {
        return this.timeshiftSettings;
    }

    // Replaces the arguments whose bits are set in mask by their default values.
    public TimeshiftPlayable(StreamInfo streamInfo, StreamType streamType, StreamType streamType2, boolean startAtBeginning, boolean isLive, Long startTime, boolean isCounting, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, String programId, boolean isPaused, boolean isCastable, long offset, SessionService sessionService, Channel channel, TimeshiftSettings timeshiftSettings, DetailsFragmentFactory detailsFragmentFactory, boolean isSeekable, int mask) {
        // Bit positions follow the parameter order. Bit 8 is startAtBeginning (default true), 512
        // is programId, 4096 is offset (default -1) and 32768 gives a fresh TimeshiftSettings.
        // streamInfo, the stream types, isPaused, isCastable, sessionService, channel,
        // detailsFragmentFactory and isSeekable have no default. For example, mask 512 alone only
        // nulls programId.
        this(streamInfo, streamType, streamType2, (mask & 8) != 0 ? true : startAtBeginning, (mask & 16) != 0 ? false : isLive, (mask & 32) != 0 ? (Long) null : startTime, (mask & 64) != 0 ? false : isCounting, (mask & 128) != 0 ? (Tracking.TrackingObject) null : trackingObject, (mask & 256) != 0 ? (org.joda.time.Duration) null : duration, (mask & 512) != 0 ? (String) null : programId, isPaused, isCastable, (mask & 4096) != 0 ? -1 : offset, sessionService, channel, (mask & 32768) != 0 ? new TimeshiftSettings(0L, 0, 0L, false, null, false, 63) : timeshiftSettings, detailsFragmentFactory, isSeekable);
    }

    public TimeshiftPlayable(StreamInfo streamInfo, StreamType streamType, StreamType castStreamType, boolean startAtBeginning, boolean isLive, Long startTime, boolean isCastStarted, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, String programId, boolean isPaused, boolean isCastable, long offset, SessionService zapiClient, Channel channel, TimeshiftSettings timeshiftSettings, DetailsFragmentFactory detailsFragmentFactory, boolean isSeekable) {
        // Unlike RecordingPlayable, this constructor does not replace null stream types. They
        // reach BaseStream first and are then rejected by the checks that follow.
        super(streamInfo, streamType, castStreamType, zapiClient, startAtBeginning, isLive, startTime, isCastStarted, trackingObject, duration, offset, programId, isPaused, isCastable, isSeekable);
        Intrinsics.checkParameterIsNotNull(streamInfo, "streamInfo");
        Intrinsics.checkParameterIsNotNull(streamType, "streamType");
        Intrinsics.checkParameterIsNotNull(castStreamType, "castStreamType");
        Intrinsics.checkParameterIsNotNull(zapiClient, "zapiClient");
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Intrinsics.checkParameterIsNotNull(timeshiftSettings, "timeshiftSettings");
        Intrinsics.checkParameterIsNotNull(detailsFragmentFactory, "detailsFragmentFactory");
        this.channel = channel;
        this.timeshiftSettings = timeshiftSettings;
        this.detailsFragmentFactory = detailsFragmentFactory;
        this.playableType = "TIMESHIFT";
        this.contentId = this.channel.getCid();
        // Always true, so isRestartable always reports true.
        this.seekable3 = true;
    }

    @Override
    public boolean isValid() {
        return this.paused2;
    }

    @Override
    public boolean isRestartable() {
        return this.seekable3;
    }

    @Override
    public String getChannelId() {
        return this.playableType;
    }

    @Override
    public String getMediaId() {
        return this.contentId;
    }

    @Override
    public Fragment createFragment(int snappedPosition, ProgramInfo programInfo) {
        Intrinsics.checkParameterIsNotNull(programInfo, "programInfo");
        // Uses the channel's cid as media id together with the given program's id, so the details
        // screen opens on the selected program.
        return this.detailsFragmentFactory.createFragment(getMediaId(), programInfo.getProgramId(), snappedPosition);
    }

    @Override
    public void updateZapiProgress(boolean isDone, long position) {
    }

    @Override
    public ProgramBaseInfo findProgram(PowerGuide guide, String channelId) {
        // The channelId argument is ignored. A null guide yields null; otherwise the result is the
        // guide's current program for this channel's cid.
        return guide != null ? guide.getNow(getMediaId()) : null;
    }

    @Override
    public Single<ProgramBaseInfo> loadProgram(EpgRepository2 epgRepository, String channelId) {
        Intrinsics.checkParameterIsNotNull(epgRepository, "epgRepository");
        // Asks the repository for the channel's current program and maps it through the identity
        // function, so the result is typed as a Single of ProgramBaseInfo.
        Single<ProgramBaseInfo> program = epgRepository.getCurrentProgram(this.channel.getCid()).map(ProgramInfoIdentity.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(program, "epgRepository.getNow(cha\u2026gramInfo -> programInfo }");
        return program;
    }

    @Override
    public boolean isSameStream(BaseStream parameter) {
        boolean sameType = parameter instanceof TimeshiftPlayable;
        // areEqual compares the two cids with null-safe equality, and any other BaseStream type
        // never matches.
        if (!(sameType && Intrinsics.areEqual((Object) this.channel.getCid(), (Object) ((TimeshiftPlayable) parameter).channel.getCid()))) {
            return false;
        }
        return true;
    }

    @Override
    public WatchIntentParams getWatchIntentParams() {
        return new TimeshiftWatchIntentParams(this.channel.getCid(), getTrackingObject(), getOffset(), -1, isStartAtBeginning());
    }

    @Override
    public BaseStream copy(boolean includeOffset) {
        // The copy keeps stream info, types, timing, offset, program id and channel, and passes
        // includeOffset as the cast-start flag. It sets the recovering-from-disconnect tracking
        // screen and a false seekable flag, and timeshift settings are not carried over.
        return new LiveStream(getStreamInfo(), getStreamType(), getCastStreamType(), isStartAtBeginning(), isLive(), getStartTime(), includeOffset, Tracking.Screen.recoveringFromDisconnectScreen, getDuration(), getOffset(), getProgramId(), isPaused(), isCastable(), getZapiClient(), this.channel, this.detailsFragmentFactory, false);
    }

    @Override
    public void setStreamUrl(String url) {
    }

    /**
     * Holds the session client and details-fragment factory shared by every stream it builds.
     */
    public static final class TimeshiftPlayableFactory {
        private final SessionService zapiClient;
        private final DetailsFragmentFactory detailsFragmentFactory;

        public TimeshiftPlayableFactory(SessionService zapiClient, DetailsFragmentFactory detailsFragmentFactory) {
            Intrinsics.checkParameterIsNotNull(zapiClient, "zapiClient");
            Intrinsics.checkParameterIsNotNull(detailsFragmentFactory, "detailsFragmentFactory");
            this.zapiClient = zapiClient;
            this.detailsFragmentFactory = detailsFragmentFactory;
        }

        // Replaces the arguments whose bits are set in mask by their default values.
        public static BaseStream create$default(TimeshiftPlayableFactory factory, StreamInfo streamInfo, StreamType streamType, StreamType castStreamType, boolean startAtBeginning, boolean isLive, Long startTime, boolean isCounting, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, boolean isPaused, boolean isCastable, long offset, Channel channel, TimeshiftSettings timeshiftSettings, boolean isSeekable, int mask, Object marker) {
            // Bit order follows this method's parameters, so offset is bit 2048 here but 4096 in
            // the constructor. streamInfo, both stream types, isPaused, isCastable and channel
            // have no default, and marker is unused. For example, mask 8208 sets bits 16 and 8192,
            // so isLive becomes false and a fresh TimeshiftSettings is used.
            return factory.create(streamInfo, streamType, castStreamType, (mask & 8) != 0 ? true : startAtBeginning, (mask & 16) != 0 ? false : isLive, (mask & 32) != 0 ? (Long) null : startTime, (mask & 64) != 0 ? false : isCounting, (mask & 128) != 0 ? (Tracking.TrackingObject) null : trackingObject, (mask & 256) != 0 ? (org.joda.time.Duration) null : duration, isPaused, isCastable, (mask & 2048) != 0 ? -1 : offset, channel, (mask & 8192) != 0 ? new TimeshiftSettings(0L, 0, 0L, false, null, false, 63) : timeshiftSettings, (mask & 16384) != 0 ? false : isSeekable);
        }

        public final BaseStream create(StreamInfo streamInfo, StreamType streamType, StreamType castStreamType, boolean startAtBeginning, boolean isLive, Long startTime, boolean isCounting, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, boolean isPaused, boolean isCastable, long offset, Channel channel, TimeshiftSettings timeshiftSettings, boolean isSeekable) {
            Intrinsics.checkParameterIsNotNull(streamInfo, "streamInfo");
            Intrinsics.checkParameterIsNotNull(streamType, "streamType");
            Intrinsics.checkParameterIsNotNull(castStreamType, "castStreamType");
            Intrinsics.checkParameterIsNotNull(channel, "channel");
            Intrinsics.checkParameterIsNotNull(timeshiftSettings, "timeshiftSettings");
            // programId is passed as null, and mask 512 selects only its default, which is also
            // null, so every other argument goes through unchanged.
            return new TimeshiftPlayable(streamInfo, streamType, castStreamType, startAtBeginning, isLive, startTime, isCounting, trackingObject, duration, null, isPaused, isCastable, offset, this.zapiClient, channel, timeshiftSettings, this.detailsFragmentFactory, isSeekable, 512);
        }
    }
}
