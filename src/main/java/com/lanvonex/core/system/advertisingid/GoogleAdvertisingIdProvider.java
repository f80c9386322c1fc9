/*
 * Fetches the advertising ID through Google Play services and keeps the first successful result in
 * memory. getAdvertisingId returns the stored value at once when it has one. Otherwise it builds a
 * Single that queries Play services on the io scheduler and records the ID for later calls.
 */
package com.lanvonex.core.system.advertisingid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public final class GoogleAdvertisingIdProvider implements AdvertisingIdProvider {
    /**
     * Null until a lookup succeeds; once set it is reused and never cleared.
     */
    private String advertisingId;
    private final Context context;

    public GoogleAdvertisingIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public Single<String> getAdvertisingId() {
        // The cache is checked when getAdvertisingId is called, not when the Single is subscribed.
        // A Single obtained before the first lookup finishes still queries Play services.
        String cachedId = this.advertisingId;
        Single<String> single = cachedId != null ? Single.just(cachedId) : null;
        if (single == null) {
            single = retrieveAdvertisingIdFromSystem();
        }
        return single;
    }

    private final Single<String> retrieveAdvertisingIdFromSystem() {
        // getAdvertisingIdInfo is a blocking call that must not run on the main thread, which is
        // why the work is moved to Schedulers.io.
        Single<String> single = Single.<String>create(emitter -> {
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (advertisingIdInfo != null) {
                    advertisingId = advertisingIdInfo.getId();
                    emitter.onSuccess(advertisingIdInfo.getId());
                }
            } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                // All three Play services failures map to the same error, without the original
                // exception as its cause.
                emitter.onError(new AdvertisingIdNotFoundError("Could not get advertising ID from Google Play services"));
            }
        }).subscribeOn(Schedulers.io());
        return single;
    }
}
