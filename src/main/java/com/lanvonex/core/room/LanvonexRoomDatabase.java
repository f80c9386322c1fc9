/*
 * Room database type whose one declared DAO accessor returns the EpgEntityDao.
 */
package com.lanvonex.core.room;

import android.arch.persistence.room.RoomDatabase;

import com.lanvonex.core.epg.EpgEntityDao;

public abstract class LanvonexRoomDatabase extends RoomDatabase {
    public abstract EpgEntityDao getEpgDao();
}
