/*
 * Callback pair: one method takes a successful result of type T, the other a failure already
 * mapped to ZapiException.
 */
package com.lanvonex.core.service.retrofit;

public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onError(ZapiException ex);
}
