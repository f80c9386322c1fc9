/*
 * Converts between cast `MediaEvent` messages and the core player's `BaseStream` playables, in
 * both directions. `toPlayable` reads the event's stream mode and builds a live, recording,
 * recall, timeshift or AVOD playable through the injected factory for that mode. It looks up
 * channel and recording data in the loaders and program data in the power guide, and falls back to
 * objects assembled from event fields when a recording or program lookup misses. `toMediaEvent`
 * goes the other way: it resolves the channel and program for a playable and derives a
 * seconds-based time range, then the private builders fill each part of the `MediaEvent` from
 * these. The class keeps no state besides its injected collaborators, so its calls need no
 * particular order.
 */
package com.lanvonex.mobile.factory;

import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.loader.RecordingsLoader;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.WatchUrl;
import com.lanvonex.mobile.models.settopbox.Channel;
import com.lanvonex.mobile.models.settopbox.LogoBlack;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.NextMetadata;
import com.lanvonex.mobile.models.settopbox.Program;
import com.lanvonex.mobile.models.settopbox.Recording;
import com.lanvonex.mobile.models.settopbox.Stream;
import com.lanvonex.mobile.models.settopbox.StreamContent;
import com.lanvonex.mobile.models.settopbox.StreamMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

import org.joda.time.DateTime;

public final class PlayableConverter {

    /**
     * Resolves `ChannelData` by channel id, both when rebuilding live and timeshift playables and
     * when `findChannel` looks up an outgoing playable's media id.
     */
    private final ChannelLoader channelsDataProvider;
    /**
     * Used only by the RECORDING branch of `toPlayable`; a miss there leads to a `RecordingInfo`
     * synthesized from the event.
     */
    private final RecordingsLoader recordingsDataProvider;
    /**
     * Only its logo base URL is read, and it is passed to `findProgram` when converting a playable
     * back to an event.
     */
    private final SessionPrefs sessionPrefs;
    /**
     * One factory per playable mode; each is handed as the first argument to its class's static
     * `create` call in the matching `toPlayable` branch.
     */
    private final LiveStream.LiveStreamFactory livePlayableFactory;
    private final RecordingPlayable.RecordingPlayableFactory recordingPlayableFactory;
    private final RecallStream.RecallStreamFactory recallPlayableFactory;
    private final TimeshiftPlayable.TimeshiftPlayableFactory timeshiftPlayableFactory;
    private final AvodStream.AvodStreamFactory avodPlayableFactory;

    public PlayableConverter(ChannelLoader channelsDataProvider,
                             RecordingsLoader recordingsDataProvider,
                             SessionPrefs sessionPrefs,
                             LiveStream.LiveStreamFactory livePlayableFactory,
                             RecordingPlayable.RecordingPlayableFactory recordingPlayableFactory,
                             RecallStream.RecallStreamFactory recallPlayableFactory,
                             TimeshiftPlayable.TimeshiftPlayableFactory timeshiftPlayableFactory,
                             AvodStream.AvodStreamFactory avodPlayableFactory) {
        this.channelsDataProvider = channelsDataProvider;
        this.recordingsDataProvider = recordingsDataProvider;
        this.sessionPrefs = sessionPrefs;
        this.livePlayableFactory = livePlayableFactory;
        this.recordingPlayableFactory = recordingPlayableFactory;
        this.recallPlayableFactory = recallPlayableFactory;
        this.timeshiftPlayableFactory = timeshiftPlayableFactory;
        this.avodPlayableFactory = avodPlayableFactory;
    }

