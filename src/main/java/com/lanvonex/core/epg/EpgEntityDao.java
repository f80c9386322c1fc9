/*
 * Abstract data-access class over EpgEntity rows, typed through BaseDao. Single-row lookups return
 * Maybe, which may complete without an item; list queries return Flowable or Single.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.room.BaseDao;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.Instant;

/**
 * Room access for stored EPG rows; Flowable, Maybe and Single are the reactive wrapper types these queries
 * return.
 */
public abstract class EpgEntityDao extends BaseDao<EpgEntity> {
    public abstract Flowable<List<EpgEntity>> findAll();

    public abstract Flowable<List<EpgEntity>> findAfter(Instant time);

    /**
     * Takes raw long bounds where findAfter takes an Instant; countBefore likewise takes a long,
     * so callers must match each signature's time form.
     */
    public abstract Flowable<List<EpgEntity>> findBetween(long from, long to);

    public abstract Maybe<EpgEntity> findByShowIdAndCid(long showId, String cid);

    public abstract Maybe<EpgEntity> findByCidAndStart(String cid, Instant start);

    public abstract Single<List<EpgEntity>> findByCidFrom(String cid, Instant from);

    public abstract Maybe<EpgEntity> findNextByCid(String cid, Instant time);

    public abstract void clearAll();

    public abstract Maybe<EpgEntity> findCurrentByCid(String cid, Instant time);

    public abstract int countBefore(long time);
}
