package com.lanvonex.core.room;

import android.arch.persistence.room.f;
import android.arch.persistence.room.h;

import com.lanvonex.core.epg.EpgDaoImpl;
import com.lanvonex.core.epg.EpgEntityDao;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation for the single `epg` table at schema version 8.
 */
public class LanvonexRoomDatabase_Impl extends LanvonexRoomDatabase {
    private volatile EpgEntityDao epgDao;

    @Override // android.arch.persistence.room.f
    protected android.arch.persistence.a.c_2 b(android.arch.persistence.room.a_2 configuration) {
        // The version passed here and the identity hashes below must change with every schema
        // change, or opening the database fails validation.
        h openHelper = new h(configuration, new h.a_2(8) {
            @Override // android.arch.persistence.room.h.a_2
            public void b(android.arch.persistence.a.b_2 db) {
                // Column names, types and nullability here must match the table check in e()
                // exactly.
                db.c("CREATE TABLE IF NOT EXISTS `epg` (`_id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `title` TEXT, `episode_title` TEXT, `cid` TEXT NOT NULL, `category_list` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `description` TEXT, `year` INTEGER NOT NULL, `country` TEXT, `credits` TEXT, `isBlackout` INTEGER NOT NULL, `i_t` TEXT, `sr_u` INTEGER NOT NULL, `genres_list` TEXT NOT NULL, `ser_e` INTEGER NOT NULL, `r_e` INTEGER NOT NULL, `ts_id` INTEGER NOT NULL, `yp_r` TEXT, `e_no` INTEGER, `s_no` INTEGER, `hide_unless_recording` INTEGER NOT NULL, `cw` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here is compared with the expected hash on open to
                // detect schema drift.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"001966935a26f857e2c90be5df5cfd36\")");
            }

            @Override // android.arch.persistence.room.h.a_2
            public void a(android.arch.persistence.a.b_2 db) {
                // Drops the table, losing all cached EPG rows; callers are expected to recreate it
                // afterwards.
                db.c("DROP TABLE IF EXISTS `epg`");
            }

            @Override // android.arch.persistence.room.h.a_2
            protected void d(android.arch.persistence.a.b_2 db) {
                // Notifies the registered callbacks of the database creation; the list may be null
                // when none were registered.
                if (LanvonexRoomDatabase_Impl.this.c != null) {
                    int size = LanvonexRoomDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b_2) LanvonexRoomDatabase_Impl.this.c.get(i)).a(db);
                    }
                }
            }

            @Override // android.arch.persistence.room.h.a_2
            public void c(android.arch.persistence.a.b_2 db) {
                // The open database is stored before the callbacks run, so they can already use
                // it.
                LanvonexRoomDatabase_Impl.this.a = db;
                LanvonexRoomDatabase_Impl.this.a(db);
                if (LanvonexRoomDatabase_Impl.this.c != null) {
                    int size = LanvonexRoomDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b_2) LanvonexRoomDatabase_Impl.this.c.get(i)).b(db);
                    }
                }
            }

            // Checks after a migration that the actual `epg` table matches the expected schema and
            // throws otherwise, so a faulty migration is caught at open time.
            @Override // android.arch.persistence.room.h.a_2
            protected void e(android.arch.persistence.a.b_2 db) {
                // Each entry gives name, type, NOT NULL flag and primary key position; only `_id`
                // is part of the key.
                HashMap<String, android.arch.persistence.room.b.a_2.a_3> hashMap = new HashMap<>(24);
                hashMap.put("_id", new android.arch.persistence.room.b.a_2.a_3("_id", "TEXT", true, 1));
                hashMap.put("show_id", new android.arch.persistence.room.b.a_2.a_3("show_id", "INTEGER", true, 0));
                hashMap.put("title", new android.arch.persistence.room.b.a_2.a_3("title", "TEXT", false, 0));
                hashMap.put("episode_title", new android.arch.persistence.room.b.a_2.a_3("episode_title", "TEXT", false, 0));
                hashMap.put("cid", new android.arch.persistence.room.b.a_2.a_3("cid", "TEXT", true, 0));
                hashMap.put("category_list", new android.arch.persistence.room.b.a_2.a_3("category_list", "TEXT", true, 0));
                hashMap.put("start", new android.arch.persistence.room.b.a_2.a_3("start", "INTEGER", true, 0));
                hashMap.put("end", new android.arch.persistence.room.b.a_2.a_3("end", "INTEGER", true, 0));
                hashMap.put("description", new android.arch.persistence.room.b.a_2.a_3("description", "TEXT", false, 0));
                hashMap.put("year", new android.arch.persistence.room.b.a_2.a_3("year", "INTEGER", true, 0));
                hashMap.put("country", new android.arch.persistence.room.b.a_2.a_3("country", "TEXT", false, 0));
                hashMap.put("credits", new android.arch.persistence.room.b.a_2.a_3("credits", "TEXT", false, 0));
                hashMap.put("isBlackout", new android.arch.persistence.room.b.a_2.a_3("isBlackout", "INTEGER", true, 0));
                hashMap.put("i_t", new android.arch.persistence.room.b.a_2.a_3("i_t", "TEXT", false, 0));
                hashMap.put("sr_u", new android.arch.persistence.room.b.a_2.a_3("sr_u", "INTEGER", true, 0));
                hashMap.put("genres_list", new android.arch.persistence.room.b.a_2.a_3("genres_list", "TEXT", true, 0));
                hashMap.put("ser_e", new android.arch.persistence.room.b.a_2.a_3("ser_e", "INTEGER", true, 0));
                hashMap.put("r_e", new android.arch.persistence.room.b.a_2.a_3("r_e", "INTEGER", true, 0));
                hashMap.put("ts_id", new android.arch.persistence.room.b.a_2.a_3("ts_id", "INTEGER", true, 0));
                hashMap.put("yp_r", new android.arch.persistence.room.b.a_2.a_3("yp_r", "TEXT", false, 0));
                hashMap.put("e_no", new android.arch.persistence.room.b.a_2.a_3("e_no", "INTEGER", false, 0));
                hashMap.put("s_no", new android.arch.persistence.room.b.a_2.a_3("s_no", "INTEGER", false, 0));
                hashMap.put("hide_unless_recording", new android.arch.persistence.room.b.a_2.a_3("hide_unless_recording", "INTEGER", true, 0));
                hashMap.put("cw", new android.arch.persistence.room.b.a_2.a_3("cw", "INTEGER", true, 0));
                // The expected table has no foreign keys or indices; adding any requires updating
                // these sets.
                HashSet<android.arch.persistence.room.b.a_2.b_2> hashSet = new HashSet<>(0);
                HashSet<android.arch.persistence.room.b.a_2.d> hashSet2 = new HashSet<>(0);
                android.arch.persistence.room.b.a_2 expected = new android.arch.persistence.room.b.a_2("epg", hashMap, hashSet, hashSet2);
                android.arch.persistence.room.b.a_2 existing = android.arch.persistence.room.b.a_2.a(db, "epg");
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle epg(com.lanvonex.core.epg.EpgEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "001966935a26f857e2c90be5df5cfd36", "d57b4eb0e0146d2438a9ae2b0a25f374");
        android.arch.persistence.a.c_2.b_2 helperConfiguration = android.arch.persistence.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openHelper).a();
        return configuration.a.a(helperConfiguration);
    }

    @Override // android.arch.persistence.room.f
    protected android.arch.persistence.room.d c() {
        // Observes changes to the `epg` table so that queries on it can be invalidated.
        return new android.arch.persistence.room.d(this, "epg");
    }

    /**
     * Lazily creates the DAO with double-checked locking; the volatile field makes the
     * unsynchronized first read see a fully built instance.
     */
    @Override // com.lanvonex.core.room.LanvonexRoomDatabase
    public EpgEntityDao getEpgDao() {
        EpgEntityDao dao;
        if (this.epgDao != null) {
            return this.epgDao;
        }
        synchronized (this) {
            if (this.epgDao == null) {
                this.epgDao = new EpgDaoImpl(this);
            }
            dao = this.epgDao;
        }
        return dao;
    }
}
