/*
 * Plays a rented TVOD film as a BaseStream. The rental record drives its specific behaviour: its
 * id identifies the stream for sameness checks and server updates, and its film supplies the title
 * and runtime for program info. Session preferences supply the TVOD provider used by server calls
 * and watch-intent parameters. Playback progress and scoped ids are sent to the session service,
 * and on success a refresh broadcast tells receivers to reload rentals. Instances come from the
 * nested Factory, which holds the shared services.
 */
package com.lanvonex.core.k.streams;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodFilmRentalInfo;
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.service.retrofit.ResponseCallback;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Tracking;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.Duration;

import io.reactivex.Single;

public final class TvodRentalStream extends BaseStream {

    /**
     * Its id is sent with every server update, and its film fills the program info.
     */
    private final TvodFilmRental tvodFilmRental;
    private final SessionPrefs sessionPrefs;
    private final BroadcastHelper broadcastManagerProvider;

    /**
     * Final and set to true, so isValid reports true for every rental stream.
     */
    private final boolean active = true;
    private boolean enabled;
    private String streamKey;
    /**
     * Returned as the channel id, so all rental streams share one channel id whatever the film.
     */
    private final String TVOD_RENTAL_TYPE = "TVOD_RENTAL";

    public TvodRentalStream(StreamInfo streamInfo, StreamType streamType, boolean startAtBeginning, boolean isLive, Long startTime, boolean isRecordingList, Tracking.TrackingObject trackingObject, Duration duration, long offset, String programId, boolean isPaused, boolean isCastable, SessionService zapiClient, TvodFilmRental tvodFilmRental, SessionPrefs sessionPrefs, BroadcastHelper broadcastManagerProvider) {
        // The secondary stream type is fixed to UNKNOWN and the last flag to false; the other
        // values pass straight to BaseStream.
        super(streamInfo, streamType, StreamType.UNKNOWN, zapiClient, startAtBeginning, isLive, startTime, isRecordingList, trackingObject, duration, offset, programId, isPaused, isCastable, false);
        this.tvodFilmRental = tvodFilmRental;
        this.sessionPrefs = sessionPrefs;
        this.broadcastManagerProvider = broadcastManagerProvider;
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
        return TVOD_RENTAL_TYPE;
    }

    @Override
    public String getMediaId() {
        return streamKey;
    }


    @Override
    public void updateZapiProgress(boolean isPaused, long progressMs) {
        // Progress is only reported when a TVOD provider is stored and non-empty, and a progress
        // of -1 is skipped as having no position.
        final String firstProvider = sessionPrefs.getFirstTvodProvider();
        if (firstProvider==null || firstProvider.isEmpty() || progressMs == -1) {
            return;
        }
        // Progress is sent in whole seconds, and integer division truncates, so 90,500 ms is
        // reported as 90.
        getZapiClient().updateTvodRental(tvodFilmRental.getId(), firstProvider, progressMs / 1000, new ResponseCallback<TvodFilmRental>() {
            @Override
            public void onSuccess(@NonNull TvodFilmRental result) {
                // On success, a broadcast with this refresh action lets receivers reload the TVOD
                // rentals.
                final Intent intent = new Intent("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS");
                broadcastManagerProvider.sendBroadcast(intent);
            }

            @Override
            public void onError(@NonNull ZapiException zapiException) {

            }
        });
    }

    @Override
    public void setStreamUrl(@Nullable String scopedId) {
        final String firstProvider = sessionPrefs.getFirstTvodProvider();
        // Nothing is sent when the provider or the scoped id is null. Unlike updateZapiProgress,
        // an empty provider string is not filtered out.
        if (firstProvider!=null) {
            if (scopedId!=null) {
                // The scoped id goes to the server as the rental's code, and success sends the
                // same refresh broadcast as a progress update.
                getZapiClient().updateTvodRentalByCode(tvodFilmRental.getId(), firstProvider, scopedId, new ResponseCallback<TvodFilmRental>() {
                    @Override
                    public void onSuccess(@NonNull TvodFilmRental result) {
                        final Intent intent = new Intent("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS");
                        broadcastManagerProvider.sendBroadcast(intent);
                    }

                    @Override
                    public void onError(@NonNull ZapiException zapiException) {

                    }
                });
            }
        }
    }

