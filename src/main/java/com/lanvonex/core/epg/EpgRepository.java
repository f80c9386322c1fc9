package com.lanvonex.core.epg;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.model.ChannelProgramList;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.c.g;
import io.reactivex.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Instant;
import org.joda.time.b_2;
import org.joda.time.m;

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
        if (channelProgramLists.isEmpty()) {
            return;
        }

        deleteOldShows();

        List<EpgEntity> epgEntities = new ArrayList<>();
        for (ChannelProgramList channelProgramList : channelProgramLists) {
            epgEntities.addAll(epgConverter.mapChannelProgramList(channelProgramList));
        }

        epgDao.insertAll(epgEntities);
    }

    public h_2<PowerGuide> getPowerGuide() {
        h_2 guideObservable =
                epgDao.getAll()
                        .a((g) epgEntityList -> epgConverter.toProgramInfoList((List) epgEntityList))
                        .a((g) programInfoList -> buildPowerGuide((List) programInfoList));
        return guideObservable;
    }

    private Single<List<ProgramInfo>> getFutureShows(String cid, Instant instant) {
        Single programs = epgDao.findByCidFrom(cid, instant)
                        .d((g) it -> epgConverter.toProgramInfoList((List) it));
        return programs;
    }

    /**
     * For the given {@link ProgramInfo}, returns the next shows relative to it.
     */
    public Single<List<ProgramInfo>> getFutureShows2(ProgramInfo programInfo) {
        String cid = programInfo.getCid();
        Instant endInstant = programInfo.getEndDateTime().c();
        Single futureShows = getFutureShows(cid, endInstant);
        return futureShows;
    }

    /**
     * Return the {@link PowerGuide} with the program entries active at the specified time
     * interval.
     */
    public h_2<PowerGuide> getPowerGuideForInterval(m interval) {
        h_2 guideObservable =
                epgDao.getAll(interval.b(), interval.c())
                        .a((g) epgEntityList -> epgConverter.toProgramInfoList((List) epgEntityList))
                        .a((g) programInfoList -> buildPowerGuide((List) programInfoList));
        return guideObservable;
    }

    public Completable deleteAllShows() {
        Completable completable = Completable.create((CompletableOnSubscribe) it -> epgDao.deleteAllShows());
        return completable;
    }

    public Single<ProgramInfo> getNextShow(ProgramInfo programInfo) {
        String cid = programInfo.getCid();
        Instant endInstant = programInfo.getEndDateTime().c();
        Single singleProgram = epgDao.getNextShow(cid, endInstant)
                .b((g) it -> {
                    throw new Exception("Empty result");
                })
                .a((g) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .b();
        return singleProgram;
    }

    public Single<ProgramInfo> getPreviousShow(ProgramInfo programInfo) {
        String cid = programInfo.getCid();
        Instant startInstant = programInfo.getStartDateTime().c();
        Single singleProgram = epgDao.getPreviousShow(cid, startInstant)
                .b((g) it -> {
                    throw new Exception("Empty result");
                })
                .a((g) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .b();
        return singleProgram;
    }

    public Single<ProgramInfo> findShow(long showId, String cid) {
        if (cid == null) {
            Single s = Single.error(new Exception("cid is null"));
            return s;
        }
        Single singleProgram = epgDao.findShow(showId, cid)
                .b((g) it -> {
                    throw new Exception("Empty result");
                })
                .a((g) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .b();
        return singleProgram;
    }

    public Single<ProgramInfo> getShowAt(String cid, Instant instant) {
        Single singleProgram = epgDao.getShowAt(cid, instant)
                .b((g) it -> {
                    throw new Exception("Empty result");
                })
                .a((g) it -> epgConverter.toProgramInfo((EpgEntity) it))
                .b(PowerGuide.INVALID_PROGRAM_INFO)
                .b();
        return singleProgram;
    }

    public h_2<List<ProgramInfo>> getShowsAt(Instant instant) {
        h_2 observableList = epgDao.getShowsAt(instant)
                        .a((g) it -> epgConverter.toProgramInfoList((List) it));
        return observableList;
    }

    private void deleteOldShows() {
        b_2 weekAgo = b_2.a().e(8);
        int deletedCount = epgDao.countBefore(weekAgo.d());
        if (deletedCount > 0) {
            Logger.debug(TAG, "Deleted shows older than 8 days: " + deletedCount);
            appPreferences.setEpgStartTime(weekAgo.c(), true);
        }
    }

    private PowerGuide buildPowerGuide(List<? extends ProgramInfo> programInfos) {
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
