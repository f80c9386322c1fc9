/*
 * Persists EpgEntity objects in the Room table epg and reads them back as RxJava streams. The
 * constructor builds the write adapters and shared delete statements once. Each write method wraps
 * its work in a database transaction that commits only if the work returns without throwing. Read
 * methods bind their parameters into a pooled RoomSQLiteQuery right away, but run the SQL only
 * when the returned Flowable, Maybe or Single is subscribed. Every read turns each cursor row into
 * an EpgEntity using the same 24-column mapping the writes use. Start and end times are stored as
 * epoch milliseconds through the shared InstantConverter, so all time filters compare plain
 * numbers.
 */
package com.lanvonex.core.epg;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvonex.core.room.InstantConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.Instant;

/**
 * Implements the EpgEntityDao operations with explicit SQL and parameter binding. The column names
 * written by the insert and update statements must match the names read back with
 * getColumnIndexOrThrow, or every read throws at runtime.
 */
public class EpgDaoImpl extends EpgEntityDao {
    /**
     * Database that every statement, transaction and query in this class runs against. The
     * constructor passes it to each adapter and shared statement so they compile against the same
     * connection.
     */
    private final RoomDatabase database;
    /**
     * Writes whole entities with INSERT OR REPLACE. Used by both insert and insertAll, so both
     * follow the same conflict rule.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Deletes one row whose `_id` equals the entity's entry id. Only the id is bound, so the
     * entity's other fields play no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Rewrites every column of the row whose `_id` equals the entity's entry id. Used by update().
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Reusable DELETE statement with a single cutoff parameter on `end`. It is acquired and
     * released around each countBefore call.
     */
    private final SharedSQLiteStatement deleteOlderStatement;
    /**
     * Reusable parameterless DELETE that empties the table. It is acquired and released around
     * each clearAll call.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Converts between Instant and epoch milliseconds for the start and end columns, both when
     * binding and when reading. Keeping a single instance means writes and reads use the same
     * conversion.
     */
    private final InstantConverter dateConverter = new InstantConverter();

