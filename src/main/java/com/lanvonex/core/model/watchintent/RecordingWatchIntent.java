/*
 * Holds the parameters for playing a stored recording and turns the service's answer into a
 * playable stream. execute() asks the service for a WatchResponse keyed only by the recording id.
 * The map step then works out a start position, either the caller's value or one derived from the
 * recording position and the response's pre-padding. It passes that position, the stored flags and
 * the base class's casting and tracking state to RecordingPlayableFactory. copyWithPin rebuilds
 * the intent with a new pin and leaves everything else as it was.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.channel.availability.Availability2;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import org.joda.time.Duration;

public final class RecordingWatchIntent extends WatchIntent {
   private final ZapiService2 zapiInterface;
   private final RecordingInfo recordingInfo;
   /**
    * Stored and copied by copyWithPin, but neither execute() nor getChannelId() reads it.
    */
   private final ChannelData channelData;
   private final StreamType streamType;
   private final String wifiOrBetterString;
   private final boolean preview;
   private final String youthProtectionPin;
   /**
    * Null when not casting. It becomes a null service argument and StreamType.UNKNOWN for the
    * stream factory.
    */
   private final StreamType castStreamType;
   /**
    * Either a position in milliseconds that is passed through as given, or -1L, which execute()
    * replaces with a position derived from the response.
    */
   private final long startPositionAfterPadding;
   private final boolean playWhenReady;
   private final RecordingPlayable.RecordingPlayableFactory recordingPlayableFactory;
   private final String maxDrmLevel;
   private final String maxHdcpType;
   private final String castMaxDrmLevel;
   private final String castMaxHdcpType;
   /**
    * getReason() goes into the request and isAvailable() goes to the stream factory.
    */
   private final Availability2 uhdParams;
   public final long getStartPositionAfterPadding() {
      return this.startPositionAfterPadding;
   }
   public final boolean getPlayWhenReady() {
      return this.playWhenReady;
   }
   public final RecordingInfo getRecordingInfo() {
      return this.recordingInfo;
   }
   public final StreamType getStreamType() {
      return this.streamType;
   }
   public final boolean getPreview() {
      return this.preview;
   }
   @Override
   public Single<BaseStream> execute() {
      // Sent to the service as the text "True" or "False".
      String previewString;
      if (this.preview) {
         previewString = "True";
      } else {
         previewString = "False";
      }

      // There is one endpoint with no selective variant. Unlike recall, the request carries no
      // channel id or program id, only the recording id.
      ZapiService2 zapiInterface = this.zapiInterface;
      long id = this.recordingInfo.getId();
      String serialized = this.streamType.serialized;
      String youthProtectionPin = this.youthProtectionPin;
      String wifiOrBetterString = this.wifiOrBetterString;
      StreamType castStreamType = this.castStreamType;
      String castSerialized = null;
      if (castStreamType != null) {
         castSerialized = castStreamType.serialized;
      }

      // Arguments are positional and follow the service method's parameter order. Errors from the
      // request skip the map step and reach the caller through the Single.
      Single<BaseStream> result = zapiInterface.watchRecording(id, serialized, youthProtectionPin, wifiOrBetterString, previewString, castSerialized, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType, this.uhdParams.getReason()).map(new Function<WatchResponse, BaseStream>() {
         @Override
         public BaseStream apply(WatchResponse watchResponse) {
            long startPosition;
            // -1 means no start position was given: start after the recording's pre-padding
            if (RecordingWatchIntent.this.getStartPositionAfterPadding() != -1L) {
               startPosition = RecordingWatchIntent.this.getStartPositionAfterPadding();
            } else {
               // This path needs the response's stream info to carry padding info. The recording
               // position and the pre-padding are added together: for example, 120,000 ms plus a
               // five-minute pre-padding of 300,000 ms gives a start at 420,000 ms.
               StreamInfo paddingStreamInfo = watchResponse.getStreamInfo();
               PaddingInfo paddingInfo = paddingStreamInfo.getPaddingInfo();
               Duration pre = paddingInfo.getPre();
               startPosition = RecordingWatchIntent.this.getRecordingInfo().getRecordingPositionInMillis() + pre.getMillis();
            }

            // The start position computed above is what reaches the factory, not the raw field, so
            // -1 never gets past this point.
            RecordingPlayable.RecordingPlayableFactory factory = RecordingWatchIntent.this.recordingPlayableFactory;
            StreamInfo streamInfo = watchResponse.getStreamInfo();
            StreamType streamType = RecordingWatchIntent.this.getStreamType();
            StreamType castStreamType = RecordingWatchIntent.this.castStreamType;
            StreamType resolvedCastStreamType;
            if (castStreamType == null) {
               resolvedCastStreamType = StreamType.UNKNOWN;
            } else {
               resolvedCastStreamType = castStreamType;
            }

            boolean preview = RecordingWatchIntent.this.getPreview();
            // Converts seconds to milliseconds in long arithmetic, for example 45 to 45,000, then
            // boxes the result to Long.
            Long pinRequiredAtMillis = watchResponse.getPinRequiredAtTimestampInSeconds() * 1000L;
            boolean casting = RecordingWatchIntent.this.isCasting();
            Tracking.TrackingObject trackingObject = RecordingWatchIntent.this.getTrackingObject();
            Duration usageLeft = watchResponse.getUsageLeft();
            boolean playWhenReady = RecordingWatchIntent.this.getPlayWhenReady();
            RecordingInfo recordingInfo = RecordingWatchIntent.this.getRecordingInfo();
            // the mask 1024 lets the null argument fall back to the factory's default
            return RecordingPlayable.RecordingPlayableFactory.create$default(factory, streamInfo, streamType, resolvedCastStreamType, preview, pinRequiredAtMillis, casting, trackingObject, usageLeft, startPosition, playWhenReady, null, watchResponse.isRegisterTimeshiftAllowed(), watchResponse.isDrmLimitApplied(), recordingInfo, RecordingWatchIntent.this.uhdParams.isAvailable(), 1024, null);
         }
      });
      return result;
   }

   /**
    * The copy uses this class's constructor order, which differs from RecallWatchIntent's:
    * channelData comes before recordingInfo, and the cast type comes before the wifi string. Only
    * the pin changes.
    */
   @Override
   public com.lanvonex.core.model.watchintent.RecordingWatchIntent copyWithPin(String pin) {
      return new com.lanvonex.core.model.watchintent.RecordingWatchIntent(this.zapiInterface, this.channelData, this.recordingInfo, this.streamType, this.castStreamType, this.wifiOrBetterString, this.preview, pin, this.startPositionAfterPadding, this.playWhenReady, this.isCasting(), this.getTrackingObject(), this.recordingPlayableFactory, this.maxDrmLevel, this.maxHdcpType, this.castMaxDrmLevel, this.castMaxHdcpType, this.uhdParams);
   }

   @Override
   public boolean isPreview() {
      return this.preview;
   }

   /**
    * Taken from the recording info rather than from the stored channelData.
    */
   @Override
   public String getChannelId() {
      return this.recordingInfo.getCid();
   }

   /**
    * Always false, unlike RecallWatchIntent.
    */
   @Override
   public boolean isContentZappable() {
      return false;
   }

   /**
    * The base class gets pvrAction as its fixed tracking action. A startPositionAfterPadding of
    * -1L selects the padding-based start in execute().
    */
   public RecordingWatchIntent(ZapiService2 zapiInterface, ChannelData channelData, RecordingInfo recordingInfo, StreamType streamType, StreamType castStreamType, String wifiOrBetterString, boolean preview, String youthProtectionPin, long startPositionAfterPadding, boolean playWhenReady, boolean casting, Tracking.TrackingObject trackingObject, RecordingPlayable.RecordingPlayableFactory recordingPlayableFactory, String maxDrmLevel, String maxHdcpType, String castMaxDrmLevel, String castMaxHdcpType, Availability2 uhdParams) {
      super(casting, Tracking.ActionEvent.pvrAction, trackingObject);
      this.zapiInterface = zapiInterface;
      this.channelData = channelData;
      this.recordingInfo = recordingInfo;
      this.streamType = streamType;
      this.castStreamType = castStreamType;
      this.wifiOrBetterString = wifiOrBetterString;
      this.preview = preview;
      this.youthProtectionPin = youthProtectionPin;
      this.startPositionAfterPadding = startPositionAfterPadding;
      this.playWhenReady = playWhenReady;
      this.recordingPlayableFactory = recordingPlayableFactory;
      this.maxDrmLevel = maxDrmLevel;
      this.maxHdcpType = maxHdcpType;
      this.castMaxDrmLevel = castMaxDrmLevel;
      this.castMaxHdcpType = castMaxHdcpType;
      this.uhdParams = uhdParams;
   }
}
