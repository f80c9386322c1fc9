/*
 * Requests a live channel stream and turns the answer into a playable stream. execute sends the
 * channel id, the serialized stream types, the PIN, the network string, the preview flag, the DRM
 * and HDCP limits and the UHD reason from uhdParams through ZapiService2.watchLive. It then maps
 * the WatchResponse through the LiveStream factory, together with the channel and the UHD
 * availability flag. Every field is final; copyWithPin makes a copy carrying a PIN, and the mask
 * constructor supplies defaults for preview and the PIN. Unlike the on-demand intent, it reports a
 * channel id and is zappable.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.availability.Availability2;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Duration;

public final class LiveWatchIntent extends WatchIntent {
    private final ZapiService2 zapiInterface;
    private final ChannelData channelData;
    private final StreamType streamType;
    /**
     * Passed unchanged to watchLive; the constructor rejects null.
     */
    private final String wifiOrBetterString;
    private final boolean preview;
    private final StreamType castStreamType;
    private final String youthProtectionPin;
    private final LiveStream.LiveStreamFactory livePlayableFactory;
    private final String maxDrmLevel;
    private final String maxHdcpType;
    private final String castMaxDrmLevel;
    private final String castMaxHdcpType;
    /**
     * Supplies both the reason string sent with the request and the availability flag given to the
     * stream.
     */
    private final Availability2 uhdParams;

    public final ChannelData getChannelData() {
        return this.channelData;
    }

    public final StreamType getStreamType() {
        return this.streamType;
    }

    public final boolean getPreview() {
        return this.preview;
    }

    public LiveWatchIntent(ZapiService2 zapiInterface, ChannelData channelData, StreamType streamType, String wifiOrBetterString, boolean preview, StreamType castStreamType, String youthProtectionPin, boolean casting, Tracking.TrackingObject trackingObject, LiveStream.LiveStreamFactory livePlayableFactory, String maxDrmLevel, String maxHdcpType, String castMaxDrmLevel, String castMaxHdcpType, Availability2 uhdParams) {
        super(casting, Tracking.ActionEvent.liveAction, trackingObject);
        Intrinsics.checkParameterIsNotNull(zapiInterface, "zapiInterface");
        Intrinsics.checkParameterIsNotNull(channelData, "channelData");
        Intrinsics.checkParameterIsNotNull(streamType, "streamType");
        Intrinsics.checkParameterIsNotNull(wifiOrBetterString, "wifiOrBetterString");
        Intrinsics.checkParameterIsNotNull(livePlayableFactory, "livePlayableFactory");
        Intrinsics.checkParameterIsNotNull(maxDrmLevel, "maxDrmLevel");
        Intrinsics.checkParameterIsNotNull(maxHdcpType, "maxHdcpType");
        Intrinsics.checkParameterIsNotNull(castMaxDrmLevel, "castMaxDrmLevel");
        Intrinsics.checkParameterIsNotNull(castMaxHdcpType, "castMaxHdcpType");
        // castStreamType, youthProtectionPin and trackingObject are not checked here and may be
        // null.
        Intrinsics.checkParameterIsNotNull(uhdParams, "uhdParams");
        this.zapiInterface = zapiInterface;
        this.channelData = channelData;
        this.streamType = streamType;
        this.wifiOrBetterString = wifiOrBetterString;
        this.preview = preview;
        this.castStreamType = castStreamType;
        this.youthProtectionPin = youthProtectionPin;
        this.livePlayableFactory = livePlayableFactory;
        this.maxDrmLevel = maxDrmLevel;
        this.maxHdcpType = maxHdcpType;
        this.castMaxDrmLevel = castMaxDrmLevel;
        this.castMaxHdcpType = castMaxHdcpType;
        this.uhdParams = uhdParams;
    }

    // Applies default values for the arguments whose bits are set in the mask
    public LiveWatchIntent(ZapiService2 zapiInterface, ChannelData channelData, StreamType streamType, String wifiOrBetterString, boolean preview, StreamType castStreamType, String youthProtectionPin, boolean casting, Tracking.TrackingObject trackingObject, LiveStream.LiveStreamFactory livePlayableFactory, String maxDrmLevel, String maxHdcpType, String castMaxDrmLevel, String castMaxHdcpType, Availability2 uhdParams, int mask) {
        // Only two mask bits are used: 16 sets preview false and 64 sets the PIN null. For
        // example, mask 80 (16+64) drops both, while other bits, including 32, leave the arguments
        // as passed.
        this(zapiInterface, channelData, streamType, wifiOrBetterString, (mask & 16) != 0 ? false : preview, castStreamType, (mask & 64) != 0 ? (String) null : youthProtectionPin, casting, trackingObject, livePlayableFactory, maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType, uhdParams);
    }

    @Override
    public String getChannelId() {
        // The same cid that execute sends in the watch request.
        return this.channelData.getCid();
    }

    @Override
    public boolean isContentZappable() {
        return true;
    }

    @Override
    public boolean isPreview() {
        return this.preview;
    }

    @Override
    public Single<BaseStream> execute() {
        // The endpoint expects preview as the text "True" or "False".
        String previewString = this.preview ? "True" : "False";
        ZapiService2 zapiInterface = this.zapiInterface;
        String cid = this.channelData.getCid();
        String serializedStreamType = this.streamType.serialized;
        String youthProtectionPin = this.youthProtectionPin;
        String wifiOrBetterString = this.wifiOrBetterString;
        StreamType castStreamType = this.castStreamType;
        // The argument order differs from watchAvod, with the stream type before the PIN. A null
        // cast stream type is sent as null.
        Single playableSingle = zapiInterface.watchLive(cid, serializedStreamType, youthProtectionPin, wifiOrBetterString, previewString, castStreamType != null ? castStreamType.serialized : null, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType, this.uhdParams.getReason()).map(new Function<WatchResponse, BaseStream>() {
            @Override
            public BaseStream apply(WatchResponse watchResponse) {
                Intrinsics.checkParameterIsNotNull(watchResponse, "watchResponse");
                LiveStream.LiveStreamFactory factory = LiveWatchIntent.this.livePlayableFactory;
                StreamInfo streamInfo = watchResponse.getStreamInfo();
                Intrinsics.checkExpressionValueIsNotNull(streamInfo, "watchResponse.streamInfo");
                StreamType type = LiveWatchIntent.this.getStreamType();
                // Unlike the on-demand intent, a null cast type reaches the factory as null rather
                // than UNKNOWN.
                StreamType castType = LiveWatchIntent.this.castStreamType;
                boolean isPreview = LiveWatchIntent.this.getPreview();
                // PIN deadline converted from seconds to milliseconds, e.g. 45 becomes 45000.
                Long pinRequiredAt = watchResponse.getPinRequiredAtTimestampInSeconds() * 1000;
                boolean casting = LiveWatchIntent.this.isCasting();
                Tracking.TrackingObject trackingObject = LiveWatchIntent.this.getTrackingObject();
                Duration usageLeft = watchResponse.getUsageLeft();
                Channel channel = LiveWatchIntent.this.getChannelData().getChannel();
                // Live streams get a fixed start position of 0 and a false play flag, where the
                // on-demand intent passes its own values. The channel and uhdParams.isAvailable()
                // follow the response flags.
                return LiveStream.LiveStreamFactory.create(factory, streamInfo, type, castType, isPreview, pinRequiredAt, casting, trackingObject, usageLeft, 0L, false, null, watchResponse.isRegisterTimeshiftAllowed(), watchResponse.isDrmLimitApplied(), channel, LiveWatchIntent.this.uhdParams.isAvailable(), 1792, null);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(playableSingle, "zapiInterface.watchLive(\u2026e\n            )\n        }");
        return playableSingle;
    }

    @Override
    public LiveWatchIntent copyWithPin(String pin) {
        LiveWatchIntent liveWatchIntent = this;
        Intrinsics.checkParameterIsNotNull(pin, "pin");
        // All fields are copied except the PIN, which is replaced, so the retry targets the same
        // channel with the same limits and UHD parameters.
        return new LiveWatchIntent(liveWatchIntent.zapiInterface, liveWatchIntent.channelData, liveWatchIntent.streamType, liveWatchIntent.wifiOrBetterString, liveWatchIntent.preview, liveWatchIntent.castStreamType, pin, isCasting(), getTrackingObject(), liveWatchIntent.livePlayableFactory, liveWatchIntent.maxDrmLevel, liveWatchIntent.maxHdcpType, liveWatchIntent.castMaxDrmLevel, liveWatchIntent.castMaxHdcpType, liveWatchIntent.uhdParams);
    }
}