    /**
     * Only stores the database and builds the adapter and statement objects; no SQL runs here.
     * Each anonymous subclass pairs its SQL text with the bind routine that fills that SQL's
     * placeholders.
     */
    public EpgDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<EpgEntity>(database) {
            @Override
            public String createQuery() {
                // Lists 24 columns, and bind() fills placeholders 1 to 24 in exactly this order.
                // OR REPLACE means a row that breaks a uniqueness constraint of the table is
                // removed, and the new row takes its place rather than the insert failing. Adding
                // or reordering a column requires changing this list, both bind routines and every
                // cursor read together.
                return "INSERT OR REPLACE INTO `epg`(`_id`,`show_id`,`title`,`episode_title`,`cid`,`category_list`,`start`,`end`,`description`,`year`,`country`,`credits`,`isBlackout`,`i_t`,`sr_u`,`genres_list`,`ser_e`,`r_e`,`ts_id`,`yp_r`,`e_no`,`s_no`,`hide_unless_recording`,`cw`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, EpgEntity value) {
                if (value.getEntryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntryId());
                }
                // show_id comes from a primitive, so it is always bound as a number and is never
                // NULL in rows written here.
                stmt.bindLong(2, value.getShowId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getEpisodeTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEpisodeTitle());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCid());
                }
                if (value.getCategoryList() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategoryList());
                }
                // Start and end are converted to epoch milliseconds, which is what every time
                // comparison in the queries below operates on. For example, an Instant one second
                // after the epoch is stored as 1000.
                stmt.bindLong(7, EpgDaoImpl.this.dateConverter.toEpochMillis(value.getStart()));
                stmt.bindLong(8, EpgDaoImpl.this.dateConverter.toEpochMillis(value.getEnd()));
                if (value.getDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescription());
                }
                // The year is bound as a long but read back with getInt, so values outside the int
                // range would not survive a round trip.
                stmt.bindLong(10, value.getProductionYear());
                if (value.getProductionCountryCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getProductionCountryCode());
                }
                if (value.getCreditsJson() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreditsJson());
                }
                // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
                stmt.bindLong(13, (long) (value.isBlackout() ? 1 : 0));
                if (value.getImageToken() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getImageToken());
                }
                // sr_u is a primitive long bound directly; there is no null case.
                stmt.bindLong(15, value.getSelectiveRecallUntil());
                if (value.getGenresList() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getGenresList());
                }
                stmt.bindLong(17, (long) (value.isSeriesRecordingEligible() ? 1 : 0));
                stmt.bindLong(18, (long) (value.isRecordingEligible() ? 1 : 0));
                // ts_id is bound from getSeriesId as a long, while readers take it back with
                // getInt.
                stmt.bindLong(19, value.getSeriesId());
                if (value.getFsk() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getFsk());
                }
                // e_no and s_no are the only numeric columns that can be NULL. A null Integer is
                // bound as NULL, and the readers check isNull to restore it as null rather than 0.
                if (value.getEpisode() == null) {
                    stmt.bindNull(21);
                } else {
                    // The boxed Integer is unboxed with intValue and widened to long for binding.
                    stmt.bindLong(21, (long) value.getEpisode().intValue());
                }
                if (value.getSeason() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, (long) value.getSeason().intValue());
                }
                stmt.bindLong(23, (long) (value.isHideUnlessRecording() ? 1 : 0));
                // cw is placeholder 24, the last one; it must stay aligned with the last column
                // named in createQuery.
                stmt.bindLong(24, (long) (value.isContinueWatching() ? 1 : 0));
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<EpgEntity>(database) {
            @Override
            public String createQuery() {
                // Targets a single row by `_id`. If no row has that id, the statement changes
                // nothing.
                return "DELETE FROM `epg` WHERE `_id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, EpgEntity value) {
                // Only placeholder 1 exists here, so only the entry id is bound. A null id binds
                // NULL, and `_id = NULL` matches no row.
                if (value.getEntryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntryId());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<EpgEntity>(database) {
            @Override
            public String createQuery() {
                // Has 25 placeholders: 24 new column values followed by the `_id` in the WHERE
                // clause. OR ABORT makes a constraint violation cancel this statement and raise an
                // error instead of replacing rows, unlike the insert's OR REPLACE.
                return "UPDATE OR ABORT `epg` SET `_id` = ?,`show_id` = ?,`title` = ?,`episode_title` = ?,`cid` = ?,`category_list` = ?,`start` = ?,`end` = ?,`description` = ?,`year` = ?,`country` = ?,`credits` = ?,`isBlackout` = ?,`i_t` = ?,`sr_u` = ?,`genres_list` = ?,`ser_e` = ?,`r_e` = ?,`ts_id` = ?,`yp_r` = ?,`e_no` = ?,`s_no` = ?,`hide_unless_recording` = ?,`cw` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, EpgEntity value) {
                // Positions 1 to 24 repeat the insertion mapping exactly, so an updated row is
                // stored the same way an inserted one is. Any change to one bind routine has to be
                // mirrored in the other.
                if (value.getEntryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntryId());
                }
                stmt.bindLong(2, value.getShowId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getEpisodeTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEpisodeTitle());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCid());
                }
                if (value.getCategoryList() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategoryList());
                }
                stmt.bindLong(7, EpgDaoImpl.this.dateConverter.toEpochMillis(value.getStart()));
                stmt.bindLong(8, EpgDaoImpl.this.dateConverter.toEpochMillis(value.getEnd()));
                if (value.getDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescription());
                }
                stmt.bindLong(10, value.getProductionYear());
                if (value.getProductionCountryCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getProductionCountryCode());
                }
                if (value.getCreditsJson() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreditsJson());
                }
                stmt.bindLong(13, (long) (value.isBlackout() ? 1 : 0));
                if (value.getImageToken() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getImageToken());
                }
                stmt.bindLong(15, value.getSelectiveRecallUntil());
                if (value.getGenresList() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getGenresList());
                }
                stmt.bindLong(17, (long) (value.isSeriesRecordingEligible() ? 1 : 0));
                stmt.bindLong(18, (long) (value.isRecordingEligible() ? 1 : 0));
                stmt.bindLong(19, value.getSeriesId());
                if (value.getFsk() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getFsk());
                }
                if (value.getEpisode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, (long) value.getEpisode().intValue());
                }
                if (value.getSeason() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, (long) value.getSeason().intValue());
                }
                stmt.bindLong(23, (long) (value.isHideUnlessRecording() ? 1 : 0));
                stmt.bindLong(24, (long) (value.isContinueWatching() ? 1 : 0));
                // Placeholder 25 is the WHERE key. Because it reuses the entity's own entry id,
                // the row keeps matching even though `_id` is also rewritten, to the same value,
                // at position 1.
                if (value.getEntryId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getEntryId());
                }
            }
        };
        deleteOlderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Strictly less than: with a cutoff of 1000, a row whose end is 999 is removed,
                // while a row ending exactly at 1000 is kept.
                return "DELETE FROM epg WHERE `end` < ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in epg is removed in one statement.
                return "DELETE FROM epg";
            }
        };
    }

    @Override
    public Long[] insertAll(List<? extends EpgEntity> epgEntries) {
        this.database.beginTransaction();
        try {
            // Returns one boxed row id per entry, in the order of the input list.
            Long[] insert = this.insertionAdapter.insertAndReturnIdsArrayBox(epgEntries);
            // Marks success only after every insert has returned. If an exception skips this call,
            // endTransaction in the finally block rolls everything back.
            this.database.setTransactionSuccessful();
            return insert;
        } finally {
            // Always runs, so the transaction is never left open, whether the inserts succeed or
            // throw.
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(EpgEntity epgEntity) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(epgEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the stored row that has this entity's entry id. The count returned by handle is not
     * passed on, so callers cannot tell whether any row matched.
     */
    @Override
    public void update(EpgEntity epgEntity) {
        this.database.beginTransaction();
        try {
            // Binds all 25 parameters through updateAdapter and executes the UPDATE.
            this.updateAdapter.handle(epgEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Deletes the entries that ended before the given time and returns how many rows were removed.
    @Override
    public int countBefore(long end) {
        // The shared statement is taken before the transaction starts and given back in the
        // finally block, so one compiled statement can serve repeated calls.
        android.arch.persistence.db.SupportSQLiteStatement _stmt = this.deleteOlderStatement.acquire();
        this.database.beginTransaction();
        try {
            // The cutoff is compared directly with the stored epoch-millisecond end values, so the
            // caller must pass milliseconds in the same scale.
            _stmt.bindLong(1, end);
            // executeUpdateDelete yields the number of rows the DELETE removed. That number is
            // what this method returns, and it is 0 when nothing was older than the cutoff.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // The statement is released only after the transaction has ended, so it is never
            // handed out again while its DELETE might still be rolled back.
            this.deleteOlderStatement.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        android.arch.persistence.db.SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The row count returned here is deliberately ignored.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in the finally block returns the shared statement even if the DELETE
            // throws.
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<EpgEntity>> findBetween(long start, long end) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE (start >= ? AND start <= ?) OR (`end` >= ? AND `end` <= ?) OR (start <= ? AND `end` >= ?)", 6);
        // The six placeholders alternate start, end, start, end, start, end. Each pair feeds one
        // of the three OR clauses in the order they appear in the SQL.
        _statement.bindLong(1, start);
        _statement.bindLong(2, end);
        _statement.bindLong(3, start);
        _statement.bindLong(4, end);
        _statement.bindLong(5, start);
        _statement.bindLong(6, end);
        // Room's Flowable runs the callable once on subscription, then again each time the epg
        // table is reported changed. Each run emits a fresh list, so subscribers see inserts and
        // deletes without asking again.
        return RxRoom.createFlowable(this.database, new String[]{"epg"}, new Callable<List<EpgEntity>>() {
            @Override
            public List<EpgEntity> call() throws Exception {
                // The query runs here, at emission time, not when findBetween is called. Only the
                // bound parameters are fixed at call time.
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    // Column positions are looked up by name once per run rather than per row.
                    // getColumnIndexOrThrow fails immediately if the table lacks any of these
                    // columns.
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    // The cursor's row count sizes the list up front. With no matching rows the
                    // loop never runs and an empty list is emitted.
                    List<EpgEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        // One temporary long is reused for both time columns, since each value is
                        // converted to an Instant before the next is read.
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        // A flag column is true for any non-zero stored value, matching the 1 or 0
                        // written by the adapters.
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        // ts_id is read as an int and passed as such to the entity, although it
                        // was written with bindLong.
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        // isNull is checked first, so a NULL episode becomes a null Integer
                        // instead of the 0 the cursor would otherwise return.
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        // The constructor arguments follow the same order as the insert's column
                        // list. Reordering either one silently swaps fields of the same type, such
                        // as two strings.
                        _result.add(new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching));
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws, so each re-run of the query
                    // does not leave a cursor open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned to RoomSQLiteQuery only when this callable is
                // garbage-collected. The Flowable may call call() again after every table change,
                // so the bound query has to stay alive until then.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<EpgEntity>> findAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg", 0);
        // Watches only the epg table, so changes to other tables never trigger a re-emission.
        return RxRoom.createFlowable(this.database, new String[]{"epg"}, new Callable<List<EpgEntity>>() {
            @Override
            public List<EpgEntity> call() throws Exception {
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    // An empty table gives an empty list, not an error and not a missing emission.
                    List<EpgEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        // Rows are built in the same way as in findBetween; only the selection
                        // differs.
                        EpgEntity _item = new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Maybe<EpgEntity> findByShowIdAndCid(long showId, String cid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE show_id == ? AND cid == ?", 2);
        _statement.bindLong(1, showId);
        // A null cid is bound as NULL. In SQL, `cid == NULL` is never true, so a null cid always
        // produces an empty Maybe.
        if (cid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, cid);
        }
        // Maybe.fromCallable runs the query on each subscription and, unlike the Flowable queries,
        // does not re-emit on table changes. A null return from call() makes the Maybe complete
        // empty.
        return io.reactivex.Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            public EpgEntity call() throws Exception {
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    // Stays null when the cursor has no rows, which is how the empty case reaches
                    // the Maybe.
                    EpgEntity _result = null;
                    // Only the first row is mapped. If several rows share this show id and cid,
                    // the others are ignored, and which one comes first is not fixed by the SQL.
                    if (_cursor.moveToFirst()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        _result = new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching);
                    }
                    return _result;
                } finally {
                    // Closing here also covers the empty case, where no row was ever read.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Keeps the pooled query until this callable is collected, so a later
                // re-subscription still finds its parameters bound.
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Maybe<EpgEntity> findByCidAndStart(String channelCid, Instant start) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE (cid == ? AND start <= ? AND `end` >= ?)", 3);
        if (channelCid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelCid);
        }
        // The same instant fills both placeholders: start <= t and end >= t. When one entry ends
        // at 1000 and the next starts at 1000, both match t = 1000, and the unordered result
        // decides which one moveToFirst picks.
        _statement.bindLong(2, this.dateConverter.toEpochMillis(start));
        _statement.bindLong(3, this.dateConverter.toEpochMillis(start));
        return io.reactivex.Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            public EpgEntity call() throws Exception {
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    EpgEntity _result = null;
                    // Only one row becomes the result, even if overlapping entries on the same cid
                    // all contain the instant.
                    if (_cursor.moveToFirst()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        _result = new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<EpgEntity>> findByCidFrom(String channelCid, Instant start) {
        // The ascending ORDER BY on start is what gives the list its chronological order. Entries
        // with equal start have no defined order between them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE cid == ? AND start >= ? ORDER BY start ASC", 2);
        if (channelCid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelCid);
        }
        _statement.bindLong(2, this.dateConverter.toEpochMillis(start));
        // A Single always produces exactly one list, empty when nothing matches, and it runs the
        // query once per subscription without watching the table.
        return Single.fromCallable(new Callable<List<EpgEntity>>() {
            @Override
            public List<EpgEntity> call() throws Exception {
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    // A null cid, bound as NULL like in the other lookups, ends up here as an
                    // empty list rather than an error.
                    List<EpgEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        EpgEntity _item = new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<EpgEntity>> findAfter(Instant now) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE (start < ? AND `end` > ?)", 2);
        // The same instant is bound twice, once for the start bound and once for the end bound.
        _statement.bindLong(1, this.dateConverter.toEpochMillis(now));
        _statement.bindLong(2, this.dateConverter.toEpochMillis(now));
        // Re-queries whenever epg changes, for example after countBefore or clearAll. The result
        // list can therefore shrink or grow while the instant stays the same.
        return RxRoom.createFlowable(this.database, new String[]{"epg"}, new Callable<List<EpgEntity>>() {
            @Override
            public List<EpgEntity> call() throws Exception {
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    List<EpgEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        EpgEntity _item = new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Maybe<EpgEntity> findNextByCid(String channelCid, Instant start) {
        // The filter is the same as in findByCidFrom, but LIMIT 1 after the ascending sort keeps
        // only the first row, so at most one row reaches the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE cid == ? AND start >= ? ORDER BY start ASC limit 1", 2);
        if (channelCid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelCid);
        }
        // The instant is converted with the same converter used when writing, so the comparison is
        // against stored epoch milliseconds.
        _statement.bindLong(2, this.dateConverter.toEpochMillis(start));
        return io.reactivex.Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            public EpgEntity call() throws Exception {
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    EpgEntity _result = null;
                    // With LIMIT 1 there is at most one row, so moveToFirst either maps it or
                    // leaves the result null and the Maybe empty.
                    if (_cursor.moveToFirst()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        _result = new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Maybe<EpgEntity> findCurrentByCid(String channelCid, Instant time) {
        // The descending ORDER BY on start combined with LIMIT 1 selects the most recently started
        // entry that passes the end filter. If no entry on the cid has ended by that time, the
        // Maybe completes empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE cid == ? AND `end` <= ? ORDER BY start DESC limit 1", 2);
        if (channelCid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelCid);
        }
        // Only the end column is compared with the time; start affects only the ordering.
        _statement.bindLong(2, this.dateConverter.toEpochMillis(time));
        return io.reactivex.Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            public EpgEntity call() throws Exception {
                Cursor _cursor = EpgDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("_id");
                    int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("show_id");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episode_title");
                    int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
                    int _cursorIndexOfCategoryList = _cursor.getColumnIndexOrThrow("category_list");
                    int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
                    int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfProductionYear = _cursor.getColumnIndexOrThrow("year");
                    int _cursorIndexOfProductionCountryCode = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfCreditsJson = _cursor.getColumnIndexOrThrow("credits");
                    int _cursorIndexOfBlackout = _cursor.getColumnIndexOrThrow("isBlackout");
                    int _cursorIndexOfImageToken = _cursor.getColumnIndexOrThrow("i_t");
                    int _cursorIndexOfSelectiveRecallUntil = _cursor.getColumnIndexOrThrow("sr_u");
                    int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres_list");
                    int _cursorIndexOfSeriesEligible = _cursor.getColumnIndexOrThrow("ser_e");
                    int _cursorIndexOfEligible = _cursor.getColumnIndexOrThrow("r_e");
                    int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("ts_id");
                    int _cursorIndexOfFsk = _cursor.getColumnIndexOrThrow("yp_r");
                    int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("e_no");
                    int _cursorIndexOfSeason = _cursor.getColumnIndexOrThrow("s_no");
                    int _cursorIndexOfHideunlessrecording = _cursor.getColumnIndexOrThrow("hide_unless_recording");
                    int _cursorIndexOfContinuewatching = _cursor.getColumnIndexOrThrow("cw");
                    EpgEntity _result = null;
                    // At most one row can come back because of LIMIT 1, so this branch runs once
                    // or not at all.
                    if (_cursor.moveToFirst()) {
                        String _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                        long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        String _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        String _tmpCategoryList = _cursor.getString(_cursorIndexOfCategoryList);
                        long _tmp = _cursor.getLong(_cursorIndexOfStart);
                        Instant _tmpStart = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        Instant _tmpEnd = EpgDaoImpl.this.dateConverter.fromEpochMillis(_tmp);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        int _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
                        String _tmpProductionCountryCode = _cursor.getString(_cursorIndexOfProductionCountryCode);
                        String _tmpCreditsJson = _cursor.getString(_cursorIndexOfCreditsJson);
                        boolean _tmpBlackout = _cursor.getInt(_cursorIndexOfBlackout) != 0;
                        String _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        long _tmpSelectiveRecallUntil = _cursor.getLong(_cursorIndexOfSelectiveRecallUntil);
                        String _tmpGenresList = _cursor.getString(_cursorIndexOfGenres);
                        boolean _tmpSeriesRecordingEligible = _cursor.getInt(_cursorIndexOfSeriesEligible) != 0;
                        boolean _tmpRecordingEligible = _cursor.getInt(_cursorIndexOfEligible) != 0;
                        int _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        String _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEpisode));
                        Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSeason));
                        boolean _tmpHideUnlessRecording = _cursor.getInt(_cursorIndexOfHideunlessrecording) != 0;
                        boolean _tmpContinueWatching = _cursor.getInt(_cursorIndexOfContinuewatching) != 0;
                        _result = new EpgEntity(_tmpEntryId, _tmpShowId, _tmpTitle, _tmpEpisodeTitle, _tmpCid, _tmpCategoryList, _tmpStart, _tmpEnd, _tmpDescription, _tmpProductionYear, _tmpProductionCountryCode, _tmpCreditsJson, _tmpBlackout, _tmpImageToken, _tmpSelectiveRecallUntil, _tmpGenresList, _tmpSeriesRecordingEligible, _tmpRecordingEligible, _tmpSeriesId, _tmpFsk, _tmpEpisode, _tmpSeason, _tmpHideUnlessRecording, _tmpContinueWatching);
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether or not a row was mapped.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As with the other lookups, the pooled query is returned to RoomSQLiteQuery only
                // once this callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
