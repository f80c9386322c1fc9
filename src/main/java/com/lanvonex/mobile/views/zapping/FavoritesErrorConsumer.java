/*
 * Error handler for the favorites preference stream, shared through INSTANCE; it casts the
 * received object to Throwable and takes no action.
 */
package com.lanvonex.mobile.views.zapping;

import io.reactivex.functions.Consumer;

final class FavoritesErrorConsumer<T> implements Consumer {
	public static final FavoritesErrorConsumer INSTANCE = new FavoritesErrorConsumer();

        @Override
        public void accept(Object o) {
                onError((Throwable) o);
        }
	public final void onError(Throwable e) {
	}
}
