/*
 * Loads the current recording list once, filters it in memory, then looks up the channels of all
 * matches in one call and turns each match into a RecordingSearchResult. All the work happens
 * inside the Single's map, so it runs when the Single is subscribed, on whichever scheduler the
 * caller chooses. Every constructor argument and the query must be non-null;
 * checkParameterIsNotNull throws otherwise.
 */
package com.lanvonex.core.search.datasource.recordings;

import android.net.Uri;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Searches the account's recordings in the local recordings table: a recording matches when its
 * title or episode title contains the query, ignoring case.
 */
public final class RecordingSearchRepository {
    private final RecordingDataSource recordingDataSource;
    private final SessionPrefs sessionPrefs;
    private final ChannelRepository channelRepository;

    public RecordingSearchRepository(RecordingDataSource recordingDataSource, SessionPrefs sessionPrefs,
                                     ChannelRepository channelRepository) {
        Intrinsics.checkParameterIsNotNull(recordingDataSource, "recordingDataSource");
        Intrinsics.checkParameterIsNotNull(sessionPrefs, "sessionPrefs");
        Intrinsics.checkParameterIsNotNull(channelRepository, "channelRepository");
        this.recordingDataSource = recordingDataSource;
        this.sessionPrefs = sessionPrefs;
        this.channelRepository = channelRepository;
    }

    public final Single<List<RecordingSearchResult>> search(final String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        // The query is lowercased once with the same default locale that contains uses, so both
        // sides are lowered alike. For example, "news" matches a title "Evening NEWS".
        final String needle = query.toLowerCase(Locale.getDefault());
        // firstOrError takes only the first emitted list and signals an error if the source
        // completes without one, so a search never waits for later updates.
        return recordingDataSource.getRecordings().firstOrError().map(new Function<List<RecordingInfo>, List<RecordingSearchResult>>() {
            @Override
            public List<RecordingSearchResult> apply(List<RecordingInfo> recordings) {
                List<RecordingInfo> matches = new ArrayList<>();
                // Collects the distinct channel ids of matches only, so the lookup asks for no
                // more channels than needed. A recording with no cid still matches but gets no
                // channel.
                Set<String> cids = new HashSet<>();
                for (RecordingInfo recording : recordings) {
                    if (contains(recording.getTitle(), needle) || contains(recording.getEpisodeTitle(), needle)) {
                        matches.add(recording);
                        if (recording.getCid() != null) {
                            cids.add(recording.getCid());
                        }
                    }
                }
                Map<String, ChannelData> channels = new HashMap<>();
                // blockingFirst waits for the first channel list on the thread running the map.
                for (ChannelData channel : channelRepository.getChannelsByCidSet(cids).blockingFirst()) {
                    // Keyed by cid, so each match finds its channel directly; a cid with no
                    // returned channel yields null, which toSearchResult handles.
                    channels.put(channel.getCid(), channel);
                }
                // Results keep the order of the recording list.
                List<RecordingSearchResult> results = new ArrayList<>(matches.size());
                for (RecordingInfo recording : matches) {
                    results.add(toSearchResult(recording, channels.get(recording.getCid())));
                }
                return results;
            }
        });
    }

    private static boolean contains(String text, String needle) {
        // A null title or episode title never matches.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(needle);
    }

    private RecordingSearchResult toSearchResult(RecordingInfo recording, ChannelData channel) {
        // Asks for the 320x180 detail image relative to the session's image base URL; a null URL
        // leaves the result without an image.
        String imageUrl = recording.getDetailImageUrl(sessionPrefs.getImageBaseUrl(), "320x180");
        // A missing start or end time becomes 0 instead of failing.
        long start = recording.getStartDateTime() != null ? recording.getStartDateTime().getMillis() : 0;
        long end = recording.getEndDateTime() != null ? recording.getEndDateTime().getMillis() : 0;
        // Times go to ProgramInfo divided by 1000 in whole seconds. For example, 1500000000123 ms
        // becomes 1500000000, dropping the milliseconds, while the result's own start stays in
        // milliseconds.
        ProgramInfo programInfo = new ProgramInfo(recording.getProgramId(), recording.getTitle(),
                recording.getEpisodeTitle(), start / 1000, end / 1000, recording.getCid(), null, false, null,
                recording.getImageToken(), 0, 0, null, null, null, recording.getSeriesId(),
                recording.isSeriesRecordingEligible(), false, null, null, null, recording.hideUnlessRecording(),
                false);
        // A null title becomes an empty string, while a null episode title stays null. With no
        // channel found, the channel fields stay null and availability is false.
        return new RecordingSearchResult(recording.getTitle() != null ? recording.getTitle() : "",
                recording.getEpisodeTitle(),
                start,
                channel != null ? channel.getTitle() : null,
                channel != null ? channel.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, true) : null,
                imageUrl != null ? Uri.parse(imageUrl) : null,
                channel != null && channel.isAvailable2(),
                programInfo,
                recording);
    }
}
