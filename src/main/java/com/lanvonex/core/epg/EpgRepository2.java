/*
 * Abstract EPG repository that routes program lookups between a local database source and a remote
 * API source, using channel data and ProgramHelper rules for recall checks. Most methods forward
 * straight to the database source. getShowDetails chooses between the two sources and writes API
 * results back when a channel id is known. Subclasses supply the current power guide and its
 * stream, and an empty guide serves as the shared default.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.ProgramHelper;

import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.MapsKt;

import org.joda.time.Instant;
import org.joda.time.Interval;

public abstract class EpgRepository2 {
    public static final Companion Companion = new Companion();
    /**
     * One shared empty guide backed by an empty map, returned by Companion.getDefaultPowerGuide.
     */
    private static final PowerGuide EMPTY_POWER_GUIDE = new PowerGuide(MapsKt.emptyMap());
    private static final String TAG = EpgRepository2.class.getSimpleName();
    private final EpgRepository dbEpgDataSource;
    private final ChannelRepository channelsDataSource;
    private final ProgramHelper programInfoHelper;
    private final PowerDetailsRepository zapiEpgDataSource;

    public static final class Companion {
        private Companion() {
        }

        public final PowerGuide getDefaultPowerGuide() {
            return EMPTY_POWER_GUIDE;
        }
    }

    public abstract PowerGuide getCurrentPowerGuide();

    public abstract Observable<PowerGuide> observePowerGuides();

    public EpgRepository2(EpgRepository epgRepository, PowerDetailsRepository powerDetailsRepository, ProgramHelper programHelper, ChannelRepository channelRepository) {
        this.dbEpgDataSource = epgRepository;
        this.zapiEpgDataSource = powerDetailsRepository;
        this.programInfoHelper = programHelper;
        this.channelsDataSource = channelRepository;
    }

    public final Flowable<PowerGuide> getPowerGuide(Instant start) {
        // A start that is now or later is replaced by the current time, so only past starts are
        // kept. Asked for 20:00 at 18:00, the window begins at 18:00.
        if (!start.isBeforeNow()) {
            start = new Instant();
        }
        // The window runs from start to DateUtils.addThreeHours(start) and goes to the database
        // source as one Interval.
        Interval interval = new Interval(start, DateUtils.addThreeHours(start));
        return this.dbEpgDataSource.getPowerGuideForInterval(interval);
    }

    public final Single<ProgramInfo> saveProgramInfo(ProgramInfo programInfo) {
        // Forwards to the database source's getNextShow; nothing is written inside this method.
        return this.dbEpgDataSource.getNextShow(programInfo);
    }

    public final Single<ProgramInfo> getShowDetails(long showId, String cid, boolean forceRefresh) {
        // A null cid forces the API path, since findShow is keyed by both showId and cid.
        // forceRefresh skips the database even when cid is known.
        boolean loadFromZapi = cid == null || forceRefresh;
        if (!loadFromZapi) {
            // falls back to the API when the show is not in the database
            Single<ProgramInfo> show = this.dbEpgDataSource.findShow(showId, cid).onErrorResumeNext((Function) throwable -> loadShowDetailsFromZapi(showId, cid));
            return show;
        }
        // With a null cid the API result is only returned, not saved; see loadShowDetailsFromZapi.
        return loadShowDetailsFromZapi(showId, cid);
    }

    public final Flowable<List<ProgramInfo>> getCurrentPrograms() {
        EpgRepository epgRepository = this.dbEpgDataSource;
        // The instant is taken once, when this method runs, so a later subscription still asks
        // about that moment.
        Instant now = Instant.now();
        return epgRepository.getShowsAt(now);
    }

    public final Single<ProgramInfo> getCurrentProgram(String cid) {
        EpgRepository epgRepository = this.dbEpgDataSource;
        Instant now = Instant.now();
        return epgRepository.getShowAt(cid, now);
    }

    public final Single<ProgramInfo> getProgramAt(String cid, long millis) {
        // The Instant constructor reads millis as epoch milliseconds.
        return this.dbEpgDataSource.getShowAt(cid, new Instant(millis));
    }

    public final Single<ProgramInfo> findRecallableProgram(ProgramInfo startShow) {
        // picks the first of the following shows on the channel that can be recalled
        Single recallable = this.channelsDataSource.getChannelByCid(startShow.getCid()).zipWith((SingleSource) this.dbEpgDataSource.getFutureShows2(startShow), new BiFunction() {
            // Runs only once both the channel and the list of following shows have arrived. An
            // error from either source fails the result before this point.
            @Override
            public Object apply(Object channel, Object shows) throws Exception {
                List<ProgramInfo> list = (List<ProgramInfo>) shows;
                ChannelData channelData = (ChannelData) channel;
                for (ProgramInfo info : list) {
                    if (isRecallable(channelData, info)) {
                        return info;
                    }
                }
                // When nothing qualifies, the returned Single signals this error instead of
                // completing empty.
                throw new Exception("no future recallable available");
            }
        });
        return recallable;
    }

    public final Single<ProgramInfo> updateProgramInfo(ProgramInfo programInfo) {
        // Forwards to getPreviousShow on the database source; nothing is updated inside this
        // method.
        return this.dbEpgDataSource.getPreviousShow(programInfo);
    }

    private final boolean isRecallable(ChannelData channelData, ProgramInfo programInfo) {
        // Selective recall is checked only when the channel-based canRecall test fails; passing
        // either test is enough.
        if (this.programInfoHelper.canRecall(channelData, programInfo)) {
            return true;
        }
        return this.programInfoHelper.isSelectiveRecallable(programInfo);
    }

    private final Single<ProgramInfo> loadShowDetailsFromZapi(long showId, String cid) {
        // The save runs as a side effect on success and does not change what is emitted. With a
        // null cid the details are returned without being stored.
        Single<ProgramInfo> details = this.zapiEpgDataSource.fetchProgramInfo(showId).doOnSuccess((Consumer<ProgramInfo>) programInfoDetails -> {
            if (cid != null) {
                this.dbEpgDataSource.saveProgram(programInfoDetails, cid);
            }
        });
        return details;
    }
}
