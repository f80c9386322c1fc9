/*
 * Requests playback of an on-demand video and turns the answer into a playable stream. execute
 * sends the video's token, the optional youth protection PIN, the serialized stream types and the
 * DRM and HDCP limits through ZapiService2.watchAvod. It then maps the WatchResponse into a stream
 * via the AvodStream factory, mixing data from the response with this intent's own start position,
 * play flag and video. Every field is final; copyWithPin builds a new intent to retry with a PIN,
 * and the mask constructor supplies defaults for four optional arguments.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Duration;

public final class AvodWatchIntent extends WatchIntent {
    private final ZapiService2 zapiInterface;
    private final AvodVideo avodVideo;
    private final StreamType streamType;
    private final StreamType castStreamType;
    private final boolean preview;
    /**
     * Null unless a PIN was supplied; the mask constructor forces null when bit 32 is set.
     */
    private final String youthProtectionPin;
    private final boolean playWhenReady;
    /**
     * Start position handed to the stream; -1 when the mask constructor applies its default for
     * bit 128.
     */
    private final long startPositionAfterPadding;
    private final AvodStream.AvodStreamFactory avodPlayableFactory;
    private final String maxDrmLevel;
    private final String maxHdcpType;
    private final String castMaxDrmLevel;
    private final String castMaxHdcpType;

    public AvodWatchIntent(ZapiService2 zapiInterface, AvodVideo avodVideo, StreamType streamType, StreamType castStreamType, boolean preview, String youthProtectionPin, boolean playWhenReady, long startPositionAfterPadding, boolean casting, Tracking.TrackingObject trackingObject, AvodStream.AvodStreamFactory avodPlayableFactory, String maxDrmLevel, String maxHdcpType, String castMaxDrmLevel, String castMaxHdcpType) {
        super(casting, Tracking.ActionEvent.avodAction, trackingObject);
        // Only these arguments are checked here; castStreamType, youthProtectionPin and
        // trackingObject are not and may be null.
        Intrinsics.checkParameterIsNotNull(zapiInterface, "zapiInterface");
        Intrinsics.checkParameterIsNotNull(avodVideo, "avodVideo");
        Intrinsics.checkParameterIsNotNull(streamType, "streamType");
        Intrinsics.checkParameterIsNotNull(avodPlayableFactory, "avodPlayableFactory");
        Intrinsics.checkParameterIsNotNull(maxDrmLevel, "maxDrmLevel");
        Intrinsics.checkParameterIsNotNull(maxHdcpType, "maxHdcpType");
        Intrinsics.checkParameterIsNotNull(castMaxDrmLevel, "castMaxDrmLevel");
        Intrinsics.checkParameterIsNotNull(castMaxHdcpType, "castMaxHdcpType");
        this.zapiInterface = zapiInterface;
        this.avodVideo = avodVideo;
        this.streamType = streamType;
        this.castStreamType = castStreamType;
        this.preview = preview;
        this.youthProtectionPin = youthProtectionPin;
        this.playWhenReady = playWhenReady;
        this.startPositionAfterPadding = startPositionAfterPadding;
        this.avodPlayableFactory = avodPlayableFactory;
        this.maxDrmLevel = maxDrmLevel;
        this.maxHdcpType = maxHdcpType;
        this.castMaxDrmLevel = castMaxDrmLevel;
        this.castMaxHdcpType = castMaxHdcpType;
    }

    // Applies default values for the arguments whose bits are set in the mask
    public AvodWatchIntent(ZapiService2 zapiInterface, AvodVideo avodVideo, StreamType streamType, StreamType castStreamType, boolean preview, String youthProtectionPin, boolean playWhenReady, long startPositionAfterPadding, boolean casting, Tracking.TrackingObject trackingObject, AvodStream.AvodStreamFactory avodPlayableFactory, String maxDrmLevel, String maxHdcpType, String castMaxDrmLevel, String castMaxHdcpType, int mask) {
        // Each mask bit replaces one argument with a default: 16 sets preview false, 32 the PIN
        // null, 64 playWhenReady false and 128 the start position -1. For example, mask 48 (16+32)
        // drops preview and the PIN but keeps the rest, and other bits change nothing.
        this(zapiInterface, avodVideo, streamType, castStreamType, (mask & 16) != 0 ? false : preview, (mask & 32) != 0 ? (String) null : youthProtectionPin, (mask & 64) != 0 ? false : playWhenReady, (mask & 128) != 0 ? -1 : startPositionAfterPadding, casting, trackingObject, avodPlayableFactory, maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType);
    }

    public final AvodVideo getAvodVideo() {
        return this.avodVideo;
    }

    public final StreamType getStreamType() {
        return this.streamType;
    }

    public final boolean getPreview() {
        return this.preview;
    }

    public final boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    public final long getStartPositionAfterPadding() {
        return this.startPositionAfterPadding;
    }

    @Override
    public String getChannelId() {
        // No channel id is reported for an on-demand intent.
        return null;
    }

    @Override
    public boolean isPreview() {
        return this.preview;
    }

    @Override
    public Single<BaseStream> execute() {
        // The endpoint takes preview as the text "True" or "False", not as a boolean.
        String previewString = this.preview ? "True" : "False";
        ZapiService2 zapiInterface = this.zapiInterface;
        String token = this.avodVideo.getToken();
        String youthProtectionPin = this.youthProtectionPin;
        String serializedStreamType = this.streamType.serialized;
        StreamType castStreamType = this.castStreamType;
        // A missing cast stream type is sent as null. The map step runs only after the request
        // succeeds, so a failed request errors the Single without building a stream.
        Single playableSingle = zapiInterface.watchAvod(token, youthProtectionPin, serializedStreamType, previewString, castStreamType != null ? castStreamType.serialized : null, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType).map(new Function<WatchResponse, BaseStream>() {
            @Override
            public BaseStream apply(WatchResponse watchResponse) {
                Intrinsics.checkParameterIsNotNull(watchResponse, "watchResponse");
                AvodStream.AvodStreamFactory factory = AvodWatchIntent.this.avodPlayableFactory;
                StreamInfo streamInfo = watchResponse.getStreamInfo();
                Intrinsics.checkExpressionValueIsNotNull(streamInfo, "watchResponse.streamInfo");
                StreamType type = AvodWatchIntent.this.getStreamType();
                StreamType castType = AvodWatchIntent.this.castStreamType;
                // The request sent null for a missing cast type, but the stream gets
                // StreamType.UNKNOWN instead.
                StreamType castTypeOrUnknown = castType == null ? StreamType.UNKNOWN : castType;
                boolean isPreview = AvodWatchIntent.this.getPreview();
                // The response gives the PIN deadline in seconds; multiplying by 1000 yields
                // milliseconds, e.g. 90 becomes 90000.
                Long pinRequiredAt = watchResponse.getPinRequiredAtTimestampInSeconds() * 1000;
                boolean casting = AvodWatchIntent.this.isCasting();
                Tracking.TrackingObject trackingObject = AvodWatchIntent.this.getTrackingObject();
                Duration usageLeft = watchResponse.getUsageLeft();
                // Start position and play flag come from this intent, not from the response, so a
                // copy made by copyWithPin starts at the same place.
                long startPosition = AvodWatchIntent.this.getStartPositionAfterPadding();
                boolean playWhenReady = AvodWatchIntent.this.getPlayWhenReady();
                AvodVideo video = AvodWatchIntent.this.getAvodVideo();
                return AvodStream.AvodStreamFactory.create(factory, streamInfo, type, castTypeOrUnknown, isPreview, pinRequiredAt, casting, trackingObject, usageLeft, startPosition, playWhenReady, null, watchResponse.isRegisterTimeshiftAllowed(), watchResponse.isDrmLimitApplied(), video, 1024, null);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(playableSingle, "zapiInterface.watchAvod(\u2026d\n            )\n        }");
        return playableSingle;
    }

    @Override
    public AvodWatchIntent copyWithPin(String pin) {
        Intrinsics.checkParameterIsNotNull(pin, "pin");
        // Every field is carried over except the PIN, so the retry asks for the same video, stream
        // types and limits.
        return new AvodWatchIntent(this.zapiInterface, this.avodVideo, this.streamType, this.castStreamType, this.preview, pin, this.playWhenReady, this.startPositionAfterPadding, isCasting(), getTrackingObject(), this.avodPlayableFactory, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType);
    }

    @Override
    public boolean isContentZappable() {
        // On-demand intents report themselves as not zappable, unlike the live intent.
        return false;
    }
}
