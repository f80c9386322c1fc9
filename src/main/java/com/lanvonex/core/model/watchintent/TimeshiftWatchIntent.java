/*
 * Describes a request to play a channel in timeshift and turns it into a playable stream.
 * execute() sends the channel id, stream types, pin, DRM and HDCP limits and the UHD reason to
 * watchTimeshift. It then maps the response into a TimeshiftPlayable through the injected factory,
 * mixing response data with values held here. Every field is final, so changing the pin means
 * building a new intent through copyWithPin. The constructor fixes the tracking action to the
 * timeshift action, while the casting flag and tracking object come from the caller.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.channel.availability.Availability2;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;


/**
 * Watching timeshift event.
 */
public final class TimeshiftWatchIntent extends WatchIntent {

    private final ChannelData channelData;
    /**
     * Required stream type.
     */
    private final StreamType streamType;
    private final String youthProtectionPin;
    private final String wifiOrBetterString;
    private final ZapiService2 zapiInterface;
    /**
     * Stream type to use for casting.
     */
    private final StreamType castStreamType;
    private final int timeshiftRegisteredAtTimeInSecs;
    /**
     * Goes only to the playable factory, while timeshiftRegisteredAtTimeInSecs goes only to the
     * service request; the mask constructor can replace it with -1.
     */
    private final long startPositionInMs;
    private final boolean playWhenReady;
    private final TimeshiftPlayable.TimeshiftPlayableFactory timeshiftPlayableFactory;
    private final String maxDrmLevel;
    private final String maxHdcpType;
    private final String castMaxDrmLevel;
    private final String castMaxHdcpType;
    private final Availability2 uhdParams;

    /**
     * The response supplies the stream info, usage left, the timeshift-registration and DRM-limit
     * flags and the pin timestamp. This intent supplies stream types, playWhenReady, start
     * position, channel, casting flag, tracking object and UHD availability. The pin timestamp is
     * turned from seconds into milliseconds by multiplying by 1000, e.g. 90 becomes 90000. The
     * argument right after playWhenReady is always false here.
     */
    @Override public Single<BaseStream> execute() {
        // castStreamType may be null: the request then gets null for the cast type, while the
        // factory below gets StreamType.UNKNOWN. uhdParams is read both here (reason) and in the
        // mapping (availability), so it must not be null.
        return zapiInterface.watchTimeshift(channelData.getCid(), streamType.serialized,
                youthProtectionPin, wifiOrBetterString, timeshiftRegisteredAtTimeInSecs,
                castStreamType != null ? castStreamType.serialized : null,
                maxDrmLevel, maxHdcpType,
                castMaxDrmLevel, castMaxHdcpType,
                uhdParams.getReason())
                .map(watchResponse -> {
                    // mask 8192 leaves the argument before the UHD flag to the factory's default
                    return TimeshiftPlayable.TimeshiftPlayableFactory.create$default(timeshiftPlayableFactory,
                            watchResponse.getStreamInfo(), streamType,
                            castStreamType != null ? castStreamType : StreamType.UNKNOWN, playWhenReady, false,
                            watchResponse.getPinRequiredAtTimestampInSeconds() * 1000,
                            isCasting(), getTrackingObject(), watchResponse.getUsageLeft(),
                            watchResponse.isRegisterTimeshiftAllowed(), watchResponse.isDrmLimitApplied(),
                            startPositionInMs, getChannelData().getChannel(), null, uhdParams.isAvailable(),
                            8192, null);
                });
    }

    /**
     * Copies every field except the pin, which becomes the argument (null clears it). isCasting
     * and the tracking object are read back from the base class, and the copy again gets the
     * timeshift tracking action.
     */
    @Override public WatchIntent copyWithPin(final String pin) {
        return new TimeshiftWatchIntent(channelData,
                streamType,
                pin,
                wifiOrBetterString,
                zapiInterface,
                castStreamType,
                timeshiftRegisteredAtTimeInSecs,
                startPositionInMs,
                playWhenReady,
                isCasting(),
                getTrackingObject(),
                timeshiftPlayableFactory,
                maxDrmLevel,
                maxHdcpType,
                castMaxDrmLevel,
                castMaxHdcpType,
                uhdParams);
    }

