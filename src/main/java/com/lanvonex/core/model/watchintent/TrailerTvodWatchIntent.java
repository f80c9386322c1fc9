/*
 * Plays a TVOD film's trailer. The base class requests the stream with the trailer's token, and
 * createPlayable hands the response to the trailer stream factory together with the film, the
 * stored start position and no initial audio track.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.TvodTrailerStream;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

/**
 * TVOD trailer watch intent.
 */
public final class TrailerTvodWatchIntent extends TvodWatchIntent {
    private final TvodFilm tvodFilm;
    private final TvodTrailerStream.Factory tvodTrailerPlayableFactory;

    public TrailerTvodWatchIntent(TvodFilm tvodFilm, ZapiService2 zapiInterface, String tvodProvider, StreamType streamType,
            boolean isCasting, Tracking.TrackingObject trackingObject, long startPosition, TvodTrailerStream.Factory tvodTrailerPlayableFactory) {
        // No tracking action is given, so the base class stores null for it.
        super(zapiInterface, tvodProvider, streamType, isCasting, trackingObject, null, startPosition);
        this.tvodFilm = tvodFilm;
        this.tvodTrailerPlayableFactory = tvodTrailerPlayableFactory;

        // Checked after the fields are set. A film without a trailer aborts construction, which
        // lets getVideoToken dereference the trailer later.
        if (this.tvodFilm.getTrailer() == null) {
            throw new IllegalStateException("Required value was null.");
        }
    }

    @Override
    public BaseStream createPlayable(WatchResponse watchResponse) {
        return tvodTrailerPlayableFactory.create(watchResponse.getStreamInfo(), getStreamType(), false,
                null, isCasting(), getTrackingObject(), null,
                getStartPosition(watchResponse.getStreamInfo().getPaddingInfo().getPre().getMillis()),
                true, getInitialAudioTrack(), watchResponse.isRegisterTimeshiftAllowed(), watchResponse.isDrmLimitApplied(), tvodFilm);
    }

    /**
     * Ignores its argument, so the pre-padding millis computed in createPlayable never move the
     * trailer's start; the constructor's start position is used instead.
     */
    @Override public long getStartPosition(long startPosition) {
        return getStartPosition();
    }

    @Override
    public String getVideoToken() {
        return tvodFilm.getTrailer().token;
    }

    @Override public String getInitialAudioTrack() {
        return null;
    }
}
