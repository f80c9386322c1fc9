/*
 * Supplies the film-specific parts of a TVOD rental watch: the video token to request, the audio
 * track to start with, the start position, and how a WatchResponse becomes a TvodRentalStream. The
 * shared request settings go to the TvodWatchIntent constructor together with the tvod action
 * event, while the rental, language provider and stream factory stay here. createPlayable combines
 * the stream info and pre-padding from the response with the rental's saved position and audio
 * choice.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.TvodRentalStream;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.provider.language.LanguageProvider;
import com.lanvonex.core.provider.language.Language;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.Tracking;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Duration;

public final class FilmTvodWatchIntent extends TvodWatchIntent {
    private final TvodFilmRental tvodFilmRental;
    private final LanguageProvider languageProvider;
    private final TvodRentalStream.Factory tvodRentalPlayableFactory;

    public FilmTvodWatchIntent(TvodFilmRental tvodFilmRental, ZapiService2 zapiInterface, String tvodProvider, StreamType streamType, boolean casting, Tracking.TrackingObject trackingObject, long startPosition, LanguageProvider languageProvider, TvodRentalStream.Factory tvodRentalPlayableFactory) {
        // The raw start position is held by the superclass and read back through
        // getStartPosition(); -1 there means no explicit position was given.
        super(zapiInterface, tvodProvider, streamType, casting, trackingObject, Tracking.ActionEvent.tvodAction, startPosition);
        Intrinsics.checkParameterIsNotNull(tvodFilmRental, "tvodFilmRental");
        Intrinsics.checkParameterIsNotNull(zapiInterface, "zapiInterface");
        Intrinsics.checkParameterIsNotNull(tvodProvider, "tvodProvider");
        Intrinsics.checkParameterIsNotNull(streamType, "streamType");
        Intrinsics.checkParameterIsNotNull(languageProvider, "languageProvider");
        Intrinsics.checkParameterIsNotNull(tvodRentalPlayableFactory, "tvodRentalPlayableFactory");
        this.tvodFilmRental = tvodFilmRental;
        this.languageProvider = languageProvider;
        this.tvodRentalPlayableFactory = tvodRentalPlayableFactory;
    }

    @Override
    public BaseStream createPlayable(WatchResponse watchResponse) {
        Intrinsics.checkParameterIsNotNull(watchResponse, "watchResponse");
        TvodRentalStream.Factory factory = this.tvodRentalPlayableFactory;
        StreamInfo streamInfo = watchResponse.getStreamInfo();
        Intrinsics.checkExpressionValueIsNotNull(streamInfo, "watchResponse.streamInfo");
        StreamType streamType = getStreamType();
        boolean isCasting = isCasting();
        Tracking.TrackingObject trackingObject = getTrackingObject();
        StreamInfo paddedStreamInfo = watchResponse.getStreamInfo();
        Intrinsics.checkExpressionValueIsNotNull(paddedStreamInfo, "watchResponse.streamInfo");
        // The pre-padding of the stream info feeds getStartPosition below when no explicit
        // position was given.
        PaddingInfo paddingInfo = paddedStreamInfo.getPaddingInfo();
        Intrinsics.checkExpressionValueIsNotNull(paddingInfo, "watchResponse.streamInfo.paddingInfo");
        Duration pre = paddingInfo.getPre();
        Intrinsics.checkExpressionValueIsNotNull(pre, "watchResponse.streamInfo.paddingInfo.pre");
        // Preview is false, the two null arguments are left empty, and the play flag is fixed at
        // true; the rental itself is passed as the last argument.
        return factory.create(streamInfo, streamType, false, null, isCasting, trackingObject, null, getStartPosition(pre.getMillis()), true, getInitialAudioTrack(), watchResponse.isRegisterTimeshiftAllowed(), watchResponse.isDrmLimitApplied(), this.tvodFilmRental);
    }

    @Override
    public String getVideoToken() {
        String token = this.tvodFilmRental.video.token;
        Intrinsics.checkExpressionValueIsNotNull(token, "tvodFilmRental.video.token");
        return token;
    }

    @Override
    public String getInitialAudioTrack() {
        String str = this.tvodFilmRental.selectedAudioTrack;
        CharSequence charSequence = str;
        // A null or empty saved track falls back to the language code of the device locale, so a
        // rental with no choice still names a track.
        if (charSequence == null || charSequence.length() == 0) {
            Language localeLanguage = this.languageProvider.getLocaleLanguage();
            Intrinsics.checkExpressionValueIsNotNull(localeLanguage, "languageProvider.localeLanguage");
            str = localeLanguage.getCode();
        }
        return str;
    }

    @Override
    public long getStartPosition(long paddingPre) {
        // An explicit start position wins; -1 means none was given.
        if (getStartPosition() != -1) {
            return getStartPosition();
        }
        // Otherwise the start is the pre-padding plus the rental's saved position converted from
        // seconds. For example, 30000 ms of padding and 120 s saved gives 150000 ms.
        return paddingPre + (this.tvodFilmRental.positionInSec * 1000);
    }
}