    /**
     * Timeshift content always reports itself as zappable and never as a preview.
     */
    @Override public boolean isContentZappable() {
        return true;
    }

    @Override public boolean isPreview() {
        return false;
    }

    /**
     * Same id that execute sends as the channel in the watchTimeshift request.
     */
    @Override public String getChannelId() {
        return channelData.getCid();
    }

    /**
     * Stores the arguments as given, with no null checks. channelData, streamType and uhdParams
     * are dereferenced only later, so a null there fails when execute or getChannelId runs.
     */
    public TimeshiftWatchIntent(final ChannelData channelData,
            final StreamType streamType,
            final String youthProtectionPin,
            final String wifiOrBetterString,
            final ZapiService2 zapiInterface,
            final StreamType castStreamType,
            final int timeshiftRegisteredAtTimeInSecs,
            final long startPositionInMs,
            final boolean playWhenReady,
            final boolean isCasting,
            final Tracking.TrackingObject trackingObject,
            final TimeshiftPlayable.TimeshiftPlayableFactory timeshiftPlayableFactory,
            final String maxDrmLevel,
            final String maxHdcpType,
            final String castMaxDrmLevel,
            final String castMaxHdcpType,
            final Availability2 uhdParams) {
        // The action is not a parameter, so every instance reports
        // Tracking.ActionEvent.timeshiftAction.
        super(isCasting, Tracking.ActionEvent.timeshiftAction, trackingObject);
        this.channelData = channelData;
        this.streamType = streamType;
        this.youthProtectionPin = youthProtectionPin;
        this.wifiOrBetterString = wifiOrBetterString;
        this.zapiInterface = zapiInterface;
        this.castStreamType = castStreamType;
        this.timeshiftRegisteredAtTimeInSecs = timeshiftRegisteredAtTimeInSecs;
        this.startPositionInMs = startPositionInMs;
        this.playWhenReady = playWhenReady;
        this.timeshiftPlayableFactory = timeshiftPlayableFactory;
        this.maxDrmLevel = maxDrmLevel;
        this.maxHdcpType = maxHdcpType;
        this.castMaxDrmLevel = castMaxDrmLevel;
        this.castMaxHdcpType = castMaxHdcpType;
        this.uhdParams = uhdParams;
    }

    /**
     * Uses no pin and a start position of -1 for the arguments flagged in the mask.
     */
    public TimeshiftWatchIntent(final ChannelData channelData,
            final StreamType streamType,
            final String youthProtectionPin,
            final String wifiOrBetterString,
            final ZapiService2 zapiInterface,
            final StreamType castStreamType,
            final int timeshiftRegisteredAtTimeInSecs,
            final long startPositionInMs,
            final boolean playWhenReady,
            final boolean isCasting,
            final Tracking.TrackingObject trackingObject,
            final TimeshiftPlayable.TimeshiftPlayableFactory timeshiftPlayableFactory,
            final String maxDrmLevel,
            final String maxHdcpType,
            final String castMaxDrmLevel,
            final String castMaxHdcpType,
            final Availability2 uhdParams,
            final int defaultsMask) {
        // Only bits 4 and 0x80 are read and any other bits are ignored. For example, mask 0x84
        // gives a null pin and start position -1, mask 0x80 keeps the pin but starts at -1, and
        // mask 0 passes both through unchanged.
        this(channelData, streamType, (defaultsMask & 4) != 0 ? null : youthProtectionPin, wifiOrBetterString,
                zapiInterface, castStreamType, timeshiftRegisteredAtTimeInSecs,
                (defaultsMask & 0x80) != 0 ? -1 : startPositionInMs, playWhenReady, isCasting, trackingObject,
                timeshiftPlayableFactory, maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType, uhdParams);
    }

    /**
     * execute also reads the channel through this getter to hand it to the playable factory.
     */
    public final ChannelData getChannelData() {
        return channelData;
    }

    public final StreamType getStreamType() {
        return streamType;
    }

    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }
}
