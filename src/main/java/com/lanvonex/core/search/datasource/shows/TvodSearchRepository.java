/*
 * Produces TVOD film search results. On each subscription, search checks that the variant has TVOD
 * on and that the session names a provider. It then asks ZapiClient for the first provider's films
 * and maps each one through toSearchResult. TvodFilmHelper supplies the poster URL and the
 * metadata line, using the session's image base URL.
 */
package com.lanvonex.core.search.datasource.shows;

import android.net.Uri;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.search.model.TvodSearchResult;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.response.SearchTvodResponse;
import com.lanvonex.core.util.TvodFilmHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the film search of the session's first TVOD provider through ZapiClient and maps each
 * film to a TvodSearchResult.
 */
public final class TvodSearchRepository {
    private final ZapiClient zapiClient;
    private final SessionPrefs sessionPrefs;
    private final AppConfig variant;
    private final TvodFilmHelper tvodFilmHelper;

    public TvodSearchRepository(ZapiClient zapiClient, SessionPrefs sessionPrefs, AppConfig variant,
                                TvodFilmHelper tvodFilmHelper) {
        Intrinsics.checkParameterIsNotNull(zapiClient, "zapiClient");
        Intrinsics.checkParameterIsNotNull(sessionPrefs, "sessionPrefs");
        Intrinsics.checkParameterIsNotNull(variant, "variant");
        Intrinsics.checkParameterIsNotNull(tvodFilmHelper, "tvodFilmHelper");
        this.zapiClient = zapiClient;
        this.sessionPrefs = sessionPrefs;
        this.variant = variant;
        this.tvodFilmHelper = tvodFilmHelper;
    }

    /**
     * The request runs on subscription. With TVOD disabled, or a session without a TVOD provider,
     * the Single emits an empty list and no request is made.
     */
    public final Single<List<TvodSearchResult>> search(final String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        return Single.create(new SingleOnSubscribe<List<TvodSearchResult>>() {
            @Override
            public void subscribe(SingleEmitter<List<TvodSearchResult>> subscriber) {
                // Both checks run per subscription, so a Single created before a provider change
                // still sees the current state when it is subscribed.
                String provider = sessionPrefs.getFirstTvodProvider();
                if (!variant.isTvodEnabled() || provider == null) {
                    subscriber.onSuccess(CollectionsKt.<TvodSearchResult>emptyList());
                    return;
                }
                try {
                    // Runs on the subscribing thread; any exception from the client or from the
                    // mapping goes to onError.
                    SearchTvodResponse response = zapiClient.searchTvod(query, provider);
                    // A null response, a failed one, or one without a film list is an error rather
                    // than an empty result; an empty film list gives an empty result.
                    if (response == null) {
                        subscriber.onError(new NullPointerException());
                    } else if (!response.isSuccess() || response.getFilms() == null) {
                        subscriber.onError(new IllegalStateException());
                    } else {
                        // Results keep the server's film order.
                        List<TvodSearchResult> results = new ArrayList<>(response.getFilms().size());
                        for (TvodFilm film : response.getFilms()) {
                            results.add(toSearchResult(film));
                        }
                        subscriber.onSuccess(results);
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The category is the film's first one; the rating is the review's stars, left out when
     * missing or not a number.
     */
    private TvodSearchResult toSearchResult(TvodFilm film) {
        // The helper gets the session's current image base URL; a null result leaves the poster
        // out.
        String posterUrl = tvodFilmHelper.buildImageUrl(sessionPrefs.getImageBaseUrl(), film);
        String category = film.categories != null && !film.categories.isEmpty() ? film.categories.get(0).name : null;
        Float rating = null;
        if (film.homediaReviewRating != null && film.homediaReviewRating.stars != null) {
            try {
                // Example: stars "4.5" gives 4.5f, while "four" throws and leaves rating null.
                rating = Float.parseFloat(film.homediaReviewRating.stars);
            } catch (NumberFormatException e) {
                rating = null;
            }
        }
        // A missing title becomes the empty string; the film object itself is passed on with the
        // derived fields.
        return new TvodSearchResult(film.title != null ? film.title : "",
                tvodFilmHelper.formatMetadata(film),
                category,
                posterUrl != null ? Uri.parse(posterUrl) : null,
                rating,
                film);
    }
}
