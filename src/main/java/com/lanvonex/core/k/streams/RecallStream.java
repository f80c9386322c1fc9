/*
 * Models playback of a past program held in a ProgramInfo. The program supplies the media id, the
 * details and the watch intent, and both program lookups return it directly, without consulting a
 * guide or repository. BaseStream receives the playback settings, including a recording flag.
 * copy() rebuilds the stream for the same program with a new start-paused flag. The nested factory
 * binds the session service and details factory, and its static create fills defaulted arguments
 * from a bitmask that also covers recording.
 */
package com.lanvonex.core.k.streams;

import android.support.v4.app.Fragment;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;
import org.joda.time.Duration;

public final class RecallStream extends BaseStream {
    private final ProgramInfo programInfo;

    private final DetailsFragmentFactory detailsFactory;

    private final boolean replayable;

    private final String type;

    private boolean started;

    private final String cid;

    public ProgramInfo getProgramInfo() {
        return programInfo;
    }

    public RecallStream(StreamInfo streamInfo, StreamType streamType, StreamType type1, boolean startAtBeginning, boolean live, Long startTime, boolean startPaused, Tracking.TrackingObject trackingObject, Duration duration, long offset, String programId, boolean paused, boolean castable, SessionService zapiClient, ProgramInfo programInfo, DetailsFragmentFactory detailsFactory, boolean recording) {
        // Like the live stream, this moves the session service to fourth place for the base
        // constructor and passes recording last.
        super(streamInfo, streamType, type1, zapiClient, startAtBeginning, live, startTime, startPaused, trackingObject, duration, offset, programId, paused, castable, recording);

        this.programInfo = programInfo;
        this.detailsFactory = detailsFactory;
        // replayable is fixed at true, so isRestartable always reports true.
        this.replayable = true;
        this.type = "RECALL";
        // The program must be non-null here because its channel id is read at once; getMediaId
        // then returns that id.
        this.cid = this.programInfo.getCid();

    }


    @Override
    public boolean isValid() {
        return this.started;
    }

    @Override
    public boolean isRestartable() {
        return this.replayable;
    }


    @Override
    public void setStreamUrl(String url) {

    }

    @Override
    public void updateZapiProgress(boolean paused, long posMillis) {

    }


    /**
     * Returns the constant "RECALL" label; the program's channel id comes from getMediaId.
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
     * The programInfo parameter shadows the field, so details open for the given program's channel
     * and id rather than for this stream's stored program.
     */
    @Override
    public Fragment createFragment(int index, ProgramInfo programInfo) {

        return this.detailsFactory.createFragment(programInfo.getCid(), programInfo.getProgramId(), index);
    }


    /**
     * Returns the stored program regardless of the guide or id; loadProgram emits this same
     * object.
     */
    @Override
    public ProgramBaseInfo findProgram(PowerGuide powerGuide, String id) {
        return this.programInfo;
    }

    /**
     * Wraps the stored program in Single.just; the repository and id are not consulted.
     */
    @Override
    public Single<ProgramBaseInfo> loadProgram(EpgRepository2 epgRepository, String id) {

        Single<ProgramBaseInfo> single = Single.just(this.programInfo);

        return single;
    }


    /**
     * Two recall streams match when their programs' ids compare equal with ==; a stream of any
     * other type never matches.
     */
    @Override
    public boolean isSameStream(BaseStream other) {

        return (other instanceof RecallStream) && this.programInfo.getProgramId()
                == ((RecallStream) other).programInfo.getProgramId();
    }


    /**
     * Carries the whole program along with the tracking object, offset and start-at-beginning flag
     * from the base stream.
     */
    @Override
    public WatchIntentParams getWatchIntentParams() {

        return new RecallWatchIntentParams(this.programInfo, getTrackingObject(), getOffset(), isStartAtBeginning());
    }

    /**
     * Rebuilds the stream from the base getters with the same program and details factory.
     * startPaused comes from the caller, tracking switches to the recovering-from-disconnect
     * screen, and recording is always false in the copy.
     */
    @Override
    public BaseStream copy(boolean startPaused) {
        return new RecallStream(getStreamInfo(), getStreamType(), getCastStreamType(),
                                isStartAtBeginning(), isLive(),
                                getStartTime(), startPaused,
                                Tracking.Screen.recoveringFromDisconnectScreen, getDuration(), getOffset(),
                                getProgramId(),
                                isPaused(), isCastable(), getZapiClient(),
                                this.programInfo, this.detailsFactory, false);

    }

    /**
     * Holds the session service and details factory that every recall stream it creates shares.
     */
    public static final class RecallStreamFactory {

        private final SessionService zapiClient;
        private final DetailsFragmentFactory detailsFactory;

        public RecallStreamFactory(SessionService zapiClient,
                                   DetailsFragmentFactory detailsFactory) {
            this.zapiClient = zapiClient;
            this.detailsFactory = detailsFactory;
        }

        // Uses the default value for every argument whose bit is set in defaults.
        public static BaseStream create(RecallStreamFactory factory, StreamInfo streamInfo, StreamType streamType, StreamType type1, boolean live, Long startTime, boolean startPaused, Tracking.TrackingObject trackingObject, Duration duration, long offset, boolean startAtBeginning, String programId, boolean paused, boolean castable, ProgramInfo programInfo, boolean recording, int defaults, Object marker) {
            // Adds bit 16384, which resets recording to false, to the bits 8 through 1024 that the
            // other stream factories use; paused and castable are never defaulted. Example:
            // defaults = 16416 (16384 | 32) gives recording false and startPaused false.
            return factory.create(streamInfo, streamType, type1, (defaults & 8) != 0 ? false : live, (defaults & 16) != 0 ? (Long) null : startTime, (defaults & 32) != 0 ? false : startPaused, (defaults & 64) != 0 ? (Tracking.TrackingObject) null : trackingObject, (defaults & 128) != 0 ? (Duration) null : duration, (defaults & 256) != 0 ? -1 : offset, (defaults & 512) != 0 ? true : startAtBeginning, (defaults & 1024) != 0 ? (String) null : programId, paused, castable, programInfo, (defaults & 16384) != 0 ? false : recording);
        }

        public final BaseStream create(StreamInfo streamInfo, StreamType streamType, StreamType type1, boolean live, Long startTime, boolean startPaused, Tracking.TrackingObject trackingObject, Duration duration, long offset, boolean startAtBeginning, String programId, boolean paused, boolean castable, ProgramInfo programInfo, boolean recording) {

            // Stream types pass through as given, including null, unlike in the live factory.
            return new RecallStream(streamInfo, streamType, type1, startAtBeginning, live, startTime, startPaused, trackingObject, duration, offset, programId, paused, castable, this.zapiClient, programInfo, this.detailsFactory, recording);

        }

    }

}
