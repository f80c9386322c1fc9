/*
 * Unchecked error that the advertising ID providers emit or return when no ID can be obtained.
 */
package com.lanvonex.core.system.advertisingid;

public final class AdvertisingIdNotFoundError extends RuntimeException {
    public AdvertisingIdNotFoundError(String message) {
        super(message);
    }
}