    /**
     * Returns null when the event, its stream or its stream info is missing, or when the mode is
     * UNKNOWN. LIVE and TIMESHIFT also return null without a channel or locally known channel
     * data, and RECALL returns null without both a channel and a program. A mode outside the six
     * handled constants throws `NoWhenBranchMatchedException`.
     */
    public BaseStream toPlayable(MediaMetadata metaData, MediaEvent mediaEvent, PowerGuide powerGuide) {
        if (mediaEvent == null || mediaEvent.getStream() == null || mediaEvent.getStreamInfo() == null)
            return null;

        // This `StreamInfo` is shared by every branch: the event URL serves as both the cast URL
        // and the only watch URL, which is paired with the event's license URL. Forward seeking
        // and the start and end padding are copied from the event stream.
        StreamInfo streamInfo = new StreamInfo();
        streamInfo.setCastUrl(mediaEvent.getUrl());
        streamInfo.setForwardSeekingAllowed(mediaEvent.getStream().getForwardSeeking());
        streamInfo.setPaddingInfo(new PaddingInfo(mediaEvent.getStream().getStartPadding(), mediaEvent.getStream().getEndPadding()));
        streamInfo.setWatchUrlList(CollectionsKt.mutableListOf(new WatchUrl[]{new WatchUrl(mediaEvent.getUrl(), mediaEvent.getLicenseUrl(), 0)}));

        // The factories are called through their static default-argument variants;
        // the int mask marks which parameters take their default values.
        switch (mediaEvent.getStream().getMode()) {
            case LIVE:
                Channel channel = mediaEvent.getChannel();
                if (channel == null) return null;
                // The channel must be known to the loader; an id it does not recognise yields no
                // playable rather than one built without channel data.
                ChannelData channelData = channelsDataProvider.getChannel(channel.getId());
                if (channelData == null) return null;
                // Both stream type arguments fall back to `StreamType.UNKNOWN` when the event
                // carries none, and timeshift is treated as allowed when the event's stream info
                // leaves it null; the recall, timeshift and AVOD branches repeat the same
                // defaults.
                return LiveStream.LiveStreamFactory.create(
                        livePlayableFactory,
                        streamInfo,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        false, null, true, null, null, 0L, false, null,
                        mediaEvent.getStreamInfo().isTimeshiftAllowed() != null ? mediaEvent.getStreamInfo().isTimeshiftAllowed() : true,
                        false,
                        channelData.getChannel(),
                        false, 2008, null);
            case RECORDING:
                // A missing recording id skips the loader entirely, and the synthesized record
                // then uses id 0.
                Long recId = mediaEvent.getRecording() != null ? mediaEvent.getRecording().getId() : null;
                RecordingInfo rec = recId != null ? recordingsDataProvider.getRecording(recId) : null;
                // Reached when there is no id or the loader has no record for it. For example, a
                // `startInSeconds` of 60 becomes 60000 ms before `DateTime` formats it.
                if (rec == null) {
                    // Titles prefer the event's program and fall back to the cast metadata, then
                    // to null. Start and end come from the stream's second counts and are
                    // converted to strings through DateTime.
                    rec = new RecordingInfo(recId != null ? recId : 0L,
                            mediaEvent.getChannel() != null ? mediaEvent.getChannel().getId() : null,
                            new DateTime(mediaEvent.getStream().getStartInSeconds() * 1000L).toString(),
                            new DateTime(mediaEvent.getStream().getEndInSeconds() * 1000L).toString(),
                            mediaEvent.getProgram() != null ? mediaEvent.getProgram().getId() : 0L,
                            mediaEvent.getProgram() != null && mediaEvent.getProgram().getTitle() != null
                                    ? mediaEvent.getProgram().getTitle()
                                    : metaData != null
                                    ? metaData.getString(MediaMetadata.KEY_TITLE)
                                    : null,
                            mediaEvent.getProgram() != null && mediaEvent.getProgram().getSubtitle() != null
                                    ? mediaEvent.getProgram().getSubtitle()
                                    : metaData != null
                                    ? metaData.getString(MediaMetadata.KEY_SUBTITLE)
                                    : null,
                            null, null, null, false, null, null, -1, false, null);
                }
                // The stream type goes in as the event gives it here, with no `UNKNOWN` fallback,
                // unlike the other branches.
                return RecordingPlayable.RecordingPlayableFactory.create$default(
                        recordingPlayableFactory,
                        streamInfo,
                        mediaEvent.getStreamType(),
                        mediaEvent.getStreamType(),
                        false, null, true, null, null, 0L, false, null,
                        mediaEvent.getStreamInfo().isTimeshiftAllowed() != null ? mediaEvent.getStreamInfo().isTimeshiftAllowed() : true,
                        false,
                        rec,
                        false, 18392, null
                );
            case RECALL:
                if (mediaEvent.getChannel() == null) return null;
                if (mediaEvent.getProgram() == null) return null;
                ProgramInfo pi = null;
                // The guide maps a channel id to its program list. The first non-null entry whose
                // program id equals the event's program id is used, and later duplicates are
                // ignored.
                Map<String, List<ProgramInfo>> guide = powerGuide != null ? powerGuide.getGuide() : null;
                if (guide != null) {
                    List<ProgramInfo> programs = guide.get(mediaEvent.getChannel().getId());
                    if (programs != null) {
                        for (ProgramInfo programInfo : programs) {
                            if (programInfo != null && programInfo.getProgramId() == mediaEvent.getProgram().getId()) {
                                pi = programInfo;
                                break;
                            }
                        }
                    }
                }

                // Without a guide match, a minimal `ProgramInfo` is built from the event's program
                // id, title and subtitle, the stream's start and end seconds, and the channel id.
                if (pi == null) {
                    pi = new ProgramInfo(
                            mediaEvent.getProgram().getId(),
                            mediaEvent.getProgram().getTitle(),
                            mediaEvent.getProgram().getSubtitle(),
                            mediaEvent.getStream().getStartInSeconds(),
                            mediaEvent.getStream().getEndInSeconds(),
                            mediaEvent.getChannel().getId(),
                            null, false, null, null, 0L, 0, null, null, null, 0, false, false, null,
                            Integer.valueOf(0), Integer.valueOf(0), false, false);
                }
                return RecallStream.RecallStreamFactory.create(
                        recallPlayableFactory,
                        streamInfo,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        false, null, true, null, null, 0L, false, null,
                        mediaEvent.getStreamInfo().isTimeshiftAllowed() != null ? mediaEvent.getStreamInfo().isTimeshiftAllowed() : true,
                        false,
                        pi,
                        false, 18392, null
                );
            case TIMESHIFT:
                channel = mediaEvent.getChannel();
                if (channel == null) return null;
                channelData = channelsDataProvider.getChannel(channel.getId());
                if (channelData == null) return null;
                // `TimeshiftSettings` receives the allowed offset and the paused position in
                // milliseconds, plus the paused position as an int of seconds. For example, an
                // offset of 3600 s becomes 3600000 ms, and a pause at 90 s is passed both as 90
                // and as 90000.
                return TimeshiftPlayable.TimeshiftPlayableFactory.create$default(
                        timeshiftPlayableFactory,
                        streamInfo,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        false, false, null, true, null, null,
                        mediaEvent.getStreamInfo().isTimeshiftAllowed() != null ? mediaEvent.getStreamInfo().isTimeshiftAllowed() : true,
                        false, 0L,
                        channelData.getChannel(),
                        new TimeshiftSettings(
                                mediaEvent.getStream().getAllowedOffsetInSeconds() * 1000L,
                                (int) mediaEvent.getStream().getPausedAtInSeconds(),
                                mediaEvent.getStream().getPausedAtInSeconds() * 1000L,
                                true,
                                QualityLevel.UNKNOWN,
                                mediaEvent.getStream().getForwardSeeking()
                        ),
                        false, 18872, null
                );
            case AVOD:
                // Brand title and logo token are stored under the keys "title" and "logo_token",
                // even when either value is null.
                HashMap<String, String> brandInfo = new HashMap<>();
                brandInfo.put("title", mediaEvent.getStream().getBrandTitle());
                brandInfo.put("logo_token", mediaEvent.getStream().getBrandLogoToken());
                // AVOD titles come only from the cast metadata, so a null `metaData` leaves both
                // title and subtitle null.
                String subtitle = metaData != null ? metaData.getString(MediaMetadata.KEY_SUBTITLE) : null;
                String title = metaData != null ? metaData.getString(MediaMetadata.KEY_TITLE) : null;
                return AvodStream.AvodStreamFactory.create(
                        avodPlayableFactory,
                        streamInfo,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        mediaEvent.getStreamType() != null ? mediaEvent.getStreamType() : StreamType.UNKNOWN,
                        false, null, true, null, null, 0L, false, null,
                        mediaEvent.getStreamInfo().isTimeshiftAllowed() != null ? mediaEvent.getStreamInfo().isTimeshiftAllowed() : true,
                        false,
                        new AvodVideo(null, brandInfo, null, null, null, 0L, -1, null, null, 0L, 0,
                                subtitle, title, null, 0, false, null),
                        2008, null
                );
            // An UNKNOWN mode yields no playable, just like the null checks at the top.
            case UNKNOWN:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns null for a null playable or one without stream info. The program is resolved through
     * the playable itself, using the guide and the logo base URL. One time range derived from that
     * program is shared by the stream, recording and program parts, so all three report the same
     * start and end seconds. The cast and license URLs are copied from the playable's stream info.
     */
    public MediaEvent toMediaEvent(BaseStream playable, long currentPositionInMs, PowerGuide powerGuide) {
        if (playable == null) return null;
        StreamInfo streamInfo = playable.getStreamInfo();
        if (streamInfo == null) return null;

        // May be null when the playable has no media id or the loader does not know it;
        // `buildChannel` then falls back to empty strings.
        ChannelData channel = findChannel(playable);
        ProgramBaseInfo program = playable.findProgram(powerGuide, sessionPrefs.getLogoBaseUrl());
        Pair<Long, Long> timeRange = getTimeRange(program);
        Stream stream = buildStream(playable, timeRange, getBrandInfo(playable), currentPositionInMs);
        return new MediaEvent(
                0,
                buildNextMetadata(program, powerGuide),
                stream,
                true,
                buildChannel(channel),
                buildRecording(program, timeRange),
                buildStreamInfo(playable, program),
                buildProgram(program, timeRange),
                true,
                streamInfo.getCastUrl(),
                streamInfo.getCastLicenseUrl(),
                playable.getStreamType());
    }

    /**
     * The playable's media id is used directly as the channel id for the loader lookup.
     */
    private ChannelData findChannel(BaseStream playable) {
        String id = playable.getMediaId();
        if (id != null) {
            return channelsDataProvider.getChannel(id);
        }
        return null;
    }

    /**
     * Reads the cid from whichever object each playable type carries: the channel, recording info
     * or program info. AVOD and any other type give null.
     */
    private String getCid2(BaseStream playable) {
        if (playable instanceof LiveStream) {
            return ((LiveStream) playable).getChannel().getCid();
        }
        if (playable instanceof RecordingPlayable) {
            return ((RecordingPlayable) playable).getRecordingInfo().getCid();
        }
        if (playable instanceof RecallStream) {
            return ((RecallStream) playable).getProgramInfo().getCid();
        }
        if (playable instanceof TimeshiftPlayable) {
            return ((TimeshiftPlayable) playable).getChannel().getCid();
        }
        return null;
    }

    /**
     * A null cid becomes an empty string; `buildStreamContent` returns null when there is no
     * program, and that null still goes into the list.
     */
    private com.lanvonex.mobile.models.settopbox.StreamInfo buildStreamInfo(BaseStream playable, ProgramBaseInfo programInfo) {
        return new com.lanvonex.mobile.models.settopbox.StreamInfo(
                getCid2(playable) != null ? getCid2(playable) : "",
                playable.isPaused(),
                CollectionsKt.listOf(new Object[]{
                        new Object[0],
                        buildStreamContent(programInfo)
                }));
    }

    /**
     * Title and episode title are each written twice, and a missing value becomes an empty string
     * in both places.
     */
    private StreamContent buildStreamContent(ProgramBaseInfo programInfo) {
        if (programInfo != null) {
            return new StreamContent(
                    programInfo.getProgramId(),
                    programInfo.getTitle() != null ? programInfo.getTitle() : "",
                    programInfo.getEpisodeTitle() != null ? programInfo.getEpisodeTitle() : "",
                    programInfo.getTitle() != null ? programInfo.getTitle() : "",
                    programInfo.getEpisodeTitle() != null ? programInfo.getEpisodeTitle() : "");
        } else {
            return null;
        }
    }

    /**
     * Only a full `ProgramInfo` can be passed to `getNext`. For a null or other program, or a null
     * guide, both next-title fields are empty strings.
     */
    private NextMetadata buildNextMetadata(ProgramBaseInfo programBaseInfo, PowerGuide powerGuide) {
        ProgramInfo p = (ProgramInfo) (programBaseInfo instanceof ProgramInfo ? programBaseInfo : null);
        ProgramInfo pi = p != null && powerGuide != null ? powerGuide.getNext(p) : null;
        return new NextMetadata(
                pi != null && pi.getTitle() != null ? pi.getTitle() : "",
                pi != null && pi.getSubtitle() != null ? pi.getSubtitle() : ""
        );
    }

    /**
     * Collects the per-mode values into the cast `Stream`. Padding is whole seconds, the time
     * range is epoch seconds, and the current position stays in milliseconds narrowed to an int.
     */
    private Stream buildStream(BaseStream playable,
                               Pair<Long, Long> timeRange,
                               Pair<String, String> brandInfo,
                               long currentPositionInMs
    ) {
        StreamMode mode = getStreamMode(playable);
        boolean forwardSeeking = playable.getStreamInfo().isForwardSeekingAllowed();
        // `getStandardSeconds` drops any leftover milliseconds, so 1500 ms of padding is sent as
        // 1.
        int startPadding = (int) playable.getStreamInfo().getPaddingInfo().getPre().getStandardSeconds();
        int endPadding = (int) playable.getStreamInfo().getPaddingInfo().getPost().getStandardSeconds();
        long startTime = timeRange.getFirst();
        long endTime = timeRange.getSecond();
        int timeshiftOffset = getTimeshiftOffset(playable);
        // `getTimeshiftDuration` returns milliseconds, which become seconds here; for example,
        // 7200000 ms becomes 7200, and a non-timeshift playable gives 0.
        int timeshiftDuration = getTimeshiftDuration(playable) / 1000;
        String brandTitle = brandInfo.getFirst();
        String brandLogoToken = brandInfo.getSecond();
        return new Stream(
                mode,
                forwardSeeking,
                startTime,
                endTime,
                startPadding,
                endPadding,
                timeshiftOffset,
                timeshiftDuration,
                (int) currentPositionInMs,
                brandTitle,
                brandLogoToken
        );
    }

    /**
     * Maps the playable's class back to the mode that `toPlayable` switches on; any other
     * `BaseStream` subtype reports UNKNOWN.
     */
    private StreamMode getStreamMode(BaseStream playable) {
        if (playable instanceof LiveStream) {
            return StreamMode.LIVE;
        }
        if (playable instanceof RecallStream) {
            return StreamMode.RECALL;
        }
        if (playable instanceof AvodStream) {
            return StreamMode.AVOD;
        }
        if (playable instanceof TimeshiftPlayable) {
            return StreamMode.TIMESHIFT;
        }
        if (playable instanceof RecordingPlayable) {
            return StreamMode.RECORDING;
        }
        return StreamMode.UNKNOWN;
    }

    /**
     * Asks for the black-background logo at the `DIMEN_84_48` size. A null channel or logo leaves
     * the logo null, and a missing cid or title becomes an empty string.
     */
    private Channel buildChannel(ChannelData channel) {
        Uri logoUri = null;
        if (channel != null) {
            logoUri = channel.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false);
        }
        return new Channel(
                logoUri != null ? new LogoBlack(logoUri.toString()) : null,
                channel != null && channel.getCid() != null ? channel.getCid() : "",
                channel != null && channel.getTitle() != null ? channel.getTitle() : ""
        );
    }

    /**
     * Uses the shared time range, with a program id of 0 when no program was found.
     */
    private Recording buildRecording(ProgramBaseInfo programInfo, Pair<Long, Long> timeRange) {
        return new Recording(timeRange.getFirst(), timeRange.getSecond(), programInfo != null ? programInfo.getProgramId() : 0L);
    }

    /**
     * Subtitle and title fall back to empty strings, and the program id falls back to 0, matching
     * `buildRecording`.
     */
    private Program buildProgram(ProgramBaseInfo programInfo, Pair<Long, Long> timeRange) {
        return new Program(
                programInfo != null && programInfo.getSubtitle() != null ? programInfo.getSubtitle() : "",
                timeRange.getFirst(), timeRange.getSecond(),
                programInfo != null ? programInfo.getProgramId() : 0L,
                programInfo != null && programInfo.getTitle() != null ? programInfo.getTitle() : ""
        );
    }

    /**
     * Converts the program's epoch milliseconds to seconds with integer division, so 1500 ms
     * becomes 1. A null program gives the range (0, 0).
     */
    private Pair<Long, Long> getTimeRange(ProgramBaseInfo programInfo) {
        if (programInfo != null) {
            return new Pair<>(programInfo.getStartDateTime().getMillis() / 1000, programInfo.getEndDateTime().getMillis() / 1000);
        }
        return new Pair<>(0L, 0L);
    }

    /**
     * Only AVOD videos carry brand data; every other playable yields a pair of nulls.
     */
    private Pair<String, String> getBrandInfo(BaseStream playable) {
        if (playable instanceof AvodStream) {
            AvodStream avodStream = (AvodStream) playable;
            return new Pair<>(avodStream.getVideo().getBrandTitle(), avodStream.getVideo().getBrandLogoToken());
        }
        return new Pair<>(null, null);
    }

    /**
     * Non-timeshift playables, or ones without settings, report an offset of 0.
     */
    private int getTimeshiftOffset(BaseStream playable) {
        TimeshiftPlayable stream = (TimeshiftPlayable) (playable instanceof TimeshiftPlayable ? playable : null);
        TimeshiftSettings settings = stream != null ? stream.getTimeshiftSettings() : null;
        return settings != null ? settings.getRegisteredAtInSec() : 0;
    }

    /**
     * Returns the window size in milliseconds, narrowed to an int; `buildStream` divides it down
     * to seconds.
     */
    private int getTimeshiftDuration(BaseStream playable) {
        TimeshiftPlayable stream = (TimeshiftPlayable) (playable instanceof TimeshiftPlayable ? playable : null);
        TimeshiftSettings settings = stream != null ? stream.getTimeshiftSettings() : null;
        return settings != null ? (int) settings.getTimeWindowSizeInMs() : 0;
    }
}
