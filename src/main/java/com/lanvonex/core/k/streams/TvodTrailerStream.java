/*
 * Plays a TVOD film's trailer as a BaseStream. Unlike the rental stream, it never contacts the
 * server about progress or stream codes. The film supplies the title for program info and the id
 * for sameness checks, and session preferences are read only when watch-intent params are built.
 * Instances come from the nested Factory, which holds the shared services.
 */
package com.lanvonex.core.k.streams;

import android.support.v4.app.Fragment;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodTrailerInfo;
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.Duration;

import io.reactivex.Single;

public final class TvodTrailerStream extends BaseStream {

    /**
     * Its title fills program info and its id decides isSameStream, so a null film makes those
     * methods throw a NullPointerException.
     */
    private final TvodFilm tvodFilm;
    private final SessionPrefs sessionPrefs;

    /**
     * Final and set to true, so isValid reports true for every trailer stream.
     */
    private final boolean active = true;
    private boolean enabled;
    private String streamKey;
    /**
     * Returned as the channel id, so all trailer streams share it.
     */
    private final String TVOD_TRAILER_TYPE = "TVOD_TRAILER";

    public final TvodFilm getTvodFilm() {
        return this.tvodFilm;
    }

    public TvodTrailerStream(StreamInfo streamInfo, StreamType streamType, boolean startAtBeginning, boolean isLive, Long startTime, boolean isRecordingList, Tracking.TrackingObject trackingObject, Duration duration, long offset, String programId, boolean isPaused, boolean isCastable, SessionService zapiClient, TvodFilm tvodFilm, SessionPrefs sessionPrefs) {
        // As with rentals, the secondary stream type is fixed to UNKNOWN and the last flag to
        // false.
        super(streamInfo, streamType, StreamType.UNKNOWN, zapiClient, startAtBeginning, isLive, startTime, isRecordingList, trackingObject, duration, offset, programId, isPaused, isCastable, false);
        this.tvodFilm = tvodFilm;
        this.sessionPrefs = sessionPrefs;
    }

    @Override
    public boolean isValid() {
        return active;
    }

    @Override
    public boolean isRestartable() {
        return enabled;
    }

    @NotNull
    @Override
    public String getChannelId() {
        return TVOD_TRAILER_TYPE;
    }

    @Override
    public String getMediaId() {
        return streamKey;
    }

    @Override
    public void updateZapiProgress(boolean isPaused, long progressMs) {
        // Trailer progress is not reported, so this returns at once whatever the arguments.
        return;
    }

    @Override
    public void setStreamUrl(@Nullable String scopedId) {
        // Scoped ids are ignored for trailers, and nothing is sent to the server.
        return;
    }

    @NotNull
    @Override
    public ProgramBaseInfo findProgram(@NotNull PowerGuide powerGuide, @Nullable String mediaId) {
        // A null title becomes an empty string, so the info never holds a null title.
        String title = this.tvodFilm.title;
        return new TvodTrailerInfo(title == null ? "" : title);
    }

    @NotNull
    @Override
    public Single<ProgramBaseInfo> loadProgram(@NotNull EpgRepository2 epgProvider, @Nullable String mediaId) {
        String title = this.tvodFilm.title;
        // Builds the same info as findProgram and wraps it in a Single that already holds its
        // value, and the EPG repository is not consulted.
        return Single.just((ProgramBaseInfo) new TvodTrailerInfo(title == null ? "" : title));
    }

    @Override
    public boolean isSameStream(@NotNull BaseStream other) {
        // Two streams match only when both are trailer streams whose films share an id, so a
        // rental stream of the same film never matches.
        return (other instanceof TvodTrailerStream) && tvodFilm.id == ((TvodTrailerStream) other).tvodFilm.id;
    }

    @Override
    public WatchIntentParams getWatchIntentParams() {
        // Throws when no provider is stored, so one must exist before playback intents are built.
        String firstProvider = sessionPrefs.getFirstTvodProvider();
        if (firstProvider == null) {
            throw new IllegalStateException("No TVOD Provider");
        }
        return new TrailerTvodWatchIntentParams(
                firstProvider,
                tvodFilm,
                getTrackingObject(),
                getOffset()
        );
    }

    @NotNull
    @Override
    public BaseStream copy(boolean isCastable) {
        // The copy keeps the film, services and offset, but its tracking object is always the
        // recovering-from-disconnect screen.
        return new TvodTrailerStream(
                this.getStreamInfo(),
                this.getStreamType(),
                this.isStartAtBeginning(),
                this.isLive(),
                this.getStartTime(),
                isCastable,
                Tracking.Screen.recoveringFromDisconnectScreen,
                this.getDuration(),
                this.getOffset(),
                this.getProgramId(),
                this.isPaused(),
                this.isCastable(),
                this.getZapiClient(),
                this.tvodFilm,
                this.sessionPrefs
        );
    }

    @Override
    public Fragment createFragment(int itemPosition, @NotNull ProgramInfo program) {
        // Trailer streams supply no fragment.
        return null;
    }

    public static final class Factory {
        private final SessionService zapiClient;
        private final SessionPrefs sessionPrefs;

        public Factory(SessionService zapiClient, SessionPrefs sessionPrefs) {
            this.zapiClient = zapiClient;
            this.sessionPrefs = sessionPrefs;
        }

        public final BaseStream create(@NotNull StreamInfo streamInfo, @NotNull StreamType streamType, boolean isLive, Long startTime, boolean isRecording, Tracking.TrackingObject trackingObject, Duration duration, long offset, boolean startAtBeginning, String programId, boolean isPaused, boolean isCastable, @NotNull TvodFilm tvodFilm) {
            // As in the rental factory, startAtBeginning moves ahead of isLive, and isRecording
            // fills the isRecordingList slot.
            return new TvodTrailerStream(streamInfo, streamType, startAtBeginning, isLive, startTime, isRecording, trackingObject, duration, offset, programId, isPaused, isCastable, this.zapiClient, tvodFilm, this.sessionPrefs);
        }
    }
}
