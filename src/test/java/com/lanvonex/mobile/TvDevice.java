/*
 * Makes a Robolectric test device behave like a TV device by adding two system parts: a "tv_input"
 * binder service built as a dynamic proxy of ITvInputManager, and a content provider registered
 * under the TV provider authority. The proxy answers input lookups by scanning the installed app's
 * manifest on every call, so it reflects whatever the app declares at that moment. The provider
 * keeps channel and programme rows in an in-memory SQLite database, and one shared helper maps
 * each content URI to a table and a WHERE clause. install() must run before the app starts, and
 * remove() afterwards, because the service entry outlives a test.
 */
package com.lanvonex.mobile;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.tv.ITvInputManager;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.os.IInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the host: a device with the TV input framework (an Android TV). Robolectric's device has
 * neither of the two system parts that the app's TV input publishes to: the "tv_input" system
 * service, which lists the TV inputs that installed apps declare (services for the TvInputService
 * action that need BIND_TV_INPUT, with their tv-input meta-data), and the system's TV provider
 * (authority android.media.tv) with its channel and programme tables. The tests of jobs that need
 * such a device call install() before the app starts, and remove() after.
 */
public final class TvDevice {

    private TvDevice() {
    }

    public static void install() {
        // Every call on the service reaches the single lambda below, which dispatches on the
        // method's name. The two input lookups get real answers, and all other methods fall
        // through to defaults.
        ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, ITvInputManager.class,
                (IInterface) Proxy.newProxyInstance(ITvInputManager.class.getClassLoader(),
                        new Class<?>[] {ITvInputManager.class}, (proxy, method, args) -> {
                            switch (method.getName()) {
                                case "getTvInputList":
                                    return inputs();
                                case "getTvInputInfo":
                                    for (TvInputInfo input : inputs()) {
                                        // args[0] is the input id asked for. The inputs are
                                        // rebuilt and scanned in order, so the first one with an
                                        // equal id wins, and an unknown id gets null.
                                        if (input.getId().equals(args[0])) {
                                            return input;
                                        }
                                    }
                                    return null;
                                default:
                                    // A proxy must not return null from a method with a primitive
                                    // return type, so int methods get 0 and boolean methods get
                                    // false. Every other method, including those returning objects
                                    // or nothing, gets null.
                                    return method.getReturnType() == int.class ? 0
                                            : method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                            }
                        }));
        // Registers and creates TvProvider under the TV authority, so resolver calls on TvContract
        // URIs reach it.
        Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
    }

    /**
     * Makes the device a phone again: Robolectric keeps an added system service for the tests that
     * follow in the same sandbox (its reset leaves the service list as it is).
     */
    public static void remove() throws ReflectiveOperationException {
        // binderServices is a private static map inside ShadowServiceManager, so reading it needs
        // setAccessible. If the field were absent, getDeclaredField would throw
        // NoSuchFieldException here.
        Field services = ShadowServiceManager.class.getDeclaredField("binderServices");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).remove(Context.TV_INPUT_SERVICE);
    }

    /** The TV inputs of the installed app, as the system service finds them. */
    private static List<TvInputInfo> inputs() {
        Application app = RuntimeEnvironment.getApplication();
        List<TvInputInfo> inputs = new ArrayList<>();
        // GET_META_DATA is requested because an input's description lives in its service
        // meta-data.
        for (ResolveInfo service : app.getPackageManager().queryIntentServices(
                new Intent(TvInputService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            // Only services that require BIND_TV_INPUT count as inputs; a TvInputService without
            // that permission is left out.
            if (android.Manifest.permission.BIND_TV_INPUT.equals(service.serviceInfo.permission)) {
                // The builder gets the app and the service's component, and build() reads that
                // service's tv-input meta-data.
                inputs.add(new TvInputInfo.Builder(app, new ComponentName(
                        service.serviceInfo.packageName, service.serviceInfo.name)).build());
            }
        }
        return inputs;
    }

    /** The system's TV provider: its channel and programme rows, by row id or all of a table. */
    public static class TvProvider extends ContentProvider {
        private SQLiteOpenHelper db;

        @Override
        public boolean onCreate() {
            // A null database name makes SQLiteOpenHelper keep the database in memory, so each
            // provider instance starts empty. Version 1 with an empty onUpgrade means the schema
            // is only ever built by onCreate.
            db = new SQLiteOpenHelper(getContext(), null, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Only _id has a declared type; the other columns take whatever the
                    // ContentValues hold. The table names match the first path segment of
                    // TvContract's channel and programme URIs.
                    db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, input_id, type,"
                            + " display_number, display_name, original_network_id, internal_provider_data)");
                    db.execSQL("CREATE TABLE program (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id, title,"
                            + " episode_title, start_time_utc_millis, end_time_utc_millis, short_description,"
                            + " long_description, thumbnail_uri, poster_art_uri)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            return true;
        }

        /** The table and, for a row's URI or a channel list of one input, the selection. */
        private static String[] where(Uri uri, String selection, String[] args, List<String> whereArgs) {
            // Example: the URI .../channel/5 with selection "type = ?" and args ["x"] gives table
            // "channel", WHERE "(type = ?) AND _id = ?" and whereArgs ["x", "5"]. The caller's
            // arguments are added first so they line up with their own placeholders, ahead of the
            // added one.
            List<String> segments = uri.getPathSegments();
            String where = selection;
            if (args != null) {
                whereArgs.addAll(java.util.Arrays.asList(args));
            }
            // A second path segment is a row id and takes precedence; the input query parameter
            // only narrows a whole-table URI.
            if (segments.size() > 1) {
                where = (where == null ? "" : "(" + where + ") AND ") + "_id = ?";
                whereArgs.add(segments.get(1));
            } else if (uri.getQueryParameter("input") != null) {
                where = (where == null ? "" : "(" + where + ") AND ") + "input_id = ?";
                whereArgs.add(uri.getQueryParameter("input"));
            }
            // The WHERE is null when there is no caller selection, no id and no input, and a null
            // WHERE selects every row.
            return new String[] {segments.get(0), where};
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> args = new ArrayList<>();
            String[] at = where(uri, selection, selectionArgs, args);
            return db.getReadableDatabase().query(at[0], projection, at[1], args.toArray(new String[0]), null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLite's insert returns the new row id, or -1 when the row could not be inserted,
            // and that number becomes the last segment of the returned URI.
            return ContentUris.withAppendedId(uri, db.getWritableDatabase().insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            List<String> args = new ArrayList<>();
            String[] at = where(uri, selection, selectionArgs, args);
            return db.getWritableDatabase().update(at[0], values, at[1], args.toArray(new String[0]));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            List<String> args = new ArrayList<>();
            String[] at = where(uri, selection, selectionArgs, args);
            return db.getWritableDatabase().delete(at[0], at[1], args.toArray(new String[0]));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
