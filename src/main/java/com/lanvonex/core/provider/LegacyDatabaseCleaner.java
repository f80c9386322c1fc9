/*
 * Removes a fixed set of older database files by name and offers an upgrade hook that makes no
 * changes for any version pair.
 */
package com.lanvonex.core.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class LegacyDatabaseCleaner {

    public static void deleteLegacyDatabases(Context context, SQLiteDatabase database) {
        // Context.deleteDatabase returns false when a file is absent, so missing files are skipped
        // without error and the method can run repeatedly.
        context.deleteDatabase("zdatabase");
        context.deleteDatabase("zdatabase2");
        context.deleteDatabase("zdatabase3");
        context.deleteDatabase("zdatabase4");
        context.deleteDatabase("zdatabase5");
        context.deleteDatabase("zdatabase6");
        context.deleteDatabase("channel.db");
        context.deleteDatabase("epg7");
        context.deleteDatabase("recordings5");
        context.deleteDatabase("zdatabase7");
    }

    public static void upgradeDatabase(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        // nothing to migrate
    }
}
