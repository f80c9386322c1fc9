/*
 * Models an on-demand video as a playable stream. BaseStream receives the playback settings, and
 * the AvodVideo supplies the program details, identity and watch intent. Program info is built
 * from the video itself, not from the guide or the EPG repository. copy() rebuilds the stream for
 * the same video with a chosen start-paused flag. The nested factory binds the session service and
 * details factory, so callers pass only per-stream values, and its static create fills defaulted
 * arguments from a bitmask.
 */
package com.lanvonex.core.k.streams;

import android.support.v4.app.Fragment;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.AvodVideoInfo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.Duration;

public final class AvodStream extends BaseStream {
    private final AvodVideo video;
    private final DetailsFragmentFactory detailsFactory;
    private final boolean active;
    private final String type;
    private boolean started;
    private String cid;

    public AvodVideo getVideo() {
        return video;
    }

    public AvodStream(StreamInfo streamInfo, StreamType streamType, StreamType type1, boolean startAtBeginning, boolean live, Long startTime, boolean startPaused, Tracking.TrackingObject trackingObject, Duration duration, long offset, String programId, boolean paused, boolean castable, SessionService zapiClient, AvodVideo avodVideo, DetailsFragmentFactory detailsFactory) {
        // Arguments are reordered for the base constructor: the session service moves to fourth
        // place, and the constant pair false, 16384 is appended.
        super(streamInfo, streamType, type1, zapiClient, startAtBeginning, live, startTime, startPaused, trackingObject, duration, offset, programId, paused, castable, false, 16384);

        this.video = avodVideo;
        this.detailsFactory = detailsFactory;
        // active is fixed at true, so isValid always reports true for this stream.
        this.active = true;
        // type holds the constant label that getChannelId returns.
        this.type = "AVOD";
    }

    @Override
    public boolean isValid() {
        return this.active;
    }


    @Override
    public boolean isRestartable() {
        return this.started;
    }


    @Override
    public void setStreamUrl(String url) {

    }

    @Override
    public void updateZapiProgress(boolean paused, long posMillis) {

    }


    /**
     * Returns the constant "AVOD" label, not an identifier taken from the video.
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
     * Only the video and index go to the details factory; the programInfo argument is not used.
     */
    @Override
    public Fragment createFragment(int index, ProgramInfo programInfo) {

        return this.detailsFactory.createFragment(this.video, index);
    }

    /**
     * Builds program info from the video alone: the guide is ignored, and id only selects the
     * brand logo at 240x135. The duration is converted from seconds to milliseconds, so 1500 s
     * becomes a Duration of 1,500,000 ms.
     */
    @Override
    public ProgramBaseInfo findProgram(PowerGuide powerGuide, String id) {
        return new AvodVideoInfo(this.video.getTitle(), this.video.getSubtitle(), this.video.getBrandLogo(id, "240x135", true), this.video.getImageToken(), new Duration(this.video.getDurationInSec() * 1000));
    }

    /**
     * Returns the same AvodVideoInfo as findProgram, wrapped in Single.just. The value is built
     * when this method runs, not on subscribe, and the repository is never called.
     */
    @Override
    public Single<ProgramBaseInfo> loadProgram(EpgRepository2 epgRepository, String id) {

        Single<ProgramBaseInfo> single = Single.just(new AvodVideoInfo(this.video.getTitle(), this.video.getSubtitle(), this.video.getBrandLogo(id, "240x135", true), this.video.getImageToken(), new Duration(this.video.getDurationInSec() * 1000)));

        return single;
    }

    /**
     * Two AVOD streams match when their video tokens are equal, and Intrinsics.areEqual treats two
     * null tokens as equal. A stream of any other type never matches.
     */
    @Override
    public boolean isSameStream(BaseStream other) {
        return (other instanceof AvodStream) && Intrinsics.areEqual(this.video.getToken(), ((AvodStream) other).video.getToken());
    }

    /**
     * Carries the video along with the tracking object, offset and start-at-beginning flag taken
     * from the base stream.
     */
    @Override
    public WatchIntentParams getWatchIntentParams() {
        return new AvodWatchIntentParams(this.video, getTrackingObject(), getOffset(), isStartAtBeginning());
    }

    /**
     * Rebuilds the stream from the base getters with the same video and details factory. Only
     * startPaused comes from the caller, and the tracking object is replaced by the
     * recovering-from-disconnect screen.
     */
    @Override
    public BaseStream copy(boolean startPaused) {
        return new AvodStream(getStreamInfo(), getStreamType(), getCastStreamType(), isStartAtBeginning(), isLive(), getStartTime(), startPaused, Tracking.Screen.recoveringFromDisconnectScreen, getDuration(), getOffset(), getProgramId(), isPaused(), isCastable(), getZapiClient(), this.video, this.detailsFactory);
    }

    /**
     * Binds the session service and details factory once, so each create call supplies only the
     * per-stream values.
     */
    public static final class AvodStreamFactory {

        private final SessionService zapiClient;
        private final DetailsFragmentFactory detailsFactory;

        public AvodStreamFactory(SessionService zapiClient, DetailsFragmentFactory detailsFactory) {
            this.zapiClient = zapiClient;
            this.detailsFactory = detailsFactory;
        }

        // Uses the default value for every argument whose bit is set in defaults.
        public static BaseStream create(AvodStreamFactory factory, StreamInfo streamInfo, StreamType streamType, StreamType type1, boolean live, Long startTime, boolean startPaused, Tracking.TrackingObject trackingObject, Duration duration, long offset, boolean startAtBeginning, String programId, boolean paused, boolean castable, AvodVideo avodVideo, int defaults, Object marker) {
            // Bits 8, 16, 32, 64, 128, 256, 512 and 1024 reset live, startTime, startPaused,
            // trackingObject, duration, offset, startAtBeginning and programId to false, null,
            // false, null, null, -1, true and null. paused, castable, the stream info and both
            // types always pass through, and marker is ignored. Example: defaults = 264 (8 | 256)
            // gives live false and offset -1, with every other argument as given.
            return factory.create(streamInfo, streamType, type1, (defaults & 8) != 0 ? false : live, (defaults & 16) != 0 ? (Long) null : startTime, (defaults & 32) != 0 ? false : startPaused, (defaults & 64) != 0 ? (Tracking.TrackingObject) null : trackingObject, (defaults & 128) != 0 ? (Duration) null : duration, (defaults & 256) != 0 ? -1 : offset, (defaults & 512) != 0 ? true : startAtBeginning, (defaults & 1024) != 0 ? (String) null : programId, paused, castable, avodVideo);
        }

        public final BaseStream create(StreamInfo streamInfo, StreamType streamType, StreamType type1, boolean live, Long startTime, boolean startPaused, Tracking.TrackingObject trackingObject, Duration duration, long offset, boolean startAtBeginning, String programId, boolean paused, boolean castable, AvodVideo avodVideo) {
            // startAtBeginning moves ahead of live for the constructor, and the bound session
            // service and details factory are appended.
            return new AvodStream(streamInfo, streamType, type1, startAtBeginning, live, startTime, startPaused, trackingObject, duration, offset, programId, paused, castable, this.zapiClient, avodVideo, this.detailsFactory);
        }
    }

}
