/*
 * Concrete Room database for the single `epg` table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates that table and forwards create and open events to
 * registered callbacks. It then hands the result to the configured SQLite open helper factory. The
 * invalidation tracker watches only `epg`, clearAllTables empties it inside a transaction, and
 * getEpgDao lazily builds one EpgDaoImpl that all callers share. The schema version, the identity
 * hash strings and the column list in createAllTables and validateMigration describe the same
 * table and must change together.
 */
package com.lanvonex.core.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import com.lanvonex.core.epg.EpgDaoImpl;
import com.lanvonex.core.epg.EpgEntityDao;

import java.util.HashMap;
import java.util.HashSet;

public class LanvonexRoomDatabase_Impl extends LanvonexRoomDatabase {
    /**
     * Written once under the lock in getEpgDao; volatile so that the unlocked first read sees a
     * fully built DAO published by another thread.
     */
    private volatile EpgEntityDao epgDao;

    @Override // android.arch.persistence.room.RoomDatabase
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // Schema version 8; the two strings after the delegate are the identity hash and the
        // legacy hash, and the first must equal the value createAllTables writes into
        // room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Column names, types and nullability here must match the table check in validateMigration()
                // exactly.
                db.execSQL("CREATE TABLE IF NOT EXISTS `epg` (`_id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `title` TEXT, `episode_title` TEXT, `cid` TEXT NOT NULL, `category_list` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `description` TEXT, `year` INTEGER NOT NULL, `country` TEXT, `credits` TEXT, `isBlackout` INTEGER NOT NULL, `i_t` TEXT, `sr_u` INTEGER NOT NULL, `genres_list` TEXT NOT NULL, `ser_e` INTEGER NOT NULL, `r_e` INTEGER NOT NULL, `ts_id` INTEGER NOT NULL, `yp_r` TEXT, `e_no` INTEGER, `s_no` INTEGER, `hide_unless_recording` INTEGER NOT NULL, `cw` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // Room's bookkeeping table keeps the identity hash in one fixed row, and INSERT OR
                // REPLACE overwrites that row instead of adding a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"001966935a26f857e2c90be5df5cfd36\")");
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Drops only `epg`; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `epg`");
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // mCallbacks is null-checked before iterating, and each callback in it receives
                // onCreate in list order.
                if (LanvonexRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = LanvonexRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LanvonexRoomDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker initialized before any
                // callback runs, so callbacks can already use both.
                LanvonexRoomDatabase_Impl.this.mDatabase = db;
                LanvonexRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (LanvonexRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = LanvonexRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LanvonexRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Each Column takes the name, the SQL type, whether it is NOT NULL, and its
                // primary key position, so only `_id` (position 1) forms the key and nullable
                // columns such as title pass false.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> hashMap = new HashMap<>(24);
                hashMap.put("_id", new android.arch.persistence.room.util.TableInfo.Column("_id", "TEXT", true, 1));
                hashMap.put("show_id", new android.arch.persistence.room.util.TableInfo.Column("show_id", "INTEGER", true, 0));
                hashMap.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", false, 0));
                hashMap.put("episode_title", new android.arch.persistence.room.util.TableInfo.Column("episode_title", "TEXT", false, 0));
                hashMap.put("cid", new android.arch.persistence.room.util.TableInfo.Column("cid", "TEXT", true, 0));
                hashMap.put("category_list", new android.arch.persistence.room.util.TableInfo.Column("category_list", "TEXT", true, 0));
                hashMap.put("start", new android.arch.persistence.room.util.TableInfo.Column("start", "INTEGER", true, 0));
                hashMap.put("end", new android.arch.persistence.room.util.TableInfo.Column("end", "INTEGER", true, 0));
                hashMap.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", false, 0));
                hashMap.put("year", new android.arch.persistence.room.util.TableInfo.Column("year", "INTEGER", true, 0));
                hashMap.put("country", new android.arch.persistence.room.util.TableInfo.Column("country", "TEXT", false, 0));
                hashMap.put("credits", new android.arch.persistence.room.util.TableInfo.Column("credits", "TEXT", false, 0));
                hashMap.put("isBlackout", new android.arch.persistence.room.util.TableInfo.Column("isBlackout", "INTEGER", true, 0));
                hashMap.put("i_t", new android.arch.persistence.room.util.TableInfo.Column("i_t", "TEXT", false, 0));
                hashMap.put("sr_u", new android.arch.persistence.room.util.TableInfo.Column("sr_u", "INTEGER", true, 0));
                hashMap.put("genres_list", new android.arch.persistence.room.util.TableInfo.Column("genres_list", "TEXT", true, 0));
                hashMap.put("ser_e", new android.arch.persistence.room.util.TableInfo.Column("ser_e", "INTEGER", true, 0));
                hashMap.put("r_e", new android.arch.persistence.room.util.TableInfo.Column("r_e", "INTEGER", true, 0));
                hashMap.put("ts_id", new android.arch.persistence.room.util.TableInfo.Column("ts_id", "INTEGER", true, 0));
                hashMap.put("yp_r", new android.arch.persistence.room.util.TableInfo.Column("yp_r", "TEXT", false, 0));
                hashMap.put("e_no", new android.arch.persistence.room.util.TableInfo.Column("e_no", "INTEGER", false, 0));
                hashMap.put("s_no", new android.arch.persistence.room.util.TableInfo.Column("s_no", "INTEGER", false, 0));
                hashMap.put("hide_unless_recording", new android.arch.persistence.room.util.TableInfo.Column("hide_unless_recording", "INTEGER", true, 0));
                hashMap.put("cw", new android.arch.persistence.room.util.TableInfo.Column("cw", "INTEGER", true, 0));
                // The table declares no foreign keys and no indices, so both expected sets are
                // empty.
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> hashSet2 = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo expected = new android.arch.persistence.room.util.TableInfo("epg", hashMap, hashSet, hashSet2);
                android.arch.persistence.room.util.TableInfo existing = android.arch.persistence.room.util.TableInfo.read(db, "epg");
                // Any difference between the declared table and the live table throws, and the
                // message prints both descriptions.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle epg(com.lanvonex.core.epg.EpgEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "001966935a26f857e2c90be5df5cfd36", "d57b4eb0e0146d2438a9ae2b0a25f374");
        // The RoomOpenHelper acts as the platform helper's callback, so SQLite create, upgrade and
        // open events reach the delegate above.
        android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override // android.arch.persistence.room.RoomDatabase
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        // Only `epg` is observed; a table added later must also be listed here before its changes
        // notify observers.
        return new android.arch.persistence.room.InvalidationTracker(this, "epg");
    }

    @Override // android.arch.persistence.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        android.arch.persistence.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, endTransaction in finally rolls it back, because
            // setTransactionSuccessful was never reached.
            super.beginTransaction();
            db.execSQL("DELETE FROM `epg`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete; a full WAL checkpoint writes logged pages back to
            // the main file before VACUUM, and the cursor is closed at once since only the side
            // effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open, for example when clearAllTables is called from within one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.lanvonex.core.room.LanvonexRoomDatabase
    public EpgEntityDao getEpgDao() {
        EpgEntityDao dao;
        // Fast path: once the DAO is built, it is returned without locking.
        if (this.epgDao != null) {
            return this.epgDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both pass the first check still
            // create only one EpgDaoImpl.
            if (this.epgDao == null) {
                this.epgDao = new EpgDaoImpl(this);
            }
            dao = this.epgDao;
        }
        return dao;
    }
}
