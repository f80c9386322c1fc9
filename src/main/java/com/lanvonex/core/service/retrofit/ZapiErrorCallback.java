/*
 * Callback that receives only a failure, already mapped to ZapiException.
 */
package com.lanvonex.core.service.retrofit;

public interface ZapiErrorCallback {
    void onError(ZapiException ex);
}
