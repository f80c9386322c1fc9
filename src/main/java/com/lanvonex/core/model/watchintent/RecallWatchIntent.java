/*
 * Holds every parameter of a request to play a channel's program from the past and turns it into a
 * playable stream. execute() sends one of two service requests, keyed by the channel id and
 * program id, and gets back a Single of WatchResponse. It then maps that response, together with
 * the stored flags and the base class's casting and tracking state, into a BaseStream built by
 * RecallStreamFactory. All fields are final. copyWithPin is the only way to change the pin, and it
 * does so by returning a new intent.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.channel.availability.Availability2;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import org.joda.time.Duration;

public final class RecallWatchIntent extends WatchIntent {
   private final ZapiService2 zapiInterface;
   private final boolean isSelective;
   private final ProgramInfo programInfo;
   private final ChannelData channelData;
   private final StreamType streamType;
   private final String wifiOrBetterString;
   /**
    * Null when no cast device is in use. In that case execute() sends null as the cast type to the
    * service and passes StreamType.UNKNOWN to the stream factory.
    */
   private final StreamType castStreamType;
   private final boolean preview;
   /**
    * Sent as-is with the request. A different pin means a new instance built by copyWithPin().
    */
   private final String youthProtectionPin;
   private final boolean playWhenReady;
   /**
    * Passed to the stream factory unchanged. Unlike RecordingWatchIntent, no value here is treated
    * as a sentinel.
    */
   private final long startPositionAfterPadding;
   private final RecallStream.RecallStreamFactory recallPlayableFactory;
   private final String maxDrmLevel;
   private final String maxHdcpType;
   private final String castMaxDrmLevel;
   private final String castMaxHdcpType;
   /**
    * Used twice: getReason() is sent with the request and isAvailable() is passed to the stream
    * factory.
    */
   private final Availability2 uhdParams;
   public final boolean getPlayWhenReady() {
      return this.playWhenReady;
   }
   public final ProgramInfo getProgramInfo() {
      return this.programInfo;
   }
   public final ChannelData getChannelData() {
      return this.channelData;
   }
   public final StreamType getStreamType() {
      return this.streamType;
   }
   public final boolean getPreview() {
      return this.preview;
   }
   @Override
   public Single<BaseStream> execute() {
      // The service receives the preview flag as the capitalised text "True" or "False", not as a
      // boolean or Boolean.toString() output.
      String previewString;
      if (this.preview) {
         previewString = "True";
      } else {
         previewString = "False";
      }

      Single<WatchResponse> watchRequest;
      // isSelective only picks the endpoint, selectiveRecall or watchRecall; both get the
      // same arguments in the same order.
      if (this.isSelective) {
         ZapiService2 zapiInterface = this.zapiInterface;
         String cid = this.channelData.getCid();
         long programId = this.programInfo.getProgramId();
         String serialized = this.streamType.serialized;
         String youthProtectionPin = this.youthProtectionPin;
         String wifiOrBetterString = this.wifiOrBetterString;
         StreamType castStreamType = this.castStreamType;
         String castSerialized;
         // Only the serialized form goes to the service, so a missing cast type becomes a null
         // argument rather than UNKNOWN.
         if (castStreamType != null) {
            castSerialized = castStreamType.serialized;
         } else {
            castSerialized = null;
         }

         // The twelve arguments are positional and must match the service method's parameter
         // order. Swapping the DRM and HDCP strings, for example, would still compile.
         watchRequest = zapiInterface.selectiveRecall(cid, programId, serialized, youthProtectionPin, wifiOrBetterString, previewString, castSerialized, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType, this.uhdParams.getReason());
      } else {
         ZapiService2 zapiInterface = this.zapiInterface;
         String cid = this.channelData.getCid();
         long programId = this.programInfo.getProgramId();
         String serialized = this.streamType.serialized;
         String youthProtectionPin = this.youthProtectionPin;
         String wifiOrBetterString = this.wifiOrBetterString;
         StreamType castStreamType = this.castStreamType;
         String castSerialized = null;
         if (castStreamType != null) {
            castSerialized = castStreamType.serialized;
         }

         watchRequest = zapiInterface.watchRecall(cid, programId, serialized, youthProtectionPin, wifiOrBetterString, previewString, castSerialized, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType, this.uhdParams.getReason());
      }

      // The mapping runs only when the request succeeds. An error from watchRequest passes through
      // the returned Single without reaching the factory.
      Single<BaseStream> result = watchRequest.map(new Function<WatchResponse, BaseStream>() {
         @Override
         public BaseStream apply(WatchResponse watchResponse) {
            RecallStream.RecallStreamFactory factory = RecallWatchIntent.this.recallPlayableFactory;
            StreamInfo streamInfo = watchResponse.getStreamInfo();
            StreamType streamType = RecallWatchIntent.this.getStreamType();
            StreamType castStreamType = RecallWatchIntent.this.castStreamType;
            StreamType resolvedCastStreamType;
            if (castStreamType == null) {
               resolvedCastStreamType = StreamType.UNKNOWN;
            } else {
               resolvedCastStreamType = castStreamType;
            }

            boolean preview = RecallWatchIntent.this.getPreview();
            // The service gives seconds and the stream wants milliseconds. For example, 90 becomes
            // 90 * 1000L = 90,000, computed in long arithmetic and then boxed to Long.
            Long pinRequiredAtMillis = watchResponse.getPinRequiredAtTimestampInSeconds() * 1000L;
            // casting and the tracking object come from the WatchIntent base class, set by the
            // constructor's super call.
            boolean casting = RecallWatchIntent.this.isCasting();
            Tracking.TrackingObject trackingObject = RecallWatchIntent.this.getTrackingObject();
            Duration usageLeft = watchResponse.getUsageLeft();
            long startPositionAfterPadding = RecallWatchIntent.this.startPositionAfterPadding;
            boolean playWhenReady = RecallWatchIntent.this.getPlayWhenReady();
            ProgramInfo programInfo = RecallWatchIntent.this.getProgramInfo();
            // the mask 1024 lets the null argument fall back to the factory's default
            return RecallStream.RecallStreamFactory.create(factory, streamInfo, streamType, resolvedCastStreamType, preview, pinRequiredAtMillis, casting, trackingObject, usageLeft, startPositionAfterPadding, playWhenReady, null, watchResponse.isRegisterTimeshiftAllowed(), watchResponse.isDrmLimitApplied(), programInfo, RecallWatchIntent.this.uhdParams.isAvailable(), 1024, null);
         }
      });
      return result;
   }

   /**
    * Returns a new intent with every value of this one, including the base class's casting flag
    * and tracking object, except that the pin is replaced. This instance is left unchanged.
    */
   @Override
   public com.lanvonex.core.model.watchintent.RecallWatchIntent copyWithPin(String pin) {
      return new com.lanvonex.core.model.watchintent.RecallWatchIntent(this.zapiInterface, this.isSelective, this.programInfo, this.channelData, this.streamType, this.wifiOrBetterString, this.castStreamType, this.preview, pin, this.playWhenReady, this.startPositionAfterPadding, this.isCasting(), this.getTrackingObject(), this.recallPlayableFactory, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType, this.uhdParams);
   }

   @Override
   public boolean isPreview() {
      return this.preview;
   }

   /**
    * The same cid that execute() sends to the service.
    */
   @Override
   public String getChannelId() {
      return this.channelData.getCid();
   }

   /**
    * Always true for this intent type. RecordingWatchIntent returns false.
    */
   @Override
   public boolean isContentZappable() {
      return true;
   }

   /**
    * The base class gets recallAction as its fixed tracking action. The remaining arguments are
    * stored unchecked, so execute() later dereferences channelData, programInfo, streamType and
    * uhdParams without null checks.
    */
   public RecallWatchIntent(ZapiService2 zapiInterface, boolean isSelective, ProgramInfo programInfo, ChannelData channelData, StreamType streamType, String wifiOrBetterString, StreamType castStreamType, boolean preview, String youthProtectionPin, boolean playWhenReady, long startPositionAfterPadding, boolean casting, Tracking.TrackingObject trackingObject, RecallStream.RecallStreamFactory recallPlayableFactory, String maxDrmLevel, String maxHdcpType, String castMaxDrmLevel, String castMaxHdcpType, Availability2 uhdParams) {
      super(casting, Tracking.ActionEvent.recallAction, trackingObject);
      this.zapiInterface = zapiInterface;
      this.isSelective = isSelective;
      this.programInfo = programInfo;
      this.channelData = channelData;
      this.streamType = streamType;
      this.wifiOrBetterString = wifiOrBetterString;
      this.castStreamType = castStreamType;
      this.preview = preview;
      this.youthProtectionPin = youthProtectionPin;
      this.playWhenReady = playWhenReady;
      this.startPositionAfterPadding = startPositionAfterPadding;
      this.recallPlayableFactory = recallPlayableFactory;
      this.maxDrmLevel = maxDrmLevel;
      this.maxHdcpType = maxHdcpType;
      this.castMaxDrmLevel = castMaxDrmLevel;
      this.castMaxHdcpType = castMaxHdcpType;
      this.uhdParams = uhdParams;
   }
}
