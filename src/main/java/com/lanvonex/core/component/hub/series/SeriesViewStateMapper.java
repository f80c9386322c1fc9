/*
 * Builds the view states of a series screen from raw data: season tabs, the series header and one
 * row per episode. Image, logo, interval, progress and recording values come from the inherited
 * HubItemHelper methods, while text comes from StringProvider for seasons and from Resources for
 * episode numbering. SessionPrefs is read on every createSeriesViewState call, so recording
 * eligibility reflects the session at that moment. Each method returns a new object and keeps no
 * state between calls.
 */
package com.lanvonex.core.component.hub.series;

import android.content.res.Resources;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemHelper;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.hub.collection.IsRecordingPlaying;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.LiveThumbnail;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.TimeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class SeriesViewStateMapper extends HubItemHelper {

    @NotNull
    private final SessionPrefs sessionPrefs;
    @NotNull
    private final NetworkMonitor connectivityProvider;
    @NotNull
    private final StringProvider stringProvider;
    @NotNull
    private final AndroidVersion androidOsProvider;

    @NotNull
    private final Resources resources;


    /**
     * The four dependencies shared with HubItemHelper go to super; the mapper also keeps its own
     * references for direct use here.
     */
    public SeriesViewStateMapper(
            @NotNull SessionPrefs sessionPrefs,
            @NotNull NetworkMonitor connectivityProvider,
            @NotNull StringProvider stringProvider,
            @NotNull ProgramHelper programInfoHelper,
            @NotNull AndroidVersion androidOsProvider,
            @NotNull Resources resources
    ) {
        super(sessionPrefs, connectivityProvider, programInfoHelper, androidOsProvider);

        this.sessionPrefs = sessionPrefs;
        this.connectivityProvider = connectivityProvider;
        this.stringProvider = stringProvider;
        this.androidOsProvider = androidOsProvider;
        this.resources = resources;
    }

    @NotNull
    public final SeasonViewState createSeasonViewState(int seasonNo) {
        String seasonTitle;
        // -1 selects the all-episodes entry; any other value, even 0, becomes the season label
        // plus a space and the number, e.g. 3 gives that label followed by " 3".
        if (seasonNo != -1) {
            seasonTitle = stringProvider.getString(R.string.season) + " " + seasonNo;
        } else {
            seasonTitle = stringProvider.getString(R.string.all_episodes);
        }

        return new SeasonViewState(seasonNo, seasonTitle);
    }

    @NotNull
    public final SeriesViewState createSeriesViewState(
            int seriesId,
            @NotNull String cid,
            @Nullable ChannelData channelData,
            @NotNull String title,
            @Nullable String imageToken,
            boolean seriesRecordingEnabled,
            Integer currentSeason,
            @NotNull List<SeasonViewState> seasonsViewStates,
            boolean seriesRecordingEligible
    ) {
        String imageUrl = buildImageUrl(imageToken);
        SessionInfo info = sessionPrefs.getSession();
        // A missing session counts as not eligible. The stored flag is the AND of this and the
        // caller's flag, e.g. caller true with no session gives false.
        boolean isSeriesRecordingEligible = (info != null && info.isSeriesRecordingEligible());
        return new SeriesViewState(seriesId,
                cid,
                channelData != null ? getBlackLogoUrl(channelData) : null,
                title,
                imageUrl,
                seriesRecordingEnabled,
                currentSeason,
                seasonsViewStates,
                channelData != null ? channelData.getTitle() : null,
                seriesRecordingEligible && isSeriesRecordingEligible
        );
    }

    /**
     * Combines episode text, channel logos, artwork, live interval, the progress of any playing
     * recording and the recording controls into a HubItemViewState, then wraps it with the
     * season/episode label, position, playability and thumbnail.
     */
    @NotNull
    public final EpisodeViewState createEpisodeViewState(
            @NotNull String cid,
            @Nullable Integer seasonNumber,
            @Nullable Integer episodeNumber,
            @NotNull String episodeTitle,
            @Nullable String episodeSubtitle,
            @Nullable String imageToken,
            int index,
            boolean playable,
            @NotNull org.joda.time.DateTime startDateTime,
            @Nullable ChannelData channelData,
            boolean recordingAllowed,
            @NotNull ProgramInfo programInfo,
            @Nullable IsRecordingPlaying isRecordingPlaying
    ) {
        LiveThumbnail thumbnail = null;
        // programInfo must not be null, because its cid, program id and series id are read without
        // a check.
        String programCid = programInfo.getCid();
        if (programCid != null) {
            thumbnail = new LiveThumbnail(programCid);
        }
        
        // The season/episode label stays null when there is no episode number, and a missing
        // season is written as "0". E.g. season 2, episode 5 yields the season text, "2", the
        // episode text and "05".
        String episodeSubtitle1 = null;
        if (episodeNumber != null) {
            // episode number is left-padded with '0' to two digits
            episodeSubtitle1 = resources.getString(R.string.details_season_number) +
                    (seasonNumber != null  ? seasonNumber : "0") +
                    resources.getString(R.string.details_episode_number) +
                    kotlin.text.StringsKt.padStart(String.valueOf(episodeNumber.intValue()), 2, '0');
        }
        // 32 and null select the default value of the sixth argument
        HubItemViewState hubItemViewState = new HubItemViewState(
                episodeTitle,
                episodeSubtitle,
                channelData != null ? getBlackLogoUrl(channelData) : null,
                channelData != null ? getWhiteLogoUrl(channelData) : null,
                buildImageUrl(imageToken),
                null,
                toLiveInterval((ProgramBaseInfo) programInfo),
                getProgressFraction(isRecordingPlaying != null ? isRecordingPlaying.getRecordingInfo() : null),
                new ProgramHubItem(
                        createRecordingViewStateData(isRecordingPlaying,
                                channelData,
                                (ProgramBaseInfo) programInfo,
                                recordingAllowed,
                                null),
                        programInfo.getProgramId(),
                        isRecordingEligible(),
                        programInfo.getSeriesId(),
                        cid
                ),
                32
        );

        org.joda.time.DateTime startDate = startDateTime;
        // Although startDateTime is marked NotNull, a null is still handled and gives false;
        // otherwise the flag is true only when the start lies after the current time.
        boolean isPastItem = (startDate != null) ? startDate.isAfterNow() : false;

        // 16 and null select the default value of the fifth argument
        return new EpisodeViewState(hubItemViewState, episodeSubtitle1, index, playable, null, thumbnail, isPastItem);
    }
}
