/*
 * Converts between ProgramInfo objects and stored EpgEntity rows in both directions, singly or as
 * lists. Times change units on the way: seconds are multiplied by 1000 into Instants, and
 * milliseconds are divided by 1000 on the way back, dropping any fraction. Category and genre
 * lists become JSON strings through ProgramInfo's shared Gson and listType, and credits travel as
 * a JSON string.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.model.ChannelProgramList;
import com.lanvonex.core.model.CreditsInfoJson;
import com.lanvonex.core.model.ProgramInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.Instant;

public final class ProgramInfoMapper {

    public final EpgEntity toEpgEntity(ProgramInfo programInfo, String cid) {
        // The row key joins id and cid, so show 42 on channel "abc" gives "42:abc"; cid comes from
        // the argument, not from programInfo. A start of 1700 seconds becomes an Instant at
        // 1700000 milliseconds.
        return new EpgEntity(programInfo.getId() + ":" + cid, programInfo.getId(), programInfo.getTitle(), programInfo.getEpisodeTitle(), cid, ProgramInfo.gson.toJson(programInfo.getCategoryList(), ProgramInfo.listType), new Instant(programInfo.getStartInSeconds() * 1000), new Instant(programInfo.getEndInSeconds() * 1000), programInfo.getDescription(), programInfo.getProductionYear(), programInfo.getProductionCountryCode(), programInfo.getCreditsJsonString(), programInfo.isBlackout(), programInfo.getImageToken(), programInfo.getSelectiveRecallUntil(), ProgramInfo.gson.toJson(programInfo.getGenresList(), ProgramInfo.listType), programInfo.isSeriesRecordingEligible(), programInfo.isRecordingEligible(), programInfo.getSeriesId(), programInfo.getFsk(), programInfo.getEpisode(), programInfo.getSeason(), programInfo.hideUnlessRecording(), programInfo.continueWatching());
    }

    private final List<EpgEntity> mapToEpgEntities(List<? extends ProgramInfo> list, String cid) {
        Iterable<? extends ProgramInfo> iterable = list;
        // collectionSizeOrDefault presizes with the list's own size and falls back to 10 only for
        // an iterable that is not a collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ProgramInfo programInfo : iterable) {
            arrayList.add(toEpgEntity(programInfo, cid));
        }
        return (List) arrayList;
    }

    public final List<EpgEntity> mapChannelProgramList(ChannelProgramList channelProgramList) {
        List programInfoList = channelProgramList.getProgramInfoList();
        // Every program in the list gets the list's single cid.
        String cid = channelProgramList.getCid();
        return mapToEpgEntities(programInfoList, cid);
    }

    public final ProgramInfo toProgramInfo(EpgEntity epgEntity) {
        // Integer division truncates, so 1500999 ms becomes 1500 s. Rows built by toEpgEntity hold
        // whole seconds and round-trip exactly. categoryList and genresList go back as their JSON
        // strings.
        return new ProgramInfo(epgEntity.getShowId(), epgEntity.getTitle(), epgEntity.getEpisodeTitle(), epgEntity.getStart().getMillis() / ((long) 1000), epgEntity.getEnd().getMillis() / ((long) 1000), epgEntity.getCid(), epgEntity.getCategoryList(), epgEntity.isBlackout(), epgEntity.getDescription(), epgEntity.getImageToken(), epgEntity.getSelectiveRecallUntil(), epgEntity.getProductionYear(), epgEntity.getProductionCountryCode(), new CreditsInfoJson(epgEntity.getCreditsJson()), epgEntity.getGenresList(), epgEntity.getSeriesId(), epgEntity.isSeriesRecordingEligible(), epgEntity.isRecordingEligible(), epgEntity.getFsk(), epgEntity.getEpisode(), epgEntity.getSeason(), epgEntity.isHideUnlessRecording(), epgEntity.isContinueWatching());
    }

    public final List<ProgramInfo> toProgramInfoList(List<EpgEntity> list) {
        Iterable<EpgEntity> iterable = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (EpgEntity epgEntity : iterable) {
            arrayList.add(toProgramInfo(epgEntity));
        }
        return (List) arrayList;
    }
}
