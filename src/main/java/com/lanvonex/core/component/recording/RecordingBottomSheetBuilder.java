/*
 * Works out what a recording bottom sheet shows for a broadcast: a status, an option-button icon
 * and a list of action variants, packed into a RecordingViewState. Two entry points feed the same
 * decision method. createBottomSheetForProgram derives recordability and series flags from program
 * metadata and the helper, while createBottomSheetForViewState takes them ready-made from a
 * view-state record. buildBottomSheet then reads the current session, classifies the broadcast as
 * airing, upcoming or past against the current time, and picks the first matching rule. It may
 * finally replace the icon and actions with a deactivated variant. The builder keeps no state
 * beyond its two injected collaborators.
 */
package com.lanvonex.core.component.recording;

import com.google.common.collect.Lists;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.hub.teaser2.RecordingViewStateData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SeriesSummaryInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.util.ProgramHelper;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class RecordingBottomSheetBuilder {
    /**
     * Source of the current session. It is read afresh on every buildBottomSheet and
     * isSeriesRecorded call and never cached here.
     */
    private final SessionPrefs sessionPrefs;
    private final ProgramHelper programInfoHelper;

    /**
     * Both collaborators must be non-null; the Kotlin intrinsic throws on null before any field is
     * assigned.
     */
    public RecordingBottomSheetBuilder(SessionPrefs sessionPrefs, ProgramHelper programInfoHelper) {
        Intrinsics.checkParameterIsNotNull(sessionPrefs, "sessionPrefs");
        Intrinsics.checkParameterIsNotNull(programInfoHelper, "programInfoHelper");
        this.sessionPrefs = sessionPrefs;
        this.programInfoHelper = programInfoHelper;
    }

    public final RecordingViewState createBottomSheetForProgram(
            ProgramBaseInfo creatorInfo,
            ChannelData channel,
            RecordingInfo recordingInfo,
            LocalRecordingInfo localRecordingInfo,
            boolean isPlaying,
            boolean isTimeshift
    ) {
        // A ProgramInfo creator is recordable if the helper allows recording it on this channel or
        // recording it locally. Any other creator, including null (instanceof is false for null),
        // falls back to asking the helper about the existing recordingInfo.
        boolean isRecordable = creatorInfo instanceof ProgramInfo
                ? programInfoHelper.canRecord(channel, (ProgramInfo) creatorInfo) || programInfoHelper.isLocalRecordable((ProgramInfo) creatorInfo)
                : programInfoHelper.canRecordRecording(recordingInfo);

        boolean isSeriesRecordingEligible = isRecordable
                && creatorInfo != null
                && creatorInfo.isSeriesRecordingEligible();
        // Series suitability is taken to be the same as series eligibility here, so both need a
        // non-null, recordable creator.
        boolean isSeriesRecordingSuitable = isSeriesRecordingEligible;
        boolean isSeriesRecorded = isSeriesRecorded(creatorInfo);
        // Without a creator both dates stay null, which makes isAiring and isUpcoming false later
        // in buildBottomSheet.
        DateTime startDate = creatorInfo != null ? creatorInfo.getStartDateTime() : null;
        DateTime endDate = creatorInfo != null ? creatorInfo.getEndDateTime() : null;

        return buildBottomSheet(isRecordable,
                isSeriesRecordingSuitable,
                isSeriesRecorded,
                startDate,
                endDate,
                channel,
                recordingInfo,
                localRecordingInfo,
                isPlaying,
                isTimeshift
        );
    }

    /**
     * True only while now lies strictly between start and end and a cloud or local recording
     * exists; a missing date counts as not current. For example, start 10:00, end 11:00 and now
     * 10:30 with a recordingInfo gives true, while the same times with no recording give false.
     */
    private boolean isAiring(DateTime startDate, DateTime endDate, RecordingInfo recordingInfo, LocalRecordingInfo localRecordingInfo) {
        boolean isCurrent = (startDate != null ? startDate.isBeforeNow() : false)
                && (endDate != null ? endDate.isAfterNow() : false);
        return isCurrent && hasRecording(recordingInfo, localRecordingInfo);
    }

    private boolean isUpcoming(DateTime startDate, RecordingInfo recordingInfo, LocalRecordingInfo localRecordingInfo) {
        DateTime startDateLocal;
        // The zone conversion keeps the same instant, so this tests whether the start instant is
        // after now; a null start means not upcoming.
        boolean isInTheFuture = startDate != null
                ? ((startDateLocal = startDate.withZone(DateTimeZone.getDefault())) != null ? startDateLocal.isAfterNow() : false)
                : false;
        return isInTheFuture && hasRecording(recordingInfo, localRecordingInfo);
    }

    /**
     * Copies the varargs into a new mutable ArrayList, so each call returns an independent list;
     * zero arguments yield an empty list.
     */
    private List<RecordingViewState.RecordingVariant> toActionList(RecordingViewState.RecordingVariant... bottomSheetActionItem) {
        ArrayList<RecordingViewState.RecordingVariant> list = Lists.newArrayList(
                Arrays.copyOf(bottomSheetActionItem, bottomSheetActionItem.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "Lists.newArrayList<Recor…>(*bottomSheetActionItem)");
        return list;
    }

    /**
     * Looks for the creator's series among the recorded series of the current session's account. A
     * negative seriesId short-circuits to false, as does a null creator, session, account or set.
     * A match needs both the same numeric id and an equal cid, compared null-safely, so the same
     * series id on another cid does not count.
     */
    public final boolean isSeriesRecorded(ProgramBaseInfo creatorInfo) {
        if (creatorInfo != null) {
            int seriesId = creatorInfo.getSeriesId();
            if (seriesId < 0) {
                return false;
            }

            SessionInfo sessionInfo = sessionPrefs.getSession();
            if (sessionInfo != null) {
                AccountInfo accountInfo = sessionInfo.getAccountInfo();
                if (accountInfo != null) {
                    Set<SeriesSummaryInfo> recordedSeries = accountInfo.getRecordedTvSeries();
                    if (recordedSeries != null) {
                        for (SeriesSummaryInfo series : recordedSeries) {
                            if (series.getId() == seriesId && Intrinsics.areEqual(series.getCid(), creatorInfo.getCid())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Maps a view-state record onto buildBottomSheet. A null play state means no cloud recording
     * and not playing. useDeeplink is passed in the isTimeshift position, so it drives the
     * timeshift deactivation.
     */
    public final RecordingViewState createBottomSheetForViewState(
            RecordingViewStateData recordingViewStateData,
            DateTime startDate,
            DateTime endDate,
            boolean useDeeplink
    ) {
        Intrinsics.checkParameterIsNotNull(recordingViewStateData, "recordingViewStateData");
        return buildBottomSheet(recordingViewStateData.isBroadcastSuitableForRecording(),
                recordingViewStateData.isBroadcastSuitableForSeriesRecording(),
                recordingViewStateData.isSeriesRecordingActive(),
                startDate,
                endDate,
                recordingViewStateData.getChannelData(),
                recordingViewStateData.getPlayState() != null ? recordingViewStateData.getPlayState().getRecordingInfo() : null,
                recordingViewStateData.getLocalRecordingInfo(),
                recordingViewStateData.getPlayState() != null && recordingViewStateData.getPlayState().isPlaying(),
                useDeeplink
        );
    }

    /**
     * Tests the rule chain in order and lets the first match win. When no rule matches, the
     * defaults NONE status, NONE icon and an empty action list remain. Because isUpcoming and
     * isAiring both require hasRecording, any branch that needs !hasRecording always sees them
     * false.
     */
    public final RecordingViewState buildBottomSheet(boolean isRecordable,
                                                            boolean isSeriesRecordingSuitable,
                                                            boolean isSeriesRecorded,
                                                            DateTime startDate,
                                                            DateTime endDate,
                                                            ChannelData channel,
                                                            RecordingInfo recordingInfo,
                                                            LocalRecordingInfo localRecordingInfo,
                                                            boolean isPlaying,
                                                            boolean isTimeshift) {
        RecordingViewState.RecordingStatus status = RecordingViewState.RecordingStatus.NONE;
        List<RecordingViewState.RecordingVariant> actions = new ArrayList<>();
        RecordingViewState.RecordingOptionButtonState icon = RecordingViewState.RecordingOptionButtonState.NONE;
        boolean hasRecording = hasRecording(recordingInfo, localRecordingInfo);
        boolean isUpcoming = isUpcoming(startDate, recordingInfo, localRecordingInfo);
        boolean isAiring = isAiring(startDate, endDate, recordingInfo, localRecordingInfo);
        SessionInfo sessionInfo = sessionPrefs.getSession();

        // Without a session the empty default state comes back before any rule or deactivation
        // check runs.
        if (sessionInfo == null) {
            return new RecordingViewState(status, icon, actions);
        }

        // The first four rules cover series-eligible sessions with programs that are not
        // series-suitable. With no recording, a recordable program offers RECORD_PROGRAM under a
        // PLUS icon. With a recording, the upcoming, past and airing cases give the scheduled,
        // success and in-progress statuses, each cancellable.
        if (sessionInfo.isSeriesRecordingEligible() && isRecordable && !isSeriesRecordingSuitable && !hasRecording) {
            icon = RecordingViewState.RecordingOptionButtonState.PLUS;
            actions = toActionList(RecordingViewState.RecordingVariant.RECORD_PROGRAM);
        } else if (sessionInfo.isSeriesRecordingEligible() && !isSeriesRecordingSuitable && hasRecording && isUpcoming) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_SCHEDULED;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_RECORDING);
        } else if (sessionInfo.isSeriesRecordingEligible() && !isSeriesRecordingSuitable && hasRecording && !isSeriesRecorded && !isAiring && !isUpcoming) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_SUCCESS;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_RECORDING);
        } else if (sessionInfo.isSeriesRecordingEligible() && !isSeriesRecordingSuitable && hasRecording && isAiring) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_IN_PROGRESS;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_RECORDING);
        } else if (sessionInfo.isSeriesRecordingEligible() && isSeriesRecordingSuitable && !hasRecording && !isUpcoming && isSeriesRecorded) {
            icon = RecordingViewState.RecordingOptionButtonState.PLUS_STACKED;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_SERIES,
                    RecordingViewState.RecordingVariant.RECORD_EPISODE);
        } else if (sessionInfo.isSeriesRecordingEligible() && isSeriesRecordingSuitable && !hasRecording) {
            icon = RecordingViewState.RecordingOptionButtonState.PLUS_STACKED;
            actions = toActionList(RecordingViewState.RecordingVariant.RECORD_SERIES,
                    RecordingViewState.RecordingVariant.RECORD_EPISODE);
        } else if (sessionInfo.isSeriesRecordingEligible() && isSeriesRecordingSuitable && hasRecording && isUpcoming && !isSeriesRecorded) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK_STACKED;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_SCHEDULED;
            actions = toActionList(RecordingViewState.RecordingVariant.RECORD_SERIES,
                    RecordingViewState.RecordingVariant.CANCEL_EPISODE);
        } else if (sessionInfo.isSeriesRecordingEligible() && isSeriesRecordingSuitable && hasRecording && isUpcoming && isSeriesRecorded) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK_STACKED;
            status = RecordingViewState.RecordingStatus.SERIES_RECORDING_SCHEDULED;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_SERIES);
        } else if (sessionInfo.isSeriesRecordingEligible() && isSeriesRecordingSuitable && hasRecording && !isAiring && !isUpcoming && !isSeriesRecorded) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK_STACKED;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_SUCCESS;
            actions = toActionList(RecordingViewState.RecordingVariant.RECORD_SERIES,
                    RecordingViewState.RecordingVariant.CANCEL_EPISODE);
        } else if (sessionInfo.isSeriesRecordingEligible() && isSeriesRecordingSuitable && hasRecording && isAiring && !isSeriesRecorded) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK_STACKED;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_IN_PROGRESS;
            actions = toActionList(RecordingViewState.RecordingVariant.RECORD_SERIES,
                    RecordingViewState.RecordingVariant.CANCEL_EPISODE);
        } else if (sessionInfo.isSeriesRecordingEligible() && hasRecording && !isAiring && !isUpcoming && isSeriesRecorded) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK_STACKED;
            status = RecordingViewState.RecordingStatus.SERIES_RECORDING_SUCCESS;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_SERIES,
                    RecordingViewState.RecordingVariant.CANCEL_EPISODE);
        } else if (sessionInfo.isSeriesRecordingEligible() && isSeriesRecordingSuitable && hasRecording && isAiring && isSeriesRecorded) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK_STACKED;
            status = RecordingViewState.RecordingStatus.SERIES_RECORDING_IN_PROGRESS;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_SERIES,
                    RecordingViewState.RecordingVariant.CANCEL_EPISODE);
        } else if (isRecordable && !sessionInfo.isSeriesRecordingEligible() && !hasRecording && !isUpcoming) {
            icon = RecordingViewState.RecordingOptionButtonState.PLUS;
            actions = toActionList(RecordingViewState.RecordingVariant.RECORD_PROGRAM);
        } else if (!sessionInfo.isSeriesRecordingEligible() && hasRecording && isUpcoming) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_SCHEDULED;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_RECORDING);
        } else if (!sessionInfo.isSeriesRecordingEligible() && hasRecording && !isAiring && !isUpcoming) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_SUCCESS;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_RECORDING);
        } else if (!sessionInfo.isSeriesRecordingEligible() && hasRecording && isAiring) {
            icon = RecordingViewState.RecordingOptionButtonState.CHECKMARK;
            status = RecordingViewState.RecordingStatus.EPISODE_RECORDING_IN_PROGRESS;
            actions = toActionList(RecordingViewState.RecordingVariant.CANCEL_RECORDING);
        }


        // The overrides below apply only when some form of recording is allowed and the channel is
        // non-null and DRM protected. Otherwise the rule result is returned unchanged, and a null
        // channel counts as not protected.
        boolean isRecordingAllowed = programInfoHelper.isRecordingAllowed() || programInfoHelper.isLocalRecordingAllowed();
        boolean isDrmProtected = channel != null && channel.isDrmProtected();
        if (!isRecordingAllowed || !isDrmProtected) {
            return new RecordingViewState(status, icon, actions);
        }
        // Each override keeps the computed status but swaps the icon and actions for a disabled
        // variant, checked in the order legal, playing, timeshift. For example, a recordable
        // program with no recording in timeshift gets DEACTIVATED_REASON_TIMESHIFT even while
        // playing, because the playing rule needs an existing recording.
        if (!isRecordable && !hasRecording) {
            return new RecordingViewState(status,
                    RecordingViewState.RecordingOptionButtonState.DEACTIVATED_REASON_LEGAL,
                    toActionList(RecordingViewState.RecordingVariant.RECORD_PROGRAM_DISABLED_REASON_LEGAL));
        } else if (isPlaying && hasRecording) {
            return new RecordingViewState(status,
                    RecordingViewState.RecordingOptionButtonState.DEACTIVATED_REASON_PLAYING,
                    toActionList(RecordingViewState.RecordingVariant.CANCEL_RECORDING_DISABLED_REASON_PLAYING));
        } else if (isTimeshift && !hasRecording && isRecordable) {
            return new RecordingViewState(status, RecordingViewState.RecordingOptionButtonState.DEACTIVATED_REASON_TIMESHIFT,
                    toActionList(RecordingViewState.RecordingVariant.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT));
        } else {
            return new RecordingViewState(status, icon, actions);
        }

    }

    /**
     * A cloud or a local recording counts; only both null means nothing is recorded.
     */
    private boolean hasRecording(RecordingInfo recordingInfo, LocalRecordingInfo localRecordingInfo) {
        return recordingInfo != null || localRecordingInfo != null;
    }
}
