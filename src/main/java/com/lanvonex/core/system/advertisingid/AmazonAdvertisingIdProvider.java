/*
 * Reads the advertising ID from Android secure settings inside a Single whose body runs again on
 * each subscription. The tracking-limit flag is read before the ID itself. A missing setting
 * becomes an AdvertisingIdNotFoundError.
 */
package com.lanvonex.core.system.advertisingid;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.lanvonex.core.util.Logger;

import io.reactivex.Single;

public final class AmazonAdvertisingIdProvider implements AdvertisingIdProvider {
    private final Context context;

    public AmazonAdvertisingIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public Single<String> getAdvertisingId() {
        // No scheduler is applied, so the settings lookup runs on whichever thread subscribes.
        Single<String> single = Single.create(emitter -> {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // an empty id is emitted when the user limited ad tracking
                emitter.onSuccess(Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0 ? ""
                        : Settings.Secure.getString(contentResolver, "advertising_id"));
            } catch (Settings.SettingNotFoundException e) {
                // getInt throws SettingNotFoundException when the tracking-limit key is absent,
                // and that is the path that reaches this handler.
                Logger.error("AmazonAdvertisingId", "", e);
                emitter.onError(new AdvertisingIdNotFoundError("Could not get advertising ID from Amazon device"));
            }
        });
        return single;
    }
}
