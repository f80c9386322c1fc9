/*
 * Common contract for fetching an advertising ID asynchronously as a single-value stream.
 */
package com.lanvonex.core.system.advertisingid;

import io.reactivex.Single;

public interface AdvertisingIdProvider {
    Single<String> getAdvertisingId();
}
