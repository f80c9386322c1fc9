/*
 * Builds show search results for one fixed time range. Both search and searchByTvSeriesId go
 * through load, which calls ZapiClient.search on subscription and hands a successful response's
 * programs to toSearchResults. That method resolves every distinct channel id in one local channel
 * lookup. toSearchResult then turns each program into a ShowSearchResult, and toProgramInfo builds
 * the ProgramInfo it carries. The time string given at construction goes with every request, so
 * one instance serves one range; paging is by start, with MAX_RESULTS programs per page.
 */
package com.lanvonex.core.search.datasource.shows;

import android.net.Uri;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramDetails;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.search.factory.ShowSearchResult;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.response.SearchResponse;
import com.lanvonex.core.util.DateUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the program search for one time range (past, live or upcoming, as SearchResponse's time
 * codes name them) through ZapiClient and maps each program to a ShowSearchResult, with its
 * channel's logo and lock state read from the local channel table.
 */
public final class ShowSearchRepository {
    /**
     * Number of programs asked for per request.
     */
    private static final int MAX_RESULTS = 20;

    private final ZapiClient zapiClient;
    /**
     * Passed unchanged as the time code of every search this instance makes.
     */
    private final String time;
    private final SessionPrefs sessionPrefs;
    private final ChannelRepository channelRepository;

    public ShowSearchRepository(ZapiClient zapiClient, String time, SessionPrefs sessionPrefs,
                                ChannelRepository channelRepository) {
        Intrinsics.checkParameterIsNotNull(zapiClient, "zapiClient");
        Intrinsics.checkParameterIsNotNull(time, "time");
        Intrinsics.checkParameterIsNotNull(sessionPrefs, "sessionPrefs");
        Intrinsics.checkParameterIsNotNull(channelRepository, "channelRepository");
        this.zapiClient = zapiClient;
        this.time = time;
        this.sessionPrefs = sessionPrefs;
        this.channelRepository = channelRepository;
    }

    /**
     * Kotlin-style default arguments: bit 2 of mask leaves start at its default, the first result.
     */
    public static Single<List<ShowSearchResult>> searchWithDefaults(ShowSearchRepository repository, String query,
                                                                    int start, int mask, Object marker) {
        // Example: with mask 2 and start 40 the search starts from 0; with mask 0 it keeps 40.
        // Other mask bits and marker do not change the call.
        if ((mask & 2) != 0) {
            start = 0;
        }
        return repository.search(query, start);
    }

    /**
     * The request runs on subscription. start is the index of the first program asked for.
     */
    public final Single<List<ShowSearchResult>> search(final String query, final int start) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        return load(query, start, null);
    }

    /**
     * Searches the programs of one series in this repository's time range.
     */
    public final Single<List<ShowSearchResult>> searchByTvSeriesId(final String tvSeriesId) {
        Intrinsics.checkParameterIsNotNull(tvSeriesId, "tvSeriesId");
        // The empty query and start 0 leave the series id as the only filter, and only one page of
        // MAX_RESULTS programs is asked for.
        return load("", 0, tvSeriesId);
    }

    private Single<List<ShowSearchResult>> load(final String query, final int start, final String tvSeriesId) {
        return Single.create(new SingleOnSubscribe<List<ShowSearchResult>>() {
            @Override
            public void subscribe(SingleEmitter<List<ShowSearchResult>> subscriber) {
                try {
                    // The call runs on the subscribing thread, so callers choose the thread with
                    // subscribeOn. A null response or a failed response becomes an error, and any
                    // exception thrown by the client or by the mapping below reaches the
                    // subscriber through onError.
                    SearchResponse response = zapiClient.search(query, start, MAX_RESULTS, time, tvSeriesId);
                    if (response == null) {
                        subscriber.onError(new NullPointerException());
                    } else if (!response.isSuccess()) {
                        subscriber.onError(new IllegalStateException());
                    } else {
                        subscriber.onSuccess(toSearchResults(response.getSearchResults()));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private List<ShowSearchResult> toSearchResults(List<ProgramDetails> programs) {
        // Holds distinct non-null channel ids, so each channel is looked up once however many
        // programs share it.
        Set<String> cids = new HashSet<>();
        for (ProgramDetails program : programs) {
            if (program.cid != null) {
                cids.add(program.cid);
            }
        }
        Map<String, ChannelData> channels = new HashMap<>();
        // Blocks until the channel repository emits its first list. A program whose cid is null,
        // or missing from that list, gets null from the map below and so has no local channel.
        for (ChannelData channel : channelRepository.getChannelsByCidSet(cids).blockingFirst()) {
            channels.put(channel.getCid(), channel);
        }
        List<ShowSearchResult> results = new ArrayList<>(programs.size());
        for (ProgramDetails program : programs) {
            results.add(toSearchResult(program, channels.get(program.cid)));
        }
        return results;
    }

    /**
     * A program whose channel is not in the local table keeps its server channel title and gets
     * no logo and a lock.
     */
    private ShowSearchResult toSearchResult(ProgramDetails program, ChannelData channel) {
        // 320x180 is the size asked for the thumbnail; a null URL leaves the thumbnail out.
        String imageUrl = program.getDetailImageUrl(sessionPrefs.getImageBaseUrl(), "320x180");
        String title = program.title != null ? program.title : "";
        // The server's channel title wins over the local one; unlocked is true only when the local
        // channel exists and reports itself available.
        return new ShowSearchResult(title,
                program.episodeTitle,
                program.getStartTimeInMillis(),
                program.channelTitle != null ? program.channelTitle : (channel != null ? channel.getTitle() : null),
                channel != null ? channel.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, true) : null,
                imageUrl != null ? Uri.parse(imageUrl) : null,
                channel != null && channel.isAvailable2(),
                toProgramInfo(program));
    }

    private static ProgramInfo toProgramInfo(ProgramDetails program) {
        // Start and end come in milliseconds and ProgramInfo takes seconds: 1,500,000 ms becomes
        // 1500 s, and a zero or negative time becomes 0.
        long start = program.getStartTimeInMillis();
        long end = program.getEndTimeInMillis();
        Date selectiveRecallUntil = null;
        if (program.selectiveRecalUntil != null && !program.selectiveRecalUntil.isEmpty()) {
            try {
                // Parsed as a UTC time and then stored as whole seconds; a missing or empty value
                // stays 0.
                selectiveRecallUntil = DateUtils.createUtcFormat().parse(program.selectiveRecalUntil);
            } catch (ParseException e) {
                // An unreadable time counts as no selective recall.
            }
        }
        // categoryList is stored as its JSON text from ProgramInfo.gson; the remaining fields get
        // fixed defaults such as false, 0 and null.
        return new ProgramInfo(program.id, program.title, program.episodeTitle,
                start > 0 ? start / 1000 : 0, end > 0 ? end / 1000 : 0, program.cid,
                ProgramInfo.gson.toJson(program.categoryList), false, null, program.imageToken,
                selectiveRecallUntil != null ? selectiveRecallUntil.getTime() / 1000 : 0, 0, null, null, null, 0, false, false, null, null, null,
                false, false);
    }
}
