/*
 * Models a live channel as a playable stream. The Channel supplies the media id, and program
 * details come either from the power guide or, asynchronously, from the EPG repository's current
 * program. BaseStream receives the playback settings, including a recording flag. copy() rebuilds
 * the stream for the same channel with a new start-paused flag. The nested factory binds the
 * session service and details factory, replaces null stream types with UNKNOWN, and its static
 * create fills defaulted arguments from a bitmask.
 */
package com.lanvonex.core.k.streams;

import android.support.v4.app.Fragment;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.Duration;

public final class LiveStream extends BaseStream {
    private final Channel channel;

    private final DetailsFragmentFactory detailsFactory;

    private final String type;

    private final boolean live2;

    private final String cid;
    private boolean started;

    public Channel getChannel() {
        return channel;
    }

    public LiveStream(StreamInfo streamInfo, StreamType streamType, StreamType type1, boolean startAtBeginning,
                      boolean live,
                      Long startTime, boolean startPaused,
                      Tracking.TrackingObject trackingObject, Duration duration, long offset,
                      String programId, boolean paused, boolean castable, SessionService zapiClient,
                      Channel channel, DetailsFragmentFactory detailsFactory, boolean recording) {

        // Arguments are reordered for the base constructor: the session service moves to fourth
        // place and recording is passed last.
        super(streamInfo, streamType, type1, zapiClient, startAtBeginning, live,
              startTime, startPaused, trackingObject, duration, offset, programId, paused, castable,
              recording);

        this.channel = channel;
        this.detailsFactory = detailsFactory;
        // live2 is fixed at true, so isRestartable always reports true for a live channel.
        this.live2 = true;
        this.type = "LIVE";
        // The channel must be non-null here because its id is read at once. The cached id then
        // backs getMediaId, createFragment and both program lookups.
        this.cid = this.channel.getCid();
    }

    /**
     * Opens details for this channel's id and the given program's id, so programInfo must be
     * non-null.
     */
    @Override
    public Fragment createFragment(int index, ProgramInfo programInfo) {

        return this.detailsFactory.createFragment(getMediaId(), programInfo.getProgramId(), index);
    }


    @Override
    public boolean isValid() {
        return this.started;
    }


    @Override
    public boolean isRestartable() {
        return this.live2;
    }

    /**
     * Returns the constant "LIVE" label; the channel id itself comes from getMediaId.
     */
    @Override
    public String getChannelId() {
        return this.type;
    }


    @Override
    public String getMediaId() {
        return this.cid;
    }

    /**
     * A null guide yields null; otherwise the result is the guide's current program for this
     * channel. The id argument is not used.
     */
    @Override
    public ProgramBaseInfo findProgram(PowerGuide powerGuide, String id) {
        return powerGuide == null ? null : powerGuide.getNow(getMediaId());
    }


    /**
     * Asks the repository for this channel's current program and retypes the result through
     * IdentityFunction. That function casts each value to ProgramInfo and returns it unchanged, so
     * a value of any other type fails inside the Single.
     */
    @Override
    public Single<ProgramBaseInfo> loadProgram(EpgRepository2 epgRepository, String id) {

        Single<ProgramBaseInfo> single = epgRepository.getCurrentProgram(
                getMediaId()).map(IdentityFunction.INSTANCE);

        return single;
    }

    /**
     * Two streams match only when both are live and their channel ids are equal, with two null ids
     * counting as equal.
     */
    @Override
    public boolean isSameStream(BaseStream other) {

        return (other instanceof LiveStream) && Intrinsics.areEqual(this.channel.getCid(),
                                                    ((LiveStream) other).channel.getCid());

    }

    /**
     * Only the channel id and tracking object are carried; a live watch intent holds no offset or
     * start-at-beginning flag.
     */
    @Override
    public WatchIntentParams getWatchIntentParams() {

        return new LiveWatchIntentParams(this.channel.getCid(), getTrackingObject());
    }

    /**
     * Rebuilds the stream from the base getters with the same channel and details factory.
     * startPaused comes from the caller, tracking switches to the recovering-from-disconnect
     * screen, and recording is always false in the copy.
     */
    @Override
    public BaseStream copy(boolean startPaused) {

        return new LiveStream(getStreamInfo(), getStreamType(), getCastStreamType(),
                              isStartAtBeginning(), isLive(),
                              getStartTime(), startPaused,
                              Tracking.Screen.recoveringFromDisconnectScreen, getDuration(), getOffset(),
                              getProgramId(),
                              isPaused(), isCastable(), getZapiClient(),
                              this.channel, this.detailsFactory, false);
    }


    /**
     * Does nothing; the URL passed in is discarded for live streams.
     */
    @Override
    public void setStreamUrl(String url) {

    }

    /**
     * Does nothing; the paused state and position passed in are discarded.
     */
    @Override
    public void updateZapiProgress(boolean paused, long posMillis) {

    }

    /**
     * Holds the session service and details factory that every stream it creates shares.
     */
    public static final class LiveStreamFactory {
        private final SessionService zapiClient;
        private final DetailsFragmentFactory detailsFactory;

        public LiveStreamFactory(SessionService zapiClient,
                                 DetailsFragmentFactory detailsFactory) {
            this.zapiClient = zapiClient;
            this.detailsFactory = detailsFactory;
        }

        // Uses the default value for every argument whose bit is set in defaults.
        public static BaseStream create(LiveStreamFactory factory,
                                        StreamInfo streamInfo,
                                        StreamType streamType,
                                        StreamType type1, boolean live, Long startTime,
                                        boolean startPaused,
                                        Tracking.TrackingObject trackingObject, Duration duration,
                                        long offset, boolean startAtBeginning, String programId,
                                        boolean paused, boolean castable,
                                        Channel channel, boolean recording, int defaults,
                                        Object marker) {
            // Uses the same bit layout as the AVOD factory: bits 8 through 1024 reset live,
            // startTime, startPaused, trackingObject, duration, offset, startAtBeginning and
            // programId. recording, paused and castable are never defaulted. Example: defaults =
            // 1536 (512 | 1024) forces startAtBeginning to true and programId to null.
            return factory.create(streamInfo, streamType, type1, (defaults & 8) != 0 ? false : live,
                                  (defaults & 16) != 0 ? (Long) null : startTime, (defaults & 32) != 0 ? false : startPaused,
                                  (defaults & 64) != 0 ? (Tracking.TrackingObject) null : trackingObject, (defaults & 128) != 0 ? (Duration) null : duration,
                                  (defaults & 256) != 0 ? -1 : offset,
                                  (defaults & 512) != 0 ? true : startAtBeginning,
                                  (defaults & 1024) != 0 ? (String) null : programId, paused, castable, channel, recording);
        }

        public final BaseStream create(StreamInfo streamInfo, StreamType type,
                                       StreamType type1, boolean live, Long startTime,
                                       boolean startPaused, Tracking.TrackingObject trackingObject,
                                       Duration duration, long offset,
                                       boolean startAtBeginning, String programId, boolean paused,
                                       boolean castable, Channel channel, boolean recording) {

            // A null stream type or cast type becomes StreamType.UNKNOWN before construction, so
            // streams built here never hold a null type. The AVOD and recall factories pass types
            // through unchanged.
            return new LiveStream(streamInfo, type != null ?
                                              type : StreamType.UNKNOWN, type1 != null ? type1 : StreamType.UNKNOWN, startAtBeginning, live,
                                  startTime, startPaused ,
                                  trackingObject, duration,
                                  offset, programId,
                                  paused, castable,
                                  this.zapiClient, channel, this.detailsFactory, recording);

        }
    }
}
