/*
 * Wraps a recorded program as a playable BaseStream that answers player queries from a single
 * RecordingInfo instead of the program guide. The nested factory holds the session client,
 * details-fragment factory and date utilities, and combines them with per-playback arguments to
 * build instances. create$default fills in unset arguments before calling create. During playback,
 * updateZapiProgress turns a player position into a timestamp and sends it with the recording id
 * through updateRecording. copy rebuilds the stream with the same recording and collaborators and
 * tags it with the recovering-from-disconnect screen.
 */
package com.lanvonex.core.k.streams;

import android.support.v4.app.Fragment;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingPlayable extends BaseStream {
    public static final Companion companion = new Companion();
    private boolean pausable;
    private final String playableType;
    private boolean seekable2;
    private final DateUtils utils;
    private final DetailsFragmentFactory detailsFragmentFactory;
    private final String contentId;
    private final RecordingInfo recordingInfo;

    public final RecordingInfo getRecordingInfo() {
        return this.recordingInfo;
    }

    public RecordingPlayable(StreamInfo streamInfo, StreamType streamType, StreamType streamType2, boolean isPaused, boolean startAtBeginning, boolean isLive, Long startTime, boolean isCounting, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, long offset, String programId, boolean isCastable, SessionService zapiClient, RecordingInfo recordingInfo, DetailsFragmentFactory detailsFragmentFactory, DateUtils utils, boolean isSeeable) {
        // Java requires the super call to come first. Null stream types are therefore replaced by
        // StreamType.UNKNOWN before BaseStream sees them, and the null checks below run only after
        // the base constructor.
        super(streamInfo, streamType != null ? streamType : StreamType.UNKNOWN, streamType2 != null ? streamType2 : StreamType.UNKNOWN, zapiClient, startAtBeginning, isLive, startTime, isCounting, trackingObject, duration, offset, programId, isPaused, isCastable, isSeeable);
        Intrinsics.checkParameterIsNotNull(streamInfo, "streamInfo");
        Intrinsics.checkParameterIsNotNull(zapiClient, "zapiClient");
        Intrinsics.checkParameterIsNotNull(recordingInfo, "recordingInfo");
        Intrinsics.checkParameterIsNotNull(detailsFragmentFactory, "detailsFragmentFactory");
        Intrinsics.checkParameterIsNotNull(utils, "utils");
        this.recordingInfo = recordingInfo;
        this.detailsFragmentFactory = detailsFragmentFactory;
        this.utils = utils;
        this.playableType = "RECORDING";
        // The content id is read once here, and getMediaId returns this stored copy.
        this.contentId = this.recordingInfo.getCid();
    }

    @Override
    public boolean isValid() {
        return this.seekable2;
    }

    @Override
    public boolean isRestartable() {
        return this.pausable;
    }

    @Override
    public String getChannelId() {
        return this.playableType;
    }

    @Override
    public String getMediaId() {
        return this.contentId;
    }

    @Override
    public Fragment createFragment(int snappedPosition, ProgramInfo programInfo) {
        Intrinsics.checkParameterIsNotNull(programInfo, "programInfo");
        // The programInfo argument is only null-checked. The fragment is always built from the
        // recording's own cid and program id.
        return this.detailsFragmentFactory.createFragment(this.recordingInfo.getCid(), this.recordingInfo.getProgramId(), snappedPosition);
    }

    @Override
    public void updateZapiProgress(boolean isDone, long position) {
        // A position of -1 counts as invalid unless isDone is set. That case skips the update and
        // is logged below.
        if (isDone || position != -1) {
            String endDateTime;
            if (isDone) {
                // Finished playback reports the recording's stored end value as it is.
                endDateTime = this.recordingInfo.getEnd();
            } else if (isDone) {
                throw new NoWhenBranchMatchedException();
            } else {
                org.joda.time.DateTime startDateTime = this.recordingInfo.getStartDateTime();
                Intrinsics.checkExpressionValueIsNotNull(startDateTime, "recordingInfo.startDateTime");
                long startTimestamp = startDateTime.getMillis();
                PaddingInfo paddingInfo = getStreamInfo().getPaddingInfo();
                Intrinsics.checkExpressionValueIsNotNull(paddingInfo, "streamInfo.paddingInfo");
                org.joda.time.Duration pre = paddingInfo.getPre();
                Intrinsics.checkExpressionValueIsNotNull(pre, "streamInfo.paddingInfo.pre");
                // Player positions include the pre-padding, so it is subtracted before the
                // recording start is added. For example, start 1,000,000 ms, pre 300,000 ms and
                // position 600,000 ms give 1,300,000 ms.
                long timestamp = startTimestamp + (position - pre.getMillis());
                endDateTime = this.utils.formatSeconds(timestamp);
            }
            // A null or empty string sends nothing to the session service.
            if (!(endDateTime == null || endDateTime.length() == 0)) {
                getZapiClient().updateRecording(this.recordingInfo.getId(), endDateTime);
                return;
            }
            return;
        }
        Logger.error("RecordingPlayable", "updateZapiProgress(): Trying to update position with invalid positions");
    }

    @Override
    public ProgramBaseInfo findProgram(PowerGuide guide, String channelId) {
        // The guide and channel id are ignored because the recording itself serves as the program.
        return this.recordingInfo;
    }

    @Override
    public Single<ProgramBaseInfo> loadProgram(EpgRepository2 epgRepository, String channelId) {
        Intrinsics.checkParameterIsNotNull(epgRepository, "epgRepository");
        // No guide lookup happens and the known recording is emitted at once, though epgRepository
        // must still be non-null.
        Single<ProgramBaseInfo> just = Single.just(this.recordingInfo);
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(recordingInfo)");
        return just;
    }

    @Override
    public boolean isSameStream(BaseStream parameter) {
        // Streams match only when both are RecordingPlayable and their recording ids compare equal
        // with ==.
        boolean sameType = parameter instanceof RecordingPlayable;
        if (sameType && this.recordingInfo.getId() == ((RecordingPlayable) parameter).recordingInfo.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public WatchIntentParams getWatchIntentParams() {
        return new RecordingWatchIntentParams(this.recordingInfo, getTrackingObject(), getOffset(), isStartAtBeginning());
    }

    @Override
    public BaseStream copy(boolean includeOffset) {
        // The copy keeps the recording and collaborators and passes includeOffset in the
        // isCounting position. It swaps the tracking object for the recovering-from-disconnect
        // screen and always passes false for the seekable flag.
        return new RecordingPlayable(getStreamInfo(), getStreamType(), getCastStreamType(), isPaused(), isStartAtBeginning(), isLive(), getStartTime(), includeOffset, Tracking.Screen.recoveringFromDisconnectScreen, getDuration(), getOffset(), getProgramId(), isCastable(), getZapiClient(), this.recordingInfo, this.detailsFragmentFactory, this.utils, false);
    }

    @Override
    public void setStreamUrl(String url) {
    }

    /**
     * Holds the app-wide collaborators, so callers supply only per-playback arguments.
     */
    public static final class RecordingPlayableFactory {
        private final SessionService zapiClient;
        private final DetailsFragmentFactory detailsFragmentFactory;
        private final DateUtils utils;

        public RecordingPlayableFactory(SessionService zapiClient, DetailsFragmentFactory detailsFragmentFactory, DateUtils utils) {
            Intrinsics.checkParameterIsNotNull(zapiClient, "zapiClient");
            Intrinsics.checkParameterIsNotNull(detailsFragmentFactory, "detailsFragmentFactory");
            Intrinsics.checkParameterIsNotNull(utils, "utils");
            this.zapiClient = zapiClient;
            this.detailsFragmentFactory = detailsFragmentFactory;
            this.utils = utils;
        }

        // Replaces the arguments whose bits are set in mask by their default values.
        public static BaseStream create$default(RecordingPlayableFactory factory, StreamInfo streamInfo, StreamType streamType, StreamType castStreamType, boolean isLive, Long startTime, boolean isNow, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, long offset, boolean isStartAtBeginning, String programId, boolean isPaused, boolean isCastable, RecordingInfo recordingInfo, boolean isSeekable, int mask, Object marker) {
            // Bits 1, 2, 4, 2048, 4096 and 8192 have no defaults and pass through; these are
            // stream info, both stream types, isPaused, isCastable and recordingInfo. marker is
            // unused. For example, mask 264 sets bits 8 and 256, so isLive becomes false and
            // offset becomes -1 while the other arguments stay.
            return factory.create(streamInfo, streamType, castStreamType, (mask & 8) != 0 ? false : isLive, (mask & 16) != 0 ? (Long) null : startTime, (mask & 32) != 0 ? false : isNow, (mask & 64) != 0 ? (Tracking.TrackingObject) null : trackingObject, (mask & 128) != 0 ? (org.joda.time.Duration) null : duration, (mask & 256) != 0 ? -1 : offset, (mask & 512) != 0 ? true : isStartAtBeginning, (mask & 1024) != 0 ? (String) null : programId, isPaused, isCastable, recordingInfo, (mask & 16384) != 0 ? false : isSeekable);
        }

        public final BaseStream create(StreamInfo streamInfo, StreamType streamType, StreamType castStreamType, boolean isLive, Long startTime, boolean isNow, Tracking.TrackingObject trackingObject, org.joda.time.Duration duration, long offset, boolean isStartAtBeginning, String programId, boolean isPaused, boolean isCastable, RecordingInfo recordingInfo, boolean isSeekable) {
            Intrinsics.checkParameterIsNotNull(streamInfo, "streamInfo");
            Intrinsics.checkParameterIsNotNull(recordingInfo, "recordingInfo");
            // The argument order differs from the constructor's: isPaused moves ahead of
            // isStartAtBeginning, and isSeekable maps to the constructor's last flag.
            return new RecordingPlayable(streamInfo, streamType, castStreamType, isPaused, isStartAtBeginning, isLive, startTime, isNow, trackingObject, duration, offset, programId, isCastable, this.zapiClient, recordingInfo, this.detailsFragmentFactory, this.utils, isSeekable);
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
