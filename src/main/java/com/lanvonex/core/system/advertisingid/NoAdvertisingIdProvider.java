/*
 * Fallback provider whose Single fails at once with AdvertisingIdNotFoundError, with no lookup
 * attempted.
 */
package com.lanvonex.core.system.advertisingid;

import io.reactivex.Single;

public final class NoAdvertisingIdProvider implements AdvertisingIdProvider {
    @Override
    public Single<String> getAdvertisingId() {
        return Single.error(new AdvertisingIdNotFoundError("Could not get advertising ID"));
    }
}
