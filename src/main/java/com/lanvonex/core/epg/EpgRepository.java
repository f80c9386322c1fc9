/*
 * Stores and reads program guide entries through EpgEntityDao, converting between ProgramInfo and
 * EpgEntity with ProgramInfoMapper. Writes call the DAO directly on the calling thread. Reads
 * return RxJava streams built on the DAO's streams: list queries map to ProgramInfo lists, and
 * guide queries are also grouped per channel cid into a PowerGuide. Saving a batch first runs an
 * age check that can move the EPG start time stored in AppPreferences.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.model.ChannelProgramList;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Instant;
import org.joda.time.DateTime;
import org.joda.time.Interval;

public final class EpgRepository {
    private static final String TAG = EpgRepository.class.getSimpleName();

    private final EpgEntityDao epgDao;

    private final AppPreferences appPreferences;

    private final ProgramInfoMapper epgConverter;

    public EpgRepository(
            EpgEntityDao epgDao,
            AppPreferences appPrefs,
            ProgramInfoMapper epgConverter) {
        this.epgDao = epgDao;
        this.appPreferences = appPrefs;
        this.epgConverter = epgConverter;
    }

    public void saveProgram(ProgramInfo programInfoDetails, String cid) {
        epgDao.insert(epgConverter.toEpgEntity(programInfoDetails, cid));
    }

    public void saveChannelPrograms(List<? extends ChannelProgramList> channelProgramLists) {
        // An empty batch returns before the age check, so the stored EPG start time changes only
        // when something is actually saved.
        if (channelProgramLists.isEmpty()) {
            return;
        }

        deleteOldShows();

        List<EpgEntity> epgEntities = new ArrayList<>();
        for (ChannelProgramList channelProgramList : channelProgramLists) {
            // One channel list can map to several entities; all of them are collected and written
            // in a single insertAll call.
            epgEntities.addAll(epgConverter.mapChannelProgramList(channelProgramList));
        }

        epgDao.insertAll(epgEntities);
    }

    public Flowable<PowerGuide> getPowerGuide() {
        // Every emission from findAll is converted and regrouped, so each DAO update yields a
        // whole new PowerGuide. The raw Function casts drop generics, so the element types must
        // match what the mapper returns.
        Flowable guideObservable =
                epgDao.findAll()
                        .map((Function) epgEntityList -> epgConverter.toProgramInfoList((List) epgEntityList))
                        .map((Function) programInfoList -> buildPowerGuide((List) programInfoList));
        return guideObservable;
    }

    private Single<List<ProgramInfo>> getFutureShows(String cid, Instant instant) {
        Single programs = epgDao.findByCidFrom(cid, instant)
                        .map((Function) it -> epgConverter.toProgramInfoList((List) it));
        return programs;
    }

    /**
     * For the given {@link ProgramInfo}, returns the next shows relative to it.
     */
    public Single<List<ProgramInfo>> getFutureShows2(ProgramInfo programInfo) {
        String cid = programInfo.getCid();
        Instant endInstant = programInfo.getEndDateTime().toInstant();
        Single futureShows = getFutureShows(cid, endInstant);
        return futureShows;
    }

    /**
     * Return the {@link PowerGuide} with the program entries active at the specified time
     * interval.
     */
    public Flowable<PowerGuide> getPowerGuideForInterval(Interval interval) {
        Flowable guideObservable =
                epgDao.findBetween(interval.getStartMillis(), interval.getEndMillis())
                        .map((Function) epgEntityList -> epgConverter.toProgramInfoList((List) epgEntityList))
                        .map((Function) programInfoList -> buildPowerGuide((List) programInfoList));
        return guideObservable;
    }

    public Completable deleteAllShows() {
        // Nothing is cleared until the Completable is subscribed, and each subscription clears
        // again. An exception thrown by clearAll is delivered as onError by Completable.create.
        Completable completable = Completable.create((CompletableOnSubscribe) it -> {
            epgDao.clearAll();
            it.onComplete();
        });
        return completable;
    }

    public Single<ProgramInfo> getNextShow(ProgramInfo programInfo) {
        String cid = programInfo.getCid();
        Instant endInstant = programInfo.getEndDateTime().toInstant();
        Single singleProgram = epgDao.findNextByCid(cid, endInstant)
                .onErrorResumeNext((Function) it -> {
                    throw new Exception("Empty result");
                })
                .map((Function) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .toSingle();
        return singleProgram;
    }

    public Single<ProgramInfo> getPreviousShow(ProgramInfo programInfo) {
        String cid = programInfo.getCid();
        Instant startInstant = programInfo.getStartDateTime().toInstant();
        // The lookup uses findCurrentByCid with the given program's start instant rather than its
        // end. Error handling is the same as in getNextShow.
        Single singleProgram = epgDao.findCurrentByCid(cid, startInstant)
                .onErrorResumeNext((Function) it -> {
                    throw new Exception("Empty result");
                })
                .map((Function) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .toSingle();
        return singleProgram;
    }

    public Single<ProgramInfo> findShow(long showId, String cid) {
        // A null cid fails at once with an error Single, without touching the DAO.
        if (cid == null) {
            Single s = Single.error(new Exception("cid is null"));
            return s;
        }
        Single singleProgram = epgDao.findByShowIdAndCid(showId, cid)
                .onErrorResumeNext((Function) it -> {
                    throw new Exception("Empty result");
                })
                .map((Function) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .toSingle();
        return singleProgram;
    }

    public Single<ProgramInfo> getShowAt(String cid, Instant instant) {
        Single singleProgram = epgDao.findByCidAndStart(cid, instant)
                .onErrorResumeNext((Function) it -> {
                    throw new Exception("Empty result");
                })
                .map((Function) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .defaultIfEmpty(PowerGuide.INVALID_PROGRAM_INFO)
                .toSingle();
        return singleProgram;
    }

    public Flowable<List<ProgramInfo>> getShowsAt(Instant instant) {
        Flowable observableList = epgDao.findAfter(instant)
                        .map((Function) it -> epgConverter.toProgramInfoList((List) it));
        return observableList;
    }

    private void deleteOldShows() {
        // The cutoff is eight days before now. The DAO only counts entries before it here; when
        // the count is positive it is logged and the cutoff is stored as the EPG start time.
        DateTime weekAgo = DateTime.now().minusDays(8);
        int deletedCount = epgDao.countBefore(weekAgo.getMillis());
        if (deletedCount > 0) {
            Logger.debug(TAG, "Deleted shows older than 8 days: " + deletedCount);
            appPreferences.setEpgStartTime(weekAgo.toInstant(), true);
        }
    }

    private PowerGuide buildPowerGuide(List<? extends ProgramInfo> programInfos) {
        // Programs are grouped by cid and keep their input order within each channel. HashMap
        // gives channels no order, and a null cid becomes a key of its own.
        HashMap<String, List<ProgramInfo>> map = new HashMap<>();
        for (ProgramInfo info : programInfos) {
            String cid = info.getCid();
            if (!map.containsKey(cid)) {
                map.put(cid, new ArrayList<>());
            }
            List<ProgramInfo> cidPrograms = map.get(cid);
            if (cidPrograms != null) {
                cidPrograms.add(info);
            }
        }
        return new PowerGuide(map);
    }
}
