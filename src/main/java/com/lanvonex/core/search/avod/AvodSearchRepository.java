/*
 * Searches AVOD content through ZapiClient and turns each returned video into an AvodSearchResult
 * with its image and logo URIs. Those URIs are built from the base URLs held in SessionPrefs.
 * searchAvod wraps the work in a lazy Single, so the request runs only when that Single is
 * subscribed to. toSearchResult does the per-video mapping.
 */
package com.lanvonex.core.search.avod;

import android.net.Uri;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.response.SearchAvodResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AvodSearchRepository {
    private ZapiClient zapiClient;

    private final SessionPrefs sessionPrefs;
    private final AppConfig variant;

    public AvodSearchRepository(ZapiClient zapiClient, SessionPrefs sessionPrefs, AppConfig variant) {
        Intrinsics.checkParameterIsNotNull(zapiClient, "zapiClient");
        Intrinsics.checkParameterIsNotNull(sessionPrefs, "sessionPrefs");
        Intrinsics.checkParameterIsNotNull(variant, "variant");
        this.zapiClient = zapiClient;
        this.sessionPrefs = sessionPrefs;
        this.variant = variant;
    }

    /**
     * Nothing happens at call time. Each subscription repeats the whole check-and-request sequence
     * synchronously on the subscribing thread and emits exactly one success or error.
     */
    public final Single<List<AvodSearchResult>> searchAvod(final String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Single<List<AvodSearchResult>> single = Single.create((SingleOnSubscribe) new SingleOnSubscribe<List<AvodSearchResult>>() {
            @Override
            public final void subscribe(SingleEmitter<List<AvodSearchResult>> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
                // The config switch is checked per subscription: when AVOD is disabled, an empty
                // list is emitted and the client is never called.
                if (!variant.isAvodEnabled()) {
                    subscriber.onSuccess(CollectionsKt.emptyList());
                    return;
                }
                try {
                    SearchAvodResponse searchAvodResponse = zapiClient.searchAvod(query);
                    if (searchAvodResponse != null) {
                        // A response that reports failure is handled like a missing one further
                        // down, so it ends in an IllegalStateException error.
                        SearchAvodResponse successfulResponse = !searchAvodResponse.isSuccess() ? null : searchAvodResponse;
                        if (successfulResponse != null) {
                            List<AvodVideo> avodVideos = successfulResponse.getAvodVideos();
                            if (avodVideos != null) {
                                Iterable<AvodVideo> iterable = (Iterable) avodVideos;
                                // The list is presized to the video count (collectionSizeOrDefault
                                // falls back to 10 only for non-collection iterables), and the
                                // mapping keeps the response order.
                                Collection collection = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                for (AvodVideo avodVideo : iterable) {
                                    // A null element throws here, and so does a null title inside
                                    // toSearchResult. Both are inside the try, so the Single fails
                                    // with onError instead of the exception escaping.
                                    Intrinsics.checkExpressionValueIsNotNull(avodVideo, "it");
                                    collection.add(toSearchResult(avodVideo));
                                }
                                subscriber.onSuccess((List) collection);
                            } else {
                                subscriber.onError((Throwable) new IllegalStateException());
                            }
                        } else {
                            subscriber.onError((Throwable) new IllegalStateException());
                        }
                    } else {
                        // A null response from the client becomes an error, distinct from the
                        // IllegalStateException used for an unsuccessful response or a null video
                        // list.
                        subscriber.onError((Throwable) new NullPointerException());
                    }
                } catch (Exception e) {
                    // Any exception thrown by the client call or the mapping is forwarded as the
                    // Single's error.
                    subscriber.onError((Throwable) e);
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<List<AvodS…          }\n            }");
        return single;
    }

    private final AvodSearchResult toSearchResult(AvodVideo avodVideo) {
        // The thumbnail is requested at 320x180 and the logo at 240x135, each built against its
        // own base URL from SessionPrefs.
        String detailImageUrl = avodVideo.getDetailImageUrl(this.sessionPrefs.getImageBaseUrl(), "320x180");
        String brandLogo = avodVideo.getBrandLogo(this.sessionPrefs.getLogoBaseUrl(), "240x135", true);
        String title = avodVideo.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "avodVideo.title");
        // A URL string that comes back null becomes a null Uri rather than being parsed. The
        // original AvodVideo is kept in the result alongside the display fields.
        return new AvodSearchResult(title, avodVideo.getSubtitle(), detailImageUrl != null ? Uri.parse(detailImageUrl) : null, brandLogo != null ? Uri.parse(brandLogo) : null, avodVideo);
    }
}
