/*
 * Single-method callback that receives a successful result of type T.
 */
package com.lanvonex.core.service.retrofit;

public interface Callback<T> {
	void onSuccess(T success);
}