    @NotNull
    @Override
    public ProgramBaseInfo findProgram(@NotNull PowerGuide powerGuide, @Nullable String mediaId) {
        // Both arguments are ignored and the info comes only from the rental's film. With no film,
        // the title is null and the duration zero; otherwise runtime seconds are scaled to
        // milliseconds, so 5400 s gives a 5,400,000 ms duration.
        TvodFilm tvodFilm = tvodFilmRental.film;
        return new TvodFilmRentalInfo(tvodFilm == null ? null : tvodFilmRental.film.title,
                tvodFilm == null ? new Duration(0L) : new Duration(tvodFilm.runtimeInSeconds * 1000));
    }

    @NotNull
    @Override
    public Single<ProgramBaseInfo> loadProgram(@NotNull EpgRepository2 epgProvider, @Nullable String mediaId) {
        // Builds the same info as findProgram and wraps it in a Single that already holds its
        // value, so no EPG lookup takes place.
        final TvodFilm film = tvodFilmRental.film;
        return Single.just(
                (ProgramBaseInfo) new TvodFilmRentalInfo(
                        film == null ? null : tvodFilmRental.film.title,
                        film == null ? new Duration(0L) : new Duration(film.runtimeInSeconds * 1000)
                )
        );
    }

    @Override
    public boolean isSameStream(@NotNull BaseStream other) {
        // Two streams match only when both are rental streams and their rental ids compare equal,
        // so a trailer stream for the same film never matches.
        return (other instanceof TvodRentalStream) && tvodFilmRental.getId() == ((TvodRentalStream) other).tvodFilmRental.getId();
    }

    @Override
    public WatchIntentParams getWatchIntentParams() {
        // Here a missing provider throws, whereas the progress and scoped-id methods skip quietly,
        // so a provider must be stored before watch-intent params are requested.
        String firstProvider = sessionPrefs.getFirstTvodProvider();
        if (firstProvider == null) {
            throw new IllegalStateException("No TVOD Provider");
        }
        // The params carry the provider, the whole rental, the tracking object and the current
        // offset.
        return new FilmTvodWatchIntentParams(
                firstProvider,
                tvodFilmRental,
                getTrackingObject(),
                getOffset()
        );
    }

    @NotNull
    @Override
    public BaseStream copy(boolean isCastable) {
        // The copy keeps the same rental, services, offset and program id, but its tracking object
        // is always the recovering-from-disconnect screen, whatever the original used.
        return new TvodRentalStream(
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
                this.tvodFilmRental,
                this.sessionPrefs,
                this.broadcastManagerProvider
        );
    }

    @Override
    public Fragment createFragment(int itemPosition, @NotNull ProgramInfo program) {
        // Rental streams supply no fragment, and callers receive null.
        return null;
    }

    public final TvodFilmRental getTvodFilmRental() {
        return tvodFilmRental;
    }

    /**
     * Holds the services shared by every rental stream, so callers of create() pass only
     * per-playback values and the rental.
     */
    public static final class Factory {
        private final SessionService zapiClient;
        private final SessionPrefs sessionPrefs;
        private final BroadcastHelper broadcastManagerProvider;

        public Factory(SessionService zapiClient, SessionPrefs sessionPrefs, BroadcastHelper broadcastManagerProvider) {
            this.zapiClient = zapiClient;
            this.sessionPrefs = sessionPrefs;
            this.broadcastManagerProvider = broadcastManagerProvider;
        }

        public final BaseStream create(@NotNull StreamInfo streamInfo, @NotNull StreamType streamType, boolean isLive, Long startTime, boolean isRecording, Tracking.TrackingObject trackingObject, Duration duration, long offset, boolean startAtBeginning, String programId, boolean isPaused, boolean isCastable, @NotNull TvodFilmRental tvodFilmRental) {
            // The argument order differs from create(): startAtBeginning moves ahead of isLive,
            // and isRecording fills the constructor's isRecordingList slot.
            return new TvodRentalStream(streamInfo, streamType, startAtBeginning, isLive, startTime, isRecording, trackingObject, duration, offset, programId, isPaused, isCastable, this.zapiClient, tvodFilmRental, this.sessionPrefs, broadcastManagerProvider);
        }
    }
}
