package com.lanvonex.core.epg;

import com.lanvonex.core.room.BaseDao;

import io.reactivex.h_2;
import io.reactivex.l;
import io.reactivex.w;

import java.util.List;

import org.joda.time.Instant;

/**
 * Room access for stored EPG rows; h_2, l and w are the reactive wrapper types these queries
 * return.
 */
public abstract class EpgEntityDao extends BaseDao<EpgEntity> {
    public abstract h_2<List<EpgEntity>> findAll();

    public abstract h_2<List<EpgEntity>> findAfter(Instant time);

    /**
     * Unlike findAfter, this takes raw long bounds rather than Instants.
     */
    public abstract h_2<List<EpgEntity>> findBetween(long from, long to);

    public abstract l<EpgEntity> findByShowIdAndCid(long showId, String cid);

    public abstract l<EpgEntity> findByCidAndStart(String cid, Instant start);

    public abstract w<List<EpgEntity>> findByCidFrom(String cid, Instant from);

    public abstract l<EpgEntity> findNextByCid(String cid, Instant time);

    public abstract void clearAll();

    public abstract l<EpgEntity> findCurrentByCid(String cid, Instant time);

    /**
     * Returns a count straight away, not through a reactive type.
     */
    public abstract int countBefore(long time);
}
