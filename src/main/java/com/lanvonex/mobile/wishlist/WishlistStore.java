/*
 * Caches the wishlist films as a JSON list under one key in a private SharedPreferences file and
 * reads them back. saveWishlist writes the list, loadWishlist and getWishlistIds read it, and
 * setListener forwards later preference writes to one Listener until removeListener is called.
 */
package com.lanvonex.mobile.wishlist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.service.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remote wishlist is loaded and cached locally in prefs
 */
public class WishlistStore {

    /**
     * Takes no arguments; the receiver has to call loadWishlist or getWishlistIds to see the new
     * contents.
     */
    public interface Listener {
        void onWishlistChanged();
    }

    private static final String TAG = "a";

    /**
     * Kept in a field so removeListener can unregister the same object that was registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private final SharedPreferences preferences;

    private Gson gson = GsonProvider.getGson();
    private Listener listener;

    public WishlistStore(Context context) {
        this.preferences = context.getSharedPreferences("tvod.prefs", Activity.MODE_PRIVATE);
    }

    /**
     * Replaces the whole stored list rather than merging with it; apply() writes asynchronously,
     * but later reads through the same SharedPreferences already see the new value.
     */
    public void saveWishlist(List<TvodFilm> wishlist) {
        Type type = new TypeToken<List<TvodFilm>>() {}.getType();
        String json = gson.toJson(wishlist, type);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("wishlist2", json);
        editor.apply();
    }

    /**
     * A missing key gives an empty list, so a store that has never saved returns [] instead of
     * null.
     */
    public List<TvodFilm> loadWishlist() {
        final String json = preferences.getString("wishlist2", null);
        List<TvodFilm> shopping = new ArrayList<>();
        if (json != null) {
            Type type = new TypeToken<List<TvodFilm>>() {}.getType();
            shopping = gson.fromJson(json, type);
        }
        return shopping;
    }

    /**
     * The preference listener fires for a change to any key in the file, not only the wishlist
     * key.
     */
    public void setListener(Listener l) {
        listener = l;
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (listener != null) {
                    listener.onWishlistChanged();
                }
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * Clears both references so no further callbacks reach the old Listener.
     */
    public void removeListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        preferenceListener = null;
        listener = null;
    }

    /**
     * Duplicate film ids collapse, so a list holding the same id twice yields one entry.
     */
    public Set<Long> getWishlistIds() {
        Set<Long> ids = new HashSet<>();
        List<TvodFilm> wishlist = loadWishlist();
        for (TvodFilm item : wishlist) {
            ids.add(item.id);
        }
        return ids;
    }
}
