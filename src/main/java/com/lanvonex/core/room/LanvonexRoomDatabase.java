package com.lanvonex.core.room;

import android.arch.persistence.room.f;

import com.lanvonex.core.epg.EpgEntityDao;

/**
 * Room database whose only table holds EPG entries.
 */
public abstract class LanvonexRoomDatabase extends f {
    public abstract EpgEntityDao getEpgDao();
}
